/*
 * Checks that the butler tab, the voice assistant and the inspection records load their data from
 * the test server. The butler home is requested only when its tab is selected. The voice screen's
 * listening ends in an error that the screen shows. Leaving the no-service answer at once must not
 * fail after the screen is destroyed.
 */
package com.belvabex.xflc;

import static com.belvabex.xflc.MainScreens.click;
import static com.belvabex.xflc.MainScreens.requested;
import static com.belvabex.xflc.MainScreens.routeIntent;
import static com.belvabex.xflc.MainScreens.shows;
import static com.belvabex.xflc.MainScreens.start;
import static com.belvabex.xflc.MainScreens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.belvabex.xflc.voice.VoiceAssistantActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Jobs 5, 9 and 11: the butler tab, the voice assistant and the inspection records load their data. */
public class ButlerAndMoreTest extends MainScreenTest {

    @Test
    public void theButlerTabLoadsItsHomeWhenSelected() throws Exception {
        final MainActivity activity = start(routeIntent("/uama_main/MainActivity", null));
        // The butler home must not be requested until its tab is selected.
        assertFalse(requested(server, "/housekeeping/home"));

        click(activity.findViewById(R.id.tab_third_btn));
        waitFor(() -> shows(activity, "邻里运动会"));
        // the butler's own news rows come under its head
        final RecyclerView list = activity.findViewById(R.id.recycle_butler_service);
        // RecyclerView only makes views for rows scrolled into view. Each round therefore scrolls
        // to the current last row, since the count can grow between rounds.
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(activity, "电梯年检通知");
        });
    }

    @Test
    public void theVoiceAssistantLoadsTheServicesAndListensOnTheMic() throws Exception {
        final VoiceAssistantActivity activity = start(routeIntent("/uama_main/VoiceAssistantActivity", null));
        waitFor(() -> requested(server, "/server/querySubTypeCode"));

        // the speech service stand-in ends every session with an error, which the screen shows
        activity.findViewById(R.id.img_speech).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(() -> shows(activity, activity.getString(R.string.voice_assistant_listening_system_error_tip)));
    }

    @Test
    public void leavingTheNoServiceAnswerAtOnceIsSafe() throws Exception {
        // Built with a controller so the test can drive pause, stop and destroy itself.
        ActivityController<VoiceAssistantActivity> screen = Robolectric.buildActivity(VoiceAssistantActivity.class,
                routeIntent("/uama_main/VoiceAssistantActivity", null)).setup();
        screen.get().gotoNoService("明天天气");
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop().destroy();
        // Runs the work the screen left delayed for three seconds after it was destroyed. Any
        // exception from that work fails the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(screen.get().isDestroyed());
    }

    @Test
    public void theInspectionRecordsLoad() throws Exception {
        final android.app.Activity activity = start(routeIntent("/uama_main/InspectActivity", null));
        // Both statuses and the inspector 李巡查 must be shown, but not 王巡查.
        waitFor(() -> shows(activity, "异常") && shows(activity, "李巡查"));
        assertTrue(shows(activity, "正常"));
        assertFalse(shows(activity, "王巡查"));
    }
}
