/*
 * Gathers the app's server addresses into constant strings. A static block reads five base
 * addresses from ApiEnvManager.INSTANCE once, when the class is first initialized. Later fields
 * join the H5 base with page paths to form full web-page URLs. Most other fields are bare paths or
 * "action!method" names that this class does not join to any base. The only method, fomatUrl,
 * places an action name into the SERVER template. Field order matters: values read by simple name
 * must be assigned above the line that reads them.
 */
package com.braberel.constants;

import android.os.Environment;

import com.braberel.net.ApiEnvManager;

import java.io.File;

/**
 * 网络请求的基地址和参数
 */
public class UrlConstants {

    /**
     * Blank final, assigned only in the static block from ApiEnvManager.INSTANCE. Its value, like
     * its four siblings', is captured once at class initialization and does not follow any later
     * change in what the manager returns.
     */
    public static final String BASE_URL;
    public static final String BASE_URL_V36;
    public static final String BASE_URL_PICTURE;
    /**
     * Prefix for every page constant below built as HTTP_BASE_URL + path, such as PROTOCOL, HELP
     * and getRedPacketUrl. Those are joined at class initialization, so they all carry whatever
     * base this field received.
     */
    public static final String HTTP_BASE_URL;//H5等 http地址
    /**
     * Taken as-is from getDownloadApkUrl(); unlike the page constants, nothing is appended to it
     * here.
     */
    public static final String VERSION_URI;

    /**
     * A format template, not a finished URL: BASE_URL_V36 followed by "/%s.action". fomatUrl fills
     * the single %s slot.
     */
    public static final String SERVER;

    static {
        // The static block must stay above every field that reads these values by simple name.
        // Moved below them, the compiler rejects those reads because the blank finals are not yet
        // definitely assigned.
        BASE_URL = ApiEnvManager.INSTANCE.getBaseUrl();
        BASE_URL_V36 = ApiEnvManager.INSTANCE.getV36BaseUrl();
        BASE_URL_PICTURE = ApiEnvManager.INSTANCE.getPictureBaseUrl();
        HTTP_BASE_URL = ApiEnvManager.INSTANCE.getH5BaseUrl();
        VERSION_URI = ApiEnvManager.INSTANCE.getDownloadApkUrl();
        // RELATIVE_PATH_SERVER is declared further down but is a compile-time constant, so its
        // value is already set when this line runs. A non-constant initializer there would still
        // be null here, and SERVER would end in "null".
        SERVER = BASE_URL_V36 + UrlConstants.RELATIVE_PATH_SERVER;
    }



    /**
     * Not final, unlike the address constants, so code can reassign it at run time. The two
     * analytics addresses differ only in the project query parameter.
     */
    public static String SA_SERVER_URL_RELEASE = "http://analytics.example:8106/sa?project=default";
    public static String SA_SERVER_URL_DEBUG = "http://analytics.example:8106/sa?project=apptest";


    public final static int DEBUG = -1;
    /**
     * Also used as the folder name in UPDATE_APK_FILE. That path is built at class initialization
     * as the external-storage root, then "braberel", then "updataApkFile/", with a trailing
     * separator so a file name can be appended directly.
     */
    public final static String APK_NAME = "braberel";

    /**
     * The single %s is the only format specifier in SERVER. An action name such as
     * "scNeighborActionV36!neighborList" becomes "/scNeighborActionV36!neighborList.action".
     */
    public static final String RELATIVE_PATH_SERVER = "/%s.action";

    /**
     * Paths that start with "/", like this one, are relative. This class never prefixes them with
     * BASE_URL or any other base.
     */
    public static final String OTHER_LOCATION = "/ownerAsset/theSameHouse";// 新接口获取同一住屋里的其他业主

    public static final String ADD_LOCATION = "/ownerAsset/addAddress";// 增加可开门条件添加

    public static final String UPDATE_LOCATION = "/ownerAsset/updateAddress";// 编辑可开门条件

    public static final String DELETE_LOCATION = "/ownerAsset/deleteAddress";// 删除开门地址

    public static final String MY_LOCATION = "/ownerAsset/queryUserAddress";// 开门或者编辑地址获取

    public static final String FIX_DEFAULT_LOCATION = "/ownerAsset/updateDefaultAddress";// 设置默认可开门地址

    public static final String REPORT = "/ownerAsset/reportAddress";// 报事地址获取

    public static final String GET_USEINFO_AND_ASSET = "/home/getUserInfoAndAsset";// 获取用户信息以及资产信息

    /**
     * Module prefix ending in "/", so suffixes append without a separator: USER + "modifyPhone"
     * gives "/user/modifyPhone". Being constant expressions, such concatenations are folded at
     * compile time.
     */
    public static final String USER = "/user/";// 用户模块前缀

    public static final String USER_PRIVACY_UPDATE = "/common/getUserPrivatcyProtocol";// 用户隐私权信息更新接口。
    public static final String NEW_USER_PRIVACY_UPDATE = "/app/agreement/last";// 升级后的用户隐私权信息更新接口。

    /**
     * Private; reachable only through PROTOCOL, which prepends HTTP_BASE_URL to form the full page
     * address.
     */
    private static final String PROTOCOL_URL = "/H5/regagreement.html";// 注册协议地址

    /**
     * If HTTP_BASE_URL were "<h5 base>", this becomes "<h5 base>/H5/regagreement.html". The same
     * pattern holds for each HTTP_BASE_URL + path field below.
     */
    public static final String PROTOCOL = HTTP_BASE_URL + PROTOCOL_URL;// 注册协议地址

    private static final String EXP_PROTOCOL_URL = "/H5/expressagreement.html";// 快递代收协议地址

    public static final String EXP_PEOTOCOL = HTTP_BASE_URL + EXP_PROTOCOL_URL;// 快递代收协议地址

    private static final String STUDIOCONVENTION = "/H5/studioconvention.html";

    public static final String STUDIO_CONVENTION = HTTP_BASE_URL + STUDIOCONVENTION;//工作室公约

    private static final String SMARTOPENAGREENMENT = "/H5/smartopenagreement.html";

    public static final String SMART_OPEN_PEOTOCOL = HTTP_BASE_URL + SMARTOPENAGREENMENT;// 服务协议

    private static final String EAGLEEYEAGREENMENT = "/H5/eagleeyeagreement.html";// 鹰眼协议

    public static final String EAGLE_EYE_PEOTOCOL = HTTP_BASE_URL + EAGLEEYEAGREENMENT;

    /**
     * Lives under "/about/agreement/" rather than "/H5/", yet is joined to the same HTTP_BASE_URL
     * as the other pages.
     */
    private static final String eleInvoicesNote = "/about/agreement/eleInvoicesNote.html";//电子发票须知路径

    public static final String INVOICE_PEOTOCOL = HTTP_BASE_URL + eleInvoicesNote;//电子发票须知

    private static final String ACCOUNT_GREENMENT = "/H5/accountagreement.html";//自助开户协议路径

    public static final String ACCOUNT_PEOTOCOL = HTTP_BASE_URL + ACCOUNT_GREENMENT;//自助开户

    private static final String USER_SAVE_GREENMENT = "/H5/informationSecurity.html";//个人信息保护路径
    private static final String FITMENT_GREENMENT = "/H5/decoration.html";//装修施工条约
    private static final String HEALTH_GREENMENT = "/about/HealthcareAgree.html";//健康用户协议
    private static final String FITMENT_SERVICE = "/decoration/service.html";//装修服务条约
    /**
     * Everything after "#" is a fragment. Browsers do not send it to the server, so the page
     * itself picks the "/about/greenTown" view from it.
     */
    private static final String ABOUT_URL = "/index.html#/about/greenTown";//关于投诉建议
    private static final String HELP_URL = "/index.html#/about/help";//通行码使用帮助
    /**
     * Already carries a query string. LX_PERMISSION_PROTOCOL therefore contains "?", and any
     * further parameters must be appended with "&".
     */
    private static final String LX_PERMISSION_PRIVACY_URL = "/H5/agreementAndPrivacy.html?appId=YOUR_APP_ID";//使用权限及个人信息保护规则

    public static final String USER_SAVE_PROTOCOL = HTTP_BASE_URL + USER_SAVE_GREENMENT;

    public static final String FITMENT_PEOTOCOL = HTTP_BASE_URL + FITMENT_GREENMENT;

    public static final String LANXI_HEALTH_PEOTOCOL = HTTP_BASE_URL + HEALTH_GREENMENT;

    public static final String FITMENT_SERVICE_PEOTOCOL = HTTP_BASE_URL + FITMENT_SERVICE;//装修服务条约

    public static final String ABOUT_APP = HTTP_BASE_URL + ABOUT_URL;//关于投诉建议

    public static final String HELP = HTTP_BASE_URL + HELP_URL;//通行码帮助

    public static final String LX_PERMISSION_PROTOCOL = HTTP_BASE_URL + LX_PERMISSION_PRIVACY_URL;//使用权限及个人信息保护规则

    /**
     * Same string as APPLY_REWARD. Both name one action, in the form that fits the %s slot of
     * SERVER.
     */
    public static final String SUBMIT_APPLY_SCHEME = "scRewardActionV36!addApply";

    public static final String UPDATE_PHONE = USER + "modifyPhone";// 修改手机号码

    public static final String UPDATE_PWD = USER + "modifyPassword";// 个人中心中修改密码

    public static final String FORGET_PWD = USER + "forgetPwd";// 忘记密码中修改密码

    /**
     * Ends in "/", unlike LOGIN__. getTinkerMessage = LOGIN + "getAppPatch" gives
     * "/login/getAppPatch".
     */
    public static final String LOGIN = "/login/";

    public static final String ORDER_CHECK_PAY_PROBLEM = "/order/hasPayProblem";

    public static final String HEAD_UP = USER + "modifyHeadPic";// 修改头像

    public static final String UPDATE_USERNAME = USER + "modifyUsername";// 修改真实姓名

    public static final String UPDATE_NICKNAME = USER + "modifyNickname";// 修改昵称

    public static final String UPDATE_USER_SEX = USER + "modifySex";// 修改个人中心的用户性别

    /**
     * No trailing slash, so suffixes joined to it must begin with "/", as SAVE_LOGINLOG does.
     */
    public static final String LOGIN__ = "/login";

    public static final String UPDATE_USER_LABEL = USER + "getLabels";// 获取标签

    public static final String MODIFY_USER_LABEL = USER + "modifyLabels";// 更新标签

    public static final String UPDATE_BIRTHDAY = USER + "modifyBirthday";// 更新生日

    public static final String VERFITY_QRCODE = "/device/qrCode";// 获取线上二维码开门

    public static final String PASS_CODE = "/visitor/passCode";// 获取通行码

    /**
     * Resolves to "/login/saveLoginLog", the same shape LOGIN + "saveLoginLog" would give.
     */
    public static final String SAVE_LOGINLOG = LOGIN__ + "/saveLoginLog";// 登录埋点信息接口

    public static final String COMMUNITY = "/community/";// 社区模块Url结构前缀

    /**
     * COMMUNITY + "queryCommunityNewForCity" gives "/community/queryCommunityNewForCity".
     * QUERY_GARDEN, QUERY_UNITROOM and COM_PHONE follow the same pattern.
     */
    public static final String QUERY_COMMUNITY_3 = COMMUNITY + "queryCommunityNewForCity";// 按城市查询小区

    public static final String QUERY_GARDEN = COMMUNITY + "queryGardenBuilding";// 查询花园楼号

    public static final String QUERY_UNITROOM = COMMUNITY + "queryUnitRoom";// 查询单元号房间号

    /**
     * No leading slash and an "action!method" form. Through fomatUrl it becomes BASE_URL_V36 +
     * "/scEagleEyeQueryActionV36!queryEagleEyeCheckedServer.action". The neighbour, activity,
     * reward and self-rule action strings work the same way.
     */
    public static final String QUERY_EAGLE_CHECKED_LIST = "scEagleEyeQueryActionV36!queryEagleEyeCheckedServer";//调取截图查询（此查询可以查看APP上传的截图）

    public static final String QUERY_EAGLE_CHECKING_LIST = "scEagleEyeQueryActionV36!queryEagleEyeCheckingServer";//调取截图查询（此查询可以查看待APP上传的顺时开图片的申请单据）

    public static final String QUERY_EAGLE_APPLYING_LIST = "scEagleEyeQueryActionV36!queryEagleEyeApplyingServer";//调取截图查询（此查询可以查看APP上还滞留着未操作的截图的申请单据）

    public static final String OPEN_EAGLE_EYE = "scEagleEyeQueryActionV36!openEagleEyeServer";//调取鹰眼图片，触发APP开始截图，获取鹰眼图片

    public static final String UPDATA_EAGLE_VIEW_VOUNT = "scEagleEyeQueryActionV36!updataEagleEyeViewCount";//鹰眼图片浏览次数更新接口

    public static final String NEIGHBOUR_MESSAGE = "scNeighborActionV36!getMessageInfo";//邻里单页面查询接口

    public static final String MESSAGE_LIST = "scNeighborActionV36!userMessages"; // 查询邻里留言列表

    public static final String PRIVATE_MESSAGE_LIST = "scNeighborActionV36!userPrivateMessages"; // 查询消息列表

    public static final String INSERT_MESSAGE = "scNeighborActionV36!privateLetter"; // 发布私信

    public static final String PRAISE_NEIGHBOUR = "scNeighborActionV36!neighborPraise"; //点赞，取消赞

    public static final String QUERY_PRAISE = "scNeighborActionV36!getUserByparise"; //查询点赞

    public static final String QUERY_PRIVATE_MESSAGE = "scNeighborActionV36!userPrivateMessageDetails"; //查询私信信息

    public static final String QUERY_NEIGHBOUR = "scNeighborActionV36!neighborList";//根据用户经纬度开始查询当前的邻里，并且根据标签查询

    public static final String ACTIVITY_INFO_TOKEN = "scActivityActionV36!activityInfo";//获取加密的activityId
    public static final String GET_NEIGHBOUR_BY_ACTID = "scActivityActionV36!getNeighbourByActivityId";
    public static final String INSERT_NEIGHBOUR = "scNeighborActionV36!newNeighbor";//邻里主页发布

    public static final String UPLOAD_PIC_NEIGHBOUR2 = "scNeighborActionV36!newNeighbor2";//邻里主页发布

    public static final String GET_NEIGHBOUR_BY_ID = "scNeighborActionV36!getNeighborInfoById";//根据邻里id获取邻里信息

    public static final String DELETE_NEIGHBOUR = "scNeighborActionV36!removeNeighbor";

    public static final String NEIGHBOURCOMMENTS = "scNeighborActionV36!neighbourComments";//根据邻里信息获取评论列表

    public static final String MY_NEIGHBOUR = "scNeighborActionV36!myNeighbors";//获取我发布的和我评论的邻里

    /**
     * Absolute address; it does not depend on ApiEnvManager, so it stays the same whichever base
     * addresses were chosen.
     */
    public static final String WEB_URL = "http://www.app.example/dapp.html";//获取邻里详情

    public static final String DELETECOMMENTS = "scNeighborActionV36!deleteComments";//删除我发布的或我评论的邻里

    public static final String HOME = "/home/"; // 首页模块前缀

    public static final String GET_VISITOR_SETTING = "/visitor/getCommunityVisitorSetting"; //获取小区访客设置

    /**
     * HOME + "getAppHome" gives "/home/getAppHome".
     */
    public static final String QUERY_HOME_V40 = HOME + "getAppHome";   // 首页模块V4.0协议

    public static final String QUERY_SERVICE_AREA = "/order/getServiceRange";

    public static final String HOME_REPAIR = "/order/insertOrderInfo";// 一键报修

    public static final String QUERY_ORDER_COUNT = "/order/getOrderCount";// 查询订单数量

    public static final String CANCLE_ORDER = "/order/cancelOrder";// 取消订单

    public static final String ORDER_PAY_BY_SPDB = "/pay/getOrderSpdbPay";// 订单通过浦发支付

    public static final String GROUP_ORDER_PAY_BY_SPDB = "/pay/getGroupOrderSpdbPay";// 团购通过浦发银行

    public static final String ORDER_PAY_BY_MONEY = "/pay/getOrderBalancePay";// 订单通过余额支付

    public static final String GET_ALIPAY_INFOEMATION = "/pay/getAlipayInfo";// 获取支付信息

    public static final String INSERT_ORDER_SHOPPING_CART = "/order/insertNewOrderInShoppingCart";// 通过购物车下单

    public static final String CHANGE_PAY_TYPE = "/pay/updateOrderPayTypeToOffLine";// 修改支付类型为线下支付

    /**
     * "{payBusiness}" is a literal placeholder that this class never replaces. The caller must
     * substitute the segment before the path addresses one payment business.
     */
    public static final String QUERY_PAY_STATUS = "/pay/getPayStatus/{payBusiness}";// 查询支付状态

    public static final String GET_ALIPAY_INFOEMATION_RECHARGE = "/pay/getAlipayRechargeInfo/{specialType}";// 支付宝充值

    public static final String GET_UN_ALIPAY_INFOEMATION_RECHARGE = "/pay/getUnionAlipayRechargeInfo/{specialType}";// 联合支付支付宝充值

    public static final String GET_ABCWXPAY_INFOMATION_RECHARGE = "/pay/getAbcWxPayInfo";// 微信充值（农行）

    public static final String GET_WXPAY_INFOMATION_RECHARGE = "/pay/getWxPayInfo";// 微信充值

    public static final String GET_UN_ALIPAY_INFORMATION = "/pay/getUnionAlipayPayInfo/{payBusiness}";// 联合支付，支付宝支付模式获取支付信息

    public static final String QUERY_QRCODE_INFO = "scActivityActionV36!queryQRCodeInfo"; // 查询二维码信息

    public static final String ADVICE = "/advice/"; // 投诉建议模块

    public static final String DELETE_VISITOR_RECORD = "/visitor/deleteVisitorForOwner";// 删除访客记录

    public static final String VISITOR_PASS_CODE_SMS_REMIND = "/visitor/smsVisitortips";// 通行码发送短信相关接口

    /**
     * "{id}" stays in the string as written; the deposit id has to be substituted in elsewhere.
     */
    public static final String GET_GOODS_DEPOSIT_DETAIL = "/deposit/{id}"; //押金

    public static final String NOTICE = "/notice/";// 公告模块

    public static final String InteractionApplyDetail = "/interactive/applyDetail";

    public static final String ACTIVITY_DETAIL = "scActivityActionV36!activityApplyDetail";//活动报名详情

    public static final String ACTIVITY_APPLY_MEMBERS_LIST = "scActivityActionV36!activityApplyMemberList";//成员申请列表查询

    public static final String ACTIVITY_INFOMATION_LIST = "scActivityActionV36!activityInfomationListDetail";//活动报名参加人数统计信息

    public static final String registerRedPacket = "/home/registerRedPacket";// 领取红包

    public static final String GET_RECHARGE_LIST = "/treasureShu/getRechargeActivity";// 获取充值信息

    public static final String GET_RED_PACKET_BY_RECHARGE = "/treasureShu/getRedPacketByRechargeMoney";// 获得多少钱的红包

    public static final String SUBMIT_RECHARGE = "/treasureShu/submitRechargeByPayment";// 一键交（充值缴费）

    public static final String UNION_SUMMARUZE = "scOwnerSelfRuleActionV36!queryMineTradeUnionActivityList";// 我的工会活动列表（众享自治）

    /**
     * Lacks the V36 suffix its neighbours have, but still fits SERVER's slot: fomatUrl gives
     * BASE_URL_V36 + "/scHealthAction!uploadStepNumber.action".
     */
    public static final String UPLOAD_STEP_NUMBER = "scHealthAction!uploadStepNumber";// 健康步数上传（众享健康）

    public static final String HUA_SHUO_TV = "/wasu/bind";// 关联华数电视账号

    public static final String VOLUNTEER_OWENER_INDEUCE = "scOwnerSelfRuleActionV36!volunteerOwnerIntroduce";// 业主自荐

    public static final String QUERY_VOLUNTEER_JOB_LIST = "scOwnerSelfRuleActionV36!queryVolunteerJobsList";// 志愿者工作查询

    public static final String QUERY_VOLUNTEER_LIST = "scOwnerSelfRuleActionV36!queryVolunteerList";// 志愿者工作分类查询

    public static final String QUERY_VOLUNTEER_HOT_LIST = "scOwnerSelfRuleActionV36!queryVolunteerHotList";// 志愿者工作热门查询

    public static final String QUERY_VOLUNTEER_TYPE = "scOwnerSelfRuleActionV36!queryVolunteerType";// 志愿者问卷分类查询

    public static final String VOLUNTEER_APPLY = "scOwnerSelfRuleActionV36!volunteerApply";// 志愿者报名

    /**
     * LOGIN + "getAppPatch" gives "/login/getAppPatch".
     */
    public static final String getTinkerMessage = LOGIN + "getAppPatch";// 获取tinker字段

    public static final String ACTIVITY_MEMBER_LIST = "scActivityActionV36!activityMemberList";//活动成员列表查询

    public static final String MY_ACTIVITY_LIST = "scActivityActionV36!myActivityList";//已加入的活动列表查询接口

    public static final String GET_REWARD_LIST = "scRewardActionV36!list";//获取悬赏列表

    public static final String GET_REWARD_DETAIL = "scRewardActionV36!getRewardDetails";//获取悬赏详情

    public static final String GET_REWARD_PROCESS_DETAIL = "scRewardActionV36!getRewardApplyStatus";//获取悬赏报名流程详情

    public static final String UNION_APPLY = "scOwnerSelfRuleActionV36!tradeUnionApply";// 工会报名

    public static final String UNION_RECRUIT = "scOwnerSelfRuleActionV36!queryTradeUnionApplyPage";// 业主工会状态

    public static final String UNION_TYPE = "scOwnerSelfRuleActionV36!queryTradeUnionType";// 工会类型查询

    public static final String GET_UNION_MEMBER = "scOwnerSelfRuleActionV36!queryTradeUnionMemberList";// 获取工会人员

    public static final String GET_UNION_ALWAYS_MEMBER = "scOwnerSelfRuleActionV36!queryTradeUnionMemberHotList";// 获取常用联系人

    public static final String GET_COMMITTEE_MEMBERS = "scOwnerSelfRuleActionV36!ownersCommitteeMembers";// 获取委员会成员

    public static final String SELF_RULES_LIST = "scOwnerSelfRuleActionV36!querySelfRulesList";// 众享自治文件

    public static final String OWNER_SELF_HOME = "scOwnerSelfRuleActionV36!ownerSelfRuleHome";// 众享自治首页

    public static final String Treasure = "/treasure/";

    /**
     * Treasure is a plain prefix constant: this gives "/treasure/submitRechargeByCard".
     */
    public static final String SUBMIT_RECHARGE_BY_CARD = Treasure + "submitRechargeByCard";// 卡片充值

    /**
     * Holds the same string as SUBMIT_APPLY_SCHEME, so changing one without the other makes the
     * two names point at different actions.
     */
    public static final String APPLY_REWARD = "scRewardActionV36!addApply"; //报名领取悬赏

    public static final String DEL_MEMBERS = "scActivityActionV36!delMember";//从我加入的列表中删除

    public static final String DELETE_APPLY = "scActivityActionV36!deleteActivityMembers";//取消报名

    public static final String QUERYNEIGHBORCLUBMEMBERS = "scNeighborGroupActionV36!queryNeighborClubMembers"; //查询工作室单页面成员列表

    public static final String QUERYWORKROOMLABELS = "scNeighborGroupActionV36!queryWorkRoomLabels"; //查询工作室标签

    public static final String WORKROOMDETAIL = "scNeighborGroupActionV36!workRoomDetail"; //查询工作室详情查询

    public static final String COUNTCLUBMEMBER = "scNeighborGroupActionV36!countClubMember"; //统计组织成员数量

    public static final String GETWORKROOMFANS = "scNeighborGroupActionV36!getWorkRoomFans"; //查询工作室粉丝列表

    public static final String FOCUSWORKROOM = "scNeighborGroupActionV36!focusWorkRoom"; //关注和取消关注工作室

    public static final String ALLOWORREFUSEAPPLY = "scNeighborGroupActionV36!allowOrRefuseApply"; //同意或拒绝申请入驻

    public static final String GETUSERBYAPPLY = "scNeighborGroupActionV36!getUserByApply"; //查询申请加入的用户

    public static final String GETUSERSHIFTOUT = "scNeighborGroupActionV36!getUserShiftOut"; //邻里工作室名单调整

    public static final String QUERYGOODNEIGHBORCLUBLIST = "scNeighborGroupActionV36!queryGoodNeighborClubList"; //邻里组织列表查询

    public static final String QUERYWORKROOMLIST = "scNeighborGroupActionV36!queryWorkRoomList"; //工作室列表查询

    public static final String OPEN_WORK_ROOM = "scNeighborGroupActionV36!openWorkRoom"; //新开通工作室

    public static final String APPLYJOINNEIGHBORCLUB = "scNeighborGroupActionV36!applyJoinNeighborClub"; //申请加入工作室

    public static final String CHANGEUSERROLE = "scNeighborGroupActionV36!changeUserRole"; //修改工作室中的用户角色

    public static final String GET_EAGLE_EYE_KEY = "/eagle/eye/getEagleEyeKey";//获取鹰眼调用秘钥

    /**
     * COMMUNITY + "queryCommunityAndTelphone" gives "/community/queryCommunityAndTelphone".
     */
    public static final String COM_PHONE = COMMUNITY + "queryCommunityAndTelphone";//物业电话

    private static final String RED_PACK_URL = "/H5/redpacket.html";//红包规则

    /**
     * Fixed page with no parameters. getRedPacketUrl, further down, is a separate
     * "/property/packetRule.html" template with five %s slots: id, companyCode, token,
     * defCommunityId, defRoomId. It must be formatted with exactly those arguments in that order,
     * or the slots shift or String.format throws for a missing argument.
     */
    public static final String RED_PACK_INTRODUCE = HTTP_BASE_URL + RED_PACK_URL;

    private static final String SCORE_TIP_URL = "/H5/newPoints.html";//积分说明

    public static final String SCORE_TIP = HTTP_BASE_URL + SCORE_TIP_URL;

    public static final String agreeUserSecurityProtocol = USER + "agreeUserSecurityProtocol"; //同意信息保护协议

    public static final String agreeUserPrivacyProtocol = USER + "agreeUserPrivacyProtocol"; //同意用户隐私权协议

    public static final String getUnreadCount = "/card/unread/count";//未读卡片数量

    public static final String OWNER_PASSAGE = "/ownerPassage/passage";

    public static final String SAVE_USER_ARGEE_TYPE = "/user/saveUserAgreeOrNot";//保存用户同意通行码协议

    public static final String AFTERSALES = "/afterSales/";

    /**
     * AFTERSALES + "updateLogistics" gives "/afterSales/updateLogistics".
     */
    public static final String addEmsMessage = AFTERSALES + "updateLogistics";

    public static final String getOwnerAssetByOrderCommunity = "/ownerAsset/getOwnerAssetByOrderCommunity";

    public static final String GET_EAGLE_EYE_LIST = "/community/eagle/eye/getUserCameraGroupList";//鹰眼摄像头列表查询

    public static final String EZ_EYE_UAMA_BOX = "/community/eagle/eye/magicBoxPlay";//鹰眼神盒相关摄像头查询

    /**
     * A plain word, not a path or URL; no field or method in this class reads it.
     */
    public static final String BASE_URL_TIP = "baseUrl";

    public static final String BusinessAreaDiscuss__ = "/businessAreaDiscuss";

    public static final String BusinessAreaShop = "/businessAreaShop/";

    /**
     * "{rewardId}" is left for substitution; QUERY_REWARD_PAY_STATUS uses the same placeholder
     * name.
     */
    public static final String CANCEL_REWARD = "/reward/cancelReward/{rewardId}";

    public static final String CNC_PAY = "/pay/getCmbInfo";

    /**
     * Same payment lookup expressed two ways: CNC_PAY is a slash path, while this one is an action
     * name in the form SERVER's %s slot expects.
     */
    public static final String CNC_PAY_V36 = "scPayActionV36!getCmbInfomation";

    public static final String COMMON = "/common/";

    public static final String Cancel_Account = "/loginAccount/deleteAccount";

    public static final String Cancel_Account_Check = "/loginAccount/accountDeleteCheck";

    public static final String ETC = "/citicEtc/";

    public static final String Goods = "/goods/";

    public static final String INSERT_GIVE_ORDER = "/order/insertGivingOrderWithSpec";

    public static final String INTEGRAL = "/integral/";

    public static final String KnowledgeInfo = "/knowledgeInfo/";

    public static final String MY_EXPRESS = "/express/user";

    public static final String MY_EXPRESS_BY_ID = "/express/{id}";

    public static final String MY_GROUP_ORDER = "/order/getUserOrderGroupBuyingList";

    public static final String MY_ORDER = "/order/getUserOrderList";

    public static final String OPEN_ORDER_RECORD = "scOpenDoorActionV36!openRecordRetSyc";

    public static final String ORDER_DETAIL = "/order/getUserOrderDetail";

    public static final String PAYMENT_ENABLE = "/estates/getEstatesInfo4H5";

    /**
     * Absolute address ending in an empty "Request=" parameter, so whatever is concatenated after
     * it becomes that parameter's value.
     */
    public static final String PAY_URL = "https://pay.example:85/wappay.html?Request=";

    public static final String PUBLISH_REWARD = "/reward/addReward";

    public static final String QUERY_GIVING_PAGE = "/grant/givingPage";

    public static final String QUERY_REWARD_PAY_STATUS = "/reward/getRewardStatus/{rewardId}";

    public static final String REWARD_EXCEPT = "/reward/handleReward";

    public static final String SAVE_ACTIVITY_MEMBER_INFOMATION = "scActivityActionV36!addActivityMembers";

    public static final String SAVE_MEMBERS = "scActivityActionV36!saveMembers";

    public static final String SERVER_ = "/server/";

    public static final String STORE = "/shop/store/";

    public static final String STORE_ = "/serverShu/store/";

    public static final String ShopCart = "shoppingCart/";

    public static final String User_Account = "/userAccount/";

    public static final String VISION_TALK_PUSH_URL = "/home/getPushUrl";

    /**
     * Just "/", the shortest relative path in the class.
     */
    public static final String Version = "/";

    public static final String addGroupOrder = "/groupOrder/addGroupOrder";

    public static final String afterSalesList = "/afterSales/afterSalesDetailsList";

    public static final String canEvaluate = "/employee/canEvaluate";

    public static final String cancelFitmentQR = "/decoration/staff/code/invalid";

    public static final String categoryProductsResultList = "/shopGoods/getCategoryGoodsList";

    public static final String checkEmsNub = "/getExpressNumberWhetherMatch";

    public static final String checkShoppingCart = "/order/checkParamForNewOrderList";

    public static final String commitBill = "/estates/updateEstatesOrderInvoiceTitle";

    public static final String commitRealnameApprove = "/owner/commitRealnameApprove";

    public static final String commitTenementOrder = "/estates/listEstatesPaymentPayType";

    public static final String deleteShopCartGood = "/shoppingCart/deleteProductFromShoppingCart";

    public static final String getAllStaffAppraise = "/employee/listEmpEvaluation";

    public static final String getAreaList = "/shippingAddress/getAreaList";

    public static final String getCartGoodList = "/productCarts/getProductCartsList";

    public static final String getCommunityAd = "/ad/getCommunityAd";

    public static final String getDefaultAddr = "/order/getDefaultAddr";

    public static final String getEmpInfo = "/employee/getEmpInfo";

    public static final String getEmployeeWorkOrderDealList = "/order/getEmployeeWorkOrderDealList";

    public static final String getEstatesDetailByMonth = "/estates/getEstatesDetailByMonth";

    public static final String getEvaluateRecord = "/employee/getEvaluateRecord";

    public static final String getFitmentGuide = "/decoration/guide";

    public static final String getFitmentLogList = "/decoration/list";

    public static final String getFitmentMemberList = "/decoration/staff/list";

    public static final String getGoodsListByLabel = "/shopGoods/getGoodsListByLabel";

    public static final String getGroupBuyingList = "/groupOrder/getGroupBuyingList";

    public static final String getGroupOrderBalancePay = "/pay/getGroupOrderBalancePay";

    public static final String getGroupOrderGoodsInfo = "/groupOrder/getGroupOrderGoodsInfo";

    public static final String getHotSearchList = "/goods/getHotSearchList";

    public static final String getHousekeeperInfo = "/employee/getHousekeeperInfo";

    public static final String getInspectLogList = "/inspect/empty/room/log";

    public static final String getLastTimeInvoiceInfo = "/orderInvoice/getLastTimeInvoiceInfo";

    public static final String getListEmp = "/employee/listEmp";

    public static final String getNLPayInfo = "/pay/getAbcPayInfo";

    /**
     * No leading slash; uploadAppraiseImage holds the identical string.
     */
    public static final String getOrderAppraiseByOrderId = "serverShu/order/appraise";

    public static final String getOrderDetailByOrderId = "serverShu/order/detail";

    public static final String getOrderDetailInfo = "/groupOrder/getOrderDetailInfo";

    public static final String getOrderPayInfo = "/order/getOrderPayInfo";

    public static final String getPayMonthInfo = "/estates/listEstatesPaymentDetail";

    public static final String getPaymentInfo = "/estates/listEstatesPayment";

    public static final String getProductDetailInfo = "/goods/getProductDetailInfo";

    public static final String getProductHistoryInfo = " /goods/getProductHistoryInfo";

    public static final String getProductList = "/shop/store/productByCategoryId";

    public static final String getScanPatrolRecords = "/inspect/list/qrCode";

    public static final String getSectionCategoryByParentId = "/goodsCategory/getSectionCategoryByParentId";

    /**
     * "{staffId}" is a placeholder the caller fills; this class only stores the template.
     */
    public static final String getStaffInfoById = "/decoration/staff/code/{staffId}";

    public static final String getTLPayInfo = "/pay/getAllinPayInfo";

    public static final String getTenementType = "/estates/listEstatesPaymentChargeItem";

    public static final String handleOrderInvoice = "/orderInvoice/handleOrderInvoice";

    public static final String isCanOpenDoor = "/ownerAsset/isOpenDoor";

    public static final String listMyEvaluationy = "/employee/listMyEvaluation";

    public static final String logisticsList = "/afterSales/getLogisticsList";

    public static final String logout__ = "/logout";

    public static final String mineAllAppsList = "/mineapps/mineAllAppsList";

    public static final String promotionList = "/shopGoods/getPromotionList";

    public static final String promotionProducts = "/shopGoods/getPromotionProductList";

    public static final String queryAddrServiceRange = "/order/checkAddrServiceRange";

    public static final String queryDetailAreas = "/shippingAddress/queryDetailAreas";

    public static final String queryEmsCompany = "/getExpCompanyListByExpNum";

    public static final String queryLogisticsDetail = "/getExpressDetails";

    public static final String queryOperateList = "/order/getOrderDealList";

    public static final String queryOrderBySer = "/order/getOrderBySer";

    /**
     * "{orderId}" is a placeholder left for substitution.
     */
    public static final String queryOrderInvoiceDetail = "/orderInvoice/getOrderInvoiceDetail/{orderId}";

    public static final String queryReceiveAddrList = "/order/receiveAddrList";

    public static final String querySubType = "/server/querySubType";

    public static final String registerFamily = "/user/register/inviteFamily";

    public static final String removeOwners = "/ownerAsset/removeOwners";

    public static final String removeReceiveAddr = "/shippingAddress/removeReceiveAddr";

    public static final String searchCategoryProductsResultList = "/goods/searchCategoryProductsResultList";

    public static final String searchGoodsAndServer = "/search";

    public static final String searchLabelProductsResultList = "/goods/searchLabelProductsResultList";

    public static final String searchProductsResultList = "/goods/searchLifeHomeProductsResultList";

    public static final String searchTopic = "/home/search/nei";

    public static final String serviceRating = "/serverShu/serviceRating";

    public static final String setMineApps = "/mineapps/setMineApps";

    public static final String submitEvaluation = "/employee/submitEvaluation";

    public static final String submitGrantOrder = "/grant/grantOrderSubmit";

    public static final String updateFitmentQR = "/decoration/staff/code";

    public static final String updateReceiveAddr = "/shippingAddress/updateReceiveAddr";

    public static final String uploadAppraiseImage = "serverShu/order/appraise";

    public static final String visitorAccessRecords = "/visitor/accessRecord";

    // 安装包下载保存目录
    public static final String UPDATE_APK_FILE = Environment.getExternalStorageDirectory() + File.separator + APK_NAME + File.separator
            + "updataApkFile/";

    // 红包规则页，参数依次为 id、companyCode、token、defCommunityId、defRoomId
    public static final String getRedPacketUrl = HTTP_BASE_URL
            + "/property/packetRule.html?id=%s&companyCode=%s&token=%s&defCommunityId=%s&defRoomId=%s";

    /**
     * Fills the one %s in SERVER with the given string. Example:
     * fomatUrl("scNeighborActionV36!myNeighbors") returns BASE_URL_V36 +
     * "/scNeighborActionV36!myNeighbors.action". A null argument is printed as "null" by
     * String.format, producing "/null.action".
     */
    public static String fomatUrl(String s) {
        // The argument is inserted verbatim and not parsed as a format, so a "%" inside s is
        // harmless. Only SERVER itself is treated as a format string.
        return String.format(SERVER, s);
    }

}
