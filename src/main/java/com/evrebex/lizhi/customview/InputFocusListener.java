/*
 * Validates a ComboTextView's input when the field loses focus. FileUtil.validate checks the text
 * against the view's inputKind, the result goes into the view's initialized flag, and a failed
 * check plays the shake animation on the view.
 */
package com.evrebex.lizhi.customview;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.util.FileUtil;

class InputFocusListener implements View.OnFocusChangeListener {
    final ComboTextView comboTextView;

    InputFocusListener(ComboTextView comboTextView) {
        this.comboTextView = comboTextView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // 失去焦点时进行相应的检验
        if(!hasFocus){
            String input = comboTextView.inputView.getText().toString();
            if(input != null){
                // The flag is rewritten on every focus loss, so a later valid entry clears an
                // earlier failure.
                comboTextView.initialized = FileUtil.validate(input, comboTextView.inputKind);
                // 效验失败播放动画
                if(!comboTextView.initialized){
                    Animation shakeAnim = AnimationUtils.loadAnimation(comboTextView.context, R.anim.lizhi_shake);
                    comboTextView.view.startAnimation(shakeAnim);
                }
            }
        }
    }
}
