/*
 * Starts EditNickNameActivity from the edit screen with a slide-in-from-right animation.
 * overridePendingTransition has to follow startActivity to apply to that transition.
 */
package com.evrebex.lizhi.module.main.personal;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.R;

class OpenNickNameClickListener implements View.OnClickListener {

    final EditActivity activity;

    OpenNickNameClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, EditNickNameActivity.class));
        this.activity.overridePendingTransition(R.anim.umeng_fb_slide_in_from_right, R.anim.lizhi_not_disappear);
    }
}
