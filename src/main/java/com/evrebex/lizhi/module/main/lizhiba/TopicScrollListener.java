/*
 * Requests the next page of hot topics when the list bottom is reached. It skips this once
 * topicAdapter.enabled shows the last load came back short.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.evrebex.lizhi.customview.EndlessScrollListener;

class TopicScrollListener extends EndlessScrollListener {
    final LiZhiBaFragment fragment;

    TopicScrollListener(LiZhiBaFragment liZhiBaFragment) {
        fragment = liZhiBaFragment;
    }

    @Override
    public void onBottomReached() {
        if(fragment.topicAdapter.enabled){
            return;
        }
        fragment.refreshTopics();
    }
}
