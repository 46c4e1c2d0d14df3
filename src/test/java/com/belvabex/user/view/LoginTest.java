/*
 * Opens LoginActivity through the hub screen that the route names, then logs in against the
 * "login" or "login-wrong" server data. A good login is proven by the stored token, alias, user id
 * and default community and room, then by MainActivity being started. A wrong password leaves the
 * token empty and shows the server's message. An empty phone number is refused locally, before any
 * request.
 */
package com.belvabex.user.view;

import static com.belvabex.user.AccountTestSupport.nextScreen;
import static com.belvabex.user.AccountTestSupport.request;
import static com.belvabex.user.AccountTestSupport.requested;
import static com.belvabex.user.AccountTestSupport.routeIntent;
import static com.belvabex.user.AccountTestSupport.server;
import static com.belvabex.user.AccountTestSupport.start;
import static com.belvabex.user.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import com.braberel.server.stub.StubServer;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.user.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the start's login hub leads to LoginActivity, which logs in with the MD5 of the password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StubServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.shutdown();
        }
    }

    /** The hub (where the start sends a user with no token) opens the login screen. */
    private LoginActivity openLogin() throws Exception {
        // An empty bundle routes to the hub with no extras.
        Activity hub = start(routeIntent("/uama_user/UserInActivity", new Bundle()));
        hub.findViewById(R.id.tx_login).performClick();
        // The hub starts the login screen itself, so its own shadow queue holds the intent.
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    private static void typeAndLogin(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.edit_name)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        ((CheckBox) login.findViewById(com.belvabex.common.R.id.privacy_protocol_check)).setChecked(true);
        // The privacy box is ticked every time, so the phone and password are the only inputs that
        // differ between tests.
        login.findViewById(R.id.tx_login).performClick();
    }

    @Test
    public void goodPasswordStoresTheSessionAndOpensTheMainScreen() throws Exception {
        server = server("login");
        LoginActivity login = openLogin();

        typeAndLogin(login, "13800000000", "abc123");
        // The token is stored only once the answer is handled off the main thread, so waiting for
        // it also waits for the whole login.
        waitFor(() -> !TextUtils.isEmpty(PreferenceUtils.getToken()));

        StubServer.Request sent = request(server, "/login");
        assertEquals("POST", sent.method);
        assertTrue(sent.body, sent.body.contains("username=13800000000"));
        // MD5 of "abc123"
        assertTrue(sent.body, sent.body.contains("password=e9a5b934db6905019371cfe0d9a9ede8"));
        assertEquals("tok-123", PreferenceUtils.getToken());
        assertEquals("alias-123", PreferenceUtils.getAlias());
        assertEquals("u-1", PreferenceUtils.getLoginUserId());
        // The "" default makes a missing key fail the check instead of comparing with null.
        assertEquals("c-1", PreferenceUtils.getPrefString(RuntimeEnvironment.getApplication(), "defCommunityId", ""));
        assertEquals("r-1", PreferenceUtils.getPrefString(RuntimeEnvironment.getApplication(), "defRoomId", ""));
        // MainActivity lives in another package, so it is compared by class name. nextScreen takes
        // that intent off the app-wide queue.
        assertEquals("com.belvabex.xflc.MainActivity", nextScreen());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        server = server("login-wrong");
        LoginActivity login = openLogin();

        typeAndLogin(login, "13800000000", "wrong1");
        // The message text comes from the "login-wrong" server data.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(TextUtils.isEmpty(PreferenceUtils.getToken()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() throws Exception {
        server = server("login");
        LoginActivity login = openLogin();

        typeAndLogin(login, "", "abc123");
        // No answer is expected, so there is nothing to wait for. Idling, sleeping 200 ms and
        // idling again gives a stray request time to arrive before its absence is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // The toast is the screen's own string, which shows the check happened on the phone and
        // not at the server.
        assertEquals(login.getString(R.string.user_name_error), ShadowToast.getTextOfLatestToast());
        assertFalse(requested(server, "/login"));
    }
}
