/*
 * Wires JobInfomationFragment's status label and six detail rows from a root view and routes
 * clicks on the constraint_layout view to onViewClicked. Each lookup uses a required-view helper,
 * so a missing id or wrong view type fails binding when the constructor runs. The clicked view is
 * kept in a field so unbind can detach its listener. unbind clears the seven fields and the click
 * listener, and only the first call succeeds.
 */
package com.belvabex.mine.complete;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.KeyValueTextView;
import com.belvabex.mine.R;

public class JobInfomationFragment_ViewBinding implements Unbinder {
  private JobInfomationFragment target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View constraintLayoutView;

  /**
   * target is final so the anonymous click listener below can capture it.
   */
  public JobInfomationFragment_ViewBinding(final JobInfomationFragment target, View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.kyWorkCompany = Utils.findRequiredViewAsType(source, R.id.ky_work_company, "field 'kyWorkCompany'", KeyValueTextView.class);
    target.kyCompanyNature = Utils.findRequiredViewAsType(source, R.id.ky_company_nature, "field 'kyCompanyNature'", KeyValueTextView.class);
    target.kyIndustry = Utils.findRequiredViewAsType(source, R.id.ky_industry, "field 'kyIndustry'", KeyValueTextView.class);
    target.kyCompanyScale = Utils.findRequiredViewAsType(source, R.id.ky_company_scale, "field 'kyCompanyScale'", KeyValueTextView.class);
    target.kyCompanyAddress = Utils.findRequiredViewAsType(source, R.id.ky_company_address, "field 'kyCompanyAddress'", KeyValueTextView.class);
    target.kyPost = Utils.findRequiredViewAsType(source, R.id.ky_post, "field 'kyPost'", KeyValueTextView.class);
    // The description names the method, so a missing constraint_layout id is reported as a failure
    // to bind onViewClicked.
    View view = Utils.findRequiredView(source, R.id.constraint_layout, "method 'onViewClicked'");
    constraintLayoutView = view;
    // ButterKnife's debouncing listener filters out rapid repeat taps, so a quick double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    JobInfomationFragment target = this.target;
    // Unbinding works once; target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.kyWorkCompany = null;
    target.kyCompanyNature = null;
    target.kyIndustry = null;
    target.kyCompanyScale = null;
    target.kyCompanyAddress = null;
    target.kyPost = null;

    // The listener is removed before the reference is dropped, so the view stops calling into the
    // unbound fragment.
    constraintLayoutView.setOnClickListener(null);
    constraintLayoutView = null;
  }
}
