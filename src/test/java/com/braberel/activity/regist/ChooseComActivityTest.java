/*
 * Walks the community picker under Robolectric against a stub server holding the "community"
 * fixture. The picker locates the city, lists the communities, hands off to a search screen and
 * then to a building screen, and returns the chosen room as JSON. Each child screen is built from
 * the intent its parent started for result, and its result intent is handed back with
 * receiveResult. This tests the hand-off between the three screens without a real activity stack.
 * The process-wide community cache is cleared before each start, and the second test refuses the
 * location permission and checks the error state.
 */
package com.braberel.activity.regist;

import static com.belvabex.user.AccountTestSupport.locationAllowed;
import static com.belvabex.user.AccountTestSupport.nextTap;
import static com.belvabex.user.AccountTestSupport.request;
import static com.belvabex.user.AccountTestSupport.routeIntent;
import static com.belvabex.user.AccountTestSupport.server;
import static com.belvabex.user.AccountTestSupport.start;
import static com.belvabex.user.AccountTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.braberel.R;
import com.braberel.TestApp;
import com.braberel.constants.DataConstants;
import com.braberel.domain.UnitRoomInfo;
import com.braberel.server.stub.StubServer;
import com.braberel.view.NestedStickyListHeadersListView;
import com.belvabex.common.view.CustomProgressDialog;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 3: choose a community (found by search), its building (pinyin index), and return the room to the caller. */
@RunWith(RobolectricTestRunner.class)
public class ChooseComActivityTest {

    /**
     * The server is assigned inside each test rather than in a setup method.
     */
    private StubServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aSearchedCommunityAndItsBuildingAreReturnedToTheCaller() throws Exception {
        server = server("community");
        // The community list is cached for the process; a fresh start has none.
        DataConstants.SourceDateList = null;
        // The screen locates the city at its start.
        locationAllowed();
        Activity communities = start(routeIntent("/uama_main/ChooseComActivity", new Bundle()));
        NestedStickyListHeadersListView list = (NestedStickyListHeadersListView) communities.findViewById(R.id.list_choose);
        // The list is ready once its adapter exists and holds the fixture's three entries.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, communities.findViewById(R.id.fl_search_top).getVisibility());

        // Search by a part of the name; the search screen answers with the community's place in the list.
        nextTap();
        communities.findViewById(R.id.ll_search_btn).performClick();
        // The search screen is started for a result, so its intent is captured together with its
        // request code.
        ShadowActivity.IntentForResult search = shadowOf(communities).getNextStartedActivityForResult();
        assertEquals(CommSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        CommSearchActivity searchScreen = Robolectric.buildActivity(CommSearchActivity.class, search.intent).setup().get();
        ((EditText) searchScreen.findViewById(R.id.et_search_comm)).setText("绿城");
        ListView found = (ListView) searchScreen.findViewById(R.id.lv_search_list);
        // A part of the name, 绿城, leaves exactly one match.
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);
        // The match is row 0 of the results, but the answer is 1, its place in the full community
        // list.
        assertEquals(1, shadowOf(searchScreen).getResultIntent().getIntExtra("select", -1));
        // Handing the result back makes the picker start the building screen for that community.
        shadowOf(communities).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(searchScreen).getResultIntent());

        // The community's buildings, indexed by the first letter of their pinyin ("#" for a number).
        ShadowActivity.IntentForResult build = shadowOf(communities).getNextStartedActivityForResult();
        assertEquals(ChooseBuildActivity.class.getName(), build.intent.getComponent().getClassName());
        ChooseBuildActivity buildings = Robolectric.buildActivity(ChooseBuildActivity.class, build.intent).setup().get();
        NestedStickyListHeadersListView buildList = (NestedStickyListHeadersListView) buildings.findViewById(R.id.list_choose);
        waitFor(() -> buildList.getAdapter() != null && buildList.getAdapter().getCount() == 2);
        // The buildings are requested for the chosen community, c-7.
        assertTrue(request(server, "/community/queryGardenBuilding").query.contains("communityId=c-7"));
        // dataPinYin is static and lists the index letters in order, with "#" for a building named
        // by a number before the letters.
        assertArrayEquals(new String[]{"#", "D"}, ChooseBuildActivity.dataPinYin);
        assertEquals(View.VISIBLE, buildings.findViewById(R.id.sidrbar).getVisibility());

        // A building without rooms is itself the choice.
        buildList.getWrappedList().performItemClick(null, 1, 1);
        // Tapping the second row, a building without rooms, finishes the building screen with
        // RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(buildings).getResultCode());
        shadowOf(communities).receiveResult(build.intent, Activity.RESULT_OK, shadowOf(buildings).getResultIntent());

        // Once the building's result arrives, the picker itself finishes and passes the room on.
        assertTrue(communities.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(communities).getResultCode());
        Intent result = shadowOf(communities).getResultIntent();
        // The room comes back as a JSON string in roomInfoStr, parsed with Gson into UnitRoomInfo.
        UnitRoomInfo room = new Gson().fromJson(result.getStringExtra("roomInfoStr"), UnitRoomInfo.class);
        assertEquals("r-5", room.getRoomId());
        assertEquals("c-7", room.getCommunityId());
        assertEquals("绿城花园", room.getCommunityName());
        assertEquals("东区", room.getBlockName());
        assertEquals("5", room.getBuildingNumber());
    }

    @Test
    public void refusingTheLocationTakesTheProgressAwayAndOffersARetry() throws Exception {
        server = server("community");
        DataConstants.SourceDateList = null;
        // The bridge is bound before the screen starts, so its permission request can be answered
        // by refuseAskedPermissions.
        TestApp.bindPermissionBridge();
        Activity communities = start(routeIntent("/uama_main/ChooseComActivity", new Bundle()));

        // The user refuses; the screen shows the settings tip.
        TestApp.refuseAskedPermissions();
        // The settings tip is the AlertDialog that becomes the latest dialog after the refusal.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // Every shown dialog is checked, because a progress dialog could stay open under the newer
        // alert.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("progress still shown", dialog instanceof CustomProgressDialog && dialog.isShowing());
        }
        // After the refusal, the header offers a retry in place of the city.
        assertEquals("定位失败,点击重试", ((TextView) communities.findViewById(R.id.tv_choose_com_header_name)).getText().toString());
    }
}
