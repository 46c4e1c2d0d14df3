/*
 * Checks that each volunteer or union list tab keeps only its own rows when server answers arrive
 * late or out of order. Screens are opened through router intents against a test server whose
 * requests the tests count and read. Some tests run the main looper only at chosen moments, so an
 * HTTP answer waits until after a pull, a tap or a rebuild. The helpers below read a tab's row
 * count, collect the tabs whose views exist, and give late answers half a second to land.
 */
package com.belvabex.neighbours.autonomy;

import static com.belvabex.neighbours.NeighboursTestSupport.server;
import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.braberel.R;
import com.braberel.TestApp;
import com.braberel.activity.autonomy.VolunteerApplyListActivity;
import com.braberel.fragment.HostUnionFragment;
import com.braberel.fragment.VolunteerFragment;
import com.braberel.fragment.VolunteerHotFragment;
import com.braberel.server.stub.StubServer;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.NeighboursScreenTest;
import com.belvabex.neighbours.NeighboursTestSupport;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The volunteers' and the union's tab lists: each tab keeps its own rows through refreshes, likes and sign-ups. */
public class VolunteerAndUnionTest extends NeighboursScreenTest {

    /**
     * Request paths on the test server. TestApp.count matches them exactly, so they keep their
     * leading slash.
     */
    private static final String MEMBERS = "/scOwnerSelfRuleActionV36!queryTradeUnionMemberList.action";
    private static final String VOLUNTEERS = "/scOwnerSelfRuleActionV36!queryVolunteerList.action";

    /**
     * JUnit makes a fresh directory before each test and deletes it afterwards, so swapped data
     * files never reach another test.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /** The rows of the tab's list, without its load-more footer. */
    private static int rows(Fragment tab) {
        // The list id comes from the neighbours module's R, not the app's R used for the other
        // views.
        ListView list = (ListView) tab.getView().findViewById(com.belvabex.neighbours.R.id.listview);
        // Only footers are subtracted, not headers. For example, an adapter count of 3 with one
        // load-more footer gives 2 rows.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** Runs the main looper for half a second more, so an answer that should change nothing has its chance to. */
    private static void letLateAnswersIn() throws InterruptedException {
        // Ten rounds of a 50 ms real sleep give HTTP threads time to post their answers. Each
        // idle() then runs what is due without moving the looper's clock.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Fragments whose view is null are skipped, so the returned indexes follow the fragment
     * manager's order among the tabs that are built.
     */
    private static <T extends Fragment> List<T> tabs(FragmentActivity screen, Class<T> type) {
        List<T> tabs = new ArrayList<>();
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page) && page.getView() != null) {
                tabs.add(type.cast(page));
            }
        }
        return tabs;
    }

    @Test
    public void aTabPulledWhileAnotherLoadsMoreShowsItsMembersOnce() throws Exception {
        server = server("volunteer");
        FragmentActivity union = (FragmentActivity) TestApp.start(TestApp.routeIntent("/uama_neighbours/HostUnionActivity", null));
        ViewPager pager = (ViewPager) union.findViewById(R.id.vPager);
        // The pager has no adapter until the screen has set one, so changing page earlier would do
        // nothing.
        waitFor(() -> pager.getAdapter() != null);
        pager.setCurrentItem(1); // 活跃, 楼栋 and 家政 all made
        // The test goes on only after exactly two member-list requests, three built union tabs,
        // and one row in each of the second and third tabs.
        waitFor(() -> TestApp.count(server, MEMBERS) == 2 && tabs(union, HostUnionFragment.class).size() == 3
                && rows(tabs(union, HostUnionFragment.class).get(1)) == 1 && rows(tabs(union, HostUnionFragment.class).get(2)) == 1);
        // These references keep the same fragment instances, so the later checks look at the tabs
        // that were pulled and paged.
        HostUnionFragment building = tabs(union, HostUnionFragment.class).get(1);
        HostUnionFragment housework = tabs(union, HostUnionFragment.class).get(2);

        // 楼栋 is pulled, and 家政 loads its next page before 楼栋's answer arrives
        ((UamaRefreshView) building.getView().findViewById(R.id.material_style_ptr_frame)).autoRefresh();
        // Calls the paging hook directly rather than scrolling. The second tab's refresh and this
        // request are then both open at once.
        housework.onLoadMore();
        // Four requests means both new ones, the refresh and the next page, have gone out. The
        // assertion then checks that the next page's rows did not land in the pulled tab.
        waitFor(() -> TestApp.count(server, MEMBERS) == 4);
        letLateAnswersIn();
        assertEquals(1, rows(building));
    }

    @Test
    public void aLikeAnsweredAfterTheListWasPulledShorterLeavesTheListShown() throws Exception {
        // the server's data in a folder of the test's own, so the list can be shorter when pulled again
        Path data = folder.getRoot().toPath();
        // The data file name is the request path without its leading slash, plus ".json".
        String list = VOLUNTEERS.substring(1) + ".json";
        for (String file : new String[]{"scOwnerSelfRuleActionV36!queryVolunteerType.action.json", list, "neighbor/addPraise.json"}) {
            // createDirectories is needed for "neighbor/addPraise.json". For the other two files
            // the parent is the folder root, which already exists.
            Files.createDirectories(data.resolve(file).getParent());
            Files.copy(Paths.get("src/test/resources/server/neighbours/volunteer", file), data.resolve(file));
        }
        // TestApp.server is not used here, because the server must read from the temporary folder.
        // The process-wide state is therefore reset by hand first.
        TestApp.reset();
        server = new StubServer(data.toFile()).start();

        FragmentActivity volunteers = (FragmentActivity) TestApp.start(TestApp.routeIntent("/uama_neighbours/VolunteerListActivity", null));
        // The test waits for one volunteer tab showing two rows before anything is tapped.
        waitFor(() -> tabs(volunteers, VolunteerFragment.class).size() == 1 && rows(tabs(volunteers, VolunteerFragment.class).get(0)) == 2);
        VolunteerFragment tab = tabs(volunteers, VolunteerFragment.class).get(0);
        ListView rows = (ListView) tab.getView().findViewById(com.belvabex.neighbours.R.id.listview);
        // Lets a second pass and clears the click guards, so the item click is not dropped as a
        // double tap.
        TestApp.nextTap();
        // getChildAt(1) matches position 1 only while the first visible child is position 0, that
        // is, while the list is not scrolled.
        rows.performItemClick(rows.getChildAt(1), 1, rows.getItemIdAtPosition(1)); // 赵静's card
        // Runs the click's posted work so the card's popWindow exists before it is used below.
        shadowOf(Looper.getMainLooper()).idle();

        // the list is pulled and comes back with one row; 赵静's like is tapped before that answer is shown
        // and answered after it
        Files.copy(Paths.get("src/test/resources/server/neighbours/volunteer-refreshed", list), data.resolve(list),
                StandardCopyOption.REPLACE_EXISTING);
        ((UamaRefreshView) tab.getView().findViewById(R.id.material_style_ptr_frame)).autoRefresh();
        // Polls the server with real sleeps only and never runs the main looper. The refresh
        // answer therefore arrives but is not yet shown, like waitFor's 10 s limit without the
        // looper.
        long end = System.currentTimeMillis() + 10000;
        while (TestApp.count(server, VOLUNTEERS) < 2) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // Half a second for the refresh answer to arrive on its HTTP thread and wait in the main
        // looper's queue.
        Thread.sleep(500);
        // Clears the click guards that the earlier item tap set, so the like tap is not swallowed.
        TestApp.reset();
        tab.popWindow.getContentView().findViewById(R.id.like_layout).performClick();
        // Runs the queued refresh answer, which cuts the list to one row, before the like's answer
        // comes in.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> TestApp.requested(server, "/neighbor/addPraise") && rows(tab) == 1);
        letLateAnswersIn();

        // The late like answer must leave the one-row list in place rather than changing or
        // clearing it.
        assertEquals(1, rows(tab));
    }

    @Test
    public void aSignUpFinishedAfterTheScreenWasRebuiltLeavesTheJobsShown() throws Exception {
        server = server("volunteer");
        Intent intent = TestApp.routeIntent("/uama_neighbours/VolunteerApplyListActivity", null);
        // Built with a controller rather than TestApp.start, so the test can recreate the activity
        // later.
        ActivityController<VolunteerApplyListActivity> controller = Robolectric.buildActivity(VolunteerApplyListActivity.class, intent).setup();
        Activity jobs = controller.get();
        waitFor(() -> TestApp.find(jobs.getWindow().getDecorView(), "报名") != null);
        TestApp.tap(TestApp.find(jobs.getWindow().getDecorView(), "报名"));
        // The request code of the form started for a result. The result must be delivered with
        // this code.
        int requestCode = shadowOf(jobs).getNextStartedActivityForResult().requestCode;

        // the screen is rebuilt (say, turned) while the sign-up form is open, and the form then reports success
        controller.recreate();
        // After recreate the controller holds a new instance; the old one has been destroyed.
        Activity rebuilt = controller.get();
        shadowOf(rebuilt).callOnActivityResult(requestCode, Activity.RESULT_OK, new Intent());
        // The test passes once the rebuilt screen shows "周末陪护" within waitFor's limit. Otherwise
        // it fails as timed out.
        waitFor(() -> TestApp.find(rebuilt.getWindow().getDecorView(), "周末陪护") != null);
    }

    @Test
    public void aLikeInTheHotListsCardShowsTheNewCount() throws Exception {
        server = server("volunteer");
        // Hosts the hot-list fragment for "t1" in an activity of its own.
        Activity hot = NeighboursTestSupport.host(VolunteerHotFragment.newInstance("t1"));
        waitFor(() -> TestApp.shows(hot.getWindow().getDecorView(), "李明"));
        ListView rows = (ListView) hot.findViewById(R.id.volunteers);
        rows.performItemClick(rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
        // The card opened by the row click is the latest popup window the application recorded.
        View card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TestApp.tap(card.findViewById(R.id.like_layout));
        waitFor(() -> TestApp.requested(server, "/neighbor/addPraise"));
        // Gives the like's answer time to reach the card before its count text is read.
        letLateAnswersIn();
        assertEquals("点赞 3", ((TextView) card.findViewById(R.id.like_count)).getText().toString());
    }
}
