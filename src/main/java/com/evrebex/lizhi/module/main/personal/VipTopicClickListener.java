/*
 * Opens VIPTopicActivity for the viewed account, passing accountId and topicType 0;
 * VipCommentClickListener opens VIPCommentActivity the same way with topicType 1.
 */
package com.evrebex.lizhi.module.main.personal;

import android.content.Intent;
import android.view.View;

class VipTopicClickListener implements View.OnClickListener {

    final OthersInfoActivity activity;

    VipTopicClickListener(OthersInfoActivity othersInfoActivity) {
        this.activity = othersInfoActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VIPTopicActivity.class);
        intent.putExtra("accountId", activity.accountId);
        intent.putExtra("topicType", 0);
        activity.startActivity(intent);
    }
}
