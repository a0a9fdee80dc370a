/*
 * Closes the post screen by finishing the held activity when the title bar's left control is
 * clicked.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.view.View;

/**
 * 标题栏左侧点击事件
 */
class PostBackClickListener implements View.OnClickListener{
	
	final PostActivity activity;
	
	PostBackClickListener(PostActivity postActivity){
		activity = postActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
