/*
 * Closes TalkingActivity when the view it is attached to is tapped; it keeps no state of its own.
 */
package com.evrebex.lizhi.module.main.setting;

import android.view.View;

class FinishTalkingClickListener implements View.OnClickListener {
    final TalkingActivity activity;

    FinishTalkingClickListener(TalkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
