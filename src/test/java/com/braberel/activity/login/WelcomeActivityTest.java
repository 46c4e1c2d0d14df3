/*
 * Robolectric tests for the start flow, with a StubServer that answers from files in a temporary
 * folder. Each agreement test writes the agreement response, launches the app's launcher activity,
 * and then polls the main looper. It polls for the agreement dialog or for the next started
 * activity, because the request and the routing finish off the main thread. The tests then read
 * PreferenceUtils to see what accepting or declining stored. The guide test builds the guide
 * screen directly and checks where its last page sends a user who has no token.
 */
package com.braberel.activity.login;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.TestApp;
import com.braberel.server.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start job: privacy agreement, guide pages, and where the start sends the user. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Its root is the stub server's document root, and JUnit deletes it after every test, so
     * served files never carry over.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Stays null in tests that never serve an agreement, which is why tearDown checks it before
     * shutting down.
     */
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every launch; the decline test's expectation that the stored agreement
        // version reads 0 relies on starting from this state.
        TestApp.reset();
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) server.shutdown();
    }

    /**
     * The agreement request is answered from this file. It is written before the server starts, so
     * even the first request the screen makes finds it.
     */
    private void serveAgreement(String json) throws Exception {
        // The folder path mirrors the request path asserted in the first test,
        // /app/agreement/last, with the answer in last.json.
        File dir = new File(folder.getRoot(), "app/agreement");
        dir.mkdirs();
        Files.write(new File(dir, "last.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        server = new StubServer(folder.getRoot()).start();
    }

    private WelcomeActivity launch() {
        // Taking the package manager's launch intent, and asserting its target, checks that the
        // manifest makes WelcomeActivity the entry point, so the test starts the app the way the
        // home screen would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so the agreement request is
        // already sent when this returns.
        return Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
    }

    /** The showing dialog whose texts contain {@code text}, once the request has come back. */
    private static Dialog awaitDialog(String text) throws InterruptedException {
        // Gives up after 200 rounds of idling plus a 20 ms sleep, about four seconds, and then
        // fails with the missing text.
        for (int i = 0; i < 200; i++) {
            // Idling runs the main-thread work the response callback posted, which is what shows
            // the dialog.
            shadowOf(Looper.getMainLooper()).idle();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // The isShowing check skips dialogs that were shown earlier and already dismissed.
                if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) return dialog;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no dialog showing " + text);
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Collects every TextView text depth first, one per line, so a dialog matches if any of
        // its texts contains the wanted one.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static void click(Dialog dialog, int id) {
        dialog.getWindow().getDecorView().findViewById(id).performClick();
        // Idling after the click lets the work the handler posted run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen asked for next; routes are resolved off the main thread, so this waits a little. */
    private String nextStarted() throws InterruptedException {
        // Up to 100 rounds, each advancing the looper clock 100 ms and sleeping 20 ms. It returns
        // null when nothing started, so the caller's assertEquals fails instead of hanging.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity removes the intent it returns, so each started screen is seen
            // once.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next.getComponent().getClassName();
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void newerAgreementShowsDialogAndAcceptingStoresItThenShowsGuide() throws Exception {
        // Status "100" is the answer these tests treat as success; the failing test serves "500"
        // instead.
        serveAgreement("{\"status\":\"100\",\"data\":{\"agreementVersion\":3,\"updateDocument\":\"Terms changed\"}}");
        launch();
        Dialog dialog = awaitDialog("Terms changed");

        // The consent box must be ticked before the confirm button; the box needs no idle, because
        // the confirm click idles afterwards.
        dialog.getWindow().getDecorView().findViewById(R.id.privacy_protocol_check).performClick();
        click(dialog, R.id.tv_true_false_sure);

        assertEquals(3, PreferenceUtils.getAgreementVersion());
        assertTrue(PreferenceUtils.getReadPrivacy());
        assertEquals(GuidanceActivity.class.getName(), nextStarted());
        // The first recorded request must be the agreement one, so nothing else is sent before it.
        assertEquals("/app/agreement/last", server.requests().get(0).path);
    }

    @Test
    public void lastGuidePageAsksForLoginWithoutToken() throws Exception {
        GuidanceActivity guide = Robolectric.buildActivity(GuidanceActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        // Index 3 is the last guide page. Setting it without smooth scroll and then idling lays
        // that page out at once.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View next = null;
        // The pager keeps neighbouring pages as children, so the loop keeps the next_step button
        // that is visible rather than the first one found.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View candidate = pager.getChildAt(i).findViewById(R.id.next_step);
            if (candidate != null && candidate.getVisibility() == View.VISIBLE) next = candidate;
        }
        // the page's click guard drops a click within 500 ms of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clicked only after the clock has moved past the guard window, so the click is not
        // dropped.
        next.performClick();
        // Without a token, the last guide page opens the login screen and finishes itself.
        assertEquals("com.belvabex.user.view.UserInActivity", nextStarted());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void withTokenAndGuideSeenTheStartOpensTheMainScreen() throws Exception {
        // The served version 1 equals the stored one, so no agreement dialog appears and the start
        // goes straight to routing.
        serveAgreement("{\"status\":\"100\",\"data\":{\"agreementVersion\":1}}");
        PreferenceUtils.putAgreementVersion(1);
        PreferenceUtils.setPrefString(app, "token", "t-1");
        // A token plus perVersionCode 90 is the state the test name calls guide seen, which leads
        // to the main screen.
        PreferenceUtils.setPrefInt(app, "perVersionCode", 90);
        launch();
        assertEquals("com.belvabex.xflc.MainActivity", nextStarted());
    }

    @Test
    public void decliningTwiceClosesTheScreen() throws Exception {
        serveAgreement("{\"status\":\"100\",\"data\":{\"agreementVersion\":3,\"updateDocument\":\"Terms changed\"}}");
        WelcomeActivity welcome = launch();
        Dialog agreement = awaitDialog("Terms changed");
        // Declining the agreement opens a second dialog; the loop cancels that one too, skipping
        // the agreement dialog itself.
        click(agreement, R.id.tv_true_false_cancel);
        for (Dialog second : ShadowDialog.getShownDialogs()) {
            if (second != agreement && second.isShowing()) click(second, R.id.tv_true_false_cancel);
        }
        assertTrue(welcome.isFinishing());
        // Declining must store nothing, so the agreement version is still 0.
        assertEquals(0, PreferenceUtils.getAgreementVersion());
    }

    @Test
    public void failingAgreementRequestShowsNetworkUnavailable() throws Exception {
        // The failing status makes the screen show its network-unavailable message, which
        // awaitDialog waits for.
        serveAgreement("{\"status\":\"500\",\"msg\":\"down\"}");
        launch();
        awaitDialog("当前网络无法访问");
    }
}
