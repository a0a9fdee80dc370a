/*
 * Lists plain strings, one per row, using the same school-list row layout as SchoolAdapter.
 * setNames swaps the list and redraws; names must be non-null, because getCount reads its size
 * directly.
 */
package com.evrebex.lizhi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrebex.lizhi.R;

import java.util.List;

public class SchoolNameAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private List<String> names;

    public SchoolNameAdapter(Context context, List<String> names) {
        this.inflater = LayoutInflater.from(context);
        this.names = names;
    }

    public void setNames(List<String> names){
        this.names = names;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int i) {
        return names.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v;
        SchoolNameViewHolder holder;
        if (view == null){
            // Only a missing view is inflated; a recycled view reuses its tagged holder, so the
            // lookup runs once per row view.
            v = inflater.inflate(R.layout.lizhi_activity_edit_school_list_item,null);
            holder = new SchoolNameViewHolder();
            holder.name = (TextView)v.findViewById(R.id.personal_edit_school_name);
            v.setTag(holder);
        }else{
            v = view;
            holder = (SchoolNameViewHolder) v.getTag();
        }
        // The string is shown exactly as stored, with no label or formatting added.
        holder.name.setText(names.get(i));
        return v;
    }

    private class SchoolNameViewHolder {
        TextView name;
    }
}
