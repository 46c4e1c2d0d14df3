/*
 * Adds five activity routes of the uama_butlter_tenement group to the given map: bill detail,
 * payment success, the payment record and its detail, and the year view. The month screen from the
 * same package is registered under the differently spelled group uama_butler_tenement, so the two
 * sets of paths do not share a prefix. Each key keeps the class's capitals, while the stored path
 * is lower-cased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.bulter.tenement.view.TenementBillDetailActivity;
import com.belvabex.bulter.tenement.view.TenementBillPaySuccessActivity;
import com.belvabex.bulter.tenement.view.TenementRecordActivity;
import com.belvabex.bulter.tenement.view.TenementRecordDetailActivity;
import com.belvabex.bulter.tenement.view.TenementYearActivity;

import java.util.Map;

/**
 * Routes of group "uama_butlter_tenement": the property fee screens.
 */
public class ARouter$$Group$$uama_butlter_tenement implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument and the key prefix are the same string, uama_butlter_tenement. Changing
    // one without the other leaves the route in a group that its path does not name.
    atlas.put("/uama_butlter_tenement/TenementBillDetailActivity", RouteMeta.build(RouteType.ACTIVITY, TenementBillDetailActivity.class, "/uama_butlter_tenement/tenementbilldetailactivity", "uama_butlter_tenement", null, -1, -2147483648));
    atlas.put("/uama_butlter_tenement/TenementBillPaySuccessActivity", RouteMeta.build(RouteType.ACTIVITY, TenementBillPaySuccessActivity.class, "/uama_butlter_tenement/tenementbillpaysuccessactivity", "uama_butlter_tenement", null, -1, -2147483648));
    atlas.put("/uama_butlter_tenement/TenementRecordActivity", RouteMeta.build(RouteType.ACTIVITY, TenementRecordActivity.class, "/uama_butlter_tenement/tenementrecordactivity", "uama_butlter_tenement", null, -1, -2147483648));
    atlas.put("/uama_butlter_tenement/TenementRecordDetailActivity", RouteMeta.build(RouteType.ACTIVITY, TenementRecordDetailActivity.class, "/uama_butlter_tenement/tenementrecorddetailactivity", "uama_butlter_tenement", null, -1, -2147483648));
    atlas.put("/uama_butlter_tenement/TenementYearActivity", RouteMeta.build(RouteType.ACTIVITY, TenementYearActivity.class, "/uama_butlter_tenement/tenementyearactivity", "uama_butlter_tenement", null, -1, -2147483648));
  }
}
