/*
 * Registers screens with the ARouter library under the route group "uama_main", mapping each
 * string path to the class opened for it. The one method fills a map the caller supplies. Each key
 * is "/uama_main/" plus the destination's simple class name. Each value is a RouteMeta holding the
 * route type, the class, a fully lowercased copy of the path, the group name, a null parameter
 * map, and the same priority and extra values. No state is kept between calls, so the map passed
 * in is the only thing changed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberel.activity.business.BusinessPromotionActivity;
import com.braberel.activity.business.CategoryProductListActivity;
import com.braberel.activity.business.GroupBookingActivity;
import com.braberel.activity.business.OnlineShoppingAboutActivity;
import com.braberel.activity.business.OnlineShoppingActivity;
import com.braberel.activity.business.ProductConfirmActivity;
import com.braberel.activity.business.SearchProductResultActivity;
import com.braberel.activity.business.TagProductListActivity;
import com.braberel.activity.business.product.comment.ProductCommentActivity;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.activity.dialog.PermissionDialogActivity;
import com.braberel.activity.home.SeckillAndGroupbuyActivity;
import com.braberel.activity.location.MyReceiverAddressAddActivity;
import com.braberel.activity.location.ReceiverAddressActivity;
import com.braberel.activity.message.ActiveActivity;
import com.braberel.activity.message.ChatActivity;
import com.braberel.activity.my.ExpQRCodeActivity;
import com.braberel.activity.my.MyGroupOrderActivity;
import com.braberel.activity.my.MyOrderActivity;
import com.braberel.activity.my.MyPayActivity;
import com.braberel.activity.my.OrderAssessActivity;
import com.braberel.activity.my.appraise.AllStaffAppraiseActivity;
import com.braberel.activity.my.appraise.MyAppraiseAcitvity;
import com.braberel.activity.my.appraise.StaffAppraiseConfirmActivity;
import com.braberel.activity.my.appraise.StaffAppraiseListActivity;
import com.braberel.activity.my.appraise.StaffInfoActivity;
import com.braberel.activity.my.customerServer.ApplyCancelOrderActivity;
import com.braberel.activity.my.customerServer.CustomerScheduleActivity;
import com.braberel.activity.my.customerServer.DeliveryDetailActivity;
import com.braberel.activity.my.customerServer.EmployeeWorkDeliveryActivity;
import com.braberel.activity.my.customerServer.MyOrderDealDetailActivity;
import com.braberel.activity.my.customerServer.SingleCustomerListActivity;
import com.braberel.activity.my.usercenter.AuthenticationActivity;
import com.braberel.activity.my.usercenter.ExchangeObjActivity;
import com.braberel.activity.my.usercenter.PerfectInformationActivity;
import com.braberel.activity.regist.ChooseComActivity;
import com.braberel.activity.regist.ProtocolActivity;
import com.braberel.activity.server.OnLinePayActivity;
import com.braberel.activity.server.PatrolDetailActivity;
import com.braberel.activity.server.PatrolRecordActivity;
import com.braberel.activity.server.PaySucessActivity;
import com.braberel.activity.server.SSWebView;
import com.braberel.activity.server.fitment.FitmentMemberQRCodeActivity;
import com.braberel.activity.server.fitment.FitmentNoticeActivity;
import com.braberel.activity.server.fitment.FitmentProtocolActivity;
import com.braberel.activity.server.fitment.MyFitmentAcitivity;
import com.braberel.activity.server.give.GiveOthersConfirmActivity;
import com.braberel.activity.server.give.GiveShareActivity;
import com.braberel.activity.server.submitOrder.ServiceAreaActivity;
import com.braberel.activity.server.submitOrder.ServiceAreaSearchActivity;
import com.braberel.activity.server.tenement.TenementPayActivity;
import com.braberel.activity.setting.GiveOfferInfoActivity;
import com.belvabex.lib.CaptureActivity;
import com.belvabex.lib.CaptureCheckActivity;
import com.belvabex.xflc.MainActivity;
import com.belvabex.xflc.door.BleDoorOpenActivity;
import com.belvabex.xflc.door.DoorOpenProtocolActivity;
import com.belvabex.xflc.home.search.HomeSearchActivity;
import com.belvabex.xflc.home.server.AllServerActivity;
import com.belvabex.xflc.inspect.InspectActivity;
import com.belvabex.xflc.main.scan.QRCodeActivity;
import com.belvabex.xflc.main.scan.QRCodeResultActivity;
import com.belvabex.xflc.main.scan.QRCodeResultDepositActivity;
import com.belvabex.xflc.main.scan.QRCodeResultExpressActivity;
import com.belvabex.xflc.message.MessageActivity;
import com.belvabex.xflc.message.notice.detail.MessagePatrolActivity;
import com.belvabex.xflc.message.notice.detail.NoticeDetailActivity;
import com.belvabex.xflc.message.notice.type.NoticeTypeListActivity;
import com.belvabex.xflc.order.GroupBookingMembersActivity;
import com.belvabex.xflc.order.MyOrderDetailActivity;
import com.belvabex.xflc.order.OrderAppriseDetailActivity;
import com.belvabex.xflc.order.invoice.ElectronInvoiceActivity;
import com.belvabex.xflc.order.invoice.InvoiceMoneyActivity;
import com.belvabex.xflc.order.invoice.MineInvoiceActivity;
import com.belvabex.xflc.voice.AssistantAboutActivity;
import com.belvabex.xflc.voice.VoiceAssistantActivity;

import java.util.Map;

/**
 * Implements ARouter's IRouteGroup, whose contract is to add one group's routes to a given map.
 * The class has no fields, so every instance behaves the same and each call to loadInto adds the
 * same entries. The suffix of the class name matches the group string used in every entry below.
 */
public class ARouter$$Group$$uama_main implements IRouteGroup {
  /**
   * Adds one RouteMeta per destination with put, so an existing entry under the same key is
   * replaced rather than duplicated. Calling this twice on one map leaves the same set of keys.
   * Nothing is read from atlas and nothing is removed, and a null atlas fails with a
   * NullPointerException on the first put. Keys follow ASCII order of the class name, so
   * "SSWebView" comes before "SearchProductResultActivity" because capital S sorts before
   * lowercase e. Every key is distinct, so the order of these calls does not change the final map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments to RouteMeta.build are, in order: route type, destination class, stored path,
    // group, parameter-type map, priority and extra. Here the key is "/uama_main/ActiveActivity"
    // and the stored path is "/uama_main/activeactivity"; they differ only in case. With an
    // ordinary hash map, a lookup must use the mixed-case key, while the RouteMeta itself carries
    // the lowercase form. The last value, -2147483648, is Integer.MIN_VALUE, and -1 is the
    // priority; both are the same on every entry here.
    atlas.put("/uama_main/ActiveActivity", RouteMeta.build(RouteType.ACTIVITY, ActiveActivity.class, "/uama_main/activeactivity", "uama_main", null, -1, -2147483648));
    // AllServerActivity comes from a different package tree than ActiveActivity above. The group
    // is set by the path prefix and the group argument, not by the package, so screens from both
    // trees share "uama_main".
    atlas.put("/uama_main/AllServerActivity", RouteMeta.build(RouteType.ACTIVITY, AllServerActivity.class, "/uama_main/allserveractivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/AllStaffAppraiseActivity", RouteMeta.build(RouteType.ACTIVITY, AllStaffAppraiseActivity.class, "/uama_main/allstaffappraiseactivity", "uama_main", null, -1, -2147483648));
    // Every destination here uses RouteType.ACTIVITY. The route type, not the class itself, tells
    // the router how to treat the destination class once the path is resolved.
    atlas.put("/uama_main/ApplyCancelOrderActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyCancelOrderActivity.class, "/uama_main/applycancelorderactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/AssistantAboutActivity", RouteMeta.build(RouteType.ACTIVITY, AssistantAboutActivity.class, "/uama_main/assistantaboutactivity", "uama_main", null, -1, -2147483648));
    // The null argument is the parameter-type map, so no parameter names or types are recorded for
    // this route. The same holds for every other entry in the group.
    atlas.put("/uama_main/AuthenticationActivity", RouteMeta.build(RouteType.ACTIVITY, AuthenticationActivity.class, "/uama_main/authenticationactivity", "uama_main", null, -1, -2147483648));
    // The group string "uama_main" repeats the first path segment, and the two are equal on every
    // entry, so each route is filed under the group its path names. Changing one without the other
    // would put a path in a group its prefix does not name.
    atlas.put("/uama_main/BleDoorOpenActivity", RouteMeta.build(RouteType.ACTIVITY, BleDoorOpenActivity.class, "/uama_main/bledooropenactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/BusinessPromotionActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessPromotionActivity.class, "/uama_main/businesspromotionactivity", "uama_main", null, -1, -2147483648));
    // CaptureActivity and CaptureCheckActivity come from the com.belvabex.lib package, not from the
    // app's own activity packages. They are still registered in this group, so they are reached
    // through "/uama_main/..." paths, like every other entry here.
    atlas.put("/uama_main/CaptureActivity", RouteMeta.build(RouteType.ACTIVITY, CaptureActivity.class, "/uama_main/captureactivity", "uama_main", null, -1, -2147483648));
    // Like the entry above, this key is built from the simple class name alone. Two classes with
    // the same simple name in different packages could not both be registered here, because the
    // second put would replace the first.
    atlas.put("/uama_main/CaptureCheckActivity", RouteMeta.build(RouteType.ACTIVITY, CaptureCheckActivity.class, "/uama_main/capturecheckactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/CategoryProductListActivity", RouteMeta.build(RouteType.ACTIVITY, CategoryProductListActivity.class, "/uama_main/categoryproductlistactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ChatActivity", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/uama_main/chatactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ChooseComActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseComActivity.class, "/uama_main/choosecomactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/CustomerScheduleActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerScheduleActivity.class, "/uama_main/customerscheduleactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/DeliveryDetailActivity", RouteMeta.build(RouteType.ACTIVITY, DeliveryDetailActivity.class, "/uama_main/deliverydetailactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/DoorOpenProtocolActivity", RouteMeta.build(RouteType.ACTIVITY, DoorOpenProtocolActivity.class, "/uama_main/dooropenprotocolactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ElectronInvoiceActivity", RouteMeta.build(RouteType.ACTIVITY, ElectronInvoiceActivity.class, "/uama_main/electroninvoiceactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/EmployeeWorkDeliveryActivity", RouteMeta.build(RouteType.ACTIVITY, EmployeeWorkDeliveryActivity.class, "/uama_main/employeeworkdeliveryactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ExchangeObjActivity", RouteMeta.build(RouteType.ACTIVITY, ExchangeObjActivity.class, "/uama_main/exchangeobjactivity", "uama_main", null, -1, -2147483648));
    // The stored path is the key lowercased in full, including runs of capitals. For example,
    // "/uama_main/ExpQRCodeActivity" becomes "/uama_main/expqrcodeactivity".
    atlas.put("/uama_main/ExpQRCodeActivity", RouteMeta.build(RouteType.ACTIVITY, ExpQRCodeActivity.class, "/uama_main/expqrcodeactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/FitmentMemberQRCodeActivity", RouteMeta.build(RouteType.ACTIVITY, FitmentMemberQRCodeActivity.class, "/uama_main/fitmentmemberqrcodeactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/FitmentNoticeActivity", RouteMeta.build(RouteType.ACTIVITY, FitmentNoticeActivity.class, "/uama_main/fitmentnoticeactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/FitmentProtocolActivity", RouteMeta.build(RouteType.ACTIVITY, FitmentProtocolActivity.class, "/uama_main/fitmentprotocolactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/GiveOfferInfoActivity", RouteMeta.build(RouteType.ACTIVITY, GiveOfferInfoActivity.class, "/uama_main/giveofferinfoactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/GiveOthersConfirmActivity", RouteMeta.build(RouteType.ACTIVITY, GiveOthersConfirmActivity.class, "/uama_main/giveothersconfirmactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/GiveShareActivity", RouteMeta.build(RouteType.ACTIVITY, GiveShareActivity.class, "/uama_main/giveshareactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/GroupBookingActivity", RouteMeta.build(RouteType.ACTIVITY, GroupBookingActivity.class, "/uama_main/groupbookingactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/GroupBookingMembersActivity", RouteMeta.build(RouteType.ACTIVITY, GroupBookingMembersActivity.class, "/uama_main/groupbookingmembersactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/HomeSearchActivity", RouteMeta.build(RouteType.ACTIVITY, HomeSearchActivity.class, "/uama_main/homesearchactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/InspectActivity", RouteMeta.build(RouteType.ACTIVITY, InspectActivity.class, "/uama_main/inspectactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/InvoiceMoneyActivity", RouteMeta.build(RouteType.ACTIVITY, InvoiceMoneyActivity.class, "/uama_main/invoicemoneyactivity", "uama_main", null, -1, -2147483648));
    // MainActivity is registered like any other screen. Nothing in this entry sets it apart: its
    // priority and extra are the same -1 and -2147483648 as its neighbours.
    atlas.put("/uama_main/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/uama_main/mainactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/MessageActivity", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/uama_main/messageactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/MessagePatrolActivity", RouteMeta.build(RouteType.ACTIVITY, MessagePatrolActivity.class, "/uama_main/messagepatrolactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/MineInvoiceActivity", RouteMeta.build(RouteType.ACTIVITY, MineInvoiceActivity.class, "/uama_main/mineinvoiceactivity", "uama_main", null, -1, -2147483648));
    // The path repeats the class name exactly as spelled, "MyAppraiseAcitvity", and callers must
    // use that spelling. Renaming the class means changing the import, this key, the lowercase
    // path and every caller together.
    atlas.put("/uama_main/MyAppraiseAcitvity", RouteMeta.build(RouteType.ACTIVITY, MyAppraiseAcitvity.class, "/uama_main/myappraiseacitvity", "uama_main", null, -1, -2147483648));
    // The same rule holds here: the key "/uama_main/MyFitmentAcitivity" follows the class's
    // spelling letter for letter.
    atlas.put("/uama_main/MyFitmentAcitivity", RouteMeta.build(RouteType.ACTIVITY, MyFitmentAcitivity.class, "/uama_main/myfitmentacitivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/MyGroupOrderActivity", RouteMeta.build(RouteType.ACTIVITY, MyGroupOrderActivity.class, "/uama_main/mygrouporderactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/MyOrderActivity", RouteMeta.build(RouteType.ACTIVITY, MyOrderActivity.class, "/uama_main/myorderactivity", "uama_main", null, -1, -2147483648));
    // MyOrderDealDetailActivity and MyOrderDetailActivity come from different packages, and their
    // keys differ only by "Deal". Because put replaces on equal keys, destinations must keep
    // distinct simple names for both entries to survive.
    atlas.put("/uama_main/MyOrderDealDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MyOrderDealDetailActivity.class, "/uama_main/myorderdealdetailactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/MyOrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MyOrderDetailActivity.class, "/uama_main/myorderdetailactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/MyPayActivity", RouteMeta.build(RouteType.ACTIVITY, MyPayActivity.class, "/uama_main/mypayactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/MyReceiverAddressAddActivity", RouteMeta.build(RouteType.ACTIVITY, MyReceiverAddressAddActivity.class, "/uama_main/myreceiveraddressaddactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/NoticeDetailActivity", RouteMeta.build(RouteType.ACTIVITY, NoticeDetailActivity.class, "/uama_main/noticedetailactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/NoticeTypeListActivity", RouteMeta.build(RouteType.ACTIVITY, NoticeTypeListActivity.class, "/uama_main/noticetypelistactivity", "uama_main", null, -1, -2147483648));
    // OnLinePayActivity and OnlineShoppingActivity differ in the case of the L, so their keys stay
    // distinct. Their stored lowercase paths, "/uama_main/onlinepayactivity" and
    // "/uama_main/onlineshoppingactivity", are also distinct.
    atlas.put("/uama_main/OnLinePayActivity", RouteMeta.build(RouteType.ACTIVITY, OnLinePayActivity.class, "/uama_main/onlinepayactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/OnlineShoppingAboutActivity", RouteMeta.build(RouteType.ACTIVITY, OnlineShoppingAboutActivity.class, "/uama_main/onlineshoppingaboutactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/OnlineShoppingActivity", RouteMeta.build(RouteType.ACTIVITY, OnlineShoppingActivity.class, "/uama_main/onlineshoppingactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/OrderAppriseDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OrderAppriseDetailActivity.class, "/uama_main/orderapprisedetailactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/OrderAssessActivity", RouteMeta.build(RouteType.ACTIVITY, OrderAssessActivity.class, "/uama_main/orderassessactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/PatrolDetailActivity", RouteMeta.build(RouteType.ACTIVITY, PatrolDetailActivity.class, "/uama_main/patroldetailactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/PatrolRecordActivity", RouteMeta.build(RouteType.ACTIVITY, PatrolRecordActivity.class, "/uama_main/patrolrecordactivity", "uama_main", null, -1, -2147483648));
    // The key keeps the class name's spelling, "PaySucessActivity", so a caller spelling it
    // differently finds no entry.
    atlas.put("/uama_main/PaySucessActivity", RouteMeta.build(RouteType.ACTIVITY, PaySucessActivity.class, "/uama_main/paysucessactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/PerfectInformationActivity", RouteMeta.build(RouteType.ACTIVITY, PerfectInformationActivity.class, "/uama_main/perfectinformationactivity", "uama_main", null, -1, -2147483648));
    // PermissionDialogActivity sits in a dialog package but is still registered as
    // RouteType.ACTIVITY with the same fixed values as the rest.
    atlas.put("/uama_main/PermissionDialogActivity", RouteMeta.build(RouteType.ACTIVITY, PermissionDialogActivity.class, "/uama_main/permissiondialogactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ProductCommentActivity", RouteMeta.build(RouteType.ACTIVITY, ProductCommentActivity.class, "/uama_main/productcommentactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ProductConfirmActivity", RouteMeta.build(RouteType.ACTIVITY, ProductConfirmActivity.class, "/uama_main/productconfirmactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ProtocolActivity", RouteMeta.build(RouteType.ACTIVITY, ProtocolActivity.class, "/uama_main/protocolactivity", "uama_main", null, -1, -2147483648));
    // The four QRCode entries share a prefix but are separate keys. The map does no prefix or
    // wildcard matching, so each result screen is reached only through its own exact path.
    atlas.put("/uama_main/QRCodeActivity", RouteMeta.build(RouteType.ACTIVITY, QRCodeActivity.class, "/uama_main/qrcodeactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/QRCodeResultActivity", RouteMeta.build(RouteType.ACTIVITY, QRCodeResultActivity.class, "/uama_main/qrcoderesultactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/QRCodeResultDepositActivity", RouteMeta.build(RouteType.ACTIVITY, QRCodeResultDepositActivity.class, "/uama_main/qrcoderesultdepositactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/QRCodeResultExpressActivity", RouteMeta.build(RouteType.ACTIVITY, QRCodeResultExpressActivity.class, "/uama_main/qrcoderesultexpressactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ReceiverAddressActivity", RouteMeta.build(RouteType.ACTIVITY, ReceiverAddressActivity.class, "/uama_main/receiveraddressactivity", "uama_main", null, -1, -2147483648));
    // SSWebView lacks the Activity suffix in its name yet is registered as RouteType.ACTIVITY. Its
    // key is still "/uama_main/" plus the simple name, giving "/uama_main/SSWebView" and the
    // stored path "/uama_main/sswebview".
    atlas.put("/uama_main/SSWebView", RouteMeta.build(RouteType.ACTIVITY, SSWebView.class, "/uama_main/sswebview", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/SearchProductResultActivity", RouteMeta.build(RouteType.ACTIVITY, SearchProductResultActivity.class, "/uama_main/searchproductresultactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/SeckillAndGroupbuyActivity", RouteMeta.build(RouteType.ACTIVITY, SeckillAndGroupbuyActivity.class, "/uama_main/seckillandgroupbuyactivity", "uama_main", null, -1, -2147483648));
    // ServiceAreaActivity and ServiceAreaSearchActivity come from the same package. They still
    // need separate entries because each key names one class.
    atlas.put("/uama_main/ServiceAreaActivity", RouteMeta.build(RouteType.ACTIVITY, ServiceAreaActivity.class, "/uama_main/serviceareaactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/ServiceAreaSearchActivity", RouteMeta.build(RouteType.ACTIVITY, ServiceAreaSearchActivity.class, "/uama_main/serviceareasearchactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/SingleCustomerListActivity", RouteMeta.build(RouteType.ACTIVITY, SingleCustomerListActivity.class, "/uama_main/singlecustomerlistactivity", "uama_main", null, -1, -2147483648));
    // SkuProductDetailActivity comes from a nested product.sku package. Package depth plays no
    // part here: only the simple class name reaches the key.
    atlas.put("/uama_main/SkuProductDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SkuProductDetailActivity.class, "/uama_main/skuproductdetailactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/StaffAppraiseConfirmActivity", RouteMeta.build(RouteType.ACTIVITY, StaffAppraiseConfirmActivity.class, "/uama_main/staffappraiseconfirmactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/StaffAppraiseListActivity", RouteMeta.build(RouteType.ACTIVITY, StaffAppraiseListActivity.class, "/uama_main/staffappraiselistactivity", "uama_main", null, -1, -2147483648));
    // StaffInfoActivity follows the two StaffAppraise entries in key order because ASCII compares
    // "StaffA" before "StaffI". Its package is the same appraise package as theirs.
    atlas.put("/uama_main/StaffInfoActivity", RouteMeta.build(RouteType.ACTIVITY, StaffInfoActivity.class, "/uama_main/staffinfoactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/TagProductListActivity", RouteMeta.build(RouteType.ACTIVITY, TagProductListActivity.class, "/uama_main/tagproductlistactivity", "uama_main", null, -1, -2147483648));
    atlas.put("/uama_main/TenementPayActivity", RouteMeta.build(RouteType.ACTIVITY, TenementPayActivity.class, "/uama_main/tenementpayactivity", "uama_main", null, -1, -2147483648));
    // After this last put returns, atlas holds every route above plus whatever it held before,
    // since nothing is cleared. A new screen in this group takes one more put in the same pattern:
    // its import, a mixed-case key, the fully lowercased path, group "uama_main", null, -1 and
    // -2147483648.
    atlas.put("/uama_main/VoiceAssistantActivity", RouteMeta.build(RouteType.ACTIVITY, VoiceAssistantActivity.class, "/uama_main/voiceassistantactivity", "uama_main", null, -1, -2147483648));
  }
}
