/*
 * Runs on a background thread and passes the entire configuration response to MajorManager for
 * import, without checking any key or status.
 */
package com.evrebex.lizhi.request;

import com.evrebex.lizhi.dao.manager.MajorManager;

import org.json.JSONObject;

class ConfigParser implements Runnable {
    final ConfigListener listener;
    final JSONObject response;

    ConfigParser(ConfigListener listener, JSONObject response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        MajorManager manager = MajorManager.getInstance(this.listener.context);
        manager.importFromJson(this.response);
    }
}
