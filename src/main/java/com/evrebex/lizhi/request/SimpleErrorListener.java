/*
 * On any Volley error, calls MainThreadNotifier.notifyOnMain(0, 0, 2), matching the failure call
 * in SaveItemResponseListener.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

final class SimpleErrorListener implements ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        MainThreadNotifier.notifyOnMain(0, 0, 2);
    }
}
