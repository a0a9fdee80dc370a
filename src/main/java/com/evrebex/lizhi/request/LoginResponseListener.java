/*
 * Handles the reply to register. A "status" of 451 is posted as AccountApi(2, 0, 451), and other
 * statuses post nothing. A reply with "accessToken" is stored through handleLoginResponse, which
 * handles the avatar upload or the success event, and then the application is told the account is
 * ready. A JSON error posts the generic failure AccountApi(2, 0, 0).
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    final Context context;

    LoginResponseListener(Context context) {
        this.context = context;
    }

    public void onResponse(JSONObject response) {
        try {
            // status is checked first, so a reply carrying both keys is treated as a status reply;
            // a reply with neither key posts no event.
            if (response.has("status")) {
                if (451 == response.getInt("status")) {
                    EventBus.getDefault().post(
                            new AccountApi(2, 0, 451));
                }
            } else if (response.has("accessToken")) {
                AccountApi.handleLoginResponse(context, response);
                LiZhiApplication.getInstance().onAccountReady();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            EventBus.getDefault().post(
                    new AccountApi(2, 0, 0));
        }
    }

}
