/*
 * Opens the home search, waits for the hot searches, then types a keyword and presses the
 * keyboard's search action, expecting the request for the found services and a matching service
 * row.
 */
package com.belvabex.xflc;

import static com.belvabex.xflc.MainScreens.request;
import static com.belvabex.xflc.MainScreens.requested;
import static com.belvabex.xflc.MainScreens.routeIntent;
import static com.belvabex.xflc.MainScreens.shows;
import static com.belvabex.xflc.MainScreens.start;
import static com.belvabex.xflc.MainScreens.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.braberel.R;
import com.belvabex.xflc.home.search.HomeSearchActivity;

import org.junit.Test;

/** Job 4: searching services, goods and topics from the home search. */
public class HomeSearchActivityTest extends MainScreenTest {

    @Test
    public void showsHotSearchesAndTheFoundServices() throws Exception {
        final HomeSearchActivity activity = start(routeIntent("/uama_main/HomeSearchActivity", null));
        waitFor(() -> shows(activity, "保洁"));

        EditText input = activity.findViewById(R.id.et_search);
        input.setText("家政");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key, so the search
        // starts without any button tap.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        waitFor(() -> requested(server, "/home/search/nei") && shows(activity, "家政保洁"));
        // request returns null if no /search request went out, so a missing request fails here
        // with an exception.
        assertTrue(request(server, "/search").query.contains("keyword="));
    }
}
