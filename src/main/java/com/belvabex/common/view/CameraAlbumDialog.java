/*
 * Builds a bottom-anchored chooser for camera or album and routes the user's pick to a
 * CameraAlbumChooseListener. The type argument can skip the chooser: 1 calls camera and 2 calls
 * album at once, while any other value shows the dialog with both options. Every tap dismisses the
 * dialog and records the click with the analytics helper.
 */
package com.belvabex.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.R;
import com.belvabex.common.utils.DeviceUtils;

public class CameraAlbumDialog {
    public interface CameraAlbumChooseListener {
        void camera();

        void album();
    }

    /**
     * @param context
     * @param type     1 相机 2 访问相册
     * @param listener
     */
    public static void show(final Context context, int type, final CameraAlbumChooseListener listener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(
                R.layout.camera_select_dialog, null);
        dialog.setContentView(view);
        final TextView cancel = (TextView) view.findViewById(R.id.cancel);
        final TextView camera = (TextView) view.findViewById(R.id.tv_camera);
        final TextView album = (TextView) view.findViewById(R.id.tv_album);
        final View divider = view.findViewById(R.id.divider);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Each option calls the listener before dismissing; with a null listener the tap only
        // closes the dialog.
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.album();
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.camera();
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 设置相关位置
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the display width from DeviceUtils less 60, e.g. 1020 on a 1080-wide
        // screen, leaving a margin at the sides.
        lp.width = DeviceUtils.getDisplayWidth(context) - 60;// 设置宽度
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_in);
        // The dialog is built and styled in every case, but for types 1 and 2 it is never shown;
        // dismiss is called on it anyway.
        if (type == 1) {
            if (listener != null) {
                listener.camera();
            }
            dialog.dismiss();
        } else if (type == 2) {
            if (listener != null) {
                listener.album();
            }
            dialog.dismiss();
        } else {
            // Only the chooser path sets both options and the divider to visible.
            camera.setVisibility(View.VISIBLE);
            album.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            dialog.show();
        }
    }
}
