package com.belvabex.videodoor;

import static com.belvabex.xflc.MainScreens.nextStarted;
import static com.belvabex.xflc.MainScreens.server;
import static com.belvabex.xflc.MainScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.braberel.jpush.JPushUtils;
import com.braberel.server.stub.StubServer;
import com.belvabex.common.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 12: a video-door call push opens the call screen showing the door. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent.rtmp", "com.tencent.liteav"})
public class VideoTalkOpenDoorActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = server();
        PreferenceUtils.putToken("token-1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aCallPushOpensTheCallScreenWithTheDoor() throws Exception {
        String extras = "{\"type\":\"4\",\"cmd\":\"open\",\"callId\":\"call-7\",\"sn\":\"SN01\","
                + "\"address\":\"1号楼单元门\",\"imgUrl\":\"\"}";
        assertNull(JPushUtils.parseExtras(RuntimeEnvironment.getApplication(), extras));

        Intent call = nextStarted(VideoTalkOpenDoorActivity.class);
        assertNotNull(call);
        assertEquals("call-7", call.getStringExtra("callId"));

        VideoTalkOpenDoorActivity activity = Robolectric.buildActivity(VideoTalkOpenDoorActivity.class, call).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue(shows(activity, "1号楼单元门"));
    }
}
