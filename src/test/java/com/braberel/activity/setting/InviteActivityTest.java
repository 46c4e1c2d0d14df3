/*
 * Checks that the invite screen, opened through its router path, pages between exactly two tabs,
 * download first and register second, with titles taken from the app's string resources, and that
 * it opens on the first tab.
 */
package com.braberel.activity.setting;

import static com.belvabex.user.AccountTestSupport.routeIntent;
import static com.belvabex.user.AccountTestSupport.start;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.braberel.R;
import com.braberel.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the invite screen shows its two tabs, download and register a family member. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Before
    public void setUp() throws Exception {
        // Resets the shared test app before each test, so state left behind by another test cannot
        // change what the screen shows.
        TestApp.reset();
    }

    @Test
    public void inviteShowsTheDownloadAndRegisterTabs() throws Exception {
        Activity invite = start(routeIntent("/uama_mine_app/InviteActivity", new Bundle()));

        ViewPager pager = (ViewPager) invite.findViewById(R.id.viewpager);
        // The titles are read from the pager's adapter, so the check does not depend on how the
        // tab strip draws them.
        PagerAdapter adapter = pager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals(invite.getString(R.string.invite_lc_download), adapter.getPageTitle(0));
        assertEquals(invite.getString(R.string.invite_quickly_register), adapter.getPageTitle(1));
        // Index 0 is the download tab, so a screen that opened on the register tab fails here.
        assertEquals(0, pager.getCurrentItem());
    }
}
