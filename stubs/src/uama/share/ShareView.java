// Stand-in for the maker's share library (uama.share, not available): a row of share buttons, one
// for each platform in the channel mask (1 QQ, 16 WeChat chat, 256 SMS, 4096 WeChat Moments; other
// bits have no button). A button shares the default image and text through UamaShareAction, which
// reports the failure to the callback.
package uama.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;

import uama.share.callback.UamaShareCallback;

public class ShareView extends LinearLayout {

    private static final int[] PLATFORMS = {UamaShare.PLATFORM_WECHAT, UamaShare.PLATFORM_WECHAT_CIRCLE,
            UamaShare.PLATFORM_QQ, UamaShare.PLATFORM_SMS};

    private Bitmap bitmap;
    private String msg;
    private UamaShareCallback callback;

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setShareChannels(int channels) {
        removeAllViews();
        for (final int platform : PLATFORMS) {
            if ((channels & platform) == 0) {
                continue;
            }
            TextView button = new TextView(getContext());
            button.setText(name(platform));
            button.setTextColor(Color.DKGRAY);
            button.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            button.setPadding(pad, pad, pad, pad);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(platform);
                }
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** The image and SMS text the buttons share. */
    public void setDefaultJPMap(Bitmap bitmap, String msg) {
        this.bitmap = bitmap;
        this.msg = msg;
    }

    public void setCallback(UamaShareCallback callback) {
        this.callback = callback;
    }

    private void share(int platform) {
        UamaShareAction action = new UamaShareAction(getContext()).setImageBitmap(bitmap).setSmsMsg(msg).setCallback(callback);
        if (platform == UamaShare.PLATFORM_WECHAT) {
            action.shareToWechatSession();
        } else if (platform == UamaShare.PLATFORM_WECHAT_CIRCLE) {
            action.shareToWechatCircle();
        } else if (platform == UamaShare.PLATFORM_QQ) {
            action.shareToQQ();
        } else {
            action.shareBySMS();
        }
    }

    private int name(int platform) {
        if (platform == UamaShare.PLATFORM_WECHAT) {
            return R.string.ushare_wechat;
        } else if (platform == UamaShare.PLATFORM_WECHAT_CIRCLE) {
            return R.string.ushare_wechat_circle;
        } else if (platform == UamaShare.PLATFORM_QQ) {
            return R.string.ushare_qq;
        }
        return R.string.ushare_sms;
    }
}
