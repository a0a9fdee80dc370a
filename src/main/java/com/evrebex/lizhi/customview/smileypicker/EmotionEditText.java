/*
 * Edit text that wraps bracketed emotion tokens in image spans as its text changes, and reports
 * each change's inserted length to an optional listener.
 */
package com.evrebex.lizhi.customview.smileypicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.evrebex.lizhi.R;

public class EmotionEditText extends EditText {

    private boolean editable = true;
    /**
     * Side length in pixels of each emotion image, taken from the emotion styleable or else the
     * text size.
     */
    private int emotionSize;

    private OnTextChangeCountListener listener;
    
    public EmotionEditText(final Context context, final AttributeSet attr) {
        super(context, attr);
        initAttributes(attr);
    }

    private void initAttributes(final AttributeSet attr) {
        TypedArray a = getContext().obtainStyledAttributes(attr, R.styleable.emotion);
        // Index 0 of the emotion styleable is read as a dimension.
        emotionSize = (int) a.getDimension(0, this.getTextSize());
        a.recycle();
        // Setting the current text again reruns onTextChanged over all of it, so spans are applied
        // at the size just read.
        setText(getText());
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Tells the input framework whether this view edits text; editable starts as true.
        return editable;
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int lengthBefore,
            final int lengthAfter) {
        // Only the changed range is scanned, so a token gets a span only if it lies wholly inside
        // the inserted text.
        EmotionSpans.applySpansInRange(start, start + lengthAfter, getText(), emotionSize);
        if (null != listener) {
            // lengthAfter is the number of characters inserted by this change, not the total text
            // length.
            listener.onCountChanged(lengthAfter);
        }
    }
    
    public void setOnTextChangedListener(OnTextChangeCountListener listener) {
        this.listener = listener;
    }
    
    public interface OnTextChangeCountListener {
        public void onCountChanged(int count);
    }
}
