/*
 * Opens the statute list of code 895, checks that it was loaded from the server, and taps an item.
 * The test climbs from the item's text up to its row, because the row is what takes the click. It
 * checks that the statute web screen starts with the statute's id.
 */
package com.belvabex.butler;

import static com.belvabex.xflc.MainScreens.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 5 of the butler part: the statutes of code 895 and the statute shown on a tap. */
public class StatuteTest extends ButlerScreens {

    @Test
    public void theStatutesAreListedAndATapOpensTheStatute() throws Exception {
        Activity statutes = openService(895, "规章制度");
        View item = waitForText(statutes, "小区文明养犬公约");
        assertNotNull(request(server, "/autonomy/autonomyList"));

        // Climbs until the parent is the RecyclerView, leaving item as the row view itself.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        click(item);
        // The started intent is read straight from the application's shadow and compared by class
        // name.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.braberel.activity.autonomy.StatuteWebViewActivity", next.getComponent().getClassName());
        assertEquals("a1", next.getStringExtra("autonomyId"));
    }
}
