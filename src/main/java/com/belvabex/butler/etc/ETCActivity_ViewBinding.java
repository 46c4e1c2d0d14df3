/*
 * Connects `ETCActivity` to its layout. The constructor looks up each required view by id, casts
 * it to the field's type and stores it. It also attaches a debounced click listener that calls the
 * matching activity method, for example `modeClick` for both mode buttons and `choiceCard` for the
 * card row. Each clickable view is kept in a field so that `unbind` can detach its listener later.
 * `unbind` clears the activity's fields and may run only once.
 */
package com.belvabex.butler.etc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;

public class ETCActivity_ViewBinding implements Unbinder {
  private ETCActivity target;

  private View view2131427907;

  private View view2131427798;

  private View view2131427478;

  private View view2131427644;

  public ETCActivity_ViewBinding(ETCActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ETCActivity_ViewBinding(final ETCActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message if the required view is absent.
    view = Utils.findRequiredView(source, R.id.reserve, "field 'mReserveView' and method 'modeClick'");
    target.mReserveView = Utils.castView(view, R.id.reserve, "field 'mReserveView'", ImageView.class);
    view2131427907 = view;
    // `DebouncingOnClickListener` filters out rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.online, "field 'mOnlineView' and method 'modeClick'");
    target.mOnlineView = Utils.castView(view, R.id.online, "field 'mOnlineView'", ImageView.class);
    view2131427798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeClick(p0);
      }
    });
    // These views only receive a field and get no click handler.
    target.mOnlineLayout = Utils.findRequiredViewAsType(source, R.id.online_layout, "field 'mOnlineLayout'", LinearLayout.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCardView'", TextView.class);
    target.mUserInfoView = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mUserInfoView'", TextView.class);
    target.mUserAddressView = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'mUserAddressView'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_layout, "method 'choiceCard'");
    view2131427478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_layout, "method 'choiceAddress'");
    view2131427644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceAddress();
      }
    });
  }

  @Override
  public void unbind() {
    ETCActivity target = this.target;
    // A second call throws, because `target` was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReserveView = null;
    target.mOnlineView = null;
    target.mOnlineLayout = null;
    target.mCardView = null;
    target.mUserInfoView = null;
    target.mUserAddressView = null;
    target.content = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // handler closures.
    view2131427907.setOnClickListener(null);
    view2131427907 = null;
    view2131427798.setOnClickListener(null);
    view2131427798 = null;
    view2131427478.setOnClickListener(null);
    view2131427478 = null;
    view2131427644.setOnClickListener(null);
    view2131427644 = null;
  }
}
