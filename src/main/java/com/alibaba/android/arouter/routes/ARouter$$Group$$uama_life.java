/*
 * Adds five activity routes of the uama_life group to the given map: the business recommendation
 * product list and theme, the classroom list, health, and the LifeBlueberry list. All five classes
 * live under the life module's home package, split by sub-package, and they share one group
 * because their paths start with /uama_life.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.life.home.business.BusinessRecommendProductListActivity;
import com.belvabex.life.home.business.BusinessRecommendThemeActivity;
import com.belvabex.life.home.classroom.ClassroomListActivity;
import com.belvabex.life.home.finance.LifeBlueberryListActivity;
import com.belvabex.life.home.health.HealthActivity;

import java.util.Map;

/**
 * Routes of group "uama_life": the life module's screens.
 */
public class ARouter$$Group$$uama_life implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the class's capitals; the path passed to RouteMeta.build is the same string
    // lower-cased, and the group argument repeats the first path segment.
    atlas.put("/uama_life/BusinessRecommendProductListActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessRecommendProductListActivity.class, "/uama_life/businessrecommendproductlistactivity", "uama_life", null, -1, -2147483648));
    atlas.put("/uama_life/BusinessRecommendThemeActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessRecommendThemeActivity.class, "/uama_life/businessrecommendthemeactivity", "uama_life", null, -1, -2147483648));
    atlas.put("/uama_life/ClassroomListActivity", RouteMeta.build(RouteType.ACTIVITY, ClassroomListActivity.class, "/uama_life/classroomlistactivity", "uama_life", null, -1, -2147483648));
    atlas.put("/uama_life/HealthActivity", RouteMeta.build(RouteType.ACTIVITY, HealthActivity.class, "/uama_life/healthactivity", "uama_life", null, -1, -2147483648));
    atlas.put("/uama_life/LifeBlueberryListActivity", RouteMeta.build(RouteType.ACTIVITY, LifeBlueberryListActivity.class, "/uama_life/lifeblueberrylistactivity", "uama_life", null, -1, -2147483648));
  }
}
