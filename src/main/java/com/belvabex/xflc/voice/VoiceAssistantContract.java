/*
 * Defines how the voice assistant screen and its presenter talk to each other. The presenter
 * starts and stops recognition, and the view receives the recognized text, the countdown tip,
 * error codes and navigation requests.
 */
package com.belvabex.xflc.voice;

import com.belvabex.common.base.BasePresenter;

public interface VoiceAssistantContract {
  interface View {

    /**
     * 更新显示语音内容
     * @param time 剩余时间
     * @param text 显示文字
     */
    void updateSpeech(int time, String text);

    void updateTime(String tip);

    /**
     * Receives the recognizer's raw error code, so the view decides which message to show.
     */
    void showErrorTip(int errorCode);

    void gotoService(String serviceName, String speedText);

    void gotoNoService(String speedText);

    void gotoCommit();

    void stopSpeech();

  }

  /**
   * Presenters bind to the View interface above through BasePresenter.
   */
  abstract class Presenter extends BasePresenter<View> {

    protected abstract void startSpeech();

    protected abstract void stopSpeech();
  }
}
