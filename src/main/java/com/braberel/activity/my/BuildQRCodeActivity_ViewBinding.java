/*
 * Connects the @BindView fields of BuildQRCodeActivity to their views and later clears them. Each
 * lookup demands a view of the stated type, and unbinding nulls the same twelve fields and
 * detaches the activity.
 */
package com.braberel.activity.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class BuildQRCodeActivity_ViewBinding implements Unbinder {
  private BuildQRCodeActivity target;

  public BuildQRCodeActivity_ViewBinding(BuildQRCodeActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public BuildQRCodeActivity_ViewBinding(BuildQRCodeActivity target, View source) {
    this.target = target;

    // A missing view or a wrong type stops binding with an error that names the field in the given
    // string.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvIdentityCardNo = Utils.findRequiredViewAsType(source, R.id.tv_identity_card_no, "field 'tvIdentityCardNo'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvPassTime = Utils.findRequiredViewAsType(source, R.id.tv_pass_time, "field 'tvPassTime'", TextView.class);
    target.ivPassStatus = Utils.findRequiredViewAsType(source, R.id.iv_pass_status, "field 'ivPassStatus'", ImageView.class);
    target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'layoutStatus'", ConstraintLayout.class);
    target.ivIDShelter = Utils.findRequiredViewAsType(source, R.id.iv_ID_shelter, "field 'ivIDShelter'", ImageView.class);
    target.tvBulterTips = Utils.findRequiredViewAsType(source, R.id.tv_bulter_tips, "field 'tvBulterTips'", TextView.class);
    target.tvCheckInTime = Utils.findRequiredViewAsType(source, R.id.tv_check_in_time, "field 'tvCheckInTime'", TextView.class);
    target.longPressTipView = Utils.findRequiredViewAsType(source, R.id.longPressTipView, "field 'longPressTipView'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'infoLayout'", ViewGroup.class);
    target.layoutPassFromBulter = Utils.findRequiredViewAsType(source, R.id.layout_pass_from_bulter, "field 'layoutPassFromBulter'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BuildQRCodeActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvIdentityCardNo = null;
    target.tvApplyTime = null;
    target.tvPassTime = null;
    target.ivPassStatus = null;
    target.layoutStatus = null;
    target.ivIDShelter = null;
    target.tvBulterTips = null;
    target.tvCheckInTime = null;
    target.longPressTipView = null;
    target.infoLayout = null;
    target.layoutPassFromBulter = null;
  }
}
