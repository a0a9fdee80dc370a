package com.evrebex.lizhi.module.main.setting;

import com.umeng.fb.a.d;
import com.umeng.fb.a.e;

import java.util.List;

class FeedbackListener implements com.umeng.fb.a.b_2.c {
    final FeedBackActivity activity;

    FeedbackListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(List<d> list) {
        if (list != null) {
            for (d dev : list) {
                activity.messages.add(activity.addMessage(dev.b(), "LiZhi", 1, "0",
                        activity.dateFormat.format(dev.c())));
            }
            activity.adapter.notifyDataSetChanged();
            activity.feedbackList.smoothScrollToPosition(activity.messages.size());
        }

    }

    @Override
    public void a(List<e> list) {
        for (e info : list) {
            activity.messages.add(activity.addMessage(info.b(), "user", 0, "1",
                    activity.dateFormat.format(info.c())));
            activity.addThanksMessage(info.c());
        }
        activity.adapter.notifyDataSetChanged();
        activity.feedbackList.smoothScrollToPosition(activity.messages.size());
    }

}
