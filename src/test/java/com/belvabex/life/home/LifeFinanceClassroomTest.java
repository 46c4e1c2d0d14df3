/*
 * Robolectric tests that host the finance and classroom fragments and call getFirstData by hand to
 * send each page's home request. They then tap the page's full-list entry and follow the started
 * intent into the list screen with start. Each chain ends on what a user would reach: for finance,
 * the list request and its title; for the classroom, the url a lesson row passes on.
 */
package com.belvabex.life.home;

import static com.belvabex.mine.MineLifeScreens.tap;
import static com.belvabex.mine.MineLifeScreens.clickRow;
import static com.belvabex.mine.MineLifeScreens.find;
import static com.belvabex.mine.MineLifeScreens.host;
import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.requested;
import static com.belvabex.mine.MineLifeScreens.start;
import static com.belvabex.mine.MineLifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvabex.mine.MineLifeTest;
import com.belvabex.life.R;
import com.belvabex.life.home.classroom.ClassRoomFragment;
import com.belvabex.life.home.classroom.ClassroomListActivity;
import com.belvabex.life.home.finance.FinanceFragment;
import com.belvabex.life.home.finance.LifeBlueberryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The finance and classroom pages of the life tab and the full lists they open. */
@RunWith(RobolectricTestRunner.class)
public class LifeFinanceClassroomTest extends MineLifeTest {

    @Test
    public void financeTipsOpenTheirFullList() throws Exception {
        final FinanceFragment fragment = FinanceFragment.newInstance();
        host(fragment);
        // Hosting alone is not relied on to load the page. getFirstData is called explicitly, and
        // the wait confirms the home request went out before the entry is tapped.
        fragment.getFirstData();
        waitFor(() -> requested(server, "/communityBank/communityBankHome"));

        tap(fragment.getView().findViewById(R.id.it_life_finance_knowledge_home));
        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals(LifeBlueberryListActivity.class.getName(), started.getComponent().getClassName());
        // Type "4" is passed as a string extra. The list screen's request then carries the same 4
        // as the last segment of its path, as the final assertion checks.
        assertEquals("4", started.getStringExtra("type"));

        // Starting the captured intent itself means the list screen reads the extras exactly as
        // the tap passed them.
        final Activity list = start(started);
        final View root = list.getWindow().getDecorView();
        waitFor(() -> find(root, "理财小常识") != null);
        assertTrue(requested(server, "/knowledgeInfo/getBankInfoList/4"));
    }

    @Test
    public void theClassroomPageOpensItsFullListWhoseLessonsOpenTheirPages() throws Exception {
        final ClassRoomFragment fragment = ClassRoomFragment.newInstance();
        host(fragment);
        fragment.getFirstData();
        waitFor(() -> requested(server, "/education/educationHome"));

        tap(fragment.getView().findViewById(R.id.it_life_classroom_home));
        Intent list = nextStarted();
        assertNotNull(list);
        // The class is checked before start, so a wrong intent fails here instead of starting some
        // other screen.
        assertEquals(ClassroomListActivity.class.getName(), list.getComponent().getClassName());
        final Activity screen = start(list);
        final View root = screen.getWindow().getDecorView();

        waitFor(() -> find(root, "亲子课堂") != null);
        clickRow(find(root, "亲子课堂"));
        Intent started = nextStarted();
        assertNotNull(started);
        // Only the url extra is asserted. It must equal the address the stub data gives the lesson
        // "亲子课堂".
        assertEquals("http://127.0.0.1/class/1", started.getStringExtra("url"));
    }
}
