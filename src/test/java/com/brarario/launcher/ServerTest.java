package com.brarario.launcher;

import org.junit.After;
import org.junit.Before;

import stubs.server.StandInServer;

/** Base of the tests against the server replacement: it runs on a loopback port with the server setting pointed at it. */
public abstract class ServerTest {

    protected StandInServer server;
    private int port;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(port);
        server.start();
        port = Integer.parseInt(server.base().substring(server.base().lastIndexOf(':') + 1));
        System.setProperty("brarario.server", server.base());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("brarario.server");
    }

    /** Starts a new server replacement on the port of the stopped one. */
    protected void restartServer() throws Exception {
        server = new StandInServer(port);
        server.start();
    }
}
