/*
 * Lets the user pick camera groups for the eagle-eye service and submit them in one request.
 * setupViews reads the subject id and the group list from the launching intent. It also wires the
 * title-bar info button, the agreement link and the apply button, and builds the expandable list.
 * The same selectedInfos list given to the adapter is the one onClick and openEagleEyeServer read.
 * Applying needs at least one selected group and a complete user profile. openEagleEyeServer then
 * posts the comma-joined group ids, and requestSuccess reacts to that reply by opening
 * EagleEyeServiceActivity and finishing this screen.
 */
package com.braberel.activity.server;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.my.usercenter.PerfectInformationActivity;
import com.braberel.activity.regist.ProtocolActivity;
import com.braberel.adapter.EagleEyeApplyAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.EZCameraApplyInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.ListUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.MyExpandableListView;
import com.belvabex.common.view.UMAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EagleEyeApplyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "subjectId" extra. It is sent as "subid", passed to the info page as
     * "subCommunityId", and handed back to EagleEyeServiceActivity after a successful apply.
     */
    private String subjectId;
    private TextView currentCommunity;
    EagleEyeApplyAdapter mAdapter;


    /**
     * The initial empty list is replaced in setupViews by the intent's "applyingList" extra, which
     * is null when the extra is absent.
     */
    private ArrayList<EZCameraApplyInfo> cameraGroupInfos = new ArrayList<EZCameraApplyInfo>();
    /**
     * The list order decides the order of ids in the groupIds parameter.
     */
    List<EZCameraApplyInfo> selectedInfos = new ArrayList<EZCameraApplyInfo>();


       LinearLayout all_layout;
    View popView;
    PopupWindow popWindow;
    private MyExpandableListView myListView;
    private TextView btn_apply;
    private TextView agree;

    @Override
    protected void setupViews() {

        subjectId = getIntent().getStringExtra("subjectId");
        // Unchecked cast. EagleEyeServiceActivity puts an ArrayList of EZCameraApplyInfo under
        // this key.
        cameraGroupInfos = (ArrayList<EZCameraApplyInfo>) getIntent().getSerializableExtra("applyingList");


        StyleUtil.customStyleWithRight(this, "鹰眼服务", R.drawable.head_info, new MyOnClickListener() {
            @Override
            public void onClick(View v) {

                // A rapid second tap returns early, but the analytics call still runs, so every
                // tap is tracked either way.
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

        btn_apply = (TextView) findViewById(R.id.btn_apply);
        agree = (TextView) findViewById(R.id.tv_agree);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                qStartActivity(ProtocolActivity.class, bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        currentCommunity = (TextView) findViewById(R.id.current_community);

        // This activity is passed to MyOnClickListener; the btn_apply branch of onClick below
        // handles the tap.
        btn_apply.setOnClickListener(new MyOnClickListener(this));

        // Must come after cameraGroupInfos is reassigned from the intent, or the adapter would
        // hold the discarded empty list.
        mAdapter = new EagleEyeApplyAdapter(mContext, cameraGroupInfos, selectedInfos);
        myListView = (MyExpandableListView) findViewById(R.id.eagle_apply_listview);
        // A null indicator removes the default expand/collapse arrow from group rows.
        myListView.setGroupIndicator(null);
        myListView.setAdapter(mAdapter);
        myListView.setFocusable(false);

        myListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View groupView, int groupPosition, long id) {
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition, false);
                }

                SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, groupView, groupPosition);

                // Returning true consumes the click, so the list's own toggle does not run a
                // second time after the manual expand or collapse above. Expansion is done without
                // animation.
                return true;
            }
        });

        all_layout = (LinearLayout) findViewById(R.id.all_layout);


        currentCommunity.setText(DataConstants.getCommunityName());

        // Focus goes to the community label, which keeps initial focus off the list made
        // non-focusable above.
        currentCommunity.setFocusable(true);
        currentCommunity.setFocusableInTouchMode(true);
        currentCommunity.requestFocus();

    }

    /**
     * Sends the request only; the reply is handled in requestSuccess. type is forwarded unchanged
     * as post's third argument. Example: selected ids 3, 7 and 9 give groupIds "3,7,9", while a
     * single id 3 gives "3" with no comma.
     */
    private void openEagleEyeServer(boolean type) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("subid", subjectId);
        // Assumes a current asset is set; a null asset bean would throw here.
        params.put("addressId", DataConstants.getCurrentAssetBean().getOwnerAssetId());

        StringBuilder s = new StringBuilder();
        StringBuilder d1 = new StringBuilder();
        for (int i = 0; i < selectedInfos.size(); ++i) {
            s.append(selectedInfos.get(i).getId());
            d1.append(selectedInfos.get(i).getDescription());

            // A separator is added only between items, never after the last one.
            if (i < selectedInfos.size() - 1) {
                s.append(",");
                d1.append(",");
            }
        }

        params.put("groupIds", s.toString());

        // requestSuccess recognises the reply by comparing against this same formatted URL, so
        // both strings must change together.
        post(UrlConstants.fomatUrl("scEagleEyeQueryActionV36!openEagleEyeServer"), params, type);
    }

    @Override
    protected boolean requestSuccess(JSONObject content, String url) {
        // The reply is handled only when the base class accepts it.
        if (super.requestSuccess(content, url)) {
            JSONHelper.getString(content, "data");
            if (url.equals(UrlConstants.fomatUrl("scEagleEyeQueryActionV36!openEagleEyeServer"))) {
                ToastUtil.show("开通成功");

                Intent intent = new Intent(this, EagleEyeServiceActivity.class);
                intent.putExtra("fromApply", true);
                intent.putExtra("subjectId", subjectId);
                // CLEAR_TOP removes any activities above an existing EagleEyeServiceActivity in
                // the task. Going back therefore does not return to this apply screen, and
                // finish() below closes it explicitly as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                finish();
            }
        }

        return false;
    }

    private void updateData(JSONObject data) throws JSONException {
        cameraGroupInfos.clear();
        JSONArray array = data.getJSONArray("resultList");
        for (int i = 0; i < array.length(); i++) {
            EZCameraApplyInfo info = EZCameraApplyInfo.buildBean((JSONObject) array.get(i));
            cameraGroupInfos.add(info);
        }

        mAdapter.notifyDataSetChanged();

    }


    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.btn_apply) {

            // With nothing selected, only a toast is shown and no request is sent.
            if (selectedInfos.size() <= 0) {
                ToastUtil.show("请至少选择一个鹰眼摄像头");
            } else {

                // Incomplete profile (sex, birthday or labels missing) must be completed first
                if (DataConstants.getCurrentUser() != null
                        && (DataConstants.getCurrentUser().getSex() < 1 || StringUtil.isNull(DataConstants.getCurrentUser().getBirthday()) ||  ListUtils.isNull(DataConstants.getCurrentUser().getLabelList()))) {
                    // This branch only opens the profile screen with request code 20; it does not
                    // call openEagleEyeServer.
                    new UMAlertDialog.UMBuilder(this)
                            .setNeutralButtonStr(R.string.neighbour_userinfo_negative_str)
                            .setPositiveButton(getString(R.string.neighbour_userinfo_positive_str), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Tool.isFastDoubleClick()) {
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                        return;
                                    }
                                    Bundle bundle = new Bundle();
                                    qStartActivityForResult(PerfectInformationActivity.class, bundle, 20);
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            })
                            .setMessage(getString(R.string.neighbour_userinfo_tip)).show();
                } else {
                    // Reached when the profile is complete, and also when there is no current user
                    // at all, because the profile check above needs a non-null user.
                    openEagleEyeServer(true);

                }
            }
        }
        // Tracking runs after the handling and for any view id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the popup if one is showing. Otherwise, or on a held key repeat, it finishes
        // the screen. Only back is consumed; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popWindow == null || !popWindow.isShowing()
                    || event.getRepeatCount() != 0) {
                finish();
            } else {
                popWindow.dismiss();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eagle_eye_apply_activity;
    }

    @Override
    protected void initialized() {

    }
}
