/*
 * On a load error, shows the failure image and makes the web view invisible; the retry click hides
 * the image again and reloads the course.
 */
package com.evrebex.lizhi.module.study;

import android.webkit.WebView;

import com.evrebex.lizhi.customview.BaseWebViewClient;

class StudyWebViewClient extends BaseWebViewClient {
    final StudyActivity activity;

    StudyWebViewClient(StudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.activity.loadFailedImageView.setVisibility(0);
        this.activity.contentWebView.setVisibility(4);
    }
}
