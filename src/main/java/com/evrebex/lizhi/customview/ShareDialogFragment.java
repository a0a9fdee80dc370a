/*
 * Shows three share icons in a dimmed, full-width dialog at the bottom. A tap maps the tapped icon
 * to a share platform and posts the title and content through the social share service.
 */
package com.evrebex.lizhi.customview;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.util.NetworkUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Bottom share dialog for the "share_title" and "share_content" arguments. A tap on a target
 * closes the dialog and, when online, shares to Sina Weibo, WeChat or WeChat moments.
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_share, null);
        view.findViewById(R.id.share_sina_icon).setOnClickListener(this);
        view.findViewById(R.id.share_wechat_icon).setOnClickListener(this);
        view.findViewById(R.id.share_wxcircle_icon).setOnClickListener(this);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_dim);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes before the network check, so an offline tap closes it without sharing.
        dismiss();
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // Only the three icons have this listener. Anything not Sina or WeChat is therefore
            // the moments icon.
            SHARE_MEDIA platform = view.getId() == R.id.share_sina_icon ? SHARE_MEDIA.SINA
                    : view.getId() == R.id.share_wechat_icon ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE;
            UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share");
            // The shared text is the title, one space, then the content. A missing argument is
            // concatenated as the text "null".
            service.setShareContent(getArguments().getString("share_title") + " "
                    + getArguments().getString("share_content"));
            // No listener is passed, so the share result gives no callback here.
            service.postShare(getActivity(), platform, null);
        }
    }
}
