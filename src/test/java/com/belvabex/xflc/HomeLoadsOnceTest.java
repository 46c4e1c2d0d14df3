package com.belvabex.xflc;

import static com.belvabex.xflc.MainScreens.requested;
import static com.belvabex.xflc.MainScreens.routeIntent;
import static com.belvabex.xflc.MainScreens.start;
import static com.belvabex.xflc.MainScreens.waitFor;
import static com.braberel.TestApp.count;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Issue 17: one start of the home tab asks the home page (and so its red packet) once. */
public class HomeLoadsOnceTest extends MainScreenTest {

    @Test
    public void oneStartAsksTheHomeOnce() throws Exception {
        start(routeIntent("/uama_main/MainActivity", null));
        waitFor(() -> requested(server, "/home/registerRedPacket"));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }

        assertEquals(1, count(server, "/home/getAppHome"));
    }
}
