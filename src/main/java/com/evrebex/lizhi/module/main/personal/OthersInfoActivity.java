/*
 * Shows another user's profile, loading the account from the local OtherAccountManager store by
 * the "accountId" intent extra and rebuilding the whole screen from it. Each onResume registers
 * for AccountApi and MainThreadNotifier events, then starts AccountApi.fetchTopic and a
 * MainThreadNotifier.loadUserList from offset 0; onPause unregisters, so events posted while
 * paused are not handled here. Accounts whose vip is 1 get a read-only VIP layout with counts.
 * Other accounts get a two-page pager of posts and profile details, whose listener classes in this
 * package can reach the package-private fields and request and label methods.
 */
package com.evrebex.lizhi.module.main.personal;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.NoTitleFragmentActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.adapter.ImagePagerAdapter;
import com.evrebex.lizhi.adapter.PostAdapter;
import com.evrebex.lizhi.customview.ComboAvatarLayout;
import com.evrebex.lizhi.customview.ComboSettingItemView;
import com.evrebex.lizhi.customview.UnderlinePageIndicator;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.dao.OtherAccount;
import com.evrebex.lizhi.dao.manager.DiffTimeManager;
import com.evrebex.lizhi.dao.manager.OtherAccountManager;
import com.evrebex.lizhi.dao.manager.TopicManager;
import com.evrebex.lizhi.request.AccountApi;
import com.evrebex.lizhi.request.MainThreadNotifier;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.DisplayOptions;
import com.evrebex.lizhi.util.FileUtil;
import com.evrebex.lizhi.util.LevelHelper;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.TimeFormatter;
import com.evrebex.lizhi.util.ToastUtil;
import com.evrebex.lizhi.util.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OthersInfoActivity extends NoTitleFragmentActivity {
    /**
     * Read from the intent on every onResume; also the key under which getMessageFromTopicServer
     * records and updateLastUpdated reads the refresh time.
     */
    String accountId;
    /**
     * Cached copy from OtherAccountManager, replaced on each onResume and each AccountApi event
     * before the screen is rebuilt.
     */
    OtherAccount account;
    ViewPager viewPager;

    PullToRefreshListView listView;
    private View footerView;
    PostAdapter adapter;
    RadioButton profileTab;
    RadioButton postTab;
    private UnderlinePageIndicator indicator;
    private TextView introTextView, identificationTextView, praiseTextView, signatureTextView;
    private ComboSettingItemView feedbackView, topicView;
    private ImageButton backButton;
    private ComboAvatarLayout avatarLayout;
    private ImageView backgroundImage;
    private TextView nicknameTextView, levelTextView, genderTextView, schoolTextView,
            majorTextView, cityTextView;
    /**
     * Posts shown in the list; replaced wholesale by each load, and its size is the offset for the
     * next page request.
     */
    private List<Course> posts = new ArrayList<>();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ViewGroup medalLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the named methods for posted AccountApi and MainThreadNotifier events; paired
        // with the unregister in onPause, so registration is renewed each time the screen returns.
        EventBus.getDefault().register(this, "getMessageFromAccountServer", AccountApi.class);
        EventBus.getDefault().register(this, "getMessageFromTopicServer", MainThreadNotifier.class);
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("OthersInfoActivity");
        // The extra is read here rather than in onCreate, so an intent delivered through
        // onNewIntent takes effect on the next resume.
        accountId = getIntent().getStringExtra("accountId");
        account = OtherAccountManager.getInstance(this).loadAccount(accountId);
        // With no cached account a loading view fills the screen; the later AccountApi event
        // reaches getMessageFromAccountServer, which loads the account and builds the real layout.
        if (account == null) {
            setContentView(ViewUtils.createLoadingView(getLayoutInflater(), R.string.loading));
        } else {
            LiZhiApplication.getInstance().resolveImageUrl(account.getId(), Constants.ImageKind.AVATAR);
            LiZhiApplication.getInstance().resolveImageUrl(account.getId(), Constants.ImageKind.BACKGROUND);
            refreshView();
        }
        // Both requests run on every resume, whether or not a cached account was found.
        AccountApi.fetchTopic(this, accountId);
        MainThreadNotifier.loadUserList(this, accountId, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("OthersInfoActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes the following onResume read the new accountId instead of the
        // one the activity was first started with.
        setIntent(intent);
    }

    /**
     * Handler for AccountApi events: reloads the account from the local store and rebuilds the
     * screen from it.
     */
    public void getMessageFromAccountServer(AccountApi accountApi) {
        account = OtherAccountManager.getInstance(this).loadAccount(accountId);
        refreshView();
    }

    /**
     * Each call sets a fresh content view, so all views, adapters and listeners are recreated
     * rather than updated; only the profile branch binds list listeners and fills the posts, after
     * initProfileView has created the adapter so loadPosts finds it non-null.
     */
    private void refreshView() {
        // account type 1 is shown with the VIP layout
        if (1 == account.getVip()) {
            initVipView();
            bindBackButton();
        } else {
            initProfileView();
            bindListeners();
            loadPosts();
        }
    }

    /**
     * Reads stored topics from offset 0; before initProfileView has run the adapter is null and
     * the list is only kept in posts.
     */
    private void loadPosts() {
        posts = TopicManager.getInstance(this).getUserTopics(accountId, 0);
        if (adapter != null) {
            adapter.setTopics(posts);
        }
    }

    private void initProfileView() {
        setContentView(R.layout.lizhi_fragment_personal);
        // In this shared layout the edit button is hidden and the back button shown when another
        // user's profile is displayed.
        findViewById(R.id.personal_btn_edit_profile).setVisibility(View.GONE);
        backButton = (ImageButton) findViewById(R.id.personal_btn_back);
        backButton.setVisibility(View.VISIBLE);

        avatarLayout = (ComboAvatarLayout) findViewById(R.id.personal_photo_layout);
        avatarLayout.setOnClickListener(new OthersAvatarClickListener(this));
        String finalUrl = FileUtil.getAvatarUrl(account.getId());
        // A null sex is handled like 1 and gets the female avatar placeholder options, the same
        // rule used for the tab prefix and gender text below.
        if (account.getSex() == null || 1 == account.getSex()) {
            imageLoader.displayImage(finalUrl, avatarLayout.getPhotoImageView(), new DisplayOptions(DisplayOptions.ImageType.AVATAR_FEMALE).getOptions());
        } else {
            imageLoader.displayImage(finalUrl, avatarLayout.getPhotoImageView(), new DisplayOptions(DisplayOptions.ImageType.AVATAR_MALE).getOptions());
        }

        backgroundImage = (ImageView) findViewById(R.id.personal_img_user_bg);
        // Without a stored background the default drawable is set as the view background instead
        // of loading an image.
        if (account.getBackground() != null) {
            String newBgUrl = FileUtil.getBackgroundUrl(account.getBackground());
            imageLoader.displayImage(newBgUrl, backgroundImage, new DisplayOptions(DisplayOptions.ImageType.USER_BG).getOptions());
        } else {
            backgroundImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.user_bg_default));
        }

        nicknameTextView = (TextView) findViewById(R.id.personal_nickname_textview);
        nicknameTextView.setText(account.getNickname());

        levelTextView = (TextView) findViewById(R.id.personal_level_tectview);
        String score = getResources().getString(R.string.score);
        String level = getResources().getString(R.string.level);
        // A missing score is stored as 0 on the account, so the unboxing of getScore() below
        // cannot fail. For level 3 the label reads score text + "3" + two spaces + level text +
        // the name of level 3.
        if (account.getScore() == null) {
            account.setScore(0);
        }
        score += account.getScore() + "  " + level + new LevelHelper(OthersInfoActivity.this).getLevelName(account.getScore());
        levelTextView.setText(score);

        medalLayout = (ViewGroup) findViewById(R.id.personal_medal_layout);
        // Medals are drawn only when the account carries a medal string.
        if (account.getMedalsUrl() != null) {
            showMedals(account.getMedalsUrl());
        }

        String other;
        // Possessive prefix for both tab labels: the female form for null or 1, the male form
        // otherwise.
        if (account.getSex() == null || 1 == account.getSex()) {
            other = "她的";
        } else {
            other = "他的";
        }

        profileTab = (RadioButton) findViewById(R.id.personal_tab_button1);
        profileTab.setText(other + "资料");

        postTab = (RadioButton) findViewById(R.id.personal_tab_button3);
        postTab.setText(other + "帖子");

        LayoutInflater mInflater = getLayoutInflater();

        // The pages are inflated from this activity without a parent and later handed to the pager
        // adapter.
        mInflater = LayoutInflater.from(this);
        View fragment1 = mInflater.inflate(R.layout.personal_others_info, null);
        genderTextView = (TextView) fragment1.findViewById(R.id.personal_others_gender);
        if (account.getSex() == null || 1 == account.getSex()) {
            genderTextView.setText(R.string.sex_female);
        } else {
            genderTextView.setText(R.string.sex_male);
        }


        schoolTextView = (TextView) fragment1.findViewById(R.id.personal_others_school);
        schoolTextView.setText(account.getSchool());

        majorTextView = (TextView) fragment1.findViewById(R.id.personal_others_major);
        majorTextView.setText(account.getMajor());

        cityTextView = (TextView) fragment1.findViewById(R.id.personal_others_city);
        cityTextView.setText(account.getCity());

        View fragment2 = mInflater.inflate(R.layout.lizhi_fragment_viewpager, null);
        listView = (PullToRefreshListView) fragment2.findViewById(R.id.viewpager_content_listview);   //帖子列表


        // Pressed and selected rows are drawn with a plain white selector instead of the default
        // one.
        listView.getRefreshableView().setSelector(new ColorDrawable(android.graphics.Color.WHITE));
        listView.getRefreshableView().setHeaderDividersEnabled(false);

        // The empty view uses the others-post image and is shown by the pull-to-refresh list while
        // the adapter has no items.
        View emptyView = mInflater.inflate(R.layout.empty_view, null);
        ((ImageView) emptyView.findViewById(R.id.empty_image)).setImageResource(R.drawable.empty_others_post);
        listView.setEmptyView(emptyView);
        // The adapter starts over the current posts list; later loads pass the new list through
        // setTopics.
        adapter = new PostAdapter(this, posts, Constants.ArticleSort.MY);
        listView.setAdapter(adapter);

        viewPager = (ViewPager) findViewById(R.id.personal_content_viewpager);

        // Page order matters: index 0 is the post list and index 1 the profile details, and any
        // code that maps tabs to pages relies on this order.
        ArrayList<View> pagerList = new ArrayList<View>();
        pagerList.add(fragment2);
        pagerList.add(fragment1);
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(pagerList);
        viewPager.setAdapter(pagerAdapter);
        indicator = (UnderlinePageIndicator) findViewById(R.id.personal_indicator);
        // The indicator is tied to the pager, and bindListeners sets the page-change listener on
        // the indicator rather than on the pager.
        indicator.setViewPager(viewPager);
        indicator.setFades(false);
        indicator.setSelectedColor(getResources().getColor(R.color.personal_selected));
        indicator.setItemHorizontalPadding(80);
    }

    /**
     * Splits the medal string on semicolons and adds one fixed-size image per entry, loading each
     * from the server address plus that entry as a relative path. For example "a.png;b.png" yields
     * two images; String.split drops trailing empty parts, so "a.png;" yields one.
     */
    private void showMedals(String medalsStr) {
        String[] medals = medalsStr.split(";");
        if (medals == null || medals.length == 0) {
            return;
        }
        // Old medal images are removed first, so a repeated refresh does not add duplicates.
        medalLayout.removeAllViews();
        for (int i = 0; i < medals.length; i++) {
            ImageView imageView = new ImageView(this);
            Resources res = getResources();
            // Width and height both use the medal diameter, with the same horizontal margin on
            // each side and none vertically.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) res.getDimension(R.dimen.medal_diameter), (int) res.getDimension(R.dimen.medal_diameter));
            params.setMargins((int) res.getDimension(R.dimen.medal_margin_horizontal), 0, (int) res.getDimension(R.dimen.medal_margin_horizontal), 0);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            String finalUrl = LiZhiApplication.getInstance().serverAddress + medals[i];
            imageLoader.displayImage(finalUrl, imageView, new DisplayOptions(DisplayOptions.ImageType.MEDAL).getOptions());
            medalLayout.addView(imageView, params);
        }
    }

    /**
     * Needs initProfileView to have run first, because every view and the adapter used here are
     * created there.
     */
    private void bindListeners() {

        backButton.setOnClickListener(new BackClickListener(this));

        profileTab.setOnCheckedChangeListener(tabCheckListener);
        postTab.setOnCheckedChangeListener(tabCheckListener);

        indicator.setOnPageChangeListener(new TabPageChangeListener(this));

        listView.setOnRefreshListener(new PullDownRefreshListener(this));
        listView.setOnScrollListener(new ScrollEndListener(this));
        listView.setOnPullEventListener(new PullUpRefreshListener(this));

        listView.setOnItemClickListener(new PostItemClickListener(this));

        adapter.setPictureListener(new RemoteImageCallback(this));

    }


    /**
     * Created once when the activity is constructed and shared by both tab buttons.
     */
    CompoundButton.OnCheckedChangeListener tabCheckListener = new TabCheckedListener(this);

    /**
     * Asks for the next page starting at the number of posts already held, e.g. 20 loaded posts
     * give offset 20; without a network nothing is requested and no event will arrive.
     */
    final void requestMorePosts() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            requestPosts(posts.size());
        }
    }

    /**
     * Handler for MainThreadNotifier events. A status of 0 only adds a toast; the stored posts are
     * reloaded from the event's requestId offset in either case, and the current time is recorded
     * under accountId for the last-updated label.
     */
    public void getMessageFromTopicServer(MainThreadNotifier notifier) {
        LiZhiApplication.getInstance().scheduleRefresh(listView);
        int requestId = notifier.requestId;
        if (notifier.status == 0) {//服务器没有最新数据
            ToastUtil.show(this, getResources().getString(R.string.server_null));
        }
        loadPostsFrom(requestId);
        DiffTimeManager.getInstance(this).recordTime(accountId);
    }

    /**
     * Decides whether more pages exist with a page size of 20: with startId 20, a result of 35
     * posts is below 40, so the adapter is marked enabled and the load-more footer is removed,
     * while a full 40 keeps it. An empty result leaves the adapter untouched.
     */
    private void loadPostsFrom(int startId) {
        posts = TopicManager.getInstance(this).getUserTopics(accountId, startId);
        if (adapter != null && posts.size() != 0) {
            adapter.enabled = posts.size() < (startId + 20);
            if (adapter.enabled) {
                listView.getRefreshableView().removeFooterView(footerView);
            }
            adapter.setTopics(posts);
        }
    }

    final void requestPosts(final int startId) {
        MainThreadNotifier.loadUserList(this, accountId, startId);
    }

    /**
     * Fills the pull header's last-updated label from the time recorded in
     * getMessageFromTopicServer; 0 means nothing was recorded and clears the label.
     */
    final void updateLastUpdated() {
        long lastHisTime = DiffTimeManager.getInstance(this).getDiffTime(accountId);
        if (lastHisTime != 0) {
            String lastTime = TimeFormatter.format(lastHisTime);
            listView.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.recently_update) + " " + lastTime);
        } else {
            listView.getLoadingLayoutProxy().setLastUpdatedLabel("");
        }

    }

    /**
     * VIP layout: profile text, verified avatar and reply and topic counts, with no post list or
     * pager.
     */
    private void initVipView() {

        setContentView(R.layout.lizhi_activity_vip_info);

        backButton = (ImageButton) findViewById(R.id.vip_btn_back);
        backButton.setVisibility(View.VISIBLE);

        nicknameTextView = (TextView) findViewById(R.id.vip_nickname_textview);
        nicknameTextView.setText(account.getNickname());

        introTextView = (TextView) findViewById(R.id.vip_intro_textview);
        introTextView.setText(account.getIntro());

        identificationTextView = (TextView) findViewById(R.id.vip_value_identification_textview);
        // The eight leading spaces indent the identification text.
        identificationTextView.setText("        " + account.getIdentification());

        praiseTextView = (TextView) findViewById(R.id.vip_praise_textview);
        String count = "获得赞同数" + account.getPraiseNum();
        praiseTextView.setText(count);


        signatureTextView = (TextView) findViewById(R.id.vip_signature_textview);
        signatureTextView.setText(account.getSignature());

        avatarLayout = (ComboAvatarLayout) findViewById(R.id.vip_photo_layout);
        avatarLayout.setOnClickListener(new OthersAvatarTapListener(this));
        String finalUrl = FileUtil.getAvatarUrl(account.getId());
        if (account.getSex() == null || 1 == account.getSex()) {
            imageLoader.displayImage(finalUrl, avatarLayout.getPhotoImageView(), new DisplayOptions(DisplayOptions.ImageType.AVATAR_FEMALE).getOptions());
        } else {
            imageLoader.displayImage(finalUrl, avatarLayout.getPhotoImageView(), new DisplayOptions(DisplayOptions.ImageType.AVATAR_MALE).getOptions());
        }

        // The verified badge is shown for every account that reaches this layout.
        avatarLayout.showVerifiedBadge();

        backgroundImage = (ImageView) findViewById(R.id.vip_img_user_bg);

        feedbackView = (ComboSettingItemView) findViewById(R.id.vip_feedback_view);
        // Both rows use the text-value item layout, with a fixed title and the account's count
        // turned into text as the value.
        feedbackView.setLayoutType(ComboSettingItemView.ItemLayout.TEXTVIEW);
        feedbackView.setTitle("回帖");
        feedbackView.setValue(account.getCommentNum() + "");
        feedbackView.setOnClickListener(new VipCommentClickListener(this));

        topicView = (ComboSettingItemView) findViewById(R.id.vip_topic_view);
        topicView.setLayoutType(ComboSettingItemView.ItemLayout.TEXTVIEW);
        topicView.setTitle("发帖");
        topicView.setValue(account.getTopicNum() + "");
        topicView.setOnClickListener(new VipTopicClickListener(this));


    }

    /**
     * Used only with the VIP layout; the profile layout binds its back button in bindListeners.
     */
    private void bindBackButton() {
        backButton.setOnClickListener(new CloseClickListener(this));
    }

}
