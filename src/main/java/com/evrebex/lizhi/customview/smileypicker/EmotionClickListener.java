/*
 * Inserts the value at a fixed index of its page's value list into the picker's edit text when a
 * view is clicked, replacing the current selection. A selection of exactly one '[' is first
 * widened to the next ']', so a whole bracketed token gets replaced.
 */
package com.evrebex.lizhi.customview.smileypicker;

import android.view.View;

class EmotionClickListener implements View.OnClickListener {

    /**
     * Position in owner.values of the text this click inserts.
     */
    final int index;
    final SmileyPicker.EmotionPage owner;

    EmotionClickListener(final SmileyPicker.EmotionPage owner, final int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(final View paramView) {

        int selectionStart = owner.picker.editText.getSelectionStart();// 获取光标的位置
        int selectionEnd = owner.picker.editText.getSelectionEnd();// 获取光标的位置
        // E.g. in "a[哈哈]b" with selection 1..2, the loop advances selectionEnd to 5, so "[哈哈]" is
        // replaced. i and selectionEnd grow together, so each check looks at the single character
        // just before selectionEnd.
        if (selectionEnd - 1 == selectionStart) {
            if (owner.picker.editText.getText().toString().subSequence(selectionStart, selectionEnd)
                    .equals("[") && owner.picker.editText.getText().toString().indexOf(']', selectionEnd) >= 0) {
                int i = 0;
                do {
                    selectionEnd++;
                    i++;
                } while (!owner.picker.editText.getText().toString().subSequence(selectionStart + i, selectionEnd)
                        .equals("]"));
            }
        }
        // A negative start means the field has no cursor, so the value is appended instead.
        if (selectionStart < 0) {
            owner.picker.editText.append(owner.values.get(this.index));
        } else {
            owner.picker.editText.getText().replace(
                    Math.min(selectionStart, selectionEnd),
                    Math.max(selectionStart, selectionEnd), owner.values.get(this.index), 0,
                    owner.values.get(this.index).length());
        }
    }
}
