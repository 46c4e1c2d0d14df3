/*
 * Shows a list menu as a dialog anchored to the bottom of the screen. The public entry point
 * forwards to a private builder. The builder inflates the menu layout, fills up to four item views
 * from the given labels and wires each one to the caller's listener, with a separate cancel view.
 * It then sizes the window to 8/9 of the screen and shows it. Every click dismisses the dialog and
 * reports the click to the Sensors Data tracker.
 */
package com.belvabex.butler.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.butler.R;
import com.belvabex.common.utils.DeviceUtils;

public class MessageDialog {

    /**
     * Returns a dialog that is already showing, so the caller only keeps it to dismiss it later;
     * the labels array decides how many items are filled.
     */
    public static Dialog showBottomListMenu(final Context mContext,
                                            String[] arrayName, final MenuDialogOnItemClickListener menuDialogClickListener) {
        return ShowBottomListMenuDialog(mContext, arrayName,
                menuDialogClickListener);
    }

    public interface MenuDialogOnItemClickListener {

        /**
         * Positions are 1-based: the first label reports 1 and the fourth reports 4. The cancel
         * view never calls this.
         */
        void onItemClick(int position);
    }

    // 弹出列表式菜单
    private static Dialog ShowBottomListMenuDialog(final Context mContext,
                                                   String[] arrayName, final MenuDialogOnItemClickListener menuDialogClickListener) {

        // Declared final so the anonymous click listeners below can dismiss it.
        final Dialog dialog = new Dialog(mContext, R.style.DialogStyle);

        dialog.setCancelable(true);

        LayoutInflater inflater = LayoutInflater.from(mContext);

        View view1 = inflater.inflate(
                R.layout.butler_layout_popupwindow_bottommenu, null);

        dialog.setContentView(view1);
        // The item views do not follow the layout ids in order: menu1 is pop_1, menu2 is pop_2,
        // menu3 is pop_4 and menu4 is pop_5, while pop_3 is the cancel view.
        TextView menu4 = view1.findViewById(R.id.pop_5);

        TextView menu3 = view1.findViewById(R.id.pop_4);

        TextView menu2 = view1.findViewById(R.id.pop_2);

        TextView menu1 = view1.findViewById(R.id.pop_1);

        // 取消按钮
        TextView menu5 = view1.findViewById(R.id.pop_3);

        int size = arrayName.length;

        // Only the first size item views are made visible and labelled. For example, three labels
        // show menu1 to menu3 with arrayName[0] to arrayName[2]. With zero labels, or five or
        // more, the default branch leaves all four item views at their layout visibility and text.
        switch (size) {
            case 1:
                menu1.setVisibility(View.VISIBLE);
                menu1.setText(arrayName[0]);
                break;
            case 2:
                menu1.setVisibility(View.VISIBLE);
                menu2.setVisibility(View.VISIBLE);
                menu1.setText(arrayName[0]);
                menu2.setText(arrayName[1]);
                break;
            case 3:
                menu1.setVisibility(View.VISIBLE);
                menu2.setVisibility(View.VISIBLE);
                menu3.setVisibility(View.VISIBLE);
                menu1.setText(arrayName[0]);
                menu2.setText(arrayName[1]);
                menu3.setText(arrayName[2]);
                break;
            case 4:
                menu1.setVisibility(View.VISIBLE);
                menu2.setVisibility(View.VISIBLE);
                menu3.setVisibility(View.VISIBLE);
                menu4.setVisibility(View.VISIBLE);
                menu1.setText(arrayName[0]);
                menu2.setText(arrayName[1]);
                menu3.setText(arrayName[2]);
                menu4.setText(arrayName[3]);
                break;

            default:
                break;
        }

        // Listeners go on all four item views whether or not they were made visible. Each one
        // calls back first, then dismisses, so the listener runs while the dialog is still up.
        menu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(1);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
        menu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(2);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
        menu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(3);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
        menu4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(4);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });

        // Cancel only dismisses; the caller's listener is not told.
        menu5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Window window = dialog.getWindow();

        // 设置窗口宽度为屏幕的8/9

        WindowManager.LayoutParams lp = window.getAttributes();

        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE. In landscape the display
        // height is used. The multiplication comes before the integer division, so a 1080-pixel
        // height gives 1080*8/9 = 960 pixels of width.
        if (mContext.getResources().getConfiguration().orientation == 2) {
            // 横向为屏幕高
            lp.width = DeviceUtils.getDisplayHeight(mContext) * 8 / 9;
        } else {
            // In portrait the display width is used, so a 720-pixel width gives 720*8/9 = 640.
            lp.width = DeviceUtils.getDisplayWidth(mContext) * 8 / 9;
        }
        // The width only takes effect once the changed attributes are written back to the window.
        window.setAttributes(lp);
        // 设置窗口位置在底部

        window.setGravity(Gravity.BOTTOM);

        window.setWindowAnimations(R.style.butler_Menu_PopupWindow_style);

        // The dialog is shown before it is returned, so callers never receive a hidden dialog.
        dialog.show();

        return dialog;
    }
}
