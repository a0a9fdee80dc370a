/*
 * Report action of the long-click menu. With no network it only closes the menu, and a logged-out
 * user is sent to LoginPromtActivity. Otherwise it shows a toast chosen from ReportManager's
 * record and submits a report for the item's id and source type through ArticleActions. The menu
 * closes on every path.
 */
package com.evrebex.lizhi.customview;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.manager.ReportManager;
import com.evrebex.lizhi.module.main.LoginPromtActivity;
import com.evrebex.lizhi.request.ArticleActions;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.ToastUtil;

class ReportClickListener implements View.OnClickListener {
    LongClickDialogFragment host;

    ReportClickListener(LongClickDialogFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
    	if(!NetworkUtils.isNetworkAvailable(host.getActivity())){
    		host.dismiss();
    		return;
    	}
    	// When isLoggedIn() returns false, this opens LoginPromtActivity and submits nothing.
    	if(!LiZhiApplication.getInstance().isLoggedIn()){
    		host.startActivity(new Intent(host.getActivity(), LoginPromtActivity.class));
    	}else{
    		// The toast is chosen before submitting, and submitComment runs in both branches, so
    		// an item already reported is submitted again with the repeat message.
    		if (ReportManager.getInstance(host.getActivity()).hasReport(host.itemId)) {
        		ToastUtil.show(host.getActivity(), host.getString(R.string.report_repeat));
        	} else{
        		ToastUtil.show(host.getActivity(), host.getString(R.string.report_success));
        	}
    		ArticleActions.submitComment(host.getActivity(), host.sourceType, host.itemId);
    	}
    	host.dismiss();
    }
}
