package com.evrebex.lizhi.module.main.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.adapter.CourseAdapter;
import com.evrebex.lizhi.adapter.ImagePagerAdapter;
import com.evrebex.lizhi.customview.ComboViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.dao.LiZhiEvent;
import com.evrebex.lizhi.dao.Subject;
import com.evrebex.lizhi.dao.model.Article;
import com.evrebex.lizhi.dao.manager.CourseManager;
import com.evrebex.lizhi.dao.manager.DiffTimeManager;
import com.evrebex.lizhi.dao.manager.LiZhiEventManager;
import com.evrebex.lizhi.dao.manager.SubjectManager;
import com.evrebex.lizhi.module.study.StudyActivity;
import com.evrebex.lizhi.request.PageEvent;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.TimeFormatter;
import com.evrebex.lizhi.util.ToastUtil;
import com.evrebex.lizhi.util.ViewUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment of the course module
 */
public class SubjectFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the subject id that onCreate reads back.
     */
    private static final String SUBJECT_ID = "subject_id";

    private String subjectId;

    PullToRefreshListView listView;

    /**
     * Set when the local data holds fewer rows than a full page past the offset; while true,
     * scrolling to the bottom requests nothing more.
     */
    boolean reachedEnd;

    private ComboViewPager headViewPager;

    private CourseAdapter adapter;

    /**
     * Banner items: for subject "0" they come from stored events, for any other subject from the
     * first course of the list.
     */
    private List<Article> headItems = new ArrayList<Article>();

    /**
     * Package-visible because the item click listener checks its size.
     */
    List<Course2> courses = new ArrayList<Course2>();

    private View footerView;

    /**
     * True while this is the pager's current page: support-v4 r7's FragmentStatePagerAdapter marks
     * it only through setMenuVisibility, never through setUserVisibleHint.
     */
    private boolean menuVisible = true;

    /**
     * Create a fragment for the given subject
     */
    public static SubjectFragment newInstance(String id) {
        SubjectFragment fragment = new SubjectFragment();
        Bundle args = new Bundle();
        args.putString(SUBJECT_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get ID from the arguments
        subjectId = getArguments().getString(SUBJECT_ID);
        // Runs before the adapter and list exist, so it only fills courses, reachedEnd and
        // headItems; the adapter below starts with that loaded list.
        loadCourses(0);
        // Create adapter
        adapter = new CourseAdapter(getActivity()
                .getApplicationContext(), courses, subjectId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lizhi_fragment_course_viewpager, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.course_fragment_listview);
        listView.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));
        listView.getRefreshableView().setDivider(null);
        LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headView = inflater1.inflate(R.layout.lizhi_fragment_course_headview, null);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Keeps the banner at a 1080:568 ratio of the screen width, e.g. 720 px wide gives 720 *
        // 568 / 1080 = 378 px (integer division).
        headView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, width * 568 / 1080));
        // Generate head viewpager
        headViewPager = (ComboViewPager) headView.findViewById(R.id.course_fragment_headview_viewpager);
        // headItems may already hold banners loaded in onCreate.
        headViewPager.setBanners(headItems);
        updateHeadVisibility();
        listView.getRefreshableView().addHeaderView(headView);
        listView.setEmptyView(ViewUtils.createLoadingView(inflater, R.string.loading));

        footerView = inflater1.inflate(R.layout.listview_footer_load_more, null);
        // The footer is only shown while more pages may exist, and is not added twice when the
        // view is recreated.
        if (!reachedEnd && listView.getRefreshableView().getFooterViewsCount() == 0) {
            listView.getRefreshableView().addFooterView(footerView);
        }
        listView.setAdapter(adapter);
        bindListeners();
        return view;
    }

    /**
     * Bind all listeners
     */
    private void bindListeners() {
        // Bind ListView OnRefreshListener
        listView.setOnRefreshListener(new PullRefreshListener(this));
        // Bind ListView OnScrollListener
        listView.setOnScrollListener(new CourseScrollListener(this));
        // Bind ListView OnPullEventListener
        listView.setOnPullEventListener(new PullEventListener(this));
        listView.setOnItemClickListener(new CourseItemClickListener(this));
    }

    /**
     * The next page starts at the number of courses already held.
     */
    final void refreshIfOnline() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            requestCourseData(courses.size());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read the local data
        loadCourses(courses.size());
        // Register EventBus
        EventBus.getDefault().register(this, "getMessageFromCourseServer", PageEvent.class);
        EventBus.getDefault().register(this, "getMessageFromImagePagerAdapter", ImagePagerAdapter.class);
        // Call the checking for update
        syncIfNeeded();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregister EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Request data from the server
     *
     * @param offset the page offset
     */
    final void requestCourseData(int offset) {
        // Subject id "0" is the homepage feed; any other id is looked up as a subject.
        if ("0".equals(subjectId)) {
            // If homepage, invoke the method
            PageEvent.loadPage(getActivity(), offset);
        } else {
            // According to the subject, call the method of requesting channel data
            Subject subject = SubjectManager.getInstance(LiZhiApplication.getInstance()).getSubjectById(subjectId);
            PageEvent.loadCategoryPage(getActivity(), subject, offset);
        }
    }

    /**
     * Callback when receiving the data of the server
     *
     * @param event the broadcast
     */
    public void getMessageFromCourseServer(PageEvent event) {
        // Results for other subjects are ignored here, but scheduleRefresh below still runs for
        // them.
        if (subjectId.equals(event.key)) {
            // Get the offset
            int offset = event.offset;
            // Status 200 reloads local data, status 0 shows a toast; the refresh time is recorded
            // whatever the status.
            if (200 == event.status) {
                // If there is new data, refresh UI
                loadCourses(offset);
            } else if (event.status == 0) {
                ToastUtil.show(getActivity(), getResources().getString(R.string.server_null));
            }
            DiffTimeManager.getInstance(getActivity()).recordTime(subjectId);
        }
        LiZhiApplication.getInstance().scheduleRefresh(listView);
    }

    /**
     * Reload sqlite data
     */
    public void loadCourses(int pageOffset) {
        if ("0".equals(subjectId)) {
            // A page is 20 rows: with offset 20, fewer than 40 loaded rows marks the end.
            courses = CourseManager.getInstance(getActivity()).getCoursePage(pageOffset);
            //If not enough for even a page, it is the end
            // if is the last page, remove the footer
            reachedEnd = !(courses.size() >= pageOffset + 20);
            // read headview data from sqlite
            List<LiZhiEvent> events = LiZhiEventManager.getInstance(getActivity()).getAllEvents();
            headItems = LiZhiEventManager.getInstance(getActivity()).eventsToArticles(events);
        } else {
            // Read course according to the subjectId
            courses = CourseManager.getInstance(getActivity()).getChannelCoursePage(subjectId, pageOffset);
            reachedEnd = !(courses.size() >= pageOffset + 20);
            // Runs after reachedEnd is computed, so the course moved to the banner still counts
            // toward the page size.
            moveFirstCourseToHead();
        }
        // listView is null when called from onCreate, so the footer is only removed once the view
        // exists.
        if (reachedEnd && listView != null) {
            listView.getRefreshableView().removeFooterView(footerView);
        }
        // An empty result leaves the adapter showing its previous items.
        if (adapter != null && courses.size() != 0) {
            adapter.setItems(courses);
        }
        // headViewPager is null until onCreateView.
        if (headViewPager != null) {
            headViewPager.setBanners(headItems);
            updateHeadVisibility();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        this.menuVisible = menuVisible;
    }

    /**
     * Callback when clicking the head banner
     */
    public void getMessageFromImagePagerAdapter(ImagePagerAdapter event) {
        // Only the fragment the user sees reacts; other resumed instances receive the same event,
        // and so does this one while the course tab is hidden behind another tab's banner.
        if (menuVisible && listView.isShown()) {
            // Pager index n shows banner n - 1; index 0 is the copy of the last banner and index
            // count + 1 the copy of the first.
            int position = (event.getPosition() + headItems.size() - 1) % headItems.size();
            Article article = headItems.get(position);
            // Turn the event into course
            Course2 course = LiZhiEventManager.getInstance(getActivity()).articleToCourse(article);
            Intent intent = new Intent(getActivity(), StudyActivity.class);
            intent.putExtra("courseId", course.getId());
            startActivity(intent);
        }
    }

    /**
     * Update the last refresh mark
     */
    final void updateLastRefreshLabel() {
        long diff = DiffTimeManager.getInstance(getActivity()).getDiffTime(subjectId);
        // A difference of 0 clears the label instead of showing a time.
        if (diff != 0) {
            String time = TimeFormatter.format(diff);
            listView.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.recently_update) + " " + time);
        } else {
            listView.getLoadingLayoutProxy().setLastUpdatedLabel("");
        }
    }

    /**
     * Move the first course to the head
     */
    private void moveFirstCourseToHead() {
        // With no courses nothing changes, so headItems keeps its previous banners.
        if (courses.size() != 0) {
            // Banner clicks turn these articles back into courses through articleToCourse, so the
            // field assignments below go through that conversion.
            headItems.clear();
            Course2 course = courses.get(0);
            Article article = new Article();
            article.thumbnail = course.getThumbnail();
            article.description = course.getDescription();
            article.title = course.getTitle();
            article.parentId = course.getParentId();
            article.courseId = course.getId();
            article.content = course.getContent();
            article.talk = course.getTalk();
            article.question = course.getQuestion();
            // Null values default to rank 1 and praise, view and commentNum 0; other null fields
            // are left unset.
            if (course.getEnabled() != null) {
                article.rank = course.getEnabled();
            } else {
                article.rank = 1;
            }
            if (course.getPraise() != null) {
                article.praise = course.getPraise();
            } else {
                article.praise = 0;
            }
            if (course.getView() != null) {
                article.view = course.getView();
            } else {
                article.view = 0;
            }
            if (course.getCommentNum() != null) {
                article.commentNum = course.getCommentNum();
            } else {
                article.commentNum = 0;
            }
            if (course.getChannelIndex() != null) {
                article.channelIndex = course.getChannelIndex();
            }
            if (course.getHomeIndex() != null) {
                article.homeIndex = course.getHomeIndex();
            }
            if (course.getType() != null) {
                article.type = course.getType();
            }
            if (course.getCreateTime() != null) {
                article.createTime = course.getCreateTime();
            }
            headItems.add(article);
            // Removed from the list so the first course is not shown both as banner and as row.
            courses.remove(0);
        }
    }

    /**
     * Check for updating
     */
    public void syncIfNeeded() {
        // With no subject id nothing is requested.
        if (subjectId != null) {
            boolean needRequest = DiffTimeManager.getInstance(getActivity()).refreshIfDue(subjectId);
            // If a refresh is due or no data in sqlite, reload data
            if (needRequest || courses.size() == 0) {
                requestCourseData(0);
            }
        }
    }

    /**
     * If there is data, show viewpager, or do not show it
     */
    private void updateHeadVisibility() {
        if (headItems.size() == 0) {
            headViewPager.setVisibility(View.GONE);
        } else {
            // Show the viewpager
            headViewPager.setVisibility(View.VISIBLE);
        }
    }
}
