package com.evrebex.lizhi.module.main.lizhiba;

import com.umeng.analytics.MobclickAgent;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.NoTitleFragmentActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.adapter.PostAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.dao.Region;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.DiffTimeManager;
import com.evrebex.lizhi.dao.manager.RegionManager;
import com.evrebex.lizhi.dao.manager.TopicManager;
import com.evrebex.lizhi.module.study.WriteActivity;
import com.evrebex.lizhi.request.AccountApi;
import com.evrebex.lizhi.request.MainThreadNotifier;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.DisplayOptions;
import com.evrebex.lizhi.util.FileUtil;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.TimeFormatter;
import com.evrebex.lizhi.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one region's posts under a header with the region's icon, description, follower and post
 * counts, and follow buttons. The region id comes from the intent, and the screen finishes at once
 * if it is missing or no stored region matches it. Post lists are requested through
 * MainThreadNotifier, and the replies arrive over EventBus at getMessageFromTopicServer while the
 * screen is resumed; the posts are then reread from TopicManager into the single adapter. Listener
 * classes in the package get this activity and use its package-level fields and methods. Follower
 * and post counts are changed locally and saved through RegionManager.
 */
public class TopicActivity extends NoTitleFragmentActivity {

    /**
     * The request code for the writer; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private static final int REQUEST_WRITE = 0;
    PullToRefreshListView listView;
    private View headerView;
    private TextView titleTextView;
    View footerView;
    private ImageView backImage;
    private ImageView headerIcon;
    private TextView concernButton;
    private TextView releaseConcernButton;
    private TextView descriptionTextView;
    private TextView concernTextView;
    private TextView countTextView;
    private TextView functionTextView;
    /**
     * Read from the regionId intent extra; when it is null, loadIntentData finishes the screen.
     */
    String regionId;
    Region region;
    /**
     * The posts now in the adapter. Each load replaces the whole list, and its size is the offset
     * of the next request.
     */
    List<Course> topics = new ArrayList<Course>();
    PostAdapter adapter;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    private LinearLayout memberLayout;
    private TextView memberTextView;

    private LinearLayout essenceLayout;
    private TextView essenceTextView;

    /**
     * When true, onResume requests posts again; a list reply of kind 2 sets it back to false.
     */
    boolean needsReload = false;

    // 供本包的监听类请求帖子列表
    static void requestTopics(TopicActivity activity, int start) {
        // Passes start straight to fetchTopics, so nothing is requested while offline.
        activity.fetchTopics(start);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lizhiba_post_activity);
        loadIntentData();
        // loadIntentData may have called finish(). Returning here skips initHeader, which reads
        // region directly and would fail on null.
        if (isFinishing()) return;
        initHeader();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on resume and unregistered on pause, so replies are handled only while the
        // screen is in front. The handler is named by its method name and event class.
        EventBus.getDefault().register(this, "getMessageFromTopicServer", MainThreadNotifier.class);
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("TopicActivity " + regionId);
        // Rereads the region on each resume, so counts changed on other screens show up here.
        refreshHeader();
        if (needsReload) reloadTopics();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("TopicActivity " + regionId);
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        regionId = intent.getStringExtra("regionId");
        // The adapter is created before the region check and before reloadTopics, so a later list
        // reply has an adapter to fill.
        adapter = new PostAdapter(this, topics, Constants.ArticleSort.NORMAL);
        if (regionId != null) {
            region = RegionManager.getInstance(this).getRegionById(regionId);
            // On create the list is empty, so reloadTopics asks for offset 0.
            if (region == null) finish(); else reloadTopics();
        } else finish();
    }

    private void initHeader() {
        headerView = getLayoutInflater().inflate(R.layout.lizhiba_region_header, null);
        headerIcon = (ImageView) headerView.findViewById(R.id.region_header_icon_imageview);
        // The icon URL is resized to the list item height dimension, cast to int, so a value such
        // as 72.6 px becomes 72.
        String iconPath = FileUtil.getResizedUrl(region.getPictureId(), (int) (LiZhiApplication.getInstance().getResources().getDimension(R.dimen.lizhiba_lv_item_height)));
        imageLoader.displayImage(iconPath, headerIcon, new DisplayOptions(DisplayOptions.ImageType.BACKGROUND).getOptions());
        descriptionTextView = (TextView) headerView.findViewById(R.id.region_header_description_textview);
        descriptionTextView.setText(region.getDescription());
        concernTextView = (TextView) headerView.findViewById(R.id.region_header_concern_textview);
        countTextView = (TextView) headerView.findViewById(R.id.region_header_count_textview);
        concernButton = (TextView) headerView.findViewById(R.id.region_header_concern_button);
        releaseConcernButton = (TextView) headerView.findViewById(R.id.region_header_release_concern_button);

        memberLayout = (LinearLayout) headerView.findViewById(R.id.region_header_member_layout);
        memberTextView = (TextView) headerView.findViewById(R.id.region_header_member_textview);

        essenceLayout = (LinearLayout) headerView.findViewById(R.id.region_header_essence_layout);
        essenceTextView = (TextView) headerView.findViewById(R.id.region_header_essence_textview);

        backImage = (ImageView) this.findViewById(R.id.top_back_img);
        titleTextView = (TextView) this.findViewById(R.id.top_title_txt);
        titleTextView.setText(region.getTitle());
        functionTextView = (TextView) this.findViewById(R.id.top_function_txt);
        functionTextView.setText(R.string.create_post);
        functionTextView.setVisibility(View.VISIBLE);

        listView = (PullToRefreshListView) this.findViewById(R.id.lizhiba_post_comment_lv);
        listView.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));
        listView.getRefreshableView().setHeaderDividersEnabled(false);
        footerView = getLayoutInflater().inflate(R.layout.listview_footer_load_more, null);

        // The header and footer are added to the inner ListView before setAdapter, and ListView
        // counts them in the item positions it reports.
        listView.getRefreshableView().addHeaderView(headerView);
        listView.getRefreshableView().addFooterView(footerView);
        listView.setAdapter(adapter);
    }

    private void refreshHeader() {
        region = RegionManager.getInstance(this).getRegionById(regionId);
        // A null follower count shows as "关注 0".
        if (region.getAccountNum() != null) {
            concernTextView.setText("关注 " + region.getAccountNum());
        } else concernTextView.setText("关注 0");
        countTextView.setText("帖子 " + region.getTopicSum());
        // A saved value of 1 means followed, so the unfollow button is shown; any other value
        // shows the follow button.
        if (1 == region.getSaved()) {
            releaseConcernButton.setVisibility(View.VISIBLE);
        } else concernButton.setVisibility(View.VISIBLE);
        if (this.adapter == null) {
            adapter = new PostAdapter(this, topics, Constants.ArticleSort.NORMAL);
        }
        // The current list size is passed as the second argument, the same position that
        // loadTopics fills with the reply's requestId.
        topics = TopicManager.getInstance(this).getRegionTopics(regionId, topics.size());
        adapter.setTopics(topics);
    }

    private void bindListeners() {
        // Each listener takes this activity and calls back into its fields and methods, such as
        // fetchTopics, follow and unfollow.
        adapter.setLongClickListener(new TopicLongClickListener(this));
        backImage.setOnClickListener(new TopicBackListener(this));
        functionTextView.setOnClickListener(new TopicPostClickListener(this));
        concernButton.setOnClickListener(new TopicConcernClickListener(this));
        releaseConcernButton.setOnClickListener(new TopicReleaseConcernListener(this));
        memberLayout.setOnClickListener(new TopicMemberClickListener(this));
        essenceLayout.setOnClickListener(new TopicBestClickListener(this));
        listView.setOnRefreshListener(new TopicRefreshListener(this));
        listView.setOnScrollListener(new TopicLoadMoreTask(this));
        listView.setOnPullEventListener(new TopicLoadListener(this));
        adapter.setPictureListener(new TopicRemoteCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // onActivityResult runs before onResume, so the scroll to the top is posted 500 ms later
        // on this thread's Handler rather than run at once.
        if (requestCode == REQUEST_WRITE && resultCode == RESULT_OK) {
            new Handler().postDelayed(new TopicScrollToTopRunnable(this), 500);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void reloadTopics() {
        // Requests from the current list size: with 40 posts shown it asks from 40, and with none
        // it asks from 0.
        int count = topics.size();
        fetchTopics(count);
    }

    public void getMessageFromTopicServer(MainThreadNotifier msg) {
        // Only kind 2 messages are handled, and other kinds are ignored. Each one clears
        // needsReload and passes the list to scheduleRefresh before the data is read.
        if (2 == msg.kind) {
            needsReload = false;
            int requestId = msg.requestId;
            LiZhiApplication.getInstance().scheduleRefresh(listView);

            // A status of 0 shows the server_null toast but still goes on to loadTopics, so the
            // list shows whatever is stored.
            if (msg.status == 0) {
                ToastUtil.show(this, getResources().getString(R.string.server_null));
            }
            loadTopics(requestId);
            DiffTimeManager.getInstance(this).recordTime(regionId);
        }
    }

    private void loadTopics(int requestId) {
        topics = TopicManager.getInstance(this).getRegionTopics(regionId, requestId);
        // enabled becomes true when fewer than requestId + 20 posts are stored, and the load-more
        // footer is then removed. For example, requestId 20 with 35 posts gives 35 < 40, so the
        // footer goes; with 40 posts it stays.
        adapter.enabled = topics.size() < requestId + 20 ? true : false;
        if (adapter.enabled) {
            listView.getRefreshableView().removeFooterView(footerView);
        }
        adapter.setTopics(topics);
    }

    final void updateLastUpdatedLabel() {
        long time = DiffTimeManager.getInstance(this).getDiffTime(regionId);
        // A stored time of 0 counts as never updated and clears the label; any other value adds
        // the formatted time after the recently_update text.
        if (time != 0) {
            String ts = TimeFormatter.format(time);
            listView.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.recently_update) + " " + ts);
        } else {
            listView.getLoadingLayoutProxy().setLastUpdatedLabel("");
        }
    }

    void fetchTopics(int start) {
        // Offline, the call is dropped with no retry or message, and no reply event follows.
        if (NetworkUtils.isNetworkAvailable(this)) {
            MainThreadNotifier.loadRegionList(this, regionId, start);
        }
    }

    final void startWrite() {
        // Type 0 plus regionId opens the writer for a new post in this region, using REQUEST_WRITE
        // so that onActivityResult can scroll to the top afterwards.
        Intent intent = new Intent();
        intent.setClass(this, WriteActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("regionId", regionId);
        startActivityForResult(intent, REQUEST_WRITE);
    }

    final void follow() {
        // The count, the buttons and the saved region change before the concern request is sent. A
        // logged-in account is needed, since getAccount().getId() is called directly.
        updateConcernCount(true);
        concernButton.setVisibility(View.INVISIBLE);
        releaseConcernButton.setVisibility(View.VISIBLE);
        AccountApi.concern(this, AccountManager.getInstance(this).getAccount().getId(), region.getId());
    }

    final void unfollow() {
        // This mirrors follow(): the count goes down, the buttons swap back, and the cancel
        // request is sent for the current account and this region.
        updateConcernCount(false);
        concernButton.setVisibility(View.VISIBLE);
        releaseConcernButton.setVisibility(View.INVISIBLE);
        AccountApi.cancelConcern(this, AccountManager.getInstance(this).getAccount().getId(), region.getId());
    }

    final void decrementPostCount() {
        if (region != null) {
            // The post count drops by one but not below 0, so 5 becomes 4 and 0 stays 0; it is
            // then shown and saved. Without a loaded region nothing happens.
            int count = region.getTopicSum() - 1;
            count = count < 0 ? 0 : count;
            countTextView.setText("帖子 " + count);
            region.setTopicSum(count);
            RegionManager.getInstance(this).saveRegion(region);
        }
    }

    private void updateConcernCount(boolean isIncrease) {
        // A null follower count starts at 0, and the result is kept at 0 or above. For example, 3
        // becomes 4 on follow and 2 on unfollow, and unfollowing at 0 shows 0.
        int concernCount = 0;
        if (region.getAccountNum() != null) concernCount = region.getAccountNum();
        if (isIncrease) concernCount++;
        else concernCount--;
        concernCount = concernCount < 0 ? 0 : concernCount;
        concernTextView.setText("关注 " + concernCount);
        region.setAccountNum(concernCount);
        RegionManager.getInstance(this).saveRegion(region);
    }
}
