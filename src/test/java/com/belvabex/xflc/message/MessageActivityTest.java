package com.belvabex.xflc.message;

import static com.belvabex.xflc.MainScreens.click;
import static com.belvabex.xflc.MainScreens.clickRow;
import static com.belvabex.xflc.MainScreens.find;
import static com.belvabex.xflc.MainScreens.nextStarted;
import static com.belvabex.xflc.MainScreens.request;
import static com.belvabex.xflc.MainScreens.requested;
import static com.belvabex.xflc.MainScreens.routeIntent;
import static com.belvabex.xflc.MainScreens.server;
import static com.belvabex.xflc.MainScreens.shows;
import static com.belvabex.xflc.MainScreens.start;
import static com.belvabex.xflc.MainScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braberel.server.stub.StubServer;
import com.belvabex.xflc.message.notice.type.NoticeTypeListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the messages screen with its notice types, all-read, and a push opening its notice list. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = server();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsTheNoticeTypesAndMarksAllRead() throws Exception {
        final MessageActivity activity = start(routeIntent("/uama_main/MessageActivity", null));
        Thread.sleep(2000); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); dump(activity.getWindow().getDecorView(), ""); // TEMP
        waitFor(() -> requested(server, "/notice/getNoticeTypeList") && shows(activity, "系统通知"));
        assertTrue(shows(activity, "系统升级完成"));
        assertTrue(shows(activity, "2"));
        assertTrue(requested(server, "/notice/getUserNoticeNum"));

        click(find(activity.getWindow().getDecorView(), "全部已读"));
        waitFor(() -> requested(server, "/notice/allRead"));
        assertEquals("POST", request(server, "/notice/allRead").method);
        waitFor(() -> !shows(activity, "2"));
    }

    static void dump(View v, String ind) { // TEMP
        System.out.println("DUMP" + ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void aNoticeTypeOpensItsList() throws Exception {
        final MessageActivity activity = start(routeIntent("/uama_main/MessageActivity", null));
        waitFor(() -> shows(activity, "活动通知"));
        clickRow(activity, "活动通知");
        Intent list = nextStarted(NoticeTypeListActivity.class);
        assertNotNull(list);
        assertEquals(5, list.getIntExtra("noticeType", 0));
    }

    @Test
    public void aPushOfANoticeTypeOpensThatList() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("msgType", "4");
        extras.putBoolean("fromPush", true);
        start(routeIntent("/uama_main/MessageActivity", extras));
        Intent list = nextStarted(NoticeTypeListActivity.class);
        assertNotNull(list);
        assertEquals("快递通知", list.getStringExtra("title"));
    }
}
