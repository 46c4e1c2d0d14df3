/*
 * Routes a tapped service icon, described by an IconBean, to where it should go. An icon with an
 * applet id opens a WeChat mini program, sub type "7" opens an H5 web page, and anything else
 * opens a native screen picked by sub code, falling back to sub type for product listings.
 * qStartActivity is the single public entry point: it fills Bundles and hands them, with a route
 * string, to ArouterUtils.startActivity, sometimes only after a dialog, a permission check or a
 * network call. After most branches it also reports a view count through updateSubViewCnt, and
 * getSensorsIconId picks the analytics id using the same sub-type rule.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.uamautil.timetype.TimeUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvabex.common.R;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.listener.SuccessOrFailListener;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.permission.PermissionCheckUtils;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.UMAlertDialog;

import retrofit2.Call;

/**
 * Stateless holder of static helpers; nothing here keeps per-call state, so every call works only
 * from the IconBean, the Context and the global user data in DataConstants.
 */
public class ServerJumpUtils {
    /**
     * Bundle key names shared with the destination screens; receivers must read the same strings
     * or the extras arrive as null.
     */
    public static final String subjectName = "subjectName";
    public static final String subjectId = "subjectId";
    public static final String subCode = "subCode";


    /**
     * Checks run in a fixed order: the address-examine check first, then a non-empty applet id,
     * then sub type "7", then the sub code switch. A null bean throws NullPointerException on the
     * first getter after that check.
     */
    public static void qStartActivity(final Context mContext, final IconBean bean) {
        // When this check returns true the method leaves before any navigation and before the view
        // count update at the end.
        if (ToastUtil.isShowAddressExamineToast(mContext)) return;
        if (!TextUtils.isEmpty(bean.getAppletId())) {
            // The dialog does not block, so this branch falls through and enqueues
            // updateSubViewCnt right away, whatever the user later chooses.
            MessageDialog.showDoubleConfirmDialog(
                    mContext,
                    mContext.getString(R.string.prompt),
                    mContext.getString(R.string.jump_to_wechat_micro_app),
                    mContext.getString(R.string.confirm),
                    mContext.getString(R.string.cancel),
                    new MessageDialog.DialogDoubleConfirmClickListener() {
                        @Override
                        public void confirm(int which) {
                            // Only which == 1 launches the mini program; any other value closes
                            // the dialog and does nothing else.
                            if (which == 1) {
                                // A new IWXAPI is created on each confirm, using the app id from
                                // AppUtils; if WeChat is not installed, a toast is shown instead
                                // of sending the request.
                                IWXAPI api = WXAPIFactory.createWXAPI(mContext, AppUtils.getInstance().getWXAPPId());
                                if (api.isWXAppInstalled()) {
                                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                    // userName carries the applet id and path the page inside it;
                                    // an empty path leaves the choice of start page to the mini
                                    // program.
                                    req.userName = bean.getAppletId();
                                    req.path = bean.getAppletPath();
                                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
                                    api.sendReq(req);
                                } else {
                                    // Fully qualified because the unqualified ToastUtil in this
                                    // method resolves to the class in this same package, which has
                                    // the same simple name.
                                    com.braberel.uamautil.common.ToastUtil.show(mContext, R.string.common_weixin_not_install);
                                }
                            }
                        }
                    });
        } else if ("7".equals(bean.getSubType())) {
            // The privacy dialog appears only when privacyAgreement is "1" and ServerPolicyUtil
            // reports that this sub code still needs consent. Otherwise sub codes 863 and 9629
            // each get their own gate, and every other sub code opens the page directly.
            if ("1".equals(bean.getPrivacyAgreement()) && ServerPolicyUtil.isNeedAskPermission(mContext, bean.getSubCode())) {
                MessageDialog.ShowAgreeAndServerPolicyDialog(mContext, bean, new MessageDialog.PrivacyListener() {
                    @Override
                    public void agree() {
                        // The consent time is stored per sub code before the jump, so a later tap
                        // on the same icon can skip the dialog, depending on ServerPolicyUtil's
                        // check.
                        ServerPolicyUtil.update(mContext, TimeUtils.getSystemTime(), bean.getSubCode());
                        jumpToH5Service(mContext, bean);
                    }

                    // Rejecting leaves the user on the current screen with nothing stored, so the
                    // dialog appears again on the next tap.
                    @Override
                    public void reject() {
                    }

                    @Override
                    public void checkPolicy() {
                        // Fetches the agreement text for this sub id from the server and opens it
                        // in a separate HTML screen.
                        getPrivacyAgreementFor(mContext, bean.getSubId());
                    }
                });
                // the view count is not updated while the policy dialog is pending
                return;
            } else if (bean.getSubCode() == 863) {
                // The page opens only from the success callback, after location permission is
                // granted; the view count is still enqueued at once, because this branch does not
                // return.
                PermissionCheckUtils.checkLocationPermission(mContext, new SuccessListener() {

                    @Override
                    public void success() {
                        jumpToH5Service(mContext, bean);
                    }
                });
            } else if (bean.getSubCode() == 9629) {
                // Only success() continues to the page; fail() does nothing, and the view count is
                // reported either way.
                MessageDialog.showHouseDeliveryTipDialog(mContext, new SuccessOrFailListener() {
                    @Override
                    public void success() {
                        jumpToH5Service(mContext, bean);
                    }

                    @Override
                    public void fail() {
                    }
                });
            } else {
                jumpToH5Service(mContext, bean);
            }
        } else {
            // Native destinations keyed by sub code; codes not listed here fall to the default
            // branch, which dispatches on sub type.
            switch (bean.getSubCode()) {
                // These six codes share one screen, and the code itself is passed under "code" so
                // that screen can tell them apart.
                case 100:
                case 216:
                case 101:
                case 106:
                case 107:
                case 829:
                    Bundle bundle = new Bundle();
                    bundle.putString(subjectName, bean.getCustomName());
                    bundle.putString(subjectId, bean.getSubCommunityId());
                    bundle.putInt("code", bean.getSubCode());
                    bundle.putString("moduleName", StringUtils.newString(bean.getModuleName()));
                    ArouterUtils.startActivity("/uama_module_bulter/MenuServeActivity", bundle);
                    break;

                case 411:
                    bundle = new Bundle();
                    bundle.putString(subjectName, bean.getCustomName());
                    bundle.putString(subjectId, bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_bulter/ThingsGoneOutActivity", bundle);
                    break;

                case 412:
                    bundle = new Bundle();
                    bundle.putString(subjectName, bean.getCustomName());
                    bundle.putString(subjectId, bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_bulter/BorrowToolsActivity", bundle);
                    break;

                // Sub codes 605, 606, 896, 898 and 899 all open the same topic list and differ
                // only in topicType: 605 sends "4", 606 "9", 896 "6", 898 "2" and 899 "1". The sub
                // code goes along under "subCode".
                case 605:
                    bundle = new Bundle();
                    bundle.putString("topicName", bean.getCustomName());
                    bundle.putString("topicType", String.valueOf(4));
                    bundle.putInt("subCode", bean.getSubCode());
                    ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle);
                    break;

                case 606:
                    bundle = new Bundle();
                    bundle.putString("topicName", bean.getCustomName());
                    bundle.putString("topicType", String.valueOf(9));
                    bundle.putInt("subCode", bean.getSubCode());
                    ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle);
                    break;

                //话题—进出证
                case 102:
                    // Repeats the address-examine check from the top of the method; when it
                    // returns true the method exits without navigating or counting the view.
                    if (ToastUtil.isShowAddressExamineToast(mContext)) return;
                    bundle = new Bundle();
                    bundle.putString(subjectName, bean.getCustomName());
                    bundle.putString(subjectId, bean.getSubCommunityId());
                    // Written to process-wide static state before the screen starts, so the value
                    // is already set when startActivity runs, and it stays 1 until other code
                    // changes it.
                    Constants.pass_check_from = 1;
                    bundle.putString("moduleName", bean.getModuleName());
                    ArouterUtils.startActivity("/uama_bulter/PassCheckActivity", bundle);
                    break;

                case 108:
                    if (ToastUtil.isShowAddressExamineToast(mContext)) return;
                    bundle = new Bundle();
                    bundle.putString(subjectName, bean.getCustomName());
                    bundle.putString(subjectId, bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_main/MyPayActivity", bundle);
                    break;

                case 403:
                    bundle = new Bundle();
                    bundle.putString(subjectName, bean.getCustomName());
                    bundle.putString(subjectId, bean.getSubCommunityId());
                    bundle.putInt("code", bean.getSubCode());
                    ArouterUtils.startActivity("/uama_module_bulter/FreeInquiryActivity", bundle);
                    break;

                case 724:
                    // Like 728, 894 and 861, this case uses a per-user preference flag that
                    // defaults to false: when it is false the protocol screen opens, and when it
                    // is true the service itself opens.
                    if (ToastUtil.isShowAddressExamineToast(mContext)) return;
                    bundle = new Bundle();
                    bundle.putInt("from", 5);
                    bundle.putString("title", bean.getCustomName() + "协议");
                    bundle.putString(subjectId, bean.getSubCommunityId());
                    bundle.putString(subjectName, bean.getCustomName());
                    // The key is the prefix plus the current user id, e.g. user id "42" gives
                    // "EagleEyeService42", so each account on the device keeps its own flag.
                    if (PreferenceUtils.getPrefBoolean(mContext, "EagleEyeService" + DataConstants.getCurrentUser().getUserId(), false)) {

                        ArouterUtils.startActivity("/uama_bulter/EagleEyeServiceActivity", bundle);
                    } else {

                        ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
                    }
                    break;
                //话题—智能门禁
                case 728:
                    if (ToastUtil.isShowAddressExamineToast(mContext)) return;
                    bundle = new Bundle();
                    // Same flag pattern as 724, with prefix "SMART_OPEN_DOOR" and from set to 1
                    // for the protocol screen; subjectName is not passed here.
                    bundle.putInt("from", 1);
                    bundle.putString("title", bean.getCustomName() + "协议");
                    bundle.putString(subjectId, bean.getSubCommunityId());
                    if (PreferenceUtils.getPrefBoolean(mContext, "SMART_OPEN_DOOR" + DataConstants.getCurrentUser().getUserId(), false)) {

                        ArouterUtils.startActivity("/uama_bulter/SmartOpenDoorActivity", bundle);
                    } else {

                        ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
                    }
                    break;

                //话题—电话
                case 889:
                    bundle = new Bundle();
                    bundle.putString(subjectName, bean.getCustomName());
                    bundle.putString(subjectId, bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_module_bulter/TelephoneActivity", bundle);
                    break;

                //话题—e通卡
                case 206:
                    bundle = new Bundle();
                    bundle.putString(subjectName, bean.getCustomName());
                    bundle.putString(subjectId, bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_module_bulter/ETCActivity", bundle);
                    break;

                // 实名认证状态检查
                case 805:
                    // With a null current user this case shows nothing; the view count is still
                    // enqueued after the switch.
                    UserInfo user = DataConstants.getCurrentUser();
                    if (user != null) {
                        int status = user.getRealnameApproveStatus();
                        if (status == 1) {
                            String userId = user.getUserId();
                            String communityId = null;
                            if (user.getOwnerAsset() != null) {
                                communityId = user.getOwnerAsset().getCommunityId();
                            }
                        } else if (status == 0) {
                            // Status 0 gets a notice dialog that cannot be cancelled and has only
                            // an acknowledge button, with no navigation.
                            new UMAlertDialog.UMBuilder(mContext)
                                    .setMessage("您的实名认证信息正在审核中，请耐心等待")
                                    .setPositiveButton("我知道了", null)
                                    .setCancelable(false)
                                    .show();
                        } else {
                            // Any status other than 0 and 1, e.g. 2 or -1, offers to start
                            // authentication; the negative button only closes the dialog.
                            new UMAlertDialog.UMBuilder(mContext)
                                    .setTitle("还差一步，即可使用更多功能")
                                    .setMessage("为保证小区安全，需先进行实名认证")
                                    .setNegativeButton("不，算了", null)
                                    .setPositiveButton("马上去认证", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //认证
                                            ArouterUtils.startActivity("/uama_main/AuthenticationActivity");
                                            // Reports the dialog click to the Sensors analytics
                                            // SDK after navigation has started.
                                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                        }
                                    })
                                    .setCancelable(false)
                                    .show();
                        }
                    }
                    break;

                case 896:
                    bundle = new Bundle();
                    bundle.putString("topicName", bean.getCustomName());
                    bundle.putString("topicType", String.valueOf(6));
                    bundle.putInt("subCode", bean.getSubCode());
                    ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle);
                    break;

                //话题—车位
                case 897:
                    ArouterUtils.startActivity("/uama_neighbour/CarPlaceListActivity");
                    break;

                case 898:
                    bundle = new Bundle();
                    bundle.putString("topicName", bean.getCustomName());
                    bundle.putString("topicType", String.valueOf(2));
                    bundle.putInt("subCode", bean.getSubCode());
                    ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle);
                    break;

                case 899:
                    bundle = new Bundle();
                    bundle.putString("topicName", bean.getCustomName());
                    bundle.putString("topicType", String.valueOf(1));
                    bundle.putInt("subCode", bean.getSubCode());
                    ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle);
                    break;

                case 958:
                    bundle = new Bundle();
                    bundle.putString(subjectName, bean.getCustomName());
                    bundle.putString(subjectId, bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_main/StaffAppraiseListActivity", bundle);
                    break;

                // 话题—业委会
                case 601:
                    bundle = new Bundle();
                    bundle.putString(subjectName, bean.getCustomName());
                    bundle.putString(subjectId, bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_neighbours/OwnersCommitteeListAcivity", bundle);
                    break;

                // 话题—志愿者
                case 602:
                    bundle = new Bundle();
                    bundle.putString(subjectName, bean.getCustomName());
                    bundle.putString(subjectId, bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_neighbours/VolunteerListActivity", bundle);
                    break;

                // 话题—自治投票
                case 603:
                    ArouterUtils.startActivity("/uama_neighbours/SelfRuleVoteListActivity");
                    break;
                case 842:
                    if (ToastUtil.isShowAddressExamineToast(mContext)) return;
                    bundle = new Bundle();
                    bundle.putString(subjectName, bean.getCustomName());
                    bundle.putString(subjectId, bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_butlter_tenement/TenementYearActivity", bundle);
                    break;
                case 894:
                    if (ToastUtil.isShowAddressExamineToast(mContext)) return;
                    bundle = new Bundle();
                    bundle.putInt("from", 1);
                    bundle.putString("title", bean.getCustomName() + "协议");
                    bundle.putString(subjectId, bean.getSubCommunityId());

                    // Same per-user flag pattern, with key prefix "Bluetooth_OPEN_DOOR": true
                    // opens the door-opening screen and false opens its protocol screen.
                    if (PreferenceUtils.getPrefBoolean(mContext, "Bluetooth_OPEN_DOOR" + DataConstants.getCurrentUser().getUserId(), false)) {

                        ArouterUtils.startActivity("/uama_main/BleDoorOpenActivity", bundle);
                    } else {

                        ArouterUtils.startActivity("/uama_main/DoorOpenProtocolActivity", bundle);
                    }
                    break;

                //话题—公约
                case 895:
                    ArouterUtils.startActivity("/uama_module_bulter/StatuteActivity");
                    break;

                case 900:
                    ArouterUtils.startActivity("/uama_neighbours/WorkRoomActivity");
                    break;

                case 861:
                    if (ToastUtil.isShowAddressExamineToast(mContext)) return;
                    bundle = new Bundle();
                    bundle.putInt("from", 0);
                    bundle.putString("title", bean.getCustomName() + "协议");
                    // When the fitment rule flag is true, the destination is not chosen here:
                    // getFitmentStatus asks the server and opens one of two screens from its
                    // answer.
                    if (PreferenceUtils.getPrefBoolean(mContext, "FITMENT_RULE_TAG" + DataConstants.getCurrentUser().getUserId(), false)) {

                        getFitmentStatus(mContext);
                    } else {

                        ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
                    }
                    break;

                //话题—健康服务
                case 405:
                    // When no prompt is needed, the time is recorded and the screen opens, and the
                    // early return skips the view count update. On the dialog path the method
                    // reaches break and enqueues the count before the user answers.
                    if (!LXTimeUtils.isNeedAskPermission(mContext)) {
                        LXTimeUtils.update(mContext, TimeUtils.getSystemTime());
                        ArouterUtils.startActivity("/uama_life/HealthActivity");
                        return;
                    } else {
                        MessageDialog.ShowLanxiPermissionDialog(mContext, new SuccessOrFailListener() {
                            @Override
                            public void success() {
                                // The time is recorded before navigation, as in the direct path,
                                // so the next tap can skip the dialog if LXTimeUtils allows.
                                LXTimeUtils.update(mContext, TimeUtils.getSystemTime());
                                ArouterUtils.startActivity("/uama_life/HealthActivity");
                            }

                            @Override
                            public void fail() {
                            }
                        });
                    }
                    break;

                case 739:
                    ArouterUtils.startActivity("/uama_neighbours/HostUnionActivity");
                    break;

                //服务
                default:
                    // If getSubType returns null, String.valueOf yields "null", which matches no
                    // case, so the toast shows instead of a NullPointerException.
                    switch (String.valueOf(bean.getSubType())) {
                        case "2":    //商家商品服务
                            bundle = new Bundle();
                            // The relation id is sent under the key "subCommunityId", which is the
                            // name the shopping screen receives it by.
                            bundle.putString("subCommunityId", bean.getSubRelationId());
                            ArouterUtils.startActivity("/uama_main/OnlineShoppingActivity", bundle);
                            break;
                        // Sub types "11" and "13" send the same two extras and differ only in the
                        // destination route.
                        case "11":
                            bundle = new Bundle();
                            bundle.putString("subRelationId", bean.getSubRelationId());
                            bundle.putString("subName", bean.getCustomName());
                            ArouterUtils.startActivity("/uama_main/CategoryProductListActivity", bundle);
                            break;
                        case "13":
                            bundle = new Bundle();
                            bundle.putString("subRelationId", bean.getSubRelationId());
                            bundle.putString("subName", bean.getCustomName());
                            ArouterUtils.startActivity("/uama_main/TagProductListActivity", bundle);
                            break;
                        default:
                            // Unknown combinations only show a toast, but the view count is still
                            // reported after the switch.
                            ToastUtil.show("本模块正在开发中，敬请期待！");
                            break;
                    }
                    break;
            }
        }
        // Reached by every branch that does not return early, and enqueued at once, even when
        // navigation is still waiting on a dialog, a permission or a request.
        updateSubViewCnt(mContext, bean);
    }

    /**
     * isOauth "1" first fetches an auth code from the server and opens the same web route with
     * that code added; any other value, including null, opens it directly.
     */
    private static void jumpToH5Service(Context context, IconBean bean) {
        if ("1".equals(bean.getIsOauth())) {
            requestOauthAction(context, bean);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("server_name", bean.getCustomName());
            bundle.putString("subUrl", bean.getSubUrl());
            bundle.putString(subjectId, bean.getSubCommunityId());
            ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
        }
    }

    /**
     * Only onSuccess is overridden, so failures are left to SimpleRetrofitCallback and
     * AdvancedRetrofitHelper; a null or empty body opens nothing.
     */
    private static void getPrivacyAgreementFor(final Context context, String subId) {
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(CommonService.class).getServiceUserAgreement(subId), new SimpleRetrofitCallback<SimpleResp<String>>() {

            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                String content = response.getData();
                if (content == null || content.isEmpty()) return;

                Bundle bundle = new Bundle();
                // The title comes from a string resource, not from the icon name, so every service
                // shows the same protocol title.
                bundle.putString("title", context.getString(R.string.protocol));
                bundle.putString("H5Data", content);
                ArouterUtils.startActivity("/uama_common/SimpleHtmlActivity", bundle);
            }
        });
    }

    private static void getFitmentStatus(final Context context) {
        // The room id of the current asset is converted with StringUtils.String2Int before the
        // request, and the current asset bean is dereferenced with no null check.
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(CommonService.class).hasFitmentOrNot(StringUtils.String2Int(DataConstants.getCurrentAssetBean().getRoomId())), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {

            @Override
            public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                // Only an explicit TRUE opens the user's fitment screen; FALSE and null both lead
                // to the notice screen.
                Boolean isFitment = response.getData();
                // A null data field is treated as no fitment.
                if (Boolean.TRUE.equals(isFitment)) {
                    ArouterUtils.startActivity("/uama_main/MyFitmentAcitivity");
                } else {
                    ArouterUtils.startActivity("/uama_main/FitmentNoticeActivity");
                }
            }
        });
    }

    private static void requestOauthAction(final Context context, final IconBean bean) {
        // Sends the sub id and the current user id; DataConstants.getCurrentUser() is dereferenced
        // directly, so this path expects a logged-in user.
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(CommonService.class).requestOauthAction(bean.getSubId(), DataConstants.getCurrentUser().getUserId()), new SimpleRetrofitCallback<SimpleResp<String>>() {

            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                Bundle bundle = new Bundle();
                // The response data becomes the "code" extra as is; a null value still opens the
                // page, with that extra set to null.
                bundle.putString("code", response.getData());
                bundle.putString(subjectId, bean.getSubCommunityId());
                bundle.putString("subUrl", bean.getSubUrl());
                bundle.putString("server_name", bean.getCustomName());
                ArouterUtils.startActivity("/uama_main/SSWebView", bundle);

            }
        });
    }

    private static void updateSubViewCnt(final Context context, final IconBean bean) {
        // Reports the view for this sub id and community id without waiting for a result; the
        // empty onSuccess means the response is ignored and navigation never depends on it.
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(CommonService.class).updateSubViewCnt(bean.getSubId(), bean.getSubCommunityId()), new SimpleRetrofitCallback<BaseResp>() {

            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {

            }
        });
    }

    /**
     * Uses the same sub-type set as the default branch: "2", "11" and "13" return the relation id,
     * anything else the community id. For example, sub type "11" returns getSubRelationId(), while
     * "7" or null returns getSubCommunityId().
     */
    public static String getSensorsIconId(IconBean bean) {
        if ("2".equals(bean.getSubType()) || "11".equals(bean.getSubType()) || "13".equals(bean.getSubType())) {
            return bean.getSubRelationId();
        } else {
            return bean.getSubCommunityId();
        }
    }
}
