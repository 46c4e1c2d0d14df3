/*
 * Lets the current user apply to join the union. On setup it requests any previously saved
 * introduction and prefills the intro field from the reply. The upload button then posts the
 * specialty and an optional introduction. Both replies arrive in requestSuccess, which tells them
 * apart by comparing the request URL with each formatted endpoint. A successful application closes
 * this screen and, when UnionPartInActivity.instance is set, that join page too.
 */
package com.braberel.activity.autonomy.host_union;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.StringUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.UamaImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyUnionActivity extends BaseActivity {
    private UamaImageView head_pic;
    private TextView name;
    private TextView phone;
    private EditText et_adept, et_intro;
    private TextView btn_upload;
    TextView note_text;

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.volunteer_apply_upload;
    }

    @Override
    protected void setupViews() {
        head_pic = (UamaImageView) findViewById(R.id.head_pic);
        name = (TextView) findViewById(R.id.name);
        phone = (TextView) findViewById(R.id.phone);
        et_adept = (EditText) findViewById(R.id.et_adept);
        et_intro = (EditText) findViewById(R.id.et_intro);
        btn_upload = (TextView) findViewById(R.id.btn_upload);
        note_text = (TextView) findViewById(R.id.note_text);
        // The shared layout carries a job row, which this screen hides together with its divider
        // line.
        findViewById(R.id.job).setVisibility(View.GONE);
        findViewById(R.id.job_line).setVisibility(View.GONE);
        // Called from setupViews, so the introduction request starts once the views are bound; its
        // reply fills et_intro.
        requestData();
    }

    private void requestData() {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        String url = UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!volunteerOwnerIntroduce");
        post(url, params, true);
    }

    @Override
    protected void initialized() {
        setBitTitle(getString(R.string.neighbours_apply_union));
        mTitleBar.customStyleWithLeft(this, "");
        note_text.setText(getString(R.string.neighbours_union_notes));
        name.setText(DataConstants.getCurrentUser().getUserName());
        phone.setText(DataConstants.getCurrentUser().getMobileNum());
        // Caps the introduction at 500 characters through the shared helper.
        Utils.controlEdtCount(et_intro, 500, mContext);
        FrescoUtils.loadUrl(mContext, head_pic, DataConstants.getCurrentUser().getHeadPicName());
        btn_upload.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap inside the double-click window is only tracked; nothing is sent.
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                String adept = et_adept.getText().toString().trim();
                String intro = et_intro.getText().toString().trim();
                // Only the specialty is required. An empty introduction is allowed and is left out
                // of the request.
                if (!TextUtils.isEmpty(adept)) {
                    requestData(true, adept, intro);
                } else {
                    ToastUtil.show("请填写擅长的领域");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * isshow is passed to post as its show flag; the upload button always passes true.
     */
    public void requestData(boolean isshow, String adept, String introduce) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("adept", adept);
        // The introduce key is omitted when empty rather than sent blank.
        if (!TextUtils.isEmpty(introduce))
            params.put("introduce", introduce);
        params.put("userId", DataConstants.getCurrentUser().getUserId());
        String url = UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!tradeUnionApply");
        post(url, params, isshow);
    }

    @Override
    protected boolean requestSuccess(JSONObject json, String url) {
        if (super.requestSuccess(json, url)) {
            try {
                String data = JSONHelper.getString(json, "data");
                // The URL is rebuilt through fomatUrl for the comparison, so a branch matches only
                // if post received the same formatted string.
                if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!tradeUnionApply"))) {
                    ToastUtil.show("提交成功，我们会尽快评估您的申请");
                    if (UnionPartInActivity.instance != null) {
                        UnionPartInActivity.instance.finish();
                    }
                    finish();
                } else if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!volunteerOwnerIntroduce"))) {
                    try {
                        JSONObject object = new JSONObject(data);
                        // The field is overwritten only when StringUtil.isNull rejects the value;
                        // the cursor is then moved to the end of the text.
                        if (!StringUtil.isNull(object.getString("introduce"))) {
                            et_intro.setText(StringUtils.newString(object.getString("introduce")));
                            et_intro.setSelection(et_intro.getText().length());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns false on every path, whatever the outcome.
        return false;
    }
}
