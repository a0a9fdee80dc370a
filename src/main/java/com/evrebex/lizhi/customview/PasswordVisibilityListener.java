/*
 * Switches a ComboTextView's input between showing and masking the password as the linked button
 * is checked or unchecked. After each switch it moves the cursor to the end of the text.
 */
package com.evrebex.lizhi.customview;

import android.text.InputType;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final ComboTextView comboTextView;

    PasswordVisibilityListener(ComboTextView comboTextView) {
        this.comboTextView = comboTextView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both modes keep TYPE_CLASS_TEXT; only the password variation flag changes between
        // visible and masked.
        if(isChecked){
            // 明文
            comboTextView.inputView.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            // 密码
            comboTextView.inputView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        // 设置明文模式后需要重新定位光标才能完成显示密码明文模式转换的工作
        comboTextView.inputView.setSelection(comboTextView.inputView.getText().length());
    }
}
