/*
 * Calls onBottomReached when a list stops scrolling while its last item is on screen, so
 * subclasses can load the next page. onScroll only records the latest position, and
 * onScrollStateChanged checks it.
 */
package com.evrebex.lizhi.customview;

import android.widget.AbsListView;

public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {
    private int firstVisible;
    private int visibleCount;
    private int totalCount;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        boolean loadMore = false;
        // 0 is AbsListView.SCROLL_STATE_IDLE.
        if (scrollState == 0) {
            // The last item is visible when first + visible reaches the total. For example, 10 + 5
            // == 15 triggers, while 9 + 5 against 15 does not.
            if (firstVisible + visibleCount == totalCount) {
                loadMore = true;
            }
        }
        if (loadMore) {
            onBottomReached();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int
            visibleItemCount, int totalItemCount) {
        this.firstVisible = firstVisibleItem;
        this.visibleCount = visibleItemCount;
        this.totalCount = totalItemCount;
    }

    public abstract void onBottomReached();
}
