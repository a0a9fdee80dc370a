/*
 * On a failed home page request, logs the error and posts status 0 with the original start offset
 * and key "0", the same key ActivitiesParser uses.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrebex.lizhi.util.Logger;

final class PageErrorListener implements Response.ErrorListener {
    final int start;

    PageErrorListener(int start) {
        this.start = start;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.logWarn(error.getMessage());
        PageEvent.postPageResult(0, start, "0");
    }
}
