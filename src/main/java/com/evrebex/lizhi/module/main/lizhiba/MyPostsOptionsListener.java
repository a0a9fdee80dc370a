/*
 * Opens the gallery for a picture tapped in one of the user's posts. It passes the tapped index,
 * the image strings and "remote" to ViewUtils.showGallery.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.evrebex.lizhi.adapter.PostAdapter;
import com.evrebex.lizhi.util.ViewUtils;

class MyPostsOptionsListener implements PostAdapter.PictureClickListener {

    final LiZhiBaFragment fragment;

    MyPostsOptionsListener(LiZhiBaFragment liZhiBaFragment) {
        fragment = liZhiBaFragment;
    }

    @Override
    public void onPictureClick(int i, String[] strings) {
        ViewUtils.showGallery(fragment.getActivity().getSupportFragmentManager(), i, strings, "remote");
    }
}
