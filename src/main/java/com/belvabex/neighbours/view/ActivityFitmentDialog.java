/*
 * Shows a non-cancelable modal whose body is HTML content rendered into a web view through a
 * shared template loader, and only the read button closes it. show delegates to showDialog, which
 * builds the view, loads the content, wires the button to report true to the ReadListener, sizes
 * the window for the current orientation and then displays it.
 */
package com.belvabex.neighbours.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.neighbours.R;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class ActivityFitmentDialog {
    public static Dialog show(Context context, String content, ReadListener readListener) {
        return showDialog(context, content, readListener);
    }

    public interface ReadListener {
        void read(boolean isRead);
    }

    private static Dialog showDialog(Context context, String content, ReadListener readListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.activity_join_fitment, null);
        dialog.setContentView(view);
        TextView tv_has_read = (TextView) view.findViewById(R.id.tv_has_read);
        BridgeWebView webView = (BridgeWebView) view.findViewById(R.id.web_join);
        // Empty or null content returns null before anything is loaded or shown, so callers must
        // handle a null Dialog, and the listener is never called.
        if(TextUtils.isEmpty(content))
            return null;
        CommonWebInfo webInfo = new CommonWebInfo();
        webInfo.setContent(content);
        WebViewTemplateUtils.loadTemplate(context,webView,webInfo);
        tv_has_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener only ever receives true, and it runs before the dialog is
                // dismissed.
                if (readListener != null) readListener.read(true);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Landscape uses half the display height and portrait uses four fifths of the width; a
        // portrait display 1080 wide gives 1080 * 4 / 5 = 864.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            attributes.width = DeviceUtils.getDisplayHeight(context) / 2;
        } else {
            attributes.width = DeviceUtils.getDisplayWidth(context) * 4 / 5;
        }
        window.setAttributes(attributes);
        dialog.show();
        return dialog;
    }
}
