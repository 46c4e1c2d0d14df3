package com.belvabex.user;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braberel.server.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** What the account tests share: the server data of a case, route intents, waiting for the app. */
public final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /**
     * The server stand-in answering from src/test/resources/server/account/&lt;dataCase&gt;. Also points the
     * router at this test's application: ARouter initialises once per JVM and would otherwise start
     * screens on the first test's application, where this test cannot see them.
     */
    public static StubServer server(String dataCase) throws Exception {
        routerOnThisApplication();
        clicksEnabled();
        return new StubServer(new File("src/test/resources/server/account/" + dataCase)).start();
    }

    /**
     * The click guards are static: ButterKnife's debouncer is re-enabled by a posted task (a test that
     * ends right after a click leaves it off), and Tool's double-click time is kept from the last
     * test, whose clock ran ahead of this one's.
     */
    public static void clicksEnabled() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field lastClick = Class.forName("com.belvabex.common.utils.Tool").getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    public static void routerOnThisApplication() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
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
        for (StubServer.Request request : server.requests()) {
            if (request.path.equals(path)) {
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

    /** The class name of the next screen the app started, or null. */
    public static String nextScreen() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
