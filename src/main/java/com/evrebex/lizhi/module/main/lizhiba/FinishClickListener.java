/*
 * Closes the best-topic screen by finishing the held activity when the title bar's left control is
 * clicked.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.view.View;

/**
 * 标题栏左侧点击事件
 */
class FinishClickListener implements View.OnClickListener{
	
	final BestTopicActivity activity;
	
	FinishClickListener(BestTopicActivity bestTopicActivity){
		activity = bestTopicActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
