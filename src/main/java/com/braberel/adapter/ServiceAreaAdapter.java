/*
 * Shows provinces as an expandable list: each row has a province header and a nested list of
 * cities that is visible only when the province's info is marked selected. Tapping a header or a
 * city name reports to one optional listener, which is read at click time, so registering or
 * removing it also affects rows already on screen. The selection state itself lives in the
 * ServiceAreaInfo beans, and this adapter only reads it. Each city entry is a "city-counties"
 * string whose counties are shown when the province's city selection contains that city.
 */
package com.braberel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.ServiceAreaInfo;
import com.braberel.view.CommonDividerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.MyListView;

import java.util.List;

public class ServiceAreaAdapter extends BaseAdapter {

  public void registOnitemClickListener(OnItemClicklistener onItemClicklistener) {
    this.onItemClicklistener = onItemClicklistener;
  }

  /**
   * Clearing the field makes later clicks skip the callback, while the click analytics call still
   * runs.
   */
  public void remveItemClickListener() {
    if (this.onItemClicklistener != null) {
      this.onItemClicklistener = null;
    }
  }

  public interface OnItemClicklistener {

    void onProvinceClick(int position);

    /**
     * Receives the outer province position together with the city part of the tapped entry.
     */
    void onCityClick(int position, String proviceName);
  }

  private OnItemClicklistener onItemClicklistener;

  private List<ServiceAreaInfo> infos;

  private Context context;

  private LayoutInflater inflater;

  public ServiceAreaAdapter(List<ServiceAreaInfo> infos, Context context) {
    this.inflater = LayoutInflater.from(context);
    this.infos = infos;
    this.context = context;
  }

  @Override
  public int getCount() {
    return infos != null ? infos.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return infos.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }


  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_service_area, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    ServiceAreaInfo info = infos.get(position);
    holder.tvProvince.setText(info.getProvince());
    // A new listener is set on every bind so the captured position matches the row's current item
    // after recycling.
    holder.tvProvince.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemClicklistener != null) onItemClicklistener.onProvinceClick(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    boolean isSelected = info.isSelected();
    // A selected province gets bold text, its city list and divider shown, and an up arrow;
    // otherwise it gets normal text, both hidden and a down arrow.
    holder.tvProvince.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    holder.listviewCityArea.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    holder.lineCityProvince.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    Drawable right_drawable = ContextCompat.getDrawable(context, isSelected ? R.drawable.arrow_up_grey : R.drawable.arrow_down_grey);
    holder.tvProvince.setCompoundDrawablesWithIntrinsicBounds(null, null, right_drawable, null);
    final List<String> citys = infos.get(position).getCityList();
    // A fresh inner adapter is created on every bind, built over this province's city list.
    holder.listviewCityArea.setAdapter(new ListCommonAdapter<String>(context, citys, R.layout.life_service_area_city_item) {
      @Override
      public void convert(ListCommonViewHolder holder, String t, final int index) {
        TextView tv_city_name = (TextView) holder.getView(R.id.tv_city_name);
        TextView tv_county_name = (TextView) holder.getView(R.id.tv_county_name);
        View view_top_line = holder.getView(R.id.view_top_line);
        // Entries split on "-": "CityA-X,Y" gives city "CityA" and counties "X" and "Y" on two
        // lines. Entries with no hyphen or with more than one leave both texts blank, though
        // str[0] is still used below.
        final String str[] = citys.get(index).split("-");
        if (str.length == 2) {
          tv_city_name.setText(str[0]);
          holder.setText(R.id.tv_city_name, str[0]);
          tv_county_name.setText(str[1].replace(",", "\n"));
        } else {
          tv_city_name.setText("");
          tv_county_name.setText("");
        }
        // The county block, gray background and top line appear only for cities found in the
        // province's selection; both branches reset all three for recycled rows.
        if (CollectionUtils.hasData(info.getCitySelectStr()) && info.getCitySelectStr().contains(str[0])) {
          tv_county_name.setVisibility(View.VISIBLE);
          tv_city_name.setBackgroundColor(ContextCompat.getColor(ServiceAreaAdapter.this.context, R.color.gray_background));
          view_top_line.setVisibility(View.VISIBLE);
        } else {
          tv_city_name.setBackgroundColor(Color.TRANSPARENT);
          tv_county_name.setVisibility(View.GONE);
          view_top_line.setVisibility(View.GONE);
        }
        tv_city_name.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (onItemClicklistener != null)
              onItemClicklistener.onCityClick(position, str[0]);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        });
      }
    });
    return convertView;
  }

  static class ViewHolder {

    @BindView(R.id.tv_province)
    TextView tvProvince;

    @BindView(R.id.listview_city_area)
    MyListView listviewCityArea;

    @BindView(R.id.line_city_province)
    CommonDividerView lineCityProvince;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
