/*
 * Keeps the course pager and analytics in step with the selected tab. On each selection it makes
 * the page's SubjectFragment sync, begins the read event of the new subject and ends the one of
 * the subject at the old currentPage, then stores the new position in the fragment.
 */
package com.evrebex.lizhi.module.main.course;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.evrebex.lizhi.R;


class PageChangeListener implements ViewPager.OnPageChangeListener {

	final CourseFragment fragment;

    PageChangeListener(CourseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public void onPageSelected(int position) {
        // instantiateItem hands back the page fragment the pager already holds at this position.
        SubjectFragment f = (SubjectFragment) fragment.pagerAdapter.instantiateItem(
                (ViewGroup) fragment.getView().findViewById(R.id.course_content_pager), position);
        f.syncIfNeeded();
         com.umeng.analytics.MobclickAgent.onEventBegin(fragment.getActivity(), "subject_"+ fragment.subjects.get(position)
                .getId()+"_read");
         com.umeng.analytics.MobclickAgent.onEventEnd(fragment.getActivity(),"subject_"+ fragment.subjects.get(fragment.currentPage)
                 .getId()+"_read");
        // Must come after the end event, which still needs the old position.
        fragment.currentPage = position;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
