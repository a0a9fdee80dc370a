/*
 * Backs a reorderable list of Subject entries and writes the order back through SubjectManager.
 * moveSubject moves one subject within the live list, marks the drop slot for a one-time
 * highlight, and renumbers each subject's selected index from the first changed slot;
 * removeSelected deletes the subject at selectedPosition and renumbers in the same way. getView
 * reads the flags these calls set: row 0 is disabled, the pending drop slot (unless
 * highlightLocked) and the last row (when showAddItem is false) are blanked and marked selected,
 * and the row at selectedPosition is blanked. saveSubjects persists the list in its current order.
 */
package com.evrebex.lizhi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.Subject;
import com.evrebex.lizhi.dao.manager.SubjectManager;

import java.util.List;

public class ReorderableSubjectAdapter extends BaseAdapter {

    /**
     * The list is public and is changed in place by moveSubject, addSubject and removeSelected.
     */
    public List<Subject> subjects;
    private Context context;
    /**
     * When false, the last row is drawn blank and selected instead of showing its subject name.
     */
    boolean showAddItem = true;
    /**
     * While true, a pending drop highlight is held back and applied by a later getView once
     * unlocked.
     */
    private boolean highlightLocked = false;
    /**
     * Set by moveSubject and cleared by the first getView that draws dropPosition while unlocked,
     * so the highlight shows only once.
     */
    private boolean pendingHighlight = false;
    private int dropPosition;
    /**
     * Refers to the text view of the most recently built row.
     */
    private TextView itemText;
    /**
     * -1 means nothing is selected; removeSelected needs a valid index here.
     */
    public int selectedPosition = -1;

    public ReorderableSubjectAdapter(Context context, List<Subject> subjects) {
        this.context = context;
       this.subjects = subjects;
    }

    @Override
    public int getCount() {
        return subjects == null ? 0 : subjects.size();
    }

    @Override
    public Object getItem(int i) {
        return getSubject(i);
    }

    public Subject getSubject(int position) {
        return subjects != null && subjects.size() != 0 ? subjects.get(position) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // A new row is inflated on every call and the recycled view is ignored, so state such as
        // row 0's disabled text never carries over to another row.
        v = LayoutInflater.from(context).inflate(R.layout.lizhi_adapter_subject, null);
        itemText = (TextView) v.findViewById(R.id.text_item);
        Subject subject = getSubject(position);
        itemText.setText(subject.getName());
        // Row 0 starts disabled, but the pending highlight or the hidden add item below can enable
        // it again.
        if (position == 0) {
            itemText.setEnabled(false);
        }
        if (pendingHighlight) {
            if (position == dropPosition && !highlightLocked) {
                itemText.setText("");
                itemText.setSelected(true);
                itemText.setEnabled(true);
                pendingHighlight = false;
            }
        }
        if (!showAddItem) {
            if (position == subjects.size() - 1) {
                itemText.setText("");
                itemText.setSelected(true);
                itemText.setEnabled(true);
            }
        }
       // Applied last, so the selected row is blank whatever the steps above set.
       if(selectedPosition == position){
            itemText.setText("");
        }
        return v;
    }

    public void addSubject(Subject subject) {
       subjects.add(subject);
        notifyDataSetChanged();
    }

    public void moveSubject(int start, int end) {
        int position;
        dropPosition = end;
        // The subject is inserted before the original is removed, so the indices stay valid. With
        // start 1 and end 3, the subject is added at 4 and index 1 is removed, so it lands at 3.
        // With start 3 and end 1, it is added at 1 and the original, now shifted to 4, is removed.
        // position is the lower of the two, the first slot whose subject changed.
        Subject subject = getSubject(start);
        if (start < end) {
            subjects.add(end + 1, subject);
            subjects.remove(start);
            position = start;
        } else {
            subjects.add(end, subject);
            subjects.remove(start + 1);
            position = end;
        }
        pendingHighlight = true;
        notifyDataSetChanged();
        reindexFrom(position);
    }

    public List<Subject> getSubjects() {
        return subjects;
    }

    public void removeSelected(){
        // Renumbering starts at the removed slot because every later subject moved down by one.
        subjects.remove(selectedPosition);
        notifyDataSetChanged();
        reindexFrom(selectedPosition);
        selectedPosition = -1;
    }

    public void setSelectedPosition(int position){
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public boolean isShowAddItem() {
        return showAddItem;
    }

    public void reindexFrom(int position) {
        // Sets each subject's selected index to its list position from position to the end; for
        // example, reindexFrom(2) on five subjects sets indices 2, 3 and 4.
        for (int i = position, N = getCount(); i < N; i++) {
            subjects.get(i).setSelectedIndex(i);
        }
    }

    public void setSubjects(List<Subject> subjects) {
        // Unlike the other setters, this does not call notifyDataSetChanged, so the caller must
        // trigger the redraw.
        this.subjects = subjects;
    }

    public void saveSubjects() {
        // Passes the live list, so the order saved is the order at the time of the call.
        SubjectManager.getInstance(context).saveSubjects(subjects);

    }

    public void setShowAddItem(boolean showAddItem) {
        this.showAddItem = showAddItem;

    }

    public void setHighlightLocked(boolean locked) {
        highlightLocked = locked;
    }
}
