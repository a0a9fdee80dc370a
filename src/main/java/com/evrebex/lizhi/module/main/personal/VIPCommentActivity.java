/*
 * Views and listeners are built once in onCreate, while loadData runs on every resume: it reads
 * the extras, shows the stored replies from offset 0 and requests the next page from the server.
 * Results arrive as ApiRequests events in getMessageFromCommentServer, which reloads the stored
 * replies from the event's index and records a refresh time that updateLastUpdated shows in the
 * pull header.
 */
package com.evrebex.lizhi.module.main.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.NoTitleFragmentActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.adapter.VipFeedbackAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evrebex.lizhi.dao.CommentInfo;
import com.evrebex.lizhi.dao.OtherAccount;
import com.evrebex.lizhi.dao.manager.CommentManager;
import com.evrebex.lizhi.dao.manager.DiffTimeManager;
import com.evrebex.lizhi.dao.manager.OtherAccountManager;
import com.evrebex.lizhi.request.ApiRequests;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.TimeFormatter;
import com.evrebex.lizhi.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the replies of one account, given by the "accountId" and "topicType" extras. It is
 * subscribed to ApiRequests events only while resumed, so the page loads of the screens it opens
 * do not reset it; onResume reloads the list.
 */
public class VIPCommentActivity extends NoTitleFragmentActivity {
    PullToRefreshListView listView;
    private ImageView backButton;
    private TextView titleText;

    VipFeedbackAdapter adapter;
    private View footerView;

    private OtherAccount account;
    private String accountId;
    private int topicType;
    /**
     * Package-private, so listener classes in this package can read it; replaced by each load, and
     * its size is the next request offset.
     */
    List<CommentInfo> comments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lizhi_activity_vip_feedback_list);
        initViews();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this, "getMessageFromCommentServer", ApiRequests.class);
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("VIPCommentActivity");
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("VIPCommentActivity");
    }

    private void loadData() {
        accountId = getIntent().getStringExtra("accountId");
        topicType = getIntent().getIntExtra("topicType", 0);
        account = OtherAccountManager.getInstance(VIPCommentActivity.this).loadAccount(accountId);
        comments = CommentManager.getInstance(this).queryByAccountId(accountId, 0);
        if (adapter != null) {
            adapter.setItems(comments);
        }
        // The title reads the account's nickname, so the account has to be in the local store
        // before this screen resumes.
        titleText.setText(account.getNickname() + "的回帖");
        // After the stored replies are shown, a server request starts at their count, e.g. 15
        // stored replies request from offset 15.
        loadMore();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.top_back_img);
        titleText = (TextView) findViewById(R.id.top_title_txt);
        listView = (PullToRefreshListView) findViewById(R.id.lizhiba_post_comment_lv);

        listView.getRefreshableView().setHeaderDividersEnabled(false); //禁用顶部空白分割条
        // The footer is added before setAdapter, the order that ListView requires on older Android
        // versions for a footer to show.
        footerView = getLayoutInflater().inflate(R.layout.listview_footer_load_more, null);

        adapter = new VipFeedbackAdapter(this, comments);
        listView.getRefreshableView().addFooterView(footerView);

        listView.setAdapter(adapter);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new VIPCommentItemClickListener(VIPCommentActivity.this));
        backButton.setOnClickListener(new VIPCommentBackClickListener(this));

        listView.setOnRefreshListener(new VIPCommentPullDownListener(this));
        listView.setOnScrollListener(new VIPCommentEndReachedListener(this));
        listView.setOnPullEventListener(new VIPCommentPullUpListener(this));

        adapter.setFeedbackListener(new VIPCommentRemoteListener(VIPCommentActivity.this));
    }

    public void loadMore() {
        if (NetworkUtils.isNetworkAvailable(VIPCommentActivity.this)) {
            requestComments(comments.size());
        }
    }

    public void getMessageFromCommentServer(ApiRequests apiRequests) {
        // index is the offset the request started from, reused as the reload offset.
        int requestId = apiRequests.index;
        LiZhiApplication.getInstance().scheduleRefresh(listView);
        if (apiRequests.status == 0) { // 服务器没有最新数据
            ToastUtil.show(VIPCommentActivity.this, getResources().getString(R.string.server_null));
        }
        loadCommentsFrom(requestId);
        // The time key joins the account id and the topic type as text, e.g. "abc" and 1 give
        // "abc1", so it stays apart from the plain "abc" key.
        DiffTimeManager.getInstance(this).recordTime(accountId + topicType);
    }

    private void loadCommentsFrom(int startId) {
        comments = CommentManager.getInstance(VIPCommentActivity.this).queryByAccountId(accountId, startId);
        // Same page-size test as the topic screens: with startId 0 and 12 replies, 12 is below 20,
        // so there is no further page and the footer is removed; nothing adds it back.
        adapter.selectionEnabled = comments.size() < (startId + 20);
        if (adapter.selectionEnabled) {
            listView.getRefreshableView().removeFooterView(footerView);
        }
        adapter.setItems(comments);
    }

    final void updateLastUpdated() {
        // Reads the same composite key that getMessageFromCommentServer records; 0 means no time
        // was recorded and clears the label.
        long lastHisTime = DiffTimeManager.getInstance(this).getDiffTime(accountId + topicType);
        if (lastHisTime != 0) {
            String lastTime = TimeFormatter.format(lastHisTime);
            listView.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.recently_update) + " " + lastTime);
        } else {
            listView.getLoadingLayoutProxy().setLastUpdatedLabel("");
        }

    }

    final void requestComments(final int startId) {
        ApiRequests.fetchComments(VIPCommentActivity.this, accountId, startId);
    }

}
