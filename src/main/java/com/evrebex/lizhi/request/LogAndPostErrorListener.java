/*
 * On a Volley error, logs its message as a warning and posts an AccountApi event built from (3, 0,
 * 0), which differs from ListItemResponseListener's success event only in the last value.
 */
package com.evrebex.lizhi.request;

import de.greenrobot.event.EventBus;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.evrebex.lizhi.util.Logger;

final class LogAndPostErrorListener implements ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.logWarn(error.getMessage());
        EventBus.getDefault().post(new AccountApi(3, 0, 0));
    }
}
