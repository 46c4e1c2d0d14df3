package com.belvabex.xflc;

import static com.belvabex.xflc.MainScreens.click;
import static com.belvabex.xflc.MainScreens.clickRow;
import static com.belvabex.xflc.MainScreens.nextStarted;
import static com.belvabex.xflc.MainScreens.requested;
import static com.belvabex.xflc.MainScreens.routeIntent;
import static com.belvabex.xflc.MainScreens.shows;
import static com.belvabex.xflc.MainScreens.start;
import static com.belvabex.xflc.MainScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.braberel.R;
import com.belvabex.mine.wallet.RedPacketDialogActivity;
import com.belvabex.neighbours.main.topic.activity.TopicListActivity;
import com.belvabex.xflc.home.server.AllServerActivity;
import com.belvabex.xflc.main.scan.QRCodeActivity;
import com.belvabex.xflc.main.tabloid.TabloidListActivity;
import com.belvabex.xflc.message.MessageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** Job 2: the home feed loads the community, the service tiles, the red packet and the news, and its entries open their screens. */
public class ScrollHomeFragmentTest extends MainScreenTest {

    @Test
    public void showsTheCommunityTheTilesTheRedPacketAndTheNewsWhichOpensTheNewsList() throws Exception {
        final MainActivity activity = start(routeIntent("/uama_main/MainActivity", null));

        waitFor(() -> shows(activity, "阳光小区"));
        waitFor(() -> requested(server, "/home/getAppHome") && shows(activity, "物业缴费"));
        waitFor(() -> shows(activity, "全部应用"));
        waitFor(() -> requested(server, "/home/registerRedPacket"));
        Intent redPacket = null;
        long end = System.currentTimeMillis() + 5000;
        while (redPacket == null && System.currentTimeMillis() < end) {
            waitFor(() -> true);
            Thread.sleep(20);
            redPacket = nextStarted(RedPacketDialogActivity.class);
        }
        assertNotNull(redPacket);
        assertEquals(1, redPacket.getIntExtra("type", 0));

        click(activity.findViewById(R.id.layout_little_paper));
        assertNotNull(nextStarted(TabloidListActivity.class));
    }

    @Test
    public void aServiceTileOpensItsServiceAndTheLastTileAllServices() throws Exception {
        final MainActivity activity = start(routeIntent("/uama_main/MainActivity", null));
        waitFor(() -> shows(activity, "邻里话题") && shows(activity, "全部应用"));

        clickRow(activity, "邻里话题");
        Intent topics = nextStarted(TopicListActivity.class);
        assertNotNull(topics);
        assertEquals("4", topics.getStringExtra("topicType"));
        assertEquals("邻里话题", topics.getStringExtra("topicName"));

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
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.scan_popup_qrcode));
        assertNotNull(nextStarted(QRCodeActivity.class));
    }
}
