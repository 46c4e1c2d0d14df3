/*
 * Drives the scanner screens by calling handleDecode with a code and checks what follows: a
 * started web screen, a request to the stub server's /device/qrCode, a result intent, or an event
 * on the default EventBus. Each screen is opened through routeIntent and start from the shared
 * helpers. The strMain extra from fromMain marks screens opened from the main screen; the two
 * tests without it expect the code handed back to the caller or posted as an event. Server
 * requests go out asynchronously, so those tests poll with waitFor instead of asserting at once.
 */
package com.belvabex.xflc.main.scan;

import static com.belvabex.xflc.MainScreens.nextStarted;
import static com.belvabex.xflc.MainScreens.request;
import static com.belvabex.xflc.MainScreens.requested;
import static com.belvabex.xflc.MainScreens.routeIntent;
import static com.belvabex.xflc.MainScreens.start;
import static com.belvabex.xflc.MainScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braberel.activity.health.LanxiCaptureActivity;
import com.braberel.activity.server.SSWebView;
import com.belvabex.common.event.LifeHealthQRCodeEvent;
import com.belvabex.common.utils.QRCodeUtils;
import com.belvabex.lib.CaptureActivity;
import com.belvabex.lib.CaptureCheckActivity;
import com.belvabex.xflc.MainScreenTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 8: scanning a code and acting on it: a web address, an own code checked by the server, a code for the caller, the health scan. */
public class CaptureActivityTest extends MainScreenTest {

    /**
     * Written by onHealthCode and read only by theHealthScanPostsTheCode right after handleDecode,
     * so the test relies on the event being delivered on the posting thread, EventBus's default
     * mode.
     */
    private String healthCode;

    /**
     * Extras with strMain=main, passed when the screen is expected to act on a code itself; with
     * null extras the scanner hands the code back as a result instead.
     */
    private static Bundle fromMain() {
        Bundle bundle = new Bundle();
        bundle.putString("strMain", "main");
        return bundle;
    }

    @Test
    public void aWebAddressOpensTheWebPage() throws Exception {
        CaptureActivity activity = start(routeIntent("/uama_main/CaptureActivity", fromMain()));
        // Calls the decode callback directly, with no camera, so the code reaches the screen as if
        // it had been scanned.
        activity.handleDecode("https://www.example.com/notice");
        Intent web = nextStarted(SSWebView.class);
        assertNotNull(web);
        assertEquals("https://www.example.com/notice", web.getStringExtra("subUrl"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOwnCodeIsCheckedByTheServer() throws Exception {
        final CaptureActivity activity = start(routeIntent("/uama_main/CaptureActivity", fromMain()));
        // An encrypted code whose plain form starts scantype=2, the kind expected to be sent to
        // the server for checking rather than opened or returned.
        String code = QRCodeUtils.encrypt("scantype=2&class=1&abc");
        activity.handleDecode(code);
        // The check request leaves off the main thread, so the test polls until the stub server
        // has recorded it.
        waitFor(() -> requested(server, "/device/qrCode"));
        assertTrue(request(server, "/device/qrCode").query.startsWith("qrCode="));
        // Finishing is expected only after the server's answer comes back through the main looper,
        // hence a second wait rather than an immediate assert.
        waitFor(activity::isFinishing);
    }

    @Test
    public void theButlerCheckScannerSendsAnyCodeToTheServer() throws Exception {
        final CaptureCheckActivity activity = start(routeIntent("/uama_main/CaptureCheckActivity", fromMain()));
        activity.handleDecode("PASS-0001");
        waitFor(() -> requested(server, "/device/qrCode"));
        // The whole query is compared: the raw text goes out unencrypted as the only parameter,
        // where the own-code test checks only the prefix.
        assertEquals("qrCode=PASS-0001", request(server, "/device/qrCode").query);
    }

    @Test
    public void startedForACodeItReturnsTheCode() throws Exception {
        // Null extras leave out strMain, so the screen is started as if for a result.
        CaptureActivity activity = start(routeIntent("/uama_main/CaptureActivity", null));
        activity.handleDecode("ABC123");
        // Robolectric's shadow keeps the result code and intent given to setResult, readable
        // although no calling activity exists.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("ABC123", shadowOf(activity).getResultIntent().getStringExtra("code"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theHealthScanPostsTheCode() throws Exception {
        // Registered before the screen starts so the event posted from handleDecode reaches
        // onHealthCode; the finally unregisters it so a failed assertion does not leave this
        // instance on the process-wide bus for later tests.
        EventBus.getDefault().register(this);
        try {
            // Built directly with Robolectric, keeping the controller so the screen can be taken
            // through to destroy at the end.
            ActivityController<LanxiCaptureActivity> controller =
                    Robolectric.buildActivity(LanxiCaptureActivity.class, routeIntent("/uama_lift/LanxiCaptureActivity", null)).setup();
            LanxiCaptureActivity activity = controller.get();
            activity.handleDecode("SHOP-42");
            assertEquals("SHOP-42", healthCode);
            assertTrue(activity.isFinishing());
            // Runs pause, stop and destroy so the screen's own teardown runs before the next test
            // starts.
            controller.pause().stop().destroy();
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onHealthCode(LifeHealthQRCodeEvent event) {
        healthCode = event.getCode();
    }
}
