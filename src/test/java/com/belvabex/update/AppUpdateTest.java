/*
 * Runs AppVersionUtils.checkVersion against two server data cases. For a forced newer version, the
 * check starts UpdateActivity, which cannot be dismissed. Tapping update there queues
 * DownApkService; the test runs the service itself and then checks the installer intent and the
 * success view. When there is no newer version, the check started with true only shows a toast and
 * opens no screen.
 */
package com.belvabex.update;

import static com.belvabex.user.AccountTestSupport.awaitStarted;
import static com.belvabex.user.AccountTestSupport.requested;
import static com.belvabex.user.AccountTestSupport.server;
import static com.belvabex.user.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.braberel.constants.UrlConstants;
import com.braberel.server.stub.StubServer;
import com.braberel.utils.AppVersionUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the version check opens the update screen for a newer version; the apk is downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /**
     * Each test assigns its own server; tearDown shuts it down so the next test can start a fresh
     * one.
     */
    private StubServer server;

    @After
    public void tearDown() throws Exception {
        // Covers a test that failed before it assigned the server.
        if (server != null) {
            server.shutdown();
        }
    }

    @Test
    public void aNewerForcedVersionOpensTheUpdateScreenAndInstallsTheDownload() throws Exception {
        server = server("update");
        // The second argument is false here and true in the no-update test, where a toast is
        // expected. The screen opens only after the server answers, hence awaitStarted.
        AppVersionUtils.checkVersion(RuntimeEnvironment.getApplication(), false);
        Intent opened = awaitStarted();
        assertEquals(UpdateActivity.class.getName(), opened.getComponent().getClassName());
        // The default is 0, so an extra that is missing fails this check instead of passing.
        assertEquals(1, opened.getIntExtra(UpdateActivity.UPDATE_FORCE, 0));
        assertEquals(UrlConstants.VERSION_URI, opened.getStringExtra(UpdateActivity.UPDATE_URL));

        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, opened).setup().get();
        assertEquals("修复了一些问题", screen.update_content.getText().toString());
        // A forced update cannot be dismissed: no cancel button, back does nothing.
        assertEquals(View.GONE, screen.cancel_update_btn.getVisibility());
        // A full press, down and then up, so back is refused whichever of the two events the
        // screen acts on.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(screen.isFinishing());

        screen.update_btn.performClick();
        // Under Robolectric the click only records the service start; it does not run the service.
        Intent download = shadowOf(screen).getNextStartedService();
        assertEquals(DownApkService.class.getName(), download.getComponent().getClassName());
        DownApkService service = Robolectric.buildService(DownApkService.class, download).create().get();
        // Calling onHandleIntent directly runs the download on the test thread.
        service.onHandleIntent(download);

        Intent installer = awaitStarted();
        assertTrue(requested(server, "/app/SmartCommunity.apk"));
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The data URI's authority shows the apk is handed over through that file provider.
        assertEquals("com.braberel.updateFileProvider", installer.getData().getAuthority());
        assertEquals(View.VISIBLE, screen.updateSuccessView.getVisibility());
    }

    @Test
    public void noNewerVersionOnlyTellsTheUserWhenAsked() throws Exception {
        server = server("update-none");
        AppVersionUtils.checkVersion(RuntimeEnvironment.getApplication(), true);
        // The toast comes after the server answer arrives, so it is polled for rather than read at
        // once.
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
