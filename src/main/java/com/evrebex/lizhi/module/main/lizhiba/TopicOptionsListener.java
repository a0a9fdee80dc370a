/*
 * Opens the gallery for a picture tapped in a hot topic. It passes the tapped index, the image
 * strings and "remote" to ViewUtils.showGallery.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.evrebex.lizhi.adapter.PostAdapter;
import com.evrebex.lizhi.util.ViewUtils;

class TopicOptionsListener implements PostAdapter.PictureClickListener {

    final LiZhiBaFragment fragment;

    TopicOptionsListener(LiZhiBaFragment liZhiBaFragment) {
        fragment = liZhiBaFragment;
    }

    @Override
    public void onPictureClick(int i, String[] strings) {
        ViewUtils.showGallery(fragment.getActivity().getSupportFragmentManager(), i, strings, "remote");
    }
}
