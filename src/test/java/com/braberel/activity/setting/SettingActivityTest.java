/*
 * Drives the settings screen, and the screens it opens, in Robolectric against a StubServer
 * obtained for "setting". It covers logging out, the push switch, clearing the cache, the block
 * list, feedback and its history, and the about and help pages. setUp stores a token, an alias, a
 * default community and a default room, then opens settings by its router path. It waits for the
 * notice-settings request, so every test begins after the screen has asked for the push state.
 * Robolectric records a started activity instead of launching it, so each test reads the started
 * intent and builds that activity itself. Dialog buttons are clicked and the main looper is idled,
 * so their listeners run before the asserts.
 */
package com.braberel.activity.setting;

import static com.belvabex.user.AccountTestSupport.laidOut;
import static com.belvabex.user.AccountTestSupport.nextScreen;
import static com.belvabex.user.AccountTestSupport.nextTap;
import static com.belvabex.user.AccountTestSupport.request;
import static com.belvabex.user.AccountTestSupport.requested;
import static com.belvabex.user.AccountTestSupport.routeIntent;
import static com.belvabex.user.AccountTestSupport.sent;
import static com.belvabex.user.AccountTestSupport.server;
import static com.belvabex.user.AccountTestSupport.start;
import static com.belvabex.user.AccountTestSupport.waitFor;
import static com.belvabex.webview.WebTestSupport.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.braberel.constants.UrlConstants;
import com.braberel.server.stub.StubServer;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.common.view.switch_button.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Job 7: settings, push switch (through the push stand-in) and log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The current test's server, created in setUp and shut down in tearDown; the asserts read the
     * requests it recorded.
     */
    private StubServer server;
    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        server = server("setting");
        // Token, alias, default community and default room are stored before the screen opens, so
        // logging out has values to clear and the about and help addresses carry "tok-1".
        PreferenceUtils.putToken("tok-1");
        PreferenceUtils.putAlias("alias-1");
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "defCommunityId", "c-1");
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "defRoomId", "r-1");
        // Off until the answer to the switch's first ACCEPT comes back, so a test can wait for it.
        PreferenceUtils.setPushIsOpen(false);
        settings = start(routeIntent("/uama_mine_app/SettingActivity", new Bundle()));
        // Waiting for this request means the switch's server state is on its way before any test
        // touches the switch.
        waitFor(() -> requested(server, "/user/getUserAllNoticeSet"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Works only for an android.app.AlertDialog, which ShadowAlertDialog tracks; the androidx
     * dialog in TesterOptionsActivityTest is fetched through ShadowDialog instead.
     */
    private static void confirmLatestDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog hands the click to its listener through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logOutClearsTheUsersDataAndOpensTheLoginHub() throws Exception {
        // The exit item opens a confirmation dialog, and the checks below run only after that
        // dialog is confirmed.
        settings.findViewById(R.id.account_exit).performClick();
        confirmLatestDialog();

        // All three values were set in setUp, so empty values show that logout removed them; a
        // missing key also reads as "" because "" is the default passed in.
        assertTrue(TextUtils.isEmpty(PreferenceUtils.getToken()));
        assertEquals("", PreferenceUtils.getPrefString(RuntimeEnvironment.getApplication(), "defCommunityId", ""));
        assertEquals("", PreferenceUtils.getPrefString(RuntimeEnvironment.getApplication(), "defRoomId", ""));
        assertEquals("com.belvabex.user.view.UserInActivity", nextScreen());
        // The logout request is waited for rather than asserted at once, because it can reach the
        // server after the screen change.
        waitFor(() -> requested(server, "/logout"));
    }

    @Test
    public void turningPushOffAsksThenTellsTheServerAndSwitchesPushOff() throws Exception {
        SwitchButton pushSwitch = (SwitchButton) settings.findViewById(R.id.switchButton);
        // The server's "1" shows the switch on, which sends ACCEPT; its answer opens push.
        waitFor(() -> pushSwitch.isChecked() && PreferenceUtils.pushIsOpen());

        // Unchecking the switch opens a confirmation dialog; the off request is expected only
        // after it is confirmed.
        pushSwitch.setChecked(false);
        confirmLatestDialog();

        // Both must hold together: a request carrying status=0 was sent, and the stored push flag
        // turned false.
        waitFor(() -> sent(server, "/user/setUserAllNotice", "status=0") && !PreferenceUtils.pushIsOpen());
        assertFalse(PreferenceUtils.pushIsOpen());
    }
    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws Exception {
        // A 2048-byte file gives the clear something to delete, and gives the item a size other
        // than zero before the click.
        File cached = new File(settings.getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        CommonMenuItem clearCache = (CommonMenuItem) settings.findViewById(R.id.clear_cache);

        clearCache.performClick();

        // "0.0B" is the size text expected for an empty cache; the condition waits for the file to
        // be gone and for the text to change.
        waitFor(() -> !cached.exists() && "0.0B".equals(clearCache.getRightInfoTV()));
    }

    @Test
    public void aBlockedNeighbourIsUnblockedFromTheBlockList() throws Exception {
        settings.findViewById(R.id.block_list).performClick();
        // The intent recorded for the block list item is read here, and its activity is built by
        // hand from it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BlockListActivity.class.getName(), next.getComponent().getClassName());
        BlockListActivity blocked = Robolectric.buildActivity(BlockListActivity.class, next).setup().get();
        RecyclerView list = (RecyclerView) blocked.findViewById(R.id.recyclerView);
        // The block list is expected to hold exactly one neighbour once the server's answer
        // arrives.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // RecyclerView children exist only after layout, and getChildAt(0) below needs them.
        laidOut(list);
        assertEquals("邻居小李", ((TextView) list.getChildAt(0).findViewById(R.id.userNameView)).getText().toString());

        list.getChildAt(0).findViewById(R.id.unblockButton).performClick();
        // The unblock tap opens a common-module dialog; its confirm view is found by the common
        // module's id and clicked.
        ShadowDialog.getLatestDialog().findViewById(com.belvabex.common.R.id.tv_true_false_sure).performClick();

        // The cancel request must name the row's user, "u-5", and the success toast must follow
        // it.
        waitFor(() -> sent(server, "/neighbor/cancelBlacklist", "toUserId=u-5"));
        waitFor(() -> blocked.getString(R.string.unblock_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens the feedback screen from the suggest item and builds it through setup(), so each
     * feedback test starts on a resumed WriteOfferActivity.
     */
    private WriteOfferActivity openFeedback() throws Exception {
        settings.findViewById(R.id.suggest).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WriteOfferActivity.class.getName(), next.getComponent().getClassName());
        WriteOfferActivity feedback = Robolectric.buildActivity(WriteOfferActivity.class, next).setup().get();
        nextTap();
        return feedback;
    }

    @Test
    public void feedbackIsSentWithItsCategory() throws Exception {
        WriteOfferActivity feedback = openFeedback();

        ((EditText) feedback.findViewById(R.id.neighbour_introduce)).setText("首页打开太慢");
        // The "other" category is expected to put 3 into adviceTypeDetail, which is checked below.
        feedback.findViewById(R.id.ll_feedback_other).performClick();
        feedback.findViewById(R.id.btn_homecommit_submit).performClick();

        // The screen has finished before the recorded request is read, so the submit request is
        // there to read.
        waitFor(feedback::isFinishing);
        String body = request(server, "/advice/submitAdvice").body;
        assertTrue(body, body.contains("首页打开太慢"));
        // Matches the multipart part named adviceTypeDetail, then any header lines, the blank
        // line, and 3 alone on its line. For example, name="adviceTypeDetail"\r\nContent-Length:
        // 1\r\n\r\n3\r\n passes, while a value of 13 fails. (?s) lets the outer .* cross line
        // breaks.
        assertTrue(body, body.matches("(?s).*name=\"adviceTypeDetail\"\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n3\\r\\n.*"));
    }

    @Test
    public void emptyFeedbackIsRefusedBeforeAnyRequest() throws Exception {
        WriteOfferActivity feedback = openFeedback();

        feedback.findViewById(R.id.btn_homecommit_submit).performClick();
        // Idling runs whatever the click posted to the main looper before the toast and the
        // recorded requests are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(feedback.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());
        // No submit request at all shows that the empty text is refused on the device and never
        // sent to the server.
        assertFalse(requested(server, "/advice/submitAdvice"));
    }
    @Test
    public void theFeedbackHistoryShowsTheReply() throws Exception {
        WriteOfferActivity feedback = openFeedback();
        feedback.findViewById(R.id.ler_save).performClick();
        Intent next = shadowOf(feedback).getNextStartedActivity();
        assertEquals(GiveOfferActivity.class.getName(), next.getComponent().getClassName());
        GiveOfferActivity history = Robolectric.buildActivity(GiveOfferActivity.class, next).setup().get();
        ListView list = (ListView) history.findViewById(R.id.listview);
        // One feedback and the list's "load more" footer
        waitFor(() -> list.getAdapter().getCount() == 2);

        // getView builds the first row straight from the adapter, without laying out the ListView.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("首页打开太慢", ((TextView) row.findViewById(R.id.tv_feedback_content)).getText().toString());
        assertEquals("已优化，谢谢", ((TextView) row.findViewById(R.id.tv_reply_content)).getText().toString());
        // The whole query is compared, so any extra parameter besides type=1 fails the test.
        assertEquals("type=1", request(server, "/advice/getAdviceList").query);
    }
    /** The address the page opened by the settings item loads. */
    private String pageOf(int item, Class<? extends Activity> screen) throws Exception {
        nextTap();
        settings.findViewById(item).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The page screen is built from the captured intent, and its BridgeWebView with id
        // protocol is expected to hold the loaded address.
        Activity page = Robolectric.buildActivity(screen, next).setup().get();
        return page((BridgeWebView) page.findViewById(R.id.protocol)).getLastLoadedUrl();
    }

    @Test
    public void aboutAndHelpPagesOpenWithTheUsersToken() throws Exception {
        // Whole addresses are compared: the token must be the "tok-1" stored in setUp, and the
        // parameters must come in exactly this order.
        assertEquals(UrlConstants.ABOUT_APP + "?token=tok-1&companyCode=lc&version=2", pageOf(R.id.about_lvcheng, AboutAppActivity.class));
        assertEquals(UrlConstants.HELP + "?token=tok-1&companyCode=lc&version=2", pageOf(R.id.help, HelpActivity.class));
    }
}
