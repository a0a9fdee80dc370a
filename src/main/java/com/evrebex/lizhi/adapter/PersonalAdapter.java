/*
 * Binds FavorCourse records to two-field rows inflated from lizhi_adapter_personal, reusing rows
 * through a tagged view holder. Each row shows the title, plus either a fixed literal or
 * TimeFormatter's label for the creation time. setItems replaces the held list and triggers a
 * redraw.
 */
package com.evrebex.lizhi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.FavorCourse;
import com.evrebex.lizhi.util.TimeFormatter;

import java.util.List;

public class PersonalAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<FavorCourse> items;

	public PersonalAdapter(Context context, List<FavorCourse> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void setItems(List<FavorCourse> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers must identify rows by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PersonalViewHolder holder;
		if (convertView == null) {
			holder = new PersonalViewHolder();
			convertView = inflater.inflate(R.layout.lizhi_adapter_personal,
					null);
			holder.title = (TextView) convertView
					.findViewById(R.id.personal_adapter_title_textview);
			holder.time = (TextView) convertView
					.findViewById(R.id.personal_adapter_time_textview);
			convertView.setTag(holder);
		} else {
			holder = (PersonalViewHolder) convertView.getTag();
		}

		FavorCourse item = items.get(position);
		holder.title.setText(item.getTitle());

		// A null creation time shows the fixed literal instead of calling TimeFormatter.
		if (item.getCreateTime() == null) {
			holder.time.setText("刚刚");
		} else {
			String timeInfo = TimeFormatter.format(item.getCreateTime());
			holder.time.setText(timeInfo);
		}

		return convertView;
	}

	private class PersonalViewHolder {
		private TextView title;
		private TextView time;
	}
}
