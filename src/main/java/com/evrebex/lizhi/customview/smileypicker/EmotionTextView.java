/*
 * Text view that copies any text it is given into a SpannableStringBuilder and attaches emotion
 * spans before showing it. The image size comes from the emotion styleable or else the text size.
 */
package com.evrebex.lizhi.customview.smileypicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evrebex.lizhi.R;

public class EmotionTextView extends TextView {

    private int emotionSize;

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        // Null text is ignored, so the previous text stays on screen.
        if (text != null) {
            // Spans go onto this copy, so the caller's CharSequence is left without them.
            final SpannableStringBuilder workable = new SpannableStringBuilder(text);

            EmotionSpans.applySpans(workable, emotionSize);

            super.setText(workable, type);
        }
    }

    public EmotionTextView(final Context context) {
        super(context);
        initAttributes(null);
    }

    public EmotionTextView(final Context context, final AttributeSet attr) {
        super(context, attr);
        initAttributes(attr);

    }

    public EmotionTextView(final Context context, final AttributeSet attr, final int arg2) {
        super(context, attr, arg2);
        initAttributes(attr);
    }

    private void initAttributes(final AttributeSet attr) {
        if (attr == null) {
            emotionSize = (int) this.getTextSize();
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attr, R.styleable.emotion);
            emotionSize = (int) a.getDimension(0, this.getTextSize());
            a.recycle();
        }
        // The TextView constructor can set text before emotionSize is known, so the text is set
        // again here to rebuild its spans at the right size.
        setText(getText());
    }
}
