/*
 * Connects each annotated view field of RewardScheduleDetailActivity to its view in the layout by
 * resource id, and clears them all again on unbind. A required lookup that finds no view, or finds
 * one of the wrong type, throws instead of leaving the field null.
 */
package com.braberel.activity.neighbour;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.UamaImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class RewardScheduleDetailActivity_ViewBinding implements Unbinder {
  private RewardScheduleDetailActivity target;

  /**
   * The single-argument form searches the activity's whole decor view, so the layout must already
   * be set when it runs.
   */
  public RewardScheduleDetailActivity_ViewBinding(RewardScheduleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Holds the activity so that unbind can null the same fields later. Each line finds one id in
   * source and casts it to the field's type, with the quoted field name used in the error message
   * if it fails.
   */
  public RewardScheduleDetailActivity_ViewBinding(RewardScheduleDetailActivity target, View source) {
    this.target = target;

    target.tvScheduleIdentity = Utils.findRequiredViewAsType(source, R.id.tv_schedule_identity, "field 'tvScheduleIdentity'", TextView.class);
    target.sdvSecond = Utils.findRequiredViewAsType(source, R.id.idv_reward_schedule_second, "field 'sdvSecond'", UamaImageView.class);
    target.tvSecondStatus = Utils.findRequiredViewAsType(source, R.id.tv_reward_schedule_second_status, "field 'tvSecondStatus'", TextView.class);
    target.tvSecondTime = Utils.findRequiredViewAsType(source, R.id.tv_reward_schedule_second_time, "field 'tvSecondTime'", TextView.class);
    // The two connector lines need no particular view type, so they are found as plain View
    // without a cast.
    target.viewScheduleLineOne = Utils.findRequiredView(source, R.id.view_schedule_line_one, "field 'viewScheduleLineOne'");
    target.viewScheduleLineTwo = Utils.findRequiredView(source, R.id.view_schedule_line_two, "field 'viewScheduleLineTwo'");
    target.sdvThird = Utils.findRequiredViewAsType(source, R.id.idv_reward_schedule_third, "field 'sdvThird'", UamaImageView.class);
    target.tvThirdStatus = Utils.findRequiredViewAsType(source, R.id.tv_reward_schedule_third_status, "field 'tvThirdStatus'", TextView.class);
    target.tvThirdTime = Utils.findRequiredViewAsType(source, R.id.tv_reward_schedule_third_time, "field 'tvThirdTime'", TextView.class);
    target.sdvFirst = Utils.findRequiredViewAsType(source, R.id.idv_reward_schedule_first, "field 'sdvFirst'", UamaImageView.class);
    target.tvFirstStatus = Utils.findRequiredViewAsType(source, R.id.tv_reward_schedule_first_status, "field 'tvFirstStatus'", TextView.class);
    target.tvFirstTime = Utils.findRequiredViewAsType(source, R.id.tv_reward_schedule_first_time, "field 'tvFirstTime'", TextView.class);
    target.tvRewardSchemeDetailRewards = Utils.findRequiredViewAsType(source, R.id.tv_reward_scheme_detail_rewards, "field 'tvRewardSchemeDetailRewards'", TextView.class);
    target.lmvSchemeDetail = Utils.findRequiredViewAsType(source, R.id.lmv_scheme_detail, "field 'lmvSchemeDetail'", MyListView.class);
    target.tvRewardSchemeDetailNoneTips = Utils.findRequiredViewAsType(source, R.id.tv_reward_scheme_detail_none_tips, "field 'tvRewardSchemeDetailNoneTips'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PtrFrameLayout.class);
    target.scrScheduleDetail = Utils.findRequiredViewAsType(source, R.id.scr_schedule_detail, "field 'scrScheduleDetail'", ScrollView.class);
  }

  @Override
  public void unbind() {
    RewardScheduleDetailActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScheduleIdentity = null;
    target.sdvSecond = null;
    target.tvSecondStatus = null;
    target.tvSecondTime = null;
    target.viewScheduleLineOne = null;
    target.viewScheduleLineTwo = null;
    target.sdvThird = null;
    target.tvThirdStatus = null;
    target.tvThirdTime = null;
    target.sdvFirst = null;
    target.tvFirstStatus = null;
    target.tvFirstTime = null;
    target.tvRewardSchemeDetailRewards = null;
    target.lmvSchemeDetail = null;
    target.tvRewardSchemeDetailNoneTips = null;
    target.refreshView = null;
    target.scrScheduleDetail = null;
  }
}
