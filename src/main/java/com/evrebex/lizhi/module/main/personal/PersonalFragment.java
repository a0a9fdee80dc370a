/*
 * Shows the logged-in user's profile header above a two-page pager: posts on page 0 and favourites
 * on page 1. onResume registers this fragment on the EventBus for AccountApi and DetailLoader
 * results and then calls reloadAll. reloadAll repaints the header from the stored account, refills
 * favourites from local storage and asks the server for posts and account data. Replies land in
 * getMessageFromAccountServer and getMessageFromMessageServer, which redraw the lists from local
 * managers, record refresh times under tags "3" and "4" and pass the list to scheduleRefresh.
 * onPause unregisters, so replies arriving while paused are not delivered here.
 */
package com.evrebex.lizhi.module.main.personal;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.adapter.ImagePagerAdapter;
import com.evrebex.lizhi.adapter.MessageAdapter;
import com.evrebex.lizhi.adapter.PersonalAdapter;
import com.evrebex.lizhi.customview.CameraAvatarDialog;
import com.evrebex.lizhi.customview.ComboAvatarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evrebex.lizhi.dao.FavorCourse;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.Message2;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.DiffTimeManager;
import com.evrebex.lizhi.dao.manager.FavorCourseManager;
import com.evrebex.lizhi.dao.manager.MessageManager;
import com.evrebex.lizhi.request.AccountApi;
import com.evrebex.lizhi.request.DetailLoader;
import com.evrebex.lizhi.request.ImageUploader;
import com.evrebex.lizhi.util.BitmapUtils;
import com.evrebex.lizhi.util.DisplayOptions;
import com.evrebex.lizhi.util.FileUtil;
import com.evrebex.lizhi.util.LevelHelper;
import com.evrebex.lizhi.util.TimeFormatter;
import com.evrebex.lizhi.util.ToastUtil;
import com.evrebex.lizhi.customview.UnderlinePageIndicator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * personal fragment, display current user's profile, favorites and posts.
 */
public class PersonalFragment extends Fragment implements ViewPager.OnPageChangeListener {

    private ImageButton editProfileButton;
    private ComboAvatarLayout avatarLayout;
    private ImageView backgroundImage;
    private TextView nicknameView;
    private TextView levelView;
    private ViewGroup medalLayout;

    PullToRefreshListView favorList;
    PullToRefreshListView postList;
    ViewPager contentPager;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private RadioButton tab1Button;
    private RadioButton tab3Button;
    private ArrayList<View> pageViews;
    private PersonalAdapter favorAdapter;
    MessageAdapter postAdapter;

    /**
     * Replaced rather than changed in place by refreshFavorList, which hands each new list to the
     * adapter through setItems.
     */
    List<FavorCourse> favorItems;
    /**
     * Starts empty so the post adapter built in bindViews has a list before any server reply;
     * refreshPostList later swaps in the stored messages.
     */
    List<Message2> postItems = new ArrayList<Message2>();

    /**
     * Null until refreshUserInfo finds a stored account; loadFavorites, loadPosts and cacheUser do
     * nothing while it is null.
     */
    LessonDetail currentUser;

    CameraAvatarDialog backgroundDialog;

    private ImageUploader backgroundUploader;
    /**
     * Read by setBackgroundFromPending; nothing in this class assigns it, so it only holds a value
     * once set from elsewhere in the package.
     */
    String backgroundCameraPath;
    boolean favorFirstScroll;
    boolean msgCenterFirstScroll;

    /**
     * Built together with the field, so it already exists when bindViews attaches this one
     * instance to both tab buttons.
     */
    CompoundButton.OnCheckedChangeListener tabCheckedListener = new PersonalTabCheckedListener(this);

    /**
     * init the fragment's view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initialize fragment's view
        View fragmentView = inflater.inflate(R.layout.lizhi_fragment_personal, container, false);
        // bindViews must run before bindListeners, which dereferences avatarLayout, favorList and
        // postList assigned there.
        bindViews(fragmentView);
        bindListeners();
        return fragmentView;
    }

    /**
     * register server events and reload user data.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Both flags go back to true on every resume, but not when the fragment is only shown
        // again through onHiddenChanged.
        favorFirstScroll = true;
        msgCenterFirstScroll = true;

        MobclickAgent.onPageStart("PersonalFragment");

        // register server result events
        EventBus.getDefault().register(this, "getMessageFromAccountServer", AccountApi.class);
        // Each handler is registered by its method name for one event class; renaming
        // getMessageFromAccountServer or getMessageFromMessageServer without changing these
        // strings stops delivery to it.
        EventBus.getDefault().register(this, "getMessageFromMessageServer", DetailLoader.class);

        // Called after registration, so replies to the requests it sends can reach the handlers.
        reloadAll();
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("PersonalFragment");

        // unregister event bus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show do not pass through onResume. A hidden fragment stays resumed and
        // registered, so showing it only reloads and restarts analytics; the scroll flags are not
        // reset here.
        if (hidden) {
            MobclickAgent.onPageEnd("PersonalFragment");
        } else {
            reloadAll();
            MobclickAgent.onPageStart("PersonalFragment");
        }
    }

    /**
     * find all views in this fragment
     *
     * @param view fragment own view
     */
    private void bindViews(View view) {

        editProfileButton = (ImageButton) view.findViewById(R.id.personal_btn_edit_profile);
        editProfileButton.setOnClickListener(new OpenEditListener(this));

        avatarLayout = (ComboAvatarLayout) view.findViewById(R.id.personal_photo_layout);
        backgroundImage = (ImageView) view.findViewById(R.id.personal_img_user_bg);
        backgroundImage.setOnClickListener(new BackgroundPickClickListener(this));

        nicknameView = (TextView) view.findViewById(R.id.personal_nickname_textview);
        levelView = (TextView) view.findViewById(R.id.personal_level_tectview);
        medalLayout = (ViewGroup) view.findViewById(R.id.personal_medal_layout);

        // tab radio buttons
        tab1Button = (RadioButton) view.findViewById(R.id.personal_tab_button1);
        tab1Button.setOnCheckedChangeListener(tabCheckedListener);
        tab3Button = (RadioButton) view.findViewById(R.id.personal_tab_button3);
        tab3Button.setOnCheckedChangeListener(tabCheckedListener);

        contentPager = (ViewPager) view.findViewById(R.id.personal_content_viewpager);
        getActivity().getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // favor items view page
        View favorPage = inflater.inflate(R.layout.lizhi_fragment_viewpager, null);
        LinearLayout viewPageLayout1 = (LinearLayout) favorPage.findViewById(R.id.viewpager_content_root);
        viewPageLayout1.setOnTouchListener(new TouchConsumeListener(PersonalFragment.this));

        favorList = (PullToRefreshListView) favorPage.findViewById(R.id.viewpager_content_listview);
        // A plain white selector replaces the list's default pressed highlight.
        favorList.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));

        // Favourites are filled from local storage in the manager's descending order, so the page
        // has content before any server reply.
        favorItems = FavorCourseManager.getInstance(getActivity()).getAllDesc();
        favorAdapter = new PersonalAdapter(getActivity(), favorItems);

        View emptyView = inflater.inflate(R.layout.empty_view, null);
        ImageView emptyImageView = (ImageView) emptyView.findViewById(R.id.empty_image);
        emptyImageView.setImageResource(R.drawable.empty_my_favor);
        // The empty view with the favourites image shows whenever the adapter has no rows.
        favorList.setEmptyView(emptyView);
        favorList.setAdapter(favorAdapter);

        // post items view page
        View postPage = inflater.inflate(R.layout.lizhi_fragment_viewpager, null);
        LinearLayout viewPageLayout2 = (LinearLayout) postPage.findViewById(R.id.viewpager_content_root);
        viewPageLayout2.setOnTouchListener(new TouchConsumeListenerTwo(PersonalFragment.this));

        postList = (PullToRefreshListView) postPage.findViewById(R.id.viewpager_content_listview);
        postList.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));

        new LoadCourseTask(this).execute();

        postAdapter = new MessageAdapter(getActivity(), postItems);
        postList.setAdapter(postAdapter);

        // generate view pager
        pageViews = new ArrayList<View>();
        // This order sets the page indices: posts are page 0 and favorites page 1, as onPageSelected,
        // tab3Button and tab1Button assume.
        pageViews.add(postPage);
        pageViews.add(favorPage);

        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(pageViews);
        contentPager.setAdapter(imagePagerAdapter);

        // bind page tab to view pager
        UnderlinePageIndicator titlIndicator = (UnderlinePageIndicator) view.findViewById(R.id.personal_indicator);
        // The indicator follows the pager, and this fragment receives page changes through the
        // indicator's listener set below, not directly from the pager.
        titlIndicator.setViewPager(contentPager);
        titlIndicator.setFades(false);
        titlIndicator.setSelectedColor(getActivity().getResources().getColor(R.color.personal_selected));
        titlIndicator.setItemHorizontalPadding((int) getResources().getDimension(R.dimen.personal_indicator_horizontal_padding));
        titlIndicator.setOnPageChangeListener(this);
    }

    private void bindListeners() {
        avatarLayout.setOnClickListener(new GenderAvatarClickListener(this));
        favorList.setOnItemClickListener(new CourseItemClickListener(this));
        postList.setOnItemClickListener(new PersonalListItemClickListener(this));
        favorList.setOnRefreshListener(new PersonalPullDownRetryListener(this));
        favorList.setOnScrollListener(new FavorScrollListener(this));
        favorList.setOnPullEventListener(new FavorPullUpListener(this));
        postList.setOnRefreshListener(new PersonalPullDownListener(this));
        postList.setOnScrollListener(new MsgCenterScrollListener(this));
        postList.setOnPullEventListener(new MsgCenterPullUpListener(this));
    }

    /**
     * Repaints the header from the stored account; when none is stored, nothing is touched and the
     * old values stay on screen.
     */
    private void refreshUserInfo() {
        // load current user information
        currentUser = AccountManager.getInstance(getActivity()).getAccount();
        if (currentUser != null) {
            // set user photo
            if (currentUser.getAvatar() != null) {
                // A non-null avatar always wins. Only without one does sex choose a built-in
                // photo: any non-null value other than 1 gives the male photo, while 1 or null
                // gives the female one. For example, sex 0 gives photo_male, sex 2 gives
                // photo_male and null gives photo_female.
                String photoPath = FileUtil.getAvatarUrl(currentUser.getAvatar());
                imageLoader.displayImage(photoPath, avatarLayout.getPhotoImageView(),
                        new DisplayOptions(DisplayOptions.ImageType.AVATAR_FEMALE).getOptions());
            } else if (currentUser.getSex() != null && 1 != currentUser.getSex()) {
                // male photo
                avatarLayout.getPhotoImageView().setImageResource(R.drawable.photo_male);
            } else {
                // female photo, also the default
                avatarLayout.getPhotoImageView().setImageResource(R.drawable.photo_female);
            }

            // toggle the avatar badge
            if (1 == currentUser.getVip()) {
                // Only vip 1 shows the badge; every other value hides it, so a badge from an
                // earlier account is cleared.
                avatarLayout.showVerifiedBadge();
            } else {
                avatarLayout.hideVerifiedBadge();
            }

            // set background image
            if (currentUser.getBackground() != null) {
                String bgUrl = FileUtil.getBackgroundUrl(currentUser.getBackground());
                imageLoader.displayImage(bgUrl, backgroundImage, new DisplayOptions(DisplayOptions.ImageType.USER_BG).getOptions());
            } else {
                // Without a background, this fixed drawable resource is loaded instead.
                imageLoader.displayImage("drawable://" + R.drawable.personal_default_bg, backgroundImage,
                        new DisplayOptions(DisplayOptions.ImageType.USER_BG).getOptions());
            }

            // set nickname
            nicknameView.setText(currentUser.getNickname());

            // set level
            String score = getResources().getString(R.string.score);
            String level = getResources().getString(R.string.level);
            // set default value
            if (null == currentUser.getScore()) {
                // Defaulting to 0 keeps the label from printing null and gives getLevelName a
                // number to work on.
                currentUser.setScore(0);
            }
            // The label is the score string, the score, two spaces, the level string and the level
            // name; for example, score 0 followed by the name LevelHelper returns for 0.
            levelView.setText(score + currentUser.getScore() + "  "
                    + level + new LevelHelper(getActivity()).getLevelName(currentUser.getScore()));

            // set medals
            if (null != currentUser.getMedalsUrl()) {
                showMedals(currentUser.getMedalsUrl());
            } else {
                // With no medals, images left from an earlier refresh are removed so none stay on
                // screen.
                medalLayout.removeAllViews();
            }
        }
    }

    // show medals under user avatar
    private void showMedals(String medals) {
        // Medals are semicolon-separated relative paths; for example, "a.png;b.png;" yields two
        // images, because String.split drops trailing empty strings.
        String medalArray[] = medals.split(";");

        if (medalArray == null || medalArray.length == 0) {
            return;
        }

        // Cleared before adding so repeated refreshes do not stack duplicate medal images.
        medalLayout.removeAllViews();

        for (int i = 0; i < medalArray.length; i++) {
            ImageView medalImage = new ImageView(getActivity());
            Resources resources = getResources();
            // Each medal is a square medal_diameter wide, with medal_margin_horizontal on both the
            // left and the right.
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams((int) resources.getDimension(R.dimen.medal_diameter),
                    (int) resources.getDimension(R.dimen.medal_diameter));
            mLayoutParams.setMargins((int) resources.getDimension(R.dimen.medal_margin_horizontal), 0,
                    (int) resources.getDimension(R.dimen.medal_margin_horizontal), 0);
            medalImage.setLayoutParams(mLayoutParams);
            // No separator is inserted, so the stored path is appended to serverAddress exactly as
            // it stands.
            String medalUrl = LiZhiApplication.getInstance().serverAddress + medalArray[i];
            imageLoader.displayImage(medalUrl, medalImage, new DisplayOptions(DisplayOptions.ImageType.MEDAL).getOptions());
            medalLayout.addView(medalImage);
        }
    }

    // ViewPager page change callbacks

    @Override
    public void onPageScrollStateChanged(int state) {// not used
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {// not used
    }

    @Override
    public void onPageSelected(int page) {
        // Page indices follow the order pageViews was filled: 0 is posts and any other index is
        // favourites. A request goes out only when refreshIfDue returns true for that page's tag.
        if (page == 0) {// post list
            tab3Button.setChecked(true);
            // reload posts if due
            if (DiffTimeManager.getInstance(getActivity()).refreshIfDue("4")) {
                loadPosts();
            }
        } else {// favor list
            tab1Button.setChecked(true);
            // reload favorites if due
            if (DiffTimeManager.getInstance(getActivity()).refreshIfDue("3")) {
                loadFavorites();
            }
        }
    }

    /**
     * Tries the URI's path as a file first; if no file exists there, BitmapUtils resolves the URI
     * instead. Returns false when no path is found or applyBackground rejects the image as too
     * large, and true otherwise.
     */
    public boolean setBackgroundFromUri(Uri uri) {
        String path = uri.getPath();
        if (!new File(path).exists()) {
            path = BitmapUtils.getPathFromUri(getActivity(), uri);
        }
        if (path != null) {
            return applyBackground(path);
        }
        return false;
    }

    /**
     * Uses the stored camera path; returns false without doing anything when none is set.
     */
    public boolean setBackgroundFromPending() {
        if (backgroundCameraPath != null) {
            return applyBackground(backgroundCameraPath);
        }
        return false;
    }

    /**
     * Returns true both when an upload starts and when the file can't be decoded, with a toast in
     * that case. It returns false only when isImageTooLarge rejects the path, a check made after
     * decoding and against the original file.
     */
    private boolean applyBackground(String path) {
        Bitmap bmp = BitmapUtils.loadScaledBitmap(getActivity(), path, "background");
        if (bmp == null) {
            ToastUtil.show(getActivity(), "图片已不存在，请您换一张图片");
        } else {
            if (LiZhiApplication.getInstance().isImageTooLarge(path))
                return false;

            // save bitmap to file and upload it
            String localPath = BitmapUtils.saveToNewFile(bmp);
            // Needs currentUser to be set, because its id names the upload target.
            String bgUrl = FileUtil.getBackgroundUrl(currentUser.getId());
            // Kept in a field so cancelBackgroundUpload can stop it; a later upload replaces this
            // reference, so only the latest uploader can be cancelled.
            backgroundUploader = new ImageUploader(getActivity());
            backgroundUploader.uploadFile(bgUrl, new File(localPath));
        }
        return true;
    }

    // event bus handlers

    // posts loaded from the message server
    public void getMessageFromMessageServer(final DetailLoader detailLoader) {
        // Only position 1 is handled here, and every other position is ignored. Type 200 redraws
        // the list from local storage; any other type skips the redraw but still records the time
        // and passes postList to scheduleRefresh.
        if (1 == detailLoader.position) {// post tab page
            if (200 == detailLoader.type) {
                refreshPostList();
            }
            // update last update time
            DiffTimeManager.getInstance(getActivity()).recordTime("4");
            LiZhiApplication.getInstance().scheduleRefresh(postList);
        }
    }

    /**
     * handle favorites and account info results from the account server
     */
    public void getMessageFromAccountServer(final AccountApi accountApi) {
        // Kind 0 redraws favourites and kind 3 repaints the header; other kinds are ignored. Code
        // 404 empties stored favourites before the redraw, so the empty view shows. Code 0 shows a
        // server toast but still redraws from what is stored, and every kind 0 reply records tag
        // "3".
        if (0 == accountApi.kind) {
            if (404 == accountApi.code) {
                FavorCourseManager.getInstance(getActivity()).clearAll();
            } else if (accountApi.code == 0) {
                ToastUtil.show(getActivity(), getResources().getString(R.string.server_null));
            }
            refreshFavorList();
            DiffTimeManager.getInstance(getActivity()).recordTime("3");
            LiZhiApplication.getInstance().scheduleRefresh(favorList);
        } else if (3 == accountApi.kind) {
            // The header is rebuilt from AccountManager, not from the event itself.
            refreshUserInfo();
        }
    }

    private void refreshFavorList() {
        // The field and the adapter both receive the new list object.
        favorItems = FavorCourseManager.getInstance(getActivity()).getAllDesc();
        favorAdapter.setItems(favorItems);
    }

    /**
     * Like refreshFavorList: the field and the adapter both receive the list newly read from
     * MessageManager.
     */
    private void refreshPostList() {
        postItems = MessageManager.getInstance(getActivity()).getAllDesc();
        postAdapter.setMessages(postItems);
    }

    /**
     * The parameter shadows the favorList field, so whichever list is passed gets the label. A
     * diff of exactly 0 clears the label; any other value is formatted by TimeFormatter and placed
     * after the recently_update text.
     */
    final void updateLastUpdatedLabel(PullToRefreshListView favorList, String tag) {
        long diffTime = DiffTimeManager.getInstance(getActivity()).getDiffTime(tag);
        if (diffTime != 0) {
            String timeString = TimeFormatter.format(diffTime);
            favorList.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.recently_update) + " " + timeString);
        } else {
            favorList.getLoadingLayoutProxy().setLastUpdatedLabel("");
        }
    }

    /**
     * reload my favor list from web
     */
    final void loadFavorites() {
        // Does nothing while currentUser is null; the request is sent through
        // AccountApi.fetchComments with the user's id.
        if (currentUser != null) {
            AccountApi.fetchComments(getActivity(), currentUser.getId());
        }
    }

    /*
    load the topics that current user posted.
     */
    final void loadPosts() {
        // Does nothing while currentUser is null; the request asks DetailLoader for the current
        // user's id.
        if (currentUser != null) {
            DetailLoader.loadDetail(getActivity(), currentUser.getId());
        }
    }

    /*
    request the current user's account data from the server
     */
    private void cacheUser() {
        if (currentUser != null) {
            // Passes the whole account object rather than only its id.
            AccountApi.fetchUser(getActivity(), currentUser);
        }
    }

    /**
     * refreshUserInfo runs first because loadPosts and cacheUser read the currentUser it assigns;
     * nothing happens at all when no account is stored.
     */
    private void reloadAll() {
        // reload everything only when logged in
        if (AccountManager.getInstance(getActivity()).hasAccount()) {
            refreshUserInfo();
            refreshFavorList();
            loadPosts();
            cacheUser();
        }
    }

    /**
     * cancel upload of current background image
     */
    public void cancelBackgroundUpload() {
        // Does nothing if no upload was ever started; only the most recent uploader is cancelled.
        if (backgroundUploader != null) {
            backgroundUploader.cancel();
        }
    }
}
