/*
 * Static helpers the neighbours tests build on, mostly passing through to TestApp. A test chooses
 * a server data case, then either starts a screen with string extras or hosts a fragment. It uses
 * waitFor to run the main looper until the asynchronous answer shows, tap to click past the tap
 * guards, and started to read the intent the app asked for. Events records EventBus posts. stop
 * lets in-flight requests finish before shutting the server, so a test's answers end with it.
 */
package com.belvabex.neighbours;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belvabex.common.base.BaseActivity;
import com.braberel.TestApp;
import com.braberel.server.stub.StubServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the neighbours tests share: the server data of a case, route intents, waiting for the app. */
public final class NeighboursTestSupport {

    private NeighboursTestSupport() {
    }

    /**
     * The server stand-in answering from src/test/resources/server/neighbours/&lt;dataCase&gt;, after the
     * process-wide state is set for this test's application (TestApp.reset()).
     */
    public static StubServer server(String dataCase) throws Exception {
        // The data case is looked up under the neighbours folder, e.g. "committee" becomes
        // "neighbours/committee".
        return TestApp.server("neighbours/" + dataCase);
    }

    /** The extras of a screen's intent from the keys and string values given in turn. */
    public static Bundle extras(String... keysAndValues) {
        Bundle extras = new Bundle();
        // Pairs are read two at a time. With an odd count the last key has no value and is
        // skipped, e.g. extras("a", "1", "b") holds only a.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            extras.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return extras;
    }

    /** Starts (create, start, resume) the screen with the extras, as the app's router starts it. */
    public static <T extends Activity> T start(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtras(extras);
        // setup() takes the screen through create, start, post-create, resume and visible, so its
        // views exist when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Shows the fragment in a plain screen of the app's base kind, as the main screen hosts its tabs. */
    public static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow adds the fragment at once, and idling the looper then runs any work the
        // fragment posted while being created.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** The screen a host-less fragment lives in during the tests. */
    public static class Host extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return R.layout.joined_activity;
        }

        @Override
        protected void initialized() {
        }
    }

    /**
     * Runs the main looper until the condition holds (HTTP answers arrive on OkHttp threads); the
     * looper's clock moves on with each round, so the screens' delayed starts run too.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        TestApp.waitFor(condition);
    }

    /**
     * Lets the screen's calls still under way come back and be handled, then stops the server, so
     * no answer of this test reaches the next one.
     */
    public static void stop(StubServer server) throws Exception {
        // seen starts at -1 so the loop runs at least once. Each round idles the looper and sleeps
        // 20 ms five times. The loop ends once a round brings no new request, or after 3 seconds
        // of real time.
        int seen = -1;
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end && server.requests().size() != seen) {
            seen = server.requests().size();
            for (int i = 0; i < 5; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
        }
        // Idling once more after shutdown runs any callbacks still queued on the main looper.
        server.shutdown();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A user's tap on the view, not a double tap: the guards reading the real clock are reset, those
     * reading the looper's clock see their interval pass.
     */
    public static void tap(View view) throws Exception {
        TestApp.nextTap();
        view.performClick();
    }

    /** The screen the app was last asked to start, once the main looper is idle; null if none. */
    public static Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return TestApp.nextStarted();
    }

    /** What the app posts on its EventBus from this listener's making until {@link #stop()}. */
    public static final class Events {
        /**
         * Copy-on-write, so posts arriving from other threads can be added while last iterates.
         */
        private final List<Object> posted = new CopyOnWriteArrayList<>();

        public Events() {
            EventBus.getDefault().register(this);
        }

        /**
         * Subscribing to Object receives every posted event, since EventBus by default also
         * delivers an event to subscribers of its supertypes.
         */
        @Subscribe
        public void onEvent(Object event) {
            posted.add(event);
        }

        /** The last event of the type posted, or null. */
        public <T> T last(Class<T> type) {
            T last = null;
            // The whole list is scanned, so the latest matching post wins.
            for (Object event : posted) {
                if (type.isInstance(event)) {
                    last = type.cast(event);
                }
            }
            return last;
        }

        public void stop() {
            EventBus.getDefault().unregister(this);
        }
    }

    /** The first request for the path, or null. */
    public static StubServer.Request request(StubServer server, String path) {
        return TestApp.request(server, path);
    }
}
