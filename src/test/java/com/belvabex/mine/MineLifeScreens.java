/*
 * Static helpers that every mine and life test imports. Most delegate to TestApp; host, clickRow
 * and assertSent are built here. host places a fragment in a minimal BaseActivity and lets the
 * main looper run briefly. Tests then use waitFor to advance the looper until stub server answers
 * appear, and find or shows to reach views by their text. They act through tap or clickRow, and
 * check the result with nextStarted, requested, count and assertSent. signIn writes a user into
 * DataConstants so that screens started afterwards see a signed-in home.
 */
package com.belvabex.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.braberel.TestApp;
import com.braberel.server.stub.StubServer;
import com.belvabex.common.base.BaseActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

/** What the mine and life screen tests share: the server data, route intents, a fragment host, waiting. */
public final class MineLifeScreens {

    /**
     * Private so the helper is never instantiated; every member is static.
     */
    private MineLifeScreens() {
    }

    /** Resets the app's process-wide state for this test (com.braberel.TestApp) and starts the server stand-in with this part's data. */
    public static StubServer server() throws Exception {
        return TestApp.server("minelife");
    }

    /** Signs a user in, as login stores them: mobile 13800001111, current home room r1 of community c1. */
    public static void signIn() {
        com.belvabex.common.entity.OwnerAssetBean home = new com.belvabex.common.entity.OwnerAssetBean();
        // Other tests assert that r1 is sent in requests, so these ids have to stay in step with
        // those checks.
        home.setRoomId("r1");
        home.setCommunityId("c1");
        com.belvabex.common.entity.UserInfo user = new com.belvabex.common.entity.UserInfo();
        user.setMobileNum("13800001111");
        user.setOwnerAsset(home);
        // Storing the user history is the whole sign-in. It must happen before the screen that
        // needs the user starts, which is why tests call it from @Before.
        com.belvabex.common.constant.DataConstants.setUserinfoHistory(user);
    }

    /** The intent the app's router makes for the route, with the extras. */
    public static Intent routeIntent(String path, Bundle extras) {
        return TestApp.routeIntent(path, extras);
    }

    /** Starts (create, start, resume) the screen the intent names. */
    public static <T extends Activity> T start(Intent intent) throws Exception {
        return TestApp.start(intent);
    }

    /** Shows the fragment in a plain screen of the app's base kind, as the main screen's pager does. */
    public static Host host(Fragment fragment) {
        // setup drives the host through create, start and resume, so the fragment below is added
        // to an already resumed screen.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow adds the fragment synchronously, so its view exists when host returns and
        // callers can call getView at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The 100 ms idle lets work posted while the fragment was created run before the test
        // inspects it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return host;
    }

    /** Runs the main looper (its clock moving on, so frames and delays run) until the condition holds (at most 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        TestApp.waitFor(condition);
    }

    /** Whether a request for the path went out. */
    public static boolean requested(StubServer server, String path) {
        return TestApp.requested(server, path);
    }

    /** How many requests for the path went out. */
    public static int count(StubServer server, String path) {
        return TestApp.count(server, path);
    }

    /** The request for the path, or null. */
    public static StubServer.Request request(StubServer server, String path) {
        return TestApp.request(server, path);
    }

    /** Asserts that a request for the path went out whose query or body holds each of the parts. */
    public static void assertSent(StubServer server, String path, String... parts) {
        // Only the single request returned for the path is checked. If the path went out more than
        // once, every part must appear in that one request.
        StubServer.Request request = request(server, path);
        assertTrue("no request for " + path, request != null);
        // Query and body are joined with a space so a part may sit in either. For example,
        // "curPage=1" is in a query and "address=A1" in a saved form.
        String sent = request.query + " " + request.body;
        for (String part : parts) {
            // The joined text is the failure message, so a failure shows what was actually sent.
            assertTrue(sent, sent.contains(part));
        }
    }

    /** Whether some shown text view under the view holds the text. */
    public static boolean shows(View view, String text) {
        return TestApp.shows(view, text);
    }

    /** The shown text view holding the text, or null. */
    public static TextView find(View view, String text) {
        return TestApp.find(view, text);
    }

    /** Taps the list row (of a RecyclerView or a ListView) that shows the view. */
    public static void clickRow(View view) {
        // Climbs parents from the text view until one sits directly in a RecyclerView or
        // AdapterView; that ancestor is the row. A view outside any list ends the climb in an
        // exception rather than a click.
        View row = view;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)
                && !(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        // An AdapterView reports clicks through its item listener, so the row's position and id
        // are looked up and passed to performItemClick. A RecyclerView row is tapped like any
        // other view.
        if (row.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            // The 20 ms idle lets work posted by the item click run before the caller checks
            // nextStarted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } else {
            tap(row);
        }
    }

    /** Taps the view and lets the main looper run; the click guards are reset first, as between a user's taps. */
    public static void tap(View view) {
        TestApp.tap(view);
    }

    /** The screen started last by the app, or null. */
    public static Intent nextStarted() {
        return TestApp.nextStarted();
    }

    /** The screen a host-less fragment lives in during the tests. */
    public static class Host extends BaseActivity {
        @Override
        protected int getLayoutId() {
            // The layout comes from the life module's resources, even though mine tests use this
            // host as well.
            return com.belvabex.life.R.layout.life_fragment_health_placeholder;
        }

        @Override
        protected void initialized() {
        }
    }
}
