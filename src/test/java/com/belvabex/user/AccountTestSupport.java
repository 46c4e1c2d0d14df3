package com.belvabex.user;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braberel.TestApp;
import com.braberel.server.stub.StubServer;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.concurrent.Callable;

/** What the account tests share: the server data of a case, route intents, waiting for the app. */
public final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /** Resets the app's process-wide state (TestApp) and starts the server stand-in answering from
     * src/test/resources/server/account/&lt;dataCase&gt;. */
    public static StubServer server(String dataCase) throws Exception {
        TestApp.reset();
        return new StubServer(new File("src/test/resources/server/account/" + dataCase)).start();
    }

    /**
     * Lets the next tap through the app's click guards, which drop a tap within 500-600 ms of the last one
     * (MyOnClickListener on the Android clock, Tool on the wall clock).
     */
    public static void nextTap() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestApp.reset();
    }

    /** The intent the app's router makes for the route, with the extras. */
    public static Intent routeIntent(String path, Bundle extras) {
        Postcard postcard = ARouter.getInstance().build(path).with(extras);
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        return intent;
    }

    /** Starts (create, start, resume) the screen the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on OkHttp threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** True once a request for the path reached the server. */
    public static boolean requested(StubServer server, String path) {
        return request(server, path) != null;
    }

    /** How many requests for the path reached the server. */
    public static int count(StubServer server, String path) {
        int count = 0;
        for (StubServer.Request request : server.requests()) {
            if (request.path.equals(path)) {
                count++;
            }
        }
        return count;
    }

    /** True once a request for the path with exactly this query reached the server. */
    public static boolean sent(StubServer server, String path, String query) {
        for (StubServer.Request request : server.requests()) {
            if (request.path.equals(path) && query.equals(request.query)) {
                return true;
            }
        }
        return false;
    }

    /** The first request for the path, or null. */
    public static StubServer.Request request(StubServer server, String path) {
        for (StubServer.Request request : server.requests()) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    /** Waits for the next screen the app starts (through its router, a service or the push receiver). */
    public static Intent awaitStarted() throws Exception {
        return awaitStarted(shadowOf(RuntimeEnvironment.getApplication())::getNextStartedActivity);
    }

    /** Waits for the next screen the activity starts itself. */
    public static Intent awaitStarted(Activity from) throws Exception {
        return awaitStarted(shadowOf(from)::getNextStartedActivity);
    }

    private static Intent awaitStarted(Callable<Intent> next) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next.call()) != null);
        return started[0];
    }

    /** Asserts that the request body holds every part. */
    public static void assertHolds(String body, String... parts) {
        for (String part : parts) {
            assertTrue(body, body.contains(part));
        }
    }

    /** The form body of the first request for the path, URL-decoded. */
    public static String form(StubServer server, String path) throws Exception {
        return URLDecoder.decode(request(server, path).body, "UTF-8");
    }

    /** Lays the list out on a phone-sized screen, so its rows exist to be tapped. */
    public static <T extends View> T laidOut(T list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The app's current user is this user (as after logging in). */
    public static void signedInAs(String userId) {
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
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
