/*
 * Checks that the tester options screen, opened by its router path after a reset, starts on the QA
 * environment with its apply button hidden. Choosing another environment shows the button.
 * Applying opens a confirmation dialog, and its positive button stores the new option, sets
 * RESULT_OK and finishes the screen.
 */
package com.braberel.activity.setting.tester;

import static com.belvabex.user.AccountTestSupport.routeIntent;
import static com.belvabex.user.AccountTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.braberel.R;
import com.braberel.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 7: the tester option screen switches the server environment once the tester confirms. */
@RunWith(RobolectricTestRunner.class)
public class TesterOptionsActivityTest {

    @Before
    public void setUp() throws Exception {
        // The reset comes first, so an environment option left by an earlier test cannot change
        // which button starts checked.
        TestApp.reset();
    }

    @Test
    public void anotherEnvironmentIsKeptAfterTheConfirmation() throws Exception {
        Activity options = start(routeIntent("/uama_mine_app/TesterOptionsActivity", new Bundle()));
        RadioGroup environments = (RadioGroup) options.findViewById(R.id.apiEnvRadioGroup);
        assertEquals(R.id.qaEnvRadioButton, environments.getCheckedRadioButtonId());
        assertEquals(View.GONE, options.findViewById(R.id.applyButton).getVisibility());

        environments.check(R.id.prEnvRadioButton);
        // The apply button shows only once the checked environment differs from the current one.
        assertEquals(View.VISIBLE, options.findViewById(R.id.applyButton).getVisibility());
        options.findViewById(R.id.applyButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The pr radio button is expected to be stored as the "beta" option.
        assertEquals("beta", TesterOptionsManager.INSTANCE.getApiEnvOption());
        assertEquals(Activity.RESULT_OK, shadowOf(options).getResultCode());
        assertTrue(options.isFinishing());
    }
}
