/*
 * Refilters the city list on each edit of the search box and hands the result to the adapter. Only
 * afterTextChanged does any work; the other two callbacks are empty.
 */
package com.evrebex.lizhi.module.main.personal;

import android.text.Editable;
import android.text.TextWatcher;

class CityTextWatcher implements TextWatcher {

    final EditCityActivity activity;

    CityTextWatcher(EditCityActivity activity) {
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
        // cityList is the list the adapter shows and the item click listener reads.
        activity.cityList = activity.sorter.filter(activity.searchEdit.getText().toString());
        // The adapter gets the same list object just stored in cityList, so its rows and the click
        // listener's data stay in step.
        activity.adapter.setSchools(activity.cityList);
    }
}
