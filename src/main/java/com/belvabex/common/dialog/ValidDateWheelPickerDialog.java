/*
 * Builds the dialog in code. build fills in missing dates, clamps the starting date to the
 * maximum, wires the two buttons, and lets CustomDialogListener restyle the ViewHolder before it
 * becomes the content view. Every wheel change calls setDate(getDate()), which rebuilds the date
 * from the three wheels, clamps it into range and narrows the month and day wheels, so the wheels
 * never offer a day outside the allowed span. show builds the dialog on first use only.
 */
package com.belvabex.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Bottom dialog with three wheels (0 year, 1 month, 2 day) for a date from today up to the
 * maximum date. "确定" reports the chosen date and closes the dialog.
 */
public class ValidDateWheelPickerDialog {

    public interface OnSelectDateListener {
        void onSelectDate(Calendar selectDate);
    }

    /**
     * Lets the screen restyle the wheels and the submit button before the dialog shows.
     */
    public interface CustomDialogListener {
        void customValidDialog(ViewHolder holder);
    }

    private final Context context;
    /**
     * Taken when the object is created, time of day included. getDate returns midnight, which is
     * earlier than this instant on the same day, so setDate moves such a date to minDate itself,
     * which is still the same day.
     */
    private Calendar minDate = Calendar.getInstance();
    private Calendar maxDate;
    private Calendar selectDate;
    private OnSelectDateListener onSelectDateListener;
    private CustomDialogListener customDialogListener;
    private Dialog dialog;
    private ViewHolder holder;

    public ValidDateWheelPickerDialog(Context context) {
        this.context = context;
    }

    public ValidDateWheelPickerDialog setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
        return this;
    }

    public ValidDateWheelPickerDialog setSelectDate(Calendar selectDate) {
        this.selectDate = selectDate;
        return this;
    }

    public ValidDateWheelPickerDialog setOnSelectDateListener(OnSelectDateListener listener) {
        this.onSelectDateListener = listener;
        return this;
    }

    public ValidDateWheelPickerDialog setCustomDialogListener(CustomDialogListener listener) {
        this.customDialogListener = listener;
        return this;
    }

    /**
     * Each call makes a new Dialog and ViewHolder; show calls this only when no dialog exists yet.
     * A missing maximum means now, so without setMaxDate only today can be picked.
     */
    public ValidDateWheelPickerDialog build() {
        if (maxDate == null) {
            maxDate = Calendar.getInstance();
        }
        if (selectDate == null) {
            selectDate = Calendar.getInstance();
        }
        // Only the maximum is checked here; a date before today is raised later by setDate.
        if (selectDate.after(maxDate)) {
            selectDate = (Calendar) maxDate.clone();
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        holder = new ViewHolder(context);
        holder.setDate(selectDate);
        holder.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        holder.submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, and the date comes from the wheels
                // at that moment, not from selectDate.
                dialog.dismiss();
                if (onSelectDateListener != null) {
                    onSelectDateListener.onSelectDate(holder.getDate());
                }
            }
        });
        // Runs after both buttons are wired, so it may replace the submit listener, and before
        // setContentView.
        if (customDialogListener != null) {
            customDialogListener.customValidDialog(holder);
        }
        dialog.setContentView(holder.rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            // Pins the dialog to the bottom edge and stretches it to the screen width.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public void show() {
        if (dialog == null) {
            build();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public class ViewHolder {
        final LinearLayout rootView;
        final NumberPicker[] pickers = new NumberPicker[3];
        final Integer[] focusColors = new Integer[3];
        final TextView cancelView;
        final TextView submitView;

        ViewHolder(Context context) {
            rootView = new LinearLayout(context);
            rootView.setOrientation(LinearLayout.VERTICAL);
            rootView.setBackgroundColor(Color.WHITE);
            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            cancelView = new TextView(context);
            cancelView.setText("取消");
            cancelView.setPadding(40, 30, 40, 30);
            submitView = new TextView(context);
            submitView.setText("确定");
            submitView.setPadding(40, 30, 40, 30);
            submitView.setGravity(Gravity.END);
            // Zero width with weight 1 gives the two buttons equal halves of the bar; the wheels
            // below share their row's width the same way.
            bar.addView(cancelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(submitView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            rootView.addView(bar);
            LinearLayout wheels = new LinearLayout(context);
            wheels.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < pickers.length; i++) {
                pickers[i] = new NumberPicker(context);
                // Blocks focus to the wheel's edit field, so values change by scrolling rather
                // than typing.
                pickers[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        // Turning one wheel re-narrows the others. For example, with the maximum
                        // in month 6 of the last year, moving the year wheel to that year while
                        // the month shows 9 gives a date past the maximum, and setDate replaces it
                        // with the maximum itself.
                        setDate(getDate());
                    }
                });
                wheels.addView(pickers[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            rootView.addView(wheels);
        }

        /**
         * Colour of the selected value in the column (the wheel's edit field).
         */
        public void setFocusColor(int index, int color) {
            // Stored so that setAfocalColor can apply it again; index must be 0 to 2.
            focusColors[index] = color;
            applyFocusColor(index);
        }

        /**
         * Colour of the values above and below the selected one (the wheel's own paint, settable
         * from Android 10 on); the selected value keeps its focus colour.
         */
        public void setAfocalColor(int index, int color) {
            // NumberPicker has no setTextColor below Android 10, so there the call is skipped and
            // only the focus colour is applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                pickers[index].setTextColor(color);
            }
            // On Android 10 and later, setTextColor also recolours the edit field, so the focus
            // colour is laid over it again.
            applyFocusColor(index);
        }

        private void applyFocusColor(int index) {
            // Null means no focus colour was set, and the wheel keeps its own colour.
            if (focusColors[index] == null) {
                return;
            }
            NumberPicker picker = pickers[index];
            for (int i = 0; i < picker.getChildCount(); i++) {
                View child = picker.getChildAt(i);
                if (child instanceof TextView) {
                    ((TextView) child).setTextColor(focusColors[index]);
                }
            }
        }

        public TextView getSubmitView() {
            return submitView;
        }

        Calendar getDate() {
            Calendar calendar = Calendar.getInstance();
            // clear zeroes the time fields, so the result is midnight.
            calendar.clear();
            int year = pickers[0].getValue();
            // The month wheel counts 1 to 12, while Calendar months count from 0.
            int month = pickers[1].getValue() - 1;
            calendar.set(year, month, 1);
            // Day 1 is set first so the month's length can be read; for example, month 2 with day
            // 31 on the wheel gives 28 or 29.
            int day = Math.min(pickers[2].getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            calendar.set(Calendar.DAY_OF_MONTH, day);
            return calendar;
        }

        /**
         * Sets the wheels to the date, kept between today and the maximum date, and narrows each
         * wheel's range to the dates allowed.
         */
        void setDate(Calendar date) {
            Calendar value = (Calendar) date.clone();
            if (value.before(minDate)) {
                value = (Calendar) minDate.clone();
            }
            if (value.after(maxDate)) {
                value = (Calendar) maxDate.clone();
            }
            int year = value.get(Calendar.YEAR);
            int month = value.get(Calendar.MONTH) + 1;
            int day = value.get(Calendar.DAY_OF_MONTH);
            setRange(pickers[0], minDate.get(Calendar.YEAR), maxDate.get(Calendar.YEAR), year);
            // Months are cut only at the ends: in the first year the wheel starts at today's
            // month, in the last year it stops at the maximum's month, and every year in between
            // offers 1 to 12.
            int minMonth = year == minDate.get(Calendar.YEAR) ? minDate.get(Calendar.MONTH) + 1 : 1;
            int maxMonth = year == maxDate.get(Calendar.YEAR) ? maxDate.get(Calendar.MONTH) + 1 : 12;
            setRange(pickers[1], minMonth, maxMonth, month);
            boolean minMonthSel = year == minDate.get(Calendar.YEAR) && month == minDate.get(Calendar.MONTH) + 1;
            boolean maxMonthSel = year == maxDate.get(Calendar.YEAR) && month == maxDate.get(Calendar.MONTH) + 1;
            int minDay = minMonthSel ? minDate.get(Calendar.DAY_OF_MONTH) : 1;
            // The day range is cut only in the first and last allowed month; otherwise it runs to
            // the length of the chosen month.
            int maxDay = maxMonthSel ? maxDate.get(Calendar.DAY_OF_MONTH) : value.getActualMaximum(Calendar.DAY_OF_MONTH);
            setRange(pickers[2], minDay, maxDay, day);
        }

        private void setRange(NumberPicker picker, int min, int max, int value) {
            picker.setMinValue(Math.min(min, max));
            picker.setMaxValue(max);
            picker.setValue(Math.max(min, Math.min(max, value)));
        }
    }
}
