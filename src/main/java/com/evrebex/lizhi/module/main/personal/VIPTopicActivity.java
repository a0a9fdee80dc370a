/*
 * Builds the list once in onCreate and reloads it on every resume: loadData reads the extras,
 * shows the stored topics from INITIAL_PAGE and then asks MainThreadNotifier for the next page.
 * The result event reaches getMessageFromTopicServer, which reloads stored topics from the event's
 * requestId, decides from a page size of 20 whether the load-more footer stays, and records the
 * refresh time read by updateLastUpdated.
 */
package com.evrebex.lizhi.module.main.personal;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.NoTitleFragmentActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.adapter.PostAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.dao.OtherAccount;
import com.evrebex.lizhi.dao.manager.DiffTimeManager;
import com.evrebex.lizhi.dao.manager.OtherAccountManager;
import com.evrebex.lizhi.dao.manager.TopicManager;
import com.evrebex.lizhi.request.MainThreadNotifier;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.TimeFormatter;
import com.evrebex.lizhi.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the topics of one account, given by the "accountId" and "topicType" extras. It is
 * subscribed to MainThreadNotifier events only while resumed, so the loads of the topic it opens
 * do not reset it; onResume reloads the list.
 */
public class VIPTopicActivity  extends NoTitleFragmentActivity {

    /**
     * Offset of the first stored topic shown when the screen resumes.
     */
    private static final int INITIAL_PAGE = 0;
    PullToRefreshListView listView;
    private ImageView backButton;
    private TextView titleText;

    PostAdapter adapter;
    private View footerView;

    private OtherAccount account;
    private String accountId;
    private int topicType;
    /**
     * Replaced by each load; its size is the offset passed by loadMore.
     */
    private List<Course> topics = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lizhi_activity_vip_topic_list);
        initViews();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this, "getMessageFromTopicServer", MainThreadNotifier.class);
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("VIPTopicActivity");
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("VIPTopicActivity");
    }

    private void loadData() {
        accountId = getIntent().getStringExtra("accountId");
        topicType = getIntent().getIntExtra("topicType", 0);
        account = OtherAccountManager.getInstance(VIPTopicActivity.this).loadAccount(accountId);
        topics = TopicManager.getInstance(this).getUserTopics(accountId, INITIAL_PAGE);
        if (adapter != null) {
            adapter.setTopics(topics);
        }
        // The title uses the account's nickname, so the account is read from the store without a
        // null check and has to be present.
        titleText.setText(account.getNickname() + "的发帖");
        // A network request follows the stored data, starting after the topics already shown.
        loadMore();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.top_back_img);
        titleText = (TextView) findViewById(R.id.top_title_txt);
        listView = (PullToRefreshListView) findViewById(R.id.lizhiba_post_comment_lv);

        // -1 is the ARGB int 0xFFFFFFFF, the value of Color.WHITE, so rows get the same plain
        // white selector as in OthersInfoActivity.
        listView.getRefreshableView().setSelector(new ColorDrawable(-1));
        listView.getRefreshableView().setHeaderDividersEnabled(false); //禁用顶部空白分割条
        footerView = getLayoutInflater().inflate(R.layout.listview_footer_load_more, null);

        adapter = new PostAdapter(this, topics, Constants.ArticleSort.MY);
        // The footer is added before setAdapter, the order older ListView versions need for a
        // footer to appear.
        listView.getRefreshableView().addFooterView(footerView);

        listView.setAdapter(adapter);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new VIPTopicItemClickListener(VIPTopicActivity.this));
        backButton.setOnClickListener(new VIPTopicBackClickListener(this));

        listView.setOnRefreshListener(new VIPTopicPullDownListener(this));
        listView.setOnScrollListener(new VIPTopicEndReachedListener(this));
        listView.setOnPullEventListener(new VIPTopicPullUpListener(this));

        // The picture listener needs the adapter, which exists because onCreate runs initViews
        // before this method.
        adapter.setPictureListener(new VIPTopicRemoteListener(VIPTopicActivity.this));
    }


    public void loadMore() {
        // Without a network no request is sent, so no event arrives and the footer stays.
        if (NetworkUtils.isNetworkAvailable(VIPTopicActivity.this)) {
            requestTopics(topics.size());
        }
    }

    public void getMessageFromTopicServer(MainThreadNotifier notifier) {
        int requestId = notifier.requestId;
        LiZhiApplication.getInstance().scheduleRefresh(listView);
        if (notifier.status == 0) { // 服务器没有最新数据
            ToastUtil.show(VIPTopicActivity.this, getResources().getString(R.string.server_null));
        }
        loadTopicsFrom(requestId);
        // The key is accountId followed by topicType as text, e.g. "abc" and 0 give "abc0",
        // separate from the plain "abc" key that OthersInfoActivity records.
        DiffTimeManager.getInstance(this).recordTime(accountId + topicType);
    }

    private void loadTopicsFrom(int startId) {
        topics = TopicManager.getInstance(VIPTopicActivity.this).getUserTopics(accountId, startId);
        // With startId 20 and 27 topics, 27 is below 40, so the adapter is marked enabled and the
        // footer is removed; nothing adds it back.
        adapter.enabled = topics.size() < (startId + 20);
        if (adapter.enabled) {
            listView.getRefreshableView().removeFooterView(footerView);
        }
        adapter.setTopics(topics);
    }

    final void updateLastUpdated() {
        // 0 means no time was recorded under the key, which clears the label.
        long lastHisTime = DiffTimeManager.getInstance(this).getDiffTime(accountId + topicType);
        if (lastHisTime != 0) {
            String lastTime = TimeFormatter.format(lastHisTime);
            listView.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.recently_update) + " " + lastTime);
        } else {
            listView.getLoadingLayoutProxy().setLastUpdatedLabel("");
        }

    }

    final void requestTopics(final int startId) {
        MainThreadNotifier.loadUserList(this, accountId, startId);
    }
}
