/*
 * Puts the reward detail screen's views into the activity's fields and sends taps on six of them
 * to the activity's single onClick. The constructor looks up each view by id in the source tree,
 * checks its type and stores it on the target; the clickable ones are also kept in private fields.
 * unbind must be called once. After it, the target's view fields are null and the listeners are
 * removed, so neither side keeps the other reachable.
 */
package com.braberel.activity.neighbour;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvabex.common.view.MyGridView;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.UamaImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

/**
 * Binds the reward detail views onto the activity and routes the back, delete, submit, picture and publisher clicks to onClick.
 */
public class RewardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RewardDetailActivity target;

  /**
   * Kept only so unbind can detach the click listeners; the target's own fields can't be used for
   * that, because unbind nulls them first.
   */
  private View viewiv_reward_detail_back;
  private View viewtv_reward_detail_delete;
  private View viewtv_reward_detail_submit;
  private View viewiv_reward_one_pic;
  private View viewsdv_reward_detail_header;
  private View viewtv_reward_detail_name;

  /**
   * Binds against the window's decor view, so the layout must already be set on the activity, or
   * every lookup below fails.
   */
  public RewardDetailActivity_ViewBinding(RewardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The order of lookups only decides which missing view is reported first; any id absent from
   * source stops binding with an exception that names the field.
   */
  public RewardDetailActivity_ViewBinding(final RewardDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found in source; the description string is what
    // that error names.
    view = Utils.findRequiredView(source, R.id.sdv_reward_detail_header, "field 'sdvRewardDetailHeader' and method 'onClick'");
    // castView throws if the found view is not a UamaImageView, so a change to this view's class
    // in the layout must be matched here.
    target.sdvRewardDetailHeader = Utils.castView(view, R.id.sdv_reward_detail_header, "field 'sdvRewardDetailHeader'", UamaImageView.class);
    viewsdv_reward_detail_header = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap reaches onClick once; the listener also captures target, which is
    // why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this onClick, so the activity must tell them apart by view
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward_detail_name, "field 'tvRewardDetailName' and method 'onClick'");
    target.tvRewardDetailName = Utils.castView(view, R.id.tv_reward_detail_name, "field 'tvRewardDetailName'", TextView.class);
    viewtv_reward_detail_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step, and are not kept in a
    // private field.
    target.tvRewardDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_reward_detail_time, "field 'tvRewardDetailTime'", TextView.class);
    target.tvRewardDetailEndTime = Utils.findRequiredViewAsType(source, R.id.tv_reward_detail_end_time, "field 'tvRewardDetailEndTime'", TextView.class);
    target.tvRewardDetailUserCounts = Utils.findRequiredViewAsType(source, R.id.tv_reward_detail_user_counts, "field 'tvRewardDetailUserCounts'", TextView.class);
    target.tvRewardDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_reward_detail_title, "field 'tvRewardDetailTitle'", TextView.class);
    target.tvRewardDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_reward_detail_content, "field 'tvRewardDetailContent'", TextView.class);
    target.gvRewardDetail = Utils.findRequiredViewAsType(source, R.id.gv_reward_detail, "field 'gvRewardDetail'", MyGridView.class);
    // The single-picture view is clickable, while the grid bound just above it gets no listener
    // here.
    view = Utils.findRequiredView(source, R.id.iv_reward_one_pic, "field 'ivRewardOnePic' and method 'onClick'");
    target.ivRewardOnePic = Utils.castView(view, R.id.iv_reward_one_pic, "field 'ivRewardOnePic'", ImageView.class);
    viewiv_reward_one_pic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRewardMoneyAll = Utils.findRequiredViewAsType(source, R.id.tv_reward_money_all, "field 'tvRewardMoneyAll'", TextView.class);
    target.tvRewardDetailStatusOne = Utils.findRequiredViewAsType(source, R.id.tv_reward_detail_status_one, "field 'tvRewardDetailStatusOne'", TextView.class);
    target.tvRewardDetailStatusTwo = Utils.findRequiredViewAsType(source, R.id.tv_reward_detail_status_two, "field 'tvRewardDetailStatusTwo'", TextView.class);
    target.tvRewardDetailStatusThree = Utils.findRequiredViewAsType(source, R.id.tv_reward_detail_status_three, "field 'tvRewardDetailStatusThree'", TextView.class);
    target.tvRewardDetailStatusFour = Utils.findRequiredViewAsType(source, R.id.tv_reward_detail_status_four, "field 'tvRewardDetailStatusFour'", TextView.class);
    target.viewRewardDetailStatusOne = Utils.findRequiredViewAsType(source, R.id.view_reward_detail_status_one, "field 'viewRewardDetailStatusOne'", View.class);
    target.viewRewardDetailStatusTwo = Utils.findRequiredViewAsType(source, R.id.view_reward_detail_status_two, "field 'viewRewardDetailStatusTwo'", View.class);
    target.viewRewardDetailStatusThree = Utils.findRequiredViewAsType(source, R.id.view_reward_detail_status_three, "field 'viewRewardDetailStatusThree'", View.class);
    target.viewRewardDetailStatusFour = Utils.findRequiredViewAsType(source, R.id.view_reward_detail_status_four, "field 'viewRewardDetailStatusFour'", View.class);
    target.tvRewardDetailRewards = Utils.findRequiredViewAsType(source, R.id.tv_reward_detail_rewards, "field 'tvRewardDetailRewards'", TextView.class);
    target.lvRewardDetail = Utils.findRequiredViewAsType(source, R.id.lv_reward_detail, "field 'lvRewardDetail'", MyListView.class);
    // Delete and submit are both bound here whatever the activity later shows or hides.
    view = Utils.findRequiredView(source, R.id.tv_reward_detail_delete, "field 'tvRewardDetailDelete' and method 'onClick'");
    target.tvRewardDetailDelete = Utils.castView(view, R.id.tv_reward_detail_delete, "field 'tvRewardDetailDelete'", TextView.class);
    viewtv_reward_detail_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward_detail_submit, "field 'tvRewardDetailSubmit' and method 'onClick'");
    target.tvRewardDetailSubmit = Utils.castView(view, R.id.tv_reward_detail_submit, "field 'tvRewardDetailSubmit'", TextView.class);
    viewtv_reward_detail_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrRewardDetail = Utils.findRequiredViewAsType(source, R.id.scr_reward_detail, "field 'scrRewardDetail'", ScrollView.class);
    target.tvRewardDetailNoneTips = Utils.findRequiredViewAsType(source, R.id.tv_reward_detail_none_tips, "field 'tvRewardDetailNoneTips'", TextView.class);
    // Cast to PtrFrameLayout; a different container class in the layout fails here at bind time.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PtrFrameLayout.class);
    target.rlRewardGroup = Utils.findRequiredViewAsType(source, R.id.rl_reward_group, "field 'rlRewardGroup'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_reward_detail_back, "field 'ivRewardDetailBack' and method 'onClick'");
    // The back control is bound as a RelativeLayout, so the activity's field must be of that type
    // or a supertype.
    target.ivRewardDetailBack = Utils.castView(view, R.id.iv_reward_detail_back, "field 'ivRewardDetailBack'", RelativeLayout.class);
    viewiv_reward_detail_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RewardDetailActivity target = this.target;
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a failure further down leaves the binding marked as
    // spent.
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity outlives its layout.
    target.sdvRewardDetailHeader = null;
    target.tvRewardDetailName = null;
    target.tvRewardDetailTime = null;
    target.tvRewardDetailEndTime = null;
    target.tvRewardDetailUserCounts = null;
    target.tvRewardDetailTitle = null;
    target.tvRewardDetailContent = null;
    target.gvRewardDetail = null;
    target.ivRewardOnePic = null;
    target.tvRewardMoneyAll = null;
    target.tvRewardDetailStatusOne = null;
    target.tvRewardDetailStatusTwo = null;
    target.tvRewardDetailStatusThree = null;
    target.tvRewardDetailStatusFour = null;
    target.viewRewardDetailStatusOne = null;
    target.viewRewardDetailStatusTwo = null;
    target.viewRewardDetailStatusThree = null;
    target.viewRewardDetailStatusFour = null;
    target.tvRewardDetailRewards = null;
    target.lvRewardDetail = null;
    target.tvRewardDetailDelete = null;
    target.tvRewardDetailSubmit = null;
    target.scrRewardDetail = null;
    target.tvRewardDetailNoneTips = null;
    target.refreshView = null;
    target.rlRewardGroup = null;
    target.ivRewardDetailBack = null;

    // Removing each listener breaks the reference from the view to the activity, which the
    // anonymous listener holds.
    viewiv_reward_detail_back.setOnClickListener(null);
    viewiv_reward_detail_back = null;
    viewtv_reward_detail_delete.setOnClickListener(null);
    viewtv_reward_detail_delete = null;
    viewtv_reward_detail_submit.setOnClickListener(null);
    viewtv_reward_detail_submit = null;
    viewiv_reward_one_pic.setOnClickListener(null);
    viewiv_reward_one_pic = null;
    viewsdv_reward_detail_header.setOnClickListener(null);
    viewsdv_reward_detail_header = null;
    viewtv_reward_detail_name.setOnClickListener(null);
    viewtv_reward_detail_name = null;
  }
}
