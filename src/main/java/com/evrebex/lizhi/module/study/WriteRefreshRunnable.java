package com.evrebex.lizhi.module.study;

class WriteRefreshRunnable implements Runnable {
    final WriteActivity activity;

    WriteRefreshRunnable(WriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When run, calls restoreContentWeight on the write screen it holds.
        this.activity.restoreContentWeight();
    }
}
