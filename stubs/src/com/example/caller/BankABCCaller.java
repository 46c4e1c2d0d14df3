// Stand-in for the Agricultural Bank of China app caller (local jar, not available). The bank app is
// never available here, so no payment is started.
package com.example.caller;

import android.app.Activity;
import android.content.Context;

public class BankABCCaller {

    public static boolean isBankABCAvaiable(Context context) {
        return false;
    }

    /** Would open the bank app, which returns to returnActivity in returnPackage. */
    public static void startBankABC(Activity activity, String returnPackage, String returnActivity, String method, String token) {
    }
}
