/*
 * Binds OtherAccount records to rows inflated from lizhi_adapter_member, reusing rows through a
 * tagged view holder. For each row, getView loads the avatar by account id with sex-specific
 * placeholders and asks RegionManager whether the account is an admin under this adapter's mode.
 * It then fills the nickname, gender icon, school and major. setMembers replaces the held list and
 * triggers a redraw.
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
import com.evrebex.lizhi.customview.ComboAvatarLayout;
import com.evrebex.lizhi.dao.OtherAccount;
import com.evrebex.lizhi.dao.manager.RegionManager;
import com.evrebex.lizhi.util.DisplayOptions;
import com.evrebex.lizhi.util.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MemberAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<OtherAccount> members;

	public boolean enabled = false;
	private String mode;

	public MemberAdapter(Context context, List<OtherAccount> members, String mode) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.members = members;
		this.mode = mode;
	}

	public void setMembers(List<OtherAccount> members) {
		this.members = members;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Unlike the other list adapters here, the id is the row position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lizhi_adapter_member, null);
			holder = new MemberViewHolder();
			holder.avatar = (ComboAvatarLayout) convertView.findViewById(R.id.member_avatar_layout);
			holder.nickname = (TextView) convertView.findViewById(R.id.member_nickname_textview);
			holder.gender = (ImageView) convertView.findViewById(R.id.member_gender_imageview);
			holder.school = (TextView) convertView.findViewById(R.id.member_school_textview);
			holder.major = (TextView) convertView.findViewById(R.id.member_major_textview);
			convertView.setTag(holder);
		} else {
			holder = (MemberViewHolder) convertView.getTag();
		}

		OtherAccount item = members.get(position);
		// The avatar URL depends only on the account id. Sex picks the placeholder options: 0 uses
		// the male set, and any other value uses the female set.
		String url = FileUtil.getAvatarUrl(item.getId());

		if (item.getSex() == 0) {
			ImageLoader.getInstance().displayImage(url, holder.avatar.getPhotoImageView(),
					new DisplayOptions(DisplayOptions.ImageType.AVATAR_MALE).getOptions());
		} else {
			ImageLoader.getInstance().displayImage(url, holder.avatar.getPhotoImageView(),
					new DisplayOptions(DisplayOptions.ImageType.AVATAR_FEMALE).getOptions());
		}

		// Admin status depends on both the account id and this adapter's mode string, which is
		// passed through unchanged.
		boolean isAdmin = RegionManager.getInstance(context).isAccountAdmin(item.getId(), mode);
		if (isAdmin) {
			holder.avatar.setIcon(R.drawable.icn_admin);
			// The badge is shown or hidden on every bind because a recycled row may still carry
			// the previous member's badge; the admin icon is set only in this branch.
			holder.avatar.showVerifiedBadge();
		} else {
			holder.avatar.hideVerifiedBadge();
		}

		holder.nickname.setText(item.getNickname());
		// Follows the same rule as the avatar options: 0 shows the male icon, and any other value
		// shows the female icon.
		if (item.getSex() == 0) {
			holder.gender.setImageResource(R.drawable.icn_male);
		} else {
			holder.gender.setImageResource(R.drawable.icn_female);
		}

		// The literal "无" hides the school with INVISIBLE, which keeps its space in the layout. A
		// null school takes the else branch, so the row stays visible with null text.
		if (item.getSchool() != null && item.getSchool().equals("无")) {
			holder.school.setVisibility(View.INVISIBLE);
		} else {
			holder.school.setText(item.getSchool());
			holder.school.setVisibility(View.VISIBLE);
		}

		// Applies the same hiding rule to the major field.
		if (item.getMajor() != null && item.getMajor().equals("无")) {
			holder.major.setVisibility(View.INVISIBLE);
		} else {
			holder.major.setText(item.getMajor());
			holder.major.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	private class MemberViewHolder {
		ComboAvatarLayout avatar;
		TextView nickname;
		ImageView gender;
		TextView school;
		TextView major;
	}
}
