/*
 * Maps any Volley error to MainThreadNotifier.notifyOnMain(0, position, 0), the same values
 * PositionResponseTask uses when it fails.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

final class PositionErrorListener implements ErrorListener {
    final int position;

    PositionErrorListener(int position) {
        this.position = position;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MainThreadNotifier.notifyOnMain(0, position, 0);
    }
}
