/*
 * Checks that the red/black list shows a topic from the "redblack" data. It also checks that
 * clicking the first row starts the detail screen with that topic as a serializable extra.
 */
package com.belvabex.neighbours.autonomy;

import static com.belvabex.neighbours.NeighboursTestSupport.server;
import static com.belvabex.neighbours.NeighboursTestSupport.started;
import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.braberel.TestApp;
import com.braberel.activity.autonomy.RedBlackDetailActivity;
import com.belvabex.common.entity.NeighbourInfo;
import com.belvabex.neighbours.NeighboursScreenTest;

import org.junit.Test;

/** The red/black list shows the community's praised and criticised topics; a tap opens the topic. */
public class RedBlackListTest extends NeighboursScreenTest {

    @Test
    public void aTopicShowsInTheListAndATapOpensIt() throws Exception {
        server = server("redblack");
        // The screen is opened by its route with no extras.
        Activity list = TestApp.start(TestApp.routeIntent("/uama_neighbours/RedBlackListActivity", null));
        View root = list.getWindow().getDecorView();
        waitFor(() -> TestApp.find(root, "[红榜]楼道干净") != null);

        ListView topics = (ListView) list.findViewById(com.belvabex.neighbours.R.id.listview);
        // The row is clicked through the ListView, so the list's item click listener runs with
        // position 0 and that row's id.
        topics.performItemClick(topics.getChildAt(0), 0, topics.getItemIdAtPosition(0));
        Intent detail = started();
        assertEquals(RedBlackDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The topic travels whole as the "info" extra, and its id rb1 comes from the server data.
        assertEquals("rb1", ((NeighbourInfo) detail.getSerializableExtra("info")).getId());
    }
}
