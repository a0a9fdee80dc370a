/*
 * Opens VIPCommentActivity for the viewed account, passing accountId and topicType 1;
 * VipTopicClickListener opens VIPTopicActivity the same way with topicType 0.
 */
package com.evrebex.lizhi.module.main.personal;

import android.content.Intent;
import android.view.View;

class VipCommentClickListener implements View.OnClickListener {

    final OthersInfoActivity activity;

    VipCommentClickListener(OthersInfoActivity othersInfoActivity) {
        this.activity = othersInfoActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VIPCommentActivity.class);
        intent.putExtra("accountId", activity.accountId);
        intent.putExtra("topicType", 1);
        activity.startActivity(intent);
    }
}
