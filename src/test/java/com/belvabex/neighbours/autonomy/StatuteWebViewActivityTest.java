/*
 * Checks that the statute screen, started with autonomyId s-1, asks the detail endpoint for that
 * statute.
 */
package com.belvabex.neighbours.autonomy;

import static com.belvabex.neighbours.NeighboursTestSupport.extras;
import static com.belvabex.neighbours.NeighboursTestSupport.request;
import static com.belvabex.neighbours.NeighboursTestSupport.server;
import static com.belvabex.neighbours.NeighboursTestSupport.start;
import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.braberel.activity.autonomy.StatuteWebViewActivity;
import com.belvabex.neighbours.NeighboursScreenTest;

import org.junit.Test;

/** Job 10: a statute page asks the server for the statute it names. */
public class StatuteWebViewActivityTest extends NeighboursScreenTest {

    @Test
    public void theStatutePageLoadsTheNamedStatute() throws Exception {
        server = server("autonomy");
        start(StatuteWebViewActivity.class, extras("autonomyId", "s-1"));

        // The request is made asynchronously, so the test waits for it before reading its query.
        waitFor(() -> request(server, "/autonomy/autonomyDetail") != null);
        // The query must be exactly this one parameter, with nothing else added.
        assertEquals("autonomyId=s-1", request(server, "/autonomy/autonomyDetail").query);
    }
}
