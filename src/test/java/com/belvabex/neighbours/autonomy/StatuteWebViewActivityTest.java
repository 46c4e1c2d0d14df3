package com.belvabex.neighbours.autonomy;

import static com.belvabex.neighbours.NeighboursTestSupport.request;
import static com.belvabex.neighbours.NeighboursTestSupport.server;
import static com.belvabex.neighbours.NeighboursTestSupport.start;
import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.braberel.activity.autonomy.StatuteWebViewActivity;
import com.belvabex.neighbours.NeighboursScreenTest;

import org.junit.Test;

/** Job 10: a statute page asks the server for the statute it names. */
public class StatuteWebViewActivityTest extends NeighboursScreenTest {

    @Test
    public void theStatutePageLoadsTheNamedStatute() throws Exception {
        server = server("autonomy");
        Bundle extras = new Bundle();
        extras.putString("autonomyId", "s-1");
        start(StatuteWebViewActivity.class, extras);

        waitFor(() -> request(server, "/autonomy/autonomyDetail") != null);
        assertEquals("autonomyId=s-1", request(server, "/autonomy/autonomyDetail").query);
    }
}
