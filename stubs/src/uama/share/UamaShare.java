// Stand-in for the maker's share library (uama.share, not available). The library shares through
// the WeChat/QQ clients and SMS; here no share client is available, so every share fails with
// ERROR_NOT_INSTALLED and no share is ever waiting for an activity result.
package uama.share;

import android.content.Intent;

public class UamaShare {

    static final int PLATFORM_QQ = 1;
    static final int PLATFORM_WECHAT = 16;
    static final int PLATFORM_SMS = 256;
    static final int PLATFORM_WECHAT_CIRCLE = 4096;

    /** The error code reported for every share: the share client is not installed. */
    static final int ERROR_NOT_INSTALLED = -1;

    /** Hands a share client's activity result to the share waiting for it; none ever is. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
