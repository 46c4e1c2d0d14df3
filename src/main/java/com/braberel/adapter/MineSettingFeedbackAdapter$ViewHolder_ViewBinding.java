/*
 * Fills the seven view fields of a feedback row holder from an inflated row and later clears them
 * again. The constructor looks up each id under the source view and casts it to the stated type,
 * keeping the holder so that unbind can null the same fields. Unbind may run only once per
 * binding.
 */
package com.braberel.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class MineSettingFeedbackAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the binding as
   * cleared.
   */
  private MineSettingFeedbackAdapter.ViewHolder target;

  public MineSettingFeedbackAdapter$ViewHolder_ViewBinding(MineSettingFeedbackAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the given type; otherwise it fails
    // with a message that names the field in quotes.
    target.tvFeedbackDate = Utils.findRequiredViewAsType(source, R.id.tv_feedback_date, "field 'tvFeedbackDate'", TextView.class);
    target.tvFeedbackContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content, "field 'tvFeedbackContent'", TextView.class);
    target.tvBraberel = Utils.findRequiredViewAsType(source, R.id.tv_braberel, "field 'tvBraberel'", TextView.class);
    target.tvReplyDate = Utils.findRequiredViewAsType(source, R.id.tv_reply_date, "field 'tvReplyDate'", TextView.class);
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
    target.rlReplay = Utils.findRequiredViewAsType(source, R.id.rl_replay, "field 'rlReplay'", RelativeLayout.class);
    target.replayLayout = Utils.findRequiredViewAsType(source, R.id.replay_layout, "field 'replayLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineSettingFeedbackAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeedbackDate = null;
    target.tvFeedbackContent = null;
    target.tvBraberel = null;
    target.tvReplyDate = null;
    target.tvReplyContent = null;
    target.rlReplay = null;
    target.replayLayout = null;
  }
}
