/*
 * Moves a dragged region to its drop position in the fragment's list and refreshes the adapter. It
 * then saves the new order through RegionManager.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.evrebex.lizhi.dao.Region;
import com.evrebex.lizhi.dao.manager.RegionManager;
import com.mobeta.android.dslv.DragSortListView;

class TopicDragListener implements DragSortListView.DropListener {

    final LiZhiBaFragment fragment;

    TopicDragListener(LiZhiBaFragment liZhiBaFragment) {
        fragment = liZhiBaFragment;
    }

    @Override
    public void drop(int from, int to) {
        Region item = fragment.regions.get(from);
        // Removing the item and inserting it at the target index works in both directions. For
        // example, dragging index 0 to 2 in [a,b,c] gives [b,c,a].
        fragment.regions.remove(item);
        fragment.regions.add(to, item);
        fragment.regionAdapter.setTopics(fragment.regions);
        //将数据保存到本地数据库中
        RegionManager.getInstance(fragment.getActivity()).saveRegionIndexes(fragment.regions);
    }
}
