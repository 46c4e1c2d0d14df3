package com.belvabex.videodoor;

import static com.belvabex.xflc.MainScreens.nextStarted;
import static com.belvabex.xflc.MainScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.braberel.R;
import com.braberel.jpush.JPushUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.xflc.MainScreenTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 12: a video-door call push opens the call screen showing the door; declining ends the call. */
// The LiteAV SDK's classes are Java 7 class files without stack map frames (made for dex, so the JVM's verifier
// refuses them: "Expecting a stackmap frame"); classes Robolectric instruments are written out with frames.
@Config(instrumentedPackages = {"com.tencent.rtmp", "com.tencent.liteav"})
public class VideoTalkOpenDoorActivityTest extends MainScreenTest {

    @Before
    public void setUp() throws Exception {
        PreferenceUtils.putToken("token-1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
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
        assertTrue(shows(activity, "1号楼单元门"));

        activity.findViewById(R.id.declineButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
