/*
 * Hosts the voice assistant screen: holding the mic image records speech through the presenter and
 * releasing it stops recording, while the logo, wave animation and tip texts show listening, done
 * and error states. Presenter callbacks from VoiceAssistantContract.View are moved onto the UI
 * thread with runOnUiThread, except stopSpeech. Results are broadcast as EventBus events for the
 * fragment in fr_content, and a no-service result instead swaps in an AssistantNoServiceFragment.
 * The presenter is injected in initInject.
 */
package com.belvabex.xflc.voice;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.WaveView;
import com.belvabex.xflc.voice.bean.WorkOrderBean;
import com.belvabex.xflc.voice.event.ChooseImageEvent;
import com.belvabex.xflc.voice.event.CommitEvent;
import com.belvabex.xflc.voice.event.ServiceEvent;
import com.belvabex.xflc.voice.event.ShowReportItemEvent;
import com.belvabex.xflc.voice.event.SpeechDoneEvent;

import org.greenrobot.eventbus.EventBus;

public class VoiceAssistantActivity extends MBaseActivity<VoiceAssistantContract.View, VoiceAssistantPresenter> implements VoiceAssistantContract.View, View.OnTouchListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_about)
    ImageView imgAbout;
    @BindView(R.id.wave_view)
    WaveView waveView;
    @BindView(R.id.sdv_braberel_logo)
    SimpleDraweeView sdvBraberelLogo;
    @BindView(R.id.fr_content)
    FrameLayout frContent;
    @BindView(R.id.img_speech)
    ImageView imgSpeech;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_voice_tip)
    TextView tvVoiceTip;
    @BindView(R.id.tv_recognize_tip)
    TextView tvRecognizeTip;

    /**
     * Set by showErrorTip and cleared on each press, so a release after an error keeps the error
     * logo and tip.
     */
    private boolean isOnError = false;

    @Override
    protected void initialized() {
        //沉浸
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The activity handles the mic touches itself so that press and release map to start and
        // stop.
        imgSpeech.setOnTouchListener(this);
        initView();
    }

    @Override
    protected void initInject() {
        DaggerVoiceAssistantActivity$$Component.create().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.butler_voice_assistant_activity;
    }

    @Override
    public void updateSpeech(final int time, final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The recognized text is posted first; a duration is shown only when time > 0,
                // e.g. 3 gives 3".
                EventBus.getDefault().post(new SpeechDoneEvent(result));

                sdvBraberelLogo.setImageResource(R.mipmap.voice_assistant_braberel_logo_normal);
                if (time > 0) {
                    tvVoiceTip.setText(time + "\"");
                }
            }
        });
    }

    @Override
    public void stopSpeech() {
        // Runs on the caller's thread, unlike the other callbacks.
        tvRecognizeTip.setVisibility(View.INVISIBLE);
        waveView.setVisibility(View.GONE);
        waveView.stop();
    }

    @Override
    public void gotoService(final String serviceName, final String param) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvRecognizeTip.setVisibility(View.INVISIBLE);
                EventBus.getDefault().post(new ServiceEvent(serviceName, param));
            }
        });
    }

    @Override
    public void gotoNoService(final String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvRecognizeTip.setVisibility(View.INVISIBLE);
                // The bean gets type 1 under the "bean" key, the same key the order fragment
                // reads. commitAllowingStateLoss keeps the replace from throwing after the state
                // has been saved.
                AssistantNoServiceFragment fragment = new AssistantNoServiceFragment();
                Bundle bundle = new Bundle();
                WorkOrderBean bean = new WorkOrderBean();
                bean.setContent(content);
                bean.setType(1);
                bundle.putSerializable("bean", bean);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fr_content, fragment);
                transaction.commitAllowingStateLoss();
            }
        });
    }

    @Override
    public void gotoCommit() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvRecognizeTip.setVisibility(View.INVISIBLE);
                EventBus.getDefault().post(new CommitEvent());
            }
        });
    }

    @Override
    public void showErrorTip(final int errorCode) {
        // The flag is set before posting so that a stopRecord running right after already sees the
        // error.
        isOnError = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvRecognizeTip.setVisibility(View.VISIBLE);
                waveView.setVisibility(View.GONE);
                waveView.stop();
                sdvBraberelLogo.setImageResource(R.mipmap.voice_assistant_braberel_logo_error);
                // Error code 10118 gets the listening tip; every other code gets the system error
                // tip.
                if (errorCode == 10118) {
                    tvRecognizeTip.setText(getString(R.string.voice_assistant_listening_error_tip));
                } else {
                    tvRecognizeTip.setText(getString(R.string.voice_assistant_listening_system_error_tip));
                }
            }
        });
    }

    @Override
    public void updateTime(final String time) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvVoiceTip.setText(time);
            }
        });
    }

    @OnClick({R.id.img_about, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_about:
                ArouterUtils.startActivity("/uama_main/AssistantAboutActivity");
                break;

            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ShowReportItemEvent is posted on every press, before recording starts. Returning
                // true consumes the gesture so that ACTION_UP is delivered here.
                EventBus.getDefault().post(new ShowReportItemEvent());
                startRecord();
                break;

            case MotionEvent.ACTION_UP:
                stopRecord();
                break;
        }
        return true;
    }

    /**
     * 拍照回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded, whatever its request code; the order fragment passes
        // it to the form holder.
        EventBus.getDefault().post(new ChooseImageEvent(requestCode, resultCode, data));
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the fragment in fr_content, which must be an AssistantMainFragment or
        // a subclass for the cast to hold.
        AssistantMainFragment fragment = (AssistantMainFragment) getSupportFragmentManager().findFragmentById(R.id.fr_content);
        fragment.onBackPressed();
    }

    private void initView() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The chat starts with a plain AssistantMainFragment.
        transaction.replace(R.id.fr_content, new AssistantMainFragment());
        transaction.commitAllowingStateLoss();

        // The wave stays hidden until a press shows and starts it.
        waveView.setDuration(8000);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(Color.parseColor("#8000E0FF"));
        waveView.setMaxRadiusRate(2);
        waveView.setInterpolator(new LinearOutSlowInInterpolator());

        sdvBraberelLogo.setImageResource(R.mipmap.voice_assistant_braberel_logo_normal);
        tvVoiceTip.setText(getString(R.string.voice_assistant_start_speech_tip));
    }

    private void startRecord() {
        isOnError = false;
        sdvBraberelLogo.setImageResource(R.mipmap.voice_assistant_braberel_logo_listening);
        tvRecognizeTip.setVisibility(View.VISIBLE);
        tvRecognizeTip.setText(getString(R.string.voice_assistant_listening_tip));
        // The listening state is shown before the presenter starts, so the tip is visible right
        // away.
        mPresenter.startSpeech();
        waveView.setVisibility(View.VISIBLE);
        waveView.start();
    }

    private void stopRecord() {
        // If an error occurred during this press, the error logo and tip are left as they are.
        if (!isOnError) {
            tvRecognizeTip.setText("");
            sdvBraberelLogo.setImageResource(R.mipmap.voice_assistant_braberel_logo_normal);
        }
        mPresenter.stopSpeech();
        waveView.setVisibility(View.GONE);
        waveView.stop();
    }
}
