package com.evrebex.lizhi;

import com.evrebex.lizhi.server.ContentServer;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Shared test helper: starts the content-server stand-in (stubs/server) once on a free loopback
 * port and hands it out, so tests can read what the app sent to it.
 */
public final class TestServer {
    private static ContentServer server;

    private TestServer() {
    }

    public static synchronized ContentServer get() {
        if (server == null) {
            try {
                server = new ContentServer(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    /** The address the app is pointed at: http://127.0.0.1:port. */
    public static String address() {
        return "http://127.0.0.1:" + get().port();
    }
}
