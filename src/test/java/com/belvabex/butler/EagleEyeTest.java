/*
 * Drives the eagle-eye service from a tap on its home-screen icon, through the owner's camera
 * list, to the apply screen, against the butlerb server data this test inherits. The agreement
 * flag is set before the tap, so the tap is expected to open the service screen itself. The camera
 * list is awaited by its text. Tapping apply must first query the applying server with the owner's
 * asset id, and only then does the apply screen start, listing the groups that answer names.
 */
package com.belvabex.butler;

import static com.belvabex.mine.MineLifeScreens.find;
import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.braberel.R;
import com.braberel.activity.server.EagleEyeApplyActivity;
import com.braberel.activity.server.EagleEyeServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9, eagle eye: the service screen of a verified owner with its opened cameras, and applying for the cameras not yet opened. */
@RunWith(RobolectricTestRunner.class)
public class EagleEyeTest extends HomeServiceScreens {




    @Test
    public void theServiceListsTheOpenedCamerasAndApplyingTheGroupsStillOpenToTheOwner() throws Exception {
        agreeFirst("EagleEyeService");
        Intent intent = tapService(724, "鹰眼");
        assertEquals(EagleEyeServiceActivity.class.getName(), intent.getComponent().getClassName());
        Activity service = open(intent);
        // The camera groups load asynchronously from the server, so the test polls until a group's
        // name is drawn; asserting at once would see an empty list.
        waitFor(() -> find(service.getWindow().getDecorView(), "北门车库") != null);
        assertNotNull(find(service.getWindow().getDecorView(), "车库入口"));
        // request returns null for a path never called, so this proves the list came from the user
        // camera group endpoint.
        assertNotNull(request("/community/eagle/eye/getUserCameraGroupList"));

        tap(service.findViewById(R.id.ll_apply));
        waitFor(() -> request("/scEagleEyeQueryActionV36!queryEagleEyeApplyingServer.action") != null);
        // addressId=a1 is the ownerAssetId set in startServer, so the query must name the
        // signed-in owner's asset.
        assertTrue(request("/scEagleEyeQueryActionV36!queryEagleEyeApplyingServer.action").body.contains("addressId=a1"));
        // A one-element array lets the polling lambda store the started intent, since a lambda may
        // only capture effectively final locals.
        Intent[] apply = new Intent[1];
        waitFor(() -> (apply[0] = nextStarted()) != null);
        assertEquals(EagleEyeApplyActivity.class.getName(), apply[0].getComponent().getClassName());

        Activity applyScreen = open(apply[0]);
        assertNotNull(find(applyScreen.getWindow().getDecorView(), "东门出入口"));
    }
}
