package com.braberel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braberel.server.stub.StubServer;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * What a test of the app needs besides the application Robolectric makes for it: the process-wide state that a
 * real process would start fresh (ARouter's context, the click guards) set for this test's application; and what
 * the parts' test helpers share: the server stand-in, route intents, starting screens, waiting, finding shown texts.
 */
public final class TestApp {

    private TestApp() {
    }

    public static void reset() throws Exception {
        set("com.alibaba.android.arouter.launcher._ARouter", "mContext", RuntimeEnvironment.getApplication());
        set("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        set("com.belvabex.common.utils.Tool", "lastClickTime", 0L);
        // an error that reaches RxJava without a handler (a request a test's server does not answer, or one left over
        // from the screen of an earlier test) is printed, not passed to Android's handler that ends the test JVM
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
    }

    private static void set(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Resets the process-wide state (reset()) and starts the server stand-in answering from src/test/resources/server/&lt;data&gt;. */
    public static StubServer server(String data) throws Exception {
        reset();
        return new StubServer(new File("src/test/resources/server/" + data)).start();
    }

    /** The intent the app's router makes for the route, with the extras (if any). */
    public static Intent routeIntent(String path, Bundle extras) {
        Postcard postcard = ARouter.getInstance().build(path);
        if (extras != null) {
            postcard.with(extras);
        }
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

    /** The intent as the next screen gets it: its extras copied through a parcel, as between real screens. */
    public static Intent throughParcel(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Runs the main looper, its clock going on 20 ms a round (so frames and delays run), until the condition holds (at most 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(20, condition);
    }

    /**
     * Runs the main looper, its clock going on stepMillis a round (0: the clock stands), until the condition holds
     * (at most 10 s; HTTP answers arrive on OkHttp threads).
     */
    public static void waitFor(long stepMillis, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            if (stepMillis > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Lets a second pass on the main looper's clock and the click guards forget the last tap, as between a user's taps. */
    public static void nextTap() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        reset();
    }

    /** Taps the view and lets the main looper run 20 ms; the click guards are reset first, as between a user's taps. */
    public static void tap(View view) {
        try {
            reset();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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

    /** Whether a request for the path went out. */
    public static boolean requested(StubServer server, String path) {
        return request(server, path) != null;
    }

    /** Whether a request for the path whose query holds the part went out (of several a screen sends at once, e.g. one a tab). */
    public static boolean requested(StubServer server, String path, String queryPart) {
        for (StubServer.Request request : server.requests()) {
            if (request.path.equals(path) && request.query != null && request.query.contains(queryPart)) {
                return true;
            }
        }
        return false;
    }

    /** How many requests for the path went out. */
    public static int count(StubServer server, String path) {
        int count = 0;
        for (StubServer.Request request : server.requests()) {
            if (request.path.equals(path)) {
                count++;
            }
        }
        return count;
    }

    /** The shown text view holding the text, or null. */
    public static TextView find(View view, String text) {
        return find(view, text, true);
    }

    /** The text view holding the text, shown or not, or null. */
    public static TextView findEvenHidden(View view, String text) {
        return find(view, text, false);
    }

    private static TextView find(View view, String text, boolean shownOnly) {
        if (view instanceof TextView && (!shownOnly || view.isShown()) && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether some shown text view under the view holds the text. */
    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** The screen started last by the app, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screen started last whose class is the given one, skipping the others started before it; or null. */
    public static Intent nextStarted(Class<?> screen) {
        Intent intent;
        while ((intent = nextStarted()) != null) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** Lets a screen bind the permission library's bridge service, which runs in a process of its own on a phone. */
    public static void bindPermissionBridge() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BridgeService.class),
                Robolectric.setupService(BridgeService.class).onBind(null));
    }

    /** Waits for the permission screen the library starts and answers it as a user who refuses every permission. */
    public static void refuseAskedPermissions() throws Exception {
        Intent[] ask = new Intent[1];
        waitFor(() -> (ask[0] = nextStarted(BridgeActivity.class)) != null);
        String[] permissions = ask[0].getStringArrayExtra("KEY_PERMISSIONS");
        int[] refused = new int[permissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        Robolectric.buildActivity(BridgeActivity.class, ask[0]).setup().get().onRequestPermissionsResult(1, permissions, refused);
    }
}
