/*
 * Copy action of the long-click menu: it puts the host's content on the clipboard, shows a toast
 * and closes the menu.
 */
package com.evrebex.lizhi.customview;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.util.Constants.ModerationTarget;
import com.evrebex.lizhi.util.ToastUtil;

class CopyClickListener implements View.OnClickListener {
    LongClickDialogFragment host;

    CopyClickListener(LongClickDialogFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager cm = (ClipboardManager) host.getActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(host.content);
        // Only a TOPIC target gets the content-copied message; every other target gets the
        // comment-copied message.
        if(host.sourceType == ModerationTarget.TOPIC){
        	ToastUtil.show(host.getActivity(), host.getString(R.string.content_sopyed));
        }else{
        	ToastUtil.show(host.getActivity(), host.getString(R.string.comment_copyed));
        }
        host.dismiss();
    }
}
