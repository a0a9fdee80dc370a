/*
 * Moves the quiz pager, animated, to the index stored as an Integer tag on the tapped tab view.
 */
package com.evrebex.lizhi.module.study;

import android.view.View;

class QuestionTabClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    QuestionTabClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.viewPager.setCurrentItem(((Integer) v.getTag()).intValue(), true);
    }
}
