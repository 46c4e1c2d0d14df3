/*
 * The Builder gathers a title, a start date, bounds and a listener. show() builds a plain Dialog
 * in code: a bar with cancel, title and confirm above three NumberPickers. One Calendar, current,
 * is shared by the wheel listener and confirm. Every wheel change rebuilds it from all three
 * wheels, clamps it into the bounds, and resets each wheel's range and value from it. That way the
 * month and day wheels narrow in the edge year and month.
 */
package com.belvabex.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date chooser of three wheels (year, month, day) between an optional earliest and latest date;
 * confirming hands the date, as yyyy-MM-dd, to the listener.
 */
public class WheelSelectDateDialog {

    /**
     * The same pattern parses setSelectedDate's text and formats the confirmed date.
     */
    private static final String FORMAT = "yyyy-MM-dd";

    public interface OnConfirmListener {
        void onConfirm(String date);
    }

    public static class Builder {

        private final Context context;
        private CharSequence title;
        /**
         * Holds the moment the builder was made, time of day included. clamp compares full
         * instants, so the time of day counts against the bounds.
         */
        private Calendar selected = Calendar.getInstance();
        private Calendar minDate;
        private Calendar maxDate;
        private OnConfirmListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleRes) {
            this.title = context.getString(titleRes);
            return this;
        }

        /** The date shown first, as yyyy-MM-dd; an empty or unreadable one leaves today. */
        public Builder setSelectedDate(String date) {
            // Null or empty text is skipped. Unreadable text is logged and leaves selected as it
            // was. The parser is lenient by default, so a month past 12 rolls into the next year
            // instead of failing.
            if (date != null && date.length() > 0) {
                try {
                    Calendar c = Calendar.getInstance();
                    // The parsed date is midnight of that day in the default time zone.
                    c.setTime(new SimpleDateFormat(FORMAT, Locale.getDefault()).parse(date));
                    selected = c;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            return this;
        }

        public Builder setSelectedDate(Calendar date) {
            if (date != null) {
                // Copied, so later changes to the caller's Calendar do not move the selection.
                selected = (Calendar) date.clone();
            }
            return this;
        }

        /**
         * Stored as given, not copied, so later changes to this Calendar move the bound.
         */
        public Builder setMinDate(Calendar minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder setMaxDate(Calendar maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        public Builder setConfirmListener(OnConfirmListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Dialog show() {
            final Dialog dialog = new Dialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(0xFFFFFFFF);
            // 12 dp in pixels, used for the bar's padding.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

            LinearLayout bar = new LinearLayout(context);
            bar.setPadding(pad, pad, pad, pad);
            TextView cancel = new TextView(context);
            cancel.setText(com.belvabex.common.R.string.cancel);
            TextView titleView = new TextView(context);
            titleView.setGravity(Gravity.CENTER);
            titleView.setText(title);
            TextView confirm = new TextView(context);
            confirm.setText(com.belvabex.common.R.string.confirm);
            bar.addView(cancel);
            // Weight 1 gives the title all the width left between cancel and confirm.
            bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(confirm);
            root.addView(bar);

            LinearLayout wheels = new LinearLayout(context);
            final NumberPicker year = new NumberPicker(context);
            final NumberPicker month = new NumberPicker(context);
            final NumberPicker day = new NumberPicker(context);
            wheels.addView(year, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels.addView(month, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels.addView(day, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(wheels);

            // Clamps a clone, so selected is never changed and the first view is already inside
            // the bounds.
            final Calendar current = clamp((Calendar) selected.clone());
            NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // The day goes to 1 before the year and month change, so a large day cannot
                    // roll into the next month. For example, day 31 with the month wheel moved to
                    // 2: February is set while on day 1, then the day becomes min(31, 28 or 29).
                    current.set(Calendar.DAY_OF_MONTH, 1);
                    current.set(Calendar.YEAR, year.getValue());
                    current.set(Calendar.MONTH, month.getValue() - 1);
                    current.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    // A date outside the bounds jumps to the bound's exact instant, including its
                    // time of day.
                    clamp(current);
                    // The ranges depend on the year and month, so all three wheels are reset after
                    // any change.
                    showWheels(current, year, month, day);
                }
            };
            year.setOnValueChangedListener(onChange);
            month.setOnValueChangedListener(onChange);
            day.setOnValueChangedListener(onChange);
            showWheels(current, year, month, day);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The string is built from current at the moment of the tap, after the dialog
                    // is dismissed.
                    dialog.dismiss();
                    if (confirmListener != null) {
                        confirmListener.onConfirm(new SimpleDateFormat(FORMAT, Locale.getDefault()).format(current.getTime()));
                    }
                }
            });
            dialog.setContentView(root);
            dialog.show();
            return dialog;
        }

        private Calendar clamp(Calendar c) {
            // setTimeInMillis changes c itself, so clamping current keeps it the same object the
            // listeners share.
            if (minDate != null && c.before(minDate)) {
                c.setTimeInMillis(minDate.getTimeInMillis());
            }
            if (maxDate != null && c.after(maxDate)) {
                c.setTimeInMillis(maxDate.getTimeInMillis());
            }
            return c;
        }

        /**
         * Without bounds, the year wheel spans 100 years either side of the shown year, and that
         * window slides on every change. With bounds, years run between the bound years.
         */
        private void showWheels(Calendar c, NumberPicker year, NumberPicker month, NumberPicker day) {
            int y = c.get(Calendar.YEAR);
            int m = c.get(Calendar.MONTH) + 1;
            int minYear = minDate != null ? minDate.get(Calendar.YEAR) : y - 100;
            int maxYear = maxDate != null ? maxDate.get(Calendar.YEAR) : y + 100;
            setRange(year, minYear, maxYear, y);
            // Months narrow only in a bound's year. For example, with minDate in March of year Y,
            // the month wheel shows 3 to 12 in Y and 1 to 12 in Y + 1.
            int minMonth = minDate != null && y == minYear ? minDate.get(Calendar.MONTH) + 1 : 1;
            int maxMonth = maxDate != null && y == maxYear ? maxDate.get(Calendar.MONTH) + 1 : 12;
            setRange(month, minMonth, maxMonth, m);
            int minDay = minDate != null && y == minYear && m == minMonth ? minDate.get(Calendar.DAY_OF_MONTH) : 1;
            // Outside the max bound's month, the top day is the real length of c's month, for
            // example 30 or 31.
            int maxDay = maxDate != null && y == maxYear && m == maxMonth ? maxDate.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
            setRange(day, minDay, maxDay, c.get(Calendar.DAY_OF_MONTH));
        }

        private static void setRange(NumberPicker picker, int min, int max, int value) {
            // The minimum is kept no higher than the maximum, and the value is forced into [min,
            // max] before it is set.
            picker.setMinValue(Math.min(min, max));
            picker.setMaxValue(max);
            picker.setValue(Math.max(Math.min(value, max), min));
        }
    }
}
