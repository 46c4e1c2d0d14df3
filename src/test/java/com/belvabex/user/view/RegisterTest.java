/*
 * Walks registration against the "register" data. The code is sent, register posts code and hashed
 * password, and the app-wide router opens ChooseLinkHouseActivity. Tapping a house opens
 * RegisterCompleteActivity, which fills name and sex from the server, submits the owner info and
 * stores the session. Two more tests check that an empty name is refused locally and that a
 * password is reset through FindPasswordFirstActivity and FindPasswordSecondActivity.
 */
package com.belvabex.user.view;

import static com.belvabex.user.AccountTestSupport.assertHolds;
import static com.belvabex.user.AccountTestSupport.laidOut;
import static com.belvabex.user.AccountTestSupport.awaitStarted;
import static com.belvabex.user.AccountTestSupport.nextScreen;
import static com.belvabex.user.AccountTestSupport.request;
import static com.belvabex.user.AccountTestSupport.requested;
import static com.belvabex.user.AccountTestSupport.server;
import static com.belvabex.user.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.server.stub.StubServer;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.user.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: register (code sent, then verified by the server), link a house, complete the owner info; reset a password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private StubServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.shutdown();
        }
    }

    @Test
    public void registerLinksAHouseAndCompletesTheInfo() throws Exception {
        server = server("register");
        // The register screen needs no extras, so it is built without an intent.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        ((EditText) register.findViewById(R.id.edit_name)).setText("13900000000");
        register.findViewById(R.id.tx_send_verification).performClick();
        // The code request is sent off the main thread, so it is waited for before its body is
        // read.
        waitFor(() -> requested(server, "/common/sendCode"));
        // Registration sends type=4; the password reset test below expects type=1 for the same
        // request.
        assertTrue(request(server, "/common/sendCode").body.contains("type=4"));

        ((EditText) register.findViewById(R.id.edit_code)).setText("123456");
        ((EditText) register.findViewById(R.id.edit_password)).setText("abc123");
        ((CheckBox) register.findViewById(com.belvabex.common.R.id.privacy_protocol_check)).setChecked(true);
        register.findViewById(R.id.nextStepButton).performClick();
        waitFor(() -> requested(server, "/user/register"));
        String body = request(server, "/user/register").body;
        // This is the same digest LoginTest expects for the same password, so registration hashes
        // passwords the same way login does.
        assertHolds(body, "code=123456", "password=e9a5b934db6905019371cfe0d9a9ede8");

        // The phone has a house on record: the link-house list opens with it.
        Intent link = awaitStarted();
        assertEquals(ChooseLinkHouseActivity.class.getName(), link.getComponent().getClassName());
        ChooseLinkHouseActivity chooser = Robolectric.buildActivity(ChooseLinkHouseActivity.class, link).setup().get();
        RecyclerView rooms = (RecyclerView) chooser.findViewById(R.id.recycle_view);
        // Without layout the RecyclerView has no children, and getChildAt(0) would be null.
        laidOut(rooms);
        assertEquals("绿城花园-3-2-101", ((TextView) rooms.getChildAt(0).findViewById(R.id.tx_house)).getText().toString());
        rooms.getChildAt(0).performClick();

        Intent complete = shadowOf(chooser).getNextStartedActivity();
        assertEquals(RegisterCompleteActivity.class.getName(), complete.getComponent().getClassName());
        // u-9 comes from the register answer, passed on through the chooser.
        assertEquals("u-9", complete.getStringExtra("userId"));
        RegisterCompleteActivity info = Robolectric.buildActivity(RegisterCompleteActivity.class, complete).setup().get();
        EditText name = (EditText) info.findViewById(R.id.edit_name);
        // The name arrives from the server after setup, so it is polled for.
        waitFor(() -> "张三".equals(name.getText().toString()));
        assertEquals(R.id.rb_woman, ((RadioGroup) info.findViewById(R.id.rg_sex)).getCheckedRadioButtonId());

        // Submitted without edits, so the form carries the values the server filled in.
        info.findViewById(R.id.tx_submit).performClick();
        waitFor(() -> !TextUtils.isEmpty(PreferenceUtils.getToken()));
        String owner = request(server, "/user/perfectOwnerInfo").body;
        // sex=2 goes with the rb_woman button checked above. roomId is the house tapped in the
        // chooser.
        assertHolds(owner, "roomId=r-7", "role=1", "sex=2", "userId=u-9");
        assertEquals("tok-9", PreferenceUtils.getToken());
        assertEquals("r-7", PreferenceUtils.getPrefString(RuntimeEnvironment.getApplication(), "defRoomId", ""));
        assertEquals("com.belvabex.xflc.MainActivity", nextScreen());
    }

    @Test
    public void completingWithoutANameIsRefused() throws Exception {
        server = server("register");
        // Built straight from an intent carrying only userId, skipping the register and chooser
        // steps.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterCompleteActivity.class);
        intent.putExtra("userId", "u-9");
        RegisterCompleteActivity info = Robolectric.buildActivity(RegisterCompleteActivity.class, intent).setup().get();

        // The click comes straight after setup, with no wait, and the toast is read at once. The
        // refusal therefore happens synchronously on the main thread.
        info.findViewById(R.id.tx_submit).performClick();

        assertEquals(info.getString(R.string.user_register_complete_name_empty),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!requested(server, "/user/perfectOwnerInfo"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheVerifiedCode() throws Exception {
        // The "findpwd" data answers sendCode, verifyCode and forgetPwd.
        server = server("findpwd");
        FindPasswordFirstActivity first = Robolectric.buildActivity(FindPasswordFirstActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.edit_name)).setText("13900000000");
        first.findViewById(R.id.tx_send_verification).performClick();
        waitFor(() -> requested(server, "/common/sendCode"));
        assertTrue(request(server, "/common/sendCode").body.contains("type=1"));

        ((EditText) first.findViewById(R.id.edit_password)).setText("654321");
        first.findViewById(R.id.nextStepButton).performClick();
        // The second screen is started by the first screen itself, so its own queue is polled.
        Intent second = awaitStarted(first);
        assertTrue(request(server, "/common/verifyCode").body.contains("verCode=654321"));
        assertEquals(FindPasswordSecondActivity.class.getName(), second.getComponent().getClassName());

        FindPasswordSecondActivity reset = Robolectric.buildActivity(FindPasswordSecondActivity.class, second).setup().get();
        ((EditText) reset.findViewById(R.id.edit_password)).setText("newpw1");
        reset.findViewById(R.id.tx_login).performClick();
        Intent login = awaitStarted(reset);
        String body = request(server, "/user/forgetPwd").body;
        // "newPwd=" checks only that the key is present, not its value.
        assertHolds(body, "phone=13900000000", "verCode=654321", "newPwd=");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
