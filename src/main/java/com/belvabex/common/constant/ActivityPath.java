/*
 * Holds screen path strings grouped into nested static classes by feature area, each value a
 * two-segment string of the form /group/ScreenName starting with a slash. There is no behaviour
 * and no shared state: every member is a public static final String literal, so callers read a
 * constant such as ActivityPath.MainConstant.MainActivity and get the raw string. Because these
 * are compile-time constants, Java copies each value into the classes that reference it when they
 * are compiled, so a changed value reaches a caller only after that caller is rebuilt. The nested
 * class a constant sits in does not always match its first path segment, so read the string
 * itself, not the class name, to learn which group a screen belongs to. Nothing here checks the
 * strings, so a path that matches no registered screen only shows up when it is used.
 */
package com.belvabex.common.constant;

/**
 * Acts only as a namespace: nothing here is instantiated or mutated, and the nested classes share
 * no state with each other, so adding a constant to one class cannot affect another.
 */
public class ActivityPath {

    /**
     * Holds a single path under the group update, which lacks the uama_ prefix that most other
     * groups in this file use.
     */
    public static class Update {
        // module_update
        public static final String UpdateActivity = "/update/UpdateActivity";
    }

    //图片浏览
    public static class ImageCommon {
        /**
         * The group segment is image_common, separate from the uama_common group used by the next
         * class, so image paging and the other shared screens sit under different groups even
         * though both classes hold common screens.
         */
        public static final String ImagePagerActivity = "/image_common/ImagePagerActivity";
    }

    /**
     * All four paths here share the uama_common group, and each field name matches the last
     * segment of its path exactly, so searching for either the constant or the raw string finds
     * the same screen.
     */
    public static class UamaCommon {
        // 通用组件
        public static final String WebViewTemplateActivity = "/uama_common/WebViewTemplateActivity";//webview
        public static final String  SimpleHtmlActivity= "/uama_common/SimpleHtmlActivity";
        public static final String  StringListActivity= "/uama_common/StringListActivity";
        public static final String  ImageCropActivity= "/uama_common/ImageCropActivity";

    }

    /**
     * All five paths here use the uama_life group; MainConstant places two other screens under a
     * different group, shushu_life, so the life screens are not all in one group.
     */
    public static class LifeMode {
        public static final String ClassroomListActivity = "/uama_life/ClassroomListActivity";
        public static final String BusinessRecommendProductListActivity = "/uama_life/BusinessRecommendProductListActivity";
        public static final String BusinessRecommendThemeActivity = "/uama_life/BusinessRecommendThemeActivity";
        public static final String HealthActivity = "/uama_life/HealthActivity";
        public static final String LifeBlueberryListActivity = "/uama_life/LifeBlueberryListActivity";
    }
    /**
     * Personal-area screens, split between two groups, uama_mine and uama_mine_app; the class name
     * does not tell which group a given constant belongs to, so check the first segment of the
     * string.
     */
    public static class MineConstant {
        // 我的
        public static final String MyWalletActivity = "/uama_mine/MyWalletActivity";//我的钱包
        /**
         * From here the group switches to uama_mine_app, although the constant sits among
         * uama_mine entries and the next cash-out paths return to uama_mine.
         */
        public static final String MyRedPacketActivity = "/uama_mine_app/MyRedPacketActivity";
        public static final String MyRedPacketTipActivity = "/uama_mine_app/MyRedPacketTipActivity";
        public static final String CancelAccountFirstActivity = "/uama_mine_app/CancelAccountFirstActivity";//1注销已有的登录账号
        public static final String CancelAccountPhoneActivity = "/uama_mine_app/CancelAccountPhoneActivity";//2修改绑定手机号
        public static final String ToCashActivity = "/uama_mine/ToCashActivity";
        /**
         * The constant names ToCashSelectPlatform and ToCashInputAccount differ from their last
         * segments ToCashPlatFormActivity and InputCashAccountActivity, and ToCashSuccess has no
         * Activity suffix, so when tracing these screens search by the string value rather than by
         * the field name.
         */
        public static final String ToCashSelectPlatform = "/uama_mine/ToCashPlatFormActivity";
        public static final String ToCashInputAccount = "/uama_mine/InputCashAccountActivity";
        public static final String ToCashSuccess = "/uama_mine/ToCashSuccess";
        public static final String PropertyActivity = "/uama_mine/PropertyActivity";
        public static final String CompleteInfomationActivity = "/uama_mine/CompleteInfomationActivity";
        public static final String EditBaseInforamtionActivity = "/uama_mine/EditBaseInforamtionActivity";
        public static final String AddWarehouseInfomationActivity = "/uama_mine/AddWarehouseInfomationActivity";
        public static final String AddCarInfomationActivity = "/uama_mine/AddCarInfomationActivity";
        public static final String IndustryTypeActivity = "/uama_mine/IndustryTypeActivity";
        public static final String AddFamilyMembersActivity = "/uama_mine/AddFamilyMembersActivity";
        public static final String EditJobInformationActivity = "/uama_mine/EditJobInformationActivity";
        public static final String FileListActivity = "/uama_mine/FileListActivity";
        public static final String FileDetailActivity = "/uama_mine/FileDetailActivity";
        /**
         * Has the same path form as the full screens around it; nothing in this class marks
         * dialog-style targets apart from others, so the only hint is the name itself.
         */
        public static final String RedPacketDialogActivity = "/uama_mine/RedPacketDialogActivity";


        /**
         * Every path from here to the end of this class uses the uama_mine_app group, unlike the
         * block just above, which uses uama_mine.
         */
        public static final String ChangePwdActivity = "/uama_mine_app/ChangePwdActivity";//更换密码
        public static final String AboutAppActivity = "/uama_mine_app/AboutAppActivity";//关于应用
        public static final String ScoreExchangeActivity = "/uama_mine_app/ScoreExchangeActivity";
        public static final String ScoreTipActivity = "/uama_mine_app/ScoreTipActivity";
        public static final String HelpActivity = "/uama_mine_app/HelpActivity";//帮助中心
        public static final String BlockListActivity = "/uama_mine_app/BlockListActivity";//黑名单
        public static final String SettingActivity = "/uama_mine_app/SettingActivity";//设置
        public static final String TesterOptionsActivity = "/uama_mine_app/TesterOptionsActivity";//Tester
        public static final String BuildQRCodeActivity = "/uama_mine_app/BuildQRCodeActivity";//名片二维码
        public static final String MyLabelExchangeActivity = "/uama_mine_app/MyLabelExchangeActivity";//我的标签
        public static final String AccountManagerActivity = "/uama_mine_app/AccountManagerActivity";//账户设置
        public static final String MyLocationActivity = "/uama_mine_app/MyLocationActivity";
        public static final String MyLocationAddActivity = "/uama_mine_app/MyLocationAddActivity";
        public static final String MyShippingAddressActivity = "/uama_mine_app/MyShippingAddressActivity";
        public static final String InviteActivity = "/uama_mine_app/InviteActivity";//他的邀请
        public static final String MyExchangeActivity = "/uama_mine_app/MyExchangeActivity";//我的积分兑换
        public static final String WriteOfferActivity = "/uama_mine_app/WriteOfferActivity";
        public static final String MyPassActivity = "/uama_mine_app/MyPassActivity";//我的通行证
        public static final String MyExpressActivity = "/uama_mine_app/MyExpressActivity";//我的快递
        public static final String MyBillActivity = "/uama_mine_app/MyBillActivity";//账单
    }

    /**
     * The largest group of paths. Most use uama_main, but several point at other groups
     * (shushu_life, uama_lift, uama_mine), so a constant declared here does not always sit in the
     * main group.
     */
    public static class MainConstant {

        // 首页
        public static final String MainActivity = "/uama_main/MainActivity";//首页
        public static final String SSWebView = "/uama_main/SSWebView";
        public static final String HomeSearchActivity = "/uama_main/HomeSearchActivity";//搜索
        public static final String PaySucessActivity = "/uama_main/PaySucessActivity";//付款成功
        public static final String OrderAppriseDetailActivity = "/uama_main/OrderAppriseDetailActivity";//订单评价详情
        public static final String StaffAppraiseConfirmActivity = "/uama_main/StaffAppraiseConfirmActivity";//工作人员评价确认
        public static final String AllStaffAppraiseActivity = "/uama_main/AllStaffAppraiseActivity";//员工评价列表
        public static final String OrderAssessActivity = "/uama_main/OrderAssessActivity";//订单评价
        public static final String ProductConfirmActivity = "/uama_main/ProductConfirmActivity";//确认支付
        public static final String ElectronInvoiceActivity = "/uama_main/ElectronInvoiceActivity";//电子发票
        public static final String StaffAppraiseListActivity = "/uama_main/StaffAppraiseListActivity";//员工评价列表
        public static final String QRCodeActivity = "/uama_main/QRCodeActivity";//二维码客户端
        public static final String ExpQRCodeActivity = "/uama_main/ExpQRCodeActivity";
        public static final String FitmentNoticeActivity = "/uama_main/FitmentNoticeActivity";//装修通知
        public static final String QRCodeResultActivity = "/uama_main/QRCodeResultActivity";//访客
        public static final String QRCodeResultExpressActivity = "/uama_main/QRCodeResultExpressActivity";
        public static final String QRCodeResultDepositActivity = "/uama_main/QRCodeResultDepositActivity";
        public static final String MyReceiverAddressAddActivity = "/uama_main/MyReceiverAddressAddActivity";//我的收货地址
        /**
         * This path and the next two (RecommendShopActivity and MyAddressSelectWindow) use the
         * shushu_life group instead of uama_main, even though they are declared in MainConstant.
         */
        public static final String SelectLocationActivity = "/shushu_life/SelectLocationActivity";//位置选择器
        public static final String RecommendShopActivity = "/shushu_life/RecommendShopActivity";
        /**
         * Named as a window, yet it uses the same /group/Name string form as the screens around
         * it.
         */
        public static final String MyAddressSelectWindow = "/shushu_life/MyAddressSelectWindow";//位置选择器窗口
        public static final String NoticeTypeListActivity = "/uama_main/NoticeTypeListActivity";
        public static final String FitmentMemberQRCodeActivity = "/uama_main/FitmentMemberQRCodeActivity";
        /**
         * ButlerTenementConstant declares a field with the same name but a different path, so the
         * enclosing class must always be written out; static-importing both fields and using the
         * bare name would not compile because the name is ambiguous.
         */
        public static final String TenementPayActivity = "/uama_main/TenementPayActivity";
        /**
         * Uses the uama_lift group, the same first segment as every path in LiftConstant, even
         * though it is declared in MainConstant.
         */
        public static final String ShopCartActivity = "/uama_lift/ShopCartActivity";//购物车
        public static final String SeckillAndGroupbuyActivity = "/uama_main/SeckillAndGroupbuyActivity";//秒杀 抢购
        public static final String ExchangeObjActivity = "/uama_main/ExchangeObjActivity";
        public static final String SearchProductResultActivity = "/uama_main/SearchProductResultActivity";//搜索商品列表
        public static final String OnLinePayActivity = "/uama_main/OnLinePayActivity";
        public static final String CategoryProductListActivity = "/uama_main/CategoryProductListActivity";//分类商品列表
        public static final String TagProductListActivity = "/uama_main/TagProductListActivity";//专区商品列表
        public static final String BusinessPromotionActivity = "/uama_main/BusinessPromotionActivity";

        //开放平台
        public static final String PermissionDialogActivity = "/uama_main/PermissionDialogActivity"; //权限弹窗
        /**
         * Together with the permission dialog above, this and the next two constants form the
         * open-platform block; all of them use uama_main.
         */
        public static final String ProtocolActivity = "/uama_main/ProtocolActivity";
        public static final String AuthenticationActivity = "/uama_main/AuthenticationActivity";
        public static final String ActiveActivity = "/uama_main/ActiveActivity";

        public static final String ProductCommentActivity = "/uama_main/ProductCommentActivity";//商品评价
        public static final String SkuProductDetailActivity = "/uama_main/SkuProductDetailActivity";//商品sku详情
        /**
         * ButlerConstant.ChooseBranchActivity carries the same trailing note but points at a
         * different path under uama_bulter, so the two constants are separate targets and can't be
         * swapped for each other.
         */
        public static final String ChooseComActivity = "/uama_main/ChooseComActivity";//选择社区
        public static final String CaptureActivity = "/uama_main/CaptureActivity";//扫一扫
        public static final String BleDoorOpenActivity = "/uama_main/BleDoorOpenActivity";//开门钥匙
        public static final String MyOrderDetailActivity = "/uama_main/MyOrderDetailActivity";//我的订单详情
        public static final String MyOrderDealDetailActivity = "/uama_main/MyOrderDealDetailActivity";//我的单据
        public static final String NoticeDetailActivity = "/uama_main/NoticeDetailActivity";//通知详情
        public static final String CaptureCheckActivity = "/uama_main/CaptureCheckActivity";
        public static final String AllServerActivity = "/uama_main/AllServerActivity";//全部服务

        public static final String DeliveryDetailActivity = "/uama_main/DeliveryDetailActivity";//送货详情
        /**
         * The constant name lacks the Activity suffix that its last segment
         * EmployeeWorkDeliveryActivity has; its trailing note matches DeliveryDetailActivity's,
         * but the two paths differ and name different screens.
         */
        public static final String EmployeeWorkDelivery = "/uama_main/EmployeeWorkDeliveryActivity";//送货详情
        public static final String StaffInfoActivity = "/uama_main/StaffInfoActivity";//员工信息，设备选择
        public static final String OnlineShoppingActivity = "/uama_main/OnlineShoppingActivity";//在线购物
        public static final String FitmentProtocolActivity = "/uama_main/FitmentProtocolActivity";//装修业务须知
        public static final String DoorOpenProtocolActivity = "/uama_main/DoorOpenProtocolActivity";//开门钥匙使用须知
        public static final String VoiceAssistantActivity = "/uama_main/VoiceAssistantActivity";//语音助手
        /**
         * The value must match the registered screen name character for character, so keep the
         * segment exactly as written when renaming the constant.
         */
        public static final String MyFitmentAcitivity = "/uama_main/MyFitmentAcitivity";//我的装修
        public static final String ServiceAreaActivity = "/uama_main/ServiceAreaActivity";//配送服务区域
        public static final String ServiceAreaSearchActivity = "/uama_main/ServiceAreaSearchActivity";//配送服务区域 搜索列表
        public static final String MyOrderActivity = "/uama_main/MyOrderActivity";//我的订单
        /**
         * Declared in MainConstant but uses the uama_mine group, like the wallet and cash-out
         * paths in MineConstant.
         */
        public static final String MyScoreActivity = "/uama_mine/MyScoreActivity";
        public static final String MyPayActivity = "/uama_main/MyPayActivity";
        public static final String CustomerScheduleActivity = "/uama_main/CustomerScheduleActivity";//客户日程
        public static final String PatrolRecordActivity = "/uama_main/PatrolRecordActivity";//任务巡查
        public static final String PatrolDetailActivity = "/uama_main/PatrolDetailActivity";//任务巡查详情
        public static final String InspectActivity = "/uama_main/InspectActivity";//巡检
        public static final String MessagePatrolActivity = "/uama_main/MessagePatrolActivity";//消息页面 服务人员
        public static final String MessageActivity = "/uama_main/MessageActivity";//消息页面
        public static final String ChatActivity = "/uama_main/ChatActivity";//环信聊天页面
        public static final String ApplyCancelOrderActivity = "/uama_main/ApplyCancelOrderActivity";//申请取消订单
        public static final String SingleCustomerListActivity = "/uama_main/SingleCustomerListActivity";//单客户关联房屋列表
        public static final String GroupBookingActivity = "/uama_main/GroupBookingActivity";//拼团
        public static final String GroupBookingMembersActivity = "/uama_main/GroupBookingMembersActivity";//开团人列表
        public static final String MyGroupOrderActivity = "/uama_main/MyGroupOrderActivity";//我的团购订单
        public static final String AssistantAboutActivity = "/uama_main/AssistantAboutActivity";//关于
        public static final String OnlineShoppingAboutActivity = "/uama_main/OnlineShoppingAboutActivity";//在线购物添加关于
        public static final String ReceiverAddressActivity = "/uama_main/ReceiverAddressActivity";
        public static final String GiveShareActivity = "/uama_main/GiveShareActivity";//赠送分享
        public static final String GiveOthersConfirmActivity = "/uama_main/GiveOthersConfirmActivity";//填写取货码和手机号
        public static final String PerfectInformationActivity = "/uama_main/PerfectInformationActivity";//完善资料
        public static final String GiveOfferInfoActivity = "/uama_main/GiveOfferInfoActivity";//完善资料详情
        public static final String MyAppraiseAcitvity = "/uama_main/MyAppraiseAcitvity";//我的评价
        public static final String RegisterCompleteInfoActivity = "/uama_main/RegisterCompleteInfoActivity";//申请成功
        public static final String InvoiceMoneyActivity = "/uama_main/InvoiceMoneyActivity";//开票金额
        public static final String MineInvoiceActivity = "/uama_main/MineInvoiceActivity";//我的发票

    }

    /**
     * The login and registration paths here all use the uama_user group.
     */
    public static class UserConstant {
        //用户登录与注册
        public static final String LoginActivity = "/uama_user/LoginActivity";//登录
        public static final String RegisterActivity = "/uama_user/RegisterActivity";//注册
        /**
         * Like the other values in this class, a plain path string; the trailing note describes
         * the screen, and nothing here checks login state.
         */
        public static final String UserInActivity = "/uama_user/UserInActivity";//是否需要重新登录
        public static final String RegisterCompleteActivity = "/uama_user/RegisterCompleteActivity";//注册成功页面
        public static final String ChooseLinkHouseActivity = "/uama_user/ChooseLinkHouseActivity";//关联房屋选择

    }

    /**
     * All ten paths here use uama_lift; MainConstant.ShopCartActivity shares this group as well,
     * so a search by group must cover both classes.
     */
    public static class LiftConstant {
        public static final String RechargeActivity = "/uama_lift/RechargeActivity";//充值
        public static final String SetPaymentPasswordActivity = "/uama_lift/SetPaymentPasswordActivity";//设置支付密码
        public static final String CanUseRedPackActivity = "/uama_lift/CanUseRedPackActivity";//可以使用的可用红包
        public static final String CncWebviewActivity = "/uama_lift/CncWebviewActivity";
        public static final String GreenTownRechargeCardActivity = "/uama_lift/GreenTownRechargeCardActivity";
        public static final String SetPhoneKeepActivity = "/uama_lift/SetPhoneKeepActivity";//设置电话挂失
        public static final String LanxiCaptureActivity = "/uama_lift/LanxiCaptureActivity";
        public static final String MyBillDetailActivity = "/uama_lift/MyBillDetailActivity";
        /**
         * Both this path and the next use uama_lift like the rest of the class; their trailing
         * notes describe the screens only.
         */
        public static final String OrderRemarkActivity = "/uama_lift/OrderRemarkActivity";//订单备注
        public static final String CategorySearchActivity = "/uama_lift/CategorySearchActivity";//类别搜索
    }


    /**
     * Uses the singular group uama_neighbour; NeighboursConstant below uses the separate plural
     * group uama_neighbours, so the two classes don't share a group despite their similar names.
     */
    public static class NeighbourConstant {
        public static final String NeighbourActivityActivity = "/uama_neighbour/NeighbourActivityActivity";//活动
        public static final String ActivityDetailActivity = "/uama_neighbour/ActivityDetailActivity";//活动详情
        /**
         * This path and AddOrEditActivityJoinMemberActivity further down are separate strings with
         * different trailing notes, so they name two screens, not one screen under two names.
         */
        public static final String DolphinAddOrEditActivityJoinMemberActivity = "/uama_neighbour/DolphinAddOrEditActivityJoinMemberActivity";//添加或编辑活动联系人
        public static final String ActivityApplyDetailActivity = "/uama_neighbour/ActivityApplyDetailActivity";//活动报名详情
        public static final String ActivityAppraiseDetailActivity = "/uama_neighbour/ActivityAppraiseDetailActivity";//活动评价详情
        public static final String AddOrEditActivityJoinMemberActivity = "/uama_neighbour/AddOrEditActivityJoinMemberActivity";//添加或编辑活动参与亲友
        public static final String ActivityJoinedActivity = "/uama_neighbour/ActivityJoinedActivity";//已参加活动
        public static final String ActivitySelectApplyMemberActivity = "/uama_neighbour/ActivitySelectApplyMemberActivity";//活动报名参与亲友选择
        public static final String NeighboursGroupActivity = "/uama_neighbour/NeighboursGroupActivity";//我的邻居组
        public static final String MineInteractionActivity = "/uama_neighbour/MineInteractionActivity";//我的互动
        public static final String SearchMembersActivity = "/uama_neighbour/SearchMembersActivity";
        public static final String NeighboursPublishActivity = "/uama_neighbour/NeighboursPublishActivity";//发布
        public static final String NeighbourJoinActivity = "/uama_neighbour/NeighbourJoinActivity";//参与
        public static final String NeighbourDetailActivity = "/uama_neighbour/NeighbourDetailActivity";//详情
        public static final String NeighbourCommentActivity = "/uama_neighbour/NeighbourCommentActivity";//评价
        public static final String NeighbourReportActivity = "/uama_neighbour/NeighbourReportActivity";//邻居举报
        public static final String SelectPublishLabelActivity = "/uama_neighbour/SelectPublishLabelActivity";//选择发布标签
        /**
         * Its trailing note and the common-screen StringListActivity path differ; this one lives
         * under uama_neighbour, so the two are not the same list screen.
         */
        public static final String SelectSimpleStringListActivity = "/uama_neighbour/SelectSimpleStringListActivity";//选择活动一级联动
        public static final String CarPlaceListActivity = "/uama_neighbour/CarPlaceListActivity";//车位列表
        public static final String TopicListActivity = "/uama_neighbour/TopicListActivity";//话题页面
    }

    /**
     * Every path in this class uses the plural uama_neighbours group.
     */
    public static class NeighboursConstant {
        public static final String VolunteerListActivity = "/uama_neighbours/VolunteerListActivity";//志愿者列表
        public static final String VolunteerApplyListActivity = "/uama_neighbours/VolunteerApplyListActivity";//志愿者申请详情列表
        /**
         * Both the constant name and the last segment VolunteerApplyUpload lack the Activity
         * suffix that most entries here carry.
         */
        public static final String VolunteerApplyUpload = "/uama_neighbours/VolunteerApplyUpload";//志愿者申请详情上传
        public static final String UnionPartInActivity = "/uama_neighbours/UnionPartInActivity";//志愿者工会 参与论坛
        public static final String UnionSummarizeActivity = "/uama_neighbours/UnionSummarizeActivity";//上传总结
        public static final String UnionSummarizeDetailsActivity = "/uama_neighbours/UnionSummarizeDetailsActivity";//总结详情
        /**
         * This and the next two constants share one trailing note but differ only by the suffix 1,
         * 2 or 3, so they are three separate paths and three separate screens.
         */
        public static final String WriteRoomActivity1 = "/uama_neighbours/WriteRoomActivity1";//写字间列表
        public static final String WriteRoomActivity2 = "/uama_neighbours/WriteRoomActivity2";//写字间列表
        public static final String WriteRoomActivity3 = "/uama_neighbours/WriteRoomActivity3";//写字间列表
        public static final String HostUnionActivity = "/uama_neighbours/HostUnionActivity";//主持工会
        public static final String ActivityUserQRCodeActivity = "/uama_neighbours/ActivityUserQRCodeActivity";//会议二维码
        /**
         * The constant and its last segment spell Acivity without the t, and the value must keep
         * that spelling to match its screen.
         */
        public static final String OwnersCommitteeListAcivity = "/uama_neighbours/OwnersCommitteeListAcivity";//业主委员会列表目录-
        public static final String ApplyUnionActivity = "/uama_neighbours/ApplyUnionActivity";//申请工会
        public static final String NeighbourUploadActivity = "/uama_neighbours/NeighbourUploadActivity";//画图类活动的上传
        public static final String StatuteWebViewActivity = "/uama_neighbours/StatuteWebViewActivity";//规章制度展示
        public static final String WorkRoomActivity = "/uama_neighbours/WorkRoomActivity";//工会工作室
        public static final String WorkRoomFansActivity = "/uama_neighbours/WorkRoomFansActivity";//画师收藏/粉丝列表界面
        public static final String ApplyJoinActivity = "/uama_neighbours/ApplyJoinActivity";//申请入群
        public static final String OwenerCommEmailActivity = "/uama_neighbours/OwenerCommEmailActivity";//业主委员会意见
        public static final String MuNeighInfoActivity = "/uama_neighbours/MuNeighInfoActivity";//公寓信息
        public static final String MuNeighMemberActivity = "/uama_neighbours/MuNeighMemberActivity";//公寓成员
        public static final String MyWorkRoomActivity = "/uama_neighbours/MyWorkRoomActivity";//我的工作室
        /**
         * The Reward paths from here through RewardSchemeSubmitActivity all share the
         * uama_neighbours group with the rest of this class.
         */
        public static final String RewardPublishActivity = "/uama_neighbours/RewardPublishActivity";
        public static final String RewardListActivity = "/uama_neighbours/RewardListActivity";
        public static final String RewardDetailActivity = "/uama_neighbours/RewardDetailActivity";
        public static final String RewardPayActivity = "/uama_neighbours/RewardPayActivity";
        public static final String RewardRuleActivity = "/uama_neighbours/RewardRuleActivity";
        public static final String RewardScheduleDetailActivity = "/uama_neighbours/RewardScheduleDetailActivity";//悬赏日程对话
        public static final String RewardSchemeSubmitActivity = "/uama_neighbours/RewardSchemeSubmitActivity";//队长提交选择方案
        public static final String SelfRuleVoteListActivity = "/uama_neighbours/SelfRuleVoteListActivity";//自治规章投票列表
        public static final String MyActiveDetailActivity = "/uama_neighbours/MyActiveDetailActivity";//我的活动报名进展详情
        public static final String CmtDetailActivity = "/uama_neighbours/CmtDetailActivity";//总工会 分公会详情
        public static final String RedBlackListActivity = "/uama_neighbours/RedBlackListActivity";//红黑榜列表
        public static final String RedBlackDetailActivity = "/uama_neighbours/RedBlackDetailActivity";//红黑榜详情
    }

    //管家
    public static class ButlerConstant {
        /**
         * Every path in ButlerConstant uses the uama_bulter group, which is distinct from
         * uama_module_bulter in ButlerModuleConstant and from the tenement group further down.
         */
        public static final String ThingsGoneOutActivity = "/uama_bulter/ThingsGoneOutActivity";//物品放行
        public static final String PassCheckActivity = "/uama_bulter/PassCheckActivity";//车辆判断
        public static final String ThingsGoneOutQrActivity = "/uama_bulter/ThingsGoneOutQrActivity";//物品放行收货二维码
        public static final String ThingsGoneOutRecordActivity = "/uama_bulter/ThingsGoneOutRecordActivity";//物品放行记录
        public static final String OrderConfirmActivity = "/uama_bulter/OrderConfirmActivity";//确认信息
        /**
         * MainConstant.ChooseComActivity has the same trailing note but a path under uama_main, so
         * the two constants name different screens.
         */
        public static final String ChooseBranchActivity = "/uama_bulter/ChooseBranchActivity";//选择社区
        public static final String TabloidListActivity = "/uama_bulter/TabloidListActivity";//小区简报列表
        public static final String BorrowToolsActivity = "/uama_bulter/BorrowToolsActivity";//借用工具
        public static final String BorrowRecordListActivity = "/uama_bulter/BorrowRecordListActivity";//借用工具记录列表
        public static final String BorrowToolsQrActivity = "/uama_bulter/BorrowToolsQrActivity";//借用工具确认二维码
        public static final String EagleEyeServiceActivity = "/uama_bulter/EagleEyeServiceActivity";//鹰眼服务
        public static final String EagleEyeApplyActivity = "/uama_bulter/EagleEyeApplyActivity";//鹰眼服务申请
        public static final String SmartOpenDoorActivity = "/uama_bulter/SmartOpenDoorActivity";//智能开门
        /**
         * This and the next constant carry the same trailing note but hold different paths, so
         * they are separate screens.
         */
        public static final String EZRealPlayActivity = "/uama_bulter/EZRealPlayActivity";//鹰眼流推拉
        public static final String DahuaSurveillancePlayActivity = "/uama_bulter/DahuaSurveillancePlayActivity";//鹰眼流推拉
        public static final String DetailActivity = "/uama_bulter/DetailActivity";
        public static final String ChooseJubActivity = "/uama_bulter/ChooseJubActivity";
        /**
         * ButlerModuleConstant.ETCActivity carries the same trailing note, but its path is under
         * uama_module_bulter, so the two are distinct targets.
         */
        public static final String CardInfoActivity = "/uama_bulter/CardInfoActivity";//办理etc 卡信息
        public static final String ChooseCardActivity = "/uama_bulter/ChooseCardActivity";//选择办卡渠道
        public static final String ChooseCityActivity = "/uama_bulter/ChooseCityActivity";//选择城市
        public static final String CitySearchActivity = "/uama_bulter/CitySearchActivity";//城市搜索
        public static final String SelectMyAddressActivity = "/uama_bulter/SelectMyAddressActivity";

    }

    /**
     * Every path in this class uses the uama_module_bulter group, so none of them collides with a
     * ButlerConstant path even where the notes overlap.
     */
    public static class ButlerModuleConstant {
        public static final String ETCActivity = "/uama_module_bulter/ETCActivity";//办理etc 卡信息
        public static final String ETCIdentityActivity = "/uama_module_bulter/ETCIdentityActivity";//身份证信息
        public static final String ETCBranchSiteActivity = "/uama_module_bulter/ETCBranchSiteActivity";//选择网点
        public static final String ETCChooseCardActivity = "/uama_module_bulter/ETCChooseCardActivity";//选择车卡
        public static final String ETCCustomerInfoActivity = "/uama_module_bulter/ETCCustomerInfoActivity";//客户信息
        public static final String TelephoneActivity = "/uama_module_bulter/TelephoneActivity";//电话本
        public static final String TelephoneSearchActivity = "/uama_module_bulter/TelephoneSearchActivity";//搜索
        public static final String MenuServeActivity = "/uama_module_bulter/MenuServeActivity";//菜单服务 一级
        public static final String MenuServeSecondActivity = "/uama_module_bulter/MenuServeSecondActivity";//菜单服务 二级
        public static final String FreeInquiryActivity = "/uama_module_bulter/FreeInquiryActivity";//免费咨询 法律法务
        public static final String StatuteActivity = "/uama_module_bulter/StatuteActivity";//规章制度
    }

    /**
     * Tenement payment screens; all but one use the group uama_butlter_tenement, and the exception
     * is TenementMonthActivity.
     */
    public static class ButlerTenementConstant {
        public static final String TenementRecordActivity = "/uama_butlter_tenement/TenementRecordActivity";//租管记录
        public static final String TenementOrderDetail = "/uama_butlter_tenement/TenementOrderDetail";//租管
        /**
         * The group segment here is uama_butler_tenement, while its siblings use
         * uama_butlter_tenement, so this path sits under a different group from the rest of the
         * class.
         */
        public static final String TenementMonthActivity = "/uama_butler_tenement/TenementMonthActivity";//按月支付
        public static final String TenementRecordDetailActivity = "/uama_butlter_tenement/TenementRecordDetailActivity";//订单管理详情
        public static final String TenementYearActivity = "/uama_butlter_tenement/TenementYearActivity";//按年支付
        public static final String TenementBillDetailActivity = "/uama_butlter_tenement/TenementBillDetailActivity";//订单管理详情
        /**
         * Same field name as MainConstant.TenementPayActivity but a different path, so which
         * screen opens depends on which class is named.
         */
        public static final String TenementPayActivity = "/uama_butlter_tenement/TenementPayActivity";//租管支付
        public static final String TenementBillPaySuccessActivity = "/uama_butlter_tenement/TenementBillPaySuccessActivity";
    }
}
