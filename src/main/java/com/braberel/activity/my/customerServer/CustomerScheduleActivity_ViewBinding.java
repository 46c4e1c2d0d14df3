/*
 * Binds the schedule screen's views to its fields and releases them again. The one-argument
 * constructor uses the window's decor view as the root; the two-argument constructor looks up each
 * id with findRequiredViewAsType, which fails when a view is missing or has the wrong type. unbind
 * nulls every field, and the target is cleared first, so a second unbind throws.
 */
package com.braberel.activity.my.customerServer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class CustomerScheduleActivity_ViewBinding implements Unbinder {
  private CustomerScheduleActivity target;

  public CustomerScheduleActivity_ViewBinding(CustomerScheduleActivity target) {
    // The decor view contains the whole content layout, so every id in the schedule layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerScheduleActivity_ViewBinding(CustomerScheduleActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the description string, so a failed lookup reports which
    // field could not be bound.
    target.ivEmsStatus01 = Utils.findRequiredViewAsType(source, R.id.iv_ems_status_01, "field 'ivEmsStatus01'", ImageView.class);
    target.tvEmsStatus01 = Utils.findRequiredViewAsType(source, R.id.tv_ems_status01, "field 'tvEmsStatus01'", TextView.class);
    target.tvEmsLine01 = Utils.findRequiredViewAsType(source, R.id.tv_ems_status_line01, "field 'tvEmsLine01'", TextView.class);
    target.ivEmsStatus02 = Utils.findRequiredViewAsType(source, R.id.iv_ems_status_02, "field 'ivEmsStatus02'", ImageView.class);
    target.tvEmsStatus02 = Utils.findRequiredViewAsType(source, R.id.tv_ems_status02, "field 'tvEmsStatus02'", TextView.class);
    target.tvEmsLine02 = Utils.findRequiredViewAsType(source, R.id.tv_ems_line02, "field 'tvEmsLine02'", TextView.class);
    target.ivEmsStatus03 = Utils.findRequiredViewAsType(source, R.id.iv_ems_status_03, "field 'ivEmsStatus03'", ImageView.class);
    target.tvEmsStatus03 = Utils.findRequiredViewAsType(source, R.id.tv_ems_status03, "field 'tvEmsStatus03'", TextView.class);
    target.tvEmsLine03 = Utils.findRequiredViewAsType(source, R.id.tv_ems_line03, "field 'tvEmsLine03'", TextView.class);
    target.ivEmsStatus04 = Utils.findRequiredViewAsType(source, R.id.iv_ems_status_04, "field 'ivEmsStatus04'", ImageView.class);
    target.tvEmsStatus04 = Utils.findRequiredViewAsType(source, R.id.tv_ems_status04, "field 'tvEmsStatus04'", TextView.class);
    target.tvEmsLine04 = Utils.findRequiredViewAsType(source, R.id.tv_ems_line04, "field 'tvEmsLine04'", TextView.class);
    target.rlStatus04 = Utils.findRequiredViewAsType(source, R.id.rl_status_04, "field 'rlStatus04'", RelativeLayout.class);
    target.ivEmsStatus05 = Utils.findRequiredViewAsType(source, R.id.iv_ems_status_05, "field 'ivEmsStatus05'", ImageView.class);
    target.tvEmsStatus05 = Utils.findRequiredViewAsType(source, R.id.tv_ems_status05, "field 'tvEmsStatus05'", TextView.class);
    target.lvCustomerSchedule = Utils.findRequiredViewAsType(source, R.id.lv_customer_schedule, "field 'lvCustomerSchedule'", ListView.class);
    target.customerStatusGroup = Utils.findRequiredViewAsType(source, R.id.customer_status_group, "field 'customerStatusGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomerScheduleActivity target = this.target;
    // Guards against unbinding twice, because the target reference has already been set to null by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references stops the fields from holding onto views after the screen is torn
    // down.
    target.ivEmsStatus01 = null;
    target.tvEmsStatus01 = null;
    target.tvEmsLine01 = null;
    target.ivEmsStatus02 = null;
    target.tvEmsStatus02 = null;
    target.tvEmsLine02 = null;
    target.ivEmsStatus03 = null;
    target.tvEmsStatus03 = null;
    target.tvEmsLine03 = null;
    target.ivEmsStatus04 = null;
    target.tvEmsStatus04 = null;
    target.tvEmsLine04 = null;
    target.rlStatus04 = null;
    target.ivEmsStatus05 = null;
    target.tvEmsStatus05 = null;
    target.lvCustomerSchedule = null;
    target.customerStatusGroup = null;
  }
}
