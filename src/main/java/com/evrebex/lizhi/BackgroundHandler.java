/*
 * Runs the service's periodic check on the main thread. Each message 1 syncs the feedback
 * conversation and reports to FeedbackListener, refreshes the stored account's details, and queues
 * the next message 1 ten seconds later. The loop therefore repeats until the service removes the
 * pending message.
 */
package com.evrebex.lizhi;

import android.os.Handler;
import android.os.Message;

import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.request.DetailLoader;

class BackgroundHandler extends Handler {


    final BackgroundService service;

    BackgroundHandler(BackgroundService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 1 must match BackgroundService.MSG_CHECK, because onDestroy removes only that
            // code and the message re-queued below keeps it.
            case 1: {
                service.feedbackAgent.getDefaultConversation().sync(new FeedbackListener(this));
                LessonDetail account= AccountManager.getInstance(service).getAccount();
                if(account!=null){
                    DetailLoader.updateDetail(service,account.getId());
                }
                // reschedule the periodic check
                service.handler.sendEmptyMessageDelayed(1, 10000L);
                break;
            }
        }
        super.handleMessage(msg);
    }
}
