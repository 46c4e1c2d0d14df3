/*
 * Binds the views of the join-member add/edit screen onto the activity's fields and sends clicks
 * from five views to the activity's single onViewClicked handler. The constructor looks up each
 * view by id in the source view and fails if one is missing or has the wrong type. Clickable views
 * are also kept in private fields so that unbind can detach their listeners. unbind clears the
 * activity's fields and those listeners, and it may run only once.
 */
package com.belvabex.neighbours.main.active;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;

public class DolphinAddOrEditActivityJoinMemberActivity_ViewBinding implements Unbinder {
  private DolphinAddOrEditActivityJoinMemberActivity target;

  /**
   * These clickable views are each set once in the constructor and kept only so that unbind can
   * remove their listeners.
   */
  private View connectClickView;

  private View submitClickView;

  private View portraitGroupClickView;

  private View idTypeClickView;

  private View idScanClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public DolphinAddOrEditActivityJoinMemberActivity_ViewBinding(DolphinAddOrEditActivityJoinMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DolphinAddOrEditActivityJoinMemberActivity_ViewBinding(final DolphinAddOrEditActivityJoinMemberActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while it is cast into the field,
    // stored for unbinding and given its listener.
    View view;
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_add_member_portrait, "field 'ivPortrait'", UamaImageView.class);
    target.cemChooseUser = Utils.findRequiredViewAsType(source, R.id.cem_choose_user, "field 'cemChooseUser'", ChooseEditMenu.class);
    target.cemChoosePhone = Utils.findRequiredViewAsType(source, R.id.cem_choose_phone, "field 'cemChoosePhone'", ChooseEditMenu.class);
    target.mSexView = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSexView'", ChooseTwoView.class);
    view = Utils.findRequiredView(source, R.id.cem_choose_member_connect, "field 'cemChooseMemberConnect' and method 'onViewClicked'");
    target.cemChooseMemberConnect = Utils.castView(view, R.id.cem_choose_member_connect, "field 'cemChooseMemberConnect'", ChooseEditMenu.class);
    connectClickView = view;
    // The debouncing listener suppresses rapid repeated clicks. Every handler here passes the
    // clicked view itself, so onViewClicked must tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cemChooseIDCard = Utils.findRequiredViewAsType(source, R.id.cem_choose_id, "field 'cemChooseIDCard'", ChooseEditMenu.class);
    target.ivAddEdit = Utils.findRequiredViewAsType(source, R.id.iv_add_edit, "field 'ivAddEdit'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_neighbour_activity_add_member_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_neighbour_activity_add_member_submit, "field 'tvSubmit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_member_portrait_group, "field 'portraitGroup' and method 'onViewClicked'");
    target.portraitGroup = Utils.castView(view, R.id.rl_add_member_portrait_group, "field 'portraitGroup'", RelativeLayout.class);
    portraitGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cem_choose_member_id_type, "field 'cemChooseMemberIdType' and method 'onViewClicked'");
    target.cemChooseMemberIdType = Utils.castView(view, R.id.cem_choose_member_id_type, "field 'cemChooseMemberIdType'", ChooseEditMenu.class);
    idTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // idScan is bound only as a field and gets no listener. Its clicks come instead from the
    // separate iv_id_scan view below.
    target.idScan = Utils.findRequiredViewAsType(source, R.id.id_scan, "field 'idScan'", RelativeLayout.class);
    // This view has no matching field on the activity, so it is reachable only through
    // idScanClickView.
    view = Utils.findRequiredView(source, R.id.iv_id_scan, "method 'onViewClicked'");
    idScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DolphinAddOrEditActivityJoinMemberActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.cemChooseUser = null;
    target.cemChoosePhone = null;
    target.mSexView = null;
    target.cemChooseMemberConnect = null;
    target.cemChooseIDCard = null;
    target.ivAddEdit = null;
    target.tvSex = null;
    target.tvSubmit = null;
    target.portraitGroup = null;
    target.cemChooseMemberIdType = null;
    target.idScan = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous handlers.
    connectClickView.setOnClickListener(null);
    connectClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    portraitGroupClickView.setOnClickListener(null);
    portraitGroupClickView = null;
    idTypeClickView.setOnClickListener(null);
    idTypeClickView = null;
    idScanClickView.setOnClickListener(null);
    idScanClickView = null;
  }
}
