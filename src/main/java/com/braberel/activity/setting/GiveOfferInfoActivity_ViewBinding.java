/*
 * Connects the feedback detail activity's view fields to views in its layout and later disconnects
 * them. The constructor resolves each id in the source view and casts it to the field's type,
 * failing at once if an id is missing or has another type. unbind nulls every field and may run
 * only once per binding.
 */
package com.braberel.activity.setting;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class GiveOfferInfoActivity_ViewBinding implements Unbinder {
  private GiveOfferInfoActivity target;

  /**
   * Without an explicit source, lookups search the activity's whole window through its decor view,
   * so the content view must already be set.
   */
  public GiveOfferInfoActivity_ViewBinding(GiveOfferInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiveOfferInfoActivity_ViewBinding(GiveOfferInfoActivity target, View source) {
    this.target = target;

    target.tvFeedbackDate = Utils.findRequiredViewAsType(source, R.id.tv_feedback_date, "field 'tvFeedbackDate'", TextView.class);
    target.tvFeedbackContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content, "field 'tvFeedbackContent'", TextView.class);
    target.tvBraberel = Utils.findRequiredViewAsType(source, R.id.tv_braberel, "field 'tvBraberel'", TextView.class);
    target.tvReplyDate = Utils.findRequiredViewAsType(source, R.id.tv_reply_date, "field 'tvReplyDate'", TextView.class);
    target.rlReplay = Utils.findRequiredViewAsType(source, R.id.rl_replay, "field 'rlReplay'", RelativeLayout.class);
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
    target.gvFeedback = Utils.findRequiredViewAsType(source, R.id.gv_feedback, "field 'gvFeedback'", GridView.class);
    target.gvReplay = Utils.findRequiredViewAsType(source, R.id.gv_replay, "field 'gvReplay'", GridView.class);
    target.replayLayout = Utils.findRequiredViewAsType(source, R.id.replay_layout, "field 'replayLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GiveOfferInfoActivity target = this.target;
    // The target is cleared first, so calling unbind again throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeedbackDate = null;
    target.tvFeedbackContent = null;
    target.tvBraberel = null;
    target.tvReplyDate = null;
    target.rlReplay = null;
    target.tvReplyContent = null;
    target.gvFeedback = null;
    target.gvReplay = null;
    target.replayLayout = null;
  }
}
