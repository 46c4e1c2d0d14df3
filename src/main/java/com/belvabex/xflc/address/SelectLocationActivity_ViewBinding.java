/*
 * Binds SelectLocationActivity's view fields to views under a source view, and attaches a
 * debounced click handler to the clear button that calls target.clear(). unbind reverses this by
 * nulling the fields and detaching the listener.
 */
package com.belvabex.xflc.address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.braberel.R;

public class SelectLocationActivity_ViewBinding implements Unbinder {
  private SelectLocationActivity target;

  /**
   * Held so unbind can detach the clear button's click listener.
   */
  private View view7f0b00b2;

  public SelectLocationActivity_ViewBinding(SelectLocationActivity target) {
    // Looks views up from the window's decor view, so the layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SelectLocationActivity_ViewBinding(final SelectLocationActivity target, View source) {
    this.target = target;

    View view;
    target.mClearBtn = Utils.findRequiredViewAsType(source, R.id.clear, "field 'mClearBtn'", ImageView.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.keyWord, "field 'mSearchText'", EditText.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    // The list view's id comes from the com.belvabex.neighbours R class, not com.braberel.R.
    target.mListView = Utils.findRequiredViewAsType(source, com.belvabex.neighbours.R.id.listview, "field 'mListView'", ListView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_search, "field 'mRecyclerView'", RecyclerView.class);
    target.mCityView = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCityView'", TextView.class);
    target.mCityArrow = Utils.findRequiredViewAsType(source, R.id.city_arrow, "field 'mCityArrow'", ImageView.class);
    // Same id as mClearBtn, fetched again as a plain View to attach the click listener.
    view = Utils.findRequiredView(source, R.id.clear, "method 'clear'");
    view7f0b00b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clear();
      }
    });
  }

  @Override
  public void unbind() {
    SelectLocationActivity target = this.target;
    // Clearing target first makes a second unbind throw here rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearBtn = null;
    target.mSearchText = null;
    target.mMapView = null;
    target.mListView = null;
    target.mRecyclerView = null;
    target.mCityView = null;
    target.mCityArrow = null;

    view7f0b00b2.setOnClickListener(null);
    view7f0b00b2 = null;
  }
}
