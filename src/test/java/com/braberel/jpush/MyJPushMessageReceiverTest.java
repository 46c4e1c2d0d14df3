/*
 * Calls the push receiver's callbacks directly and checks their effects in Robolectric, against a
 * StubServer obtained for "push". An opened notification must start the main screen with the
 * message type and extras when a token is stored, or the login hub when the token is empty. Both
 * tests then wait for the badge-clear broadcast, so its server call ends inside the test. Alias
 * results are built by reflection; their effect is read from the stored alias flag and the SDK's
 * stopped state.
 */
package com.braberel.jpush;

import static com.belvabex.user.AccountTestSupport.awaitStarted;
import static com.belvabex.user.AccountTestSupport.requested;
import static com.belvabex.user.AccountTestSupport.server;
import static com.belvabex.user.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import com.braberel.server.stub.StubServer;
import com.belvabex.common.event.PrivacyReadEvent;
import com.belvabex.common.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Job 10: an opened notification goes to the main screen (or the login hub when logged out); alias results. */
@RunWith(RobolectricTestRunner.class)
public class MyJPushMessageReceiverTest {

    /**
     * The type "1" here must come through as msgType, and the whole string must come through
     * unchanged as noticeExtra.
     */
    private static final String EXTRAS = "{\"type\":\"1\",\"id\":\"n-1\"}";
    private StubServer server;
    private final MyJPushMessageReceiver receiver = new MyJPushMessageReceiver();

    @Before
    public void setUp() throws Exception {
        server = server("push");
        // The user accepted the privacy agreement at the start (WelcomeActivity): the app starts its SDKs.
        EventBus.getDefault().post(new PrivacyReadEvent());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static NotificationMessage notification() {
        NotificationMessage message = new NotificationMessage();
        message.notificationId = 7;
        message.notificationTitle = "通知";
        message.notificationExtras = EXTRAS;
        return message;
    }

    @Test
    public void openedNotificationGoesToTheMainScreenWithTypeAndExtras() throws Exception {
        // A non-empty token counts as logged in; the next test stores an empty one to get the
        // login hub.
        PreferenceUtils.putToken("tok-1");
        receiver.onNotifyMessageOpened(RuntimeEnvironment.getApplication(), notification());

        Intent main = awaitStarted();
        assertEquals("com.belvabex.xflc.MainActivity", main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra("msgType"));
        assertEquals(EXTRAS, main.getStringExtra("noticeExtra"));
        waitFor(MyJPushMessageReceiverTest::badgeCleared);
    }

    @Test
    public void openedNotificationWhenLoggedOutGoesToTheLoginHub() throws Exception {
        PreferenceUtils.putToken("");
        receiver.onNotifyMessageOpened(RuntimeEnvironment.getApplication(), notification());

        assertEquals("com.belvabex.user.view.UserInActivity", awaitStarted().getComponent().getClassName());
        waitFor(MyJPushMessageReceiverTest::badgeCleared);
    }

    /**
     * Whether the app icon's badge was cleared, as the answer to the unread count an opened notification asks for
     * (0 here) does; a test waits for it so that the answer, or its failure once the server is down, cannot land
     * in the next test.
     */
    private static boolean badgeCleared() {
        // Scans every broadcast sent so far. The default -1 keeps a badge update without a count
        // from passing as a clear.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(intent.getAction()) && intent.getIntExtra("badge_count", -1) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes sequence and errorCode through reflection, and setAccessible lets it write them
     * whatever their access. The asserts below show the receiver treating a sequence-1 success as
     * a set and a sequence-2 success as a delete.
     */
    private static JPushMessage aliasResult(int sequence, int errorCode) throws Exception {
        JPushMessage message = new JPushMessage();
        Field s = JPushMessage.class.getDeclaredField("sequence");
        s.setAccessible(true);
        s.setInt(message, sequence);
        Field e = JPushMessage.class.getDeclaredField("errorCode");
        e.setAccessible(true);
        e.setInt(message, errorCode);
        return message;
    }

    @Test
    public void aliasSetAndDeleteResultsAreKept() throws Exception {
        receiver.onAliasOperatorResult(RuntimeEnvironment.getApplication(), aliasResult(1, 0));
        assertTrue(PreferenceUtils.isAliasSet());

        // Push is resumed first, so the stopped state checked below must come from handling the
        // delete result.
        JPushInterface.resumePush(RuntimeEnvironment.getApplication());
        receiver.onAliasOperatorResult(RuntimeEnvironment.getApplication(), aliasResult(2, 0));
        assertFalse(PreferenceUtils.isAliasSet());
        assertTrue(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aliasOverTheDeviceLimitWithAFailedCleanupDoesNotCrash() throws Exception {
        // an error no subscriber handles goes to RxJava's handler, which on a phone ends the process
        List<Throwable> unhandled = new CopyOnWriteArrayList<>();
        // Collects unhandled errors in a list instead of letting them reach the thread's uncaught
        // handler.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            // the stand-in has no answer for the cleanup request: it fails with 404
            receiver.onAliasOperatorResult(RuntimeEnvironment.getApplication(), aliasResult(1, 6017));
            // The first wait proves the cleanup request went out. The second ends on the first
            // unhandled error or after one second; with no error it runs about 1000 ms and the
            // assert passes.
            waitFor(() -> requested(server, "/login/remove/registration"));
            long end = System.currentTimeMillis() + 1000;
            waitFor(() -> !unhandled.isEmpty() || System.currentTimeMillis() > end);
            assertTrue(unhandled.toString(), unhandled.isEmpty());
        } finally {
            // Puts back a handler that only prints, so an error arriving after this test is
            // printed instead of reaching the uncaught handler.
            RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        }
    }

    @Test
    public void pushSwitchOffWithoutAliasStopsPush() throws Exception {
        // Push is resumed and the alias marked unset first, so switching push off has no alias to
        // delete and must stop push by itself.
        JPushInterface.resumePush(RuntimeEnvironment.getApplication());
        PreferenceUtils.setAliasSet(false);

        JPushUtils.switchJPushStatus(false);

        assertFalse(PreferenceUtils.pushIsOpen());
        assertTrue(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
    }
}
