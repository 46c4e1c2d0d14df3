/*
 * Connects a ServiceAreaAdapter.ViewHolder to the province text, the nested city list and the
 * divider of a row, and releases those references on unbind.
 */
package com.braberel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.braberel.view.CommonDividerView;
import com.belvabex.common.view.MyListView;

public class ServiceAreaAdapter$ViewHolder_ViewBinding implements Unbinder {

  private ServiceAreaAdapter.ViewHolder target;

  public ServiceAreaAdapter$ViewHolder_ViewBinding(ServiceAreaAdapter.ViewHolder target,
                                                   View source) {
    this.target = target;

    // Each lookup checks both presence and type, throwing when the row layout lacks the id or
    // holds a different view class.
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.listviewCityArea = Utils.findRequiredViewAsType(source, R.id.listview_city_area, "field 'listviewCityArea'", MyListView.class);
    target.lineCityProvince = Utils.findRequiredViewAsType(source, R.id.line_city_province, "field 'lineCityProvince'", CommonDividerView.class);
  }

  @Override
  public void unbind() {
    ServiceAreaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means a repeated unbind throws rather than silently succeeding.
    this.target = null;

    target.tvProvince = null;
    target.listviewCityArea = null;
    target.lineCityProvince = null;
  }
}
