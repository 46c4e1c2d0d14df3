/*
 * Supplies one SeckillAndGroupBuyFragment page per tab, each built from its tab bean and the
 * shared product id. Pages that are currently attached are also tracked by position, so callers
 * can reach a live fragment through getFragment.
 */
package com.braberel.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.braberel.activity.home.SeckillAndGroupBuyFragment;
import com.braberel.domain.SeckillTabBean;

import java.util.List;

public class SeckillPagerAdapter extends FragmentStatePagerAdapter {


  private String productId = "";
  private List<SeckillTabBean> tabs;
  /**
   * Filled in instantiateItem rather than getItem, because the base adapter may hand back a
   * restored fragment without calling getItem; entries are dropped in destroyItem.
   */
  SparseArray<SeckillAndGroupBuyFragment> fragments = new SparseArray<>();

  public SeckillPagerAdapter(FragmentManager fm, List<SeckillTabBean> tabs, String productId) {
    super(fm);
    this.tabs = tabs;
    this.productId = productId;
  }

  @Override
  public Fragment getItem(int position) {
    return SeckillAndGroupBuyFragment.newInstance(tabs.get(position), productId);
  }

  @Override
  public int getCount() {
    return tabs.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    SeckillAndGroupBuyFragment fragment = (SeckillAndGroupBuyFragment) super.instantiateItem(container, position);
    fragments.put(position, fragment);
    return fragment;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    fragments.remove(position);
    super.destroyItem(container, position, object);
  }

  /**
   * Returns null for a position whose page is not currently instantiated.
   */
  public SeckillAndGroupBuyFragment getFragment(int position) {
    return fragments.get(position);
  }
}
