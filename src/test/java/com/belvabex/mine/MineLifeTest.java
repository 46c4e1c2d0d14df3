/*
 * Base class for the mine and life tests. It keeps the stub server in a protected field: a fresh
 * one before every test, an optional replacement through serve, and a shutdown after the test.
 */
package com.belvabex.mine;

import com.braberel.server.stub.StubServer;

import org.junit.After;
import org.junit.Before;

/**
 * What each test of the mine and life screens starts with: the app's process state reset and the
 * server stand-in answering with this part's data, shut down after the test.
 */
public abstract class MineLifeTest {

    protected StubServer server;

    @Before
    public final void startServer() throws Exception {
        // Tests read this field, not MineLifeScreens.server, so serve replacing it changes which
        // server every later check sees.
        server = MineLifeScreens.server();
    }

    /** Replaces the stand-in by one answering from the folder of this part's data named, for a case the usual data does not show. */
    protected void serve(String folder) throws Exception {
        // The folder path is relative, so it resolves against the working directory the tests run
        // in.
        server = new StubServer(new java.io.File("src/test/resources/server/minelife/" + folder)).start();
    }

    @After
    public final void stopServer() throws Exception {
        // The null check covers a startServer that failed before any server was assigned.
        if (server != null) {
            server.shutdown();
        }
    }
}
