/*
 * Checks that the all-services screen shows my apps and the service groups, and that leaving edit
 * mode saves my apps. The edit button toggles: the first click enters edit mode and the second
 * saves and leaves. The second test uses data with no categories, where a recent app can still be
 * added while editing.
 */
package com.belvabex.xflc;

import static com.belvabex.xflc.MainScreens.click;
import static com.belvabex.xflc.MainScreens.clickRow;
import static com.belvabex.xflc.MainScreens.request;
import static com.belvabex.xflc.MainScreens.requested;
import static com.belvabex.xflc.MainScreens.routeIntent;
import static com.belvabex.xflc.MainScreens.shows;
import static com.belvabex.xflc.MainScreens.start;
import static com.belvabex.xflc.MainScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.braberel.R;
import com.braberel.TestApp;
import com.belvabex.xflc.home.server.AllServerActivity;

import org.junit.Test;

/** Job 3: all services with my apps, and editing my apps saves them. */
public class AllServerActivityTest extends MainScreenTest {

    @Test
    public void showsMyAppsAndTheServicesAndSavesAnEdit() throws Exception {
        final AllServerActivity activity = start(routeIntent("/uama_main/AllServerActivity", null));
        waitFor(() -> requested(server, "/mineapps/mineAllAppsList") && shows(activity, "家政保洁"));
        assertTrue(shows(activity, "物业缴费"));
        assertTrue(shows(activity, "生活服务"));

        TextView edit = activity.findViewById(R.id.tv_edit);
        // The first click enters edit mode, and the button then reads as its "complete" text.
        click(edit);
        assertEquals(activity.getString(R.string.main_mime_app_complete), edit.getText().toString());

        // The second click saves, sending setMineApps with a subInfo parameter. The button goes
        // back to its edit text only after that.
        click(edit);
        waitFor(() -> requested(server, "/mineapps/setMineApps"));
        assertTrue(request(server, "/mineapps/setMineApps").query.contains("subInfo="));
        waitFor(() -> activity.getString(R.string.main_mime_app_edite).equals(edit.getText().toString()));
    }

    @Test
    public void addsARecentAppInEditModeWhenThereAreNoCategories() throws Exception {
        // This data has no categories, only recent apps such as 快递代收.
        server = TestApp.server("main-usedapps");
        final AllServerActivity activity = start(routeIntent("/uama_main/AllServerActivity", null));
        waitFor(() -> shows(activity, "快递代收"));

        TextView edit = activity.findViewById(R.id.tv_edit);
        click(edit);
        clickRow(activity, "快递代收");
        click(edit);
        waitFor(() -> requested(server, "/mineapps/setMineApps"));
        // The saved list must carry u7, the app tapped in edit mode.
        assertTrue(request(server, "/mineapps/setMineApps").query.contains("u7"));
    }
}
