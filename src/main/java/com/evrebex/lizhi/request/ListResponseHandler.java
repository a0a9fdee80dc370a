/*
 * Runs on a worker thread to import a list reply and report the result. A reply with "list" is
 * imported through OtherAccountManager and reported with kind 200. A "status" of 404 is reported
 * with kind 404. Anything else, including a parse error or another status, falls through to kind
 * 0, and every event carries the listener's type as flag and 2 as code.
 */
package com.evrebex.lizhi.request;

import com.evrebex.lizhi.dao.manager.OtherAccountManager;

import org.json.JSONException;
import org.json.JSONObject;

class ListResponseHandler implements Runnable {

    final ListResponseListener parent;
    final JSONObject response;

    ListResponseHandler(ListResponseListener parent, JSONObject response) {
        this.parent = parent;
        this.response = response;
    }

    public void run() {
        try {
            if (response.has("list")) {
                OtherAccountManager.getInstance(parent.context).importAccounts(response, parent.type);
                AccountApi.postEvent(
                        200, parent.type, 2);
                // Both returns keep the fall-through kind 0 event from also firing after a success
                // or a 404.
                return;
            } else if (response.has("status")) {
                int status = response.getInt("status");
                if (200 != status
                        && 404 == status) {
                    AccountApi.postEvent(404, parent.type, 2);
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AccountApi.postEvent(0, parent.type, 2);
    }

}
