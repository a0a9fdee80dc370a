/*
 * Makes a drag out of a long press. onItemLongClick records the pressed position, and from then on
 * onTouchEvent takes every touch event until release. The adapter must be a
 * ReorderableSubjectAdapter.
 */
package com.evrebex.lizhi.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evrebex.lizhi.adapter.ReorderableSubjectAdapter;

/**
 * Grid of the selected subjects. A long press lifts a subject, dragging moves it over the other
 * cells (the first subject stays in place), and lifting the finger saves the new order.
 */
public class SelectedDragView extends GridView implements AdapterView.OnItemLongClickListener {
    /**
     * INVALID_POSITION means no drag is in progress.
     */
    private int dragPosition = INVALID_POSITION;

    public SelectedDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            // Returning false leaves the long press on the first cell unconsumed, so no drag
            // starts.
            return false;
        }
        dragPosition = position;
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        ReorderableSubjectAdapter adapter = (ReorderableSubjectAdapter) getAdapter();
        // pointToPosition gives INVALID_POSITION over empty space. The target > 0 test below
        // therefore skips both empty space and the first cell.
        int target = pointToPosition((int) event.getX(), (int) event.getY());
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (target > 0 && target != dragPosition) {
                adapter.moveSubject(dragPosition, target);
                // The dragged subject now sits at target, so tracking follows it. Dragging from 2
                // over 3 calls moveSubject(2, 3) and leaves dragPosition at 3.
                dragPosition = target;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            dragPosition = INVALID_POSITION;
            // Cancel saves as well as lift, so a drag that is cut off keeps the moves made so far.
            adapter.saveSubjects();
        }
        // Super is not called during a drag, so the grid's own scrolling and item clicks do not
        // run.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height this large lets the grid measure every row at full height. The shift
        // keeps the size within the bits a MeasureSpec holds.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
