/*
 * Lists the member accounts of one region, read from OtherAccountManager's local store and
 * refreshed through AccountApi requests. Every AccountApi event reaches
 * getMessageFromAccountServer, which re-reads the store, records the refresh time for the region
 * and decides whether the load-more footer stays. onCreate runs initData first because it reads
 * regionId, builds the members list and adapter, and may close the activity. Views, listeners and
 * the first fetch only follow when regionId is present.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.umeng.analytics.MobclickAgent;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.NoTitleFragmentActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.adapter.MemberAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evrebex.lizhi.dao.OtherAccount;
import com.evrebex.lizhi.dao.manager.DiffTimeManager;
import com.evrebex.lizhi.dao.manager.OtherAccountManager;
import com.evrebex.lizhi.request.AccountApi;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.TimeFormatter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MemberActivity extends NoTitleFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lives from onCreate to onDestroy, so replies are handled even while the activity is
        // paused.
        EventBus.getDefault().register(this,
                "getMessageFromAccountServer", AccountApi.class);
        setContentView(R.layout.lizhi_activity_comment);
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
        MobclickAgent.onPageStart("MemberActivity");
        // Re-reads the store using the current count, picking up changes made while another screen
        // was in front.
        reloadMembers(members.size());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("MemberActivity");
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initData() {
        regionId = getIntent().getStringExtra("regionId");
        if (regionId != null) {
            // Only the local store is read here; no request goes out until startInitialLoad.
            members = OtherAccountManager.getInstance(this).searchAccounts(regionId, 0);
            adapter = new MemberAdapter(this, members, regionId);
        } else {
            finish();
        }
    }

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.top_back_img);
        titleText = (TextView) findViewById(R.id.top_title_txt);
        titleText.setText("圈内人");
        functionText = (TextView) findViewById(R.id.top_function_txt);
        // GONE rather than INVISIBLE, so the unused label takes no space in the title bar.
        functionText.setVisibility(View.GONE);

        listView = (PullToRefreshListView) findViewById(R.id.comment_content_listview);
        listView.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));

        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        ((ImageView) emptyView.findViewById(R.id.empty_image))
                .setImageResource(R.drawable.empty_comment);
        listView.setEmptyView(emptyView);

        footerView = getLayoutInflater().inflate(R.layout.listview_footer_load_more, null);

        updateEmptyView();

        listView.getRefreshableView().setHeaderDividersEnabled(false);
        listView.setAdapter(adapter);
    }

    private void bindListeners() {
        backImage.setOnClickListener(new BackClickListener(this));
        listView.setOnRefreshListener(new MemberReloadListener(this));
        listView.setOnScrollListener(new MemberScrollListener(this));
        listView.setOnPullEventListener(new MemberPullListener(this));
        functionText.setOnClickListener(new MemberWriteClickListener(this));
        listView.setOnItemClickListener(new MemberItemClickListener(this));
    }

    public void refreshMembers() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Offline, no request goes out and the list keeps what the store holds.
            fetchMembers(members.size());
        }
    }

    /**
     * Handles every member-list reply. notifier.flag serves as requestId, and a 404 kind resets it
     * to 0 so the list is re-read from the start.
     */
    public void getMessageFromAccountServer(AccountApi notifier) {
        int requestId = notifier.flag;
        LiZhiApplication.getInstance().scheduleRefresh(listView);

        if (404 == notifier.kind) {
            requestId = 0;
        }

        reloadMembers(requestId);
        // Recorded on every reply, including 404s, so updateRefreshTime shows this region's time
        // on the next pull.
        DiffTimeManager.getInstance(this).recordTime(regionId);

        // Example: flag 0 with 12 members gives 12 < 20, so the adapter is enabled and the footer
        // removed; 20 members gives false and the footer stays.
        if (members.size() != 0) {
            // fewer than a full page of 20 means everything is loaded
            adapter.enabled = (members.size() < requestId + 20);

            if (adapter.enabled) {
                listView.getRefreshableView().removeFooterView(footerView);
            }

        } else {
            listView.getRefreshableView().removeFooterView(footerView);
        }
    }

    private void reloadMembers(int requestId) {
        // members is replaced, then handed to the adapter and checked by updateEmptyView, which
        // keeps the list, adapter and empty view in step.
        members = OtherAccountManager.getInstance(this).searchAccounts(regionId, requestId);
        adapter.setMembers(members);
        updateEmptyView();
    }

    public final static int REQUEST_CODE = 0;

    PullToRefreshListView listView;
    MemberAdapter adapter;

    private View emptyView;
    private View footerView;

    private ImageView backImage;
    private TextView titleText;
    private TextView functionText;

    String regionId;

    final void fetchMembers(int requestId) {
        // The reply arrives as an AccountApi event on getMessageFromAccountServer.
        AccountApi.fetchList(this, regionId, requestId);
    }

    final void updateRefreshTime() {
        long lastRefreshTime = DiffTimeManager.getInstance(this).getDiffTime(regionId);
        // 0 means no time has been recorded for this region yet, and clears the label.
        if (lastRefreshTime != 0){
            String time = TimeFormatter.format(lastRefreshTime);

            listView.getLoadingLayoutProxy()
                    .setLastUpdatedLabel(getString(R.string.recently_update) + " " + time);
        } else {
            listView.getLoadingLayoutProxy().setLastUpdatedLabel("");
        }
    }

    private void updateEmptyView() {
        if (members.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    List<OtherAccount> members = new ArrayList<OtherAccount>();

    private void startInitialLoad() {
        if (regionId != null) {
            listView.getRefreshableView().addFooterView(footerView);
            // Passes the count read from the store in initData rather than 0, so the first request
            // depends on what is cached.
            fetchMembers(members.size());
        }
    }

}
