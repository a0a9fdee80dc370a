package com.evrebex.lizhi.module.study;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a file linked from the lesson page to an app that can open it.
 */
class StudyDownloadListener implements DownloadListener {
    final StudyActivity activity;

    StudyDownloadListener(StudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
