package com.braberel.activity.setting;

import static com.belvabex.user.AccountTestSupport.nextScreen;
import static com.belvabex.user.AccountTestSupport.requested;
import static com.belvabex.user.AccountTestSupport.routeIntent;
import static com.belvabex.user.AccountTestSupport.server;
import static com.belvabex.user.AccountTestSupport.start;
import static com.belvabex.user.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.braberel.R;
import com.braberel.server.stub.StubServer;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.switch_button.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 7: settings, push switch (through the push stand-in) and log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private StubServer server;
    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        server = server("setting");
        PreferenceUtils.putToken("tok-1");
        PreferenceUtils.putAlias("alias-1");
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "defCommunityId", "c-1");
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "defRoomId", "r-1");
        settings = start(routeIntent("/uama_mine_app/SettingActivity", new Bundle()));
        waitFor(() -> requested(server, "/user/getUserAllNoticeSet"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static boolean sent(StubServer server, String path, String query) {
        for (StubServer.Request request : server.requests()) {
            if (request.path.equals(path) && query.equals(request.query)) {
                return true;
            }
        }
        return false;
    }

    private static void confirmLatestDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog hands the click to its listener through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logOutClearsTheUsersDataAndOpensTheLoginHub() throws Exception {
        settings.findViewById(R.id.account_exit).performClick();
        confirmLatestDialog();

        assertTrue(TextUtils.isEmpty(PreferenceUtils.getToken()));
        assertEquals("", PreferenceUtils.getPrefString(RuntimeEnvironment.getApplication(), "defCommunityId", ""));
        assertEquals("", PreferenceUtils.getPrefString(RuntimeEnvironment.getApplication(), "defRoomId", ""));
        assertEquals("com.belvabex.user.view.UserInActivity", nextScreen());
        waitFor(() -> requested(server, "/logout"));
    }

    @Test
    public void turningPushOffAsksThenTellsTheServerAndSwitchesPushOff() throws Exception {
        SwitchButton pushSwitch = (SwitchButton) settings.findViewById(R.id.switchButton);
        // The server's "1" shows the switch on.
        waitFor(pushSwitch::isChecked);
        PreferenceUtils.setPushIsOpen(true);

        pushSwitch.setChecked(false);
        confirmLatestDialog();

        waitFor(() -> sent(server, "/user/setUserAllNotice", "status=0") && !PreferenceUtils.pushIsOpen());
        assertFalse(PreferenceUtils.pushIsOpen());
    }
}
