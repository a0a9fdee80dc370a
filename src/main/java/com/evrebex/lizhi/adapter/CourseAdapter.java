/*
 * Binds a list of Course2 records to rows inflated from lizhi_adapter_course. getView reuses rows
 * through a view holder kept in the row's tag. It then fills the title, greying it when
 * HistoryManager has a history entry for the course id, and loads the thumbnail through the shared
 * ImageLoader. It shows the subject name in mode "0" and turns the date string into a short label.
 * setItems replaces the held list reference and asks the list view to redraw.
 */
package com.evrebex.lizhi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.dao.manager.HistoryManager;
import com.evrebex.lizhi.dao.manager.SubjectManager;
import com.evrebex.lizhi.util.DisplayOptions;
import com.evrebex.lizhi.util.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CourseAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<Course2> items;

	public boolean dimmed = false;
	private String mode;

	/**
	 * Formats today's date with the same pattern expected of Course2 dates, so getView can compare
	 * the two as plain strings. SimpleDateFormat is not thread-safe, so each adapter keeps its own
	 * instance.
	 */
	private SimpleDateFormat dateFormat;

	public CourseAdapter(Context context, List<Course2> items, String mode) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.mode = mode;

		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	}

	public void setItems(List<Course2> items) {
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
		// Every row reports id 0, so ids cannot tell rows apart; use the position or getItem
		// instead.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CourseViewHolder holder;
		if (convertView == null) {
			holder = new CourseViewHolder();
			convertView = inflater.inflate(R.layout.lizhi_adapter_course, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.course_adapter_title_textview);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.course_thumbnail);
			holder.channel = (TextView) convertView
					.findViewById(R.id.course_channel_txt);
			holder.time = (TextView) convertView
					.findViewById(R.id.course_create_time_txt);
			// The holder is stored in the tag so a recycled row skips the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (CourseViewHolder) convertView.getTag();
		}

		Course2 item = items.get(position);
		holder.title.setText(item.getTitle());
		HistoryManager historyManager = HistoryManager.getInstance(context);
		// Both branches set a colour because a recycled row keeps the colour from its previous
		// binding.
		if (historyManager.hasHistory(item.getId())) {
			holder.title.setTextColor(context.getResources().getColor(
					R.color.global_color_grey_light));
		} else {
			holder.title.setTextColor(context.getResources().getColor(
					R.color.course_item_title_txt));
		}

		String url = FileUtil.getRemoteUri(item.getThumbnail());
		ImageLoader.getInstance()
				.displayImage(
						url,
						holder.thumbnail,
						new DisplayOptions(DisplayOptions.ImageType.COURSE)
								.getOptions());
		
		// Only mode "0" makes the channel label visible. The subject name is looked up by
		// getParentId().
		if ("0".equals(mode)) {
			// Visibility is set only here, so in other modes the row keeps whatever visibility the
			// layout or an earlier binding gave it.
			holder.channel.setVisibility(View.VISIBLE);
			
			String channel = SubjectManager.getInstance(context).getSubjectName(item.getParentId());
			holder.channel.setText(channel);
		} 

		// getDate() is read as a yyyy-MM-dd date. A null value shows the "just now" string
		// resource.
		if (item.getDate() == null) {
			holder.time
					.setText(context.getResources().getString(R.string.just_now));
		} else {
			String currentDate = dateFormat.format(new Date());

			// This matches only when getDate() uses the same zero-padded yyyy-MM-dd form as
			// dateFormat; such rows show the fixed today label.
			if (item.getDate().equals(currentDate)) {
				holder.time.setText("今日");
			} else {
				// Other values are split on '-': a three-part value such as abc-03-07 becomes
				// 03/07, while a value with two or four parts is shown unchanged.
				String words[] = (item.getDate()).split("-");
				if (words.length == 3) {
					String shortDate = words[1] + "/" + words[2];
					holder.time.setText(shortDate);
				} else {
					holder.time.setText(item.getDate());
				}
			}
		}

		return convertView;
	}

	private class CourseViewHolder {
		private TextView title;
		private ImageView thumbnail;
		private TextView channel;
		private TextView time;
	}
}
