/*
 * Checks the house list screen. With a token set and a stored user whose asset is in community
 * c-1, the list loads two houses from the "houses" server data. Confirming the second house sends
 * the default-address update, stores the new room and community in preferences and moves on to the
 * main screen. The static AccountTestSupport helpers start the server and the screen and do the
 * waiting.
 */
package com.braberel.activity.location;

import static com.belvabex.user.AccountTestSupport.nextScreen;
import static com.belvabex.user.AccountTestSupport.request;
import static com.belvabex.user.AccountTestSupport.routeIntent;
import static com.belvabex.user.AccountTestSupport.server;
import static com.belvabex.user.AccountTestSupport.start;
import static com.belvabex.user.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import com.braberel.R;
import com.braberel.server.stub.StubServer;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.OwnerAssetBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 4: my houses are listed, and choosing another one makes it the default room. */
@RunWith(RobolectricTestRunner.class)
public class MyLocationActivityTest {

    private StubServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void choosingAnotherHouseMakesItTheDefaultRoom() throws Exception {
        server = server("houses");
        // The token and the stored user are set before start, so they are already there when the
        // screen opens.
        PreferenceUtils.putToken("tok-1");
        UserInfo user = new UserInfo();
        OwnerAssetBean asset = new OwnerAssetBean();
        asset.setCommunityId("c-1");
        user.setOwnerAsset(asset);
        DataConstants.setUserinfoHistory(user);

        Activity houses = start(routeIntent("/uama_mine_app/MyLocationActivity", new Bundle()));
        ListView list = (ListView) houses.findViewById(R.id.my_location);
        // The list gets its adapter and rows only after the server answers, so the test waits for
        // both.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // getView builds row 1 on its own and clicks it, without laying out the ListView.
        list.getAdapter().getView(1, null, list).performClick();
        // The choice asks for confirmation first; idling after the positive click runs what that
        // click posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stored room id is the last visible effect, so once it reads r-2 the update request
        // has gone out and its answer has been handled.
        waitFor(() -> "r-2".equals(PreferenceUtils.getPrefString(RuntimeEnvironment.getApplication(), "defRoomId", "")));

        assertEquals("addressId=a-2", request(server, "/ownerAsset/updateDefaultAddress").query);
        assertEquals("c-2", PreferenceUtils.getPrefString(RuntimeEnvironment.getApplication(), "defCommunityId", ""));
        assertEquals("com.belvabex.xflc.MainActivity", nextScreen());
    }
}
