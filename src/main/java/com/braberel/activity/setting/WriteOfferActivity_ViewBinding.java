/*
 * Binds the feedback screen's three category icons and rows from a view tree and gives each row a
 * debouncing click listener that forwards to the activity's onViewClicked. The one-argument
 * constructor uses the activity window's decor view as the source. unbind clears the activity's
 * bound fields and the rows' listeners, and a second call throws IllegalStateException.
 */
package com.braberel.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class WriteOfferActivity_ViewBinding implements Unbinder {
  private WriteOfferActivity target;

  /**
   * Row views are held here so unbind can detach their listeners after the activity's fields have
   * been nulled.
   */
  private View viewFeedbackFunction;

  private View viewFeedbackFeature;

  private View viewFeedbackOther;

  public WriteOfferActivity_ViewBinding(WriteOfferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WriteOfferActivity_ViewBinding(final WriteOfferActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or of another type; the string names the
    // field in that error.
    target.imgSelectFunction = Utils.findRequiredViewAsType(source, R.id.img_select_function, "field 'imgSelectFunction'", ImageView.class);
    // Each row is found once as a plain View so the same instance is both cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_feedback_function, "field 'llFeedbackFunction' and method 'onViewClicked'");
    target.llFeedbackFunction = Utils.castView(view, R.id.ll_feedback_function, "field 'llFeedbackFunction'", LinearLayout.class);
    viewFeedbackFunction = view;
    // DebouncingOnClickListener drops a click that comes too soon after another before doClick
    // runs; onViewClicked then switches on the row id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgSelectFeature = Utils.findRequiredViewAsType(source, R.id.img_select_feature, "field 'imgSelectFeature'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_feedback_feature, "field 'llFeedbackFeature' and method 'onViewClicked'");
    target.llFeedbackFeature = Utils.castView(view, R.id.ll_feedback_feature, "field 'llFeedbackFeature'", LinearLayout.class);
    viewFeedbackFeature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgSelectOther = Utils.findRequiredViewAsType(source, R.id.img_select_other, "field 'imgSelectOther'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_feedback_other, "field 'llFeedbackOther' and method 'onViewClicked'");
    target.llFeedbackOther = Utils.castView(view, R.id.ll_feedback_other, "field 'llFeedbackOther'", LinearLayout.class);
    viewFeedbackOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WriteOfferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat call fail the check above.
    this.target = null;

    target.imgSelectFunction = null;
    target.llFeedbackFunction = null;
    target.imgSelectFeature = null;
    target.llFeedbackFeature = null;
    target.imgSelectOther = null;
    target.llFeedbackOther = null;

    viewFeedbackFunction.setOnClickListener(null);
    viewFeedbackFunction = null;
    viewFeedbackFeature.setOnClickListener(null);
    viewFeedbackFeature = null;
    viewFeedbackOther.setOnClickListener(null);
    viewFeedbackOther = null;
  }
}
