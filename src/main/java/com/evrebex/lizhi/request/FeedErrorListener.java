/*
 * Turns any Volley error into MainThreadNotifier.notifyOnMain(0, 0, 3), the same values
 * FeedResponseTask uses on its failure path.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

final class FeedErrorListener implements ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        MainThreadNotifier.notifyOnMain(0, 0, 3);
    }
}
