/*
 * Sweeps a score ring one degree per step up to correctCount/totalCount of 360, raising the
 * activity's progress and posting message 0 to its handler after each step.
 */
package com.evrebex.lizhi.module.study;

class ProgressRunnable implements Runnable {
    final QuestionResultActivity activity;

    ProgressRunnable(QuestionResultActivity activity) {
        this.activity = activity;
    }

    public void run() {
        while (activity.progress <= activity.correctCount * 360 / activity.totalCount) {
            activity.progress = 1 + activity.progress;
            activity.handler.sendEmptyMessage(0);
            try {
                // The sleep spreads the sweep over about 1.2 s: 3 of 6 correct gives 180 steps of
                // 1200/180 = 6 ms each, and with no correct answers the sleep is skipped.
                int timeGap = (activity.correctCount * 360) / activity.totalCount;
                if (timeGap != 0) {
                    Thread.sleep((long) (1200 / timeGap));
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
