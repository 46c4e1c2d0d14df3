/*
 * Shows a confirmation dialog with a confirm button and a cancel button, on a window with no title
 * and a transparent background. The constructor builds the whole view through init, so a caller
 * only sets an OnMessageClickListener and shows the dialog. Confirm notifies the listener and then
 * dismisses; cancel only dismisses. Both ignore rapid repeat taps, as judged by
 * Tool.isFastDoubleClick.
 */
package com.belvabex.neighbours.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.Tool;
import com.belvabex.neighbours.R;

public class LastFragmentMessageDialog extends Dialog {


    private OnMessageClickListener onMessageClickListener;

    public LastFragmentMessageDialog(Context context) {
        super(context);
        init();
    }


    /**
     * 初始化
     */
    private void init() {
        // Android requires the title feature to be requested before setContentView, so this step
        // comes first in init.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        //设置点击空白处是否可以关闭
        setCanceledOnTouchOutside(true);

        setContentView(R.layout.neighbours_last_fragment_dialog);


        findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeat tap returns early but is still passed to the Sensors tracker, so
                // every tap is recorded whether or not it acts.
                if (Tool.isFastDoubleClick()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The listener is optional; with none set, confirm only closes the dialog.
                if (onMessageClickListener !=null ){
                    onMessageClickListener.onMessageClick();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public OnMessageClickListener getOnMessageClickListener() {
        return onMessageClickListener;
    }

    public void setOnMessageClickListener(OnMessageClickListener onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    public interface OnMessageClickListener {
        void onMessageClick();
    }

}
