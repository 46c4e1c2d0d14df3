/*
 * Checks the home search. Hot searches show first, and a keyboard search queries services, goods
 * and topics. A like on a topic from a later result page must update that row's own count.
 * Searches are fired through the search field's IME action, as from the keyboard.
 */
package com.belvabex.xflc;

import static com.belvabex.xflc.MainScreens.click;
import static com.belvabex.xflc.MainScreens.request;
import static com.belvabex.xflc.MainScreens.requested;
import static com.belvabex.xflc.MainScreens.routeIntent;
import static com.belvabex.xflc.MainScreens.shows;
import static com.belvabex.xflc.MainScreens.start;
import static com.belvabex.xflc.MainScreens.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        // Fires the keyboard's search action, which starts the search just as a user's search key
        // would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        waitFor(() -> requested(server, "/home/search/nei") && shows(activity, "家政保洁"));
        // The general search request must carry a keyword parameter along with the nei search.
        assertTrue(request(server, "/search").query.contains("keyword="));
    }

    @Test
    public void aLikeOnTheSecondPageCountsOnThatTopic() throws Exception {
        final HomeSearchActivity activity = start(routeIntent("/uama_main/HomeSearchActivity", null));
        EditText input = activity.findViewById(R.id.et_search);
        input.setText("家政");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView list = activity.findViewById(R.id.search_result_list);
        waitFor(() -> shows(activity, "找家政阿姨"));

        // the server answers every page with the same one topic: the second page is the list's second row
        waitFor(() -> {
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            // The view holder for position 2 exists only once that row is laid out. Each round
            // scrolls to the current end, since pages keep being added.
            return list.findViewHolderForAdapterPosition(2) != null;
        });
        click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.like_count));
        // The count must become 6 on the same row's view holder once the like's answer is shown.
        waitFor(() -> "6".equals(((TextView) list.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.like_count)).getText().toString()));
    }
}
