package com.evrebex.lizhi;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

/**
 * The app as tests run it: before the app starts, its own "server_address" setting is pointed at
 * the content-server stand-in on this machine. Each test's app gets a new default EventBus, so
 * screens left over from an earlier test in the same sandbox receive none of its events.
 */
public class TestApplication extends LiZhiApplication {

    @Override
    public void onCreate() {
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
