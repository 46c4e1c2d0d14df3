package com.belvabex.neighbours.rewards;

import static com.belvabex.neighbours.NeighboursTestSupport.server;
import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static com.belvabex.neighbours.NeighboursTestSupport.start;
import static com.belvabex.neighbours.NeighboursTestSupport.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.neighbour.RewardPayActivity;
import com.braberel.activity.neighbour.RewardPublishActivity;
import com.braberel.server.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 9: a reward is written (label, title, content, closing date) and handed on to payment, which shows the balance. */
@RunWith(RobolectricTestRunner.class)
public class RewardPublishActivityTest {

    private StubServer server;

    @After
    public void tearDown() throws Exception {
        stop(server);
    }

    @Test
    public void aWrittenRewardGoesOnToPaymentOnlyWithAClosingDate() throws Exception {
        server = server("reward");
        RewardPublishActivity screen = start(RewardPublishActivity.class, new Bundle());
        // The label cycles help -> skill.
        screen.findViewById(R.id.tv_reward_publish_label).performClick();
        ((EditText) screen.findViewById(R.id.et_reward_publish_title)).setText("Walk my dog");
        ((EditText) screen.findViewById(R.id.et_reward_publish_content)).setText("Saturday morning, one hour");

        screen.findViewById(R.id.tv_reward_publish_next).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        screen.findViewById(R.id.tv_reward_publish_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 11, 31);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_reward_publish_next).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RewardPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Walk my dog", next.getStringExtra("title"));
        assertEquals(2, next.getIntExtra("label", 0));
        assertEquals("2026-12-31", next.getStringExtra("time"));
    }

    @Test
    public void thePaymentScreenShowsTheBalance() throws Exception {
        server = server("reward");
        Bundle extras = new Bundle();
        extras.putString("title", "Walk my dog");
        extras.putString("content", "Saturday morning, one hour");
        extras.putInt("label", 2);
        extras.putString("time", "2026-12-31");
        RewardPayActivity screen = start(RewardPayActivity.class, extras);

        TextView balance = (TextView) screen.findViewById(R.id.tv_my_money);
        waitFor(() -> balance.getText().toString().contains("88.50"));
    }
}
