/*
 * Issues the channel-list request: an AppKeyRequest to CHANNELS_URL whose JSON array reply goes to
 * CategoryResponseListener, which saves it on a background thread.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.Logger;

public class CategoryLoader {

    /**
     * Requests the channel list. Errors go only to ChannelListErrorListener.
     */
    public static void loadCategories(Context context) {
        Logger.logWarn("url=" + Constants.CHANNELS_URL);
        // Neither listener here posts an AccountApi event, so callers get no EventBus signal from
        // this request.
        AppKeyRequest stringReq = new AppKeyRequest(Constants.CHANNELS_URL,
                new CategoryResponseListener(context), new ChannelListErrorListener());
        LiZhiApplication.getInstance().getRequestQueue().add(stringReq);
    }

}
