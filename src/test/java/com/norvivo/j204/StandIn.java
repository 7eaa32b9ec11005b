package com.norvivo.j204;

import dbserver.StandInServer;

/** Starts the stand-in database server (stubs/) once for the test JVM, on a free loopback port. */
final class StandIn {
    private static StandInServer f_server;

    private StandIn() { }

    /** The base URL of the running stand-in: jdbc:j204://localhost:PORT */
    static synchronized String url() throws Exception {
        if (f_server == null) {
            f_server = StandInServer.start(0);
            Class.forName("com.norvivo.j204.J204Driver");
        }
        return "jdbc:j204://localhost:" + f_server.getPort();
    }
}
