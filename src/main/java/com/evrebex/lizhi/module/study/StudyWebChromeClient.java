/*
 * Once page progress passes 30 out of 100, posts a runnable that reveals the web content. Each
 * later progress call above 30 posts it again.
 */
package com.evrebex.lizhi.module.study;

import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class StudyWebChromeClient extends WebChromeClient {
    final StudyActivity activity;

    StudyWebChromeClient(StudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress > 30) {
            new Handler().post(new ProgressVisibilityRunnable(this));
        }
    }
}
