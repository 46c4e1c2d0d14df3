/*
 * Base class of the butler tests. Before each test it clears the test app's state, stores a
 * signed-in user with one address, and starts a stub server on a data directory. A subclass can
 * change that directory through dataDir() or swap it during a test through serve(..), and after
 * each test the server is stopped. The static helpers drive screens the way a user does:
 * openService builds the home screen's icon and starts the screen it asks for, and click gets past
 * the tap guards. describeAndConfirm and waitForText wait, with the clock moving on, for the
 * results of server calls.
 */
package com.belvabex.butler;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.OwnerAssetBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.neighbours.NeighboursTestSupport;
import com.belvabex.xflc.MainScreens;
import com.braberel.TestApp;
import com.braberel.activity.server.submitOrder.OrderConfirmActivity;
import com.braberel.server.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * What the butler tests share: for each test a signed-in user and the server stand-in on
 * src/test/resources/server/butler; opening a service by its code as the home screen does, taps past the
 * click guards, waiting for a text. Waiting and finding go through TestApp, starting screens and tapping
 * through the main part's test helpers, stopping the server through the neighbours part's.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ButlerScreens {

    protected StubServer server;

    @Before
    public void signInAndStartServer() throws Exception {
        // Clears what the previous test left behind before a new user and server are set up.
        TestApp.reset();
        signIn();
        server = new StubServer(new File(dataDir())).start();
    }

    /** The directory the server stand-in answers from. */
    protected String dataDir() {
        return "src/test/resources/server/butler";
    }

    /** Serves the data of src/test/resources/server/butler/&lt;dataCase&gt; instead, for a test of another case. */
    protected void serve(String dataCase) throws Exception {
        // The running server is shut down before a new one starts on the sub-directory, so only
        // one server answers and stopServer later stops the new one.
        server.shutdown();
        server = new StubServer(new File(dataDir() + "/" + dataCase)).start();
    }

    @After
    public void stopServer() throws Exception {
        // Stops whichever server is current, including one that serve(..) put in place.
        NeighboursTestSupport.stop(server);
    }

    /** Signs in 张三 (13812345678), whose one checked address is 翠苑-3-1-101 of community c1. */
    private static void signIn() {
        OwnerAssetBean home = new OwnerAssetBean();
        home.setCommunityId("c1");
        home.setCommunityName("翠苑");
        home.setBuildingNumber("3");
        home.setUnit("1");
        home.setRoom("101");
        home.setRoomId("r1");
        home.setIsExamine(1);
        UserInfo user = new UserInfo();
        user.setUserName("张三");
        user.setMobileNum("13812345678");
        user.setOwnerAsset(home);
        // The list is a mutable ArrayList that holds the same bean as the current asset, so code
        // reading either one sees the same address, and adding to the list does not throw.
        user.setOwnerAssetList(new ArrayList<>(Collections.singletonList(home)));
        DataConstants.setUserinfoHistory(user);
    }

    /** Taps the service icon of the code as the home screen does and starts the screen it opens. */
    static Activity openService(int code, String name) throws Exception {
        IconBean icon = new IconBean();
        icon.setSubCode(code);
        icon.setCustomName(name);
        // The sub-community id is fixed at s1, which tests then expect in request paths such as
        // /server/serverTime/s1.
        icon.setSubCommunityId("s1");
        icon.setSubType("1");
        ServerJumpUtils.qStartActivity(RuntimeEnvironment.getApplication(), icon);
        return startNext();
    }

    /** Starts (create, start, resume) the screen the app asked for last. */
    static Activity startNext() throws Exception {
        // Idling first lets the icon's start request run before the last started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Activity next = startNextOrNull();
        assertNotNull("no screen opened", next);
        return next;
    }

    /** Waits for the app to ask for a screen (after a server's answer) and starts it. */
    static Activity waitForNextScreen() throws Exception {
        Activity[] next = new Activity[1];
        // The array slot carries the started screen out of the lambda, because a lambda cannot
        // assign to a local variable.
        TestApp.waitFor(() -> (next[0] = startNextOrNull()) != null);
        return next[0];
    }

    /** Starts the screen the app asked for last, or gives null when it asked for none. */
    private static Activity startNextOrNull() throws Exception {
        Intent next = TestApp.nextStarted();
        // Returns null when nothing was asked for, so startNext can fail with a clear message
        // instead of a NullPointerException.
        return next == null ? null : MainScreens.start(next);
    }

    /**
     * Taps the view as a user does, past the app's guards against quick repeated taps (they read the
     * wall clock or the looper's, so both the guards are reset and the looper's clock moved on).
     */
    static void click(View view) throws Exception {
        assertNotNull("nothing to tap", view);
        TestApp.reset();
        // A tap guard window longer than 700 ms would still block the second of two taps made
        // through this helper.
        shadowOf(Looper.getMainLooper()).idleFor(700, TimeUnit.MILLISECONDS);
        MainScreens.click(view);
    }

    /**
     * Describes the service on its second form screen, sends it on and confirms the order on the
     * confirmation screen that opens (at the signed-in user's address).
     */
    static void describeAndConfirm(Activity second, String remark) throws Exception {
        ((EditText) second.findViewById(R.id.tx_remark)).setText(remark);
        click(second.findViewById(R.id.tx_submit));
        Intent[] confirm = new Intent[1];
        // The confirmation screen opens only after the server answers, so the wait loops until an
        // OrderConfirmActivity start appears.
        TestApp.waitFor(() -> (confirm[0] = TestApp.nextStarted(OrderConfirmActivity.class)) != null);
        Activity order = MainScreens.start(confirm[0]);
        // Waiting for the address text makes sure the confirmation screen has loaded the signed-in
        // user's address before submit is tapped.
        waitForText(order, "翠苑-3-1-101");
        // The submit text view is tapped through click, so the tap guards are reset here too.
        click(waitForText(order, "提交订单"));
    }

    /** Waits (moving the clock on) for the text to show on the screen and gives its view. */
    static TextView waitForText(Activity screen, String text) throws Exception {
        TextView[] found = new TextView[1];
        TestApp.waitFor(() -> (found[0] = TestApp.find(screen.getWindow().getDecorView(), text)) != null);
        return found[0];
    }
}
