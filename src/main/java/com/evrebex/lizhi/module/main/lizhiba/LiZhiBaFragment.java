/*
 * Main-screen fragment with swipeable pages: a drag-sortable region list, a pull-to-refresh
 * hot-topic list and, only when an account exists, a pull-to-refresh list of the user's own posts.
 * onCreateView builds the views before binding listeners to them. onResume registers for EventBus
 * replies, fills each list from the local RegionManager and TopicManager stores, then sends server
 * requests. Replies reach getMessageFromTopicServer, which reloads the matching list from the
 * store and records the refresh time that the pull listeners show. Package-visible fields are
 * shared with the listener classes, which call back into the refresh, request and
 * decrementRegionCount methods.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.umeng.analytics.MobclickAgent;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.adapter.ImagePagerAdapter;
import com.evrebex.lizhi.adapter.RegionAdapter;
import com.evrebex.lizhi.adapter.PostAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.Region;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.DiffTimeManager;
import com.evrebex.lizhi.dao.manager.RegionManager;
import com.evrebex.lizhi.dao.manager.TopicManager;
import com.evrebex.lizhi.request.MainThreadNotifier;
import com.evrebex.lizhi.request.RecordLoader;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.ToastUtil;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.ViewUtils;
import com.mobeta.android.dslv.DragSortListView;
import com.evrebex.lizhi.customview.UnderlinePageIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页的荔枝标签页面
 */
public class LiZhiBaFragment extends Fragment implements ViewPager.OnPageChangeListener {
    private RadioGroup tabGroup;

    private RadioButton tabButton1;
    private RadioButton tabButton2;
    private RadioButton tabButton3;

    /**
     * Package-visible so TabCheckListener can switch pages. Index 0 is the region page, 1 hot
     * topics and 2 my posts once updateMyPostsTab has appended it.
     */
    ViewPager viewPager;
    private UnderlinePageIndicator pageIndicator;
    /**
     * The same list object is given to ImagePagerAdapter, so updateMyPostsTab edits it in place
     * and must call notifyDataSetChanged after each change.
     */
    private ArrayList<View> pageViews;
    private DragSortListView topicListView;
    PullToRefreshListView topicPullList;
    PullToRefreshListView myPostsPullList;
    /**
     * Its enabled flag is set true by loadTopics when a load came back short. TopicScrollListener
     * then stops asking for more.
     */
    PostAdapter topicAdapter;
    PostAdapter myPostsAdapter;

    /**
     * Set by updateMyPostsTab. While null, loadMyPosts and requestMyPostsRefresh do nothing.
     */
    private LessonDetail currentUser;
    private View myPostsPage;
    private View topicPage;
    private View topicFooter;
    private View myPostsFooter;
    private View loadMoreFooter;
    private ImagePagerAdapter pagerAdapter;
    RegionAdapter regionAdapter;

    /**
     * reloadRegions replaces this list. TopicDragListener reorders it in place, and
     * RegionItemClickListener reads it by row position.
     */
    List<Region> regions = new ArrayList<Region>();
    /**
     * Reassigned on each load, so other classes must read fragment.topics at call time instead of
     * keeping the old list.
     */
    List<Course> topics = new ArrayList<Course>();
    private List<Course> myPosts = new ArrayList<Course>();
    /**
     * One listener instance serves all three tab buttons and tells them apart by view id.
     */
    CompoundButton.OnCheckedChangeListener checkedListener = new TabCheckListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container);
        // Must run after createView, because it sets listeners on the views that createView
        // assigns.
        bindListeners();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Page timing also follows show and hide within the activity, not only pause and resume.
        if(hidden) {
            MobclickAgent.onPageEnd("LiZhiFragment");
        } else {
            MobclickAgent.onPageStart("LiZhiFragment");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LiZhiFragment");
        // Pairs with the registration in onResume, so a paused fragment receives no replies and a
        // later resume does not register it twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LiZhiFragment");

        //注册事务,接收来自服务器的数据
        EventBus.getDefault().register(this, "getMessageFromTopicServer", MainThreadNotifier.class);
        // RecordLoader events go to getMessageFromForumServer, which only reloads the region list.
        EventBus.getDefault().register(this, "getMessageFromForumServer", RecordLoader.class);

        // Stored data is shown first. updateMyPostsTab has to run before requestMyPostsRefresh
        // below, because it sets currentUser, which that request checks.
        reloadRegions();
        loadTopics(0);
        updateMyPostsTab(0);

        // RecordLoader gets 0 when an account exists and 1 otherwise. Its reply arrives in
        // getMessageFromForumServer.
        if(AccountManager.getInstance(getActivity()).hasAccount()){
            RecordLoader.loadRecords(getActivity(), 0);
        }else {
            RecordLoader.loadRecords(getActivity(), 1);
        }
        // Current list sizes are used as offsets, so with an empty local store both requests start
        // at 0.
        requestTopicRefresh(topics.size());
        requestMyPostsRefresh(myPosts.size());
    }

    private View createView(LayoutInflater inflater, ViewGroup container)
    {
        View view = inflater.inflate(R.layout.lizhi_fragment_lizhi, container, false);

        (view.findViewById(R.id.top_back_img)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.top_title_txt)).setText(R.string.tab_lizhi);

        tabGroup = (RadioGroup) view.findViewById(R.id.lizhi_tab_radiogroup);
        tabButton1 = (RadioButton) view.findViewById(R.id.lizhi_tab_button1);
        tabButton2 = (RadioButton) view.findViewById(R.id.lizhi_tab_button2);
        tabButton3 = (RadioButton) view.findViewById(R.id.lizhi_tab_button3);
        viewPager = (ViewPager) view.findViewById(R.id.lizhi_content_viewpager);
        // The region page's DragSortListView shows regionAdapter plus a search footer.
        // RegionItemClickListener treats any row past the last region as that footer.
        View regionPage = inflater.inflate(R.layout.lizhiba_page, null);


            topicListView = (DragSortListView) regionPage.findViewById(R.id.lizhiba_page_lv);
            regionAdapter = new RegionAdapter(getActivity(), regions, 0);
            topicFooter = inflater.inflate(R.layout.listview_footer_region_search, null);
            // The footer is added before setAdapter, which older ListView versions require.
            topicListView.addFooterView(topicFooter);
            topicListView.setFooterDividersEnabled(false);
            topicListView.setAdapter(regionAdapter);
            ((LinearLayout) regionPage.findViewById(R.id.lizhiba_page_root)).setOnTouchListener(new TabTouchBlocker(this));


            topicPage = inflater.inflate(R.layout.lizhiba_page_pull_able, null);
            topicPullList = (PullToRefreshListView) topicPage.findViewById(R.id.lizhiba_page_lv);
            topicPullList.getRefreshableView().setSelector(new ColorDrawable(android.graphics.Color.WHITE));
            topicPullList.getRefreshableView().setHeaderDividersEnabled(false);
            // An empty hot-topic list shows a loading view until data arrives.
            topicPullList.setEmptyView(ViewUtils.createLoadingView(inflater, R.string.loading));

            // This footer stays until loadTopics finds a short page and removes it.
            loadMoreFooter = inflater.inflate(R.layout.listview_footer_load_more, null);
            topicPullList.getRefreshableView().addFooterView(loadMoreFooter);
            topicAdapter = new PostAdapter(getActivity(), topics, Constants.ArticleSort.BEST);
            topicPullList.setAdapter(topicAdapter);
            ((LinearLayout) topicPage.findViewById(R.id.lizhiba_page_root)).setOnTouchListener(new TopicPageTouchBlocker(this));


            myPostsPage = inflater.inflate(R.layout.lizhiba_page_pull_able, null);
            myPostsPullList = (PullToRefreshListView) myPostsPage.findViewById(R.id.lizhiba_page_lv);
            myPostsPullList.getRefreshableView().setSelector(new ColorDrawable(android.graphics.Color.WHITE));
            myPostsPullList.getRefreshableView().setHeaderDividersEnabled(false);

            myPostsFooter = inflater.inflate(R.layout.listview_footer_load_more, null);
            myPostsPullList.getRefreshableView().addFooterView(myPostsFooter);


            // An empty my-posts list shows a placeholder image instead of a loading view.
            View emptyView = inflater.inflate(R.layout.empty_view, null);
            ImageView imageView = (ImageView)emptyView.findViewById(R.id.empty_image);
            imageView.setImageResource(R.drawable.empty_my_post);
            myPostsPullList.setEmptyView(emptyView);

            myPostsAdapter = new PostAdapter(getActivity(), myPosts, Constants.ArticleSort.MY);
            myPostsPullList.setAdapter(myPostsAdapter);
            ((LinearLayout) myPostsPage.findViewById(R.id.lizhiba_page_root)).setOnTouchListener(new MyPostsPageTouchBlocker(this));

        // Only the region and hot-topic pages are added here. updateMyPostsTab appends the
        // my-posts page when an account exists.
        pageViews = new ArrayList<>();
        pageViews.add(regionPage);
        pageViews.add(topicPage);

        pagerAdapter = new ImagePagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);

        pageIndicator = (UnderlinePageIndicator) view.findViewById(R.id.lizhiba_indicator);
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setFades(false);
        pageIndicator.setSelectedColor(getActivity().getResources().getColor(R.color.personal_selected));
        pageIndicator.setItemHorizontalPadding((int) getResources()
                .getDimension(R.dimen.global_underline_indicator_horizontal_padding));

        return view;
    }

    private void bindListeners()
    {

        // TabCheckListener maps each button id to a ViewPager page.
        tabButton1.setOnCheckedChangeListener(checkedListener);
        tabButton2.setOnCheckedChangeListener(checkedListener);
        tabButton3.setOnCheckedChangeListener(checkedListener);

        //选择监听
        pageIndicator.setOnPageChangeListener(this);

        //拖拽监听
        topicListView.setDropListener(new TopicDragListener(this));

        //点击监听
        topicListView.setOnItemClickListener(new RegionItemClickListener(this));
        // Only hot topics get long-press moderation. My posts get only the picture listener.
        topicAdapter.setLongClickListener(new HotTopicLongClickListener(this));


        //刷新监听
        topicPullList.setOnRefreshListener(new HotTopicRefreshListener(this));
        topicPullList.setOnScrollListener(new TopicScrollListener(this));
        myPostsPullList.setOnRefreshListener(new MyPostsRefreshListener(this));
        myPostsPullList.setOnScrollListener(new MyPostsScrollListener(this));
        // Each pull listener rewrites its header's last-updated label on every pull event.
        topicPullList.setOnPullEventListener(new TopicPullListener(this));
        myPostsPullList.setOnPullEventListener(new MyPostsPullListener(this));

         /*
         * PostAdapter图片点击监听
         */
        topicAdapter.setPictureListener(new TopicOptionsListener(this));
        myPostsAdapter.setPictureListener(new MyPostsOptionsListener(this));
    }

    /**
     * Used by TopicScrollListener to fetch the next page, with the current count as the offset.
     * With no network nothing happens here, while a pull refresh calls scheduleRefresh instead.
     */
    final void refreshTopics(){
        //发送出网络请求
        if(NetworkUtils.isNetworkAvailable(getActivity())){
            requestTopicRefresh(topics.size());
        }

    }

    /**
     * Same as refreshTopics, but for my posts. It also does nothing while currentUser is null.
     */
    final void refreshMyPosts(){
        //发送出网络请求
        if(NetworkUtils.isNetworkAvailable(getActivity())){
            requestMyPostsRefresh(myPosts.size());
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the radio tabs in step with swipes. Any index other than 0 or 1 checks the third
        // tab. Checking a tab fires TabCheckListener, which selects the same page again.
        MobclickAgent.onEvent(getActivity(), "lizhiba_page_" + i);

        if (i == 0) {
            tabButton1.setChecked(true);
        } else if ( 1 == i){
            tabButton2.setChecked(true);
        } else {
            tabButton3.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * 网络请求返回的数据所要调用的回调函数
     */
    public void getMessageFromTopicServer(MainThreadNotifier mainEvent)
    {
        // The reply's requestId is used as the offset to reload from the local store.
        int size = mainEvent.requestId;
        //如果请求失败了
        if (mainEvent.status == 0) {
            // After the failure toast, the code still falls through, so cached data is reloaded
            // and scheduleRefresh runs either way.
            ToastUtil.show(getActivity(), getResources().getString(R.string.server_null));
        }

        // kind 0 reloads hot topics and kind 1 reloads my posts. They record times under keys "1"
        // and "2", which TopicPullListener and MyPostsPullListener read back.
        if(mainEvent.kind == 0){
            loadTopics(size);
            LiZhiApplication.getInstance().scheduleRefresh(topicPullList);
            DiffTimeManager.getInstance(getActivity()).recordTime("1");
        }
        else if(1 == mainEvent.kind){
            loadMyPosts(size);
            LiZhiApplication.getInstance().scheduleRefresh(myPostsPullList);
            DiffTimeManager.getInstance(getActivity()).recordTime("2");
        }
    }

    public void getMessageFromForumServer(RecordLoader recordLoader) {
        reloadRegions();
    }

    private void reloadRegions(){
        // With an account the saved regions are listed, otherwise the visible ones. The adapter is
        // then given the new list.
        if(AccountManager.getInstance(getActivity()).hasAccount()){
            regions = RegionManager.getInstance(getActivity()).querySavedRegions();
        } else {
            regions = RegionManager.getInstance(getActivity()).queryVisibleRegions();
        }
        regionAdapter.setTopics(regions);
    }

    private void loadTopics(int offset){
        topics = TopicManager.getInstance(getActivity()).getHotTopics(offset);
        if(topics.size() !=0){
            // Example: offset 20 with 35 rows returned gives 35 < 40. So enabled becomes true, the
            // footer is removed and paging stops. An empty result leaves both the flag and the
            // footer unchanged.
            topicAdapter.enabled = (topics.size() < offset + 20);
            if(topicAdapter.enabled){
                topicPullList.getRefreshableView().removeFooterView(loadMoreFooter);
            }
        }
        topicAdapter.setTopics(topics);
    }

    private void loadMyPosts(int offset){
        // Nothing loads until updateMyPostsTab has set currentUser.
        if(currentUser != null){
            myPosts = TopicManager.getInstance(getActivity()).getUserTopics(currentUser.getId(), offset);
            if(myPosts.size() != 0){
                // Uses the same rule as loadTopics: fewer than offset + 20 rows marks the last
                // page and removes the load-more footer.
                myPostsAdapter.enabled = (myPosts.size() < offset + 20);
                if(myPostsAdapter.enabled){
                    myPostsPullList.getRefreshableView().removeFooterView(myPostsFooter);
                }
            }
            myPostsAdapter.setTopics(myPosts);
        }
    }

    final void requestTopicRefresh(int offset) {
        // Only sends the request. The list changes when the reply reaches
        // getMessageFromTopicServer.
        MainThreadNotifier.loadListPage(getActivity(), offset, null);
    }

    final void requestMyPostsRefresh(int offset) {
        if(currentUser != null){
            MainThreadNotifier.loadUserList(getActivity(), currentUser.getId(), offset);
        }
    }
    /**
     * Shows the my-posts page and third tab when AccountManager is not empty, and removes them
     * otherwise. The contains checks keep repeated resumes from adding the page twice. Each change
     * resets the indicator to page 0.
     */
    private void updateMyPostsTab(int offset)
    {
        //如果当前有用户的话,就显示最后一个Tab
        if(!AccountManager.getInstance(getActivity()).isEmpty()){
            currentUser = AccountManager.getInstance(getActivity()).getAccount();
            myPosts = TopicManager.getInstance(getActivity()).getUserTopics(currentUser.getId(), offset);
            myPostsAdapter.setTopics(myPosts);
            tabButton3.setVisibility(View.VISIBLE);
            if (!pageViews.contains(myPostsPage)) {
                pageViews.add(myPostsPage);
                pagerAdapter.notifyDataSetChanged();
                pageIndicator.setCurrentItem(0);
            }

        }else {
            currentUser = null;
            tabButton3.setVisibility(View.GONE);
            if (pageViews.contains(myPostsPage)) {
                pageViews.remove(myPostsPage);
                pagerAdapter.notifyDataSetChanged();
                pageIndicator.setCurrentItem(0);
            }
        }
    }

    void decrementRegionCount(String regionId){
        Region region = RegionManager.getInstance(getActivity()).getRegionById(regionId);
        if(region != null ){
            int count = region.getTopicSum();
            // Example: a sum of 1 becomes 0, and 0 stays 0, so the count never goes below zero. An
            // unknown region id is ignored.
            region.setTopicSum(--count < 0 ? 0 : count);
            RegionManager.getInstance(getActivity()).saveRegion(region);
        }
    }
}
