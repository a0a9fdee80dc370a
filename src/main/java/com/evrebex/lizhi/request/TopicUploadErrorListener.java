/*
 * Reports any Volley error as MainThreadNotifier.notifyOnMain(0, 0, 2) and ignores the error's
 * details.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

final class TopicUploadErrorListener implements ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        MainThreadNotifier.notifyOnMain(0, 0, 2);
    }
}
