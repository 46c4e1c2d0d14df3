/*
 * Fills the visitor invitation on the pass check screen, confirms it in a summary dialog and
 * follows the pass to its QR screen. It checks that no pass request goes out before the confirm
 * tap. It checks that the decoded form holds the name, the gender and the plate, which gains the 浙
 * prefix. It checks that the QR image read back gives the pass code. Screens come from tapService
 * and nextStarted as intents and run only once open starts them.
 */
package com.belvabex.butler;

import static com.belvabex.mine.MineLifeScreens.find;
import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.braberel.R;
import com.braberel.activity.my.BuildQRCodeActivity;
import com.braberel.activity.server.PassCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;

/** Job 8, visitor pass: the invitation is confirmed in a summary, and the pass it makes opens with its QR code. */
@RunWith(RobolectricTestRunner.class)
public class VisitorPassTest extends HomeServiceScreens {




    @Test
    public void confirmedInvitationMakesAPassWhoseQrCodeCarriesThePassCode() throws Exception {
        // tapService returns the intent the tile started, not a running screen.
        Intent intent = tapService(102, "访客通行");
        assertEquals(PassCheckActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity invite = open(intent);
        ((EditText) invite.findViewById(R.id.et_visitor_name)).setText("王五");
        ((EditText) invite.findViewById(R.id.et_visitor_phone)).setText("13700000000");
        ((EditText) invite.findViewById(R.id.et_plate_number)).setText("A12345");
        tap(invite.findViewById(R.id.tv_submit));

        // The summary is a dialog fragment found by its tag "passCodeConfirm".
        DialogFragment confirm = (DialogFragment) invite.getSupportFragmentManager().findFragmentByTag("passCodeConfirm");
        View summary = confirm.requireView();
        assertNotNull(find(summary, "王五 " + invite.getString(R.string.gentleman)));
        assertNotNull(find(summary, "浙A12345"));
        // Until the confirm tap, the pass code request must not have been sent.
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("/visitor/passCode")));
        tap(summary.findViewById(R.id.confirmButton));

        waitFor(() -> request("/visitor/passCode") != null);
        // The body is URL-encoded, so it is decoded before the Chinese values are compared.
        String form = URLDecoder.decode(request("/visitor/passCode").body, "UTF-8");
        assertTrue(form, form.contains("communityId=c1") && form.contains("surname=王五") && form.contains("gender=1") && form.contains("plateNumber=浙A12345"));
        // The invite screen finishes once the pass is made, and the screen it starts carries the
        // visitor id v3 from the server.
        waitFor(invite::isFinishing);
        Intent pass = nextStarted();
        assertEquals(BuildQRCodeActivity.class.getName(), pass.getComponent().getClassName());
        assertEquals("v3", pass.getStringExtra("visitorId"));

        Activity qr = open(pass);
        ImageView code = qr.findViewById(R.id.exp_code_pic);
        // The QR bitmap is set after the screen opens, so the test polls for a drawable.
        waitFor(() -> code.getDrawable() != null);
        // BorrowToolsTest.decode reads the QR image back to its text.
        assertEquals("88123456", BorrowToolsTest.decode(code));
    }
}
