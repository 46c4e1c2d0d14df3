/*
 * Checks how topic posts reach their lists. A service icon with a sub code and sub type is jumped
 * through to the topic list, and that list's request must carry the expected type and code. A car
 * place list pulled again against empty data must drop its old rows. Both tests read the request
 * the test server recorded and the rows the screen shows.
 */
package com.belvabex.neighbours.main.topic;

import static com.belvabex.neighbours.NeighboursTestSupport.request;
import static com.belvabex.neighbours.NeighboursTestSupport.server;
import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.OwnerAssetBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.NeighboursScreenTest;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.topic.activity.CarPlaceFragment;
import com.belvabex.neighbours.main.topic.activity.TopicListActivity;
import com.braberel.TestApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 2: a topic opened from the service grid lists the posts of its topic type and sub-code. */
public class TopicListActivityTest extends NeighboursScreenTest {

    @Test
    public void theTopicListsThePostsOfItsTypeAndSubCode() throws Exception {
        server = server("topic");
        // A user whose owner asset is set but empty is stored before the jump runs.
        UserInfo user = new UserInfo();
        user.setOwnerAsset(new OwnerAssetBean());
        DataConstants.setUserinfoHistory(user);
        IconBean icon = new IconBean();
        icon.setSubCode(605);
        icon.setSubType("1");
        icon.setCustomName("二手闲置");
        // The jump only starts an intent; the next line picks it out and starts that screen.
        ServerJumpUtils.qStartActivity(RuntimeEnvironment.getApplication(), icon);
        // nextStarted skips any other intents started before the topic list.
        TopicListActivity screen = TestApp.start(TestApp.nextStarted(TopicListActivity.class));

        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        String query = request(server, "/neighbor/topic/list").query;
        // The query is the assertion message. The icon's sub code 605 must arrive as subCode=605,
        // with topicType=4 for this icon.
        assertTrue(query, query.contains("topicType=4") && query.contains("subCode=605"));
        // At least one row is expected, not an exact count, once the adapter is set.
        assertTrue(list.getAdapter().getItemCount() >= 1);
    }

    @Test
    public void aCarPlaceListPulledToAnEmptyPageShowsNoOldRows() throws Exception {
        server = server("topic");
        FragmentActivity screen = TestApp.start(TestApp.routeIntent("/uama_neighbour/CarPlaceListActivity", null));
        waitFor(() -> !screen.getSupportFragmentManager().getFragments().isEmpty()
                && TestApp.shows(screen.getSupportFragmentManager().getFragments().get(0).getView(), "Who has a ladder?"));
        // The first fragment of the screen is the lease list that was shown above.
        CarPlaceFragment lease = (CarPlaceFragment) screen.getSupportFragmentManager().getFragments().get(0);

        // From here on the server answers from "topic-empty". The request check below reads the
        // new server's records.
        server = server("topic-empty");
        ((UamaRefreshView) lease.getView().findViewById(R.id.uamaRefreshView)).autoRefresh();
        // The test waits for the refresh to finish, not just for the request to go out, before
        // checking the shown rows.
        waitFor(() -> request(server, "/neighbor/topic/list") != null && !((UamaRefreshView) lease.getView().findViewById(R.id.uamaRefreshView)).isRefreshing());
        assertFalse(TestApp.shows(lease.getView(), "Who has a ladder?"));
    }
}
