/*
 * Checks that the subject editor changes the visible subjects held by SubjectManager, and that the
 * main screen's course tabs follow the new order. MainActivity is opened, its edit link is
 * clicked, and the recorded intent builds SubjectEditActivity. The test then taps a selected
 * subject away, taps it back from the first chapter grid, and drags it forward. Finally it
 * finishes the editor, brings main back through restart, result delivery and resume, and reads the
 * pager titles. The two helpers make the gestures: tap also advances main-looper time so delayed
 * work has finished before anything is asserted.
 */
package com.evrebex.lizhi.module.main.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.course.CourseTests;
import com.evrebex.lizhi.customview.SubjectGridView;
import com.evrebex.lizhi.dao.manager.SubjectManager;
import com.evrebex.lizhi.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SubjectEditTest {

    /**
     * The cell's position is passed as both position and id. Letting one second of main-looper
     * time pass runs posted and delayed handlers before the caller asserts.
     */
    private static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Sends one touch event one pixel inside the cell's top-left corner, with down time 0 and the
     * current uptime as event time. The grid must already be laid out, or getChildAt returns null.
     */
    private static void touch(GridView grid, int action, int position) {
        View cell = grid.getChildAt(position);
        grid.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, cell.getLeft() + 1, cell.getTop() + 1, 0));
    }

    @Test
    public void removesAddsAndReordersSubjectsAndTheTabsFollow() {
        CourseTests.seedSubjects();
        SubjectManager subjects = SubjectManager.getInstance(LiZhiApplication.getInstance());
        // setup() takes MainActivity through create, start and resume, so the pager and the edit
        // link are live.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = (ViewPager) main.get().findViewById(R.id.course_content_pager);
        main.get().findViewById(R.id.subject_edit_txt).performClick();
        Intent request = shadowOf(main.get()).getNextStartedActivity();
        SubjectEditActivity edit = Robolectric.buildActivity(SubjectEditActivity.class, request).setup().get();
        // Main is paused and stopped as if the editor covered it; restart and resume at the end
        // replay the return.
        main.pause().stop();

        // a selected subject goes back to its chapter
        tap(edit.selectedDragView, 1);
        // The tapped subject's selected flag drops to 0, and five subjects remain visible.
        assertEquals(Integer.valueOf(0), subjects.getSubjectById("53ea109ee4b0076f61e3ada3").getSelected());
        assertEquals(5, subjects.getVisibleSubjects().size());

        // and comes back from the chapter grid, at the end
        GridView chapter = ((SubjectGridView) ((android.view.ViewGroup) edit.findViewById(R.id.topic_edit_viewgroup_layout)).getChildAt(0)).gridView;
        tap(chapter, 0);
        // A subject re-added from the chapter grid is appended, so it is the sixth visible
        // subject, at index 5.
        assertEquals("求职宝典", subjects.getVisibleSubjects().get(5).getName());

        // a long press and a drag moves it forward
        edit.selectedDragView.getOnItemLongClickListener().onItemLongClick(edit.selectedDragView, null, 5, 5);
        // The finger moves over cell 2 and lifts there, so the drop places the subject at index 2.
        touch(edit.selectedDragView, MotionEvent.ACTION_MOVE, 2);
        touch(edit.selectedDragView, MotionEvent.ACTION_UP, 2);
        assertEquals("求职宝典", subjects.getVisibleSubjects().get(2).getName());

        // back on the course tab the tabs follow
        edit.finish();
        main.restart();
        // The editor's result arrives as RESULT_CANCELED; the title checks below show that the
        // tabs update even with that code.
        shadowOf(main.get()).receiveResult(request, Activity.RESULT_CANCELED, null);
        main.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The order after the drag puts "求职宝典" at page 2, and "形象礼仪" at page 1.
        assertEquals("求职宝典", pager.getAdapter().getPageTitle(2));
        assertEquals("形象礼仪", pager.getAdapter().getPageTitle(1));
    }
}
