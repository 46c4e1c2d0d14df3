/*
 * Lets the user replace the bound phone number. A code is sent to the new number, and on submit
 * the code is verified first; only after that is the change posted, the cached user updated and
 * RESULT_OK returned. Sending a code starts a 60-second countdown. A Timer thread drives it by
 * posting messages to a main-thread Handler, which relabels get_msg each second and restores it
 * when time runs out. The countdown state lives in timer, task and thisLeftTime, which the timer
 * methods create, cancel and null out together. onStop halts the countdown and onRestart resumes
 * it from the seconds left.
 */
package com.braberel.activity.my.usercenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.JService;
import com.braberel.net.service.UserService;
import com.braberel.utils.RegUtils;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.EditTextWithDel;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

/**
 * 类注释：修改手机号
 *
 */
public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message what-codes for the Handler: one for a tick of the countdown label, one for the end
     * of the countdown.
     */
    protected static final int TIMER_SHOW = 8888;
    protected static final int TIMER_OVER = 8889;
    private JService mJService;
    TimerTask task;
    Timer timer;
    /**
     * Seconds still to show. It is decremented on the Timer thread in getTast, read by the Handler
     * on the main thread, and also used by onRestart as the point to resume from.
     */
    long thisLeftTime;
    Message msg;
    EditText my_new_phone;
    EditTextWithDel my_old_phone,input_short_msg;
    Button btn_submit;
    TextView get_msg;
    /**
     * Created on the main thread during construction, so the Timer thread reaches the views only
     * through messages handled here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIMER_SHOW:
                    // The label is the bracketed seconds count followed by the retry text, e.g. 60
                    // shows as (60)重新获取验证码.
                    get_msg.setText("(" + thisLeftTime + ")重新获取验证码");
                    break;
                case TIMER_OVER:
                    // Restores the original look and makes the view clickable again, which is also
                    // how onRestart can tell that no countdown is running.
                    changeStyle(false);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.my_phone_change;
    }

    @Override
    protected void initialized() {
        this.setBitTitle(getString(R.string.fix_phone));
    }

    @Override
    protected void setupViews() {
        mJService = createV37CallService(JService.class);
        my_old_phone = (EditTextWithDel) findViewById(R.id.my_old_phone);
        my_new_phone = (EditText) findViewById(R.id.my_new_phone);
        get_msg = (TextView) findViewById(R.id.get_msg);
        // Both clickable views go through MyOnClickListener wrapping this activity, so their
        // clicks end in onClick below.
        get_msg.setOnClickListener(new MyOnClickListener(this));
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new MyOnClickListener(this));
        input_short_msg= (EditTextWithDel) findViewById(R.id.input_short_msg);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped. Every exit path, including this one, still reports the
        // click to the analytics helper before returning.
        if(Tool.isFastDoubleClick()){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.btn_submit:
                // Both numbers must be 11 digits starting with 1, e.g. 13912345678 passes and
                // 1391234567 (10 digits) fails; only the old number is trimmed before this check.
                if (!RegUtils.match(my_old_phone.getText().toString().trim(), "^[1][0-9]{10}$") || !RegUtils.match(my_new_phone.getText().toString(), "^[1][0-9]{10}$")) {
                    Toast.makeText(this, R.string.phone_reg_wrong, Toast.LENGTH_SHORT).show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The code only has to be non-blank here; whether it is correct is decided by the
                // server in checkCode.
                if (TextUtils.isEmpty(input_short_msg.getText().toString().trim())){
                    Toast.makeText(this, R.string.regcode_cannot_empty,Toast.LENGTH_SHORT).show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Starts the chain checkCode then commit, so nothing is posted to updatePhone
                // unless verification succeeds.
                checkCode();
                break;
            case R.id.get_msg:
                // Only the new number is needed to request a code, so the old one is not checked
                // on this path.
                if (!RegUtils.match(my_new_phone.getText().toString().trim(), "^[1][0-9]{10}$")) {
                    Toast.makeText(this, R.string.phone_reg_wrong, Toast.LENGTH_SHORT).show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                requestData();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sends the old number, new number and code as entered. On success the cached current user
     * gets the new number, and RESULT_OK is set before the activity closes.
     */
    public void commit() {
        Map<String, String> params = new ArrayMap<>();
        params.put("oldPhone", my_old_phone.getText().toString());
        params.put("newPhone", my_new_phone.getText().toString());
        params.put("verCode", input_short_msg.getText().toString());
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(UserService.class).updatePhone(params),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {

                        DataConstants.getCurrentUser().setMobileNum(my_new_phone.getText().toString());
                        ToastUtil.show(R.string.commit_success);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String errCode, String errMsg) {

                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {

                    }
                });
    }

    /**
     * Requests a code for the trimmed new number. The countdown starts only after the server
     * accepts, so a failed request leaves get_msg clickable.
     */
    public void requestData() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(JService.class).sendCode(my_new_phone.getText().toString().trim(), "2"),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        //修改样式
                        startTimer(60);
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String errCode, String errMsg) {

                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {

                    }
                });
    }

    /**
     * Verifies the code against the new number on the server and calls commit only from its
     * success callback.
     */
    private void checkCode() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(JService.class)
                        .verifyCode(my_new_phone.getText().toString().trim(), input_short_msg.getText().toString().trim()),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        commit();
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String errCode, String errMsg) {

                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {

                    }
                });
    }

    /**
     * Any running timer and task are cancelled first, because a cancelled TimerTask cannot be
     * scheduled again; once the cancel methods null the fields, getTimer and getTast build fresh
     * ones. The first run is immediate and later runs come every 1000 ms, so startTimer(60) shows
     * 60 down to 1 over about a minute, and the run after that ends the countdown.
     */
    public void startTimer(long leftTime) {
        cancelTimer();
        cancelTask();
        changeStyle(true);
        this.thisLeftTime = leftTime;
        timer = getTimer();
        timer.schedule(getTast(), 0, 1000);
    }

    /**
     * true puts get_msg into countdown mode: retry background, 12sp text and not clickable. false
     * restores the 14sp get-code state and its label.
     */
    private void changeStyle(boolean isTimer) {
        if (isTimer) {
            get_msg.setBackgroundResource(R.drawable.get_msg_again);
            get_msg.setTextSize(12);
            get_msg.setClickable(false);
        } else {
            get_msg.setBackgroundResource(R.drawable.get_msg);
            get_msg.setTextSize(14);
            get_msg.setClickable(true);
            get_msg.setText("获取验证码");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The countdown is halted while the activity is stopped; thisLeftTime keeps the seconds
        // left.
        stopTimer();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // An unclickable get_msg means a countdown was running when onStop fired, so it resumes
        // from the stored seconds.
        if (!get_msg.isClickable()) {
            startTimer(thisLeftTime);
        }
    }

    public void stopTimer() {
        cancelTimer();
        cancelTask();
    }

    /**
     * Returns the current Timer, creating one only when the field is null.
     */
    private Timer getTimer() {
        if (timer == null) {
            timer = new Timer();
            return timer;
        }
        return timer;
    }

    /**
     * Returns the current task, creating it only when the field is null; the task body is one
     * countdown step.
     */
    private TimerTask getTast() {
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // At zero the task cancels its own Timer and itself, clears both fields and
                    // posts the end message. Otherwise it posts a tick and then counts down by
                    // one.
                    if (thisLeftTime <= 0) {
                        cancelTimer();
                        cancelTask();
                        msg = handler.obtainMessage(TIMER_OVER);
                        handler.sendMessage(msg);
                    } else {
                        msg = handler.obtainMessage(TIMER_SHOW);
                        handler.sendMessage(msg);
                        thisLeftTime--;
                    }
                }
            };
            return task;
        }
        return task;
    }

    /**
     * Nulling after cancel makes the next getTimer call create a new Timer instead of returning
     * the cancelled one.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Nulling after cancel makes the next getTast call build a new task, since a cancelled one
     * cannot be rescheduled.
     */
    private void cancelTask() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }
    @Override
    public boolean isBigTitle() {
        return true;
    }
}
