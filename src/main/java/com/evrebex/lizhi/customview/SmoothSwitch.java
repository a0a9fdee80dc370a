package com.evrebex.lizhi.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * On/off switch of a settings row; the thumb slides between the two states.
 */
public class SmoothSwitch extends Switch {

    public SmoothSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
