/*
 * Collects a reward's label, title, content and closing day, then hands them on in a Bundle to
 * RewardPayActivity. Each tap on the label view moves to the next entry of LABELS, and the date
 * picker fills time. next checks title, content and time before it starts the next screen. Nothing
 * is sent to a server here.
 */
package com.braberel.activity.neighbour;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.StringFormatUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Writes a reward: label (help, skill, errand), title, content and closing date; the price and
 * payment follow on RewardPayActivity, which receives these as extras.
 */
public class RewardPublishActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The label values in tap order. labelIndex points into this array, so adding a value
     * lengthens the cycle with no other change.
     */
    private static final int[] LABELS = {1, 2, 3};
    private TextView tvLabel;
    private EditText etTitle;
    private EditText etContent;
    private TextView tvTime;
    /**
     * Starts at 0, so the first label shows until the user taps. The modulo in onClick keeps it
     * within 0..LABELS.length-1.
     */
    private int labelIndex = 0;
    /**
     * Stays null until a date is picked, and next refuses to continue while it is empty.
     */
    private String time;

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.neighbour_reward_publish_title));
        tvLabel = (TextView) findViewById(R.id.tv_reward_publish_label);
        etTitle = (EditText) findViewById(R.id.et_reward_publish_title);
        etContent = (EditText) findViewById(R.id.et_reward_publish_content);
        tvTime = (TextView) findViewById(R.id.tv_reward_publish_time);
        tvLabel.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        findViewById(R.id.tv_reward_publish_next).setOnClickListener(this);
    }

    @Override
    protected void initialized() {
        // Depends on setupViews having run first, because showLabel writes to tvLabel.
        showLabel();
    }

    private void showLabel() {
        tvLabel.setText(StringFormatUtils.getRewardLabel(this, LABELS[labelIndex]));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_reward_publish_label) {
            // Wraps around: with three labels, index 2 goes back to 0.
            labelIndex = (labelIndex + 1) % LABELS.length;
            showLabel();
        } else if (id == R.id.tv_reward_publish_time) {
            // The picker opens on today's date, and any day can be chosen, past days included.
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // DatePicker months count from 0, hence month + 1, so month 0 and day 7 end in
                    // "-01-07". The format pads the fields to four, two and two digits.
                    time = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                    tvTime.setText(time);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        } else if (id == R.id.tv_reward_publish_next) {
            next();
        }
    }

    private void next() {
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        // Both fields are trimmed first, so text made only of spaces counts as empty and gets the
        // same prompt.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            ToastUtil.show(mContext, R.string.please_input_content);
            return;
        }
        if (TextUtils.isEmpty(time)) {
            ToastUtil.show(mContext, R.string.neighbour_reward_publish_time_hint);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putInt("label", LABELS[labelIndex]);
        bundle.putString("time", time);
        // An empty list goes along so that imagePaths is always present, even when there are no
        // pictures.
        bundle.putStringArrayList("imagePaths", new ArrayList<String>());
        qStartActivity(RewardPayActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.reward_publish_activity;
    }
}
