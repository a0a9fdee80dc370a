/*
 * Handles the nickname submit tap, and does nothing without a network. An empty nickname gets a
 * toast. A name that fails FileUtil.validate with the NAME rule shakes the layout and shows the
 * rule toast. A valid name is written into activity.userInfo, sent with AccountApi.updateUser, and
 * then the screen closes.
 */
package com.evrebex.lizhi.module.main.personal;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.request.AccountApi;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.FileUtil;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.ToastUtil;

class EditNickNameSubmitClickListener implements View.OnClickListener {

    final EditNickNameActivity activity;

    EditNickNameSubmitClickListener(EditNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            String nickname = activity.nickEdit.getText().toString();
            // Only the exact empty string is caught here; whitespace-only text goes on to
            // validate.
            if ("".equals(nickname)) {
                ToastUtil.show(activity, activity.getString(R.string.nickname_empty));
            } else if (FileUtil.validate(nickname, Constants.AccountField.NAME)) {
                activity.userInfo.setNickname(nickname);
                AccountApi.updateUser(activity, activity.userInfo);
                // The screen closes right after updateUser is called.
                activity.finish();
            } else {
                Animation nit = AnimationUtils.loadAnimation(activity, R.anim.lizhi_shake);
                activity.layout.startAnimation(nit);
                ToastUtil.show(activity, activity.getString(R.string.nick_name_rule));
            }
        }
    }
}
