/*
 * Robolectric tests of the life home fragment's pager, read directly through its ViewPager adapter
 * count and current item. They cover the three fixed pages and switching pages through changeTag.
 * They also cover a fourth, health page that appears only once a health address has been stored in
 * preferences and checkHealthyShow runs. Each test hosts a new fragment.
 */
package com.belvabex.life.home;

import static com.belvabex.mine.MineLifeScreens.host;
import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.requested;
import static com.belvabex.mine.MineLifeScreens.shows;
import static com.belvabex.mine.MineLifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.belvabex.mine.MineLifeTest;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.life.R;
import com.belvabex.life.home.health.HealthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The life tab of the main screen: its pages, the health tab, and the page a route asks for. */
@RunWith(RobolectricTestRunner.class)
public class LifeHomeFragmentTest extends MineLifeTest {

    @Test
    public void showsBusinessFinanceAndClassroomAndLoadsTheBusinessCircle() throws Exception {
        final LifeHomeFragment fragment = new LifeHomeFragment();
        host(fragment);

        ViewPager pager = fragment.getView().findViewById(R.id.life_home_viewpager);
        // Three pages hold while no health address is stored. The third test shows the count going
        // to 4 once one is.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(shows(fragment.getView(), "商圈"));
        assertTrue(shows(fragment.getView(), "金融"));
        assertTrue(shows(fragment.getView(), "学院"));
        // The business circle is the page shown first, so its request is expected without any page
        // change.
        waitFor(() -> requested(server, "/goods/getLifeHomePage"));
    }

    @Test
    public void changeTagShowsTheClassroomAndLoadsIt() throws Exception {
        LifeHomeFragment fragment = new LifeHomeFragment();
        host(fragment);

        // PAGE_CLASSROOM has to select pager index 2, the third page, as the next assertion
        // checks.
        fragment.changeTag(LifeHomeFragment.PAGE_CLASSROOM);

        ViewPager pager = fragment.getView().findViewById(R.id.life_home_viewpager);
        assertEquals(2, pager.getCurrentItem());
        waitFor(() -> requested(server, "/education/educationHome"));
    }

    @Test
    public void aHealthAddressAddsTheHealthTabWhichOpensTheHealthShop() throws Exception {
        LifeHomeFragment fragment = new LifeHomeFragment();
        host(fragment);
        ViewPager pager = fragment.getView().findViewById(R.id.life_home_viewpager);
        assertEquals(3, pager.getAdapter().getCount());

        // The address must be stored before checkHealthyShow runs. Hosting with nothing stored
        // gave 3 pages, so the extra page comes only from this check.
        PreferenceUtils.putHealthUrl(RuntimeEnvironment.getApplication(), server.url() + "health/index.html?");
        fragment.checkHealthyShow();
        // The same adapter now reports 4, so the health page is added to the live pager without
        // hosting the fragment again.
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(shows(fragment.getView(), "健康"));

        // The test expects that selecting index 3 starts HealthActivity as a separate screen,
        // rather than just showing a page in place.
        pager.setCurrentItem(3);
        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals(HealthActivity.class.getName(), started.getComponent().getClassName());
    }
}
