/*
 * Re-runs the school search after every edit, storing the sorter's result in activity.schoolList
 * and choosing which list the adapter shows.
 */
package com.evrebex.lizhi.module.main.personal;

import android.text.Editable;
import android.text.TextWatcher;

class EditSchoolTextWatcher implements TextWatcher {

    final EditSchoolActivity activity;

    EditSchoolTextWatcher(EditSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // schoolList is replaced even when the query is empty, so it holds the filter result for
        // "" while the adapter shows filteredList.
        activity.schoolList = activity.sorter.filter(activity.searchEdit.getText().toString());
        // an empty search text shows filteredList instead of the search results
        if (activity.searchEdit.getText().toString().length() == 0) {
            activity.adapter.setSchools(activity.filteredList);
        } else {
            activity.adapter.setSchools(activity.schoolList);
        }
    }

}
