/*
 * Shows the user's invite number as a QR code and lets it be shared as an image. On start it sets
 * the title, wires the share panel and requests the invite number over the network, then encodes
 * the reply into a bitmap placed in invite_code_pic. Tapping send_code captures the code layout
 * once into the bitmap field, opens a share menu and hands the chosen position to buildShare,
 * which sends that bitmap through UamaShareAction. The captured bitmap is kept for later shares
 * and recycled in onDestroy.
 */
package com.braberel.activity.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.RegisterInviteNoBean;
import com.braberel.net.RetrofitCallbackListener;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.view.MessageDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ImageUtil;
import com.belvabex.lib.EncodingHandler;

import java.io.IOException;

import retrofit2.Call;

import uama.share.UamaShare;
import uama.share.UamaShareAction;
import uama.share.callback.UamaShareCallback;

public class MyInviteQRCodeActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout share_weixin, share_qq, share_msg, share_local;
    LinearLayout my_share;
    /**
     * send_code starts sharing; code is the layout that gets captured as the shared image.
     */
    LinearLayout send_code, code;//二维码

    ImageView invite_code_pic;

    /**
     * Positions reported by the share menu: buildShare maps 1, 2, 3 and 4 to shareToWechatSession,
     * shareToQQ, shareToWechatCircle and shareBySystemChooser, and any other position shares
     * nothing.
     */
    public static final int WEIXIN_SHARE = 1;

    public static final int QQ_SHARE = 2;
    public static final int WEIXIN_CIRCLE_SHARE = 3;
    public static final int MESSAGE_SHARE = 4;

    /**
     * Screenshot of the code layout, taken on the first send_code tap and reused by every later
     * share until onDestroy recycles it; saveFileRunnable also writes this bitmap.
     */
    Bitmap bitmap;
    private ProgressDialog mSaveDialog = null;// 保存截图进度条
    /**
     * Written by saveFileRunnable before it posts to messageHandler, which reads it for the toast.
     */
    private String mSaveMessage;// 保存截图返回信息
    private UamaShareAction uamaShareAction;

    @Override
    protected int getLayoutId() {
        return R.layout.my_invite_qrcode;
    }

    @Override
    protected void setupViews() {
        my_share = findViewById(R.id.my_share);
        send_code = findViewById(R.id.send_code);
        code = findViewById(R.id.code);
        send_code.setOnClickListener(this);
        invite_code_pic = findViewById(R.id.invite_code_pic);
    }


    /**
     * Fetches the invite number with getToken on the service from createV37CallService and, on
     * success, passes response.data.out to buildQRCode; onError does nothing, so the image stays
     * as laid out.
     */
    private void requestData() {
        ServiceService service = createV37CallService(ServiceService.class);
        enqueue(service.getToken(), new RetrofitCallbackListener<RegisterInviteNoBean>() {

            @Override
            public void onSuccess(Call<RegisterInviteNoBean> call, RegisterInviteNoBean response) {

                buildQRCode(response.data.out);
            }

            @Override
            public void onError(String errorMsg) {


            }
        });
    }

    /**
     * Encodes a non-blank invite number into a square QR bitmap whose side is the pass_code_size
     * dimension in pixels. A null or whitespace-only value, such as "  " whose trimmed length is
     * 0, shows a retry toast instead; a WriterException is only printed, so the image keeps its
     * previous content.
     */
    private void buildQRCode(String inviteNo) {

        try {

            if (inviteNo != null && inviteNo.trim().length() > 0) {
                Bitmap qrCodeBitmap = EncodingHandler.createQRCode(inviteNo, getResources().getDimensionPixelSize(R.dimen.pass_code_size));
                invite_code_pic.setImageBitmap(qrCodeBitmap);
            } else {
                ToastUtil.show(mContext, "二维码生成失败，请重新生成");
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, "我的邀请码");

        // initPopUi looks up children of my_share, so it relies on setupViews having assigned that
        // field first.
        initPopUi();
        requestData();
    }

    @Override
    public void onClick(View v) {
        // A rapid repeat tap is still reported to analytics but skips the share logic.
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Only send_code opens the menu; the share panel and its entries also use this listener,
        // but their taps are just tracked.
        if (v.getId() == R.id.send_code) {
            // The layout is captured once; later taps reuse the same bitmap even if the layout has
            // changed since.
            if (bitmap == null) {
                bitmap = takeScreenShot(code);
            }
            MessageDialog.showShareMenu(mContext, 0, new MessageDialog.MenuDialogOnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    buildShare(position);
                }
            });
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds a new share action for each choice, attaching the cached bitmap and a callback that
     * toasts the success, error or cancel outcome, then dispatches on the menu position.
     */
    private void buildShare(int shareType) {
        uamaShareAction = new UamaShareAction(mContext);
        uamaShareAction.setImageBitmap(bitmap).setCallback(new UamaShareCallback() {
            @Override
            public void onShareSuccess(int target) {
                ToastUtil.show(mContext, "分享成功");
            }

            @Override
            public void onShareError(int target, int status) {
                ToastUtil.show(mContext, "分享失败");
            }

            @Override
            public void onShareCanceled(int target) {
                ToastUtil.show(mContext, "分享取消");
            }
        });
        switch (shareType) {
            case WEIXIN_SHARE:
                uamaShareAction.shareToWechatSession();
                break;
            case WEIXIN_CIRCLE_SHARE:
                uamaShareAction.shareToWechatCircle();
                break;
            case QQ_SHARE:
                uamaShareAction.shareToQQ();
                break;
            case MESSAGE_SHARE:
                uamaShareAction.shareBySystemChooser();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to UamaShare as well as to the base class.
        UamaShare.onActivityResult(requestCode, resultCode, data);
    }


    //截取页面图片
    private static Bitmap takeScreenShot(View view) {
        // Renders the view into its drawing cache, makes a Bitmap from that cache with
        // createBitmap, then turns the cache off and destroys it before returning the new bitmap.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return b;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the screenshot's pixels, so nothing may share it after this point.
        if (bitmap != null) {
            bitmap.recycle();
        }
        // The share panel is hidden with the push_bottom_out animation as the activity goes away.
        my_share.setVisibility(View.GONE);
        my_share.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_out));
    }


    private void initPopUi() {
        // Finds the four share entries inside my_share, hides share_local, and routes clicks on
        // the panel and on each entry to onClick.
        share_weixin = my_share.findViewById(R.id.share_weixin);
        share_qq = my_share.findViewById(R.id.share_qq);
        share_msg = my_share.findViewById(R.id.share_msg);
        share_local = my_share.findViewById(R.id.share_local);
        share_local.setVisibility(View.GONE);
        share_local.setVisibility(View.GONE);

        my_share.setOnClickListener(this);
        share_weixin.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_msg.setOnClickListener(this);
        share_local.setOnClickListener(this);
    }


    /**
     * 保存图片
     */
    private Runnable saveFileRunnable = new Runnable() {
        @Override
        public void run() {
            // Writes the cached bitmap to a file named from the current time in milliseconds plus
            // .jpg, stores a success or failure text in mSaveMessage, then posts an empty message
            // so the result is shown.
            try {
                ImageUtil.saveFile(bitmap, System.currentTimeMillis() + ".jpg", mContext);
                mSaveMessage = "图片已保存>examplecorp>lcapp！";
            } catch (IOException e) {
                mSaveMessage = "图片保存失败！";
                e.printStackTrace();
            } catch (Exception e) {
                mSaveMessage = "图片保存失败！";
                e.printStackTrace();
            }
            messageHandler.sendMessage(messageHandler.obtainMessage());
        }
    };

    /**
     * Created with the activity, so handleMessage runs on the thread that constructed it; it
     * closes mSaveDialog and toasts the text saveFileRunnable stored in mSaveMessage, which must
     * be set before the message is sent.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            mSaveDialog.dismiss();
            Toast.makeText(MyInviteQRCodeActivity.this, mSaveMessage, Toast.LENGTH_SHORT).show();
        }
    };
}
