/*
 * Shows the comments of one course, given by the "courseId" intent extra, in a pull-to-refresh
 * list. Comments already stored by CommentManager fill the adapter at once. requestComments asks
 * ApiRequests.fetchArticleComments for more. An ApiRequests event delivered to
 * getMessageFromCommentServer then re-reads the local store, records the update time and decides
 * whether the load-more footer stays. A PageEvent re-runs the CourseManager.shouldRefresh check
 * that swaps the write button for the delete text, and the EventBus registration made in onCreate
 * is dropped again in onDestroy.
 */
package com.evrebex.lizhi.module.study;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.NoTitleFragmentActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.adapter.CommentAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evrebex.lizhi.dao.CommentInfo;
import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.dao.manager.CommentManager;
import com.evrebex.lizhi.dao.manager.CourseManager;
import com.evrebex.lizhi.dao.manager.DiffTimeManager;
import com.evrebex.lizhi.request.ApiRequests;
import com.evrebex.lizhi.request.PageEvent;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.TimeFormatter;
import com.evrebex.lizhi.util.ViewUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends NoTitleFragmentActivity{

    private ImageView backImage;

    private TextView titleText;

    private TextView functionText;

    String courseId;

    PullToRefreshListView commentListView;

    /**
     * Added before the first request, and removed once a reply shows the list is empty or shorter
     * than a full page.
     */
    View loadMoreFooter;

    private View emptyView;

    private TextView deleteText;
    private View loadingView;
    CommentAdapter adapter;
    /**
     * Replaced, not appended to, by each reloadComments; its size is the offset loadMore asks the
     * server for next.
     */
    List<CommentInfo> comments = new ArrayList<>();
    /**
     * Request code under which onActivityResult scrolls the list back to the top, and only when
     * the result is RESULT_OK.
     */
    public static final int REQUEST_COMMENT = 0;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers handlers by method name before loadCourseData, which may call finish();
        // onDestroy unregisters unconditionally, so the two stay paired.
        EventBus.getDefault().register(this, "getMessageFromCommentServer", ApiRequests.class);
        EventBus.getDefault().register(this, "getMessageFromCourseServer", PageEvent.class);
        setContentView(R.layout.lizhi_activity_comment);

        // loadCourseData sets courseId and the adapter; without a course id the activity is
        // finishing, and no views, listeners or request are set up.
        loadCourseData();
        if (courseId != null) {
            initViews();
            bindListeners();
            requestFirstPage();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("CommentActivity");
    }

    @Override protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("CommentActivity");
    }

    @Override protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void loadCourseData() {
        courseId = getIntent().getStringExtra("courseId");
        if (null != courseId) {
            // Shows locally stored comments from offset 0 before any server reply arrives.
            comments = CommentManager.getInstance(this).queryByParentId(courseId, 0);
            // The adapter keeps this list until reloadComments hands it a new one.
            adapter = new CommentAdapter(this, comments, 4);
        } else {
            finish();
        }
    }

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.top_back_img);

        titleText = (TextView) findViewById(R.id.top_title_txt);
        titleText.setText(R.string.title_comment_list);

        functionText = (TextView) findViewById(R.id.top_function_txt);
        functionText.setVisibility(View.VISIBLE);
        functionText.setText(R.string.comment);

        commentListView = (PullToRefreshListView) findViewById(R.id.comment_content_listview);
        // Replaces the list's default row selector with a plain white drawable.
        commentListView.getRefreshableView().setSelector(new ColorDrawable(0xffffffff));

        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.empty_image);
        emptyImage.setImageResource(R.drawable.empty_comment);

        loadingView = ViewUtils.createLoadingView(getLayoutInflater(), R.string.loading);
        commentListView.setEmptyView(emptyView);
        loadMoreFooter = getLayoutInflater().inflate(R.layout.listview_footer_load_more, null);
        // Shows the empty image at once if the stored query returned nothing.
        updateEmptyView();
        commentListView.getRefreshableView().setHeaderDividersEnabled(false);
        commentListView.setAdapter(adapter);
        deleteText = (TextView) findViewById(R.id.lizhiba_course_comment_delete_layout);
        // Same check as getMessageFromCourseServer: when shouldRefresh is false, the delete text
        // is shown and the write button is hidden.
        if (!CourseManager.getInstance(this).shouldRefresh(courseId)) {
            deleteText.setVisibility(View.VISIBLE);
            functionText.setVisibility(View.INVISIBLE);
        } else {
            functionText.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        backImage.setOnClickListener(new CommentFinishListener(this));
        commentListView.setOnRefreshListener(new CommentRefreshListener(this));
        commentListView.setOnScrollListener(new CommentLoadMoreListener(this));
        commentListView.setOnPullEventListener(new CommentRefreshTaskListener(this));
        functionText.setOnClickListener(new CommentWriteClickListener(this));
        adapter.setLongClickListener(new CommentLongClickListener(this));
        adapter.setPictureClickListener(new CommentShareListener(this));
    }

    public void loadMore() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The next page starts at the number of comments already held, so with 20 held the
            // request asks for offset 20; nothing happens while offline.
            requestComments(comments.size());
        }
    }

    public void getMessageFromCommentServer(ApiRequests apiRequests) {
        int pageSize = 20;
        // index carries the offset that the request was made with; a 404 status resets it to 0, so
        // the list is re-read from the start.
        int offset = apiRequests.index;
        LiZhiApplication.getInstance().scheduleRefresh(commentListView);

        if (404 == apiRequests.status) {
            offset = 0;
        }
        reloadComments(offset);
        // The time stored here is what updateLastUpdatedLabel later reads through getDiffTime.
        DiffTimeManager.getInstance(this).recordTime(courseId);

        if (comments.size() != 0) {
            // fewer rows than a full page means everything has been loaded
            adapter.enabled = comments.size() < pageSize + offset;
            // With offset 20 and 35 rows, 35 < 40 makes enabled true and the footer is removed;
            // with 40 rows it stays for another page.
            if (adapter.enabled) {
                commentListView.getRefreshableView().removeFooterView(loadMoreFooter);
            }
        } else {
            // An empty result never keeps the load-more footer.
            commentListView.getRefreshableView().removeFooterView(loadMoreFooter);
        }
    }

    public void getMessageFromCourseServer(PageEvent pageEvent) {
        // Repeats the visibility check from initViews on each PageEvent, so the header follows the
        // latest shouldRefresh answer.
        if (!CourseManager.getInstance(this).shouldRefresh(courseId)) {
            deleteText.setVisibility(View.VISIBLE);
            functionText.setVisibility(View.INVISIBLE);
        } else {
            functionText.setVisibility(View.VISIBLE);
        }
    }

    private void reloadComments(int offset) {
        // Re-reads from offset rather than merging, so the field and the adapter both end up
        // holding the query's list.
        comments = CommentManager.getInstance(this).queryByParentId(courseId, offset);
        adapter.setComments(comments);
        updateEmptyView();
    }

    final void requestComments(int offset) {
        ApiRequests.fetchArticleComments(this, courseId, offset);
    }


    final void updateLastUpdatedLabel() {
        long mLastUpdateTime = DiffTimeManager.getInstance(this).getDiffTime(courseId);
        // A diff time of 0 clears the label instead of showing a formatted time.
        if (mLastUpdateTime != 0) {
            String result = TimeFormatter.format(mLastUpdateTime);
            commentListView.getLoadingLayoutProxy()
                    .setLastUpdatedLabel(getString(R.string.recently_update) + " " + result);
        } else {
            commentListView.getLoadingLayoutProxy().setLastUpdatedLabel("");
        }
    }

    private void updateEmptyView() {
        if (comments.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void requestFirstPage() {
        if (null != courseId) {
            // The footer is in place before the first reply, and that reply removes it when there
            // is nothing more to load.
            commentListView.getRefreshableView().addFooterView(loadMoreFooter);
            requestComments(0);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_COMMENT && resultCode == RESULT_OK) {
            commentListView.getRefreshableView().smoothScrollToPosition(0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The comment count is kept in the course's commentNum field. It is clamped at zero so a decrement
     * on 0 stores 0, not -1.
     */
    final void decreaseCommentCount(String courseId) {
        // Uses its parameter, not the courseId field; an unknown id leaves storage unchanged.
        Course2 course = CourseManager.getInstance(this).getCourseById(courseId);
        if (course != null) {
            int commentCount = course.getCommentNum();
            commentCount--;
            if (commentCount < 0) {
                commentCount = 0;
            }
            course.setCommentNum(commentCount);
            CourseManager.getInstance(this).saveCourse(course);
        }
    }
}
