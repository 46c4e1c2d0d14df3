// Stand-in for the maker's share library (uama.share, not available): collects what to share and
// shares it to one platform. No share client is available here, so each share reports
// onShareError(platform, ERROR_NOT_INSTALLED) to the callback.
package uama.share;

import android.content.Context;
import android.graphics.Bitmap;

import uama.share.callback.UamaShareCallback;

public class UamaShareAction {

    private final Context context;
    private String webpageUrl;
    private String title;
    private String description;
    private String thumbImageUrl;
    private int thumbResId;
    private Bitmap thumbBitmap;
    private Bitmap imageBitmap;
    private String smsMsg;
    private UamaShareCallback callback;

    public UamaShareAction(Context context) {
        this.context = context;
    }

    public UamaShareAction setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
        return this;
    }

    public UamaShareAction setTitle(String title) {
        this.title = title;
        return this;
    }

    public UamaShareAction setDescription(String description) {
        this.description = description;
        return this;
    }

    public UamaShareAction setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
        return this;
    }

    public UamaShareAction setThumbResId(int thumbResId) {
        this.thumbResId = thumbResId;
        return this;
    }

    public UamaShareAction setThumbBitmap(Bitmap thumbBitmap) {
        this.thumbBitmap = thumbBitmap;
        return this;
    }

    public UamaShareAction setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
        return this;
    }

    public UamaShareAction setSmsMsg(String smsMsg) {
        this.smsMsg = smsMsg;
        return this;
    }

    public UamaShareAction setCallback(UamaShareCallback callback) {
        this.callback = callback;
        return this;
    }

    public void shareToWechatSession() {
        fail(UamaShare.PLATFORM_WECHAT);
    }

    public void shareToWechatCircle() {
        fail(UamaShare.PLATFORM_WECHAT_CIRCLE);
    }

    public void shareToQQ() {
        fail(UamaShare.PLATFORM_QQ);
    }

    public void shareBySMS() {
        fail(UamaShare.PLATFORM_SMS);
    }

    /** Reported as an SMS share, the text channel. */
    public void shareBySystemChooser() {
        fail(UamaShare.PLATFORM_SMS);
    }

    private void fail(int platform) {
        if (callback != null) {
            callback.onShareError(platform, UamaShare.ERROR_NOT_INSTALLED);
        }
    }
}
