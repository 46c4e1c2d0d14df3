/*
 * Checks the home feed on the main screen: the community, service tiles, news, ads, and the
 * red-packet and update screens it starts while loading. The screens it starts are read from
 * TestApp's started list and collected by class. Taps on the feed's entries are checked against
 * the screen each one opens. One test also lets time pass to prove the home page is asked only
 * once per start.
 */
package com.belvabex.xflc;

import static com.belvabex.xflc.MainScreens.click;
import static com.belvabex.xflc.MainScreens.clickRow;
import static com.belvabex.xflc.MainScreens.nextStarted;
import static com.belvabex.xflc.MainScreens.requested;
import static com.belvabex.xflc.MainScreens.routeIntent;
import static com.belvabex.xflc.MainScreens.shows;
import static com.belvabex.xflc.MainScreens.start;
import static com.belvabex.xflc.MainScreens.waitFor;
import static com.braberel.TestApp.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.belvabex.mine.wallet.RedPacketDialogActivity;
import com.belvabex.neighbours.main.topic.activity.TopicListActivity;
import com.belvabex.update.UpdateActivity;
import com.belvabex.xflc.home.server.AllServerActivity;
import com.belvabex.xflc.main.scan.QRCodeActivity;
import com.belvabex.xflc.main.tabloid.TabloidListActivity;
import com.belvabex.xflc.message.MessageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Job 2: the home feed loads (once a start) the community, the service tiles, the news, the red packet, the update check and the ads, and its entries open their screens. */
public class ScrollHomeFragmentTest extends MainScreenTest {

    @Test
    public void showsTheCommunityTheTilesTheNewsTheRedPacketAndTheUpdateWhichOpensTheNewsList() throws Exception {
        final MainActivity activity = start(routeIntent("/uama_main/MainActivity", null));

        // The community name shows first; the tiles follow after /home/getAppHome is answered.
        waitFor(() -> shows(activity, "阳光小区"));
        waitFor(() -> requested(server, "/home/getAppHome") && shows(activity, "物业缴费") && shows(activity, "全部应用"));
        final Map<String, Intent> started = new HashMap<>();
        // The red-packet and update screens may start in any order among others, so each poll
        // drains every started intent into the map by class name, a later one of a class replacing
        // an earlier one.
        waitFor(() -> {
            for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
                started.put(intent.getComponent().getClassName(), intent);
            }
            return started.containsKey(RedPacketDialogActivity.class.getName()) && started.containsKey(UpdateActivity.class.getName());
        });
        assertEquals(1, started.get(RedPacketDialogActivity.class.getName()).getIntExtra("type", 0));
        // The update screen gets the update notes from the response as update_content.
        assertEquals("修复已知问题", started.get(UpdateActivity.class.getName()).getStringExtra("update_content"));

        click(activity.findViewById(R.id.layout_little_paper));
        assertNotNull(nextStarted(TabloidListActivity.class));

        // one start asks the home page, and so its red packet, once
        for (int i = 0; i < 20; i++) {
            // Twenty rounds give 2 s of looper time (20 × 100 ms) and 400 ms of real time (20 × 20
            // ms) for background answers, in which any repeated request would show up in the
            // count.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(1, count(server, "/home/getAppHome"));
    }

    @Test
    public void aServiceTileOpensItsServiceAndTheLastTileAllServices() throws Exception {
        final MainActivity activity = start(routeIntent("/uama_main/MainActivity", null));
        waitFor(() -> shows(activity, "邻里话题") && shows(activity, "全部应用"));

        // The tile is tapped through its row, the nearest child of the RecyclerView.
        clickRow(activity, "邻里话题");
        Intent topics = nextStarted(TopicListActivity.class);
        assertNotNull(topics);
        // topicType is a string extra, "4", not an int.
        assertEquals("4", topics.getStringExtra("topicType"));
        assertEquals("邻里话题", topics.getStringExtra("topicName"));

        // The clock moves on a second between the two tile taps.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        clickRow(activity, "全部应用");
        assertNotNull(nextStarted(AllServerActivity.class));
    }

    @Test
    public void theBellOpensTheMessagesAndThePlusMenuOpensThePassCode() throws Exception {
        final MainActivity activity = start(routeIntent("/uama_main/MainActivity", null));

        click(activity.findViewById(R.id.img_message));
        assertNotNull(nextStarted(MessageActivity.class));

        click(activity.findViewById(R.id.img_scan));
        // The plus button opens a popup window, so the pass-code entry is found in the latest
        // popup's content view, not in the screen.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.scan_popup_qrcode));
        assertNotNull(nextStarted(QRCodeActivity.class));
    }

    @Test
    public void oneAdInTheHomeRunListShows() throws Exception {
        final MainActivity activity = start(routeIntent("/uama_main/MainActivity", null));
        final RecyclerView ads = activity.findViewById(R.id.recyclerView_operation);
        // Exactly one child view, once the list is shown, means one ad row.
        waitFor(() -> ads.isShown() && ads.getChildCount() == 1);
        // A width above 0 shows the ad image was laid out, not only added.
        assertTrue(ads.getChildAt(0).findViewById(R.id.img_simple_drawee).getWidth() > 0);
    }
}
