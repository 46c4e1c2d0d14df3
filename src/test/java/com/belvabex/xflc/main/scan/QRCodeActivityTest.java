/*
 * Checks the pass-code screen: that it shows its code as a bitmap, that its scan button opens the
 * scanner with strMain=main, and that a message the stub server pushes on its WebSocket opens the
 * result screen and finishes the pass-code screen. The push test waits for the screen's socket to
 * connect before pushing, then copies the started intent through a parcel before starting the
 * result screen.
 */
package com.belvabex.xflc.main.scan;

import static com.belvabex.xflc.MainScreens.click;
import static com.belvabex.xflc.MainScreens.nextStarted;
import static com.belvabex.xflc.MainScreens.routeIntent;
import static com.belvabex.xflc.MainScreens.shows;
import static com.belvabex.xflc.MainScreens.start;
import static com.belvabex.xflc.MainScreens.waitFor;
import static com.braberel.TestApp.throughParcel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.braberel.R;
import com.belvabex.lib.CaptureActivity;
import com.belvabex.xflc.MainScreenTest;

import org.junit.Test;

/** Job 7: my pass QR code, and the scan result the gate pushes on the long connection, whose page closes it. */
public class QRCodeActivityTest extends MainScreenTest {

    @Test
    public void showsThePassCodeAndOpensTheScanner() throws Exception {
        QRCodeActivity activity = start(routeIntent("/uama_main/QRCodeActivity", null));
        ImageView code = activity.findViewById(R.id.qr_code);
        // The code is expected as a generated bitmap set on the image view, not some other kind of
        // drawable.
        assertTrue(code.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());

        click(activity.findViewById(R.id.scan_btn));
        Intent scan = nextStarted(CaptureActivity.class);
        assertNotNull(scan);
        assertEquals("main", scan.getStringExtra("strMain"));
    }

    @Test
    public void anActivitySignInResultPushedByTheGateShowsAndClosesThePassCode() throws Exception {
        QRCodeActivity codeScreen = start(routeIntent("/uama_main/QRCodeActivity", null));
        // Waits until the screen has opened its socket, so the push has a connection to go out on.
        waitFor(() -> server.webSockets() == 1);

        server.push("{\"code\":\"qrcode-1-push\",\"status\":\"100\",\"body\":{\"type\":1,\"time\":\"2026-12-14 10:00\","
                + "\"activity\":{\"activityName\":\"社区义诊\",\"activityAddress\":\"会所二楼\",\"joinUserName\":\"张三\","
                + "\"signInTime\":\"10:00\"}}}");
        Intent[] opened = new Intent[1];
        // A one-element array lets the lambda hand out the intent it found, because a lambda can
        // only capture effectively final locals.
        waitFor(() -> (opened[0] = nextStarted(QRCodeResultActivity.class)) != null);
        // Going through a parcel makes the result screen read the pushed data as serialized
        // copies, as it would after a real start.
        QRCodeResultActivity resultScreen = start(throughParcel(opened[0]));

        assertTrue(shows(resultScreen, "社区义诊"));
        assertTrue(shows(resultScreen, "签到成功"));
        // The pass-code screen is expected to finish itself once the result arrives.
        assertTrue(codeScreen.isFinishing());
    }
}
