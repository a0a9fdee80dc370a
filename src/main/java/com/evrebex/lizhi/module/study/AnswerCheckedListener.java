/*
 * Keeps one answer option's selected flag and its indicator in step with its button. Checking an
 * option also marks that question's tab in the activity's index row and moves the pager on, so
 * answering advances the user.
 */
package com.evrebex.lizhi.module.study;

import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.evrebex.lizhi.customview.ComboQuestionIndexView;
import com.evrebex.lizhi.dao.model.Option;

class AnswerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final QuestionActivity activity;
    final RadioGroup group;
    final ComboQuestionIndexView indicator;
    final Option answerRecord;

    AnswerCheckedListener(QuestionActivity activity, RadioGroup group, ComboQuestionIndexView indicator, Option answerRecord) {
        this.activity = activity;
        this.group = group;
        this.indicator = indicator;
        this.answerRecord = answerRecord;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The group's tag holds its question index. With 5 questions, checking on index 4
            // marks tab 4 but leaves the pager where it is, since 5 is not below 5.
            int questionIndex = ((Integer) this.group.getTag()).intValue();
            ((ComboQuestionIndexView) this.activity.indexLayout.getChildAt(questionIndex)).setCurrentState(1);
            if (questionIndex + 1 < this.activity.questions.size()) {
                this.activity.viewPager.setCurrentItem(questionIndex + 1, true);
            }
            this.indicator.setCurrentState(1);
            this.answerRecord.selected = true;
            return;
        }
        this.indicator.setCurrentState(0);
        this.answerRecord.selected = false;
    }
}
