package com.evrebex.lizhi.module.main.course;

import android.support.v4.view.ViewPager;

import com.evrebex.lizhi.dao.Subject;

class PageChangeListener implements ViewPager.f {

	final CourseFragment fragment;

    PageChangeListener(CourseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public void a(int position) {
        // The adapter's a(int) builds a CourseFragment2, which is why this cast holds.
        CourseFragment2 f = (CourseFragment2) fragment.pagerAdapter.a(position);
        f.syncIfNeeded();
         com.umeng.a.f.c(fragment.getActivity(), "subject_"+ ((Subject) fragment.subjects.get(position))
                .getSubjectId()+"_read");
         // This line reads currentPage as the page being left, so currentPage may only be updated
         // after it.
         com.umeng.a.f.d(fragment.getActivity(),"subject_"+ ((Subject) fragment.subjects.get(fragment.currentPage))
                 .getSubjectId()+"_read");
        fragment.currentPage = position;
    }

    @Override
    public void a(int i, float v, int i1) {

    }

    @Override
    public void b(int i) {

    }
}
