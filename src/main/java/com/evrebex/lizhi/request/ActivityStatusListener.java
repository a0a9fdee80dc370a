/*
 * Turns a status-check response into an AccountApi event on the default EventBus. The event's
 * third argument is 200 or 404 when the response's "status" field has that value, and 0 for any
 * other value, a missing field or an unreadable one. The first two arguments are always 3 and 0.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response;
import com.evrebex.lizhi.util.Logger;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

final class ActivityStatusListener implements Response.Listener<JSONObject> {

    @Override
    public void onResponse(JSONObject response) {
        Logger.logWarn("response=" + response.toString());

        if (response.has("status")) {
            try {
                // getInt throws JSONException when the value can't be read as a number, and that
                // lands in the catch below. For example, a status of "abc" posts 0.
                final int code = response.getInt("status");

                if (200 == code) {
                    EventBus.getDefault().post(new AccountApi(
                            3,
                            0,
                            200));
                } else if (404 == code) {
                    EventBus.getDefault().post(new AccountApi(
                            3,
                            0,
                            404));
                } else {
                    EventBus.getDefault().post(new AccountApi(
                            3,
                            0,
                            0));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                EventBus.getDefault().post(
                        new AccountApi(
                                3,
                                0,
                                0));
            }
        } else {
            EventBus.getDefault().post(
                    new AccountApi(
                            3,
                            0,
                            0));
        }
    }
}
