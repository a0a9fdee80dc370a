/*
 * Logs a search-click event, then opens SearchCourseActivity from the course screen, sliding it in
 * from the right while the current screen stays in place.
 */
package com.evrebex.lizhi.module.main.course;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.R;

class SearchButtonListener implements View.OnClickListener {

	final CourseFragment fragment;

    SearchButtonListener(CourseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public void onClick(View view) {
        com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "course_list_click_search");
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), SearchCourseActivity.class);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,
                R.anim.lizhi_not_disappear);
    }
}
