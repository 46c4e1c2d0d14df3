/*
 * Fills the given route map with the twenty-one activity routes of the uama_bulter group. Each
 * entry pairs a key such as /uama_bulter/PassCheckActivity with a RouteMeta that names the
 * activity class, the lower-cased path and the group name; the last three arguments are the same
 * on every line. The destinations come from several packages (server, borrow, goneout, dahua,
 * submitOrder, dsm, plus one class from the other module's tabloid package). They all share this
 * group because the group is taken from the path, not from the package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.xflc.main.tabloid.TabloidListActivity;
import com.braberel.activity.server.CardInfoActivity;
import com.braberel.activity.server.ChooseBranchActivity;
import com.braberel.activity.server.ChooseCardActivity;
import com.braberel.activity.server.ChooseCityActivity;
import com.braberel.activity.server.ChooseJubActivity;
import com.braberel.activity.server.CitySearchActivity;
import com.braberel.activity.server.EagleEyeApplyActivity;
import com.braberel.activity.server.EZRealPlayActivity;
import com.braberel.activity.server.EagleEyeServiceActivity;
import com.braberel.activity.server.PassCheckActivity;
import com.braberel.activity.server.SelectMyAddressActivity;
import com.braberel.activity.server.borrow.BorrowRecordListActivity;
import com.braberel.activity.server.borrow.BorrowToolsActivity;
import com.braberel.activity.server.borrow.BorrowToolsQrActivity;
import com.braberel.activity.server.dahua.DahuaSurveillancePlayActivity;
import com.braberel.activity.server.goneout.ThingsGoneOutActivity;
import com.braberel.activity.server.goneout.ThingsGoneOutQrActivity;
import com.braberel.activity.server.goneout.ThingsGoneOutRecordActivity;
import com.braberel.activity.server.submitOrder.OrderConfirmActivity;
import com.braberel.dsm.SmartOpenDoorActivity;

import java.util.Map;

/**
 * Routes of group "uama_bulter": butler service screens and the community news list.
 */
public class ARouter$$Group$$uama_bulter implements IRouteGroup {
  /**
   * Writes only into the map it is handed and keeps no state, so a second call just puts the same
   * keys again, each with a fresh RouteMeta.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Argument order of RouteMeta.build: route type, destination class, path, group, a null map of
    // parameter types, then -1 and -2147483648 (Integer.MIN_VALUE). The last three are copied
    // unchanged on every route in these groups.
    atlas.put("/uama_bulter/BorrowRecordListActivity", RouteMeta.build(RouteType.ACTIVITY, BorrowRecordListActivity.class, "/uama_bulter/borrowrecordlistactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/BorrowToolsActivity", RouteMeta.build(RouteType.ACTIVITY, BorrowToolsActivity.class, "/uama_bulter/borrowtoolsactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/BorrowToolsQrActivity", RouteMeta.build(RouteType.ACTIVITY, BorrowToolsQrActivity.class, "/uama_bulter/borrowtoolsqractivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/CardInfoActivity", RouteMeta.build(RouteType.ACTIVITY, CardInfoActivity.class, "/uama_bulter/cardinfoactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/ChooseBranchActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseBranchActivity.class, "/uama_bulter/choosebranchactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/ChooseCardActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseCardActivity.class, "/uama_bulter/choosecardactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/ChooseCityActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseCityActivity.class, "/uama_bulter/choosecityactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/ChooseJubActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseJubActivity.class, "/uama_bulter/choosejubactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/CitySearchActivity", RouteMeta.build(RouteType.ACTIVITY, CitySearchActivity.class, "/uama_bulter/citysearchactivity", "uama_bulter", null, -1, -2147483648));
    // The key keeps the class's capitals (DahuaSurveillancePlayActivity) while the stored path is
    // all lower case, so the two strings differ and a requested path is matched against the key
    // form.
    atlas.put("/uama_bulter/DahuaSurveillancePlayActivity", RouteMeta.build(RouteType.ACTIVITY, DahuaSurveillancePlayActivity.class, "/uama_bulter/dahuasurveillanceplayactivity", "uama_bulter", null, -1, -2147483648));
    // The entries run in case-sensitive string order of their keys, which is why
    // EZRealPlayActivity comes before EagleEyeApplyActivity: 'Z' (90) sorts before 'a' (97). The
    // map does not depend on this order, but keeping it makes a doubled key easy to spot.
    atlas.put("/uama_bulter/EZRealPlayActivity", RouteMeta.build(RouteType.ACTIVITY, EZRealPlayActivity.class, "/uama_bulter/ezrealplayactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/EagleEyeApplyActivity", RouteMeta.build(RouteType.ACTIVITY, EagleEyeApplyActivity.class, "/uama_bulter/eagleeyeapplyactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/EagleEyeServiceActivity", RouteMeta.build(RouteType.ACTIVITY, EagleEyeServiceActivity.class, "/uama_bulter/eagleeyeserviceactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/OrderConfirmActivity", RouteMeta.build(RouteType.ACTIVITY, OrderConfirmActivity.class, "/uama_bulter/orderconfirmactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/PassCheckActivity", RouteMeta.build(RouteType.ACTIVITY, PassCheckActivity.class, "/uama_bulter/passcheckactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/SelectMyAddressActivity", RouteMeta.build(RouteType.ACTIVITY, SelectMyAddressActivity.class, "/uama_bulter/selectmyaddressactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/SmartOpenDoorActivity", RouteMeta.build(RouteType.ACTIVITY, SmartOpenDoorActivity.class, "/uama_bulter/smartopendooractivity", "uama_bulter", null, -1, -2147483648));
    // TabloidListActivity comes from a different module's package than the other destinations, yet
    // it is reached as /uama_bulter/TabloidListActivity. Moving it to another group means changing
    // the key and the group argument together.
    atlas.put("/uama_bulter/TabloidListActivity", RouteMeta.build(RouteType.ACTIVITY, TabloidListActivity.class, "/uama_bulter/tabloidlistactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/ThingsGoneOutActivity", RouteMeta.build(RouteType.ACTIVITY, ThingsGoneOutActivity.class, "/uama_bulter/thingsgoneoutactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/ThingsGoneOutQrActivity", RouteMeta.build(RouteType.ACTIVITY, ThingsGoneOutQrActivity.class, "/uama_bulter/thingsgoneoutqractivity", "uama_bulter", null, -1, -2147483648));
    // There are twenty-one distinct keys in all. A new route needs a key not used above, or it
    // replaces the earlier entry.
    atlas.put("/uama_bulter/ThingsGoneOutRecordActivity", RouteMeta.build(RouteType.ACTIVITY, ThingsGoneOutRecordActivity.class, "/uama_bulter/thingsgoneoutrecordactivity", "uama_bulter", null, -1, -2147483648));
  }
}
