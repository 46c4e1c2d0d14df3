/*
 * Opens the parcel list through the router, taps a parcel, and goes through the agreement screen,
 * which carries the parcel's id. Agreeing saves the choice to the server and then starts the
 * pickup-code screen. That screen shows the code, the pickup hours and a QR image holding the
 * code's digits.
 */
package com.belvabex.butler;

import static com.belvabex.mine.MineLifeScreens.find;
import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.routeIntent;
import static com.belvabex.mine.MineLifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belvabex.mine.MineLifeScreens;
import com.braberel.R;
import com.braberel.activity.my.ExpQRCodeActivity;
import com.braberel.activity.server.fitment.FitmentProtocolActivity;
import com.braberel.constants.DataConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8 parcels, and job 7's agreement screen in its parcel use: a parcel's pickup code shows once the parcel agreement is accepted. */
@RunWith(RobolectricTestRunner.class)
public class ParcelTest extends HomeServiceScreens {

    @Test
    public void aParcelsPickupCodeShowsAfterTheParcelAgreement() throws Exception {
        // The agreement flag is a static value shared by the process, so it is cleared here to
        // force the agreement screen whatever ran before.
        DataConstants.expIsAgree = false;
        // routeIntent builds the intent for the router path with an empty bundle of extras.
        Activity parcels = open(routeIntent("/uama_mine_app/MyExpressActivity", new Bundle()));
        View screen = parcels.getWindow().getDecorView();
        waitFor(() -> find(screen, "单号：SF1002003004") != null);

        MineLifeScreens.clickRow(find(screen, "单号：SF1002003004"));
        Intent agreement = nextStarted();
        assertEquals(FitmentProtocolActivity.class.getName(), agreement.getComponent().getClassName());
        // The parcel id rides along on the agreement screen so it can open this parcel's code
        // after agreeing.
        assertEquals("e4", agreement.getStringExtra("expId"));
        Activity protocol = open(agreement);
        tap(protocol.findViewById(R.id.agree));
        // The choice is saved to the server before the code screen starts, so the save request is
        // awaited first.
        waitFor(() -> request("/user/saveUserAgreeOrNot") != null);
        Intent[] code = new Intent[1];
        waitFor(() -> (code[0] = nextStarted()) != null);
        assertEquals(ExpQRCodeActivity.class.getName(), code[0].getComponent().getClassName());

        Activity pickup = open(code[0]);
        waitFor(() -> find(pickup.getWindow().getDecorView(), "246-801-3") != null);
        assertNotNull(find(pickup.getWindow().getDecorView(), "取件时间：09:00-18:00"));
        ImageView qr = pickup.findViewById(R.id.exp_code_pic);
        assertNotNull(qr.getDrawable());
        // The QR holds the digits of the shown code without its dashes.
        assertEquals("2468013", BorrowToolsTest.decode(qr));
    }
}
