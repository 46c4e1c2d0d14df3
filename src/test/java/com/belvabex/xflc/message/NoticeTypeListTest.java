/*
 * Opens the notice list for type 5 with a title, as the messages screen would, and checks that it
 * shows the title and the stub server's notices and asked for the first page of that type.
 */
package com.belvabex.xflc.message;

import static com.belvabex.xflc.MainScreens.request;
import static com.belvabex.xflc.MainScreens.routeIntent;
import static com.belvabex.xflc.MainScreens.shows;
import static com.belvabex.xflc.MainScreens.start;
import static com.belvabex.xflc.MainScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.belvabex.xflc.MainScreenTest;

import org.junit.Test;

/** Job: a notice type's list, as the messages screen opens it, shows that type's notices. */
public class NoticeTypeListTest extends MainScreenTest {

    @Test
    public void showsTheNoticesOfItsType() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("noticeType", 5);
        extras.putString("title", "活动通知");
        final Activity list = start(routeIntent("/uama_main/NoticeTypeListActivity", extras));
        waitFor(() -> shows(list, "停水通知"));
        assertTrue(shows(list, "明日停水"));
        assertTrue(shows(list, "活动通知"));
        // The exact query pins the parameter order and the first request's paging: page 1, 20 a
        // page.
        assertEquals("noticeType=5&curPage=1&pageSize=20", request(server, "/notice/getNoticeList").query);
    }
}
