/*
 * Binds IndustryTypeActivity's title bar and industry list. The one-argument constructor uses the
 * window's decor view as the root to search, and unbind clears both fields.
 */
package com.belvabex.mine.complete;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class IndustryTypeActivity_ViewBinding implements Unbinder {
  private IndustryTypeActivity target;

  public IndustryTypeActivity_ViewBinding(IndustryTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IndustryTypeActivity_ViewBinding(IndustryTypeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.listviewIndustry = Utils.findRequiredViewAsType(source, R.id.listview_industry, "field 'listviewIndustry'", ListView.class);
  }

  @Override
  public void unbind() {
    IndustryTypeActivity target = this.target;
    // Unbinding works once; target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listviewIndustry = null;
  }
}
