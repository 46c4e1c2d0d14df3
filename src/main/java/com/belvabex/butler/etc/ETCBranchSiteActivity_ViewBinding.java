/*
 * Connects `ETCBranchSiteActivity` to its layout. The constructor stores the city and site text
 * views in the activity. It gives the site row, the city row and the submit button debounced click
 * listeners that call `choiceSite`, `choiceCity` and `submit`. Those three views are kept so that
 * `unbind` can remove their listeners and clear the fields.
 */
package com.belvabex.butler.etc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;

public class ETCBranchSiteActivity_ViewBinding implements Unbinder {
  private ETCBranchSiteActivity target;

  private View view2131428001;

  private View view2131427503;

  private View view2131428031;

  public ETCBranchSiteActivity_ViewBinding(ETCBranchSiteActivity target) {
    // Uses the decor view as the root, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public ETCBranchSiteActivity_ViewBinding(final ETCBranchSiteActivity target, View source) {
    this.target = target;

    View view;
    target.mSiteView = Utils.findRequiredViewAsType(source, R.id.site, "field 'mSiteView'", TextView.class);
    target.mCityView = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCityView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.site_layout, "method 'choiceSite'");
    view2131428001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceSite();
      }
    });
    view = Utils.findRequiredView(source, R.id.city_layout, "method 'choiceCity'");
    view2131427503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131428031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    ETCBranchSiteActivity target = this.target;
    // Throws on a second call, because the first call cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSiteView = null;
    target.mCityView = null;

    // Clearing each listener and then each field releases the views' references to the activity.
    view2131428001.setOnClickListener(null);
    view2131428001 = null;
    view2131427503.setOnClickListener(null);
    view2131427503 = null;
    view2131428031.setOnClickListener(null);
    view2131428031 = null;
  }
}
