/*
 * Lists owners' committee members fetched from the ownersCommitteeMembers action and offers
 * contact through a committee phone number or an in-app message. The response fills infos, which
 * is the list the adapter was built with, and also sets phoneNum. Tapping a row opens a
 * full-screen popup that intOwnerInfo fills with that member's details, and Back closes the popup
 * before it closes the screen. The email button opens OwenerCommEmailActivity with type "1" once
 * members are loaded. The phone button asks for confirmation and then dials phoneNum. Both buttons
 * first pass a double-tap check and an address-review check.
 */
package com.braberel.activity.autonomy;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.OwnerCommUsersAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.braberel.utils.dlg.DialogBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.UserBean;
import com.belvabex.common.utils.BlurUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.view.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OwnersCommitteeListAcivity extends BaseActivity implements View.OnClickListener {

    private MyListView listView;

    private UamaImageView headPic;
    private TextView name;
    private TextView phone;
    private TextView email;
    private ImageView closed;
    private TextView job;
    private TextView introduce;
    private LinearLayout menbang;
    OwnerCommUsersAdapter adapter;
    /**
     * This is the same list instance given to the adapter, so appending to it and calling
     * notifyDataSetChanged refreshes the rows; intOwnerInfo also indexes it by row position.
     */
    private List<UserBean> infos;
    private View popView;
    /**
     * Created on the first row tap and reused after that; popView is its content, and intOwnerInfo
     * looks up its child views on each tap.
     */
    private PopupWindow popWindow;
    private RoundCornerImageView blurry;
    FrameLayout all_layout;
    LinearLayout layout;
    /**
     * Stays empty until a successful response sets it; the phone button passes it to
     * Utils.toastCallNoTel before dialing.
     */
    String phoneNum = "";

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, "业委会");
        infos = new ArrayList<UserBean>();
        all_layout = (FrameLayout) findViewById(R.id.all_layout);
        layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.no_show, null);
        adapter = new OwnerCommUsersAdapter(getApplicationContext(), infos);
        listView = (MyListView) findViewById(com.belvabex.neighbours.R.id.listview);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        email = (TextView) findViewById(R.id.email);
        phone = (TextView) findViewById(R.id.phone);
        email.setOnClickListener(new MyOnClickListener(this));
        phone.setOnClickListener(new MyOnClickListener(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The popup is built once with FILL_PARENT in both dimensions so it covers the
                // whole window over all_layout.
                if (popWindow == null) {
                    popView = inflater.inflate(R.layout.popwindow_owner_members,
                            null);
                    popWindow = new PopupWindow(popView,
                            ViewGroup.LayoutParams.FILL_PARENT,
                            ViewGroup.LayoutParams.FILL_PARENT);
                }
                // A tap while the popup is already open is ignored, so its contents are not
                // replaced by another row.
                if (popWindow.isShowing()) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                // The popup is shown first and filled right after on the same thread, before the
                // frame is drawn.
                popWindow.showAtLocation(all_layout, Gravity.CENTER, 0, 0);
                intOwnerInfo(position);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        requestData(true);

    }

    /**
     * Uses the tapped row position directly as an index into infos, then writes that member's
     * name, role, introduction and picture into the popup views. It also sets a new close listener
     * on each call, replacing the one from the previous opening.
     */
    private void intOwnerInfo(int position) {
        UserBean userBean = infos.get(position);
        closed = (ImageView) popView.findViewById(R.id.closed);
        blurry = (RoundCornerImageView) popView.findViewById(R.id.blurry);
        headPic = (UamaImageView) popView.findViewById(R.id.members_pic);
        name = (TextView) popView.findViewById(R.id.name);
        job = (TextView) popView.findViewById(R.id.job);
        introduce = (TextView) popView.findViewById(R.id.introduce);
        menbang = (LinearLayout) popView.findViewById(R.id.menbang);
        name.setText(StringUtils.newString(userBean.getUserName()));
        // The role is placed after a fixed label by String.format, for example a role of "chair"
        // gives the label followed by "chair".
        job.setText(String.format("岗位：%s", StringUtils.newString(userBean.getRole())));
        introduce.setText(StringUtils.newString(userBean.getIntroduce()));
        headPic.setImage(userBean.getHeadPicName());
        // The background comes from BlurUtils.getRandomBg, so it can differ on each opening.
        blurry.setImageResource(BlurUtils.getRandomBg());
        closed.setVisibility(View.VISIBLE);
        closed.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Dismissing keeps the same PopupWindow, which the next row tap reuses.
                popWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Back on its first press (repeat count 0) closes an open popup; otherwise Back finishes the
     * screen, including a held Back while the popup shows. Both cases return true so the event is
     * consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popWindow != null && popWindow.isShowing()
                    && event.getRepeatCount() == 0) {
                popWindow.dismiss();
            } else {
                finish();
            }
            return true;
        }
        // Keys other than Back go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends only the common parameters and passes the loading flag on to post; setupViews calls it
     * once with true.
     */
    public void requestData(boolean loading) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!ownersCommitteeMembers"), params, loading);
    }

    /**
     * The "data" field is read as a string and parsed again as an object. The phone is read before
     * resultList, so a response missing resultList still sets phoneNum. A missing key or bad
     * element throws JSONException, which ends parsing, and members already added stay. Members
     * are appended to infos without clearing it. Returns false on every path.
     */
    @Override
    protected boolean requestSuccess(JSONObject json, String url) {
        if (super.requestSuccess(json, url)) {
            String data = JSONHelper.getString(json, "data");
            if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!ownersCommitteeMembers"))) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    phoneNum = jsonObject.getString("phone");
                    JSONArray jsonArray = jsonObject.getJSONArray("resultList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        UserBean userBean = UserBean
                                .buildBean((JSONObject) jsonArray.get(i));
                        infos.add(userBean);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // malformed response is ignored
                }
            }
        }
        return false;
    }

    @Override
    protected void requestFailure(String msg) {
        super.requestFailure(msg);
    }

    @Override
    protected void initialized() {

    }

    /**
     * ACTION_CALL places the call directly, which needs the call-phone permission. If starting it
     * throws, for example a SecurityException, a toast asks the user to allow dialing in the
     * phone's settings.
     */
    private void gotoDial(String number) {
        try {
            startActivity(new Intent(Intent.ACTION_CALL, Uri
                    .parse("tel:" + number)));
        } catch (Exception e) {
            ToastUtil.show("请在手机设置中开启应用拨号权限");
        }
    }

    @Override
    public void onClick(View view) {
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // When this helper returns true, the tap does nothing further, whichever button was
        // pressed.
        if (ToastUtil.isShowAddressExamineToast(mContext)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            case R.id.email:
                // The mail screen opens only once at least one member has loaded; infos stays
                // empty before the response arrives or when parsing fails.
                if (infos.size() == 0) {
                    ToastUtil.show("暂无业委会成员");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Bundle bundle = new Bundle();
                // Type "1" makes the mail screen use the committee title and hint, and this value
                // is also sent as the request type.
                bundle.putString("type", "1");
                qStartActivity(OwenerCommEmailActivity.class, bundle);
                break;
            case R.id.phone:
                // When the helper returns true for the current phoneNum, the helper handles the
                // user message and nothing is dialed.
                if (Utils.toastCallNoTel(mContext, phoneNum)){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The confirm button dials phoneNum as it is when pressed; the cancel button only
                // dismisses the dialog.
                DialogBuilder.showDialog(mContext, "确认拨打" + phoneNum + "？",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                gotoDial(phoneNum);
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });

                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.owner_commit_list;
    }
}
