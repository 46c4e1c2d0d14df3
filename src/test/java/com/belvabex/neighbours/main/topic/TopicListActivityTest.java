package com.belvabex.neighbours.main.topic;

import static com.belvabex.neighbours.NeighboursTestSupport.extras;
import static com.belvabex.neighbours.NeighboursTestSupport.request;
import static com.belvabex.neighbours.NeighboursTestSupport.server;
import static com.belvabex.neighbours.NeighboursTestSupport.start;
import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.neighbours.NeighboursScreenTest;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.topic.activity.TopicListActivity;

import org.junit.Test;

/** Job 2: a topic opened from the service grid lists the posts of its topic type. */
public class TopicListActivityTest extends NeighboursScreenTest {

    @Test
    public void theTopicListsThePostsOfItsType() throws Exception {
        server = server("topic");
        // What ServerJumpUtils passes for code 605.
        TopicListActivity screen = start(TopicListActivity.class, extras("topicName", "Second-hand", "topicType", "4"));

        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        assertTrue(request(server, "/neighbor/topic/list").query.contains("topicType=4"));
        assertTrue(list.getAdapter().getItemCount() >= 1);
    }
}
