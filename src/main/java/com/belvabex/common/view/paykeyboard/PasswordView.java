/*
 * Builds the panel from one inflated layout plus six boxes and a twelve-key pad created in code;
 * the password lives only in a StringBuilder that key taps edit. Every accepted key redraws the
 * dots and then checks for the finish, so getStrPassword read inside inputFinish already holds all
 * six digits. The cancel and forget views are exposed for the caller to wire up.
 */
package com.belvabex.common.view.paykeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.R;

/**
 * The pay password panel: six boxes filled with dots and its own number keypad (digits and delete).
 * The sixth digit calls {@link OnPasswordInputFinish#inputFinish()}.
 */
public class PasswordView extends LinearLayout {

    private static final int LENGTH = 6;

    private final TextView[] boxes = new TextView[LENGTH];
    private final StringBuilder password = new StringBuilder();
    private ImageView cancelIv;
    private TextView forgetTv;
    private OnPasswordInputFinish onFinishInput;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaches the layout to this view, so the id lookups below find its children.
        LayoutInflater.from(context).inflate(R.layout.common_pay_password_view, this, true);
        cancelIv = findViewById(R.id.pay_password_cancel);
        forgetTv = findViewById(R.id.pay_password_forget);
        LinearLayout boxLayout = findViewById(R.id.pay_password_boxes);
        LinearLayout keypad = findViewById(R.id.pay_password_keypad);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setBackgroundResource(R.drawable.common_pay_password_box);
            // 44 dp high with equal widths through weight 1, and 2 dp on each side between boxes.
            LayoutParams lp = new LayoutParams(0, dp(44), 1);
            lp.setMargins(dp(2), 0, dp(2), 0);
            boxLayout.addView(box, lp);
            boxes[i] = box;
        }
        // Read row by row, three keys per row at index row * 3 + col, so the last row holds the
        // blank key, 0 and delete.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "⌫"};
        for (int row = 0; row < 4; row++) {
            LinearLayout rowLayout = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                final String key = keys[row * 3 + col];
                TextView keyView = new TextView(context);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextSize(22);
                keyView.setText(key);
                keyView.setTag(key);
                // The blank key gets no click listener, so tapping it does nothing.
                if (key.length() > 0) {
                    keyView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onKey(key);
                        }
                    });
                }
                rowLayout.addView(keyView, new LayoutParams(0, dp(52), 1));
            }
            keypad.addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void onKey(String key) {
        if ("⌫".equals(key)) {
            // Delete on an empty password changes nothing but still redraws the boxes.
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < LENGTH) {
            password.append(key);
        } else {
            // A digit beyond the sixth is dropped with no redraw and no second finish call.
            return;
        }
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
        // Fires each time the length reaches six, so deleting and re-entering a digit reports the
        // finish again.
        if (password.length() == LENGTH && onFinishInput != null) {
            onFinishInput.inputFinish();
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    public String getStrPassword() {
        return password.toString();
    }

    public ImageView getCancelImageView() {
        return cancelIv;
    }

    public TextView getForgetTextView() {
        return forgetTv;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 44 dp at density 2.625 is 115.5 + 0.5, which gives 116.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
