/*
 * Tests the video-door call screen on top of MainScreenTest, which provides the server. A call
 * push given to JPushUtils.parseExtras starts VideoTalkOpenDoorActivity, and the door address must
 * show on it. Declining finishes the screen. Answering posts accept and shows the in-call buttons;
 * opening the door posts openDoor; hanging up finishes the screen and then posts hangUp. Every
 * test needs the token set in setUp, because without one the screen closes while it is being
 * created.
 */
package com.belvabex.videodoor;

import static com.belvabex.xflc.MainScreens.nextStarted;
import static com.belvabex.xflc.MainScreens.request;
import static com.belvabex.xflc.MainScreens.shows;
import static com.belvabex.xflc.MainScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.jpush.JPushUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.xflc.MainScreenTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 12: a video-door call push opens the call screen showing the door; declining ends the call; an answered call opens the door. */
// The LiteAV SDK's classes are Java 7 class files without stack map frames (made for dex, so the JVM's verifier
// refuses them: "Expecting a stackmap frame"); classes Robolectric instruments are written out with frames.
@Config(instrumentedPackages = {"com.tencent.rtmp", "com.tencent.liteav"})
public class VideoTalkOpenDoorActivityTest extends MainScreenTest {

    /** Where VideoTalkApi's call requests arrive (their whole URLs keep their path on the way to the server). */
    private static final String CALL = "/community/iotService/v1/iotYunLingVideoIntercom/call/";

    @Before
    public void setUp() throws Exception {
        // The last test overwrites this with an empty token to check that the screen closes.
        PreferenceUtils.putToken("token-1");
        // With RECORD_AUDIO already granted, the screen has no permission request to wait on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void aCallPushOpensTheCallScreenWithTheDoor() throws Exception {
        VideoTalkOpenDoorActivity activity = ringing();
        assertTrue(shows(activity, "1号楼单元门"));

        activity.findViewById(R.id.declineButton).performClick();
        // Declining finishes the screen at once; no request is checked.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAnsweredCallOpensTheDoorAndHangsUp() throws Exception {
        VideoTalkOpenDoorActivity activity = ringing();
        activity.findViewById(R.id.answerButton).performClick();
        // The in-call buttons appear only after the accept answer comes back, so they are polled
        // for.
        waitFor(() -> activity.findViewById(R.id.inCallButtons).getVisibility() == View.VISIBLE);
        String answer = request(server, CALL + "accept").body;
        // The accept body is JSON carrying the callId and sn from the push payload.
        assertTrue(answer, answer.contains("\"callId\":\"call-7\"") && answer.contains("\"sn\":\"SN01\""));
        assertEquals(activity.getString(R.string.in_calling), ((TextView) activity.findViewById(R.id.callingTipView)).getText().toString());

        activity.findViewById(R.id.openDoorInCallButton).performClick();
        waitFor(() -> activity.getString(R.string.open_door_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(request(server, CALL + "openDoor").body.contains("\"callId\":\"call-7\""));
        // Opening the door keeps the call and the screen open.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.hangupButton).performClick();
        // The screen finishes as soon as hangup is tapped, but the hangUp request arrives later.
        // That is why it is waited for only afterwards.
        assertTrue(activity.isFinishing());
        waitFor(() -> request(server, CALL + "hangUp") != null);
    }

    @Test
    public void withoutALoginTokenTheCallScreenCloses() throws Exception {
        PreferenceUtils.putToken("");
        Intent call = VideoTalkOpenDoorActivity.startIntent(RuntimeEnvironment.getApplication(), "call-7", "SN01", "1号楼单元门", "");
        VideoTalkOpenDoorActivity activity = Robolectric.buildActivity(VideoTalkOpenDoorActivity.class, call).setup().get();
        // The screen finishes during setup, before any button is used.
        assertTrue(activity.isFinishing());
    }

    /** The call screen a video-door push opens, started. */
    private static VideoTalkOpenDoorActivity ringing() throws Exception {
        // The push extras as JSON. callId, sn and address are the values the later assertions
        // compare.
        String extras = "{\"type\":\"4\",\"cmd\":\"open\",\"callId\":\"call-7\",\"sn\":\"SN01\","
                + "\"address\":\"1号楼单元门\",\"imgUrl\":\"\"}";
        // For this payload parseExtras returns null; starting the call screen happens as a side
        // effect.
        assertNull(JPushUtils.parseExtras(RuntimeEnvironment.getApplication(), extras));

        Intent call = nextStarted(VideoTalkOpenDoorActivity.class);
        assertNotNull(call);
        assertEquals("call-7", call.getStringExtra("callId"));

        VideoTalkOpenDoorActivity activity = Robolectric.buildActivity(VideoTalkOpenDoorActivity.class, call).setup().get();
        // Runs work posted during setup, so the address is on screen before shows() checks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
