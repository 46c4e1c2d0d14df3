// Stand-in for the maker's share library (uama.share, not available): a dialog holding a
// ShareView for the given image; picking a platform closes it and tells that sharing failed,
// since no share client is available.
package uama.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.braberel.R;

import uama.share.callback.UamaShareCallback;

public class ShareDialog extends Dialog {

    private final ShareView shareView;

    public ShareDialog(Context context) {
        super(context);
        shareView = new ShareView(context);
        shareView.setCallback(new UamaShareCallback() {
            @Override
            public void onShareSuccess(int platform) {
                dismiss();
            }

            @Override
            public void onShareError(int platform, int errorCode) {
                dismiss();
                Toast.makeText(getContext(), R.string.ushare_not_installed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onShareCanceled(int platform) {
                dismiss();
            }
        });
        setContentView(shareView);
    }

    public ShareDialog setShareChannels(int channels) {
        shareView.setShareChannels(channels);
        return this;
    }

    public ShareDialog setBitmap(Bitmap bitmap) {
        shareView.setDefaultJPMap(bitmap, null);
        return this;
    }
}
