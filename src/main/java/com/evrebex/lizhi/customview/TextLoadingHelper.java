/*
 * Appends three dots to a TextView's current text and gives each dot its own JumpingBeansSpan, all
 * built from one shared loop length. The Builder only carries the view to the constructor, and the
 * spans stay live until release() walks them.
 */
package com.evrebex.lizhi.customview;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

/**
 * Appends three dots to a text view that jump one after another until release() is called.
 */
public class TextLoadingHelper {
    private static final int LOOP_DURATION = 1300;
    private static final int DOTS = 3;
    private final JumpingBeansSpan[] spans = new JumpingBeansSpan[DOTS];

    TextLoadingHelper(TextView textView) {
        SpannableStringBuilder text = new SpannableStringBuilder(textView.getText());
        int start = text.length();
        text.append("...");
        for (int i = 0; i < DOTS; i++) {
            // The third argument is integer division, 1300 / 6 = 216, and the fourth is the dot's
            // position, 0, 1 or 2.
            spans[i] = new JumpingBeansSpan(textView, LOOP_DURATION, LOOP_DURATION / (DOTS * 2), i, 0.65f);
            // Each span covers exactly one dot: for "Loading", length 7, the dots sit at 7–8, 8–9
            // and 9–10.
            text.setSpan(spans[i], start + i, start + i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
    }

    /** Stops the dots; calling it again does nothing more. */
    public void release() {
        for (JumpingBeansSpan span : spans) {
            span.release();
        }
    }

    public static class Builder {
        private TextView textView;

        public Builder setTextView(TextView textView) {
            this.textView = textView;
            return this;
        }

        /**
         * setTextView must be called first, because the constructor reads the view's text at once.
         */
        public TextLoadingHelper build() {
            return new TextLoadingHelper(textView);
        }
    }
}
