/*
 * Binds Message2 notifications to rows inflated from lizhi_adapter_message, reusing rows through a
 * tagged view holder. getView chooses the sender and action label from the message type code and
 * always shows the content text. It then shows either a fixed literal or TimeFormatter's label for
 * the creation time. setMessages replaces the held list and triggers a redraw.
 */
package com.evrebex.lizhi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.Message2;
import com.evrebex.lizhi.util.TimeFormatter;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Message2> messages;

	public MessageAdapter(Context context, List<Message2> messages) {
		this.inflater = LayoutInflater.from(context);
		this.messages = messages;
	}

	public void setMessages(List<Message2> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot distinguish messages.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder;
		if (convertView == null) {
			holder = new MessageViewHolder();
			convertView = inflater.inflate(R.layout.lizhi_adapter_message, null);
			holder.accountName = (TextView) convertView.findViewById(R.id.message_accountname_textview);
			holder.type = (TextView) convertView.findViewById(R.id.message_type_textview);
			holder.content = (TextView) convertView.findViewById(R.id.message_content_textview);
			holder.time = (TextView) convertView.findViewById(R.id.message_time_textview);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		// Each branch below sets all three text fields, so a recycled row never keeps the previous
		// message's label. Every branch shows getContent() unchanged.
		Message2 item = messages.get(position);

		// 0为系统消息，23点赞，24点点赞评论，21评论，22回复评论
		if (item.getType() == 0) {
			holder.accountName.setText("系统通知");
			holder.type.setText("");
			holder.content.setText(item.getContent());
		} else if (30 == item.getType()) {
			// Type 30 is rendered exactly like type 0: fixed system sender and an empty label.
			holder.accountName.setText("系统通知");
			holder.type.setText("");
			holder.content.setText(item.getContent());
		} else if (23 == item.getType()) {
			holder.accountName.setText(item.getAccountName());
			holder.type.setText("赞了你的帖子");
			holder.content.setText(item.getContent());
		} else if (24 == item.getType()) {
			holder.accountName.setText(item.getAccountName());
			holder.type.setText("赞了你的帖子评论");
			holder.content.setText(item.getContent());
		} else if (21 == item.getType()) {
			holder.accountName.setText(item.getAccountName());
			holder.type.setText("评论了你的帖子");
			holder.content.setText(item.getContent());
		} else if (22 == item.getType()) {
			holder.accountName.setText(item.getAccountName());
			holder.type.setText("回复了你的帖子评论");
			holder.content.setText(item.getContent());
		} else if (15 == item.getType()) {
			// Types 15 and 13 also show the sender's account name, with labels about article
			// comments instead of post comments.
			holder.accountName.setText(item.getAccountName());
			holder.type.setText("赞了你的文章评论");
			holder.content.setText(item.getContent());
		} else if (13 == item.getType()) {
			holder.accountName.setText(item.getAccountName());
			holder.type.setText("回复了你的文章评论");
			holder.content.setText(item.getContent());
		} else {
			// Any unlisted code falls back to the system sender with an empty label; for example,
			// type 99 appears as a system notice.
			holder.accountName.setText("系统通知");
			holder.type.setText("");
			holder.content.setText(item.getContent());
		}

		// A null creation time shows a fixed literal; otherwise TimeFormatter.format builds the
		// label.
		if (item.getCreateTime() == null) {
			holder.time.setText("刚刚");
		} else {
			String timeInfo = TimeFormatter.format(item.getCreateTime());
			holder.time.setText(timeInfo);
		}
		return convertView;
	}

	private class MessageViewHolder {
		private TextView accountName;
		private TextView type;
		private TextView content;
		private TextView time;
	}
}
