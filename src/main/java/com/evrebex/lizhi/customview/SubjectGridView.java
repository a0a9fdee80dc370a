package com.evrebex.lizhi.customview;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrebex.lizhi.adapter.SubjectAdapter;
import com.evrebex.lizhi.dao.Subject;

import java.util.List;

/**
 * One chapter of the subject editor: its title above a full-height grid of the chapter's
 * unselected subjects. The editor blanks a cell while a subject flies to or from it.
 */
public class SubjectGridView extends LinearLayout {
    public GridView gridView;
    private SubjectAdapter adapter;

    public SubjectGridView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setSubjects(List<Subject> subjects, AdapterView.OnItemClickListener listener, String chapterTitle) {
        TextView title = new TextView(getContext());
        title.setText(chapterTitle);
        addView(title);
        gridView = new FullHeightGridView(getContext());
        gridView.setNumColumns(4);
        adapter = new SubjectAdapter(getContext(), subjects);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(listener);
        addView(gridView);
    }

    /** false blanks the last cell, where a subject is about to land. */
    public void setVisible(boolean visible) {
        adapter.setShowAddItem(visible);
    }

    public void addSubject(Subject subject) {
        adapter.addSubject(subject);
    }

    public void restoreState() {
        adapter.notifyDataSetChanged();
    }

    /** Blanks the cell of the subject that flies away. */
    public void addItem(int position) {
        adapter.setSelectedPosition(position);
    }

    /** Drops the subject that flew away. */
    public void clearEditMode() {
        adapter.removeSelected();
    }

    /** A grid that shows all its rows, for grids stacked in one scrolling page. */
    static class FullHeightGridView extends GridView {
        FullHeightGridView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }
}
