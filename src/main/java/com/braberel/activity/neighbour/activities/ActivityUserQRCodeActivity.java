/*
 * Shows one participant's activity pass. It loads the record for the id passed in the
 * "activeUserId" extra, fills the labels and draws the code as a QR image. From there the user can
 * share a screenshot of the details or cancel the registration. Both network calls go through the
 * base class's post, and their answers come back in requestSuccess, which tells them apart by
 * comparing the request URL with the same formatted URL that was sent. A successful load replaces
 * info, builds the share text in msg and draws the QR image; a successful cancel posts a
 * Cancel_Apply event and closes the screen.
 */
package com.braberel.activity.neighbour.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.ActivityDetailUsersBean;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.Tool;
import com.braberel.utils.dlg.DialogBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.event.ActivityQREvent;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ScreenShotUtils;
import com.belvabex.common.view.LRTextView;
import com.belvabex.lib.EncodingHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import uama.share.ShareView;
import uama.share.UamaShare;
import uama.share.callback.UamaShareCallback;

/**
 * @Description 活动详情中的二维码界面
 */
public class ActivityUserQRCodeActivity extends BaseActivity {

    @BindView(R.id.tv_title_apply_detail_cancel)
    TextView cancel;
    @BindView(R.id.community)
    TextView community;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.user_tel)
    TextView userTel;
    @BindView(R.id.exp_code)
    TextView expCode;
    @BindView(R.id.exp_code_pic)
    ImageView expCodePic;
    @BindView(R.id.lr_activity_name)
    LRTextView lrActivityName;
    @BindView(R.id.lr_activity_address)
    LRTextView lrActivityAddress;
    @BindView(R.id.lr_activity_time)
    LRTextView lrActivityTime;
    @BindView(R.id.lr_activity_project)
    LRTextView lrActivityProject;
    @BindView(R.id.layout_info)
    ScrollView layoutInfo;
    @BindView(R.id.share_view)
    ShareView shareView;
    @BindView(R.id.send_code)
    TextView sendCode;

    /**
     * Share text handed to shareView with the screenshot; it is filled in requestSuccess after a
     * load succeeds.
     */
    private String msg;
    /**
     * Six %s slots, filled in order with the app name, activity name, item, activity date, dashed
     * code and address.
     */
    private String formatMsg = "【%s】尊敬的贵宾，欢迎您参与%s，%s%s，您的活动码为：%s，请在进入%s活动地点时，出示给物管人员。祝您活动愉快。";

    /**
     * Id read from the launching intent and sent with the load request; the cancel request uses
     * the id inside info instead.
     */
    private String activeUserId;
    /**
     * Starts as an empty bean so the click handlers can read it before the load answers; each
     * successful load replaces it.
     */
    ActivityDetailUsersBean info;

    /**
     * Screenshot of layoutInfo taken on the first share tap and reused by later taps; recycled in
     * onDestroy.
     */
    Bitmap bitmap;

    @Override
    protected void initialized() {
        activeUserId = getIntent().getStringExtra("activeUserId");
        info = new ActivityDetailUsersBean();
        shareView = (ShareView) findViewById(R.id.share_view);
        shareView.setShareChannels(69649);
        requestQueryQRcode();
        // Each share outcome only shows a toast; the screen stays open in every case.
        shareView.setCallback(new UamaShareCallback() {
            @Override
            public void onShareSuccess(int channel) {
                ToastUtil.show(mContext, R.string.share_success);
            }

            @Override
            public void onShareError(int channel, int code) {
                ToastUtil.show(mContext, R.string.share_error);
            }

            @Override
            public void onShareCanceled(int channel) {
                ToastUtil.show(mContext, R.string.share_cancel);
            }
        });
    }

    @Override
    protected void setupViews() {

    }

    /**
     * Draws info's code as a QR image whose size comes from the pass_code_size dimension in
     * pixels. A null or blank code shows a toast asking for a new code and leaves the image
     * unchanged. An encoding failure is only printed.
     */
    private void buildQRCode() {
        try {
            String contents = info.getQrcode();
            if (contents == null || contents.trim().length() <= 0) {
                com.belvabex.common.utils.ToastUtil.show("二维码生成失败，请重新生成");
                return;
            }
            Bitmap bm = EncodingHandler.createQRCode(contents,
                    getResources().getDimensionPixelSize(R.dimen.pass_code_size));
            expCodePic.setImageBitmap(bm);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消报名
     */
    protected void delApplyMember() {
        // Does nothing until a record with an active user id has loaded. The positive button of
        // the confirm dialog starts the cancel request and the negative one only dismisses; both
        // clicks are also reported to the analytics helper.
        if (null == info || TextUtils.isEmpty(info.getActiveUserId())) return;
        DialogBuilder.showDialog(this, R.string.sure_to_apply_member,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestCancleApply();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
    }

    /**
     * 删除申请详情
     */
    public void requestCancleApply() {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        // Sends the loaded record's id rather than the intent extra, so this needs a finished
        // load; delApplyMember checks that first.
        params.put("activeUserId", info.getActiveUserId());
        post(UrlConstants.fomatUrl("scActivityActionV36!deleteActivityMembers"), params, true);
    }

    /**
     * 获取申请详情
     */
    public void requestQueryQRcode() {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("activeUserId", activeUserId);
        post(UrlConstants.fomatUrl("scActivityActionV36!queryQRCodeInfo"), params, true);
    }

    @Override
    protected boolean requestSuccess(JSONObject response, String requstURL) {
        // Responses are handled only when the base class accepts them, and this method returns
        // false in every case.
        if (super.requestSuccess(response, requstURL)) {
            String data = JSONHelper.getString(response, "data");
            // Routing compares the full formatted URL, so an action name changed in a request
            // method must be changed here too.
            if (requstURL.equals(UrlConstants.fomatUrl("scActivityActionV36!deleteActivityMembers"))) {
                com.belvabex.common.utils.ToastUtil.show("取消报名成功");
                ActivityQREvent e = new ActivityQREvent();
                e.type = ActivityQREvent.ActionType.Cancel_Apply;
                // MyActiveDetailActivity listens for this event type and reloads its list before
                // this screen closes.
                EventBus.getDefault().post(e);
                finish();
            } else if (requstURL.equals(UrlConstants.fomatUrl("scActivityActionV36!queryQRCodeInfo"))) {
                try {
                    // data holds the raw "data" string; if it is not valid JSON, the catch below
                    // hides the details and both action buttons.
                    info = ActivityDetailUsersBean.buildBean(new JSONObject(data));
                    username.setText(info.getUserName());
                    // A null code is treated as empty here, so buildQRCode below can report it.
                    StringBuilder builder = new StringBuilder(info.getQrcode() == null ? "" : info.getQrcode());
                    // The second insert counts the first dash, so "1234567890" becomes
                    // "123-456-7890". A code shorter than 6 characters is shown without dashes.
                    if (builder.length() >= 6) {
                        builder.insert(3, "-");
                        builder.insert(7, "-");
                    }
                    // The cancel and share buttons are made visible here, only once a record has
                    // parsed.
                    cancel.setVisibility(View.VISIBLE);
                    sendCode.setVisibility(View.VISIBLE);
                    expCode.setText(builder.toString());
                    // The community name is framed by dashes, so "Park" is shown as "-Park-".
                    community.setText(String.format("-%s-", info.getCommunityName()));
                    userTel.setText(info.getTelephone());

                    lrActivityName.setTvRight(info.getActivityName());
                    lrActivityAddress.setTvRight(info.getAddress());
                    lrActivityTime.setTvRight(info.getActivityDate());
                    lrActivityProject.setTvRight(info.getItem());
                    // The share text carries the same dashed code as expCode, so "1234567890" is
                    // sent as "123-456-7890".
                    msg = String.format(formatMsg, AppUtils.getApplicationName(), info.getActivityName(), info.getItem(), info.getActivityDate(), builder.toString(), info.getAddress());
                    // Runs after every label is set, so a blank code still leaves the text filled
                    // in and only the image is missing.
                    buildQRCode();
                } catch (JSONException e) {
                    layoutInfo.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                    sendCode.setVisibility(View.GONE);
                }
            }
        }
        return false;
    }

    @Override
    protected void requestFailure(String requstURL) {
        super.requestFailure(requstURL);
    }

    @OnClick({R.id.iv_title_apply_detail_return, R.id.tv_title_apply_detail_cancel, R.id.send_code})
    public void onViewClicked(View view) {
        // Returns at once when Tool.isFastDoubleClick reports a repeated tap, in addition to the
        // debouncing done by the binding's listeners.
        if (Tool.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.iv_title_apply_detail_return:
                finish();
                break;
            case R.id.tv_title_apply_detail_cancel:
                delApplyMember();
                break;
            case R.id.send_code:
                // Sharing stays inert until the loaded record carries an active user id.
                if (TextUtils.isEmpty(info.getActiveUserId())) return;
                if (bitmap == null) {
                    // The screenshot is taken once. If it fails, bitmap stays null and the next
                    // tap tries again. Later taps reuse it, so it shows the screen as it looked on
                    // the first tap.
                    bitmap = ScreenShotUtils.takeScreenShot(layoutInfo);
                    if (bitmap == null) return;
                    shareView.setDefaultJPMap(bitmap, msg);
                }
                // Later taps only make the share panel visible again if it was hidden.
                if (shareView.getVisibility() != View.VISIBLE) {
                    shareView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the cached screenshot; nothing may draw it after this point.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is handed to the share library as well as to the base class.
        UamaShare.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_qrcode;
    }
}
