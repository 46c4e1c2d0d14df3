// Stand-in for the Allinpay payment assistant (com.allinpay.appayassistex, local jar, not available).
// There is no payment app to start here, so nothing opens and nothing is paid.
package com.allinpay.appayassistex;

import android.app.Activity;

public class APPayAssistEx {

    /** mode "00" is the live environment. */
    public static void startPay(Activity activity, String payData, String mode) {
    }
}
