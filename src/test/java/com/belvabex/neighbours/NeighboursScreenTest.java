/*
 * Base of the neighbours screen tests: each test sets server itself, and after every test
 * stopServer unregisters the events listener and then drains and stops that server.
 */
package com.belvabex.neighbours;

import static com.belvabex.neighbours.NeighboursTestSupport.stop;

import com.braberel.server.stub.StubServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A test of the neighbours screens: the server stand-in it starts goes in {@link #server} and is stopped after it;
 * {@link #events} holds what the app posts on its EventBus meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class NeighboursScreenTest {

    protected StubServer server;
    protected final NeighboursTestSupport.Events events = new NeighboursTestSupport.Events();

    @After
    public void stopServer() throws Exception {
        // The listener goes first, so nothing posted while the server drains is recorded.
        events.stop();
        stop(server);
    }
}
