/*
 * Builds and shows the app's modal dialogs and bottom sheets through static methods, so no
 * instance is ever created. Each public show method forwards to a private builder that inflates a
 * layout, wires click handlers, sizes the window from the display and the orientation, shows the
 * dialog and returns it. Results go back through the small listener interfaces declared here; most
 * handlers dismiss the dialog and then call the listener. No state is shared between calls: a
 * dialog that must remember a choice keeps it in a final one-element array that its click and
 * wheel listeners both capture.
 */
package com.braberel.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.braberel.R;
import com.braberel.utils.DayUtils;
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.paykeyboard.OnPasswordInputFinish;
import com.belvabex.common.view.paykeyboard.PasswordView;

import java.util.List;

public class MessageDialog {
    /**
     * CANCEL_CONFIRM and SURE_CONFIRM are the two values ShowDoubleConfirmDialog passes to its
     * listener, and CANCEL_CONFIRM also picks the cancel button colour in ShowConfirmDialog.
     * CANCEL_CONFIRM is further a case in the share switch, where the value 0 forces the row that
     * reports 4 to be visible.
     */
    public final static int CANCEL_CONFIRM=0;
    public final static int SURE_CONFIRM=1;
    /**
     * The share values 1 to 4 decide which rows ShowShareMenuDialog hides. WEIXIN_SHARE has the
     * same value as SURE_CONFIRM, so passing either one as the share argument gives the same menu.
     */
    public final static int WEIXIN_SHARE=1;
    public final static int QQ_SHARE=2;
    public final static int CIRCLE_SHARE=3;
    public final static int CIRCLE_SMS=4;

    /**
     * Single-action callback used by ShowConfirmDialog and ShowSingleConfirmDialog. It fires only
     * from the confirm button, after the dialog has been dismissed.
     */
    public interface DialogConfirmClickListener {
        public abstract void confirm();
    }

    /**
     * The int is CANCEL_CONFIRM or SURE_CONFIRM, depending on which of the two buttons was tapped.
     * That dialog cannot be cancelled, so one of the two values always arrives before it closes
     * from within.
     */
    public interface DialogDoubleConfirmClickListener {
        public abstract void confirm(int noneAlert);
    }

    /**
     * Used by ShowOauthDialog: the negative button calls cancel() and the positive button calls
     * confirm(), each after dismissing the dialog.
     */
    public interface DoubleButtonClickListener {
        public abstract void confirm();

        public abstract void cancel();
    }

    /**
     * Receives the text shown by the three pickers of ShowBorrowTimeDialog, joined as date, a
     * space, hour, a colon and minute.
     */
    public interface DialogBorrowConfirmClickListener {
        public abstract void confirm(String date);
    }

    /**
     * type is 0 when PasswordView reports that input is finished and 1 when the forget text is
     * tapped. In both cases the second argument is whatever getStrPassword returns at that moment.
     */
    public interface DialogPasswordCompeletedListener {
        public abstract void confirm(int type, String passwod);
    }

    public interface DialogProductBuyClickListener {
        public abstract void confirm(int position, int counts);
    }

    public interface ProcessBarDismiss {
        public abstract void dismiss();
    }

    /**
     * Used by ShowShopEditCount. confirm receives the count, and empty text or text that
     * StringUtils.String2Int reads as 0 is reported as 1. cancel fires only from the cancel
     * button.
     */
    public interface ConfirmClickListener {
        public abstract void confirm(int counts);

        public abstract void cancel();
    }

    /**
     * Used by ShowChooseEms. confirm gets the wheel position, chooseOther fires from the
     * tv_choose_company text, and cancel fires both on a back or outside tap and on a confirm tap
     * when the list is empty.
     */
    public interface EmsItemClickListener {
        public abstract void confirm(int positon);

        public abstract void chooseOther();

        public abstract void cancel();
    }


    /**
     * The public show methods only forward to the matching private builder. That builder shows the
     * dialog before returning it, so a caller can keep the result to dismiss it from code.
     */
    public static Dialog showShareMenu(Context context, int share, MenuDialogOnItemClickListener menuDialogClickListener) {
        return ShowShareMenuDialog(context, share, menuDialogClickListener);
    }

    public static Dialog showPaymentBottomMenu(Context context, MenuDialogOnItemClickListener menuDialogClickListener) {
        return ShowPaymentBottomMenuDialog(context, menuDialogClickListener);
    }


    public static Dialog showBottomListMenu(Context context, String[] pop, MenuDialogOnItemClickListener menuDialogClickListener) {
        return ShowBottomListMenuDialog(context, pop, menuDialogClickListener);
    }

    public static Dialog showConfirmDialog(Context context, String title, String message, String confirm, String cancel, int btn, DialogConfirmClickListener dialogConfirmClickListener) {
        return ShowConfirmDialog(context, title, message, confirm, cancel, btn, dialogConfirmClickListener);
    }

    public static Dialog showSingleConfirmDialog(Context context, String title, String message, String confirm, DialogConfirmClickListener dialogConfirmClickListener) {
        return ShowSingleConfirmDialog(context, title, message, confirm, dialogConfirmClickListener);
    }

    public static Dialog showDoubleConfirmDialog(Context context, String title, String message, String confirm, String cancel, DialogDoubleConfirmClickListener dialogConfirmClickListener) {
        return ShowDoubleConfirmDialog(context, title, message, confirm, cancel, dialogConfirmClickListener);
    }

    public static Dialog showPasswordDialog(Context context, String title, DialogPasswordCompeletedListener dialogConfirmClickListener) {
        return ShowPasswordDialog(context, title, dialogConfirmClickListener);
    }


    public static Dialog showRewardPaymentBottomMenu(Context context, String tips, MenuDialogOnItemClickListener menuDialogClickListener) {
        return ShowRewardPaymentBottomMenuDialog(context, tips, menuDialogClickListener);
    }

    /**
     * The arguments are passed on in the same order, so the value named position here becomes the
     * builder's msg parameter, which is the starting count put into the field. top stays the upper
     * limit.
     */
    public static Dialog showShopEditCount(Context context, int position, int top, int msg, ConfirmClickListener dialogProductBuyClickListener) {
        return ShowShopEditCount(context, position, top, msg, dialogProductBuyClickListener);
    }


    public static Dialog showQuestionBottomText(Context context, List<String> pop, int seletion, MenuDialogOnItemClickListener menuDialogClickListener) {
        return ShowQuestionBottomMenuDialog(context, pop, seletion, menuDialogClickListener);
    }

    public static Dialog showChooseEms(Context context, List<String> pop, EmsItemClickListener emsItemClickListener) {
        return ShowChooseEms(context, pop, emsItemClickListener);
    }


    /**
     * Each row reports a fixed number from 1 to 4, whatever rows the share argument hides, so the
     * listener can tell the rows apart by number alone. Every row dismisses the dialog after
     * calling back.
     */
    private static Dialog ShowShareMenuDialog(final Context context, final int share, final MenuDialogOnItemClickListener menuDialogClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.invite_share, null);
        final LinearLayout weixin_ler = (LinearLayout) view.findViewById(R.id.share_weixin);
        final LinearLayout qq_ler = (LinearLayout) view.findViewById(R.id.share_qq);
        final LinearLayout circle_ler = (LinearLayout) view.findViewById(R.id.share_circle);
        final LinearLayout sms_ler = (LinearLayout) view.findViewById(R.id.share_sms);
        weixin_ler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(1);
                dialog.dismiss();
                // Records the click with the SensorsDataAutoTrackHelper analytics hook after the
                // callback and the dismiss. Almost every click handler in this class ends with the
                // same call.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        qq_ler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(2);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        circle_ler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(3);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        sms_ler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(4);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Traced by value: 1 hides the rows that report 3 and 2, leaving 1 and 4; 2 hides the row
        // that reports 3; 3 keeps the layout as inflated; 4 hides the rows that report 2 and 4; 0
        // makes the row that reports 4 visible. Any other value leaves the inflated visibility
        // untouched.
        switch (share) {
            case WEIXIN_SHARE:
                circle_ler.setVisibility(View.GONE);
                qq_ler.setVisibility(View.GONE);
                break;
            case QQ_SHARE:
                circle_ler.setVisibility(View.GONE);
                break;
            case CIRCLE_SHARE:
                break;
            case CIRCLE_SMS:
                qq_ler.setVisibility(View.GONE);
                sms_ler.setVisibility(View.GONE);
                break;
            case CANCEL_CONFIRM:
                sms_ler.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // In landscape the width is taken from getDisplayHeight, otherwise from getDisplayWidth.
        // With bottom gravity this produces a sheet pinned to the bottom edge, sliding in with
        // Menu_PopuWindow_style.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            wl.width = DeviceUtils.getDisplayHeight(context);
        } else {
            wl.width = DeviceUtils.getDisplayWidth(context);
        }
        // wl is only a copy of the window's settings until it is handed back here. Without this
        // call, the width set above would not reach the window.
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Menu_PopuWindow_style);
        dialog.show();
        return dialog;
    }

    /**
     * A tap on the tv_alipay view reports 1. The cancel view, a back press and an outside tap all
     * close the sheet without calling the listener, so 1 is the only value this sheet ever
     * reports.
     */
    private static Dialog ShowPaymentBottomMenuDialog(final Context context, final MenuDialogOnItemClickListener menuDialogClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_select_payment, null);
        TextView alipay = (TextView) view.findViewById(R.id.tv_alipay);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(1);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            wl.width = DeviceUtils.getDisplayHeight(context);
        } else {
            wl.width = DeviceUtils.getDisplayWidth(context);
        }
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Menu_PopuWindow_style);
        dialog.show();
        return dialog;
    }

    /**
     * Shows pop in a wheel that starts at the middle entry. The wheel listener and the confirm
     * handler share the current position through the position array.
     */
    private static Dialog ShowChooseEms(final Context context, List<String> pop, final EmsItemClickListener emsItemClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ems_dialog, null);
        WheelView wheelView = (WheelView) view.findViewById(R.id.wheel_view);
        TextView tv_nothing = (TextView) view.findViewById(R.id.tv_ems_none_tip);
        final TextView tv_choose_company = (TextView) view.findViewById(R.id.tv_choose_company);
        TextView tv_choose_company_confirm = (TextView) view.findViewById(R.id.tv_choose_company_confirm);
        // With an empty list the wheel is hidden and the tv_ems_none_tip text is shown instead.
        if (pop.size() == 0) {
            wheelView.setVisibility(View.GONE);
            tv_nothing.setVisibility(View.VISIBLE);
        } else {
            wheelView.setVisibility(View.VISIBLE);
            tv_nothing.setVisibility(View.GONE);
        }
        // The starting index is floor(size / 2). For example, 5 items give 2, 4 items give 2 and 0
        // items give 0.
        double size = pop.size();
        int seletion = (int) Math.floor(size / 2);
        // A one-element array lets the anonymous listeners, which can capture only final locals,
        // both write and read the position. If the wheel never reports a change, confirm sends
        // this starting index.
        final int[] position = {seletion};
        tv_choose_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                emsItemClickListener.chooseOther();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A cancel listener runs only on back or outside taps, so cancel() is not delivered
        // after chooseOther() or after the confirm button.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                emsItemClickListener.cancel();
            }
        });
        tv_choose_company_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // An empty list has no position to report, so a confirm tap reports cancel()
                // instead, after the dismiss.
                if (pop.size() > 0) {
                    emsItemClickListener.confirm(position[0]);
                } else {
                    emsItemClickListener.cancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The offset is set before the items and the selection. setSeletion receives a plain index
        // into pop.
        wheelView.setOffset(2);
        wheelView.setItems(pop);
        wheelView.setSeletion(seletion);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // 2 is subtracted before the value is stored, which is the same number passed to
                // setOffset above. The stored value is what confirm reports.
                position[0] = selectedIndex - 2;
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width is 8/9 of the display dimension, with the multiplication done first. For
        // example, 1079 gives 8632 / 9 = 959, whereas dividing first would give 8 * 119 = 952.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            wl.width = 8 * DeviceUtils.getDisplayHeight(context) / 9;
        } else {
            wl.width = 8 * DeviceUtils.getDisplayWidth(context) / 9;
        }
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.Menu_PopuWindow_style);
        dialog.show();
        return dialog;
    }

    /**
     * Shows pop in a wheel. The save area reports the wheel position, and the back area or a back
     * press closes the sheet without a callback.
     */
    private static Dialog ShowQuestionBottomMenuDialog(final Context context, final List<String> pop, int seletion, final MenuDialogOnItemClickListener menuDialogClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_select_password_question, null);
        WheelView wheelView = (WheelView) view.findViewById(R.id.wheel_view);
        LinearLayout ler_save = (LinearLayout) view.findViewById(R.id.ler_save);
        LinearLayout ler_back = (LinearLayout) view.findViewById(R.id.ler_back);
        ler_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // -1 means "start in the middle". For example, 6 entries give floor(6 / 2) = 3. Any other
        // value is used as the starting index as given.
        if (seletion == -1) {
            double size = pop.size();
            seletion = (int) Math.floor(size / 2);
        }
        final int[] position = {seletion};
        ler_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismisses first, then reports position[0]. That is the starting index unless the
                // wheel has reported a change.
                menuDialogClickListener.onItemClick(position[0]);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        wheelView.setOffset(2);
        wheelView.setItems(pop);
        wheelView.setSeletion(seletion);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                position[0] = selectedIndex - 2;
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            wl.width = DeviceUtils.getDisplayHeight(context);
        } else {
            wl.width = DeviceUtils.getDisplayWidth(context);
        }
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Menu_PopuWindow_style);
        dialog.show();
        return dialog;
    }

    /**
     * Bottom list with up to four entries taken from pop, plus the pop_3 view, which only closes
     * the sheet.
     */
    private static Dialog ShowBottomListMenuDialog(final Context context, String[] pop, final MenuDialogOnItemClickListener menuDialogClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_popupwindow_bottommenu, null);
        dialog.setContentView(view);
        TextView pop_first = (TextView) view.findViewById(R.id.pop_1);
        TextView pop_second = (TextView) view.findViewById(R.id.pop_2);
        TextView pop_three = (TextView) view.findViewById(R.id.pop_3);
        TextView pop_four = (TextView) view.findViewById(R.id.pop_4);
        TextView pop_five = (TextView) view.findViewById(R.id.pop_5);

        // pop_3 is the cancel entry; items fill pop_1, pop_2, pop_4, pop_5
        switch (pop.length) {
            // Only lengths 1 to 4 are handled. For 0 or more than 4 no case matches, so every row
            // keeps the visibility it was inflated with and no text is set.
            case 1:
                pop_first.setVisibility(View.VISIBLE);
                pop_first.setText(pop[0]);
                break;
            case 2:
                pop_first.setVisibility(View.VISIBLE);
                pop_second.setVisibility(View.VISIBLE);
                pop_first.setText(pop[0]);
                pop_second.setText(pop[1]);
                break;
            case 3:
                pop_first.setVisibility(View.VISIBLE);
                pop_second.setVisibility(View.VISIBLE);
                pop_four.setVisibility(View.VISIBLE);
                pop_first.setText(pop[0]);
                pop_second.setText(pop[1]);
                pop_four.setText(pop[2]);
                break;
            case 4:
                pop_first.setVisibility(View.VISIBLE);
                pop_second.setVisibility(View.VISIBLE);
                pop_four.setVisibility(View.VISIBLE);
                pop_five.setVisibility(View.VISIBLE);
                pop_first.setText(pop[0]);
                pop_second.setText(pop[1]);
                pop_four.setText(pop[2]);
                pop_five.setText(pop[3]);
                break;
        }

        // The reported numbers are 1-based item numbers, not view numbers: pop_1 reports 1, pop_2
        // reports 2, pop_4 reports 3 and pop_5 reports 4. The chosen text is therefore pop[index -
        // 1].
        pop_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(1);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        pop_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(2);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        pop_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(3);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        pop_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(4);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // pop_3 dismisses with no callback. A back press does the same, since the dialog is
        // cancelable.
        pop_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 8/9 width, as in ShowChooseEms, but here the sheet is also pinned to the bottom.
            wl.width = 8 * DeviceUtils.getDisplayHeight(context) / 9;
        } else {
            wl.width = 8 * DeviceUtils.getDisplayWidth(context) / 9;
        }
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Menu_PopuWindow_style);
        dialog.show();
        return dialog;
    }


    /**
     * Cannot be cancelled, so a back press leaves it open. The cancel button dismisses without a
     * callback, and the confirm button dismisses and then calls confirm(). index only changes the
     * cancel button colour.
     */
    private static Dialog ShowConfirmDialog(Context context, String title, String msg, String confirm, String cancel, int index, final DialogConfirmClickListener dialogConfirmClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.common_tips_dialog, null);
        dialog.setContentView(view);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_true_false_content);
        tv_msg.setText(msg);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_tips_dialog_title);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_true_false_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_true_false_sure);
        // TextUtils.isEmpty is true for both null and "", so either one hides the title view
        // instead of showing a blank line.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }

        // An index equal to CANCEL_CONFIRM (0) colours the cancel text with common_color_main. Any
        // other value uses help_font_color.
        if (index == CANCEL_CONFIRM) {
            tv_cancel.setTextColor(context.getResources().getColor(R.color.common_color_main));
        } else {
            tv_cancel.setTextColor(context.getResources().getColor(R.color.help_font_color));
        }
        tv_cancel.setText(cancel);
        tv_confirm.setText(confirm);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closing when the listener runs.
                dialog.dismiss();
                dialogConfirmClickListener.confirm();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The width is 7/9 of the display dimension, multiplied first. For example, 1080 gives
            // 840, and 1079 gives 7553 / 9 = 839, where dividing first would give 7 * 119 = 833.
            wl.width = 7 * DeviceUtils.getDisplayHeight(context) / 9;
        } else {
            wl.width = 7 * DeviceUtils.getDisplayWidth(context) / 9;
        }
        window.setAttributes(wl);
        dialog.show();
        return dialog;
    }

    /**
     * Same layout as ShowConfirmDialog, but both buttons report through one listener: cancel
     * passes CANCEL_CONFIRM (0) and confirm passes SURE_CONFIRM (1).
     */
    private static Dialog ShowDoubleConfirmDialog(Context context, String title, String msg, String confirm, String cancel, final DialogDoubleConfirmClickListener dialogConfirmClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.common_tips_dialog, null);
        dialog.setContentView(view);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_true_false_content);
        tv_msg.setText(msg);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_tips_dialog_title);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_true_false_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_true_false_sure);
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }
        // The cancel colour is always common_color_green here; this builder has no index parameter
        // to change it.
        tv_cancel.setTextColor(context.getResources().getColor(R.color.common_color_green));
        tv_cancel.setText(cancel);
        tv_confirm.setText(confirm);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On this button the callback runs before dismiss; on the confirm button below it
                // runs after.
                dialogConfirmClickListener.confirm(CANCEL_CONFIRM);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogConfirmClickListener.confirm(SURE_CONFIRM);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            wl.width = 7 * DeviceUtils.getDisplayHeight(context) / 9;
        } else {
            wl.width = 7 * DeviceUtils.getDisplayWidth(context) / 9;
        }
        window.setAttributes(wl);
        dialog.show();
        return dialog;
    }


    /**
     * Not cancelable and with a single button, so inside the dialog the only way to close it is
     * confirm, which dismisses and then calls back.
     */
    private static Dialog ShowSingleConfirmDialog(Context context, String title, String msg, String confirm, final DialogConfirmClickListener dialogConfirmClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.single_tips_dialog, null);
        dialog.setContentView(view);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_true_false_content);
        tv_msg.setText(msg);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_tips_dialog_title);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_true_false_sure);
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }
        tv_confirm.setText(confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogConfirmClickListener.confirm();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            wl.width = 7 * DeviceUtils.getDisplayHeight(context) / 9;
        } else {
            wl.width = 7 * DeviceUtils.getDisplayWidth(context) / 9;
        }
        window.setAttributes(wl);
        dialog.show();
        return dialog;
    }

    /**
     * Shows a single payment option, already marked as chosen with fixed drawables and fixed
     * literal labels. tips is the only text the caller supplies. Back presses and outside taps
     * close the sheet without a callback.
     */
    private static Dialog ShowRewardPaymentBottomMenuDialog(final Context context, String tips, final MenuDialogOnItemClickListener menuDialogClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_select_payment_reward, null);
        ImageView iv_pay_icon = (ImageView) view.findViewById(R.id.iv_pay_icon);
        TextView tv_pay_type_name = (TextView) view.findViewById(R.id.tv_pay_type_name);
        TextView tv_pay_introduce = (TextView) view.findViewById(R.id.tv_pay_introduce);
        TextView tv_payment_tips = (TextView) view.findViewById(R.id.tv_payment_tips);
        ImageView iv_choose = (ImageView) view.findViewById(R.id.iv_choose);
        Button btn_submit = (Button) view.findViewById(R.id.btn_submit);
        LinearLayout all_layout = (LinearLayout) view.findViewById(R.id.all_layout);
        iv_pay_icon.setBackgroundResource(R.drawable.pay_style_alipay);
        tv_pay_type_name.setText("\u652f\u4ed8\u5b9d\u652f\u4ed8");
        tv_pay_introduce.setText("\u63a8\u8350\u6709\u652f\u4ed8\u5b9d\u8d26\u6237\u7684\u7528\u6237\u4f7f\u7528");
        tv_payment_tips.setText(tips);
        iv_choose.setBackgroundResource(R.drawable.choose_selected);
        // This handler does nothing beyond tracking, so a tap on all_layout neither closes the
        // sheet nor reaches the listener.
        all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always reports 1, since this sheet offers only one option.
                menuDialogClickListener.onItemClick(1);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            wl.width = DeviceUtils.getDisplayHeight(context);
        } else {
            wl.width = DeviceUtils.getDisplayWidth(context);
        }
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Menu_PopuWindow_style);
        dialog.show();
        return dialog;
    }

    /**
     * Password entry sheet with three exits: finishing input, the forget text, and the cancel
     * image or a back press. Only the first two reach the listener.
     */
    private static Dialog ShowPasswordDialog(Context context, String title,final DialogPasswordCompeletedListener dialogConfirmClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pay_password_layout, null);
        dialog.setContentView(view);
        final PasswordView pwdView = (PasswordView) view.findViewById(R.id.pwd_view);
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // Once PasswordView reports that input is finished, the sheet closes and reports
                // type 0 with the entered text.
                dialog.dismiss();
                dialogConfirmClickListener.confirm(0, pwdView.getStrPassword());
            }
        });
        pwdView.getCancelImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel image closes the sheet without a callback, the same as a back press
                // on this cancelable dialog.
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        pwdView.getForgetTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Reports type 1 together with the view's current text, so the listener must not
                // treat the second argument as a complete password in this case.
                dialogConfirmClickListener.confirm(1, pwdView.getStrPassword());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            wl.width = DeviceUtils.getDisplayHeight(context);
        } else {
            wl.width = DeviceUtils.getDisplayWidth(context);
        }
        window.setAttributes(wl);
        // Full width and pinned to the bottom like the menu sheets, but no window animation is set
        // here.
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        return dialog;
    }

    /**
     * Count editor with a text field, minus and plus buttons, cancel and confirm. msg is the
     * starting count and top is the highest count allowed. The dialog cannot be cancelled, so only
     * cancel or confirm closes it.
     */
    private static Dialog ShowShopEditCount(final Context context, int msg, final int top, int index, final ConfirmClickListener dialogConfirmClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.shop_edit_count_dialog, null);
        dialog.setContentView(view);
        final EditText counts = (EditText) view.findViewById(R.id.tv_counts_dialog);
        // msg + "" turns the int into text. The cursor is then placed after the last digit; for
        // example, 12 leaves it at position 2.
        counts.setText(msg + "");
        counts.setSelection(counts.getText().toString().length());
        // The keyboard is forced open so the count can be typed at once. Every button below closes
        // it again before acting.
        DeviceUtils.openKeyboardForce(counts, context);
        counts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text above top is replaced by top and a stock toast is shown; with top 5, typing
                // 12 leaves "5". The setText re-enters this watcher, but the value then equals
                // top, so the branch is skipped and it stops after one round. The parse needs
                // decimal int text, otherwise Integer.valueOf throws NumberFormatException.
                if (!s.toString().isEmpty()) {
                    if (Integer.valueOf(s.toString()) > top) {
                        counts.setText(top + "");
                        counts.setSelection(counts.getText().length());
                        ToastUtil.show(context.getString(R.string.can_stock_top));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable = s.toString();
                // The check covers only a text of exactly one character, so "05" has length 2 and
                // stays as typed. The minimum-count toast is shown when the zero is removed.
                if (s.toString().length() == 1 && editable.startsWith("0")) {  // a lone zero is cleared
                    s.clear();
                    s.append("");
                    ToastUtil.show(context.getResources().getString(R.string.tip_shop_count_min));
                }
            }
        });
        view.findViewById(R.id.btn_decrease_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.closeKeyBoard(counts, context);
                // Empty text becomes "1" with the minimum toast. A value above 1 drops by one, so
                // "3" becomes "2". Exactly 1 only shows the toast and stays at 1.
                if (counts.getText().toString().trim().equals("")) {
                    counts.setText("1");
                    counts.setSelection(counts.length());
                    ToastUtil.show(context.getResources().getString(R.string.tip_shop_count_min));
                } else {
                    if (Integer.valueOf(counts.getText().toString().trim()) > 1) {
                        counts.setText((Integer.valueOf(counts.getText().toString().trim()) - 1) + "");
                        counts.setSelection(counts.length());
                    } else {
                        ToastUtil.show(context.getResources().getString(R.string.tip_shop_count_min));
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        view.findViewById(R.id.btn_plus_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.closeKeyBoard(counts, context);
                // Empty text becomes "1" with no toast and returns early, which is why tracking is
                // called before the return as well. Otherwise a value below top rises by one, and
                // a value at or above top shows the stock toast; with top 5, "5" stays "5".
                if (counts.getText().toString().trim().equals("")) {
                    counts.setText("1");
                    counts.setSelection(counts.length());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (Integer.valueOf(counts.getText().toString().trim()) < top) {
                    counts.setText((Integer.valueOf(counts.getText().toString().trim()) + 1) + "");
                    counts.setSelection(counts.length());
                } else {
                    ToastUtil.show(context.getString(R.string.can_stock_top));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.tv_true_false_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.closeKeyBoard(counts, context);
                // Dismisses and then reports cancel(). Together with confirm below, this is the
                // only way out of the non-cancelable dialog.
                dialog.dismiss();
                dialogConfirmClickListener.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.tv_true_false_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.closeKeyBoard(counts, context);
                // Empty text, or text that StringUtils.String2Int reads as 0, is reported as 1;
                // any other text is parsed and reported. Here the callback runs before dismiss.
                if (counts.getText().toString().trim().equals("") || StringUtils.String2Int(counts.getText().toString().trim()) == 0) {
                    dialogConfirmClickListener.confirm(1);
                } else {
                    dialogConfirmClickListener.confirm(Integer.valueOf(counts.getText().toString().trim()));
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            wl.width = 7 * DeviceUtils.getDisplayHeight(context) / 9;
        } else {
            wl.width = 7 * DeviceUtils.getDisplayWidth(context) / 9;
        }
        window.setAttributes(wl);
        dialog.show();
        return dialog;
    }

    /**
     * Builds an AlertDialog through UMAlertDialog.UMBuilder with two fixed literal button labels
     * and shows it. Nothing is returned, so callers cannot dismiss it from code. The resource
     * title and message set while building are then overridden by the arguments, and
     * setCancelable(false) means only the two buttons close it.
     */
    public static void ShowOauthDialog(Context context, String title, String message, final DoubleButtonClickListener dialogConfirmClickListener) {
        AlertDialog.Builder builder = new UMAlertDialog.UMBuilder(context)
                .setTitle(R.string.introduce_smart_open_door)
                .setMessage(R.string.tips_smart_open_door)
                .setNegativeButton("\u4e0d\uff0c\u518d\u8003\u8651\u4e0b", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialogConfirmClickListener.cancel();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setPositiveButton("\u524d\u53bb\u8ba4\u8bc1", new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialogConfirmClickListener.confirm();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setCancelable(false);
        // A null title becomes "", so the resource title is always replaced, even by an empty one.
        // The message replaces the resource text only when it is non-empty. For example, a null
        // title with an empty message shows no title but keeps the resource message.
        if (title == null) {
            title = "";
        }
        builder.setTitle(title);
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.show();
    }


    public static Dialog showBottomMenu(Context context, String[] pop, MenuDialogOnItemClickListener menuDialogClickListener) {
        return ShowBottomMenuDialog(context, pop, menuDialogClickListener);
    }

    /**
     * Same 1 to 4 numbering and pop_3 close behaviour as ShowBottomListMenuDialog, but it uses its
     * own layout, shows dividers between entries, and sizes and animates the window differently.
     */
    private static Dialog ShowBottomMenuDialog(final Context context, String[] pop, final MenuDialogOnItemClickListener menuDialogClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.uimage_layout_popupwindow_bottommenu, null);
        dialog.setContentView(view);
        TextView pop_first = (TextView) view.findViewById(R.id.pop_1);
        TextView pop_second = (TextView) view.findViewById(R.id.pop_2);
        TextView pop_three = (TextView) view.findViewById(R.id.pop_3);
        TextView pop_four = (TextView) view.findViewById(R.id.pop_4);
        TextView pop_five = (TextView) view.findViewById(R.id.pop_5);

        View line1 = view.findViewById(R.id.popup_window_bottom_divider1);
        View line2 = view.findViewById(R.id.popup_window_bottom_divider2);
        View line3 = view.findViewById(R.id.popup_window_bottom_divider3);


        // pop_3 is the cancel entry; items fill pop_1, pop_2, pop_4, pop_5
        switch (pop.length) {
            // n entries show n - 1 dividers: none for 1 entry, line1 for 2, line1 and line2 for 3,
            // and all three for 4. Lengths outside 1 to 4 change nothing.
            case 1:
                pop_first.setVisibility(View.VISIBLE);
                pop_first.setText(pop[0]);
                break;
            case 2:
                line1.setVisibility(View.VISIBLE);
                pop_first.setVisibility(View.VISIBLE);
                pop_second.setVisibility(View.VISIBLE);
                pop_first.setText(pop[0]);
                pop_second.setText(pop[1]);
                break;
            case 3:
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                pop_first.setVisibility(View.VISIBLE);
                pop_second.setVisibility(View.VISIBLE);
                pop_four.setVisibility(View.VISIBLE);
                pop_first.setText(pop[0]);
                pop_second.setText(pop[1]);
                pop_four.setText(pop[2]);
                break;
            case 4:
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                pop_first.setVisibility(View.VISIBLE);
                pop_second.setVisibility(View.VISIBLE);
                pop_four.setVisibility(View.VISIBLE);
                pop_five.setVisibility(View.VISIBLE);
                pop_first.setText(pop[0]);
                pop_second.setText(pop[1]);
                pop_four.setText(pop[2]);
                pop_five.setText(pop[3]);
                break;
        }

        pop_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(1);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        pop_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(2);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        pop_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(3);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        pop_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(4);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        pop_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the width is half the value from a separately qualified DeviceUtils
            // class, not the imported one; in portrait it is that class's full display width.
            wl.width = uama.hangzhou.image.util.DeviceUtils.getDisplayHeight(context) / 2;
        } else {
            wl.width = uama.hangzhou.image.util.DeviceUtils.getDisplayWidth(context);
        }
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        // Uses dialog_bottom_in, unlike the Menu_PopuWindow_style used by the other sheets.
        window.setWindowAnimations(R.style.dialog_bottom_in);
        dialog.show();
        return dialog;
    }


    /**
     * Date, hour and minute pickers with cancel and confirm; the dialog cannot be cancelled. hour
     * must lie in 0..23 and minute in 0..59 to match the picker ranges. Confirm reports the text
     * the pickers are showing, not their numeric values.
     */
    public static Dialog ShowBorrowTimeDialog(final Context context, List<String> days, int hour, int minute, final DialogBorrowConfirmClickListener dialogConfirmClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.time_picker_dialog, null);
        dialog.setContentView(view);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_tips_dialog_title);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_true_false_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_true_false_sure);
        NumberPicker np_date = (NumberPicker) view.findViewById(R.id.np_date);
        np_date.setFocusable(true);
        np_date.setFocusableInTouchMode(true);
        // The date range is 0 to days.size() - 1. An empty list gives a maximum of -1, which
        // NumberPicker rejects with IllegalArgumentException, so days needs at least one entry. No
        // setValue is made, so the date starts at index 0.
        np_date.setMinValue(0);
        np_date.setMaxValue(days.size() - 1);
        np_date.setDisplayedValues(days.toArray(new String[days.size()]));
        // The picker's inner EditText is kept so that its shown text can be read at confirm time.
        // Making it non-focusable stops typing into it.
        final EditText mDateInput = findInput(np_date);
        mDateInput.setFocusable(false);

        NumberPicker np_hour = (NumberPicker) view.findViewById(R.id.np_hour);
        np_hour.setFocusable(true);
        np_hour.setFocusableInTouchMode(true);
        np_hour.setMaxValue(23);
        np_hour.setMinValue(0);
        np_hour.setValue(hour);
        final EditText mHourInput = findInput(np_hour);
        mHourInput.setFocusable(false);

        // setDisplayedValues rejects arrays shorter than max - min + 1. The DayUtils lists must
        // therefore hold at least 24 hour entries and 60 minute entries.
        List<String> hours = DayUtils.getHourAllList();
        np_hour.setDisplayedValues(hours.toArray(new String[hours.size()]));


        NumberPicker np_minute = (NumberPicker) view.findViewById(R.id.np_minute);
        np_minute.setFocusable(true);
        np_minute.setFocusableInTouchMode(true);
        np_minute.setMaxValue(59);
        np_minute.setMinValue(0);
        np_minute.setValue(minute);
        final EditText mMinuteInput = findInput(np_minute);
        mMinuteInput.setFocusable(false);

        List<String> minute_ = DayUtils.getMinuteAllList();
        np_minute.setDisplayedValues(minute_.toArray(new String[minute_.size()]));

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog with no callback.
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The parts are joined exactly as displayed. With pickers showing D, H and M, the
                // listener receives "D H:M", so any padding or format comes from the days list and
                // the DayUtils lists.
                String returnTime = mDateInput.getText().toString() + " " + mHourInput.getText().toString() + ":" + mMinuteInput.getText().toString();
                dialogConfirmClickListener.confirm(returnTime);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            wl.width = 8 * DeviceUtils.getDisplayHeight(context) / 9;
        } else {
            wl.width = 8 * DeviceUtils.getDisplayWidth(context) / 9;
        }
        window.setAttributes(wl);
        dialog.show();
        return dialog;
    }


    /**
     * Walks np's children in order and returns the first direct child that is an EditText, or null
     * if the loop finds none.
     */
    private static EditText findInput(ViewGroup np) {
        int count = np.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = np.getChildAt(i);
            if (child instanceof ViewGroup) {
                findInput((ViewGroup) child);
            } else if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }


    /**
     * The meaning of index depends on the dialog. Menus and share rows report fixed numbers from 1
     * to 4, the payment sheets report only 1, and the question wheel reports a position in its
     * list.
     */
    public interface MenuDialogOnItemClickListener {
        public abstract void onItemClick(int index);
    }


}
