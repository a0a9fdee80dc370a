/*
 * Shows one topic, given in the intent as topicId, with its pictures, author details and a paged
 * comment list. Topic and comments are read from TopicManager and CommentManager. fetchComments
 * sends a comment request and a MainThreadNotifier request, and their replies reach
 * getMessageFromCommentServer and getMessageFromTopicServer, which re-read the stores and rebind
 * the views. Both handlers are registered in onResume and removed in onPause, so replies that
 * arrive while paused go unhandled; onResume then refreshes the count labels from the in-memory
 * topic. onCreate must run initData before initViews, since the header's pictures depend on the
 * topic, and bindTopicInfo runs only when a topic was found.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.umeng.analytics.MobclickAgent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.NoTitleFragmentActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.adapter.CommentAdapter;
import com.evrebex.lizhi.customview.ComboAvatarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.dao.CommentInfo;
import com.evrebex.lizhi.dao.Region;
import com.evrebex.lizhi.dao.manager.CommentManager;
import com.evrebex.lizhi.dao.manager.DiffTimeManager;
import com.evrebex.lizhi.dao.manager.PraiseManager;
import com.evrebex.lizhi.dao.manager.RegionManager;
import com.evrebex.lizhi.dao.manager.TopicManager;
import com.evrebex.lizhi.request.ApiRequests;
import com.evrebex.lizhi.request.MainThreadNotifier;
import com.evrebex.lizhi.util.DisplayOptions;
import com.evrebex.lizhi.util.FileUtil;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.TimeFormatter;
import com.evrebex.lizhi.util.ToastUtil;
import com.evrebex.lizhi.util.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PostActivity extends NoTitleFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counted once per creation, not on each resume.
        MobclickAgent.onEvent(PostActivity.this,"post_read");
        setContentView(R.layout.lizhiba_post_activity);
        initData();
        initViews();
        // With no topic found, the header keeps its inflated defaults until
        // getMessageFromTopicServer finds one.
        if (topic != null)
            bindTopicInfo();
        bindListeners();
        // Runs after bindListeners, so the list's listeners are in place before the first fetch.
        startInitialLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume re-adds both handlers after the previous pause removed them.
        EventBus.getDefault().register(this,
                "getMessageFromCommentServer", ApiRequests.class);
        EventBus.getDefault().register(this,
                "getMessageFromTopicServer", MainThreadNotifier.class);
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("PostActivity");
        // Brings the count labels in line with the in-memory topic, which decrementCommentCount
        // may have changed.
        updateCounts();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes both handlers registered in onResume.
        EventBus.getDefault().unregister(this);
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("PostActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {

        topicId = getIntent().getStringExtra("topicId");

        if (topicId != null){
            // Sent before topic and comments are read, while comments is still the empty initial
            // list, so this request starts at 0.
            refreshComments();
            topic = TopicManager.getInstance(this).findVisibleTopic(topicId);
            comments = CommentManager.getInstance(this).queryByParentId(topicId, 0);
        }


        // Built even without a topicId, over the empty initial list, so the list view always gets
        // an adapter.
        adapter = new CommentAdapter(this, comments, 1);
    }

    private void initViews() {
        backImage = ((ImageView) findViewById(R.id.top_back_img));
        titleText = ((TextView) findViewById(R.id.top_title_txt));
        titleText.setText("帖子详情");
        deleteLayout = (TextView) findViewById(R.id.lizhiba_post_comment_delete_layout);

        listView = ((PullToRefreshListView) findViewById(R.id.lizhiba_post_comment_lv));
        listView.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));

        // header view
        headerView = getLayoutInflater().inflate(R.layout.lizhiba_post_comment_lv_header, null);

        // A null or empty picture id shows no pictures at all.
        if (topic != null && topic.getPictureId() != null && !"".equals(topic.getPictureId())) {

            // Several picture ids are stored in one string joined by ';'.
            String[] coverPaths = topic.getPictureId().split(";");
            // a single picture is scaled by its aspect ratio, several go into a grid
            if (coverPaths.length == 1 && topic.getAspectRatio() != null){
                pictureLayout = (LinearLayout) headerView
                        .findViewById(R.id.lizhiba_post_picture_layout);
                pictureLayout.setVisibility(View.VISIBLE);

                double ratio = topic.getAspectRatio();
                float diameter = getResources().getDimension(R.dimen.write_img_diameter_big);
                double width = 0,height = 0 ;

                // Example with a 300-pixel diameter: ratio 1.5 gives 300 by 200, ratio 0.5 gives
                // 150 by 300, so for positive ratios the longer side equals the diameter.
                if (ratio > 1){
                    width = diameter;
                    height = diameter / ratio;
                }else {
                    width = diameter * ratio;
                    height = diameter;
                }

                ImageView imageView = new ImageView(this);

                imageView.setLayoutParams(new LinearLayout.LayoutParams((int) width, (int) height));

                // The smaller side, 200 in the 1.5 example, is the size requested from
                // getResizedUrl.
                String imagePath = FileUtil.getResizedUrl(coverPaths[0], (int)Math.min(width, height));
                ImageLoader.getInstance().displayImage(imagePath, imageView,
                        new DisplayOptions(DisplayOptions.ImageType.GALLERY).getOptions());

                // Clears any earlier children so only this one image remains.
                pictureLayout.removeAllViews();
                pictureLayout.addView(imageView);

            }else {
                // Also reached by a single picture with no aspect ratio; PostImageAdapter then
                // draws that one picture at the big diameter.
                pictureGridView = (GridView) headerView
                        .findViewById(R.id.lizhiba_post_picture_gridview);
                ViewUtils.setGridLayout(getResources(), pictureGridView, topic.getPictureId().split(";").length);

                pictureGridView.setAdapter(new PostImageAdapter(this, topic));
                pictureGridView.setVisibility(View.VISIBLE);
            }
        }

        // The topic header is added before the empty-notice header, so the notice sits below the
        // post and above any comments.
        listView.getRefreshableView().addHeaderView(headerView);

        // footer
        footerView = getLayoutInflater().inflate(R.layout.listview_footer_load_more, null);

        nameText = (TextView) headerView.findViewById(R.id.lizhiba_post_txt_name);
        avatarLayout = (ComboAvatarLayout) headerView.findViewById(R.id.lizhiba_post_avatar);
        genderImage = (ImageView) headerView.findViewById(R.id.lizhiba_post_img_gender);
        avatarLayout.setOnClickListener(new PostAuthorClickListener(this));
        schoolText = (TextView) headerView.findViewById(R.id.lizhiba_post_txt_school);
        topicTitleText = (TextView) headerView.findViewById(R.id.lizhiba_post_txt_title);
        introText = (TextView) headerView.findViewById(R.id.lizhiba_post_txt_intro);
        timeText = (TextView) headerView.findViewById(R.id.lizhiba_post_txt_time);
        likeText = (TextView)headerView.findViewById(R.id.lizhiba_post_txt_like);
        commentText = (TextView)headerView.findViewById(R.id.lizhiba_post_txt_comment);

        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        emptyContainer = (ViewGroup) emptyView.findViewById(R.id.empty_container);
        emptyImage = (ImageView)emptyView.findViewById(R.id.empty_image);
        // Starts hidden; updateEmptyState shows it once a reply finds no comments.
        emptyImage.setVisibility(View.GONE);
        emptyImage.setImageResource(R.drawable.empty_comment);
        emptyImage.setPadding(0, (int)getResources().getDimension(R.dimen.global_empty_view_padding_top_low),
                0, (int)getResources().getDimension(R.dimen.global_empty_view_padding_top_low));
        // The empty notice is a second header rather than the list's empty view, and
        // updateEmptyState drives its visibility.
        listView.getRefreshableView().addHeaderView(emptyView);

        listView.getRefreshableView().setHeaderDividersEnabled(false);
        listView.setAdapter(adapter);
    }

    private void bindTopicInfo() {

        // An enable of 0 shows the delete notice and leaves all header fields unbound.
        if (topic.getEnable() == 0) {
            deleteLayout.setVisibility(View.VISIBLE);

        } else {
            nameText.setText(topic.getAccountName());
            String avatarId = FileUtil.getAvatarUrl(topic.getAccountId());
            // Sex 0 picks the male placeholder here and the male icon below; any other value
            // counts as female.
            if (topic.getSex() == 0) {
                imageLoader.displayImage(avatarId, avatarLayout.getPhotoImageView(),
                        new DisplayOptions(DisplayOptions.ImageType.AVATAR_MALE).getOptions());
            } else {
                imageLoader.displayImage(avatarId, avatarLayout.getPhotoImageView(),
                        new DisplayOptions(DisplayOptions.ImageType.AVATAR_FEMALE).getOptions());
            }
            // Only vip 1 shows the badge; every other value hides it and resets the name color,
            // which matters when the header is rebound.
            if (1 == topic.getVip()) {
                avatarLayout.showVerifiedBadge();
                nameText.setTextColor(getResources().getColor(R.color.global_vip_name_color));
            } else {
                avatarLayout.hideVerifiedBadge();
                nameText.setTextColor(getResources().getColor(R.color.lizhiba_black));
            }
            if (topic.getSex() == 0) {
                genderImage.setImageResource(R.drawable.icn_male);
            } else {
                genderImage.setImageResource(R.drawable.icn_female);
            }
            if (topic.getSchool() != null){
                schoolText.setText(topic.getSchool());
            }
            topicTitleText.setText(topic.getTitle());
            if (topic.getTitle() == null || topic.getTitle().equals("")){
                topicTitleText.setVisibility(View.GONE);
            }

            introText.setText(topic.getContent());
            // A null create time shows a fixed label instead of a formatted time.
            if (topic.getCreateTime() == null) {
                timeText.setText("刚刚");
            } else {
                String timeLabel = TimeFormatter.format(topic.getCreateTime());
                timeText.setText(timeLabel);
            }

            // The like and comment counts each show "0" when null.
            if (topic.getPraiseCount() != null) {
                likeText.setText(topic.getPraiseCount().toString());
            } else {
                likeText.setText("0");
            }

            // The icon follows whether PraiseManager holds a praise for this topicId.
            if (PraiseManager.getInstance(this).hasPraise(topicId)) {
                likeText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icn_liked_big), null, null, null);
            } else {
                likeText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icn_like_big_selector), null, null, null);
            }

            if (topic.getCommentCount() == null) {
                commentText.setText("0");
            } else {
                commentText.setText(topic.getCommentCount().toString());
            }
        }
    }

    private void bindListeners() {
        backImage.setOnClickListener(new PostBackClickListener(this));
        likeText.setOnClickListener(new PostLikeClickListener(this));
        commentText.setOnClickListener(new PostReplyClickListener(this));
        listView.setOnRefreshListener(new PostRefreshListener(this));
        listView.setOnScrollListener(new PostLoadMoreListener(this));
        listView.setOnPullEventListener(new PostPullEventListener(this));

        // At most one of the two picture views is set, and only when the topic has pictures, so
        // each listener is attached only when its view exists.
        if (pictureGridView != null){
            pictureGridView.setOnItemClickListener(new PostImageItemClickListener(this));
        }

        if (pictureLayout != null){
            pictureLayout.setOnClickListener(new PostImageClickListener(this));
        }

        // The whole topic header responds to long clicks.
        headerView.setOnLongClickListener(new PostLongClickListener(this));

        adapter.setLongClickListener(new CommentItemLongClickListener(this));
        adapter.setPictureClickListener(new ImageBrowseListener(this));
    }

    // 刷新评论
    public void refreshComments() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Offline, nothing is sent and the list keeps the stored comments.
            fetchComments(comments.size());
        }
    }

    /**
     * Handles every comment reply. notifier.index is the requestId of that page. A status of 0
     * shows a toast, and the comments are still reloaded from the local store.
     */
    public void getMessageFromCommentServer(ApiRequests notifier) {
        int requestId = notifier.index;
        LiZhiApplication.getInstance().scheduleRefresh(listView);

        if (notifier.status == 0){
            ToastUtil.show(this, getResources().getString(R.string.server_null));
        }

        loadComments(requestId);
        // Recorded for topicId on every reply, and read back by updateRefreshTime.
        DiffTimeManager.getInstance(this).recordTime(topicId);
        // Must follow loadComments, because it tests the new comments list.
        updateEmptyState();

        // Example: index 20 with 33 comments gives 33 < 40, so the adapter is enabled and the
        // footer removed; 40 comments keeps the footer.
        if (comments.size() != 0) {
            // fewer than a full page of 20 means everything is loaded
            adapter.enabled = (comments.size() < requestId + 20);

            if (adapter.enabled) {
                listView.getRefreshableView().removeFooterView(footerView);
            }

        } else {
            listView.getRefreshableView().removeFooterView(footerView);
        }
    }

    public void getMessageFromTopicServer(MainThreadNotifier notifier) {
        // Only kind 3 is handled; every other MainThreadNotifier event is ignored.
        if (3 == notifier.kind) {
            topic = TopicManager.getInstance(this).findVisibleTopic(topicId);

            if (topic != null) {
                bindTopicInfo();
            } else {
                // A topic that is no longer found shows the delete notice, as an enable of 0 does
                // in bindTopicInfo.
                deleteLayout.setVisibility(View.VISIBLE);
            }
        }
    }



    private void loadComments(int requestId) {
        // Replaces comments; updateEmptyState and the footer check read this new list, so they
        // must run afterwards.
        comments = CommentManager.getInstance(this)
                .queryByParentId(topicId, requestId);
        adapter.setComments(comments);
    }

    final void updateRefreshTime() {
        // Keyed by topicId; 0 means no time recorded and clears the label.
        long lastRefreshTime = DiffTimeManager.getInstance(this).getDiffTime(topicId);

        if (lastRefreshTime != 0){
            String timeLabel = TimeFormatter.format(lastRefreshTime);
            listView.getLoadingLayoutProxy()
                    .setLastUpdatedLabel(getString(R.string.recently_update) + " " + timeLabel);
        } else {
            listView.getLoadingLayoutProxy().setLastUpdatedLabel("");
        }
    }

    final void updateEmptyState() {

        // Clearing the container first also removes the loading view that startInitialLoad may
        // have added, leaving only the image.
        emptyContainer.removeAllViews();
        emptyContainer.addView(emptyImage);

        if (comments.size() == 0) {
            emptyImage.setVisibility(View.VISIBLE);
            // Footer dividers are turned off only while there are no comments.
            listView.getRefreshableView().setFooterDividersEnabled(false);
        } else {
            emptyImage.setVisibility(View.GONE);
            listView.getRefreshableView().setFooterDividersEnabled(true);
        }
    }

    TextView likeText;
    private TextView commentText;
    private TextView nameText;
    private TextView schoolText;
    private TextView topicTitleText;
    private TextView introText;
    private ImageView genderImage;
    private TextView timeText;
    private ImageView emptyImage;
    private ViewGroup emptyContainer;

    private GridView pictureGridView;
    private LinearLayout pictureLayout;
    private ImageView backImage;
    private TextView titleText;
    private ComboAvatarLayout avatarLayout;

    private View headerView;
    private View emptyView;
    private View footerView;
    private TextView deleteLayout;

    Course topic;
    CommentAdapter adapter;
    String topicId;

    PullToRefreshListView listView;

    List<CommentInfo> comments = new ArrayList<CommentInfo>();
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public final static int REQUEST_CODE = 0;

    private void startInitialLoad() {
        if (topic != null) {
            // A fetch happens when DiffTimeManager reports a refresh is due or nothing is cached;
            // otherwise the cached comments are shown with no request.
            if (DiffTimeManager.getInstance(this).refreshIfDue(topicId) || comments.size() == 0) {
                // With cached comments the load-more footer shows the fetch; with none, a loading
                // view fills the empty area until updateEmptyState clears it.
                if (comments.size() != 0) {
                    listView.getRefreshableView().addFooterView(footerView);
                } else {
                    emptyContainer.addView(ViewUtils.createLoadingView(getLayoutInflater(), R.string.loading));
                }
                // Always starts from 0, however many comments are cached.
                fetchComments(0);
            }

        }
    }

    void fetchComments(int from) {
        // The comment request starts at from, while the MainThreadNotifier request is keyed only
        // by topicId.
        ApiRequests.fetchTopicComments(this, topicId, from);
        MainThreadNotifier.loadJsonByName(this, topicId);
    }

    private void updateCounts() {
        if (topic != null) {
            // Null counts show "0"; because this runs on each resume, the labels match the
            // in-memory topic after returning from another screen.
            commentText.setText(topic.getCommentCount() == null ? "0" : "" + topic.getCommentCount());
            likeText.setText(topic.getPraiseCount() == null ? "0" : "" + topic.getPraiseCount());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_CODE with RESULT_OK triggers the scroll; any other result goes straight to
        // super.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            listView.getRefreshableView().smoothScrollToPosition(3);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Grid adapter for a topic's pictures, with one cell per ';'-separated id.
     */
    public class PostImageAdapter extends BaseAdapter {

        private Context context;

        private String[] imageUrls;

        public PostImageAdapter(Context context, Course topic) {
            this.context = context;
            // Split once here; getCount and getView both read this array.
            imageUrls = topic.getPictureId().split(";");
        }

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders, so callers can rely only on the position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new ImageView is built on every call; convertView is not reused.
            ImageView image = new ImageView(context);
            int pixels = 0;
            // One picture is drawn at the big diameter and fitted whole; several use the small
            // diameter and are cropped to fill their square cells.
            if (imageUrls.length == 1) {
                pixels = (int) context.getResources().getDimension(R.dimen.write_img_diameter_big);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                pixels = (int) context.getResources().getDimension(R.dimen.write_img_diameter);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            image.setLayoutParams(new AbsListView.LayoutParams(pixels, pixels));

            // The requested image size matches the cell side in pixels.
            String imagePath = FileUtil.getResizedUrl(imageUrls[position], pixels);
            imageLoader.displayImage(imagePath, image,
                    new DisplayOptions(DisplayOptions.ImageType.GALLERY).getOptions());
            return image;
        }
    }

    /**
     * Does nothing when the region is not found. Otherwise the stored topic count is lowered by
     * one, never below 0.
     */
    void decrementPostCount(String regionId) {
        Region region = RegionManager.getInstance(this).getRegionById(regionId);

        if (region != null) {
            // Example: a sum of 0 would become -1, so it is clamped to 0 before the region is
            // saved.
            int likeCount = region.getTopicSum() - 1;
            if (likeCount < 0) {
                likeCount = 0;
            }
            region.setTopicSum(likeCount);
            RegionManager.getInstance(this).saveRegion(region);
        }
    }

    /**
     * Requires topic and its comment count to be non-null, because the count is unboxed for the subtraction.
     * The count never goes below 0, and both the database and the label are updated.
     */
    final void decrementCommentCount() {
        // Example: a count of 1 becomes 0 and is saved; a count of 0 stays 0.
        int commentCount = topic.getCommentCount() - 1;
        if (commentCount < 0) {
            commentCount = 0;
        }
        topic.setCommentCount(commentCount);

        // update database
        TopicManager.getInstance(this).saveTopic(topic);

        // update UI
        commentText.setText("" + topic.getCommentCount());
    }
}
