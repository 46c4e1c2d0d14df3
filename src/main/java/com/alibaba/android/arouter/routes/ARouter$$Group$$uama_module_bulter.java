/*
 * Adds eleven activity routes for the "uama_module_bulter" group to the map the router supplies
 * when it calls loadInto. No other state or setup is involved. Every key shares the
 * "/uama_module_bulter/" prefix. Each RouteMeta records the lower-cased path, the same group
 * string and the same null, -1 and -2147483648 trailing arguments used by the other route groups
 * in this document.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.butler.etc.ETCActivity;
import com.belvabex.butler.etc.ETCBranchSiteActivity;
import com.belvabex.butler.etc.ETCChooseCardActivity;
import com.belvabex.butler.etc.ETCCustomerInfoActivity;
import com.belvabex.butler.etc.ETCIdentityActivity;
import com.belvabex.butler.form.view.FreeInquiryActivity;
import com.belvabex.butler.form.view.MenuServeActivity;
import com.belvabex.butler.form.view.MenuServeSecondActivity;
import com.belvabex.butler.statute.StatuteActivity;
import com.belvabex.butler.telephone.TelephoneActivity;
import com.belvabex.butler.telephone.TelephoneSearchActivity;

import java.util.Map;

/**
 * Loads the "uama_module_bulter" group. The group name is spelled this way both in every key
 * prefix and in the group argument, while the classes live in com.belvabex.butler. Routes must be
 * requested with the "bulter" spelling, and correcting it in only one place would separate the
 * keys from their group.
 */
public class ARouter$$Group$$uama_module_bulter implements IRouteGroup {
  /**
   * Each put replaces any earlier value stored under the same key. The eleven keys below are
   * distinct, so one call adds eleven separate entries and leaves all other keys in the map
   * untouched.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The ETC routes keep their capitals in the key but not in the stored path, for example
    // "/uama_module_bulter/ETCActivity" against "/uama_module_bulter/etcactivity". A
    // case-sensitive comparison treats these as different strings.
    atlas.put("/uama_module_bulter/ETCActivity", RouteMeta.build(RouteType.ACTIVITY, ETCActivity.class, "/uama_module_bulter/etcactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/ETCBranchSiteActivity", RouteMeta.build(RouteType.ACTIVITY, ETCBranchSiteActivity.class, "/uama_module_bulter/etcbranchsiteactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/ETCChooseCardActivity", RouteMeta.build(RouteType.ACTIVITY, ETCChooseCardActivity.class, "/uama_module_bulter/etcchoosecardactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/ETCCustomerInfoActivity", RouteMeta.build(RouteType.ACTIVITY, ETCCustomerInfoActivity.class, "/uama_module_bulter/etccustomerinfoactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/ETCIdentityActivity", RouteMeta.build(RouteType.ACTIVITY, ETCIdentityActivity.class, "/uama_module_bulter/etcidentityactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/FreeInquiryActivity", RouteMeta.build(RouteType.ACTIVITY, FreeInquiryActivity.class, "/uama_module_bulter/freeinquiryactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/MenuServeActivity", RouteMeta.build(RouteType.ACTIVITY, MenuServeActivity.class, "/uama_module_bulter/menuserveactivity", "uama_module_bulter", null, -1, -2147483648));
    // MenuServeSecondActivity has its own key beside MenuServeActivity. Lookup matches the whole
    // string, so one route is never resolved to the other class.
    atlas.put("/uama_module_bulter/MenuServeSecondActivity", RouteMeta.build(RouteType.ACTIVITY, MenuServeSecondActivity.class, "/uama_module_bulter/menuservesecondactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/StatuteActivity", RouteMeta.build(RouteType.ACTIVITY, StatuteActivity.class, "/uama_module_bulter/statuteactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/TelephoneActivity", RouteMeta.build(RouteType.ACTIVITY, TelephoneActivity.class, "/uama_module_bulter/telephoneactivity", "uama_module_bulter", null, -1, -2147483648));
    // Last of the eleven entries. Once it is written, the group is fully loaded into the atlas.
    atlas.put("/uama_module_bulter/TelephoneSearchActivity", RouteMeta.build(RouteType.ACTIVITY, TelephoneSearchActivity.class, "/uama_module_bulter/telephonesearchactivity", "uama_module_bulter", null, -1, -2147483648));
  }
}
