/*
 * Updates the hot-topic pull header's last-updated label on each pull event. It reads the elapsed
 * time under key "1", which getMessageFromTopicServer records after a hot-topic reply. A zero
 * value clears the label. Any other value is formatted by TimeFormatter and shown after the
 * recently-updated text.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.widget.ListView;

import com.evrebex.lizhi.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evrebex.lizhi.dao.manager.DiffTimeManager;
import com.evrebex.lizhi.util.TimeFormatter;

class TopicPullListener implements PullToRefreshBase.OnPullEventListener<ListView> {
    final LiZhiBaFragment fragment;

    TopicPullListener(LiZhiBaFragment liZhiBaFragment) {
        fragment = liZhiBaFragment;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> listViewPullToRefreshBase, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        //先是获取当前的时间的的差值，返回的是差值，差值的格式为：多久之前
        long diffTime = DiffTimeManager.getInstance(fragment.getActivity()).getDiffTime("1");

        if(diffTime != 0){
            String time = TimeFormatter.format(diffTime);

            //设置上次刷新时间的文字
            fragment.topicPullList.getLoadingLayoutProxy().setLastUpdatedLabel(fragment.getString(R.string.recently_update)+ " " + time);
        }else{
            fragment.topicPullList.getLoadingLayoutProxy().setLastUpdatedLabel("");
        }
    }
}
