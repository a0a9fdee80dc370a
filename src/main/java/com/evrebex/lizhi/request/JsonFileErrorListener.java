/*
 * On a failed JSON file download, logs the error and posts a page result of status 0 with offset 0
 * and no key.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrebex.lizhi.util.Logger;

final class JsonFileErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.logWarn(error.getMessage());
        PageEvent.postPageResult(0, 0, null);
    }
}
