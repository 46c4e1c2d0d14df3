/*
 * Adds three activity routes of the shushu_life group to the given route map, each keyed by its
 * path with the class name's capitals. The destination classes come from two packages; routes are
 * grouped by the path's first segment, not by package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.xflc.address.SelectLocationActivity;
import com.braberel.activity.business.RecommendShopActivity;
import com.braberel.activity.location.MyAddressSelectWindow;

import java.util.Map;

/**
 * Routes of group "shushu_life": the location pickers and the recommended shops.
 */
public class ARouter$$Group$$shushu_life implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any entry with the same key, so if this path were put twice, the later put
    // would win.
    atlas.put("/shushu_life/MyAddressSelectWindow", RouteMeta.build(RouteType.ACTIVITY, MyAddressSelectWindow.class, "/shushu_life/myaddressselectwindow", "shushu_life", null, -1, -2147483648));
    atlas.put("/shushu_life/RecommendShopActivity", RouteMeta.build(RouteType.ACTIVITY, RecommendShopActivity.class, "/shushu_life/recommendshopactivity", "shushu_life", null, -1, -2147483648));
    atlas.put("/shushu_life/SelectLocationActivity", RouteMeta.build(RouteType.ACTIVITY, SelectLocationActivity.class, "/shushu_life/selectlocationactivity", "shushu_life", null, -1, -2147483648));
  }
}
