package com.evrebex.lizhi;

/**
 * The app as tests run it: before the app starts, its own "server_address" setting is pointed at
 * the content-server stand-in on this machine.
 */
public class TestApplication extends LiZhiApplication {

    @Override
    public void onCreate() {
        getSharedPreferences("LiZhi_Share", MODE_PRIVATE).edit()
                .putString("server_address", TestServer.address()).commit();
        super.onCreate();
    }
}
