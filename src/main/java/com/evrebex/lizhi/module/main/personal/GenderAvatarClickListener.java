/*
 * Shows the current user's avatar in the gallery as a one-element array opened at index 0. Sex 0
 * uses tag "avatar_male" and any other value uses "avatar_female". getSex() is unboxed, so it must
 * be non-null.
 */
package com.evrebex.lizhi.module.main.personal;

import android.view.View;

import com.evrebex.lizhi.util.ViewUtils;

class GenderAvatarClickListener implements View.OnClickListener {

    final PersonalFragment fragment;

    GenderAvatarClickListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.currentUser.getSex().intValue() == 0) {
            ViewUtils.showGallery(this.fragment.getFragmentManager(), 0, new String[]{this.fragment.currentUser.getAvatar()}, "avatar_male");
        } else {
            ViewUtils.showGallery(this.fragment.getFragmentManager(), 0, new String[]{this.fragment.currentUser.getAvatar()}, "avatar_female");
        }
    }
}
