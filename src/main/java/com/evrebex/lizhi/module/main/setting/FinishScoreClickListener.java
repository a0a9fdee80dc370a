/*
 * Closes ScoreActivity when the view it is attached to is tapped; it holds no other state.
 */
package com.evrebex.lizhi.module.main.setting;

import android.view.View;

class FinishScoreClickListener implements View.OnClickListener {
    final ScoreActivity activity;

    FinishScoreClickListener(ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
