/*
 * Runs speech recognition and turns each result into a navigation or text update. While no service
 * is chosen, the first service name found inside the result is selected. After that, results are
 * appended as form text until the commit phrase is heard. A one-second Timer counts down the
 * remaining time only once a service is active, and when it reaches zero it stops recognition. The
 * remain and isTimeout fields are shared between the timer thread and the result callback.
 */
package com.belvabex.xflc.voice;

import android.text.TextUtils;

import com.braberel.R;
import com.belvabex.common.listener.CallBack;
import com.belvabex.xflc.voice.business.IVoiceAssistant;
import com.belvabex.xflc.voice.business.VoiceAssistantBusiness;
import com.belvabex.xflc.voice.utils.VoiceAssistanceEventTrackUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import speech.SpeechManager;

public class VoiceAssistantPresenter extends VoiceAssistantContract.Presenter {

  private Timer mTimeout;

  private static String CMD_COMMIT = "我要提交";
  private static int SPEECH_TIME_OUT = 60;//默认语音识别时间为60秒
  /**
   * Punctuated variants come before the bare phrase, so the trailing punctuation is removed along
   * with the phrase. For example, "…我要提交。" loses all of "我要提交。".
   */
  private String[] commitCmdVariants = {CMD_COMMIT + "，", CMD_COMMIT + "。", CMD_COMMIT + "！", CMD_COMMIT + "？", CMD_COMMIT, };
  private IVoiceAssistant mBusiness;
  private List<String> mServices = new ArrayList<>();
  private int remain = SPEECH_TIME_OUT;
  private boolean isTimeout = false;

  @Inject
  public VoiceAssistantPresenter() {
    mBusiness = VoiceAssistantBusiness.getInstance();
    mBusiness.setServiceState(false);
    // If this call fails, mServices stays empty, and every result then leads to gotoNoService.
    mBusiness.getServiceNameList(new CallBack<List<String>>() {
      @Override
      public void onSuccess(List<String> result) {
        mServices = result;
      }

      @Override
      public void onFailure(String errCode, String errMsg) {

      }
    }, true);
  }

  @Override
  protected void startSpeech() {
    // The countdown runs only after a service has been selected. Picking a service has no time
    // limit.
    if (mBusiness.isInService() && remain > 0) {
      startTimer();//倒计时
    }
    SpeechManager.getInstance().startSpeech(new SpeechManager.SpeechListener() {
      @Override
      public void onResult(String result) {
        stopTimer();
        getView().stopSpeech();
        if (TextUtils.isEmpty(result)) {
          return;
        }
        if (!mBusiness.isInService()) {//选择service
          // Drops the last character of the result. The result is non-empty here, so the length is
          // at least 1.
          String speedText = result.substring(0, result.length() - 1);
          // The first service whose name appears anywhere in the result wins, in list order.
          for (String s : mServices) {
            if (result.contains(s)) {
              mBusiness.setServiceState(true);
              getView().gotoService(s, speedText);
              break;
            }
          }
          if (!mBusiness.isInService()) {
            getView().gotoNoService(speedText);
            VoiceAssistanceEventTrackUtils.open(true, false, "没有找到对应的服务");
          }
        } else {//填写信息
          // After the time has run out, text is no longer added, and only the commit phrase is
          // acted on.
          if (isTimeout) {
            if (result.contains(CMD_COMMIT)) {
              getView().gotoCommit();
            }
          } else {
            if (result.contains(CMD_COMMIT)) {
              String text = removeCommitCmdVariants(result);
              getView().updateSpeech(remain, text);
              getView().gotoCommit();
            } else {
              getView().updateSpeech(remain, result);
            }
            // The flag is set once remain has reached 0. Later results then take the timeout
            // branch above.
            isTimeout = remain == 0 ? true : false;
          }
        }
      }

      @Override
      public void onError(int errCode, String errMsg) {
        stopTimer();
        getView().showErrorTip(errCode);
      }

      @Override
      public void onBeginOfSpeech() {

      }

      @Override
      public void onEndOfSpeech() {
      }

      @Override
      public void onVolumeChanged(int i, byte[] bytes) {

      }
    });

  }

  // 去除后缀异常： 我要提交。
  private String removeCommitCmdVariants(String result) {
    for (String s : commitCmdVariants) {
      result = result.replace(s, "");
    }
    return result;
  }

  @Override
  protected void stopSpeech() {
    stopTimer();
    SpeechManager.getInstance().stopSpeech();
  }

  @Override
  public void detachView() {
    super.detachView();
    SpeechManager.getInstance().clear();
  }

  private void startTimer() {
    stopTimer();
    mTimeout = new Timer();
    // The first tick fires after one second. With remain at 60, the display goes 59", 58", and so
    // on. At 0 the start tip is shown, and stopSpeech cancels this timer.
    mTimeout.schedule(new TimerTask() {
      @Override
      public void run() {
        remain--;
        if (remain > 0) {
          mViewRef.get().updateTime(String.valueOf(remain) + "\"");
        }
        if (remain == 0) {
          getView().updateTime(mContext.getString(R.string.voice_assistant_start_speech_tip));
          stopSpeech();
        }
      }
    }, 1000, 1000);
  }

  private void stopTimer() {
    // Cancelling and nulling here makes it safe to call this repeatedly, and startTimer relies on
    // that to avoid running two timers.
    if (mTimeout != null) {
      mTimeout.cancel();
      mTimeout = null;
    }
  }
}
