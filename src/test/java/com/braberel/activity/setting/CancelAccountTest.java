/*
 * Follows account cancellation across two screens against the "cancel" stub answers. The first
 * screen's button checks the account on the server before it opens the phone screen. That screen
 * shows the masked number, sends an SMS code and submits the typed code after a confirm dialog.
 * Deletion is followed by logout: the stored token is cleared and the login screen is started. The
 * user's mobile number and token are set up front, because both screens and the logout read them.
 */
package com.braberel.activity.setting;

import static com.belvabex.user.AccountTestSupport.form;
import static com.belvabex.user.AccountTestSupport.awaitStarted;
import static com.belvabex.user.AccountTestSupport.nextScreen;
import static com.belvabex.user.AccountTestSupport.nextTap;
import static com.belvabex.user.AccountTestSupport.request;
import static com.belvabex.user.AccountTestSupport.requested;
import static com.belvabex.user.AccountTestSupport.routeIntent;
import static com.belvabex.user.AccountTestSupport.server;
import static com.belvabex.user.AccountTestSupport.start;
import static com.belvabex.user.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.braberel.R;
import com.braberel.server.stub.StubServer;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 7: an account with no orders or balance is cancelled with the SMS code, which logs the user out. */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountTest {

    private StubServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void anAccountWithoutOrdersOrBalanceIsCancelledWithTheSmsCode() throws Exception {
        server = server("cancel");
        // A known token is stored first so the test can show that cancelling removes it.
        PreferenceUtils.putToken("tok-1");
        UserInfo user = new UserInfo();
        // The same number must appear masked on screen and in full in the send-code request.
        user.setMobileNum("13812345678");
        DataConstants.setUserinfoHistory(user);

        Activity first = start(routeIntent("/uama_mine_app/CancelAccountFirstActivity", new Bundle()));
        nextTap();
        first.findViewById(R.id.tv_cancel_apply).performClick();
        Intent phone = awaitStarted();
        // The phone screen is opened only after the account check has been requested, which is
        // asserted here.
        assertTrue(requested(server, "/loginAccount/accountDeleteCheck"));
        assertEquals(CancelAccountPhoneActivity.class.getName(), phone.getComponent().getClassName());

        CancelAccountPhoneActivity confirm = Robolectric.buildActivity(CancelAccountPhoneActivity.class, phone).setup().get();
        // The display keeps the first three and the last four digits and masks the four between
        // them.
        assertEquals("138****5678", ((TextView) confirm.findViewById(R.id.et_phone_no)).getText().toString());
        nextTap();
        confirm.findViewById(R.id.get_msg).performClick();
        // The code is sent asynchronously, so the test waits for the request before reading its
        // form body.
        waitFor(() -> requested(server, "/common/sendCode"));
        String body = form(server, "/common/sendCode");
        // The form must carry the full number and type=8.
        assertTrue(body, body.contains("phone=13812345678") && body.contains("type=8"));

        ((EditText) confirm.findViewById(R.id.input_short_msg)).setText("246810");
        nextTap();
        confirm.findViewById(R.id.tv_cancel_apply).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the positive button posted, so the delete request
        // goes out.
        shadowOf(Looper.getMainLooper()).idle();

        // Logout follows the deletion, so once it has been requested the delete request has been
        // made as well.
        waitFor(() -> requested(server, "/logout"));
        // The SMS code entered is sent only as the query of the delete request.
        assertEquals("code=246810", request(server, "/loginAccount/deleteAccount").query);
        assertTrue(TextUtils.isEmpty(PreferenceUtils.getToken()));
        // After the logout the token is empty and the next screen started is UserInActivity.
        assertEquals("com.belvabex.user.view.UserInActivity", nextScreen());
    }
}
