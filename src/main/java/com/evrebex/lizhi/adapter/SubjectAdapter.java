/*
 * Shows a list of Subject names with an optional blank last slot and a selection marker, without
 * reordering. The row at selectedPosition is shown blank, and the last row is also blank when
 * showAddItem is false. removeSelected deletes the selected subject and clears the selection.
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

import java.util.List;

public class SubjectAdapter extends BaseAdapter{
    public List<Subject> subjects;
    private Context context;
    /**
     * -1 means nothing is selected; removeSelected needs a valid index here.
     */
    public int selectedPosition = -1;
    /**
     * When false, the last row's name is hidden, leaving an empty slot.
     */
    private boolean showAddItem = true;

    public SubjectAdapter(Context context, List<Subject> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    @Override
    public int getCount(){
        return subjects == null ? 0 : subjects.size();
    }

    @Override
    public Object getItem(int i){
        return getSubject(i);
    }

    public Subject getSubject(int position){
        return subjects != null && subjects.size() != 0 ? subjects.get(position) : null;
    }

    @Override
    public long getItemId(int i){
        return i;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent){
        // A fresh row is inflated on every call and the recycled view is not reused, so no text
        // carries over between rows.
        v = LayoutInflater.from(context).inflate(R.layout.lizhi_adapter_subject, null);
        TextView itemText = (TextView) v.findViewById(R.id.text_item);
        Subject subject = getSubject(position);
        itemText.setText(subject.getName());
        
        if (!showAddItem) {
            if (position == subjects.size() - 1) {
                itemText.setText("");
            }
        }
        // Checked after the add-item step, so a selected row is blank in either mode.
        if(selectedPosition == position){
            itemText.setText("");
        }

        return v;
    }

    public List<Subject> getSubjects() {
        return subjects;
    }

    public void addSubject(Subject subject){
        subjects.add(subject);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position){
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void removeSelected(){
        subjects.remove(selectedPosition);
        // The selection is reset before the redraw, so no row is drawn blank for an index that no
        // longer holds the removed subject.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSubjects(List<Subject> subjects){
        // No redraw is triggered here; the caller must call notifyDataSetChanged.
        this.subjects = subjects;
    }

    public boolean isShowAddItem() {
        return showAddItem;
    }

    public void setShowAddItem(boolean showAddItem) {
        this.showAddItem = showAddItem;
    }
}
