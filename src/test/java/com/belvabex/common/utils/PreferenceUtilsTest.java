/*
 * Checks that community and room values written through PreferenceUtils come back under the names
 * the request headers use. It also checks that the saved BLE door list is tied to the community
 * current when it was saved. Switching to another community shows an empty list, and switching
 * back shows the saved doors again.
 */
package com.belvabex.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belvabex.common.entity.BleDoorInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The community values the request interceptors and the screens read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceUtilsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Set in each setup, before any PreferenceUtils call.
        AppUtils.context = app;
    }

    @Test
    public void communityAndRoomAreKeptUnderTheKeysTheHeadersUse() {
        PreferenceUtils.setPrefString(app, PreferenceUtils.COMMUNITY_ID, "comm-1");
        PreferenceUtils.setPrefString(app, PreferenceUtils.ROOM_ID, "158767");
        assertEquals("comm-1", PreferenceUtils.getCommunityId());
        // COMMUNITY_ID must be stored under defCommunityId, the header's own name; ROOM_ID is
        // likewise stored under defRoomId.
        assertEquals("comm-1", PreferenceUtils.getPrefString(app, "defCommunityId", ""));
        assertEquals("158767", PreferenceUtils.getPrefString(app, "defRoomId", ""));
    }

    @Test
    public void doorListBelongsToTheCurrentCommunity() {
        BleDoorInfo door = new BleDoorInfo();
        door.doorId = "d1";
        door.doorName = "East gate";
        PreferenceUtils.setPrefString(app, PreferenceUtils.COMMUNITY_ID, "comm-1");
        // The list is saved while comm-1 is the current community.
        PreferenceUtils.putServiceBleListJson(Collections.singletonList(door));
        assertEquals("East gate", PreferenceUtils.getBleDoorInfoList().get(0).getDoorName());

        PreferenceUtils.setPrefString(app, PreferenceUtils.COMMUNITY_ID, "comm-2");
        // Under comm-2 the list reads as empty, not as comm-1's doors.
        assertEquals(0, PreferenceUtils.getBleDoorInfoList().size());

        PreferenceUtils.setPrefString(app, PreferenceUtils.COMMUNITY_ID, "comm-1");
        // The switch neither overwrote nor cleared comm-1's list.
        assertEquals("d1", PreferenceUtils.getBleDoorInfoList().get(0).getDoorId());
    }
}
