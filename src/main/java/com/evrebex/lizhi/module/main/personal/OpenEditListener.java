/*
 * Starts EditActivity from the personal fragment with a slide-in-from-right animation. The
 * transition is set on the host activity right after startActivity, which is when it takes effect.
 */
package com.evrebex.lizhi.module.main.personal;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.R;

class OpenEditListener implements View.OnClickListener {

    final PersonalFragment fragment;

    OpenEditListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), EditActivity.class));
        this.fragment.getActivity().overridePendingTransition(R.anim.umeng_fb_slide_in_from_right, R.anim.lizhi_not_disappear);
    }
}
