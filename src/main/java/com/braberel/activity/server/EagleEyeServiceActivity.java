/*
 * Entry screen for the eagle-eye service. initialized reads subjectId, sets up the title bar and
 * then branches on the current user's real-name status. A verified user gets a one-tab pager with
 * EagleEyeCheckedFragment. A pending user gets a dialog that closes the screen. Anyone else gets
 * an authentication prompt that closes it either way. Tapping ll_apply posts a query.
 * requestSuccess turns the reply into cameraGroupInfos and, when cameras exist and groups remain,
 * launches EagleEyeApplyActivity for result with that list. The @BindView fields are filled by
 * EagleEyeServiceActivity_ViewBinding.
 */
package com.braberel.activity.server;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.server.utils.EagleEyeEventTrackUtils;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.EZCameraApplyInfo;
import com.braberel.fragment.EagleEyeCheckedFragment;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.view.MessageDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EagleEyeServiceActivity extends BaseActivity {

    /**
     * The "" default is overwritten in initialized by the intent extra, which is null if the extra
     * is missing.
     */
    private String subjectId = "";

    @BindView(R.id.ll_apply)
    LinearLayout llApply;
    @BindView(R.id.tv_apply_eagles)
    TextView tvApplyEagles;
    /**
     * This id comes from the butler module's R, unlike the other bindings.
     */
    @BindView(com.belvabex.butler.R.id.um_tab)
    UMTabLayout umTab;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * Stays -1 when there is no current user, which sends initView to the authentication prompt
     * branch.
     */
    int status = -1;
    /**
     * Refilled on each query reply and passed as a Serializable to EagleEyeApplyActivity.
     */
    ArrayList<EZCameraApplyInfo> cameraGroupInfos = new ArrayList<EZCameraApplyInfo>();


    @Override
    protected int getLayoutId() {
        return R.layout.eagle_eye_service_activity;
    }

    /**
     * Setup happens in initialized instead.
     */
    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        subjectId = getIntent().getStringExtra("subjectId");
        StyleUtil.customStyleWithRight(this, "鹰眼服务", R.drawable.head_info, new MyOnClickListener() {
            @Override
            public void onClick(View v) {

                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("subCommunityId", subjectId);
                bundle.putBoolean("isButler", true);
                ArouterUtils.startActivity("/uama_main/OnlineShoppingAboutActivity", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        initView();
    }

    private void initView() {
        if (DataConstants.getCurrentUser() != null) {
            status = DataConstants.getCurrentUser().getRealnameApproveStatus();
        }
        // 1: real-name verified, 0: verification pending, otherwise not verified
        if (status == 1) {
            List<Fragment> fragmentList = new ArrayList<>();
            fragmentList.add(EagleEyeCheckedFragment.newInstance(subjectId));
            // One title for the single fragment in the pager.
            String[] titles = {"已开通鹰眼"};
            CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
            vpContent.setAdapter(adapter);
            umTab.setViewPage(vpContent);
            // Records the open event as successful with an empty reason.
            EagleEyeEventTrackUtils.open(true, "");

        } else if (status == 0) {

            showDialog();
            EagleEyeEventTrackUtils.open(false, "待审核");

        } else {
            // Both buttons finish this screen. Confirm first opens the authentication route with
            // source "eagle_eye", and each choice is tracked.
            MessageDialog.ShowOauthDialog(mContext, "", "小绿提示，离成功只差一步，仅需完成实名认证", new MessageDialog.DoubleButtonClickListener() {
                @Override
                public void cancel() {
                    finish();
                    EagleEyeEventTrackUtils.realNameAuthAlert(false);
                }

                @Override
                public void confirm() {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "eagle_eye");
                    ArouterUtils.startActivity("/uama_main/AuthenticationActivity", bundle);
                    finish();
                    EagleEyeEventTrackUtils.realNameAuthAlert(true);
                }
            });
            EagleEyeEventTrackUtils.open(false, "未实名认证");

        }
    }

    private void showDialog() {
        // Not cancelable, so back cannot dismiss it; the only button finishes the screen.
        new AlertDialog.Builder(this).setMessage("您的实名认证信息正在审核中，请耐心等待")
                .setCancelable(false)
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).create().show();
    }


    @OnClick(R.id.ll_apply)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_apply:
                // The query is posted with the progress flag off.
                requestData(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean requestSuccess(JSONObject content, String url) {
        if (super.requestSuccess(content, url)) {

            String data = JSONHelper.getString(content, "data");
            // Only the applying-groups query is handled here; other successful replies fall
            // through.
            if (url.equals(UrlConstants.fomatUrl("scEagleEyeQueryActionV36!queryEagleEyeApplyingServer"))) {
                try {
                    JSONObject dataObject = new JSONObject(data);
                    // Cleared before parsing so groups from an earlier reply do not pile up.
                    cameraGroupInfos.clear();

                    // A missing hasCameras or resultList key throws JSONException, which ends
                    // handling with no toast and no navigation.
                    boolean hasCameras = dataObject.getBoolean("hasCameras");
                    JSONArray array = dataObject.getJSONArray("resultList");
                    for (int i = 0; i < array.length(); i++) {
                        EZCameraApplyInfo info = EZCameraApplyInfo.buildBean((JSONObject) array.get(i));
                        cameraGroupInfos.add(info);
                    }

                    // hasCameras false shows a toast whatever the list holds. hasCameras true with
                    // 2 groups launches the apply screen, and with 0 groups shows a different
                    // toast.
                    if (!hasCameras) {
                        ToastUtil.show("园区暂未开通鹰眼摄像头");
                    } else {

                        if (cameraGroupInfos.size() > 0) {
                            Bundle b = new Bundle();
                            b.putSerializable("applyingList", cameraGroupInfos);
                            b.putString("subjectId", subjectId);
                            // Request code 10 with the list under "applyingList" and the id under
                            // "subjectId", the keys EagleEyeApplyActivity reads.
                            qStartActivityForResult(EagleEyeApplyActivity.class, b, 10);
                        } else {
                            ToastUtil.show("您已经申请开通了所有鹰眼摄像头");
                        }
                    }
                } catch (JSONException e) {
                }
            }
        }
        return false;
    }

    /**
     * progress is forwarded as post's third argument. The parameters match those the apply screen
     * sends, minus groupIds.
     */
    private void requestData(boolean progress) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("subid", subjectId);
        params.put("addressId", DataConstants.getCurrentAssetBean().getOwnerAssetId());

        post(UrlConstants.fomatUrl("scEagleEyeQueryActionV36!queryEagleEyeApplyingServer"), params, progress);
    }


}
