/*
 * Turns moves of the brightness bar in the settings dialog into system brightness writes, and
 * records an analytics event when a drag starts.
 */
package com.evrebex.lizhi.module.study;

import android.widget.SeekBar;

import com.umeng.analytics.MobclickAgent;

class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final StudyActivity activity;

    BrightnessSeekBarListener(StudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Scales the bar's 0-100 range to 0-255 with integer division. For example, 50 gives 50 *
        // 255 / 100 = 127.
        int lightness = progress * 255 / 100;
        activity.setScreenBrightness(lightness);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        MobclickAgent.onEvent(activity, "course_set_brightness");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
