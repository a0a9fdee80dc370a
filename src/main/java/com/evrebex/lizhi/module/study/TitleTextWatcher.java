/*
 * Forwards each completed edit of the title to WriteActivity, which does the counting. The before
 * and during callbacks are empty, so the count is read only once the text has changed.
 */
package com.evrebex.lizhi.module.study;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the remaining title count whenever the title text changes.
 */
class TitleTextWatcher implements TextWatcher {
    final WriteActivity activity;

    TitleTextWatcher(WriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.updateTitleCountLeft();
    }
}
