/*
 * Handles clicks on pager pages. Each click posts a fresh ImagePagerAdapter holding only the page
 * position to the default EventBus, so subscribers to that type learn which page was tapped.
 */
package com.evrebex.lizhi.adapter;

import android.view.View;

import de.greenrobot.event.EventBus;

class PageClickListener implements View.OnClickListener {

    final ImagePagerAdapter owner;

    final int position;

    PageClickListener(ImagePagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // owner is not read here; the posted object is a new adapter, not the one that created
        // this listener.
        ImagePagerAdapter adapter = new ImagePagerAdapter(position);
        EventBus.getDefault().post(adapter);
    }
}
