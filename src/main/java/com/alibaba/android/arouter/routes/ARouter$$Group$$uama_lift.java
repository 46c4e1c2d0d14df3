/*
 * Adds eleven activity routes to the given map, one put per screen, all under /uama_lift/ with the
 * group uama_lift. The destinations are spread over four packages of another module (business,
 * health, server, wealth). None of that matters to routing, which keys only on the path string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberel.activity.business.CategorySearchActivity;
import com.braberel.activity.business.product.sku.ShopCartActivity;
import com.braberel.activity.health.LanxiCaptureActivity;
import com.braberel.activity.server.CanUseRedPackActivity;
import com.braberel.activity.server.OrderRemarkActivity;
import com.braberel.activity.wealth.CncWebviewActivity;
import com.braberel.activity.wealth.GreenTownRechargeCardActivity;
import com.braberel.activity.wealth.MyBillDetailActivity;
import com.braberel.activity.wealth.RechargeActivity;
import com.braberel.activity.wealth.SetPaymentPasswordActivity;
import com.braberel.activity.wealth.SetPhoneKeepActivity;

import java.util.Map;

/**
 * Routes of group "uama_lift": wallet, shop cart and order helper screens and the health scan.
 */
public class ARouter$$Group$$uama_lift implements IRouteGroup {
  /**
   * Writes only into the map argument and holds no state. A second call re-puts the same eleven
   * keys, replacing each entry with a fresh RouteMeta.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key is /uama_lift/ plus the exact class name, and the third argument is the same path
    // lower-cased, e.g. /uama_lift/CanUseRedPackActivity beside /uama_lift/canuseredpackactivity.
    atlas.put("/uama_lift/CanUseRedPackActivity", RouteMeta.build(RouteType.ACTIVITY, CanUseRedPackActivity.class, "/uama_lift/canuseredpackactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/CategorySearchActivity", RouteMeta.build(RouteType.ACTIVITY, CategorySearchActivity.class, "/uama_lift/categorysearchactivity", "uama_lift", null, -1, -2147483648));
    // CncWebviewActivity keeps the class's own case in its key (Webview, not WebView), so a caller
    // must spell the path that way to match.
    atlas.put("/uama_lift/CncWebviewActivity", RouteMeta.build(RouteType.ACTIVITY, CncWebviewActivity.class, "/uama_lift/cncwebviewactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/GreenTownRechargeCardActivity", RouteMeta.build(RouteType.ACTIVITY, GreenTownRechargeCardActivity.class, "/uama_lift/greentownrechargecardactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/LanxiCaptureActivity", RouteMeta.build(RouteType.ACTIVITY, LanxiCaptureActivity.class, "/uama_lift/lanxicaptureactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/MyBillDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MyBillDetailActivity.class, "/uama_lift/mybilldetailactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/OrderRemarkActivity", RouteMeta.build(RouteType.ACTIVITY, OrderRemarkActivity.class, "/uama_lift/orderremarkactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/RechargeActivity", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/uama_lift/rechargeactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/SetPaymentPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, SetPaymentPasswordActivity.class, "/uama_lift/setpaymentpasswordactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/SetPhoneKeepActivity", RouteMeta.build(RouteType.ACTIVITY, SetPhoneKeepActivity.class, "/uama_lift/setphonekeepactivity", "uama_lift", null, -1, -2147483648));
    // Keys run in case-sensitive string order, with ShopCartActivity last. The map does not depend
    // on this order, but keeping it makes a duplicate key easy to spot when adding a route.
    atlas.put("/uama_lift/ShopCartActivity", RouteMeta.build(RouteType.ACTIVITY, ShopCartActivity.class, "/uama_lift/shopcartactivity", "uama_lift", null, -1, -2147483648));
  }
}
