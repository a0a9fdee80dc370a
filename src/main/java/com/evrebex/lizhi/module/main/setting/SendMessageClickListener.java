/*
 * Sends the text typed in TalkingActivity to the chat service. It first checks for two debug
 * commands, which change or show the server address instead of sending anything. Nothing happens
 * while offline or when the input box is empty.
 */
package com.evrebex.lizhi.module.main.setting;

import android.view.View;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.request.ChatReply;
import com.evrebex.lizhi.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

class SendMessageClickListener implements View.OnClickListener {
    final TalkingActivity activity;

    SendMessageClickListener(TalkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (NetworkUtils.isNetworkAvailable(activity)
                && activity.inputEdit.getText().length() != 0) {

            String input = activity.inputEdit.getText().toString();
            // Debug commands: "1147;<address>;<code>" changes the server address,
            // "7411;<code>" shows the current one
            if (input.startsWith("1147")) {
                String[] params = input.split(";");
                // The command needs exactly three parts with the fixed code last, e.g.
                // "1147;host;123456789". "1147;host" has only two parts, fails here, and falls
                // through to be sent as an ordinary question.
                if (params != null && params.length == 3
                        && params[2].equals("123456789")) {
                    LiZhiApplication.getInstance().setServerAddress(params[1]);
                    activity.getMessageFromTalkingServer(new ChatReply(
                            "msg",
                            "服务器地址改为："
                                    + params[1]
                                    + " 重新启动应用吧。", null));
                    return;
                }
            } else if (input.startsWith("7411")) {
                String[] params = input.split(";");
                // This needs at least two parts with the code second, so "7411;123456789" answers
                // with the stored address and any further parts are ignored.
                if (params.length > 1 && params[1].equals("123456789")) {
                    activity.getMessageFromTalkingServer(new ChatReply("msg",
                            "当前服务器地址为："
                                    + LiZhiApplication.getInstance().serverAddress,
                            null));
                    return;
                }
            }
            MobclickAgent.onEvent(activity, "send_to_xiaolizhi");
            activity.addMessage(activity.inputEdit.getText().toString(), activity.currentUser,
                    0, activity.currentId, activity.dateFormat.format(new Date()), null);
            activity.adapter.notifyDataSetChanged();
            activity.messageList.smoothScrollToPosition(activity.messages.size());

            ChatReply.askQuestion(activity, activity.inputEdit.getText().toString());

            // The box is cleared only after askQuestion, because the question text is read from it
            // again there; clearing earlier would send an empty string.
            activity.inputEdit.setText("");
        }
    }

}
