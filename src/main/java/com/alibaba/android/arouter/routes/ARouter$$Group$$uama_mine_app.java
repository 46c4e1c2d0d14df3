/*
 * Registers twenty-four activity routes by adding them to the map that the router passes to
 * loadInto. Each key is "/uama_mine_app/" followed by a mixed-case name. The RouteMeta beside it
 * stores the same path in lower case, the ACTIVITY route type, the group string "uama_mine_app",
 * and the same trailing arguments (null, -1, -2147483648) on every line. The class holds no
 * fields, so what it contributes depends only on the map it is handed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberel.activity.location.MyLocationActivity;
import com.braberel.activity.location.MyLocationAddActivity;
import com.braberel.activity.location.MyShippingAddressActivity;
import com.braberel.activity.my.BuildQRCodeActivity;
import com.braberel.activity.my.MyPassActivity;
import com.braberel.activity.my.treasure.MyBillActivity;
import com.braberel.activity.my.treasure.MyRedPacketActivity;
import com.braberel.activity.my.treasure.MyRedPacketTipActivity;
import com.braberel.activity.my.usercenter.AccountManagerActivity;
import com.braberel.activity.my.usercenter.ChangePwdActivity;
import com.braberel.activity.my.usercenter.MyExchangeActivity;
import com.braberel.activity.my.usercenter.MyLabelExchangeActivity;
import com.braberel.activity.my.usercenter.ScoreExchangeActivity;
import com.braberel.activity.my.usercenter.ScoreTipActivity;
import com.braberel.activity.setting.AboutAppActivity;
import com.braberel.activity.setting.BlockListActivity;
import com.braberel.activity.setting.CancelAccountFirstActivity;
import com.braberel.activity.setting.CancelAccountPhoneActivity;
import com.braberel.activity.setting.HelpActivity;
import com.braberel.activity.setting.InviteActivity;
import com.braberel.activity.setting.SettingActivity;
import com.braberel.activity.setting.WriteOfferActivity;
import com.braberel.activity.setting.tester.TesterOptionsActivity;
import com.belvabex.xflc.express.MyExpressActivity;

import java.util.Map;

/**
 * Fills the atlas for the "uama_mine_app" group. Despite the shared prefix, this is a separate
 * group from "uama_mine". "/uama_mine_app/..." and "/uama_mine/..." are different keys, so an
 * activity registered here cannot be reached through the "uama_mine" prefix, and the reverse is
 * also true. The classes come from several packages, including one outside com.braberel. The group is
 * set by the path prefix, not by the Java package.
 */
public class ARouter$$Group$$uama_mine_app implements IRouteGroup {
  /**
   * Only adds to atlas and never reads or clears it. Entries already placed there by other groups
   * stay in place, and a value already stored under one of these exact keys would be replaced by
   * the value from this group.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Entries are listed alphabetically by key, from AboutAppActivity to WriteOfferActivity. The
    // order has no effect on lookup, but it makes an accidental duplicate key easy to spot, and a
    // duplicate would silently replace the earlier put.
    atlas.put("/uama_mine_app/AboutAppActivity", RouteMeta.build(RouteType.ACTIVITY, AboutAppActivity.class, "/uama_mine_app/aboutappactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/AccountManagerActivity", RouteMeta.build(RouteType.ACTIVITY, AccountManagerActivity.class, "/uama_mine_app/accountmanageractivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/BlockListActivity", RouteMeta.build(RouteType.ACTIVITY, BlockListActivity.class, "/uama_mine_app/blocklistactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/BuildQRCodeActivity", RouteMeta.build(RouteType.ACTIVITY, BuildQRCodeActivity.class, "/uama_mine_app/buildqrcodeactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/CancelAccountFirstActivity", RouteMeta.build(RouteType.ACTIVITY, CancelAccountFirstActivity.class, "/uama_mine_app/cancelaccountfirstactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/CancelAccountPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, CancelAccountPhoneActivity.class, "/uama_mine_app/cancelaccountphoneactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/ChangePwdActivity", RouteMeta.build(RouteType.ACTIVITY, ChangePwdActivity.class, "/uama_mine_app/changepwdactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/HelpActivity", RouteMeta.build(RouteType.ACTIVITY, HelpActivity.class, "/uama_mine_app/helpactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/InviteActivity", RouteMeta.build(RouteType.ACTIVITY, InviteActivity.class, "/uama_mine_app/inviteactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/MyBillActivity", RouteMeta.build(RouteType.ACTIVITY, MyBillActivity.class, "/uama_mine_app/mybillactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/MyExchangeActivity", RouteMeta.build(RouteType.ACTIVITY, MyExchangeActivity.class, "/uama_mine_app/myexchangeactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/MyExpressActivity", RouteMeta.build(RouteType.ACTIVITY, MyExpressActivity.class, "/uama_mine_app/myexpressactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/MyLabelExchangeActivity", RouteMeta.build(RouteType.ACTIVITY, MyLabelExchangeActivity.class, "/uama_mine_app/mylabelexchangeactivity", "uama_mine_app", null, -1, -2147483648));
    // MyLocationActivity and MyLocationAddActivity get separate keys even though the names share a
    // long prefix. Map lookup compares whole strings, so "/uama_mine_app/MyLocationActivity" never
    // returns the Add entry.
    atlas.put("/uama_mine_app/MyLocationActivity", RouteMeta.build(RouteType.ACTIVITY, MyLocationActivity.class, "/uama_mine_app/mylocationactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/MyLocationAddActivity", RouteMeta.build(RouteType.ACTIVITY, MyLocationAddActivity.class, "/uama_mine_app/mylocationaddactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/MyPassActivity", RouteMeta.build(RouteType.ACTIVITY, MyPassActivity.class, "/uama_mine_app/mypassactivity", "uama_mine_app", null, -1, -2147483648));
    // Each key must match the caller's string exactly, including case.
    // "/uama_mine_app/MyRedPacketActivity" finds this entry, but
    // "/uama_mine_app/myredpacketactivity", which is the lower-case path stored inside it, is a
    // different key in this map.
    atlas.put("/uama_mine_app/MyRedPacketActivity", RouteMeta.build(RouteType.ACTIVITY, MyRedPacketActivity.class, "/uama_mine_app/myredpacketactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/MyRedPacketTipActivity", RouteMeta.build(RouteType.ACTIVITY, MyRedPacketTipActivity.class, "/uama_mine_app/myredpackettipactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/MyShippingAddressActivity", RouteMeta.build(RouteType.ACTIVITY, MyShippingAddressActivity.class, "/uama_mine_app/myshippingaddressactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/ScoreExchangeActivity", RouteMeta.build(RouteType.ACTIVITY, ScoreExchangeActivity.class, "/uama_mine_app/scoreexchangeactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/ScoreTipActivity", RouteMeta.build(RouteType.ACTIVITY, ScoreTipActivity.class, "/uama_mine_app/scoretipactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/uama_mine_app/settingactivity", "uama_mine_app", null, -1, -2147483648));
    // TesterOptionsActivity is registered like every other entry, with no condition around the
    // put. It is therefore present in the atlas whenever this method runs.
    atlas.put("/uama_mine_app/TesterOptionsActivity", RouteMeta.build(RouteType.ACTIVITY, TesterOptionsActivity.class, "/uama_mine_app/testeroptionsactivity", "uama_mine_app", null, -1, -2147483648));
    // After this final put, the atlas holds all twenty-four routes of this group in addition to
    // whatever it held before the call.
    atlas.put("/uama_mine_app/WriteOfferActivity", RouteMeta.build(RouteType.ACTIVITY, WriteOfferActivity.class, "/uama_mine_app/writeofferactivity", "uama_mine_app", null, -1, -2147483648));
  }
}
