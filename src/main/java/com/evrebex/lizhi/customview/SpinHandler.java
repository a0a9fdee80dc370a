/*
 * Drives a SpinnerView's rotation: each message redraws the view and, while isSpinning is true,
 * advances progress by spinSpeed and posts the next message after delayMillis.
 */
package com.evrebex.lizhi.customview;

import android.os.Handler;
import android.os.Message;

class SpinHandler extends Handler {
    SpinnerView view;

    SpinHandler(SpinnerView spinnerView) {
        view = spinnerView;
    }

    @Override
    public void handleMessage(Message msg) {
        view.invalidate();
        if(view.isSpinning){
            view.progress += view.spinSpeed;          
            // Past 360 progress resets to 0 and drops the remainder; for example, 350 + 20 = 370
            // becomes 0.
            if(view.progress > 360){ 
                view.progress = 0; 
            }
            
            // Once isSpinning is false no message is posted, so the loop ends after one last
            // redraw.
            view.spinHandler.sendEmptyMessageDelayed(0, view.delayMillis);
        }
    }

}
