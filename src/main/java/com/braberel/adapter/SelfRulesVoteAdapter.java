/*
 * Lists vote topics as rows with a title and an end-time label, caching a ButterKnife-bound holder
 * in each row's tag. The end-time label switches between a gray style and a green style depending
 * on whether the raw end-time value equals the string "已结束".
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.R;
import com.belvabex.common.entity.NeighbourInfo;
import com.belvabex.common.utils.StringUtils;

import java.util.List;

public class SelfRulesVoteAdapter extends BaseAdapter {


  private List<NeighbourInfo> ruleBeans;

  private Context context;

  private LayoutInflater inflater;

  public SelfRulesVoteAdapter(List<NeighbourInfo> ruleBeans, Context context) {
    this.inflater = LayoutInflater.from(context);
    this.ruleBeans = ruleBeans;
    this.context = context;
  }

  @Override
  public int getCount() {
    // A null list counts as empty, so the list shows no rows instead of failing.
    return ruleBeans != null ? ruleBeans.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return ruleBeans.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }


  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.self_rule_vote_item, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    NeighbourInfo info = ruleBeans.get(position);
    holder.tvTitle.setText(StringUtils.newString(info.getTopicTitle()));
    holder.tvDate.setText(StringUtils.newString(info.getEntime()));
    // The check uses the raw value, not the newString result shown above. Both branches set the
    // color and icon, because a recycled row would otherwise keep the previous row's style.
    if ("已结束".equals(info.getEntime())) {
      holder.tvDate.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_gray));
      holder.tvDate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.neighbours_time_icon_grey, 0, 0, 0);
    } else {
      holder.tvDate.setTextColor(ContextCompat.getColor(context, R.color.common_color_main));
      holder.tvDate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.neighbours_time_icon_green, 0, 0, 0);
    }
    return convertView;
  }

  static class ViewHolder {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_date)
    TextView tvDate;

    ViewHolder(View view) {
      // Fills tvTitle and tvDate through the matching view binding class, which throws if either
      // id is missing.
      ButterKnife.bind(this, view);
    }
  }
}
