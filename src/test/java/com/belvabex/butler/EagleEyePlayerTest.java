/*
 * Drives EagleEyeCheckedGroupAdapter directly: a group of three cameras parsed from JSON is bound
 * into one row, and taps on the row's grid check which player, if any, each camera opens. The
 * first camera has status 0, the second has maker 1 and a stream address, and the third has maker
 * 0 and a device serial. Only the third fetches a key from the server before its player starts,
 * and only that tap reaches the registered video-click listener.
 */
package com.belvabex.butler;

import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.server.EZRealPlayActivity;
import com.braberel.activity.server.dahua.DahuaSurveillancePlayActivity;
import com.braberel.adapter.EagleEyeCheckedGroupAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uama.eagle.eye.activity.EZCameraGroupInfo;

/** Job 9, the camera a tap plays: offline ones none, EZVIZ ones (maker 0) in the EZVIZ player, others as a stream. */
@RunWith(RobolectricTestRunner.class)
public class EagleEyePlayerTest extends HomeServiceScreens {




    @Test
    public void theCamerasMakerPicksThePlayer() throws Exception {
        EZCameraGroupInfo group = EZCameraGroupInfo.buildBean(new JSONObject("{\"groupId\":\"g7\",\"groupName\":\"东门出入口\",\"cameraInfos\":["
                + "{\"cameraId\":\"c1\",\"cameraName\":\"东门1\",\"status\":\"0\",\"manufacturer\":0},"
                + "{\"cameraId\":\"c2\",\"cameraName\":\"东门2\",\"status\":\"1\",\"manufacturer\":1,\"hls\":\"http://cctv.example/c2.m3u8\"},"
                + "{\"cameraId\":\"c3\",\"cameraName\":\"东门3\",\"status\":\"1\",\"manufacturer\":0,\"deviceSerial\":\"D123\",\"cameraNo\":\"1\"}]}"));
        // A bare Activity is the host, so the adapter can inflate rows and start screens without
        // any screen of the app.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EagleEyeCheckedGroupAdapter adapter = new EagleEyeCheckedGroupAdapter(Collections.singletonList(group), host, null);
        List<String> watched = new ArrayList<>();
        adapter.registVideoClickListener(watched::add);
        View row = adapter.getView(0, null, new FrameLayout(host));
        assertEquals("东门出入口", ((TextView) row.findViewById(R.id.group_name)).getText().toString());
        GridView cameras = row.findViewById(R.id.eagle_gridview);

        // performItemClick with a null view still calls the grid's item listener with the given
        // position.
        cameras.performItemClick(null, 0, 0);
        // The camera with status 0 starts nothing.
        assertNull(nextStarted());

        cameras.performItemClick(null, 1, 1);
        Intent stream = nextStarted();
        assertEquals(DahuaSurveillancePlayActivity.class.getName(), stream.getComponent().getClassName());
        assertEquals("东门2", stream.getStringExtra("title"));

        cameras.performItemClick(null, 2, 2);
        Intent[] ez = new Intent[1];
        // The third camera's start appears only after the key request is answered, so the test
        // waits for it.
        waitFor(() -> (ez[0] = nextStarted()) != null);
        assertNotNull(request("/eagle/eye/getEagleEyeKey"));
        assertEquals(EZRealPlayActivity.class.getName(), ez[0].getComponent().getClassName());
        // Only the third tap reached the listener, so the list holds the group id exactly once.
        assertEquals(Collections.singletonList("g7"), watched);
        Activity player = open(ez[0]);
        // Opened under the test, the player ends on its cannot-play tip text.
        assertEquals("视频暂时无法播放", ((TextView) player.findViewById(R.id.surveillance_tip)).getText().toString());
    }
}
