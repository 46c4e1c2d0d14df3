/*
 * Binds the member activity's view fields to the layout and sends clicks on the birthday,
 * relation, submit and portrait views to onViewClicked. The activity-only constructor uses the
 * window's decor view as the root to search. The required lookups throw when a view is missing or
 * has the wrong type. The four clickable views are kept so unbind can detach their listeners.
 * unbind may run only once.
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

public class AddOrEditActivityJoinMemberActivity_ViewBinding implements Unbinder
{
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private AddOrEditActivityJoinMemberActivity target;

  /**
   * This and the next three view fields are kept only so unbind can remove their click listeners.
   */
  private View birthdayView;

  private View connectView;

  private View submitView;

  private View portraitGroupView;

  public AddOrEditActivityJoinMemberActivity_ViewBinding( AddOrEditActivityJoinMemberActivity target )
  {
    // The decor view is the whole window, so every id in the content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public AddOrEditActivityJoinMemberActivity_ViewBinding( final AddOrEditActivityJoinMemberActivity target,View source )
  {
    this.target = target;

    View view;
    // The quoted description appears in the exception message when the view is missing or of
    // another type.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_add_member_portrait,
        "field 'ivPortrait'", UamaImageView.class);
    target.cemChooseUser = Utils.findRequiredViewAsType(source, R.id.cem_choose_user,
        "field 'cemChooseUser'", ChooseEditMenu.class);
    target.cemChoosePhone = Utils.findRequiredViewAsType(source, R.id.cem_choose_phone,
        "field 'cemChoosePhone'", ChooseEditMenu.class);
    target.mSexView = Utils.findRequiredViewAsType(source, R.id.sex,
        "field 'mSexView'", ChooseTwoView.class);
    // A view that also takes a click is found first and then cast, so the same reference can be
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.cem_choose_member_birthday,
        "field 'cemBirthday' and method 'onViewClicked'");
    target.cemBirthday = Utils.castView(view, R.id.cem_choose_member_birthday,
        "field 'cemBirthday'", ChooseEditMenu.class);
    birthdayView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the clicked view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View clickedView )
      {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cem_choose_member_connect,
        "field 'cemChooseMemberConnect' and method 'onViewClicked'");
    target.cemChooseMemberConnect = Utils.castView(view, R.id.cem_choose_member_connect,
        "field 'cemChooseMemberConnect'", ChooseEditMenu.class);
    connectView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View clickedView )
      {
        target.onViewClicked(clickedView);
      }
    });
    // The ID card row, the edit badge and the sex text are bound as fields only, with no click
    // handling.
    target.cemChooseIDCard = Utils.findRequiredViewAsType(source,
        R.id.cem_choose_ID_card, "field 'cemChooseIDCard'"
        , ChooseEditMenu.class);
    target.ivAddEdit = Utils.findRequiredViewAsType(source, R.id.iv_add_edit,
        "field 'ivAddEdit'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex,
        "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_neighbour_activity_add_member_submit,
        "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_neighbour_activity_add_member_submit,
        "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View clickedView )
      {
        target.onViewClicked(clickedView);
      }
    });
    // The activity also toggles this view's clickable state around the image picker.
    view = Utils.findRequiredView(source, R.id.rl_add_member_portrait_group,
        "field 'portraitGroup' and method 'onViewClicked'");
    target.portraitGroup = Utils.castView(view,
        R.id.rl_add_member_portrait_group, "field 'portraitGroup'", RelativeLayout.class);
    portraitGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View clickedView )
      {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind()
  {
    AddOrEditActivityJoinMemberActivity target = this.target;
    // A second call fails here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.ivPortrait = null;
    target.cemChooseUser = null;
    target.cemChoosePhone = null;
    target.mSexView = null;
    target.cemBirthday = null;
    target.cemChooseMemberConnect = null;
    target.cemChooseIDCard = null;
    target.ivAddEdit = null;
    target.tvSex = null;
    target.tvSubmit = null;
    target.portraitGroup = null;

    // Each listener is removed so the views no longer refer to the target activity.
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    connectView.setOnClickListener(null);
    connectView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    portraitGroupView.setOnClickListener(null);
    portraitGroupView = null;
  }
}
