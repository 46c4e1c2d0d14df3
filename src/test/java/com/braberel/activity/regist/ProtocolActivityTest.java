/*
 * Opens the protocol screen through its route, with an optional "type" extra. It compares the last
 * URL its web view loaded, and the title text, with the expected agreement. Each test builds a
 * fresh activity through open, and loaded reads the URL from the web view's shadow.
 */
package com.braberel.activity.regist;

import static com.belvabex.webview.WebTestSupport.page;
import static com.belvabex.webview.WebTestSupport.routeIntent;
import static com.belvabex.webview.WebTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.constants.UrlConstants;
import com.belvabex.weight.uama_webview.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** /uama_main/ProtocolActivity opens the agreement page its type names. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {

    private Activity open(String type) throws Exception {
        Bundle extras = new Bundle();
        // A null type leaves the extra out entirely; that is the default case the first test
        // covers.
        if (type != null) {
            extras.putString("type", type);
        }
        return start(routeIntent("/uama_main/ProtocolActivity", extras));
    }

    private static String loaded(Activity activity) {
        return page((BridgeWebView) activity.findViewById(R.id.protocol)).getLastLoadedUrl();
    }

    @Test
    public void withoutTypeTheRegisterAgreementOpens() throws Exception {
        Activity activity = open(null);

        assertEquals(UrlConstants.PROTOCOL, loaded(activity));
        // PROTOCOL must be both the URL that was loaded and a path to the register agreement page.
        assertTrue(UrlConstants.PROTOCOL.endsWith("/H5/regagreement.html"));
        assertEquals(activity.getString(R.string.protocol), ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void invoiceNoticeOpensUnderItsTitle() throws Exception {
        // Type "6" must load INVOICE_PEOTOCOL under a fixed title text, instead of the
        // R.string.protocol title used by default.
        Activity activity = open("6");

        assertEquals(UrlConstants.INVOICE_PEOTOCOL, loaded(activity));
        assertEquals("发票须知", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
    }
}
