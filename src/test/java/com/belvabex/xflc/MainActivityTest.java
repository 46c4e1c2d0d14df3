/*
 * Checks the main screen's tab pager, page name written to preferences, handling of new intents
 * and push extras, double back to exit and the close broadcast. Most tests start the screen with
 * start; the new-intent test keeps a Robolectric controller instead so it can deliver an intent to
 * the running screen. The static back counter is reset before each test because it outlives the
 * instance.
 */
package com.belvabex.xflc;

import static com.belvabex.xflc.MainScreens.click;
import static com.belvabex.xflc.MainScreens.nextStarted;
import static com.belvabex.xflc.MainScreens.routeIntent;
import static com.belvabex.xflc.MainScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.braberel.R;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.xflc.home.server.AllServerActivity;
import com.belvabex.xflc.message.MessageActivity;
import com.belvabex.xflc.widget.UnScrollViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

/** Job 1: the main screen with its five tabs, tab switching, new-intent extras, double back and the close broadcast. */
public class MainActivityTest extends MainScreenTest {

    @Before
    public void setUp() throws Exception {
        // backValue is static and survives from one test to the next in the same process, so each
        // test starts with no back press counted.
        MainActivity.backValue = 0;
    }

    @Test
    public void fiveTabsAndATabTapSelectsItsPageAndWritesPageName() throws Exception {
        MainActivity activity = start(routeIntent("/uama_main/MainActivity", null));
        UnScrollViewPager pager = activity.findViewById(R.id.vp_main_content);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        click(activity.findViewById(R.id.tab_fifth_btn));
        assertEquals(4, pager.getCurrentItem());
        // A tab tap also writes that tab's title as pageName into the preferences.
        assertEquals("我的", PreferenceUtils.getPrefString(activity, "pageName", ""));

        // The looper clock moves on a second before the next tap, so the second tap happens at a
        // later time than the first.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        click(activity.findViewById(R.id.tab_third_btn));
        assertEquals(2, pager.getCurrentItem());
        assertEquals("管家", PreferenceUtils.getPrefString(activity, "pageName", ""));
    }

    @Test
    public void aNewIntentSelectsTheTabAndOpensTheAskedPage() throws Exception {
        // Built by hand rather than with start so that the controller is kept for newIntent.
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, routeIntent("/uama_main/MainActivity", null)).setup();
        MainActivity activity = controller.get();
        UnScrollViewPager pager = activity.findViewById(R.id.vp_main_content);

        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(MainActivity.TAB_SELECT, MainActivity.TAB_FOURTH);
        intent.putExtra("gotoPage", "/uama_main/AllServerActivity");
        // newIntent delivers the intent to the running screen; the idle then runs what it posted.
        controller.newIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();

        // Tab indices start at 0, so TAB_FOURTH lands on page 3.
        assertEquals(3, pager.getCurrentItem());
        // The gotoPage route is opened as well as the tab being switched.
        assertNotNull(nextStartedOf(AllServerActivity.class));
    }

    @Test
    public void aPushMessageOpensTheMessages() throws Exception {
        Intent intent = routeIntent("/uama_main/MainActivity", null);
        // msgType and noticeExtra are the extras a push notification puts on the intent; the
        // screen passes msgType on and marks the message screen fromPush.
        intent.putExtra("msgType", "1");
        intent.putExtra("noticeExtra", "{\"type\":\"1\"}");
        start(intent);

        Intent message = nextStartedOf(MessageActivity.class);
        assertNotNull(message);
        assertTrue(message.getBooleanExtra("fromPush", false));
        assertEquals("1", message.getStringExtra("msgType"));
    }

    @Test
    public void backTwiceExits() throws Exception {
        MainActivity activity = start(routeIntent("/uama_main/MainActivity", null));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // One back press only arms the exit; the second, with no time passed, finishes the screen.
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnceThenWaitingKeepsTheScreen() throws Exception {
        MainActivity activity = start(routeIntent("/uama_main/MainActivity", null));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Three seconds after the first press the second counts as a new first press, so the
        // screen stays.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theCloseBroadcastClosesIt() throws Exception {
        MainActivity activity = start(routeIntent("/uama_main/MainActivity", null));
        // The screen listens for the action closeActivity; idling delivers the broadcast.
        activity.sendBroadcast(new Intent("closeActivity"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    private static Intent nextStartedOf(Class<?> screen) {
        return nextStarted(screen);
    }
}
