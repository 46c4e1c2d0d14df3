/*
 * Holds a fixed table that tells the EventBus library which methods on each subscriber class
 * handle which event types, so registration can read the table instead of scanning each class by
 * reflection. The static initializer builds one SimpleSubscriberInfo per subscriber class and
 * stores it through putIndex. getSubscriberInfo is the only read path, and the library calls it
 * when an object of a given class registers. Each entry lists handler method names with their
 * event parameter type and, where given, thread mode, priority and sticky flag. The names must
 * match real methods, because they are resolved by name and parameter type at registration.
 */
package com.belvabex.xflc;

import com.braberel.MainApp;
import com.braberel.activity.business.ProductConfirmActivity;
import com.braberel.activity.business.product.sku.GroupOrderGoodsInfo;
import com.braberel.activity.business.product.sku.ProductDetailVideoFragment;
import com.braberel.activity.business.product.sku.RefreshProductDetailEvent;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.activity.business.product.sku.SkuProductDetailTopFragment;
import com.braberel.activity.business.product.sku.SkuProductShoppingFragment;
import com.braberel.activity.business.product.sku.event.GroupCountDownOverEvent;
import com.braberel.activity.business.product.sku.event.GroupJoinEvent;
import com.braberel.activity.business.product.sku.event.OpenBucketEvent;
import com.braberel.activity.business.product.sku.event.ProductEvent;
import com.braberel.activity.business.product.sku.event.RefreshDataEvent;
import com.braberel.activity.business.product.sku.event.SkuSelectEvent;
import com.braberel.activity.location.MyShippingAddressActivity;
import com.braberel.activity.location.ReceiverAddressActivity;
import com.braberel.activity.my.MyGroupOrderActivity;
import com.braberel.activity.my.MyOrderActivity;
import com.braberel.activity.my.appraise.StaffInfoActivity;
import com.braberel.activity.my.appraise.event.StaffAppriseConfirmEvent;
import com.braberel.activity.my.appraise.event.StaffAppriseHousekeeperConfirmEvent;
import com.braberel.activity.my.usercenter.AccountManagerActivity;
import com.braberel.activity.neighbour.MuNeighInfoActivity;
import com.braberel.activity.neighbour.MyWorkRoomActivity;
import com.braberel.activity.neighbour.activities.MyActiveDetailActivity;
import com.braberel.activity.server.give.GiveOthersConfirmActivity;
import com.braberel.activity.setting.InviteRegisterHomeFragment;
import com.braberel.activity.setting.RegisterRoomSelectEvent;
import com.braberel.fragment.MyGroupOrderFragment;
import com.braberel.fragment.MyOrderFragment;
import com.braberel.fragment.VolunteerFragment;
import com.braberel.fragment.WorkRoomFragment;
import com.belvabex.common.activity.CropImageEvent;
import com.belvabex.common.event.ActivityQREvent;
import com.belvabex.common.event.ChangeCommunityEvent;
import com.belvabex.common.event.MyFamilyLayoutDimensionEvent;
import com.belvabex.common.event.PrivacyReadEvent;
import com.belvabex.common.event.SelectLocationEvent;
import com.belvabex.common.event.ShopCartEvent;
import com.belvabex.common.event.ShowUserGuideEvent;
import com.belvabex.common.event.StringListSelectEvent;
import com.belvabex.common.event.UserBlockedEvent;
import com.belvabex.common.event.VideoTalkHangupEvent;
import com.belvabex.life.home.health.event.StepsRequestEvent;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.event.NeighbourPublishEvent;
import com.belvabex.user.view.IdentityChooseEvent;
import com.belvabex.videodoor.VideoTalkOpenDoorActivity;
import com.belvabex.xflc.address.SelectLocationActivity;
import com.belvabex.xflc.event.EventUtils;
import com.belvabex.xflc.home.ScrollHomeFragment;
import com.belvabex.xflc.home.search.HomeSearchActivity;
import com.belvabex.xflc.main.scan.QRCodeActivity;
import com.belvabex.xflc.main.scan.QRCodeBaseResultActivity;
import com.belvabex.xflc.main.scan.QRCodeEvent;
import com.belvabex.xflc.message.MessageActivity;
import com.belvabex.xflc.message.bus.NoticeSignedEvent;
import com.belvabex.xflc.message.bus.UpdateNumEvent;
import com.belvabex.xflc.message.comment.CommentListFragment;
import com.belvabex.xflc.message.notice.type.NoticeTypeListActivity;
import com.belvabex.xflc.order.MyOrderDetailActivity;
import com.belvabex.xflc.voice.AssistantMainFragment;
import com.belvabex.xflc.voice.AssistantOrderFragment;
import com.belvabex.xflc.voice.event.ChooseImageEvent;
import com.belvabex.xflc.voice.event.CommitEvent;
import com.belvabex.xflc.voice.event.ReportContentBeforeTextChangedEvent;
import com.belvabex.xflc.voice.event.ServiceEvent;
import com.belvabex.xflc.voice.event.ShowReportItemEvent;
import com.belvabex.xflc.voice.event.SpeechDoneEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** EventBus subscriber index mapping subscriber classes to their event handler methods. */
public class XFLCEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class, so a subclass gets no entry of its own here. Every
     * write happens during class initialization, so once the class is loaded any reader sees the
     * full table.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Must be created before the putIndex calls below run, because putIndex writes into it.
        // The field is assigned here, at the top of the initializer, for that reason.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true argument lets the library go on to look up the superclass as well. Handler
        // entries without a ThreadMode, like this one, use the library default of POSTING, which
        // runs the handler on whichever thread posted the event.
        putIndex(new SimpleSubscriberInfo(NoticeTypeListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNoticeSignedEvent", NoticeSignedEvent.class),
        }));

        // EventUtils.MyOrderDetailEvent is also handled by MyOrderDetailActivity, MyOrderFragment,
        // MyGroupOrderActivity and MyOrderActivity. One post of that event therefore reaches every
        // registered instance of these five classes.
        putIndex(new SimpleSubscriberInfo(MyGroupOrderFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataEvent", EventUtils.MyOrderDetailEvent.class, ThreadMode.MAIN),
        }));

        // The first two entries share the name onDataSynEvent and differ only in event type. The
        // library resolves handlers by name plus parameter type, so both overloads must exist with
        // exactly these parameter types.
        putIndex(new SimpleSubscriberInfo(MuNeighInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", NeighbourListActionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", CommentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("publishSuccess", NeighbourPublishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserBlockedEvent", UserBlockedEvent.class, ThreadMode.MAIN),
        }));

        // updateGroupOrderGoodsInfo is the only sticky handler in this table, registered with
        // priority 0. When this fragment registers, the library hands it the last
        // GroupOrderGoodsInfo posted as sticky, so it gets the goods info even if the post came
        // earlier.
        putIndex(new SimpleSubscriberInfo(SkuProductShoppingFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleSkuSelectEvent", SkuSelectEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateGroupOrderGoodsInfo", GroupOrderGoodsInfo.class, ThreadMode.MAIN, 0, true),
        }));

        // The same EventUtils.EditMyReceiverAddressEvent also reaches MyShippingAddressActivity
        // through a handler with a different name. Method names only need to match within their
        // own class.
        putIndex(new SimpleSubscriberInfo(ReceiverAddressActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", EventUtils.EditMyReceiverAddressEvent.class, ThreadMode.MAIN),
        }));

        // setLocationArea runs on the main thread. selectStreet has no thread mode, so it runs on
        // the posting thread and should not touch views when the post comes from a background
        // thread.
        putIndex(new SimpleSubscriberInfo(SelectLocationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("setLocationArea", SelectLocationEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("selectStreet", StringListSelectEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(MyShippingAddressActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("addReceiverAddressEvent", EventUtils.EditMyReceiverAddressEvent.class, ThreadMode.MAIN),
        }));

        // SkuProductDetailActivity also handles RefreshProductDetailEvent through a method of the
        // same name, so one refresh post updates both this fragment and the activity.
        putIndex(new SimpleSubscriberInfo(ProductDetailVideoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleRefresh", RefreshProductDetailEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MyOrderDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataEvent", EventUtils.MyOrderDetailEvent.class, ThreadMode.MAIN),
        }));

        // Both handlers here use the POSTING default and run on whatever thread posts
        // IdentityChooseEvent or RegisterRoomSelectEvent.
        putIndex(new SimpleSubscriberInfo(InviteRegisterHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("chooseIdentity", IdentityChooseEvent.class),
            new SubscriberMethodInfo("roomChange", RegisterRoomSelectEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(MyWorkRoomActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", NeighbourListActionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("publishSuccess", NeighbourPublishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserBlockedEvent", UserBlockedEvent.class, ThreadMode.MAIN),
        }));

        // RefreshProductDetailEvent and GroupCountDownOverEvent both map to overloads named
        // handleRefresh. RefreshDataEvent here is the type imported from the product sku event
        // package, not the common one named in the ScrollHomeFragment entry.
        putIndex(new SimpleSubscriberInfo(SkuProductDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleRefresh", RefreshProductDetailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleRefresh", GroupCountDownOverEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleRefreshShoppingCartNum", RefreshDataEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("shopCartFinish", ShopCartEvent.class),
            new SubscriberMethodInfo("openBucket", OpenBucketEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(QRCodeBaseResultActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onResultPageCallback", QRCodeEvent.QRCodeResultPage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(VideoTalkOpenDoorActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHangupEvent", VideoTalkHangupEvent.class, ThreadMode.MAIN),
        }));

        // The common event package's RefreshDataEvent is written with its full name because the
        // simple name RefreshDataEvent already refers to the imported sku event class.
        putIndex(new SimpleSubscriberInfo(ScrollHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", EventUtils.MainHomeFragment.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageNumeberUpdataEvent", com.belvabex.common.event.RefreshDataEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChangeCommunityUpdataEvent", ChangeCommunityEvent.class, ThreadMode.MAIN),
        }));

        // ProductEvent.SetToggleLayoutParamsEvent is a nested type, and its class object is what
        // the handler's parameter must declare.
        putIndex(new SimpleSubscriberInfo(SkuProductDetailTopFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("setToggleLayoutParams", ProductEvent.SetToggleLayoutParamsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("joinGroup", GroupJoinEvent.class, ThreadMode.MAIN),
        }));

        // These handlers mirror part of the MuNeighInfoActivity entry but leave out
        // publishSuccess, so this activity is not told about NeighbourPublishEvent.
        putIndex(new SimpleSubscriberInfo(HomeSearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", CommentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", NeighbourListActionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserBlockedEvent", UserBlockedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MyOrderFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataEvent", EventUtils.MyOrderDetailEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(StaffInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleRefresh", StaffAppriseConfirmEvent.class, ThreadMode.MAIN),
        }));

        // UserBlockedEvent is listed for MuNeighInfoActivity, MyWorkRoomActivity,
        // HomeSearchActivity, this fragment, VolunteerFragment and WorkRoomFragment. One post fans
        // out to every registered instance of those six classes.
        putIndex(new SimpleSubscriberInfo(CommentListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserBlockedEvent", UserBlockedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MyGroupOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataEvent", EventUtils.MyOrderDetailEvent.class, ThreadMode.MAIN),
        }));

        // GiveOthersConfirmActivity also registers an onEventInvoice handler for
        // EventUtils.InvoiceEvent. Both activities receive the same post if both are registered at
        // once.
        putIndex(new SimpleSubscriberInfo(ProductConfirmActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSelectAddress", EventUtils.SelectReceiverAddressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventInvoice", EventUtils.InvoiceEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MyOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataEvent", EventUtils.MyOrderDetailEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(VolunteerFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserBlockedEvent", UserBlockedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AccountManagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", CropImageEvent.class, ThreadMode.MAIN),
        }));

        // The application class is indexed like any other subscriber, so its handlers run only
        // while an instance of it is registered with the bus.
        putIndex(new SimpleSubscriberInfo(MainApp.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("initThirdSDK", PrivacyReadEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStepsRequestEvent", StepsRequestEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MyActiveDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("changeApplyStatus", ActivityQREvent.class),
        }));

        // MainActivity has no import and so comes from this class's own package. guideUser runs on
        // the posting thread, while the other three are moved to the main thread.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("guideUser", ShowUserGuideEvent.class),
            new SubscriberMethodInfo("handleMyFamilyLayoutDimensionEvent", MyFamilyLayoutDimensionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleStaffAppriseHousekeeperConfirmEvent", StaffAppriseHousekeeperConfirmEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChangeCommunityUpdataEvent", ChangeCommunityEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GiveOthersConfirmActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventInvoice", EventUtils.InvoiceEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(QRCodeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onResultPageCallback", QRCodeEvent.QRCodeResultPage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(WorkRoomFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserBlockedEvent", UserBlockedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MessageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleUpdateNumEvent", UpdateNumEvent.class, ThreadMode.MAIN),
        }));

        // All five entries overload the single name onMessageEvent. Each event type needs its own
        // method with that exact parameter type, or the lookup for it fails when the fragment
        // registers.
        putIndex(new SimpleSubscriberInfo(AssistantOrderFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", ShowReportItemEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", ChooseImageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", SpeechDoneEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", CommitEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", ReportContentBeforeTextChangedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AssistantMainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", ServiceEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Uses the info object's own subscriber class as the key. If two entries ever name the same
     * class, the later put replaces the earlier one and its handlers are lost.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Called by the library with the class of an object being registered, and for each superclass
     * it walks to when the entry allows superclass checks.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A plain lookup with no walk up the class hierarchy, so only classes listed in the
        // initializer are found.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // A null result means the class is not indexed. The library's default finder then
            // falls back to scanning that class by reflection, so handlers on unlisted classes can
            // still be found, only more slowly.
            return null;
        }
    }
}
