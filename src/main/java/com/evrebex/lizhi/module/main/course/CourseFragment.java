/*
 * Shows the visible subjects as tabs of a view pager, one SubjectFragment page per subject, with a
 * search button and a subject edit button above it. refreshSubjects reads the list from
 * SubjectManager, compares it with the previous list and sets subjectsChanged. onResume consumes
 * that flag by jumping to the first tab. currentPage is shared with PageChangeListener. onResume,
 * onPause and page changes use it to start and end an analytics read event named from the selected
 * subject's id.
 */
package com.evrebex.lizhi.module.main.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.Subject;
import com.evrebex.lizhi.dao.manager.SubjectManager;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends Fragment {

    public String title;
    /**
     * Read by PageChangeListener to look up the page fragment at a selected position.
     */
    FragmentStatePagerAdapter pagerAdapter;

    /**
     * 当前选中的频道
     */
    int currentPage;
    /**
     * Null until the first refreshSubjects; the adapter's count and titles treat null as no pages.
     */
    List<Subject> subjects;
    private TabPageIndicator tabIndicator;
    private ImageView searchImage;
    private boolean subjectsChanged = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View V = inflater.inflate(R.layout.lizhi_fragment_course, container, false);
        searchImage = (ImageView) V.findViewById(R.id.search_imageview);
        searchImage.setOnClickListener(new SearchButtonListener(this));
        pagerAdapter = new CoursePagerAdapter();
        ViewPager pager = (ViewPager) V.findViewById(R.id.course_content_pager);
        pager.setAdapter(pagerAdapter);
        tabIndicator = (TabPageIndicator) V.findViewById(R.id.course_tab_indicator);
        tabIndicator.setViewPager(pager);
        tabIndicator.setOnPageChangeListener(new PageChangeListener(this));
        V.findViewById(R.id.subject_edit_txt).setOnClickListener(new SubjectEditButtonListener(this));
        // The pager got its adapter while subjects was still null, so it began with zero pages.
        // The list is loaded here and the adapter notified so the tabs appear.
        refreshSubjects();
        pagerAdapter.notifyDataSetChanged();
        return V;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            com.umeng.analytics.MobclickAgent.onPageEnd("CourseFragment");
        } else {
            com.umeng.analytics.MobclickAgent.onPageStart("CourseFragment");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("CourseFragment");
        tabIndicator.notifyDataSetChanged();
        // subjectsChanged is set by refreshSubjects in onCreateView and onActivityResult. On the
        // first load the old list is null, so it is true and the first resume selects tab 0.
        if (subjectsChanged) {
            subjectsChanged = false;
            tabIndicator.setCurrentItem(0);
        }
        // Skipped on an empty list because currentPage is used as an index into subjects.
        if (subjects.size() > 0)
            com.umeng.analytics.MobclickAgent.onEventBegin(getActivity(),"subject_"+subjects.get(currentPage).getId()+"_read");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("CourseFragment");
        if (subjects.size() > 0)
            com.umeng.analytics.MobclickAgent.onEventEnd(getActivity(),"subject_"+subjects.get(currentPage).getId()+"_read");
    }

    /**
     * Back from SubjectEditActivity: the subjects are read again, so edits reach the tabs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshSubjects();
        // onActivityResult runs before onResume, so the flag is still set there and the indicator
        // moves to tab 0, matching this reset of currentPage.
        if (subjectsChanged) currentPage = 0;
        pagerAdapter.notifyDataSetChanged();
    }

    private void refreshSubjects() {
        List<Subject> tmpSubjects = new ArrayList<Subject>();
        tmpSubjects = subjects;
        subjects = SubjectManager.getInstance(getActivity())
                .getVisibleSubjects();
        // The old list is kept only for this comparison. A null old list, a different size or any
        // element differing at the same index counts as changed.
        subjectsChanged = !isSameSubjectList(tmpSubjects, subjects);
    }

    private boolean isSameSubjectList(List<Subject> subjects1, List<Subject> subjects2) {
        // 先判断大小
        if (subjects1 != null && subjects2 != null && subjects1.size() == subjects2.size()) {
            for (int i = 0; i < subjects1.size(); i++) {
                if (!subjects1.get(i).equals(subjects2.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    class CoursePagerAdapter extends FragmentStatePagerAdapter {

        public CoursePagerAdapter() {
            // support-v4 r7 has no child fragment manager; the pages live in the activity's one.
            super(getFragmentManager());
        }

        @Override
        public Fragment getItem(int i) {
            // A new SubjectFragment is built on each call, keyed by the subject id at that index.
            return SubjectFragment.newInstance(
                    subjects.get(i).getId()
            );
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (subjects == null) return null;
            return subjects.get(position % subjects.size()).getName();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is
            // dropped and rebuilt through getItem, and an edited or reordered list does not leave
            // stale pages.
            return -2;
        }

        @Override
        public int getCount() {
            return subjects==null?0:subjects.size();
        }
    }
}
