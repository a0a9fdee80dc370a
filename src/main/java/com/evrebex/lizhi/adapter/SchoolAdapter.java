/*
 * Lists Notice entries in school-picker rows and shows each entry's url field as the row text.
 * setSchools replaces the list and redraws. The list must be non-null, because getCount and
 * getItem read it without a check.
 */
package com.evrebex.lizhi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.model.Notice;

import java.util.List;

public class SchoolAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Notice> schools;

    public SchoolAdapter(Context context, List<Notice> schools) {
        inflater = LayoutInflater.from(context);
        this.schools = schools;
    }

    public void setSchools(List<Notice> schools) {
        this.schools = schools;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return schools.size();
    }

    @Override
    public Object getItem(int position) {
        return schools.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SchoolViewHolder holder;
        if (view == null) {
            // A row is inflated only when no view is recycled, and the tagged holder keeps the
            // name view for later reuse.
            view = inflater.inflate(R.layout.lizhi_activity_edit_school_list_item, null);
            holder = new SchoolViewHolder();
            holder.name = (TextView) view.findViewById(R.id.personal_edit_school_name);
            view.setTag(holder);
        } else {
            holder = (SchoolViewHolder) view.getTag();
        }
        // The url field supplies the displayed text; the notice has no separate name read here.
        holder.name.setText(schools.get(position).url);
        return view;
    }

    private class SchoolViewHolder {
        TextView name;
    }
}
