/*
 * Closes the password-recovery screen when its back control is clicked, by finishing the activity
 * it was built with.
 */
package com.evrebex.lizhi.module.welcome;

import android.view.View;

class FindPasswordBackListener implements View.OnClickListener {
    
    final FindPasswordActivity activity;
    
    FindPasswordBackListener(final FindPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
    }
    
}
