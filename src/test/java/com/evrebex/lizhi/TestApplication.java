package com.evrebex.lizhi;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

/**
 * The app as tests run it: before the app starts, its own "server_address" setting is pointed at
 * the content-server stand-in on this machine. Each test's app gets a new default EventBus, and
 * the requests of the earlier test's app are cancelled, so nothing left over from an earlier test
 * in the same sandbox reaches this one.
 */
public class TestApplication extends LiZhiApplication {

    private static TestApplication previous;

    @Override
    public void onCreate() {
        if (previous != null && previous.requestQueue != null) {
            previous.requestQueue.cancelAll(request -> true);
            previous.requestQueue.stop();
        }
        previous = this;
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        getSharedPreferences("LiZhi_Share", MODE_PRIVATE).edit()
                .putString("server_address", TestServer.address()).commit();
        super.onCreate();
    }
}
