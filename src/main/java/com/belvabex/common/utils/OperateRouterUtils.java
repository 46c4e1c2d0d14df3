/*
 * Turns a JSON jump description into in-app navigation. goOperatePage parses the JSON into a
 * CommonJumpBean and, when isJoint is "1", extends its URL with session and location query
 * parameters through genUrl. It then either resolves the page id as a module code on the server
 * (page type "3") or picks a route from the numeric pageId. Several routes first fetch data
 * asynchronously and start the screen from the callback, filling the same Bundle. getJumpType and
 * getIconIdAndType read the same JSON into key/value maps, and LIFE_PAGE_NOMAL is shared mutable
 * state that some routes set before opening the main screen.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.AddressBean;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.InformationEntity;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.NoticeInfo;
import com.belvabex.common.entity.PassCodeInfo;
import com.belvabex.common.event.JumpService;
import com.belvabex.common.net.CommonService;

import java.util.HashMap;

import retrofit2.Call;

/**
 * All members are static, so no instance is needed; the only state kept between calls is the
 * non-final LIFE_PAGE_NOMAL field.
 */
public class OperateRouterUtils {
    public static final String LIFE_PAGE_INDEX = "LIFE_PAGE_INDEX";
    /**
     * Values 0, 1 and 2 are written into LIFE_PAGE_NOMAL by routes 20030, 20031 and 20032
     * respectively.
     */
    public static final int LIFE_PAGE_HOT = 0;
    public static final int LIFE_PAGE_NEW = 1;
    public static final int LIFE_PAGE_GROUP = 2;

    public static final String HOUSEKEEPER = "housekeeper"; //管家

    /**
     * Starts at -1 and is overwritten by routes 20030 to 20032; nothing in this class resets it,
     * so the value from the last such route stays until other code changes it.
     */
    public static int LIFE_PAGE_NOMAL = -1;

    /**
     * Compared with the bean's pageType: "3" sends the raw pageId string to a server lookup
     * instead of the numeric switch.
     */
    private static final String OPERATE_TYPE = "3";
    /**
     * Read only by getJumpType, where it makes the built URL the reported jump parameter in place
     * of the page id.
     */
    private static final String H5_TYPE = "4";

    // isJoint 为 "1" 时，在链接后拼接登录、小区及定位参数
    public static String genUrl(Context mContext, String isJoint, String url) {
        // Any isJoint other than exactly "1", null included, returns url untouched, which may
        // itself be null.
        if ("1".equals(isJoint)) {
            // When joining is requested, an empty or null url gives "" rather than a bare
            // parameter string.
            if (!TextUtils.isEmpty(url)) {
                StringBuilder sb = new StringBuilder();
                String params;
                sb.append(url);
                if (!url.contains("?")) {
                    sb.append("?");
                }
                // Values are appended as they are. The token comes from PreferenceUtils.getToken()
                // and the community and room ids from stored preferences, with "" when absent. Two
                // fixed values follow, then latitude, longitude and area code from
                // DataConstants.getLocationInfo(), which is read once per parameter.
                params = sb.append("&token=").append(PreferenceUtils.getToken())
                        .append("&defCommunityId=").append(PreferenceUtils.getPrefString(mContext, "defCommunityId", ""))
                        .append("&defRoomId=").append(PreferenceUtils.getPrefString(mContext, "defRoomId", ""))
                        .append("&companyCode=").append("lc")
                        .append("&version=").append("2")
                        .append("&defLatitude=").append(DataConstants.getLocationInfo().latitude)
                        .append("&defLongitude=").append(DataConstants.getLocationInfo().longitude)
                        .append("&defAreaCode=").append(DataConstants.getLocationInfo().areaCode).toString();
                return params;
            }else {
                return "";
            }
        } else {
            return url;
        }
    }

    // 解析跳转json，按 pageType / pageId 打开对应页面
    public static void goOperatePage(Context mContext, String jsonObj) {
        // One Bundle per call, shared by whichever branch runs; the asynchronous branches capture
        // it and fill it only when their response arrives.
        Bundle bd = new Bundle();
        // Any exception while parsing or routing is caught and only printed, so bad input opens
        // nothing. For example, with a null or empty jsonObj Gson returns null and the first
        // getter throws.
        try {
            Gson gson = new Gson();
            CommonJumpBean bean = gson.fromJson(jsonObj, CommonJumpBean.class);

            // The numeric form drives the switch, while the raw string form of the same field is
            // what the page-type "3" branch sends as a module code.
            int pageId = ConvertUtils.getIntByString(bean.getPageId());
            String url = StringUtils.newString(bean.getUrl());
            String detailId = StringUtils.newString(bean.getDetailId());
            String isJoint = StringUtils.newString(bean.getIsJoint());
            String appletPath = StringUtils.newString(bean.getAppletPath());
            // The URL is rebuilt here, so the two cases that read it (40000 and 20002) already get
            // the joined form when isJoint is "1".
            url = genUrl(mContext, isJoint, url);
            // For page type "3" no pageId case runs. The appletPath from the JSON is passed along
            // so that, when non-empty, it replaces the one returned by the server.
            if (OPERATE_TYPE.equals(bean.getPageType())) {
                getSubCommunityInfoByCode(mContext, bean.getPageId(), appletPath);
            } else {
                // Only the cases that fetch details before navigating (20012, 20023, 30009, 30014,
                // 30017) use this service.
                JumpService jumpService = RetrofitManager.createService(JumpService.class);
                // There is no default branch, so an unknown pageId opens nothing and reports
                // nothing.
                switch (pageId) {
                    case 25002:
                        ArouterUtils.startActivity("/shushu_life/RecommendShopActivity");
                        break;
                    case 40000://外接链接
                        // Only this case and 20002 read url; every other detail case passes
                        // detailId instead.
                        bd.putString("subUrl", url);
                        // The COMMON_WEBVIEW_TAG value differs by route: 1 here, 0 for 20010/20011
                        // and 2 for 20037.
                        bd.putInt("COMMON_WEBVIEW_TAG", 1);
                        ArouterUtils.startActivity("/uama_main/SSWebView", bd);
                        break;
                    case 20000://购物详情
                        bd.putString("subCommunityId", detailId);
                        ArouterUtils.startActivity("/uama_main/OnlineShoppingActivity", bd);
                        break;
                    case 20001://商品详情
                        bd.putString("productId", detailId);
                        ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bd);
                        break;
                    case 20002://店铺详情
                        bd.putString("url", url);
                        ArouterUtils.startActivity("/uama_main/BusinessPromotionActivity", bd);
                        break;
                    case 20003://小区条约
                        bd.putString("autonomyId", detailId);
                        ArouterUtils.startActivity("/uama_neighbours/StatuteWebViewActivity", bd);
                        break;
                    case 20004://投票详情
                        // No Bundle is used here; the vote detail is opened with a fixed first
                        // argument of 2 and the detail id.
                        WebViewJumpHelper.jumpToVoteDetail(2, detailId);
                        break;
                    case 20005://朋友圈详情
                    // 20022 falls through to the same screen and key as 20005.
                    case 20022:
                        bd.putString("ID", detailId);
                        ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", bd);
                        break;
                    case 20006:
                        bd.putString("neighborClubId", detailId);
                        ArouterUtils.startActivity("/uama_neighbours/MuNeighInfoActivity", bd);
                        break;
                    case 20007://工作室详情
                        // Stored with putSerializable rather than putString, but the value is
                        // still the String detailId.
                        bd.putSerializable("workRoomId", detailId);
                        ArouterUtils.startActivity("/uama_neighbours/MyWorkRoomActivity", bd);
                        break;
                    case 20008://活动详情
                        bd.putString("ActivityId", detailId);
                        ArouterUtils.startActivity("/uama_neighbour/ActivityDetailActivity", bd);
                        break;
                    case 20010://口碑详情
                    case 20011://圈子
                        // 20010 and 20011 share this route and send only fid plus tag 0.
                        bd.putString("fid", detailId);
                        bd.putInt("COMMON_WEBVIEW_TAG", 0);
                        ArouterUtils.startActivity("/uama_common/WebViewTemplateActivity", bd);
                        break;
                    case 20012://知识库详情
                        // The knowledge entry is fetched before navigating. The screen opens only
                        // if the response carries data, and with no onError override a failure
                        // opens nothing.
                        AdvancedRetrofitHelper.enqueue(mContext, jumpService.getKnowledgeInfo(detailId), new SimpleRetrofitCallback<SimpleResp<InformationEntity>>() {
                            @Override
                            public void onSuccess(Call<SimpleResp<InformationEntity>> call, SimpleResp<InformationEntity> result) {
                                InformationEntity infoBean = result.getData();
                                if (null != infoBean) {
                                    // Title, content, time and view count are copied into a
                                    // NoticeInfo, so the screen receives both the raw entity and
                                    // this summary.
                                    NoticeInfo noticeInfo = new NoticeInfo();
                                    noticeInfo.setMsgTitle(infoBean.getTitle());
                                    noticeInfo.setMsgContent(infoBean.getContent());
                                    noticeInfo.setMsgTime(infoBean.getIntime());
                                    noticeInfo.setViewCount(infoBean.getViewCount());

                                    bd.putSerializable("codeInfo", infoBean);
                                    bd.putString("title", infoBean.getParentTypeName());
                                    bd.putSerializable("info", noticeInfo);
                                    ArouterUtils.startActivity("/uama_main/ActiveActivity", bd);
                                }
                            }
                        });
                        break;
                    case 20013://公告详情
                        bd.putString("noticeId", detailId);
                        // extraObject comes straight from the JSON; Gson leaves it null when the
                        // field is missing, and that null is what gets stored.
                        bd.putSerializable("extraObject", bean.getExtraObject());
                        ArouterUtils.startActivity("/uama_main/NoticeDetailActivity", bd);
                        break;
                    case 20014://与物业聊天
                        bd.putSerializable("userId", detailId);
                        ArouterUtils.startActivity("/uama_main/ChatActivity", bd);
                        break;
                    case 20015:
                        ArouterUtils.startActivity("/uama_main/QRCodeActivity");
                        break;
                    case 20016://入住记录
                        ArouterUtils.startActivity("/uama_butlter_tenement/TenementRecordActivity");
                        break;
                    case 20017://邀请日程
                        bd.putString("customerId", detailId);
                        ArouterUtils.startActivity("/uama_main/CustomerScheduleActivity", bd);
                        break;
                    case 20018://推荐商品列表
                        ArouterUtils.startActivity("/uama_life/BusinessRecommendProductListActivity");
                        break;
                    case 20019://秒杀和拼团
                        ArouterUtils.startActivity("/uama_main/SeckillAndGroupbuyActivity");
                        break;
                    case 20020://装修列表
                        ArouterUtils.startActivity("/uama_main/MyFitmentAcitivity");
                        break;
                    case 20021://线下巡检
                        ArouterUtils.startActivity("/uama_main/InspectActivity");
                        break;
                    case 20023://管家出入
                        AdvancedRetrofitHelper.enqueue(mContext, jumpService.getVisitorInfo(detailId),
                                new SimpleRetrofitCallback<SimpleResp<PassCodeInfo>>() {
                                    @Override
                                    public void onSuccess(Call<SimpleResp<PassCodeInfo>> call, SimpleResp<PassCodeInfo> result) {
                                        PassCodeInfo qRCodeInfo = result.getData();
                                        if (null != qRCodeInfo) {
                                            bd.putSerializable("codeInfo", qRCodeInfo);
                                            ArouterUtils.startActivity("/uama_bulter/PassCheckActivity", bd);
                                        }
                                    }
                                });
                        break;
                    case 20024://我的活动详情
                        bd.putString("actUserId", detailId);
                        ArouterUtils.startActivity("/uama_neighbours/MyActiveDetailActivity", bd);
                        break;
                    case 20025://管家快递
                        bd.putString("newExpQRId", detailId);
                        ArouterUtils.startActivity("/uama_main/ExpQRCodeActivity", bd);
                        break;
                    case 20026:
                        bd.putString("sugId", detailId);
                        ArouterUtils.startActivity("/uama_main/GiveOfferInfoActivity", bd);
                        // (none)
                        break;
                    case 20027://成员列表
                        // Role "3" and onJoin "1" are fixed for this route, whatever the JSON
                        // contains.
                        bd.putString("myRole", "3");
                        bd.putString("neighborClubId", detailId);
                        bd.putString("onJoin", "1");
                        ArouterUtils.startActivity("/uama_neighbours/MuNeighMemberActivity", bd);
                        break;
                    case 20028:
                        // 20028 opens the main screen on tab 2, page 0 without touching
                        // LIFE_PAGE_NOMAL, while 20030 to 20032 send the same extras and also set
                        // it.
                        bd.putInt("TAB_SELECT", 2);
                        bd.putInt("PAGE_INDEX", 0);
                        ArouterUtils.startActivity("/uama_main/MainActivity", bd);
                        break;
                    case 20029://我要兑换
                        // The score comes from the current user held in DataConstants, not from
                        // the JSON.
                        bd.putString("score", DataConstants.getCurrentUser().getIntCnt());
                        bd.putString("productId", detailId);
                        ArouterUtils.startActivity("/uama_main/ExchangeObjActivity", bd);
                        break;
                    case 20030:
                        bd.putInt("TAB_SELECT", 2);
                        bd.putInt("PAGE_INDEX", 0);
                        // The sub-page choice travels through the static field rather than the
                        // Bundle, and it is assigned before startActivity.
                        LIFE_PAGE_NOMAL = LIFE_PAGE_HOT;
                        ArouterUtils.startActivity("/uama_main/MainActivity", bd);
                        break;
                    case 20031:
                        bd.putInt("TAB_SELECT", 2);
                        bd.putInt("PAGE_INDEX", 0);
                        LIFE_PAGE_NOMAL = LIFE_PAGE_NEW;
                        ArouterUtils.startActivity("/uama_main/MainActivity", bd);
                        break;
                    case 20032:
                        bd.putInt("TAB_SELECT", 2);
                        bd.putInt("PAGE_INDEX", 0);
                        LIFE_PAGE_NOMAL = LIFE_PAGE_GROUP;
                        ArouterUtils.startActivity("/uama_main/MainActivity", bd);
                        break;
                    case 20033:
                        bd.putString("orderId", detailId);
                        ArouterUtils.startActivity("/uama_main/InvoiceMoneyActivity", bd);
                        break;
                    case 20034:
                        // 20033 and 20034 open the same screen; only the key, orderId or
                        // orderInvoiceId, tells which kind of id was sent.
                        bd.putString("orderInvoiceId", detailId);
                        ArouterUtils.startActivity("/uama_main/InvoiceMoneyActivity", bd);
                        break;
                    case 20035://我的巡检
                        bd.putSerializable("logId", detailId);
                        ArouterUtils.startActivity("/uama_main/MessagePatrolActivity", bd);
                        break;
                    case 20036://物品出门
                        bd.putString("goodsOutId", detailId);
                        ArouterUtils.startActivity("/uama_bulter/ThingsGoneOutQrActivity", bd);
                        break;
                    case 20037://口碑列表
                        bd.putString("fid", detailId);
                        // This is the same screen and fid key as 20010/20011, told apart only by
                        // tag 2.
                        bd.putInt("COMMON_WEBVIEW_TAG", 2);
                        ArouterUtils.startActivity("/uama_common/WebViewTemplateActivity", bd);
                        break;
                    case 20038://工单详情
                        bd.putString("noticeId", detailId);
                        // Shares the notice detail route with 20013 but adds isOrderConfig=true
                        // and sends no extraObject.
                        bd.putBoolean("isOrderConfig", true);
                        ArouterUtils.startActivity("/uama_main/NoticeDetailActivity", bd);
                        break;

                    case 30000://个人设置 -> 账号管理
                        ArouterUtils.startActivity("/uama_mine_app/AccountManagerActivity");
                        break;
                    case 30001://个人设置 -> 我的兑换
                        ArouterUtils.startActivity("/uama_mine_app/MyLabelExchangeActivity");
                        break;
                    case 30002://修改密码
                        ArouterUtils.startActivity("/uama_mine_app/ChangePwdActivity");
                        break;
                    case 30003://保修热线
                        ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity");
                        break;
                    case 30004://订单中心 -> 我的订单
                        ArouterUtils.startActivity("/uama_main/MyOrderActivity");
                        break;
                    case 30005://订单中心 -> 我的订单 -> 订单详情
                        bd.putString("orderId", detailId);
                        ArouterUtils.startActivity("/uama_main/MyOrderDetailActivity", bd);
                        break;
                    case 30006://订单中心 -> 我的快递
                        ArouterUtils.startActivity("/uama_mine_app/MyExpressActivity");
                        break;
                    case 30007://快递二维码生成
                        bd.putString("expId", detailId);
                        // Same screen as 20025, but the id goes under expId instead of newExpQRId.
                        ArouterUtils.startActivity("/uama_main/ExpQRCodeActivity", bd);
                        break;
                    case 30008://小区密码
                        ArouterUtils.startActivity("/uama_mine_app/MyPassActivity");
                        break;
                    case 30009:
                        // Uses the same visitor-info request as 20023, but only the visitorId from
                        // the response is forwarded. If the response has no data or an empty
                        // visitorId, the screen is not opened.
                        AdvancedRetrofitHelper.enqueue(mContext, jumpService.getVisitorInfo(detailId),
                                new SimpleRetrofitCallback<SimpleResp<PassCodeInfo>>() {
                                    @Override
                                    public void onSuccess(Call<SimpleResp<PassCodeInfo>> call, SimpleResp<PassCodeInfo> result) {
                                        PassCodeInfo qRCodeInfo = result.getData();
                                        if (null != qRCodeInfo) {
                                            if (!TextUtils.isEmpty(qRCodeInfo.getVisitorId())) {
                                                bd.putString("visitorId", qRCodeInfo.getVisitorId());
                                                ArouterUtils.startActivity("/uama_mine_app/BuildQRCodeActivity", bd);
                                            }
                                        }
                                    }
                                });
                        break;
                    case 30010:
                        ArouterUtils.startActivity("/uama_neighbour/MineInteractionActivity");
                        break;
                    case 30011:
                        bd.putString("activeUserId", detailId);
                        ArouterUtils.startActivity("/uama_neighbours/ActivityUserQRCodeActivity", bd);
                        break;
                    case 30012:
                        ArouterUtils.startActivity("/uama_mine_app/MyLocationActivity");
                        break;
                    case 30013:
                        // Opens the add/edit screen empty; 30014 below opens the same screen
                        // prefilled.
                        ArouterUtils.startActivity("/uama_mine_app/MyLocationAddActivity");
                        break;
                    case 30014:
                        // The owner asset is fetched first. An isExamine of "1" shows a toast and
                        // blocks editing, and any other value opens the edit screen with the asset
                        // under info.
                        AdvancedRetrofitHelper.enqueue(mContext, jumpService.getOwnerAsset(detailId),
                                new SimpleRetrofitCallback<SimpleResp<AddressBean>>() {
                                    @Override
                                    public void onSuccess(Call<SimpleResp<AddressBean>> call, SimpleResp<AddressBean> result) {
                                        AddressBean info = result.getData();
                                        if (info != null) {
                                            bd.putSerializable("info", info);
                                            if (info.getIsExamine().equals("1")) {
                                                ToastUtil.show("已通过审核的小区地址不可更改");
                                            } else {
                                                ArouterUtils.startActivity("/uama_mine_app/MyLocationAddActivity", bd);
                                            }
                                        }
                                    }
                                });
                        break;
                    case 30015:
                        ArouterUtils.startActivity("/uama_mine_app/MyShippingAddressActivity");
                        break;
                    case 30016://我的地址
                        // Opens the address screen empty; 30017 below opens it prefilled.
                        ArouterUtils.startActivity("/uama_main/MyReceiverAddressAddActivity");
                        break;
                    case 30017://地址详情
                        // The address is fetched first. An isCommunity of 0 shows a toast and
                        // blocks editing, and any other value opens the edit screen with
                        // addressInfo.
                        AdvancedRetrofitHelper.enqueue(mContext, jumpService.getShippingAddress(detailId),
                                new SimpleRetrofitCallback<SimpleResp<MyReceiverAddress>>() {
                                    @Override
                                    public void onSuccess(Call<SimpleResp<MyReceiverAddress>> call, SimpleResp<MyReceiverAddress> result) {
                                        MyReceiverAddress bean = result.getData();
                                        if (null != bean) {
                                            bd.putSerializable("addressInfo", bean);
                                            if (bean.getIsCommunity() == 0) {
                                                ToastUtil.show("小区地址不可更改");
                                            } else {
                                                ArouterUtils.startActivity("/uama_main/MyReceiverAddressAddActivity", bd);
                                            }
                                        }
                                    }
                                });
                        break;
                    case 30018://缴费 -> 我的账单
                        ArouterUtils.startActivity("/uama_mine_app/MyBillActivity");
                        break;
                    case 30019://缴费 -> 我的账单 -> 账单详情
                        bd.putString("billId", detailId);
                        ArouterUtils.startActivity("/uama_lift/MyBillDetailActivity", bd);
                        break;
                    case 30020://钱包
                        ArouterUtils.startActivity("/uama_mine/MyWalletActivity");
                        break;
                    case 30021://充值
                        ArouterUtils.startActivity("/uama_lift/RechargeActivity");
                        break;
                    case 30022://积分商城
                        ArouterUtils.startActivity("/uama_mine_app/ScoreExchangeActivity");
                        break;
                    case 30023://我的红包
                        ArouterUtils.startActivity("/uama_mine_app/MyRedPacketActivity");
                        break;
                    case 30024://我的邻里->我的工作室
                        ArouterUtils.startActivity("/uama_neighbours/MyWorkRoomActivity");
                        break;
                    case 30025://系统设置
                        ArouterUtils.startActivity("/uama_mine_app/SettingActivity");
                        break;
                    case 30026://邀请好友
                        ArouterUtils.startActivity("/uama_mine_app/InviteActivity");
                        break;
                    case 30027://意见建议
                        ArouterUtils.startActivity("/uama_mine_app/WriteOfferActivity");
                        break;
                    case 30028://关于我们
                        ArouterUtils.startActivity("/uama_mine_app/AboutAppActivity");
                        break;
                    case 30029://帮助中心
                        ArouterUtils.startActivity("/uama_mine_app/HelpActivity");
                        break;
                    case 30030://物品出门->物品申领记录
                        // The Bundle is still empty on this path, so passing it adds no extras.
                        ArouterUtils.startActivity("/uama_bulter/ThingsGoneOutRecordActivity", bd);
                        break;
                    case 30031://物品借用
                        // 30031 and 30032 share one screen and differ only by pageIndex 1 or 2.
                        bd.putInt("pageIndex", 1);
                        ArouterUtils.startActivity("/uama_bulter/BorrowRecordListActivity", bd);
                        break;
                    case 30032:
                        bd.putInt("pageIndex", 2);
                        ArouterUtils.startActivity("/uama_bulter/BorrowRecordListActivity", bd);
                        break;
                    case 30033: //我的-服务评价
                        bd.putString("staffType", HOUSEKEEPER); //管家
                        ArouterUtils.startActivity("/uama_main/StaffAppraiseConfirmActivity", bd);
                        break;
                    case 30034: //完善信息
                        ArouterUtils.startActivity("/uama_mine/CompleteInfomationActivity");
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes jumpType and jumpParams into the caller's map for the same JSON that goOperatePage
     * consumes, and returns that same map instance. If parsing fails, the exception is printed and
     * the map comes back without these keys.
     */
    public static HashMap<String, String> getJumpType(Context mContext, HashMap<String, String> data, String jsonObj) {
        try {
            Gson gson = new Gson();
            CommonJumpBean bean = gson.fromJson(jsonObj, CommonJumpBean.class);

            String detailId = StringUtils.newString(bean.getDetailId());
            int pageId = ConvertUtils.getIntByString(bean.getPageId());
            String url = StringUtils.newString(bean.getUrl());
            String isJoint = StringUtils.newString(bean.getIsJoint());
            url = genUrl(mContext, isJoint, url);
            // The page id is written first as a default and replaced for page type "4". For
            // example, pageId "40000" with type "4" and isJoint "0" ends with the raw url in
            // jumpParams, not "40000".
            data.put("jumpParams", String.valueOf(pageId));
            if (H5_TYPE.equals(bean.getPageType())) {
                data.put("jumpType", "至外部链接");
                data.put("jumpParams", url);
            } else if (!TextUtils.isEmpty(detailId)) {
                data.put("jumpType", "至详情");
            } else {
                data.put("jumpType", "至功能");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Copies cardId and cardType from the JSON into subjectId and subjectName in the caller's map
     * and returns that map. A parse failure is printed and leaves the map unchanged, because the
     * bean is read before either put.
     */
    public static HashMap<String, String> getIconIdAndType(HashMap<String, String> data, String jsonObj) {
        try {
            Gson gson = new Gson();
            CommonJumpBean bean = gson.fromJson(jsonObj, CommonJumpBean.class);

            String iconId = StringUtils.newString(bean.getCardId());
            String iconType = StringUtils.newString(bean.getCardType());
            data.put("subjectId", iconId);
            data.put("subjectName", iconType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * Shows a progress dialog, asks the server for the IconBean configured under moduleCode and
     * hands it to ServerJumpUtils.qStartActivity. A response without data shows a "module under
     * development" toast, and the dialog is cancelled in both onSuccess and onError.
     */
    public static void getSubCommunityInfoByCode(Context mContext, String moduleCode) {
        ProgressDialogUtils.showProgress(mContext);
        CommonService commonService = RetrofitManager.createService(CommonService.class);
        AdvancedRetrofitHelper.enqueue(mContext, commonService.getSubCommunityInfoByCode(moduleCode), new SimpleRetrofitCallback<SimpleResp<IconBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<IconBean>> call, SimpleResp<IconBean> responseBody) {
                super.onSuccess(call, responseBody);
                ProgressDialogUtils.cancelProgress();
                IconBean iconBean = responseBody.getData();
                if (null != iconBean) {
                    ServerJumpUtils.qStartActivity(mContext, iconBean);
                } else {
                    ToastUtil.show("本模块正在开发中，敬请期待！");
                }
            }

            @Override
            public void onError(Call<SimpleResp<IconBean>> call, String code, String message) {
                super.onError(call, code, message);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * Same lookup as the two-argument overload and the one goOperatePage uses for page type "3".
     * The difference is that a non-empty appletPath overrides the one on the returned IconBean
     * before navigation, while an empty one keeps the server's value.
     */
    public static void getSubCommunityInfoByCode(Context mContext, String moduleCode, String appletPath) {
        ProgressDialogUtils.showProgress(mContext);
        CommonService commonService = RetrofitManager.createService(CommonService.class);
        AdvancedRetrofitHelper.enqueue(mContext, commonService.getSubCommunityInfoByCode(moduleCode), new SimpleRetrofitCallback<SimpleResp<IconBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<IconBean>> call, SimpleResp<IconBean> responseBody) {
                super.onSuccess(call, responseBody);
                ProgressDialogUtils.cancelProgress();
                IconBean iconBean = responseBody.getData();
                if (null != iconBean) {
                    if (!TextUtils.isEmpty(appletPath)) {
                        iconBean.setAppletPath(appletPath);
                    }
                    ServerJumpUtils.qStartActivity(mContext, iconBean);
                } else {
                    ToastUtil.show("本模块正在开发中，敬请期待！");
                }
            }

            @Override
            public void onError(Call<SimpleResp<IconBean>> call, String code, String message) {
                super.onError(call, code, message);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

}
