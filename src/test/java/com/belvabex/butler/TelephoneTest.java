/*
 * Drives the telephone directory from its service tile to a local search. openService opens the
 * directory by code 889 and waits for its entries to load. openSearch taps the search box and
 * takes the search screen that tap started. search types a key and fires the keyboard's search
 * action. The first test counts server requests before and after the search, so any network call
 * made by the search makes it fail.
 */
package com.belvabex.butler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.butler.telephone.TelephoneActivity;
import com.belvabex.butler.telephone.TelephoneSearchActivity;
import com.belvabex.xflc.MainScreens;

import org.junit.Test;

/**
 * Job 4 of the butler part: the telephone directory (code 889) from the server, kept in the local table
 * and searched there; the one presenter answers each screen through its own view.
 */
public class TelephoneTest extends ButlerScreens {

    @Test
    public void theDirectoryShowsTheServersNumbersAndTheSearchFindsThemLocally() throws Exception {
        Activity directory = openService(889, "电话本");
        assertEquals(TelephoneActivity.class, directory.getClass());
        waitForText(directory, "物业服务中心");
        waitForText(directory, "报警电话");

        // The count is taken after the directory has loaded, so only calls made by the search
        // screen can change it.
        int asked = server.requests().size();
        Activity search = openSearch(directory);
        search(search, "8888");
        waitForText(search, "物业服务中心");
        waitForText(search, "保安值班室");
        // 报警电话 was shown in the directory but does not match "8888", so it must not appear in the
        // results.
        assertNull(MainScreens.find(search.getWindow().getDecorView(), "报警电话"));
        assertEquals("the search asks no server", asked, server.requests().size());
    }

    @Test
    public void aSearchThatMatchesNothingShowsTheEmptyPage() throws Exception {
        Activity directory = openService(889, "电话本");
        waitForText(directory, "报警电话");

        Activity search = openSearch(directory);
        search(search, "12345");
        waitForText(search, "啊哦，什么都没搜出来");
        RecyclerView rows = search.findViewById(R.id.recycle_view);
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    private static Activity openSearch(Activity directory) throws Exception {
        click(directory.findViewById(R.id.search_content));
        // startNext takes the activity the click started; the class check below fails if the tap
        // opened any other screen.
        Activity search = startNext();
        assertEquals(TelephoneSearchActivity.class, search.getClass());
        return search;
    }

    private static void search(Activity search, String key) {
        EditText box = search.findViewById(R.id.search_content);
        box.setText(key);
        // Setting the text alone does not search; the key is submitted through the search editor
        // action, sent here without a keyboard.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
