/*
 * Finds ProductCommentActivity's views and drawables, stores them in its fields, and routes clicks
 * on the select box layout to selectBox. unbind clears the fields and the listener again. The
 * one-argument constructor searches the window's decor view, so the layout must already be
 * inflated.
 */
package com.braberel.activity.business.product.comment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMTabLayout;

public class ProductCommentActivity_ViewBinding implements Unbinder {
  private ProductCommentActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View selectBoxLayoutView;

  public ProductCommentActivity_ViewBinding(ProductCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductCommentActivity_ViewBinding(final ProductCommentActivity target, View source) {
    this.target = target;

    View view;
    // The title bar and tab layout ids come from com.belvabex.butler.R; the others come from
    // com.braberel.R.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // Each lookup throws if the view is missing or has the wrong type, naming the field in the
    // message.
    target.loadView = Utils.findRequiredViewAsType(source, com.braberel.R.id.load_view, "field 'loadView'", LoadView.class);
    target.commentInfoLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.comment_info_layout, "field 'commentInfoLayout'", LinearLayout.class);
    target.selectBoxImg = Utils.findRequiredViewAsType(source, com.braberel.R.id.select_box_img, "field 'selectBoxImg'", ImageView.class);
    target.goodCommentRateTv = Utils.findRequiredViewAsType(source, com.braberel.R.id.good_comment_rate_tv, "field 'goodCommentRateTv'", TextView.class);
    target.umTab = Utils.findRequiredViewAsType(source, R.id.um_tab, "field 'umTab'", UMTabLayout.class);
    target.topInfoLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.top_info_layout, "field 'topInfoLayout'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.braberel.R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The same view fills the field and receives the click listener.
    view = Utils.findRequiredView(source, com.braberel.R.id.select_box_layout, "field 'selectBoxLayout' and method 'selectBox'");
    target.selectBoxLayout = Utils.castView(view, com.braberel.R.id.select_box_layout, "field 'selectBoxLayout'", LinearLayout.class);
    selectBoxLayoutView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps does not flip the
    // filter several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectBox();
      }
    });

    // Drawables are loaded from the source view's context: the uncheck circle goes to box and the
    // check circle to boxSelect.
    Context context = source.getContext();
    target.box = ContextCompat.getDrawable(context, com.braberel.R.drawable.business_uncheck_circle);
    target.boxSelect = ContextCompat.getDrawable(context, com.braberel.R.drawable.business_check_circle);
  }

  @Override
  public void unbind() {
    ProductCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind throw.
    this.target = null;

    target.titleBar = null;
    target.loadView = null;
    target.commentInfoLayout = null;
    target.selectBoxImg = null;
    target.goodCommentRateTv = null;
    target.umTab = null;
    target.topInfoLayout = null;
    target.viewPager = null;
    target.selectBoxLayout = null;

    // Removing the listener stops the view from holding a reference to the activity.
    selectBoxLayoutView.setOnClickListener(null);
    selectBoxLayoutView = null;
  }
}
