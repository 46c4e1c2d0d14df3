package com.belvabex.xflc.main.scan;

import static com.belvabex.xflc.MainScreens.click;
import static com.belvabex.xflc.MainScreens.nextStarted;
import static com.belvabex.xflc.MainScreens.routeIntent;
import static com.belvabex.xflc.MainScreens.shows;
import static com.belvabex.xflc.MainScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.braberel.R;
import com.belvabex.lib.CaptureActivity;
import com.belvabex.xflc.main.scan.bean.QRCodeResult;
import com.belvabex.xflc.MainScreenTest;

import org.junit.Test;

/** Job 7: my pass QR code, and a scan result page that closes it. */
public class QRCodeActivityTest extends MainScreenTest {

    @Test
    public void showsThePassCodeAndOpensTheScanner() throws Exception {
        QRCodeActivity activity = start(routeIntent("/uama_main/QRCodeActivity", null));
        ImageView code = activity.findViewById(R.id.qr_code);
        assertTrue(code.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());

        click(activity.findViewById(R.id.scan_btn));
        Intent scan = nextStarted(CaptureActivity.class);
        assertNotNull(scan);
        assertEquals("main", scan.getStringExtra("strMain"));
    }

    @Test
    public void anActivitySignInResultShowsAndClosesThePassCode() throws Exception {
        QRCodeActivity codeScreen = start(routeIntent("/uama_main/QRCodeActivity", null));

        QRCodeResult result = new Gson().fromJson("{\"type\":1,\"time\":\"2026-12-14 10:00\",\"activity\":"
                + "{\"activityName\":\"社区义诊\",\"activityAddress\":\"会所二楼\",\"joinUserName\":\"张三\",\"signInTime\":\"10:00\"}}",
                QRCodeResult.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", result);
        QRCodeResultActivity resultScreen = start(routeIntent("/uama_main/QRCodeResultActivity", bundle));

        assertTrue(shows(resultScreen, "社区义诊"));
        assertTrue(shows(resultScreen, "签到成功"));
        assertTrue(codeScreen.isFinishing());
    }
}
