package com.evrebex.lizhi.module.study;

class WriteReloadRunnable implements Runnable {
    final WriteActivity activity;

    WriteReloadRunnable(WriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs restoreContentWeight on its write screen, the same single call as the refresh
        // runnable.
        this.activity.restoreContentWeight();
    }
}
