/*
 * Consumes the Done action and the Enter key in the city search field by returning true. Action 6
 * is EditorInfo.IME_ACTION_DONE, and 0 is IME_NULL, which a hardware Enter key sends.
 */
package com.evrebex.lizhi.module.main.personal;

import android.view.KeyEvent;
import android.widget.TextView;

class CitySearchActionListener implements TextView.OnEditorActionListener {

    final EditCityActivity activity;

    CitySearchActionListener(EditCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == 6 || i == 0) {
            return true;
        }
        return false;
    }
}
