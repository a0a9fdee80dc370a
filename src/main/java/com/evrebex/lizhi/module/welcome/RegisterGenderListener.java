/*
 * Swaps the registration screen's default avatar between the male and female drawables as the
 * button it is attached to is checked or unchecked.
 */
package com.evrebex.lizhi.module.welcome;

import android.widget.CompoundButton;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;

class RegisterGenderListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterActivity activity;

    RegisterGenderListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // If the user has chosen another avatar, don't change it while the gender changes.
        if (null == LiZhiApplication.getInstance().pendingAvatarPath) {
            // A checked state selects the male drawable and an unchecked one the female drawable,
            // which matches its attachment to the male button in RegisterActivity.
            if (isChecked) {
                activity.photoImage.setImageResource(R.drawable.photo_male);
            } else {
                activity.photoImage.setImageResource(R.drawable.photo_female);
            }
        }
    }
}
