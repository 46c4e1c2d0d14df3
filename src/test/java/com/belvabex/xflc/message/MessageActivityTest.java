/*
 * Exercises the messages screen against the stub server's notice data: the types and counts load,
 * all-read posts and clears the count, tapping a type or a push extra opens that type's list, and
 * the index extra selects the private-message tab. Loads are asynchronous, so every check on shown
 * text comes after a waitFor that also confirms the requests went out.
 */
package com.belvabex.xflc.message;

import static com.belvabex.xflc.MainScreens.click;
import static com.belvabex.xflc.MainScreens.clickRow;
import static com.belvabex.xflc.MainScreens.find;
import static com.belvabex.xflc.MainScreens.nextStarted;
import static com.belvabex.xflc.MainScreens.request;
import static com.belvabex.xflc.MainScreens.requested;
import static com.belvabex.xflc.MainScreens.routeIntent;
import static com.belvabex.xflc.MainScreens.shows;
import static com.belvabex.xflc.MainScreens.start;
import static com.belvabex.xflc.MainScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvabex.xflc.message.notice.type.NoticeTypeListActivity;
import com.belvabex.xflc.MainScreenTest;

import org.junit.Test;

/** Job 6: the messages screen with its notice types, all-read, a push opening its notice list, and the private messages. */
public class MessageActivityTest extends MainScreenTest {

    @Test
    public void showsTheNoticeTypesAndMarksAllRead() throws Exception {
        final MessageActivity activity = start(routeIntent("/uama_main/MessageActivity", null));
        // Waits on both requests and the shown text, since the type list and the counts come from
        // separate requests that can answer in either order.
        waitFor(() -> requested(server, "/notice/getNoticeTypeList") && shows(activity, "系统通知") && requested(server, "/notice/getUserNoticeNum"));
        assertTrue(shows(activity, "系统升级完成"));
        // This text 2 is what the test later expects to vanish, showing that all-read took effect
        // on screen.
        assertTrue(shows(activity, "2"));

        // the title bar's right button is the layout around the words
        click((View) find(activity.getWindow().getDecorView(), "全部已读").getParent());
        waitFor(() -> requested(server, "/notice/allRead"));
        // Marking everything read must go out as a POST.
        assertEquals("POST", request(server, "/notice/allRead").method);
        // Polls rather than asserting, since the count clears only after the POST has been
        // answered.
        waitFor(() -> !shows(activity, "2"));
    }

    @Test
    public void aNoticeTypeOpensItsList() throws Exception {
        final MessageActivity activity = start(routeIntent("/uama_main/MessageActivity", null));
        waitFor(() -> shows(activity, "活动通知"));
        clickRow(activity, "活动通知");
        Intent list = nextStarted(NoticeTypeListActivity.class);
        assertNotNull(list);
        // Tapping this row is expected to pass noticeType 5; getIntExtra's default of 0 makes a
        // missing extra fail the check.
        assertEquals(5, list.getIntExtra("noticeType", 0));
    }

    @Test
    public void aPushOfANoticeTypeOpensThatList() throws Exception {
        Bundle extras = new Bundle();
        // msgType travels as a String here, while the list is checked for its title; type 4 from a
        // push is expected to open the list titled 快递通知.
        extras.putString("msgType", "4");
        extras.putBoolean("fromPush", true);
        // No waitFor: the list is expected to be started while the screen is created, before any
        // server answer.
        start(routeIntent("/uama_main/MessageActivity", extras));
        Intent list = nextStarted(NoticeTypeListActivity.class);
        assertNotNull(list);
        assertEquals("快递通知", list.getStringExtra("title"));
    }

    @Test
    public void aPrivateMessageShowsInItsTab() throws Exception {
        Bundle extras = new Bundle();
        // Index 2 selects the private-message tab when the screen opens.
        extras.putInt("index", 2);
        final MessageActivity activity = start(routeIntent("/uama_main/MessageActivity", extras));
        waitFor(() -> shows(activity, "李四") && shows(activity, "明天一起打球吗"));
    }
}
