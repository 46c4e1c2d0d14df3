/*
 * Reads orderId from the intent, fetches that borrow order's detail, and fills the text fields and
 * the QR image from it. The request shows a progress dialog that onEnd closes whatever the
 * outcome. show runs only when data came back, and the QR image is drawn from the order's qrCode
 * string at the pass_code_size dimension.
 */
package com.braberel.activity.server.borrow;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.server.borrow.bean.BorrowGoodsInfo;
import com.braberel.utils.Utils;
import com.google.zxing.WriterException;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.TitleBar;
import com.belvabex.lib.EncodingHandler;
import com.belvabex.xflc.main.api.ServeService;

import retrofit2.Call;

/**
 * 借用工具确认二维码: the pickup QR code of one borrow order ("orderId"), shown at the property desk to take
 * the tools out, with the borrower, the planned return time and the code's deadline.
 */
public class BorrowToolsQrActivity extends BaseActivity {

    private TextView tvCommunity;
    private TextView tvUserName;
    private TextView tvUserTel;
    private TextView tvReturnTime;
    private TextView tvDeadline;
    private ImageView ivQrCode;

    @Override
    protected int getLayoutId() {
        return R.layout.butler_borrow_tools_qr_activity;
    }

    @Override
    protected void initialized() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.customStyleWithLeft(this, getString(R.string.butler_borrow_qr_title));
        tvCommunity = findViewById(R.id.tv_community);
        tvUserName = findViewById(R.id.tv_user_name);
        tvUserTel = findViewById(R.id.tv_user_tel);
        tvReturnTime = findViewById(R.id.tv_return_time);
        tvDeadline = findViewById(R.id.tv_qr_deadline);
        ivQrCode = findViewById(R.id.iv_qr_code);
        // A missing orderId is still passed to the request, as null.
        getOrderDetail(getIntent().getStringExtra("orderId"));
    }

    private void getOrderDetail(String orderId) {
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServeService.class).getOrderBorrowDetail(orderId), new SimpleRetrofitCallback<SimpleResp<BorrowGoodsInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<BorrowGoodsInfo>> call, SimpleResp<BorrowGoodsInfo> resp) {
                // Without data the fields stay empty.
                if (resp.getData() != null) {
                    show(resp.getData());
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<BorrowGoodsInfo>> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    private void show(BorrowGoodsInfo info) {
        // The community name goes through Utils.getPassCom and is shown between dashes, as
        // "-name-".
        tvCommunity.setText(String.format("-%s-", Utils.getPassCom(info.getCommunityName())));
        tvUserName.setText(info.getLendUserName());
        tvUserTel.setText(info.getLendUserMobile());
        // The time is inserted into a string resource template, and the deadline on the next line
        // is handled the same way.
        tvReturnTime.setText(getString(R.string.butler_borrow_plan_return_time, info.getPlanReturnTime()));
        tvDeadline.setText(getString(R.string.butler_borrow_qr_deadline, info.getQrCodeDeadline()));
        // The text fields are filled first, so the borrower and the times still show when the code
        // is missing. A code that is blank after trimming counts as missing and only a toast
        // follows.
        if (info.getQrCode() == null || info.getQrCode().trim().length() <= 0) {
            ToastUtil.show("二维码生成失败，请重新生成");
            return;
        }
        try {
            // Drawn at the pixel size of pass_code_size. On a WriterException the trace is printed
            // and the image view is left unchanged.
            Bitmap bitmap = EncodingHandler.createQRCode(info.getQrCode(), getResources().getDimensionPixelSize(R.dimen.pass_code_size));
            ivQrCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
