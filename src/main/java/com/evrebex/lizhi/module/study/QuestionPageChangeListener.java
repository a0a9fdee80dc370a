/*
 * Shows the submit text once the last quiz page is selected; the state parameter is the selected
 * page index. With 5 questions, selecting index 4 shows it, and nothing here hides it again.
 */
package com.evrebex.lizhi.module.study;

import android.support.v4.view.ViewPager;

class QuestionPageChangeListener implements ViewPager.OnPageChangeListener {
    final QuestionActivity activity;

    QuestionPageChangeListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int state) {
        if (state == this.activity.questions.size() - 1) {
            this.activity.submitText.setVisibility(0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
