package com.belvabex.xflc;

import static com.belvabex.xflc.MainScreens.request;
import static com.belvabex.xflc.MainScreens.requested;
import static com.belvabex.xflc.MainScreens.routeIntent;
import static com.belvabex.xflc.MainScreens.server;
import static com.belvabex.xflc.MainScreens.shows;
import static com.belvabex.xflc.MainScreens.start;
import static com.belvabex.xflc.MainScreens.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.braberel.R;
import com.braberel.server.stub.StubServer;
import com.belvabex.xflc.home.search.HomeSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: searching services, goods and topics from the home search. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = server();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsHotSearchesAndTheFoundServices() throws Exception {
        final HomeSearchActivity activity = start(routeIntent("/uama_main/HomeSearchActivity", null));
        waitFor(() -> shows(activity, "保洁"));

        EditText input = activity.findViewById(R.id.et_search);
        input.setText("家政");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        waitFor(() -> requested(server, "/home/search/nei") && shows(activity, "家政保洁"));
        assertTrue(request(server, "/search").query.contains("keyword="));
    }
}
