/*
 * Connects an EditJobInformationActivity to its layout. The constructor finds eight required views
 * by id under a root view and stores them in the activity's fields. Five of them also get
 * debounced listeners that forward to the activity's onViewClicked(View). Those five are kept in
 * this object's fields so unbind() can detach their listeners after the activity's fields are
 * cleared. unbind() may run only once.
 */
package com.belvabex.mine.complete;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.EditMenuItem;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class EditJobInformationActivity_ViewBinding implements Unbinder {
  private EditJobInformationActivity target;

  /**
   * Held here because unbind() nulls the activity's matching field before removing this listener.
   */
  private View viewCmiCompanyType;

  private View viewCmiCompanyIndustry;

  private View viewCimCompanyScale;

  private View viewCimCompanyJobTitle;

  private View viewTvConfirm;

  /**
   * Searches the whole window's decor view, so the content view must already be set or the
   * required lookups throw.
   */
  public EditJobInformationActivity_ViewBinding(EditJobInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field when its id is missing, so a layout
   * without any of these eight views fails at binding.
   */
  public EditJobInformationActivity_ViewBinding(final EditJobInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.emiCompany = Utils.findRequiredViewAsType(source, R.id.emi_company, "field 'emiCompany'", EditMenuItem.class);
    // Found as a plain View, then cast, so the same reference fills the typed field and takes the
    // click listener.
    view = Utils.findRequiredView(source, R.id.cmi_company_type, "field 'cmiCompanyType' and method 'onViewClicked'");
    target.cmiCompanyType = Utils.castView(view, R.id.cmi_company_type, "field 'cmiCompanyType'", CommonMenuItem.class);
    viewCmiCompanyType = view;
    // Debouncing drops a second click that arrives before the first has been handled, so a double
    // tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmi_company_industry, "field 'cmiCompanyIndustry' and method 'onViewClicked'");
    target.cmiCompanyIndustry = Utils.castView(view, R.id.cmi_company_industry, "field 'cmiCompanyIndustry'", CommonMenuItem.class);
    viewCmiCompanyIndustry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cim_company_scale, "field 'cimCompanyScale' and method 'onViewClicked'");
    target.cimCompanyScale = Utils.castView(view, R.id.cim_company_scale, "field 'cimCompanyScale'", CommonMenuItem.class);
    viewCimCompanyScale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.emiCompanyAddress = Utils.findRequiredViewAsType(source, R.id.emi_company_address, "field 'emiCompanyAddress'", EditMenuItem.class);
    view = Utils.findRequiredView(source, R.id.cim_company_job_title, "field 'cimCompanyJobTitle' and method 'onViewClicked'");
    target.cimCompanyJobTitle = Utils.castView(view, R.id.cim_company_job_title, "field 'cimCompanyJobTitle'", CommonMenuItem.class);
    viewCimCompanyJobTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only; its back button gets a listener in the activity's initialized(), not
    // here.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
  }

  @Override
  public void unbind() {
    EditJobInformationActivity target = this.target;
    // A second unbind would dereference the already-nulled listener views, so it fails fast
    // instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it keeps no references into the torn-down layout.
    target.emiCompany = null;
    target.cmiCompanyType = null;
    target.cmiCompanyIndustry = null;
    target.cimCompanyScale = null;
    target.emiCompanyAddress = null;
    target.cimCompanyJobTitle = null;
    target.tvConfirm = null;
    target.tbTitle = null;

    // Each listener captures the activity, so removing it breaks the path from the view back to
    // the activity.
    viewCmiCompanyType.setOnClickListener(null);
    viewCmiCompanyType = null;
    viewCmiCompanyIndustry.setOnClickListener(null);
    viewCmiCompanyIndustry = null;
    viewCimCompanyScale.setOnClickListener(null);
    viewCimCompanyScale = null;
    viewCimCompanyJobTitle.setOnClickListener(null);
    viewCimCompanyJobTitle = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
