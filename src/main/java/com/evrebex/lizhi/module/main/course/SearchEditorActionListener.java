/*
 * Runs a search when the keyboard's search action fires. The box text is first checked as a search
 * field; if it passes, the keyboard is hidden and the activity searches, otherwise a toast is
 * shown.
 */
package com.evrebex.lizhi.module.main.course;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.FileUtil;
import com.evrebex.lizhi.util.ToastUtil;
import com.evrebex.lizhi.util.ViewUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchCourseActivity activity;

    SearchEditorActionListener(SearchCourseActivity activity) {
        this.activity = activity;
    }

    @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            if (FileUtil.validate(activity.searchEdit.getText().toString(), Constants.AccountField.SEARCH)) {
                ViewUtils.hideKeyboard(activity.searchEdit);
                activity.performSearch();
            } else {
                ToastUtil.show(activity, "请输入1-12位中英文、数字");
            }
            // The search action is consumed even when the check fails. Other actions return false
            // and keep their default handling.
            return true;
        }
        return false;
    }
}
