/*
 * Lets the current user apply for the volunteer job passed in the Intent. Setup binds the views
 * and requests the user's saved introduction, which fills the introduction field when the response
 * arrives. initialized relies on those bound views to show the user's name, phone and the job
 * label. The upload button first checks that the profile has a sex, a birthday and labels; if not,
 * a dialog offers the profile screen, and onActivityResult reloads the avatar on return.
 * Otherwise, with the skill field filled, it posts the application, and requestSuccess and
 * reqestFilureMessage handle the result by URL and send an analytics event.
 */
package com.braberel.activity.autonomy;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.VolunteerJobInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.ListUtils;
import com.braberel.utils.SenSorsUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.ToastUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaImageView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VolunteerApplyUpload extends BaseActivity implements View.OnClickListener {

    UamaImageView head_pic;

    TextView name;
    TextView phone;
    TextView job;

    View popView;
    /**
     * Only read by onKeyDown; while it is null, Back simply finishes the screen.
     */
    PopupWindow popWindow;

    EditText et_adept;
    EditText et_intro;

    TextView btn_upload;

    /**
     * Job chosen on the previous screen, read from the "VolunteerJobInfo" extra; it supplies jobId
     * for the upload and the job name for every analytics event.
     */
    VolunteerJobInfo volunInfo;

    /**
     * Set to true once the application was accepted, just before the screen finishes.
     */
    boolean isCommmitFinish;

    LinearLayout all_layout;

    @Override
    protected void setupViews() {
        initView();
        RequestDate();
    }

    /**
     * The reply is handled by the volunteerOwnerIntroduce branch of requestSuccess, which fills
     * et_intro with any saved text.
     */
    private void RequestDate() {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!volunteerOwnerIntroduce"), params, true);
    }

    private void initView() {
        name = (TextView) findViewById(R.id.name);
        phone = (TextView) findViewById(R.id.phone);
        job = (TextView) findViewById(R.id.job);
        btn_upload = (TextView) findViewById(R.id.btn_upload);
        btn_upload.setOnClickListener(new MyOnClickListener(this));
        et_adept = (EditText) findViewById(R.id.et_adept);
        et_intro = (EditText) findViewById(R.id.et_intro);
        head_pic = (UamaImageView) findViewById(R.id.head_pic);
        Utils.controlEdtCount(et_intro,500,mContext);
        all_layout = (LinearLayout) findViewById(R.id.all_layout);
        et_adept.setHint("如医疗保健、日常养生");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here shows a changed profile picture whenever the screen comes back to the
        // front.
        FrescoUtils.loadUrl(mContext, head_pic, DataConstants.getCurrentUser().getHeadPicName());
    }

    @Override
    protected void initialized() {
        mTitleBar.customStyleWithLeft( this, "");
        setBitTitle(getString(R.string.neighbours_apply_volunteer));
        volunInfo = (VolunteerJobInfo) getIntent().getSerializableExtra("VolunteerJobInfo");
        name.setText(DataConstants.getCurrentUser().getUserName());
        phone.setText(DataConstants.getCurrentUser().getMobileNum());
        if (volunInfo != null) {
            // For example, type "Care" and job name "Visit" give "[Care]Visit"; with no extra the
            // job line stays unset.
            job.setText(String.format("[%s]%s", volunInfo.getType(), volunInfo.getJobName()));
        }
    }

    /**
     * Callers check that the skill field is not blank first. The introduction is sent only when it
     * is non-empty after trimming, so a blank field leaves the key out instead of sending an empty
     * value.
     */
    private void requestUpLoad(boolean isShow) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("userId", DataConstants.getCurrentUser().getUserId());
        params.put("jobId", volunInfo.getJobId());
        params.put("adept", et_adept.getText().toString().trim());
        if (!StringUtil.isNull(et_intro.getText().toString().trim()))
            params.put("introduce", et_intro.getText().toString().trim());
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!volunteerApply"), params, isShow);
    }

    @Override
    protected boolean requestSuccess(JSONObject jsonObject, String url) {
        // Only responses the base class accepts reach here; both requests share this handler, so
        // the branch is picked by matching url against the same formatted endpoint used when
        // posting.
        if (super.requestSuccess(jsonObject, url)) {
            String data = JSONHelper.getString(jsonObject, "data");

            if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!volunteerApply"))) {
                ToastUtil.show(mContext,"提交成功，我们会尽快评估您的申请");
                // The result is set before finish so the calling screen receives RESULT_OK.
                setResult(RESULT_OK);
                isCommmitFinish = true;
                finish();
                // finish() only schedules the close, so this still runs; the empty third argument
                // makes sensorsEvent leave out workRoomId.
                sensorsEvent(volunInfo.getJobName(), "成功", "");
            } else if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!volunteerOwnerIntroduce"))) {
                try {
                    // A missing "introduce" key makes getString throw, which the catch below
                    // absorbs, leaving the field as it was.
                    JSONObject object = new JSONObject(data);
                    if (!StringUtil.isNull(object.getString("introduce")))
                        et_intro.setText(object.getString("introduce"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        // Returns false in every case, whatever the base class reported.
        return false;
    }

    @Override
    protected void requestFailure(String url) {
        super.requestFailure(url);
    }

    @Override
    protected void reqestFilureMessage(String reqBody, String resBody) {
        super.reqestFilureMessage(reqBody, resBody);
        // The failure response body goes in the third slot, so it is recorded as workRoomId
        // whenever it is non-empty.
        sensorsEvent(volunInfo.getJobName(), "失败", resBody);
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.volunteer_apply_upload;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back dismisses a showing popup only on the first key press, not on auto-repeat;
            // otherwise it closes the screen. Returning true consumes the Back key.
            if (popWindow != null && popWindow.isShowing() && event.getRepeatCount() == 0)
                popWindow.dismiss();
            else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        // Fast repeat taps are dropped but still tracked, so analytics sees every tap.
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (view.getId() == R.id.btn_upload) {
            goCompleteUserInfo();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any returning screen, whatever the request or result code, such as the profile
        // screen started with request code 20.
        FrescoUtils.loadUrl(mContext, head_pic, DataConstants.getCurrentUser().getHeadPicName());
    }

    private void goCompleteUserInfo() {
        // The profile counts as incomplete when sex is below 1, the birthday is empty or the label
        // list is empty. A null current user skips this check and goes straight to the skill
        // check.
        if (DataConstants.getCurrentUser() != null && (DataConstants.getCurrentUser().getSex() < 1
                || StringUtil.isNull(DataConstants.getCurrentUser().getBirthday())
                || ListUtils.isNull(DataConstants.getCurrentUser().getLabelList()))) {
            new UMAlertDialog.UMBuilder(VolunteerApplyUpload.this)
                    .setNeutralButtonStr(R.string.neighbour_userinfo_negative_str)
                    .setPositiveButton(getString(R.string.neighbour_userinfo_positive_str), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The dialog button has its own fast-tap guard, so a double tap cannot
                            // open the profile screen twice.
                            if (Tool.isFastDoubleClick()) {
                                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                                return;
                            }
                            ArouterUtils.startActivityForResult("/uama_main/PerfectInformationActivity",VolunteerApplyUpload.this, 20);
                            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                        }
                    }).setMessage(getString(R.string.neighbour_userinfo_tip)).show();
        } else {
            // The skill field is required; the introduction is optional.
            if (StringUtil.isNull(et_adept.getText().toString().trim())) {
                ToastUtil.show(mContext,"请描述一下您擅长的领域或技能");
                return;
            }
            requestUpLoad(true);
        }
    }

    /**
     * Sends a "volunteer_apply" event with the job name and outcome; workRoomId is added only when
     * non-empty, so the success path, which passes "", omits it.
     */
    private void sensorsEvent(String jobType, String isSuccess, String workRoomId) {
        HashMap<String, String> event = new HashMap<String, String>();
        event.put("jobType", jobType);
        if (!TextUtils.isEmpty(workRoomId)) {
            event.put("workRoomId", workRoomId);
        }
        event.put("isSuccess", isSuccess);
        SenSorsUtils.onV40MapEvent(mContext, "volunteer_apply", event);
    }


}
