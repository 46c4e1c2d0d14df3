/*
 * Static helpers for the main part's tests, most of them handing on to TestApp. The main looper is
 * idled after starting a screen and after every click, so a test can assert right after these
 * calls. Texts are searched across the whole window's view tree.
 */
package com.belvabex.xflc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.TestApp;
import com.braberel.server.stub.StubServer;


import java.util.concurrent.Callable;

/** What the main part's tests share: the server data, route intents, a fragment host, waiting. */
public final class MainScreens {

    private MainScreens() {
    }

    /** Resets the app's process-wide state for this test and starts the server stand-in answering with this part's data. */
    public static StubServer server() throws Exception {
        // main selects this part's canned response data.
        return TestApp.server("main");
    }

    /** The intent the app's router makes for the route, with the extras. */
    public static Intent routeIntent(String path, Bundle extras) {
        return TestApp.routeIntent(path, extras);
    }

    /** Starts (create, start, resume) the screen the intent names. */
    public static <T extends Activity> T start(Intent intent) throws Exception {
        T activity = TestApp.start(intent);
        // Unlike WebTestSupport.start this does not reset state itself; server() does that before
        // each test.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper, its clock going on with the time waited, until the condition holds (at most 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        TestApp.waitFor(condition);
    }

    /** The request for the path, or null. */
    public static StubServer.Request request(StubServer server, String path) {
        return TestApp.request(server, path);
    }

    /** Whether a request for the path went out. */
    public static boolean requested(StubServer server, String path) {
        return TestApp.requested(server, path);
    }

    /** The shown text view holding the text, or null. */
    public static TextView find(View view, String text) {
        return TestApp.find(view, text);
    }

    /** Whether some shown text view under the view holds the text. */
    public static boolean shows(View view, String text) {
        return TestApp.shows(view, text);
    }

    /** Whether the screen shows the text. */
    public static boolean shows(Activity activity, String text) {
        // Searching from the decor view covers the whole window, bars and lists included.
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view and runs what the tap posted. */
    public static void click(View view) {
        view.performClick();
        // Idling runs whatever the click handler posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list row (an item of a RecyclerView) showing the text. */
    public static void clickRow(Activity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), text);
        // Walks up from the text to the view that is a direct child of the RecyclerView, the row
        // itself; the text must be shown inside a RecyclerView row, or the walk fails with an
        // exception.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row);
    }

    /** The screen started last by the app, or null. */
    public static Intent nextStarted() {
        return TestApp.nextStarted();
    }

    /** The screen started last whose class is the given one, skipping the others started before it; or null. */
    public static Intent nextStarted(Class<?> screen) {
        return TestApp.nextStarted(screen);
    }
}
