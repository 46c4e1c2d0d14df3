/*
 * Lets the user pick a share channel for a product and then sends the product link there. share()
 * saves the activity and the product in fields and opens a menu, and the chosen item index reaches
 * shareProduct. shareProduct checks the share URL, then either hands the page to the share library
 * or, for the system option, builds a plain-text send intent. Result toasts come from the library
 * callback.
 */
package com.braberel.activity.business.product.sku;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.braberel.R;
import com.braberel.view.MessageDialog;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ToastUtil;

import uama.share.UamaShareAction;
import uama.share.callback.UamaShareCallback;

public class SkuShareManager {

    /**
     * Shared between share() and the menu callback; a later share() call made before an item is
     * picked replaces these, so the pick applies to the most recent product.
     */
    private Activity mContext;
    private ProductDetailInfo productDetailInfo;
    private UamaShareAction uamaShareAction;

    public void share(Activity context, ProductDetailInfo productDetail) {
        this.mContext = context;
        this.productDetailInfo = productDetail;

        MessageDialog.showShareMenu(context, 3, new MessageDialog.MenuDialogOnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                shareProduct(i);
            }
        });
    }

    /**
     * shareType is the menu item index: 1 WeChat chat, 2 QQ, 3 WeChat Moments, 4 the system
     * chooser; any other value builds the share action but sends nothing.
     */
    private void shareProduct(int shareType) {
        // Validation runs before any share object is created, so a missing or malformed URL only
        // shows the error toast.
        if (productDetailInfo == null || TextUtils.isEmpty(productDetailInfo.getShareUrl())) {
            ToastUtil.show(R.string.share_info_error);
            return;
        }
        if (!ProductUtils.getShareUrlIsRight(productDetailInfo.getShareUrl())) {
            ToastUtil.show(R.string.share_info_error);
            return;
        }
        uamaShareAction = new UamaShareAction(mContext);
        uamaShareAction.setWebpageUrl(productDetailInfo.getShareUrl())
                .setTitle(productDetailInfo.getProductName())
                .setDescription(productDetailInfo.getShareContent());
        uamaShareAction.setCallback(new UamaShareCallback() {
            @Override
            public void onShareSuccess(int platform) {
                ToastUtil.show(R.string.share_success);
            }

            @Override
            public void onShareError(int platform, int errorCode) {
                ToastUtil.show(R.string.share_error);
            }

            @Override
            public void onShareCanceled(int platform) {
                ToastUtil.show(R.string.share_cancel);
            }
        });
        // The thumbnail is optional; without a cover image, the share goes out with no image set.
        if (!TextUtils.isEmpty(productDetailInfo.getProductCoverimg())) {
            uamaShareAction.setThumbImageUrl(productDetailInfo.getProductCoverimg());
        }
        switch (shareType) {
            case 1: {
                uamaShareAction.shareToWechatSession();
                break;
            }
            case 2: {
                uamaShareAction.shareToQQ();
                break;
            }
            case 3: {
                uamaShareAction.shareToWechatCircle();
                break;
            }
            case 4: {
                // Case 4 bypasses the share library and its callbacks, so no success, error or
                // cancel toast follows; the text comes from a string template filled with the
                // product name and the share URL.
                String presetContent = mContext.getString(R.string.product_share_template, productDetailInfo.getProductName(), productDetailInfo.getShareUrl());
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, presetContent);
                // 设置分享列表的标题，并且每次都显示分享列表
                intent = Intent.createChooser(intent, "");
                mContext.startActivity(intent);
                break;
            }
        }
    }

}
