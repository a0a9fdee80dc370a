/*
 * Shows the study screen's tool layout whenever a scroll leaves the web view at the bottom of its
 * content.
 */
package com.evrebex.lizhi.module.study;

class BottomScrollListener implements ScrollChangeListener {
    final StudyActivity activity;

    BottomScrollListener(StudyActivity activity) {
        this.activity = activity;
    }

    public void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
        float scrollHeight = activity.contentWebView.getContentHeight() * activity.contentWebView.getScale();
        int webViewHeight = activity.contentWebView.getHeight();
        int currentPage = activity.contentWebView.getScrollY();
        // The passed scroll arguments are not used; e.g. height 800 plus scrollY 700 reaches
        // content 1000 × scale 1.5 = 1500, so the layout is shown.
        if (webViewHeight + currentPage >= (int) scrollHeight) {
            activity.startShowAnimation(activity.toolLayout);
        }
    }
}
