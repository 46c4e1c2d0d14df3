/*
 * Covers publishing under a topic label. open() starts the publish screen with an optional Label
 * in the LABEL extra, and the title bar's right button sends. The result is announced as a
 * NeighbourPublishEvent, which the events recorder catches. Without a label nothing is sent. The
 * last test has the label picker return the chosen topic to its caller.
 */
package com.belvabex.neighbours.main.publish;

import static com.belvabex.neighbours.NeighboursTestSupport.request;
import static com.belvabex.neighbours.NeighboursTestSupport.server;
import static com.belvabex.neighbours.NeighboursTestSupport.start;
import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.neighbours.NeighboursScreenTest;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.event.NeighbourPublishEvent;
import com.belvabex.neighbours.main.publish.entity.Label;

import org.junit.Test;

/** Job 4: a post under a topic is sent and announced to the lists with NeighbourPublishEvent. */
public class NeighboursPublishActivityTest extends NeighboursScreenTest {

    private NeighboursPublishActivity open(Label label) throws Exception {
        Bundle extras = new Bundle();
        // A null label leaves the extra out entirely, opening the screen with no preset topic.
        if (label != null) {
            extras.putSerializable("LABEL", label);
        }
        return start(NeighboursPublishActivity.class, extras);
    }

    @Test
    public void aPostUnderATopicIsSentAndAnnounced() throws Exception {
        server = server("publish");
        Label label = new Label();
        label.setTopicId("t-1");
        label.setTopicTitle("Lost and found");
        label.setTopicType("1");
        NeighboursPublishActivity screen = open(label);
        // The label row shows the topic title prefixed with #.
        assertEquals("#Lost and found", ((TextView) screen.findViewById(R.id.tv_neighbours_publish_label)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_neighbours_publish)).setText("Lost keys near gate 2");
        ((TitleBar) screen.findViewById(R.id.neighbour_publish_title_bar)).rightLayout.performClick();
        // The event marks the send as finished; the request and the screen state are checked only
        // after it.
        waitFor(() -> events.last(NeighbourPublishEvent.class) != null);
        NeighbourPublishEvent published = events.last(NeighbourPublishEvent.class);

        String body = request(server, "/neighbor/topic/add").body;
        assertTrue(body, body.contains("topicId=t-1"));
        // The event carries the new post's id from the server's answer, n-42, which the test never
        // sends.
        assertEquals("n-42", published.neighbourDetailBean.getNeighborId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutALabelNothingIsSent() throws Exception {
        server = server("publish");
        NeighboursPublishActivity screen = open(null);
        ((EditText) screen.findViewById(R.id.et_neighbours_publish)).setText("Hello");
        ((TitleBar) screen.findViewById(R.id.neighbour_publish_title_bar)).rightLayout.performClick();
        // A fixed pause replaces polling because the check is for a request that must never
        // arrive.
        Thread.sleep(200);
        assertNull(request(server, "/neighbor/topic/add"));
    }

    @Test
    public void aTopicIsChosenByAUserInNoWorkroomOrGroup() throws Exception {
        server = server("publish");
        SelectPublishLabelActivity screen = start(SelectPublishLabelActivity.class, new Bundle());
        // The picker fills its topics after starting, so the test waits until at least one topic
        // item view exists.
        waitFor(() -> screen.findViewById(R.id.tv_neighbour_publish_label_item) != null);

        screen.findViewById(R.id.tv_neighbour_publish_label_item).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The picked topic comes back with RESULT_OK as a serializable Label under the "label"
        // extra.
        assertEquals("t-1", ((Label) shadowOf(screen).getResultIntent().getSerializableExtra("label")).getTopicId());
    }
}
