/*
 * Gives each butler service test a fresh state: the app is reset, user u1 is signed in as a
 * verified owner of room 12 in community c1, and a stub server is started from the directory
 * dataDir() names. The server is shut down after each test. Tests reach a service the way the home
 * screen does, with an IconBean handed to ServerJumpUtils, and read the intent it starts. Screens
 * are then opened, tapped and idled on the main looper.
 */
package com.belvabex.butler;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.OwnerAssetBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.mine.MineLifeScreens;
import com.braberel.TestApp;
import com.braberel.server.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/**
 * What the tests of the butler's service icons share (fitment, passes, borrowing, eagle eye, doors): the server
 * stand-in with this part's data, a signed-in, real-name verified owner, the tap on a home-screen service icon.
 * Finding texts, rows and requests and waiting go through {@link MineLifeScreens}.
 */
public abstract class HomeServiceScreens {

    /**
     * Created in startServer before every test and shut in stopServer; request reads the calls it
     * received.
     */
    protected StubServer server;

    /** Resets the process-wide state, signs user u1 in (room 12 of community c1) and starts the server stand-in. */
    @Before
    public void startServer() throws Exception {
        // The reset comes before the user is set, so nothing from an earlier test survives into
        // this one's sign-in.
        TestApp.reset();
        OwnerAssetBean home = new OwnerAssetBean();
        home.setRoomId("12");
        home.setCommunityId("c1");
        home.setOwnerAssetId("a1");
        UserInfo user = new UserInfo();
        user.setUserId("u1");
        user.setRealnameApproveStatus(1);
        user.setOwnerAsset(home);
        DataConstants.setUserinfoHistory(user);
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "defCommunityId", "c1"); // as the sign-in keeps it
        // dataDir() is called here, so an override in a subclass chooses the server's answers
        // before any test code runs.
        server = new StubServer(new File(dataDir())).start();
    }

    /** The directory the server stand-in answers from. */
    protected String dataDir() {
        return "src/test/resources/server/butlerb";
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** The request for the path, or null. */
    protected StubServer.Request request(String path) {
        return TestApp.request(server, path);
    }

    /** The user has agreed to the service's agreement before (the app keeps this per user under key + user id). */
    static void agreeFirst(String key) {
        // The suffix must match the user id signed in by startServer; a different user would not
        // see the flag.
        PreferenceUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), key + "u1", true);
    }

    /** Taps the home screen's service icon with this sub code, as the butler page does; returns the screen it opens. */
    static Intent tapService(int subCode, String name) {
        IconBean bean = new IconBean();
        bean.setSubCode(subCode);
        bean.setSubType("1");
        bean.setCustomName(name);
        bean.setSubCommunityId("s1");
        bean.setSubId("sub" + subCode);
        // A bare activity is built only as a context to start from; ServerJumpUtils picks the
        // target from the bean's sub code and type.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ServerJumpUtils.qStartActivity(home, bean);
        // Lets posted work run before the started intent is read.
        idle();
        return TestApp.nextStarted();
    }

    /** Starts the screen the intent names and lets the main looper run. */
    static <T extends Activity> T open(Intent intent) throws Exception {
        T activity = TestApp.start(intent);
        idle();
        return activity;
    }

    static void idle() {
        // Advances the main looper's clock by 20 ms, running tasks due in that window; anything
        // delayed longer stays queued for a later waitFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Taps the view with every click guard reset, and lets the main looper run. */
    static void tap(View view) throws Exception {
        TestApp.tap(view);
    }
}
