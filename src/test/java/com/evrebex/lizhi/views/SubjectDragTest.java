/*
 * Tests SelectedDragView's drag reordering on four subjects in a four-column grid, backed by a
 * ReorderableSubjectAdapter over the test's own list. A drag is started by calling onItemLongClick
 * directly and continued by ACTION_MOVE events aimed at the centre of a target cell. The
 * assertions read the shared subjects list, so they pass only if the adapter reorders that very
 * list. The first subject is pinned: it cannot be lifted, and no other cell can be moved into its
 * place.
 */
package com.evrebex.lizhi.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evrebex.lizhi.adapter.ReorderableSubjectAdapter;
import com.evrebex.lizhi.customview.SelectedDragView;
import com.evrebex.lizhi.dao.Subject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The subject editor's grid of selected subjects: long press and drag to reorder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubjectDragTest {
    private SelectedDragView grid;
    private List<Subject> subjects;

    @Before
    public void showGrid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        subjects = new ArrayList<Subject>();
        for (String name : new String[] {"推荐", "历史", "哲学", "艺术"}) {
            Subject subject = new Subject();
            subject.setName(name);
            subjects.add(subject);
        }
        grid = new SelectedDragView(activity, Robolectric.buildAttributeSet().build());
        grid.setNumColumns(4);
        grid.setAdapter(new ReorderableSubjectAdapter(activity, subjects));
        activity.setContentView(grid);
        // Runs pending layout so that getChildAt returns cells with real bounds.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void draggingACellMovesItsSubjectBothWaysAndRenumbersTheOrder() {
        // Lifts the cell at position 1; the id argument is given the same value as the position.
        grid.onItemLongClick(grid, grid.getChildAt(1), 1, 1);
        moveTo(3);
        // Moving from 1 to 3 shifts the two cells in between back by one, so 推荐 历史 哲学 艺术 becomes
        // 推荐 哲学 艺术 历史.
        assertEquals("推荐 哲学 艺术 历史", names());
        moveTo(2);
        // The same drag goes on backwards from 3 to 2, which swaps the last two.
        assertEquals("推荐 哲学 历史 艺术", names());
        // The loop starts at 1, so the first subject's index is left unchecked.
        for (int i = 1; i < subjects.size(); i++) {
            assertEquals(Integer.valueOf(i), subjects.get(i).getSelectedIndex());
        }
    }

    @Test
    public void theFirstSubjectCanNeitherBeLiftedNorPushedAside() {
        // A long press on position 0 returns false, so no drag starts.
        assertFalse(grid.onItemLongClick(grid, grid.getChildAt(0), 0, 0));
        grid.onItemLongClick(grid, grid.getChildAt(2), 2, 2);
        // Dragging from position 2 onto 0 must leave the order exactly as it was.
        moveTo(0);
        assertEquals("推荐 历史 哲学 艺术", names());
    }

    private void moveTo(int position) {
        // Lets the layout from earlier moves settle, so the target cell's bounds are current.
        shadowOf(Looper.getMainLooper()).idle();
        View cell = grid.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now and the meta state is 0, so only the position
        // carries meaning for the move.
        grid.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE,
                cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0));
    }

    private String names() {
        StringBuilder names = new StringBuilder();
        for (Subject subject : subjects) {
            names.append(names.length() == 0 ? "" : " ").append(subject.getName());
        }
        return names.toString();
    }
}
