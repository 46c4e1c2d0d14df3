/*
 * Wires ETCCustomerInfoActivity's six input views and the job row's click to choiceJob, and undoes
 * both on unbind. Views are looked up in the given source view, or in the window's decor view for
 * the one-argument constructor. A missing id or a wrong view type raises an exception.
 */
package com.belvabex.butler.etc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.EditTextWithDel;

public class ETCCustomerInfoActivity_ViewBinding implements Unbinder {
  private ETCCustomerInfoActivity target;

  /**
   * Kept so unbind can detach the click listener from the job row.
   */
  private View jobLayout;

  public ETCCustomerInfoActivity_ViewBinding(ETCCustomerInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ETCCustomerInfoActivity_ViewBinding(final ETCCustomerInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditTextWithDel.class);
    target.mTel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'mTel'", EditTextWithDel.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", ChooseTwoView.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.job, "field 'mJob'", TextView.class);
    target.mOwner = Utils.findRequiredViewAsType(source, R.id.owner, "field 'mOwner'", EditTextWithDel.class);
    target.mPlate = Utils.findRequiredViewAsType(source, R.id.plate, "field 'mPlate'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.job_layout, "method 'choiceJob'");
    jobLayout = view;
    // DebouncingOnClickListener drops a second click that follows in quick succession, so a double
    // tap opens the job picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceJob();
      }
    });
  }

  @Override
  public void unbind() {
    ETCCustomerInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail fast.
    this.target = null;

    target.mName = null;
    target.mTel = null;
    target.mSex = null;
    target.mJob = null;
    target.mOwner = null;
    target.mPlate = null;

    // Removing the listener drops the reference its anonymous class holds to the activity.
    jobLayout.setOnClickListener(null);
    jobLayout = null;
  }
}
