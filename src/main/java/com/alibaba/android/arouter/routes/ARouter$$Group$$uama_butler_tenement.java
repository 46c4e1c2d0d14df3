/*
 * Puts the one route of group uama_butler_tenement into the given map, leading
 * /uama_butler_tenement/TenementMonthActivity to TenementMonthActivity. The other fee screens sit
 * in uama_butlter_tenement, which is a different string, so each path must carry its own group's
 * spelling.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.bulter.tenement.view.TenementMonthActivity;

import java.util.Map;

/**
 * Routes of group "uama_butler_tenement": the month screen of the property fees.
 */
public class ARouter$$Group$$uama_butler_tenement implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/uama_butler_tenement/TenementMonthActivity", RouteMeta.build(RouteType.ACTIVITY, TenementMonthActivity.class, "/uama_butler_tenement/tenementmonthactivity", "uama_butler_tenement", null, -1, -2147483648));
  }
}
