package com.evrebex.lizhi.module.study;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final QuestionResultActivity activity;

    FinishClickListener2(QuestionResultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
