/*
 * Connects the activity's declared view fields to the views in its layout and sends submit-button
 * taps to onViewClicked. Each lookup fails immediately when a view id is missing or has an
 * unexpected type, and it names the field in the message. unbind reverses the work: it clears
 * every field, removes the click listener, and allows only one call.
 */
package com.braberel.activity.my.appraise;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;

public class StaffAppraiseConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null on unbind, which marks this
   * binding as used up.
   */
  private StaffAppraiseConfirmActivity target;

  /**
   * The submit view is kept separately so unbind can detach its listener after target.btnSubmit
   * has been cleared.
   */
  private View btnSubmitView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity or the required lookups fail.
   */
  public StaffAppraiseConfirmActivity_ViewBinding(StaffAppraiseConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StaffAppraiseConfirmActivity_ViewBinding(final StaffAppraiseConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // title_bar is resolved from com.belvabex.butler.R, while every other id comes from
    // com.braberel.R.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, com.braberel.R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.average = Utils.findRequiredViewAsType(source, com.braberel.R.id.average, "field 'average'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, com.braberel.R.id.content, "field 'content'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_count, "field 'tvCount'", TextView.class);
    // The view is fetched untyped first because the same object is needed three times: cast into
    // btnSubmit, given the click listener, and remembered for unbind.
    view = Utils.findRequiredView(source, com.braberel.R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, com.braberel.R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    // The debouncing listener ignores repeat taps that come before it re-enables itself, so a fast
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.headImage = Utils.findRequiredViewAsType(source, com.braberel.R.id.head_pic, "field 'headImage'", UamaImageView.class);
    target.exclusive_butler = Utils.findRequiredViewAsType(source, com.braberel.R.id.exclusive_butler, "field 'exclusive_butler'", AppCompatImageView.class);
    target.tvStaffName = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_name, "field 'tvStaffName'", TextView.class);
    target.tvDuty = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_duty, "field 'tvDuty'", TextView.class);
    target.tvlastTime = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_last_time, "field 'tvlastTime'", TextView.class);
    target.imgLastEvaluate = Utils.findRequiredViewAsType(source, com.braberel.R.id.img_last_evaluate, "field 'imgLastEvaluate'", UamaImageView.class);
    target.tvEvaluateNickName = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_evaluate_nickname, "field 'tvEvaluateNickName'", TextView.class);
    target.ratingBarLastEvaluate = Utils.findRequiredViewAsType(source, com.braberel.R.id.ratingbar_last_evaluate, "field 'ratingBarLastEvaluate'", RatingBar.class);
    target.tvEvaluateScore = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_evaluate_score, "field 'tvEvaluateScore'", TextView.class);
    target.tvEvaluateContent = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_evaluate_content, "field 'tvEvaluateContent'", TextView.class);
    target.llLastEvaluate = Utils.findRequiredViewAsType(source, com.braberel.R.id.ll_last_evaluate, "field 'llLastEvaluate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StaffAppraiseConfirmActivity target = this.target;
    // A second call to unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ratingbar = null;
    target.average = null;
    target.content = null;
    target.tvCount = null;
    target.btnSubmit = null;
    target.headImage = null;
    target.exclusive_butler = null;
    target.tvStaffName = null;
    target.tvDuty = null;
    target.tvlastTime = null;
    target.imgLastEvaluate = null;
    target.tvEvaluateNickName = null;
    target.ratingBarLastEvaluate = null;
    target.tvEvaluateScore = null;
    target.tvEvaluateContent = null;
    target.llLastEvaluate = null;

    // Removing the listener drops the anonymous class that still refers to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
