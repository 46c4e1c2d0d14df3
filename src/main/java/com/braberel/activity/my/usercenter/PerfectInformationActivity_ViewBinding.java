/*
 * Binds PerfectInformationActivity to its layout. The constructor looks up seven views by id and
 * assigns them to the activity's fields, then attaches click listeners to five buttons that all
 * forward to onViewClicked. unbind undoes both steps, clearing the fields and the listeners so the
 * views no longer point back at the activity. Every lookup is required, so binding must happen
 * after the activity's content view is set.
 */
package com.braberel.activity.my.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.UamaImageView;

public class PerfectInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private PerfectInformationActivity target;

  private View chooseUserImgBtnView;

  private View chooseBornDayBtnView;

  private View chooseUserTagBtnView;

  private View saveBtnView;

  private View userNicknameBtnView;

  public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type. The description string is used only in that message.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", UamaImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.bornDay = Utils.findRequiredViewAsType(source, R.id.bornDay, "field 'bornDay'", TextView.class);
    target.userTag = Utils.findRequiredViewAsType(source, R.id.userTag, "field 'userTag'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ChooseTwoView.class);
    chooseUserImgBtnView = Utils.findRequiredView(source, R.id.choose_user_img_btn, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, in addition to the
    // fast-double-click check inside onViewClicked.
    chooseUserImgBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    chooseBornDayBtnView = Utils.findRequiredView(source, R.id.choose_born_day_btn, "method 'onViewClicked'");
    chooseBornDayBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    chooseUserTagBtnView = Utils.findRequiredView(source, R.id.choose_user_tag_btn, "method 'onViewClicked'");
    chooseUserTagBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    saveBtnView = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    userNicknameBtnView = Utils.findRequiredView(source, R.id.user_nickname_btn, "method 'onViewClicked'");
    userNicknameBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PerfectInformationActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.userName = null;
    target.userPhone = null;
    target.nickName = null;
    target.bornDay = null;
    target.userTag = null;
    target.sex = null;

    // Listeners are removed before the references are dropped, so a later click does not reach the
    // released activity.
    chooseUserImgBtnView.setOnClickListener(null);
    chooseUserImgBtnView = null;
    chooseBornDayBtnView.setOnClickListener(null);
    chooseBornDayBtnView = null;
    chooseUserTagBtnView.setOnClickListener(null);
    chooseUserTagBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    userNicknameBtnView.setOnClickListener(null);
    userNicknameBtnView = null;
  }
}
