/*
 * First step of setting or resetting the payment password. The screen shows the user's phone
 * number masked, sends an SMS code to it, and checks the code the user types before opening
 * SetPaymentPasswordActivity. A successful send starts a 60-second countdown: a java.util.Timer
 * task counts thisLeftTime down on its own thread and posts messages to a main-thread Handler,
 * which relabels or re-enables the get-code view. Either the title bar's arrow or the next-step
 * button triggers checkCode. On success it passes the code and the from extra onward with request
 * code 100, and a RESULT_OK reply to that request closes this screen too.
 */
package com.braberel.activity.wealth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.net.service.JService;
import com.braberel.utils.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.view.EditTextWithDel;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

public class SetPhoneKeepActivity extends BaseActivity {

    @BindView(R.id.et_phone_no)
    EditText etPhoneNo;
    @BindView(R.id.get_msg)
    TextView getMsg;
    @BindView(R.id.input_short_msg)
    EditTextWithDel inputShortMsg;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.operation_tip_tv)
    TextView operationTipTv;
    /**
     * Created in setupViews; requestData and checkCode both use it, so setupViews must run before
     * any click is handled.
     */
    private JService mJService;

    UserInfo userInfo = null;
    /**
     * Read from the caller's intent and passed through unchanged to SetPaymentPasswordActivity,
     * which uses it to choose where to go on success.
     */
    private int from = -1;
    @Override
    protected void setupViews() {
        mBigTitleContainer.getPublishBtn().setVisibility(View.VISIBLE);
        mBigTitleContainer.getPublishBtn().setImageResource(R.mipmap.common_nextarrow_icon_white);
        mBigTitleContainer.getPublishBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title-bar arrow path: an empty field and a too-short field get separate toasts,
                // while six or more characters go to checkCode.
                if(inputShortMsg.getText().toString().length() < 1) {
                    ToastUtil.show(getContext(), "请输入验证码");
                } else if(inputShortMsg.getText().toString().length() < 6) {
                    ToastUtil.show(getContext(), "请输入6位验证码");
                } else {
                    checkCode();
                }
                // The click is reported to the Sensors Analytics SDK on every path, whether the
                // input is valid or not.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mJService = RetrofitManager.createService(JService.class);
        if (DataConstants.getCurrentUser().isIsSetPaymentPassword()) {
            setBitTitle(getString(R.string.reset_pay_password));
            operationTipTv.setText(" > 重置支付密码");
        } else {
            setBitTitle(getString(R.string.set_pay_password));
            operationTipTv.setText(" > 设置支付密码");
        }
    }

    @Override
    protected void initialized() {
        from = getIntent().getIntExtra("from", -1);
        userInfo = DataConstants.getCurrentUser();
        etPhoneNo.setFocusable(false);
        etPhoneNo.setEnabled(false);
        // Only an 11-character number is masked, keeping the first three and last four characters,
        // e.g. 12345678901 shows as 123****8901; any other length shows an empty field.
        etPhoneNo.setText(userInfo.getMobileNum().length() == 11 ? userInfo.getMobileNum().substring(0, 3) + "****" + userInfo.getMobileNum().substring(7, userInfo.getMobileNum().length()) : "");
        inputShortMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int after, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!(s.toString().length() >= 1 && s.toString().length() <= 6)) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.get_msg, R.id.btn_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_msg:
                requestData();
                break;
            case R.id.btn_next_step:
                // Unlike the title-bar arrow, this path stays silent when fewer than six
                // characters are entered.
                int len = inputShortMsg.getText().toString().length();
                if(len >= 6) {
                    checkCode();
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void requestData() {
        // Only a successful send starts the countdown, so a failed request leaves the get-code
        // view clickable for another try.
        AdvancedRetrofitHelper.enqueue(this, mJService.sendCode(userInfo.getMobileNum(), "5"), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                startTimer(60);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
            }

            @Override
            public void onError(Call<BaseResp> call, String type, String message) {

            }
        });
    }

    private void checkCode() {
        // On success, the entered code travels on as the code extra, and
        // SetPaymentPasswordActivity sends it to the server with the new password.
        AdvancedRetrofitHelper.enqueue(this, mJService.verifyCode(DataConstants.getCurrentUser().getMobileNum(), inputShortMsg.getText().toString().trim()), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                Bundle bundle = new Bundle();
                bundle.putString("code", inputShortMsg.getText().toString());
                bundle.putInt("from", from);
                qStartActivityForResult(SetPaymentPasswordActivity.class, bundle, 100);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
            }

            @Override
            public void onError(Call<BaseResp> call, String type, String message) {

            }
        });
    }

    Timer timer;
    TimerTask task;

    /**
     * Seconds remaining. The timer task writes it on the timer thread, and the handler reads it on
     * the main thread when building the label.
     */
    long thisLeftTime;
    protected static final int TIMER_SHOW = 8888;
    protected static final int TIMER_OVER = 8889;
    Message msg;

    /**
     * Timer tasks run on a background thread, so view changes are sent here as messages and
     * applied on the main thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case TIMER_SHOW:
                    getMsg.setText("(" + thisLeftTime + "秒)重新获取");
                    break;
                case TIMER_OVER:
                    changeStyle(false);
                    break;
                default:
                    break;
            }
        }
    };

    /*
     * 开始计时
     */
    public void startTimer(long time) {
        // Any earlier timer and task are discarded first, so a repeated send restarts the count
        // instead of running two countdowns.
        cancelTimer();
        cancelTask();
        changeStyle(true);
        thisLeftTime = time;
        timer = getTimer();
        // The first run is immediate, then one runs each second. With time 60, the runs see 60,
        // 59, … 1, each sending TIMER_SHOW and decrementing; the run at about 60 s sees 0 and
        // sends TIMER_OVER.
        timer.schedule(getTast(), 0, 1000);
    }

    /**
     * 停止计时器
     */
    public void stopTimer() {
        cancelTimer();
        cancelTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps its thread from posting label updates after the screen is
        // destroyed.
        stopTimer();
    }

    private Timer getTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        return timer;
    }

    /**
     * true greys out the get-code view and makes it unclickable during the countdown; false
     * restores its colors, its clickability and its original label.
     */
    private void changeStyle(boolean isDisable) {
        if (isDisable) {
            getMsg.setBackgroundResource(R.drawable.common_bg_cancel_gray);
            getMsg.setTextColor(ContextCompat.getColor(this, R.color.common_font_normal));
            getMsg.setClickable(false);
        } else {
            getMsg.setBackgroundResource(R.drawable.common_bg_cancel_white_theme);
            getMsg.setTextColor(ContextCompat.getColor(this, R.color.common_color_main));
            getMsg.setClickable(true);
            getMsg.setText(R.string.get_regcode);
        }
    }

    /**
     * Reuses an existing task if there is one; startTimer clears it first because a cancelled
     * TimerTask cannot be scheduled again.
     */
    private TimerTask getTast() {
        if (task == null) {
            task = new TimerTask() {

                @Override
                public void run() {
                    if (thisLeftTime <= 0) {
                        // The timer cancels itself from inside its own task; the fields become
                        // null, so a later startTimer builds a fresh timer and task.
                        cancelTimer();
                        cancelTask();
                        msg = handler.obtainMessage(TIMER_OVER);
                        handler.sendMessage(msg);
                    } else {
                        msg = handler.obtainMessage(TIMER_SHOW);
                        handler.sendMessage(msg);
                        thisLeftTime = thisLeftTime - 1;
                    }
                }
            };
        }
        return task;
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void cancelTask() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SetPaymentPasswordActivity returns RESULT_OK only when from matched none of its targets,
        // and then this screen closes as well.
        if(requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.set_phone_keep_password_layout;
    }


    @Override
    public boolean isBigTitle() {
        return true;
    }
}
