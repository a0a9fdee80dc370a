/*
 * Closes the city editing screen when clicked by finishing EditCityActivity, returning to the
 * screen beneath it.
 */
package com.evrebex.lizhi.module.main.personal;

import android.view.View;

class CityBackClickListener implements View.OnClickListener {

    final EditCityActivity activity;

    CityBackClickListener(EditCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
