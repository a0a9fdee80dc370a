/*
 * Shows the best-post list of one region, whose id comes in the intent as regionId. The topics
 * list is only ever filled from TopicManager's local store. Requests go out through
 * MainThreadNotifier.loadListPage, and a kind-0 reply reaching getMessageFromTopicServer triggers
 * a store re-read and a footer decision. onCreate must run initData before initViews, because
 * initData builds the topics list and the adapter that the list view receives, and it may close
 * the activity. The load-more footer is added by startInitialLoad and removed once a reply shows
 * the list is exhausted or empty.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.umeng.analytics.MobclickAgent;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.NoTitleFragmentActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.adapter.PostAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.dao.manager.DiffTimeManager;
import com.evrebex.lizhi.dao.manager.TopicManager;
import com.evrebex.lizhi.request.MainThreadNotifier;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.TimeFormatter;
import com.evrebex.lizhi.util.ViewUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BestTopicActivity extends NoTitleFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so replies are still handled while
        // the activity is paused; only the named method receives MainThreadNotifier events.
        EventBus.getDefault().register(this,
                "getMessageFromTopicServer", MainThreadNotifier.class);
        setContentView(R.layout.lizhi_activity_comment);
        // initData may call finish(); Android then goes straight to onDestroy without onResume,
        // which matters because onResume's reload needs the adapter that only initData creates.
        initData();
        if (regionId != null) {
            initViews();
            bindListeners();
            startInitialLoad();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("BestTopicActivity");
        // Re-reads the store using the current count as requestId, so changes made while another
        // screen was in front show up without a network call.
        reloadTopics(topics.size());
        if (refreshPending) {
            refreshTopics();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("BestTopicActivity");
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initData() {
        regionId = getIntent().getStringExtra("regionId");
        if (regionId != null) {
            topics = TopicManager.getInstance(this).getBestTopics(regionId, 0);
            adapter = new PostAdapter(this, topics, Constants.ArticleSort.BEST);
            // Fires a request before any view exists, passing the cached count just read from the
            // store; startInitialLoad later sends a second one from 0.
            refreshTopics();
        } else {
            finish();
        }
    }

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.top_back_img);
        titleText = (TextView) findViewById(R.id.top_title_txt);
        titleText.setText("精华帖子");
        functionText = (TextView) findViewById(R.id.top_function_txt);
        functionText.setVisibility(View.INVISIBLE);

        listView = (PullToRefreshListView) findViewById(R.id.comment_content_listview);
        listView.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));

        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        ((ImageView) emptyView.findViewById(R.id.empty_image))
                .setImageResource(R.drawable.empty_comment);
        loadingView = ViewUtils.createLoadingView(getLayoutInflater(), R.string.loading);
        // updateEmptyView also toggles this view's visibility directly from topics.size().
        listView.setEmptyView(emptyView);

        footerView = getLayoutInflater().inflate(R.layout.listview_footer_load_more, null);

        updateEmptyView();

        listView.getRefreshableView().setHeaderDividersEnabled(false);
        listView.setAdapter(adapter);
    }

    private void bindListeners() {
        backImage.setOnClickListener(new FinishClickListener(this));
        listView.setOnRefreshListener(new BestTopicRefreshListener(this));
        listView.setOnScrollListener(new BestTopicLoadMoreTask(this));
        listView.setOnPullEventListener(new BestTopicLoadListener(this));
        listView.setOnItemClickListener(new BestTopicItemClickListener(this));

        adapter.setPictureListener(new BestTopicRemoteCallback(this));
    }

    public void refreshTopics() {
        // Offline, no request is sent and no reply arrives, so the list keeps what the store
        // already holds.
        if (NetworkUtils.isNetworkAvailable(this)) {
            fetchTopics(topics.size());
        }
    }

    /**
     * Handles the best-list replies (kind 0). A 404 status resets requestId to 0, so the list is
     * re-read from the first page.
     */
    public void getMessageFromTopicServer(MainThreadNotifier notifier) {
        if (0 != notifier.kind) return;
        refreshPending = false;
        int requestId = notifier.requestId;
        // Runs for every kind-0 reply, including 404s, before the list is re-read.
        LiZhiApplication.getInstance().scheduleRefresh(listView);

        if (404 == notifier.status) {
            requestId = 0;
        }

        reloadTopics(requestId);

        // Example: requestId 20 with 35 stored topics gives 35 < 40, so the adapter is enabled and
        // the footer removed; 40 topics gives false and the footer stays for another page.
        if (topics.size() != 0) {
            // fewer than a full page of 20 means everything is loaded
            adapter.enabled = (topics.size() < requestId + 20);

            if (adapter.enabled) {
                listView.getRefreshableView().removeFooterView(footerView);
            }

        } else {
            // An empty result also drops the footer, since there is nothing more to load.
            listView.getRefreshableView().removeFooterView(footerView);
        }
    }

    private void reloadTopics(int requestId) {
        // topics is replaced by a new list on each reload, so it is handed to the adapter and
        // checked by updateEmptyView every time.
        topics = TopicManager.getInstance(this).getBestTopics(regionId, requestId);
        adapter.setTopics(topics);
        updateEmptyView();
    }

    boolean refreshPending = false;

    public final static int REQUEST_CODE = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_CODE with RESULT_OK scrolls back to the top; any other result goes straight
        // to super.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            listView.getRefreshableView().smoothScrollToPosition(0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    List<Course> topics = new ArrayList<Course>();
    PullToRefreshListView listView;
    PostAdapter adapter;

    private View emptyView;
    View footerView;

    private ImageView backImage;
    private TextView titleText;
    private TextView functionText;

    private String regionId;

    final void fetchTopics(int requestId) {
        // Replies to this request come back through getMessageFromTopicServer.
        MainThreadNotifier.loadListPage(this, requestId, regionId);
    }

    final void updateRefreshTime() {
        // A stored value of 0 is treated as never refreshed and clears the label.
        long lastRefreshTime = DiffTimeManager.getInstance(this).getDiffTime(regionId);
        if (lastRefreshTime != 0){
            String time = TimeFormatter.format(lastRefreshTime);

            listView.getLoadingLayoutProxy()
                    .setLastUpdatedLabel(getString(R.string.recently_update) + " " + time);
        } else {
            listView.getLoadingLayoutProxy().setLastUpdatedLabel("");
        }
    }

    private void updateEmptyView() {
        if (topics.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private View loadingView;

    private void startInitialLoad() {
        if (regionId != null) {
            // The footer goes in before the first fetch so it shows while the first page loads;
            // the reply handler takes it out when no more pages remain.
            listView.getRefreshableView().addFooterView(footerView);
            fetchTopics(0);
        }
    }

}
