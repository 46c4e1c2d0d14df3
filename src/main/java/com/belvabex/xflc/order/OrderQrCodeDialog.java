/*
 * Builds, shows and returns a cancelable dialog that draws passCode as a QR code and toggles two
 * overlay images according to type. The static method inflates the layout, renders the bitmap,
 * sets overlay visibility, lets ivMengBan dismiss the dialog, sizes the window and calls show, so
 * the caller receives a dialog that is already visible and can keep it to dismiss later.
 */
package com.belvabex.xflc.order;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.braberel.R;
import com.braberel.utils.DeviceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.lib.EncodingHandler;

public class OrderQrCodeDialog {
    public static Dialog ShowOrderQrCodeDialog(final Context context, final String passCode, final int type) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_qrcode, null);
        ImageView ivQrcode = view.findViewById(R.id.iv_qrcode);
        ImageView ivMengBan = view.findViewById(R.id.iv_meng_ban);
        ImageView iv_qrcode_type = view.findViewById(R.id.iv_qrcode_type);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//关闭硬件加速
        dialog.setContentView(view);
        try {
            // The bitmap size comes from the pass_code_size dimension; on a WriterException or a
            // null bitmap the image view keeps whatever the layout gives it.
            Bitmap qrCodeBitmap = EncodingHandler.createQRCodeNoMargin(passCode, context.getResources().getDimensionPixelSize(R.dimen.pass_code_size));
            if (qrCodeBitmap != null) {
                ivQrcode.setImageBitmap(qrCodeBitmap);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // type 2 shows both ivMengBan and the type icon, 1 shows only the icon, and any other
        // value hides both.
        if (type == 2) {
            ivMengBan.setVisibility(View.VISIBLE);
            iv_qrcode_type.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            ivMengBan.setVisibility(View.GONE);
            iv_qrcode_type.setVisibility(View.VISIBLE);
        } else {
            ivMengBan.setVisibility(View.GONE);
            iv_qrcode_type.setVisibility(View.GONE);
        }

        // Only ivMengBan closes the dialog on tap; it is visible only for type 2, so other types
        // rely on the cancelable setting to be closed.
        ivMengBan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // In landscape the width is taken from the display height, otherwise from the display
        // width, then the window is centred.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            p.width = DeviceUtils.getDisplayHeight(context);
        } else {
            p.width = DeviceUtils.getDisplayWidth(context);
        }
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.CENTER);

        dialog.show();

        return dialog;
    }
}
