/*
 * Clears the search history on click: it hides the keyboard, wipes the stored history words, then
 * empties the list on screen.
 */
package com.evrebex.lizhi.module.main.course;

import android.view.View;

import com.evrebex.lizhi.dao.manager.HistoryWordManager;
import com.evrebex.lizhi.util.ViewUtils;

class ClearHistoryClickListener implements View.OnClickListener {
    final SearchCourseActivity activity;

    ClearHistoryClickListener(SearchCourseActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        ViewUtils.hideKeyboard(activity.searchEdit);
        HistoryWordManager.getInstance(activity).clearAll();
        // The in-memory list must be cleared and the adapter notified as well, or the old words
        // stay visible.
        activity.historyItems.clear();
        activity.historyAdapter.notifyDataSetChanged();
    }
}
