/*
 * Shows a share menu and, when the user picks an entry, shares an H5 page's link, title,
 * description and optional thumbnail through UamaShareAction. The targets are WeChat chat, QQ,
 * WeChat Moments or the system chooser. share stores the context and entity in fields that the
 * menu click reads later, so a second call to share replaces what a pending click will use. Each
 * outcome shows a toast and, if a listener is set, reports one of three status strings. A static
 * helper also builds a thumbnail URL by inserting "_small" before the last extension.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.belvabex.common.R;
import com.belvabex.common.entity.H5ShareEntity;
import com.belvabex.common.view.MessageDialog;

import uama.share.UamaShareAction;
import uama.share.callback.UamaShareCallback;

public class ActiveShareManger {

    /**
     * Status strings passed to ShareResultListener: "0" for success, "1" for failure and "2" for
     * cancelled.
     */
    public final String Share_Success = "0";
    public final String Share_Failed = "1";
    public final String Share_Cancel = "2";
    private H5ShareEntity activityBean;
    private UamaShareAction uamaShareAction;
    private Context mContext;
    private ShareResultListener shareResultListener;

    public ActiveShareManger() {

    }

    /**
     * The four flags go to MessageDialog and decide which menu entries appear. The picked position
     * is then handled by shareActive.
     */
    public void share(Context context, boolean wx, boolean wxCircle, boolean qq, boolean myShare, final H5ShareEntity mActivityBean) {
        mContext = context;
        activityBean = mActivityBean;
        MessageDialog.showShareMenu(mContext, wx, wxCircle, qq, myShare, new MessageDialog.MenuDialogOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                shareActive(position);
            }
        });
    }

    private void shareActive(int position) {
        // A null entity or an empty URL leads to the same error toast as a URL that ProductUtils
        // rejects.
        if (activityBean != null && !TextUtils.isEmpty(activityBean.getUrl())) {
            if (!ProductUtils.getShareUrlIsRight(activityBean.getUrl())) {
                ToastUtil.show(R.string.share_info_error);
                return;
            }
            // A new action is created for each share and bound to the context stored by share.
            uamaShareAction = new UamaShareAction(mContext);
            uamaShareAction.setWebpageUrl(activityBean.getUrl())
                    .setTitle(activityBean.getTitle())
                    .setDescription(activityBean.getContent())
                    .setCallback(new UamaShareCallback() {
                        @Override
                        public void onShareSuccess(int shareMedia) {
                            // The listener is read only when the callback fires, so a listener set
                            // after share still receives the result.
                            if (shareResultListener != null) {
                                shareResultListener.result(Share_Success);
                            }
                            Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onShareError(int shareMedia, int errorCode) {
                            Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
                            if (shareResultListener != null) {
                                shareResultListener.result(Share_Failed);
                            }
                        }

                        @Override
                        public void onShareCanceled(int shareMedia) {
                            Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
                            if (shareResultListener != null) {
                                shareResultListener.result(Share_Cancel);
                            }
                        }
                    });
            // A thumbnail is set only when the entity has a non-empty image URL.
            if (!TextUtils.isEmpty(activityBean.getImg())) {
                uamaShareAction.setThumbImageUrl(activityBean.getImg());
            }
            // Position 1 goes to WeChat chat, 2 to QQ, 3 to WeChat Moments and 4 to the system
            // chooser. Any other position shares nothing.
            switch (position) {
                case 1:
                    uamaShareAction.shareToWechatSession();
                    break;
                case 2:
                    uamaShareAction.shareToQQ();
                    break;
                case 3:
                    uamaShareAction.shareToWechatCircle();
                    break;
                case 4:
                    uamaShareAction.shareBySystemChooser();
                    break;
            }
        } else {
            ToastUtil.show(R.string.share_info_error);
        }
    }

    /**
     * 返回缩略图
     *
     * @param path
     * @return
     */
    public static String getImageSmallUrl(String path) {
        String imageUrl;
        StringBuilder builderImage = new StringBuilder();
        // The path is split on dots and rejoined with "_small." before the last piece. For
        // example, "a/b.c.jpg" splits into three pieces and becomes "a/b.c_small.jpg". A path with
        // no dot gives an empty string, and a null path throws.
        String[] split = path.split("\\.");
        int length = split.length;
        if (length >= 2) {
            for (int i = 0; i < length; i++) {
                String text = split[i];
                //拼接时补上 "_small."
                builderImage.append(text);
                if (i != length - 1) {
                    if (i == length - 2) {
                        builderImage.append("_small.");
                    } else {
                        builderImage.append(".");
                    }
                }
            }
        }
        imageUrl = builderImage.toString();

        return imageUrl;
    }

    /**
     * Replaces any earlier listener. Passing null stops the result reports.
     */
    public void setShareListener(ShareResultListener shareResultListener) {
        this.shareResultListener = shareResultListener;
    }

    public interface ShareResultListener {
        void result(String success);
    }
}
