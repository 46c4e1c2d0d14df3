/*
 * A drop-down popup menu with two actions: open the scanner page or the user's own code page.
 * Showing it with showAsDropDown dims the host activity's window. Dismissing it, whether by a tap
 * outside or after an action, does not undo that, so the caller must call setBackground(true) when
 * the popup closes.
 */
package com.belvabex.xflc.main.scan;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.braberel.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ArouterUtils;

/**
 * 首页右上角"+"弹出的菜单：扫一扫、我的通行码。弹出时页面变暗，关闭后由调用者恢复（setBackground(true)）。
 */
public class ScanPopupWindow extends PopupWindow implements View.OnClickListener {

    private Activity activity;

    public ScanPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        // Inflated with a null parent because the popup window supplies the container.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.main_scan_popup_window, null);
        contentView.findViewById(R.id.scan_popup_scan).setOnClickListener(this);
        contentView.findViewById(R.id.scan_popup_qrcode).setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable must be set for outside touches to dismiss the popup; a
        // transparent one keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Dims the page before showing; other show methods of PopupWindow are not overridden and
        // do not dim.
        setBackground(false);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * @param isNormal true恢复页面亮度，false页面变暗
     */
    public void setBackground(boolean isNormal) {
        // Does nothing without an activity window, for example after the activity is gone.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // 0.6 dims the whole host window, including the area behind the popup; 1 restores it.
        lp.alpha = isNormal ? 1f : 0.6f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.scan_popup_scan) {
            Bundle bundle = new Bundle();
            // The scanner page is opened with "strMain" set to "main".
            bundle.putString("strMain", "main");
            ArouterUtils.startActivity("/uama_main/CaptureActivity", bundle);
        } else if (id == R.id.scan_popup_qrcode) {
            ArouterUtils.startActivity("/uama_main/QRCodeActivity");
        }
        // The popup closes after either action; the window brightness is left for the caller to
        // restore.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
