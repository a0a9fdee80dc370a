/*
 * Reveals the loaded course: shows the web view and tool layout, and makes the loading layout
 * invisible (4), which keeps its space in the layout.
 */
package com.evrebex.lizhi.module.study;

class ProgressVisibilityRunnable implements Runnable {
    final StudyWebChromeClient chrome;

    ProgressVisibilityRunnable(StudyWebChromeClient chrome) {
        this.chrome = chrome;
    }

    @Override
    public void run() {
        this.chrome.activity.contentWebView.setVisibility(0);
        this.chrome.activity.loadingLayout.setVisibility(4);
        this.chrome.activity.toolLayout.setVisibility(0);
    }
}
