/*
 * Binds the voice assistant screen's views to fields of VoiceAssistantActivity through ButterKnife
 * and routes clicks on the back and about icons to its onViewClicked. The constructor fills every
 * field before the activity uses them. unbind clears those fields and the two click listeners, and
 * it may run only once per binding.
 */
package com.belvabex.xflc.voice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;
import com.belvabex.common.view.WaveView;

public class VoiceAssistantActivity_ViewBinding implements Unbinder {
  private VoiceAssistantActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the back icon.
   */
  private View viewImgBack;

  private View viewImgAbout;

  public VoiceAssistantActivity_ViewBinding(VoiceAssistantActivity target) {
    // Searches the activity's whole window decor view, so any id in the content layout resolves.
    this(target, target.getWindow().getDecorView());
  }

  public VoiceAssistantActivity_ViewBinding(final VoiceAssistantActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired* call throws if the id is missing or has the wrong type, so the layout
    // must contain all of these views.
    target.sdvBraberelLogo = Utils.findRequiredViewAsType(source, R.id.sdv_braberel_logo, "field 'sdvBraberelLogo'", SimpleDraweeView.class);
    target.tvRecognizeTip = Utils.findRequiredViewAsType(source, R.id.tv_recognize_tip, "field 'tvRecognizeTip'", TextView.class);
    target.tvVoiceTip = Utils.findRequiredViewAsType(source, R.id.tv_voice_tip, "field 'tvVoiceTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener drops a second click that lands during the same frame, so a double
    // tap sends only one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgSpeech = Utils.findRequiredViewAsType(source, R.id.img_speech, "field 'imgSpeech'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_about, "field 'imgAbout' and method 'onViewClicked'");
    target.imgAbout = Utils.castView(view, R.id.img_about, "field 'imgAbout'", ImageView.class);
    viewImgAbout = view;
    // Both icons share the same handler, so onViewClicked must use the view's id to tell back from
    // about.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.frContent = Utils.findRequiredViewAsType(source, R.id.fr_content, "field 'frContent'", FrameLayout.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VoiceAssistantActivity target = this.target;
    // A second unbind fails loudly here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvBraberelLogo = null;
    target.tvRecognizeTip = null;
    target.tvVoiceTip = null;
    target.imgBack = null;
    target.imgSpeech = null;
    target.imgAbout = null;
    target.frContent = null;
    target.waveView = null;
    target.rlBottom = null;

    // Removing the listeners stops the anonymous classes from keeping the target activity
    // reachable through the views.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgAbout.setOnClickListener(null);
    viewImgAbout = null;
  }
}
