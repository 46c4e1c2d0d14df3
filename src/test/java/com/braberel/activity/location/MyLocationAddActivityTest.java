/*
 * Drives adding a house. addScreenWithChosen starts the add screen signed in as u-1 with location
 * allowed, taps the community field and answers the chooser it opened with a UnitRoomInfo, as the
 * chooser would. The first test then picks an identity in a real IdentifyChooseActivity, hands its
 * result back to the add screen, submits and checks the form sent to /ownerAsset/addAddress. The
 * second test submits with no room and expects the unit prompt.
 */
package com.braberel.activity.location;

import static com.belvabex.user.AccountTestSupport.assertHolds;
import static com.belvabex.user.AccountTestSupport.laidOut;
import static com.belvabex.user.AccountTestSupport.locationAllowed;
import static com.belvabex.user.AccountTestSupport.form;
import static com.belvabex.user.AccountTestSupport.nextTap;
import static com.belvabex.user.AccountTestSupport.routeIntent;
import static com.belvabex.user.AccountTestSupport.server;
import static com.belvabex.user.AccountTestSupport.signedInAs;
import static com.belvabex.user.AccountTestSupport.start;
import static com.belvabex.user.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.braberel.activity.regist.ChooseComActivity;
import com.braberel.domain.UnitRoomInfo;
import com.braberel.server.stub.StubServer;
import com.belvabex.user.view.IdentifyChooseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job 4: a house is added with the room chosen in the community picker and the user's identity there. */
@RunWith(RobolectricTestRunner.class)
public class MyLocationAddActivityTest {

    /**
     * Set by addScreenWithChosen, which both tests call, so tearDown always has a server to shut
     * down.
     */
    private StubServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aHouseIsAddedWithTheChosenRoomAndIdentity() throws Exception {
        // Starts from the bare community and adds the building, entrance, room and room id that
        // the first test expects to see shown and sent.
        UnitRoomInfo room = community();
        room.setBuildingNumber("3");
        room.setEntranceNumber("2");
        room.setRoomNumber("101");
        room.setRoomId("r-7");
        Activity add = addScreenWithChosen(room);
        assertEquals("绿城花园", ((TextView) add.findViewById(R.id.my_community)).getText().toString());
        // Building, entrance and room are joined with dashes: 3, 2 and 101 give 3-2-101.
        assertEquals("3-2-101", ((TextView) add.findViewById(R.id.my_yuan)).getText().toString());

        add.findViewById(R.id.ly_register_choose_identity).performClick();
        // Taking the intent started for a result both checks that the identity screen was asked
        // for and gives the request that the answer must match.
        ShadowActivity.IntentForResult identify = shadowOf(add).getNextStartedActivityForResult();
        // Built from that same intent, so the identity screen sees whatever the add screen passed
        // to it.
        IdentifyChooseActivity identities = Robolectric.buildActivity(IdentifyChooseActivity.class, identify.intent).setup().get();
        RecyclerView rows = (RecyclerView) identities.findViewById(R.id.recycle_view);
        // RecyclerView rows exist as children only after layout; child 1 is the second identity.
        laidOut(rows);
        rows.getChildAt(1).performClick();
        // Robolectric does not deliver the result by itself, so receiveResult hands the identity
        // screen's result code and data to the add screen.
        shadowOf(add).receiveResult(identify.intent, shadowOf(identities).getResultCode(), shadowOf(identities).getResultIntent());

        nextTap();
        add.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only after the add answer is handled, so the form is read after that
        // point.
        waitFor(add::isFinishing);
        String body = form(server, "/ownerAsset/addAddress");
        // role 2: the second identity, family member
        assertHolds(body, "communityId=c-7", "roomId=r-7", "regBuild=3", "regRoom=101", "role=2", "userId=u-1");
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals(add.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCommunityChosenWithoutARoomYetAsksForTheUnit() throws Exception {
        Activity add = addScreenWithChosen(community());
        // With no room in the answer, the unit field stays empty.
        assertEquals("", ((TextView) add.findViewById(R.id.my_yuan)).getText().toString());

        nextTap();
        add.findViewById(R.id.btn_submit).performClick();
        // Submitting with no unit gets the unit prompt as a toast; no request is checked in this
        // test.
        assertEquals(add.getString(R.string.please_choose_unity), ShadowToast.getTextOfLatestToast());
    }

    /** The community that the chooser answers with, with no room yet. */
    private static UnitRoomInfo community() {
        // c-7 is the community id the first test expects to be sent as communityId.
        UnitRoomInfo room = new UnitRoomInfo();
        room.setCommunityId("c-7");
        room.setCommunityName("绿城花园");
        return room;
    }

    /** The add screen, signed in as u-1, once the community chooser has answered with the room. */
    private Activity addScreenWithChosen(UnitRoomInfo room) throws Exception {
        server = server("houses");
        signedInAs("u-1");
        locationAllowed();
        Activity add = start(routeIntent("/uama_mine_app/MyLocationAddActivity", new Bundle()));

        nextTap();
        add.findViewById(R.id.my_community).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(add).getNextStartedActivityForResult();
        // Checks that the tap started the community chooser before the test answers in its place.
        assertEquals(ChooseComActivity.class.getName(), choose.intent.getComponent().getClassName());
        // Answers with RESULT_OK and the room under "roomInfo", the extra these tests depend on
        // the screen reading.
        shadowOf(add).receiveResult(choose.intent, Activity.RESULT_OK, new Intent().putExtra("roomInfo", room));
        return add;
    }
}
