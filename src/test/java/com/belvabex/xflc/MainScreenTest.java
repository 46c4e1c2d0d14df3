/*
 * Base class for main-part tests: before each test it gets a server through MainScreens.server,
 * which also resets the app's state, and after each test it shuts that server down.
 */
package com.belvabex.xflc;

import com.braberel.server.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What every test of the main part starts and ends with: the app's state reset and the server stand-in running. */
@RunWith(RobolectricTestRunner.class)
public abstract class MainScreenTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for every test, so requests counted by one test never appear in another.
        server = MainScreens.server();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }
}
