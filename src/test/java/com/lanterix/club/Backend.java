package com.lanterix.club;

import java.nio.file.Paths;
import stub.server.StubServer;

/** The stand-in backend, started once for the test JVM on free ports. */
public final class Backend {
    private static StubServer server;

    private Backend() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start(0, Paths.get("stubs/server/seed.json"));
        }
        return server;
    }
}
