/*
 * Backs a list of reward scheme rows, each drawn by a RewardSchemeItem holder that receives the
 * bean, its position and three display flags. The flags are plain fields set through setters and
 * read on every getView. A change therefore reaches only rows bound afterwards, so a caller that
 * needs visible rows updated must trigger a rebind itself.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braberel.R;
import com.braberel.adapter.viewholder.RewardSchemeItem;
import com.braberel.domain.RewardSchemeBean;

import java.util.List;

/**
 * description:悬赏方案列表(可编辑,查看)
 */
public class RewardSchemeAdapter extends BaseAdapter {

  private Context context;
  private List<RewardSchemeBean> list;
  private boolean showMenu;   //是否显示右边的编辑、删除
  private boolean showContent;    //是否显示完成内容
  private boolean isMyPublishReward;

  public RewardSchemeAdapter(Context context, List<RewardSchemeBean> list) {
    super();
    this.context = context;
    this.list = list;
  }

  public void setShowMenu(boolean showMenu) {
    this.showMenu = showMenu;
  }

  public void setShowContent(boolean showContent) {
    this.showContent = showContent;
  }

  public void setIsMyPublishReward(boolean isMyPublishReward) {
    this.isMyPublishReward = isMyPublishReward;
  }

  @Override
  public int getCount() {
    return list.size();
  }

  @Override
  public Object getItem(int position) {
    return list.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {

    RewardSchemeItem item = null;
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.reward_scheme_item, parent, false);
      item = new RewardSchemeItem(context, convertView);
      convertView.setTag(item);
    } else {
      item = (RewardSchemeItem) convertView.getTag();
    }
    // The holder is created once per inflated row and kept in the view tag, so recycled rows reuse
    // it and only setData runs again.
    item.setData(list.get(position), position, showMenu, showContent, isMyPublishReward);
    return convertView;
  }
}
