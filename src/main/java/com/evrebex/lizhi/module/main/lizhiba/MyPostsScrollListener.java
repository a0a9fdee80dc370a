/*
 * Requests the next page of the user's posts when the list bottom is reached. It skips this when
 * myPostsAdapter.enabled shows the last load already came back short.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.evrebex.lizhi.customview.EndlessScrollListener;

class MyPostsScrollListener extends EndlessScrollListener {
    final LiZhiBaFragment fragment;

    MyPostsScrollListener(LiZhiBaFragment liZhiBaFragment) {
        fragment = liZhiBaFragment;
    }

    @Override
    public void onBottomReached() {
        if(fragment.myPostsAdapter.enabled){
            return;
        }
        fragment.refreshMyPosts();
    }
}
