package com.belvabex.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braberel.server.stub.StubServer;
import com.belvabex.common.base.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

/** What the mine and life screen tests share: the server data, route intents, a fragment host, waiting. */
public final class MineLifeScreens {

    private MineLifeScreens() {
    }

    /** Resets the app's process-wide state for this test (com.braberel.TestApp) and starts the server stand-in with this part's data. */
    public static StubServer server() throws Exception {
        com.braberel.TestApp.reset();
        return new StubServer(new File("src/test/resources/server/minelife")).start();
    }

    /** Signs a user in, as login stores them: mobile 13800001111, current home room r1 of community c1. */
    public static void signIn() {
        com.belvabex.common.entity.OwnerAssetBean home = new com.belvabex.common.entity.OwnerAssetBean();
        home.setRoomId("r1");
        home.setCommunityId("c1");
        com.belvabex.common.entity.UserInfo user = new com.belvabex.common.entity.UserInfo();
        user.setMobileNum("13800001111");
        user.setOwnerAsset(home);
        com.belvabex.common.constant.DataConstants.setUserinfoHistory(user);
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

    /** Shows the fragment in a plain screen of the app's base kind, as the main screen's pager does. */
    public static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return host;
    }

    /** Runs the main looper (its clock moving on, so frames and delays run) until the condition holds (at most 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Whether a request for the path went out. */
    public static boolean requested(StubServer server, String path) {
        for (StubServer.Request request : server.requests()) {
            if (request.path.equals(path)) {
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

    /** The request for the path, or null. */
    public static StubServer.Request request(StubServer server, String path) {
        for (StubServer.Request request : server.requests()) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    /** Asserts that a request for the path went out whose query or body holds each of the parts. */
    public static void assertSent(StubServer server, String path, String... parts) {
        StubServer.Request request = request(server, path);
        assertTrue("no request for " + path, request != null);
        String sent = request.query + " " + request.body;
        for (String part : parts) {
            assertTrue(sent, sent.contains(part));
        }
    }

    /** Whether some shown text view under the view holds the text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown text view holding the text, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row (of a RecyclerView or a ListView) that shows the view. */
    public static void clickRow(View view) {
        View row = view;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)
                && !(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } else {
            tap(row);
        }
    }

    /** Taps the view and lets the main looper run; the click guards are reset first, as between a user's taps. */
    public static void tap(View view) {
        try {
            com.braberel.TestApp.reset();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The screen started last by the app, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screen a host-less fragment lives in during the tests. */
    public static class Host extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return com.belvabex.life.R.layout.life_fragment_health_placeholder;
        }

        @Override
        protected void initialized() {
        }
    }
}
