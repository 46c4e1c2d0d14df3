/*
 * Starts the room list directly, with the extras a building screen would pass. After the stub
 * server's two rooms load, it clicks room r-7 and checks the result. The result must merge that
 * room with the community and building taken from the extras. Here the room comes back as a
 * Serializable extra, not as JSON.
 */
package com.braberel.activity.regist;

import static com.belvabex.user.AccountTestSupport.request;
import static com.belvabex.user.AccountTestSupport.server;
import static com.belvabex.user.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;

import com.braberel.R;
import com.braberel.domain.UnitRoomInfo;
import com.braberel.server.stub.StubServer;
import com.braberel.view.NestedStickyListHeadersListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: the rooms of the chosen building are listed, and the chosen room goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class ChooseRoomActivityTest {

    private StubServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theChosenRoomIsReturnedWithItsCommunityAndBuilding() throws Exception {
        server = server("rooms");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseRoomActivity.class);
        // These extras are the only source of the community and building fields checked in the
        // result; blockName is left empty.
        intent.putExtra("communityId", "c-7");
        intent.putExtra("communityName", "绿城花园");
        intent.putExtra("blockName", "");
        intent.putExtra("buildingNumber", "3");
        ChooseRoomActivity screen = Robolectric.buildActivity(ChooseRoomActivity.class, intent).setup().get();
        NestedStickyListHeadersListView list = (NestedStickyListHeadersListView) screen.findViewById(R.id.list_choose);
        // Rooms arrive asynchronously, so the test polls until the adapter exists and holds both
        // rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        String query = request(server, "/community/queryUnitRoom").query;
        // The query itself is the failure message, so a failing check shows what was actually
        // sent.
        assertTrue(query, query.contains("communityId=c-7"));
        assertTrue(query, query.contains("buildingNumber=3"));

        ListAdapter rooms = list.getAdapter();
        // The test does not fix the order of the two rows, so it clicks whichever position holds
        // r-7: position 0 if the first item is r-7, otherwise 1.
        int position = ((UnitRoomInfo) rooms.getItem(0)).getRoomId().equals("r-7") ? 0 : 1;
        list.getWrappedList().performItemClick(null, position, position);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // roomId and unitRoomDetail 2-101 come from the server's row, while communityId,
        // communityName and buildingNumber come from the extras set above.
        UnitRoomInfo room = (UnitRoomInfo) shadowOf(screen).getResultIntent().getSerializableExtra("roomInfo");
        assertEquals("r-7", room.getRoomId());
        assertEquals("c-7", room.getCommunityId());
        assertEquals("绿城花园", room.getCommunityName());
        assertEquals("3", room.getBuildingNumber());
        assertEquals("2-101", room.getUnitRoomDetail());
    }
}
