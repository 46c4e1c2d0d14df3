/*
 * Static helpers shared by the account tests. Most of them pass straight through to TestApp; the
 * rest read the stub server's recorded requests or Robolectric shadows. A test first calls server,
 * which also resets the app's process-wide state. Waiting helpers run the main looper until a
 * condition holds. awaitStarted takes intents from a start queue, so each started screen is
 * returned once.
 */
package com.belvabex.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braberel.TestApp;
import com.braberel.server.stub.StubServer;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;

import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.concurrent.Callable;

/** What the account tests share: the server data of a case, route intents, waiting for the app. */
public final class AccountTestSupport {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private AccountTestSupport() {
    }

    /** Resets the app's process-wide state (TestApp) and starts the server stand-in answering from
     * src/test/resources/server/account/&lt;dataCase&gt;. */
    public static StubServer server(String dataCase) throws Exception {
        return TestApp.server("account/" + dataCase);
    }

    /**
     * Lets the next tap through the app's click guards, which drop a tap within 500-600 ms of the last one
     * (MyOnClickListener on the Android clock, Tool on the wall clock).
     */
    public static void nextTap() throws Exception {
        TestApp.nextTap();
    }

    /** The intent the app's router makes for the route, with the extras. */
    public static Intent routeIntent(String path, Bundle extras) {
        return TestApp.routeIntent(path, extras);
    }

    /** Starts (create, start, resume) the screen the intent names. */
    public static <T extends Activity> T start(Intent intent) throws Exception {
        return TestApp.start(intent);
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on OkHttp threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        TestApp.waitFor(0, condition);
    }

    /** True once a request for the path reached the server. */
    public static boolean requested(StubServer server, String path) {
        return TestApp.requested(server, path);
    }

    /** How many requests for the path reached the server. */
    public static int count(StubServer server, String path) {
        return TestApp.count(server, path);
    }

    /** True once a request for the path with exactly this query reached the server. */
    public static boolean sent(StubServer server, String path, String query) {
        // Both path and query must match exactly. A request with a null query never matches,
        // because equals is called on the argument.
        for (StubServer.Request request : server.requests()) {
            if (request.path.equals(path) && query.equals(request.query)) {
                return true;
            }
        }
        return false;
    }

    /** The first request for the path, or null. */
    public static StubServer.Request request(StubServer server, String path) {
        return TestApp.request(server, path);
    }

    /** Waits for the next screen the app starts (through its router, a service or the push receiver). */
    public static Intent awaitStarted() throws Exception {
        // Reads the app-wide queue, which covers starts that do not go through a particular
        // activity.
        return awaitStarted(TestApp::nextStarted);
    }

    /** Waits for the next screen the activity starts itself. */
    public static Intent awaitStarted(Activity from) throws Exception {
        // Reads only this activity's shadow queue of startActivity calls.
        return awaitStarted(shadowOf(from)::getNextStartedActivity);
    }

    private static Intent awaitStarted(Callable<Intent> next) throws Exception {
        // A one-element array, because the lambda cannot assign a local variable but still has to
        // hand the found intent back.
        Intent[] started = new Intent[1];
        // Each poll takes an intent off the queue. The assignment keeps the first non-null one, so
        // it is not lost between the poll and the return.
        waitFor(() -> (started[0] = next.call()) != null);
        return started[0];
    }

    /** Asserts that the request body holds every part. */
    public static void assertHolds(String body, String... parts) {
        for (String part : parts) {
            // The whole body is the failure message, so a missing part shows what was actually
            // sent. With no parts given, this passes.
            assertTrue(body, body.contains(part));
        }
    }

    /** The form body of the first request for the path, URL-decoded. */
    public static String form(StubServer server, String path) throws Exception {
        // Decoding lets tests compare values as they were typed. If no request for the path
        // arrived, request returns null and this throws NullPointerException.
        return URLDecoder.decode(request(server, path).body, "UTF-8");
    }

    /** Lays the list out on a phone-sized screen, so its rows exist to be tapped. */
    public static <T extends View> T laidOut(T list) {
        // measure(0, 0) passes UNSPECIFIED specs. The layout then gives the list 1080x1920 bounds,
        // so getChildAt finds row views.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The app's current user is this user (as after logging in). */
    public static void signedInAs(String userId) {
        // Only the user id is set; every other UserInfo field keeps its default.
        UserInfo user = new UserInfo();
        user.setUserId(userId);
        DataConstants.setUserinfoHistory(user);
    }

    /** The user allows locating when the app asks. */
    public static void locationAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The class name of the next screen the app started, or null. */
    public static String nextScreen() {
        Intent intent = TestApp.nextStarted();
        // Null when nothing was queued. Otherwise the intent is taken off the queue.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
