/*
 * Tests the account screen against a stub server loaded with the "profile" fixture, which setUp
 * starts before each test and tearDown shuts down. setUp waits for the nickname to show, proof
 * that the profile answer was applied. Each test then taps a row, takes the intent that tap
 * started and builds the child screen from it. After acting on that screen, it checks the request
 * the stub recorded and the value shown back on the account screen. Where a child screen returns a
 * result, the test hands it back with receiveResult, and nextTap is called after a screen opens
 * and before its next tap.
 */
package com.braberel.activity.my.usercenter;

import static com.belvabex.user.AccountTestSupport.assertHolds;
import static com.belvabex.user.AccountTestSupport.form;
import static com.belvabex.user.AccountTestSupport.nextTap;
import static com.belvabex.user.AccountTestSupport.request;
import static com.belvabex.user.AccountTestSupport.requested;
import static com.belvabex.user.AccountTestSupport.routeIntent;
import static com.belvabex.user.AccountTestSupport.server;
import static com.belvabex.user.AccountTestSupport.signedInAs;
import static com.belvabex.user.AccountTestSupport.start;
import static com.belvabex.user.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.server.stub.StubServer;

import java.net.URLDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Shadows;


/** Job 6: the account screen shows the profile; sex, birthday, labels, phone and password are changed; real-name
 * verification asks for the card. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerActivityTest {

    private StubServer server;
    private Activity account;

    @Before
    public void setUp() throws Exception {
        // The server starts before the activity because the screen asks for the profile as it
        // starts.
        server = server("profile");
        account = start(routeIntent("/uama_mine_app/AccountManagerActivity", new Bundle()));
        // Every later assertion relies on the profile answer having been applied, which the
        // nickname proves.
        waitFor(() -> "老王".equals(value(R.id.my_nickname)));
        nextTap();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Each profile row holds its own my_ext view, so searching inside the row picks that row's
     * value; a row without one makes this throw.
     */
    private String value(int row) {
        return ((TextView) account.findViewById(row).findViewById(R.id.my_ext)).getText().toString();
    }

    private ChangePwdActivity openChangePassword() throws Exception {
        account.findViewById(R.id.my_account_password).performClick();
        // The next started activity is read from the application's shadow here, while the other
        // tests read it from the account activity's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChangePwdActivity.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent gives the screen the same extras it was started with.
        ChangePwdActivity screen = Robolectric.buildActivity(ChangePwdActivity.class, next).setup().get();
        nextTap();
        return screen;
    }

    /**
     * All three fields are filled before submit, so validation sees the final values.
     */
    private static void typePasswords(ChangePwdActivity screen, String old, String fresh, String confirm) {
        ((EditText) screen.findViewById(R.id.my_old_pwd)).setText(old);
        ((EditText) screen.findViewById(R.id.my_new_pwd)).setText(fresh);
        ((EditText) screen.findViewById(R.id.confirm_pwd)).setText(confirm);
        screen.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void theProfileIsShownAndThePasswordChangedWithItsMd5() throws Exception {
        // The phone is shown masked, with only the first three and last four digits visible.
        assertEquals("138****5678", value(R.id.my_account_phone));
        assertEquals("王五", value(R.id.my_realname));
        assertEquals("男", value(R.id.my_sex));
        assertEquals("1990-01-02", value(R.id.my_birthday));
        assertEquals("摄影、跑步", value(R.id.my_label));
        // The verification state is a separate view, tv_oauth, inside the real-name row.
        assertEquals("未实名", ((TextView) account.findViewById(R.id.my_realname).findViewById(R.id.tv_oauth)).getText().toString());

        ChangePwdActivity screen = openChangePassword();
        typePasswords(screen, "abc123", "newpw1", "newpw1");

        // The screen finishes only after the change has gone through, so the request must be
        // recorded by then.
        waitFor(screen::isFinishing);
        StubServer.Request sent = request(server, "/user/modifyPassword");
        assertEquals("PUT", sent.method);
        // The body must match exactly, key order included, and it holds fixed hashed strings
        // instead of the typed passwords.
        assertEquals("oldPwd=e99a18c428cb38d5f260853678922e03&newPwd=a16d5650922770463587824d9b915e94", sent.body);
        assertEquals(screen.getString(R.string.fix_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewPasswordNotConfirmedIsRefusedBeforeAnyRequest() throws Exception {
        ChangePwdActivity screen = openChangePassword();
        typePasswords(screen, "abc123", "newpw1", "newpw2");
        // Running the main looper's pending work lets any toast or request happen before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(screen.getString(R.string.two_pwd_diff), ShadowToast.getTextOfLatestToast());
        assertFalse(requested(server, "/user/modifyPassword"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void realNameVerificationIsRefusedWithoutTheCardPhotos() throws Exception {
        account.findViewById(R.id.my_realname).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        AuthenticationActivity verify = Robolectric.buildActivity(AuthenticationActivity.class, next).setup().get();

        ((EditText) verify.findViewById(R.id.et_real_name)).setText("王五");
        ((EditText) verify.findViewById(R.id.et_ID_number)).setText("11010519491231002X");
        // The name and ID number are filled but no card photo is added, so the submit must be
        // refused.
        verify.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请上传证件照片", ShadowToast.getTextOfLatestToast());
        assertFalse(verify.isFinishing());
    }
    @Test
    public void theChosenSexIsSavedAndShown() throws Exception {
        account.findViewById(R.id.my_sex).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Position 1 is the list's second entry, which the server later receives as sex=2; the
        // positive button then commits the choice.
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        waitFor(() -> "女".equals(value(R.id.my_sex)));
        assertEquals("sex=2", request(server, "/user/modifySex").query);
    }

    @Test
    public void aNewBirthdayIsSavedAndShown() throws Exception {
        account.findViewById(R.id.my_birthday).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker year = dialog.findViewById(R.id.np_year);
        // NumberPicker.setValue does not notify its listener, so the change from 1990 to 1991 is
        // delivered by hand; month and day stay 01-02.
        year.setValue(1991);
        Shadows.shadowOf(year).getOnValueChangeListener().onValueChange(year, 1990, 1991);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> "1991-01-02".equals(value(R.id.my_birthday)));
        assertEquals("birthday=1991-01-02", request(server, "/user/modifyBirthday").query);
    }

    @Test
    public void theChosenLabelsAreSavedAndShown() throws Exception {
        account.findViewById(R.id.my_label).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(MyLabelExchangeActivity.class.getName(), next.getComponent().getClassName());
        MyLabelExchangeActivity labels = Robolectric.buildActivity(MyLabelExchangeActivity.class, next).setup().get();
        // The answer to getLabels marks the user's labels as chosen.
        waitFor(() -> labels.addInfos.size() == 2);
        // The labels screen is taken as ready only once the two chosen labels are loaded.
        nextTap();

        labels.findViewById(R.id.write_room_next1).performClick();
        waitFor(labels::isFinishing);
        // The query is URL-encoded, so it is decoded before comparing, and the labels are joined
        // by commas.
        assertEquals("labels=摄影,读书", URLDecoder.decode(request(server, "/user/modifyLabels").query, "UTF-8"));

        // The labels screen's result intent is handed back to the account screen, which shows the
        // labels joined by "、 ", space included.
        shadowOf(account).receiveResult(next, Activity.RESULT_OK, shadowOf(labels).getResultIntent());
        assertEquals("摄影、 读书", value(R.id.my_label));
    }

    @Test
    public void thePhoneIsChangedAfterItsCodeIsVerified() throws Exception {
        // The phone change runs with a signed-in user id set.
        signedInAs("u-1");
        account.findViewById(R.id.my_account_phone).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(ChangePhoneActivity.class.getName(), next.getComponent().getClassName());
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class, next).setup().get();
        nextTap();

        ((EditText) change.findViewById(R.id.my_old_phone)).setText("13812345678");
        ((EditText) change.findViewById(R.id.my_new_phone)).setText("13900001111");
        ((EditText) change.findViewById(R.id.input_short_msg)).setText("123456");
        change.findViewById(R.id.btn_submit).performClick();

        waitFor(change::isFinishing);
        // The code is verified first, with the new phone, before the change is sent with all three
        // fields.
        assertEquals("phone=13900001111&verCode=123456", request(server, "/common/verifyCode").query);
        assertHolds(form(server, "/user/modifyPhone"), "oldPhone=13812345678", "newPhone=13900001111", "verCode=123456");
        // The result carries no intent, yet the row must show the new number, masked.
        shadowOf(account).receiveResult(next, Activity.RESULT_OK, null);
        assertEquals("139****1111", value(R.id.my_account_phone));
    }
}
