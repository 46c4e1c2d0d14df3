/*
 * Checks that the end-time picker limits hours only on the first allowed day. With a range from 10
 * March 2030, 10:30 to 9 April 2030, 10:00, moving to a later day must allow an hour below 10.
 */
package com.braberel.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.NumberPicker;

import com.braberel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The end-time picker of a neighbour post (TimePickerDialog), bounded by a first and a last allowed time. */
@RunWith(RobolectricTestRunner.class)
public class CommonDateTimePickerTest {

    @Test
    public void aLaterDayOfTheFirstMonthOffersEveryHour() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        TimePickerDialog dialog = new TimePickerDialog(screen);
        Calendar min = Calendar.getInstance();
        // Calendar months count from 0, so MARCH is 2 and APRIL is 3.
        min.set(2030, Calendar.MARCH, 10, 10, 30);
        Calendar max = Calendar.getInstance();
        max.set(2030, Calendar.APRIL, 9, 10, 0);
        dialog.setRange(min, max);
        dialog.createChooseView((Calendar) min.clone());
        dialog.show();
        int[] hour = new int[1];
        dialog.setOnDateTimeSetListener((d, year, month, day, hourOfDay, minute) -> hour[0] = hourOfDay);

        pick(dialog, R.id.np_hour, 12);
        pick(dialog, R.id.np_day, 11);
        // Hour 8 comes before the first allowed 10:30, so it is accepted only because day 11 is
        // not the first day; the listener must then receive 8.
        pick(dialog, R.id.np_hour, 8);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, hour[0]);
    }

    private static void pick(AlertDialog dialog, int id, int value) {
        NumberPicker picker = dialog.findViewById(id);
        int old = picker.getValue();
        picker.setValue(value);
        // NumberPicker.setValue does not call the value-change listener, so the helper calls it
        // through the shadow with the old and the new value, as a scroll would.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }
}
