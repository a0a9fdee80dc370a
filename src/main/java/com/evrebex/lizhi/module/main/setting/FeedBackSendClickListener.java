/*
 * Sends typed feedback on tap if a network is available and the input is non-empty. It clears the
 * field, adds the text as a user reply and syncs again.
 */
package com.evrebex.lizhi.module.main.setting;

import android.text.TextUtils;
import android.view.View;

import com.evrebex.lizhi.util.NetworkUtils;

class FeedBackSendClickListener implements View.OnClickListener {

    final FeedBackActivity activity;

    FeedBackSendClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            String content = activity.inputEdit.getText().toString();
            if (!TextUtils.isEmpty(content)){
                // The text is read before the field is cleared, and the reply is added before
                // listenReplies syncs it.
                activity.inputEdit.getEditableText().clear();
                activity.conversation.addUserReply(content);
                activity.listenReplies();
            }
        }
    }
}
