/*
 * Opens another user's profile when a member row is tapped, passing that member's id as the
 * accountId extra.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evrebex.lizhi.dao.OtherAccount;
import com.evrebex.lizhi.module.main.personal.OthersInfoActivity;

/**
 * 点击成员进入个人主页
 */
class MemberItemClickListener implements AdapterView.OnItemClickListener {

	final MemberActivity activity;
	
	MemberItemClickListener(MemberActivity memberActivity){
		activity = memberActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// While the activity's member list is empty, taps open nothing.
		if (activity.members.size() != 0) {
			// The row is looked up through the clicked view's own adapter, not activity.members,
			// and a null item is skipped.
			OtherAccount member = (OtherAccount) parent.getAdapter().getItem(position);
			if (member != null) {
				Intent memberActivity = new Intent(activity,OthersInfoActivity.class);
				memberActivity.putExtra("accountId", member.getId());
				activity.startActivity(memberActivity);
			}
		}
	}

}
