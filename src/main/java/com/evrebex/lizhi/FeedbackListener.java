package com.evrebex.lizhi;

import com.umeng.fb.a.b_2;
import com.umeng.fb.a.d;
import com.umeng.fb.a.e;

import de.greenrobot.event.EventBus;

import java.util.List;

class FeedbackListener implements b_2.c {

    final BackgroundHandler handler;

    FeedbackListener(BackgroundHandler handler) {
        this.handler = handler;
    }

    @Override
    public void a(List<e> list) {
    }

    /**
     * Only a non-empty list raises both feedback flags; null or empty does nothing. The flags stay
     * set until consumeFlag clears them.
     */
    @Override
    public void b(List<d> list) {
        if (list != null && list.size() != 0) {
            LiZhiApplication.getInstance().setFlag("feedback_fragment_status");
            LiZhiApplication.getInstance().setFlag("feedback_button_status");
            EventBus.getDefault().post(new BackgroundService());
        }
    }
}
