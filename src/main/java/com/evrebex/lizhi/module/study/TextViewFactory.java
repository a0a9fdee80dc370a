/*
 * Supplies the views that a ViewSwitcher on the question result screen swaps between; each call
 * builds a new TextView with 40sp text in the app's global green.
 */
package com.evrebex.lizhi.module.study;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.evrebex.lizhi.R;

class TextViewFactory implements ViewSwitcher.ViewFactory {
    final QuestionResultActivity activity;

    TextViewFactory(QuestionResultActivity activity) {
        this.activity = activity;
    }

    public View makeView() {
        TextView textView = new TextView(activity);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        textView.setTextColor(activity.getResources().getColor(R.color.global_color_green));
        return textView;
    }
}
