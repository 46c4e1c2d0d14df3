/*
 * Registers the seventeen activity routes of the "uama_mine" group by adding entries to a map that
 * the router supplies, so that a path string can be resolved to an activity class. The class keeps
 * no state of its own and only writes into the map it is given, so calling it again just puts the
 * same entries back. Each entry pairs a mixed-case key with a RouteMeta that stores the same path
 * in lower case, the ACTIVITY type and the group name "uama_mine".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.mine.complete.AddCarInfomationActivity;
import com.belvabex.mine.complete.AddFamilyMembersActivity;
import com.belvabex.mine.complete.AddWarehouseInfomationActivity;
import com.belvabex.mine.complete.CompleteInfomationActivity;
import com.belvabex.mine.complete.EditBaseInforamtionActivity;
import com.belvabex.mine.complete.EditJobInformationActivity;
import com.belvabex.mine.complete.IndustryTypeActivity;
import com.belvabex.mine.property.FileDetailActivity;
import com.belvabex.mine.property.FileListActivity;
import com.belvabex.mine.property.PropertyActivity;
import com.belvabex.mine.score.myscore.MyScoreActivity;
import com.belvabex.mine.wallet.InputCashAccountActivity;
import com.belvabex.mine.wallet.MyWalletActivity;
import com.belvabex.mine.wallet.RedPacketDialogActivity;
import com.belvabex.mine.wallet.ToCashActivity;
import com.belvabex.mine.wallet.ToCashPlatFormActivity;
import com.belvabex.mine.wallet.ToCashSuccessActivity;

import java.util.Map;

/**
 * Implementing IRouteGroup lets the router load this group through the interface's loadInto
 * method. When that call happens is decided outside this class.
 */
public class ARouter$$Group$$uama_mine implements IRouteGroup {
  /**
   * Writes into atlas with Map.put, so an existing value under the same key is replaced, and a
   * null atlas fails on the first put. The seventeen keys below are all distinct, so no entry here
   * overwrites another.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments to RouteMeta.build are, in order: route type, target class, path, group,
    // parameter-type map, and two int values. The parameter-type map is null here, so no parameter
    // types are declared. The two ints are -1 and -2147483648 (Integer.MIN_VALUE), and every entry
    // in this group uses the same pair.
    atlas.put("/uama_mine/AddCarInfomationActivity", RouteMeta.build(RouteType.ACTIVITY, AddCarInfomationActivity.class, "/uama_mine/addcarinfomationactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/AddFamilyMembersActivity", RouteMeta.build(RouteType.ACTIVITY, AddFamilyMembersActivity.class, "/uama_mine/addfamilymembersactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/AddWarehouseInfomationActivity", RouteMeta.build(RouteType.ACTIVITY, AddWarehouseInfomationActivity.class, "/uama_mine/addwarehouseinfomationactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/CompleteInfomationActivity", RouteMeta.build(RouteType.ACTIVITY, CompleteInfomationActivity.class, "/uama_mine/completeinfomationactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/EditBaseInforamtionActivity", RouteMeta.build(RouteType.ACTIVITY, EditBaseInforamtionActivity.class, "/uama_mine/editbaseinforamtionactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/EditJobInformationActivity", RouteMeta.build(RouteType.ACTIVITY, EditJobInformationActivity.class, "/uama_mine/editjobinformationactivity", "uama_mine", null, -1, -2147483648));
    // The key and the stored path differ only in case: "/uama_mine/FileDetailActivity" is the map
    // key, while RouteMeta holds "/uama_mine/filedetailactivity". A case-sensitive comparison
    // against one string will not match the other.
    atlas.put("/uama_mine/FileDetailActivity", RouteMeta.build(RouteType.ACTIVITY, FileDetailActivity.class, "/uama_mine/filedetailactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/FileListActivity", RouteMeta.build(RouteType.ACTIVITY, FileListActivity.class, "/uama_mine/filelistactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/IndustryTypeActivity", RouteMeta.build(RouteType.ACTIVITY, IndustryTypeActivity.class, "/uama_mine/industrytypeactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/InputCashAccountActivity", RouteMeta.build(RouteType.ACTIVITY, InputCashAccountActivity.class, "/uama_mine/inputcashaccountactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/MyScoreActivity", RouteMeta.build(RouteType.ACTIVITY, MyScoreActivity.class, "/uama_mine/myscoreactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/MyWalletActivity", RouteMeta.build(RouteType.ACTIVITY, MyWalletActivity.class, "/uama_mine/mywalletactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/PropertyActivity", RouteMeta.build(RouteType.ACTIVITY, PropertyActivity.class, "/uama_mine/propertyactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/RedPacketDialogActivity", RouteMeta.build(RouteType.ACTIVITY, RedPacketDialogActivity.class, "/uama_mine/redpacketdialogactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/ToCashActivity", RouteMeta.build(RouteType.ACTIVITY, ToCashActivity.class, "/uama_mine/tocashactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/ToCashPlatFormActivity", RouteMeta.build(RouteType.ACTIVITY, ToCashPlatFormActivity.class, "/uama_mine/tocashplatformactivity", "uama_mine", null, -1, -2147483648));
    // This key and path end in "ToCashSuccess" without the "Activity" suffix, so this route string
    // cannot be built from the class name ToCashSuccessActivity. Callers must use the key exactly
    // as written here.
    atlas.put("/uama_mine/ToCashSuccess", RouteMeta.build(RouteType.ACTIVITY, ToCashSuccessActivity.class, "/uama_mine/tocashsuccess", "uama_mine", null, -1, -2147483648));
  }
}
