/*
 * Reports a Volley error by calling MainThreadNotifier.notifyOnMain with 0, the index given at
 * construction, and 2, and leaves the error itself unread.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

final class IndexedErrorListener implements ErrorListener {

    final int index;

    IndexedErrorListener(int index) {
        this.index = index;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MainThreadNotifier.notifyOnMain(0, index, 2);
    }
}
