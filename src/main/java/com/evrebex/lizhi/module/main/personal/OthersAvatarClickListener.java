/*
 * Opens the gallery at index 0 with the viewed account's id as its only entry; sex 0 picks the
 * avatar_male style tag and any other value picks avatar_female.
 */
package com.evrebex.lizhi.module.main.personal;

import android.view.View;

import com.evrebex.lizhi.util.ViewUtils;

class OthersAvatarClickListener implements View.OnClickListener {

    final OthersInfoActivity activity;

    OthersAvatarClickListener(OthersInfoActivity othersInfoActivity) {
        this.activity = othersInfoActivity;
    }

    @Override
    public void onClick(View v) {
        if (0 == activity.account.getSex()) {// male
            ViewUtils.showGallery(activity.getSupportFragmentManager(), 0, new String[]{activity.account.getId()}, "avatar_male");
        } else {
            ViewUtils.showGallery(activity.getSupportFragmentManager(), 0, new String[]{activity.account.getId()}, "avatar_female");
        }
    }
}
