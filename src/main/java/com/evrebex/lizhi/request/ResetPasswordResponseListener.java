package com.evrebex.lizhi.request;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import com.a.a.r.b_2;
import com.evrebex.lizhi.util.Logger;

final class ResetPasswordResponseListener implements b_2<JSONObject> {

    @Override
    public void a(final JSONObject response) {
        // Any reply counts as success: AccountApi(3, 0, 200) is posted without reading the body.
        Logger.logWarn("response=" + response.toString());
        EventBus.getDefault().post(new AccountApi(3, 0, 200));
    }
}
