/*
 * Connects BaseInfomationFragment's fields to views found under the root view passed in. Each
 * lookup is required, so a missing id or a view of the wrong type fails at bind time with a
 * message naming the field. The constraint_layout block gets a single debouncing click listener
 * that calls the fragment's no-argument onViewClicked. unbind clears every field and that
 * listener, and throws if it is called a second time. The binding keeps its own reference to the
 * clicked view, so the listener can still be removed after the fragment's fields are nulled.
 */
package com.belvabex.mine.complete;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.KeyValueTextView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class BaseInfomationFragment_ViewBinding implements Unbinder {
  private BaseInfomationFragment target;

  private View constraintLayoutView;

  @UiThread
  public BaseInfomationFragment_ViewBinding(final BaseInfomationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType checks both presence and type, and fails with the quoted field name
    // in the message.
    target.cmiNowAddress = Utils.findRequiredViewAsType(source, R.id.cmi_now_address, "field 'cmiNowAddress'", TextView.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.urv_base_info, "field 'uamaRefreshView'", UamaRefreshView.class);
    target.scrBaseInfo = Utils.findRequiredViewAsType(source, R.id.scr_base_info, "field 'scrBaseInfo'", NestedScrollView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMineInfoRelName = Utils.findRequiredViewAsType(source, R.id.tv_mine_info_rel_name, "field 'tvMineInfoRelName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.kyNation = Utils.findRequiredViewAsType(source, R.id.ky_nation, "field 'kyNation'", KeyValueTextView.class);
    target.kyMarriage = Utils.findRequiredViewAsType(source, R.id.ky_marriage, "field 'kyMarriage'", KeyValueTextView.class);
    target.kyEducation = Utils.findRequiredViewAsType(source, R.id.ky_education, "field 'kyEducation'", KeyValueTextView.class);
    target.kyBirthday = Utils.findRequiredViewAsType(source, R.id.ky_birthday, "field 'kyBirthday'", KeyValueTextView.class);
    target.kyNationality = Utils.findRequiredViewAsType(source, R.id.ky_nationality, "field 'kyNationality'", KeyValueTextView.class);
    target.kyNativePlace = Utils.findRequiredViewAsType(source, R.id.ky_native_place, "field 'kyNativePlace'", KeyValueTextView.class);
    target.kyAddress = Utils.findRequiredViewAsType(source, R.id.ky_address, "field 'kyAddress'", KeyValueTextView.class);
    target.kyHukou = Utils.findRequiredViewAsType(source, R.id.ky_hukou, "field 'kyHukou'", KeyValueTextView.class);
    target.kyEmergencyContact = Utils.findRequiredViewAsType(source, R.id.ky_emergency_contact, "field 'kyEmergencyContact'", KeyValueTextView.class);
    target.kyContactPhone = Utils.findRequiredViewAsType(source, R.id.ky_contact_phone, "field 'kyContactPhone'", KeyValueTextView.class);
    target.kyDolphinAchievement = Utils.findRequiredViewAsType(source, R.id.ky_dolphin_achievement, "field 'kyDolphinAchievement'", KeyValueTextView.class);
    View view;
    // This view is bound only for its click and has no matching field in the fragment.
    // constraintLayoutView keeps it so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.constraint_layout, "method 'onViewClicked'");
    constraintLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed, so the fragment's handler cannot tell callers apart. It works because
        // only this one view is wired to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfomationFragment target = this.target;
    // Clearing target first makes any repeated unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment stop holding its old views after unbind.
    target.cmiNowAddress = null;
    target.uamaRefreshView = null;
    target.scrBaseInfo = null;
    target.tvName = null;
    target.tvMineInfoRelName = null;
    target.tvStatus = null;
    target.kyNation = null;
    target.kyMarriage = null;
    target.kyEducation = null;
    target.kyBirthday = null;
    target.kyNationality = null;
    target.kyNativePlace = null;
    target.kyAddress = null;
    target.kyHukou = null;
    target.kyEmergencyContact = null;
    target.kyContactPhone = null;
    target.kyDolphinAchievement = null;

    // The listener is detached before the reference is dropped, so the view no longer points back
    // at the fragment.
    constraintLayoutView.setOnClickListener(null);
    constraintLayoutView = null;
  }
}
