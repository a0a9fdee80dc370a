/*
 * Drives MainActivity's course tab under Robolectric against the test server. The subject tabs
 * come from the seeded subjects in a ViewPager. The home page loads its feed and refreshes after a
 * pull gesture. The second subject's page shows its banner and one row, and a tap on either starts
 * StudyActivity with the course's id. Every network-dependent check polls through
 * CourseTests.waitFor.
 */
package com.evrebex.lizhi.module.main.course;

import static com.evrebex.lizhi.course.CourseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.course.CourseTests;
import com.evrebex.lizhi.module.main.MainActivity;
import com.evrebex.lizhi.module.study.StudyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CourseTabTest {

    @Test
    public void showsSubjectTabsAndTheirCoursesRefreshesAndOpensOne() {
        // Resets the subjects to the first-start set, which gives the six pages counted below.
        CourseTests.seedSubjects();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.course_content_pager);
        CourseFragment tab = (CourseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.study_content_layout);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("求职宝典", pager.getAdapter().getPageTitle(1));

        // the home feed comes from the server, with its banner
        SubjectFragment home = (SubjectFragment) tab.pagerAdapter.instantiateItem(pager, 0);
        waitFor(() -> home.courses.size() > 0);

        // pull to refresh asks again and closes the spinner when the answer comes
        long t = SystemClock.uptimeMillis();
        // Down at y 10, moves in 60-pixel steps to 900, then up: a long downward drag, and the
        // next assert shows the list started refreshing.
        home.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 900; y += 60) {
            home.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        home.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
        // Refreshing is seen right after release, before any reply, and then the wait lasts until
        // the reply ends it.
        assertTrue(home.listView.isRefreshing());
        waitFor(() -> !home.listView.isRefreshing());

        // another subject's tab shows that subject's courses
        pager.setCurrentItem(1);
        SubjectFragment jobs = (SubjectFragment) tab.pagerAdapter.instantiateItem(pager, 1);
        waitFor(() -> jobs.courses.size() > 0);
        // the subject's two courses: the first is its banner, the other its one row
        assertEquals(1, jobs.courses.size());
        // Which of the subject's two courses becomes the row is not fixed, so either title is
        // accepted.
        assertTrue(Arrays.asList("简历怎么写", "面试前的准备").contains(jobs.courses.get(0).getTitle()));

        // a tap on its banner opens the banner's course, and no neighbour page's banner
        ((ViewGroup) jobs.getView().findViewById(R.id.combo_viewpager_viewpager)).getChildAt(0).performClick();
        // The banner holds the course not listed as the row: if the row is RESUME, the banner is
        // the a2 course, otherwise RESUME.
        String banner = CourseTests.RESUME.equals(jobs.courses.get(0).getId()) ? "5400000000000000000000a2" : CourseTests.RESUME;
        assertEquals(banner, shadowOf(activity).getNextStartedActivity().getStringExtra("courseId"));
        // A second read finds nothing, so the tap started exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // a tap on a row opens that course
        ListView list = jobs.listView.getRefreshableView();
        // The row index skips the list's header views, which gives the first data row.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudyActivity.class.getName(), opened.getComponent().getClassName());
        // The row opens the one course in the subject's list.
        assertEquals(jobs.courses.get(0).getId(), opened.getStringExtra("courseId"));
    }
}
