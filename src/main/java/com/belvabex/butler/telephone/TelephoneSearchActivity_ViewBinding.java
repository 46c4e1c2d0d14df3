/*
 * Connects TelephoneSearchActivity's annotated fields and click handlers to views found under a
 * source view, which by default is the window's decor view. The constructor looks up the recycler
 * view, search field, clear button and load view, and fails if a required id is missing or has the
 * wrong type. It then attaches debounced listeners that call clear() and cancel(). unbind reverses
 * this once, nulling the fields and removing the listeners.
 */
package com.belvabex.butler.telephone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.LoadView;

public class TelephoneSearchActivity_ViewBinding implements Unbinder {
  private TelephoneSearchActivity target;

  private View clearView;

  private View cancelView;

  public TelephoneSearchActivity_ViewBinding(TelephoneSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TelephoneSearchActivity_ViewBinding(final TelephoneSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'mSearchContent'", EditText.class);
    // The clear view is looked up once and serves both as the mClearBtn field and as the click
    // target for clear().
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClearBtn' and method 'clear'");
    target.mClearBtn = Utils.castView(view, R.id.clear, "field 'mClearBtn'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", LoadView.class);
    // The cancel view has no field in the activity. It is kept only in cancelView so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    TelephoneSearchActivity target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSearchContent = null;
    target.mClearBtn = null;
    target.mLoadView = null;

    clearView.setOnClickListener(null);
    clearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
