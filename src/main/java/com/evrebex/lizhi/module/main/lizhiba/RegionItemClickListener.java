/*
 * Opens a region's topics when a region row is tapped, and region search for any other row. With a
 * null or empty region list every tap goes to search. Otherwise, rows below the region count pass
 * that region's id to TopicActivity as "regionId", and rows past it go to search.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.umeng.analytics.MobclickAgent;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RegionItemClickListener implements AdapterView.OnItemClickListener {

    final LiZhiBaFragment fragment;

    RegionItemClickListener(LiZhiBaFragment liZhiBaFragment) {
        fragment = liZhiBaFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        if(fragment.regions == null || fragment.regions.size() == 0){
            MobclickAgent.onEvent(fragment.getActivity(), "region_click_find");
            Intent intent = new Intent(fragment.getActivity(), SearchRegionActivity.class);
            fragment.startActivity(intent);
        }else {
            // Example: with three regions, position 3 is the search footer and opens search.
            if(position < fragment.regions.size()){
                String regionId = fragment.regions.get(position).getId();
                MobclickAgent.onEventEnd(fragment.getActivity(), "region_" + regionId + "_in");
                Intent intent = new Intent(fragment.getActivity(), TopicActivity.class);
                intent.putExtra("regionId", fragment.regions.get(position).getId());
                fragment.startActivity(intent);
            } else {
                MobclickAgent.onEvent(fragment.getActivity(), "region_click_find");
                Intent intent = new Intent(fragment.getActivity(), SearchRegionActivity.class);
                fragment.startActivity(intent);
            }
        }
    }
}
