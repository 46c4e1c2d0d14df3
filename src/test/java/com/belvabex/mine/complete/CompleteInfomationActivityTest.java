package com.belvabex.mine.complete;

import static com.belvabex.mine.MineLifeScreens.requested;
import static com.belvabex.mine.MineLifeScreens.routeIntent;
import static com.belvabex.mine.MineLifeScreens.server;
import static com.belvabex.mine.MineLifeScreens.start;
import static com.belvabex.mine.MineLifeScreens.waitFor;

import android.os.Bundle;

import com.braberel.server.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Profile completion: its first tab loads the user's base information. */
@RunWith(RobolectricTestRunner.class)
public class CompleteInfomationActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = server();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theBaseTabLoadsTheBaseInformation() throws Exception {
        start(routeIntent("/uama_mine/CompleteInfomationActivity", new Bundle()));

        waitFor(() -> requested(server, "/perfectOwner/getBaseInfo"));
    }
}
