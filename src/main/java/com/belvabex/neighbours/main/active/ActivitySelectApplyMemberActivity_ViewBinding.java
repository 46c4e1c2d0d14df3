/*
 * Binds the four annotated view fields of the activity by id and clears them again on unbind. The
 * one-argument constructor searches under the window's decor view. Each lookup throws if the view
 * is missing or has another type. unbind nulls the stored target first, so a second call fails
 * instead of clearing again.
 */
package com.belvabex.neighbours.main.active;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;

public class ActivitySelectApplyMemberActivity_ViewBinding implements Unbinder {
  private ActivitySelectApplyMemberActivity target;

  public ActivitySelectApplyMemberActivity_ViewBinding(ActivitySelectApplyMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySelectApplyMemberActivity_ViewBinding(ActivitySelectApplyMemberActivity target,
      View source) {
    this.target = target;

    // The quoted field description is only used in the error message when the lookup fails.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_activity_select_member_detail, "field 'titleBar'", TitleBar.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.llSureInfoValid = Utils.findRequiredViewAsType(source, R.id.ll_sure_info_valid, "field 'llSureInfoValid'", LinearLayout.class);
    target.rcvActivitySubmitOne = Utils.findRequiredViewAsType(source, R.id.rcv_activity_submit_one, "field 'rcvActivitySubmitOne'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivitySelectApplyMemberActivity target = this.target;
    // Guards against double unbinding; after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivCheck = null;
    target.llSureInfoValid = null;
    target.rcvActivitySubmitOne = null;
  }
}
