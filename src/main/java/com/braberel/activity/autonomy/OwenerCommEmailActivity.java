/*
 * Collects up to 500 characters of text and posts it, with the type and an optional userId taken
 * from the launching intent, to the privateLetter action. The type read in setupViews picks the
 * screen's title and hint before any click. Later, upload sends that same type as a request
 * parameter. A success response for that URL shows a toast worded by type, sets RESULT_OK and
 * closes the screen.
 */
package com.braberel.activity.autonomy;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.EditTextLimitedUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.ToastUtil;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONObject;

public class OwenerCommEmailActivity extends BaseActivity implements View.OnClickListener {
    EditText neighbour_introduce;
    private TextView btn_homecommit_submit;
    String mtype = "";
    String userId = "";
    String title;

    /**
     * Acts only when the base class accepts the response and the URL matches the one upload posts
     * to, built from the same action name; returns false on every path.
     */
    @Override
    protected boolean requestSuccess(JSONObject data, String code) {
        if (super.requestSuccess(data, code)) {
            if (code.equals(UrlConstants.fomatUrl("scNeighborActionV36!privateLetter"))) {
                if (mtype.equals("1")) {
                    ToastUtil.show(mContext, "提交成功");
                } else {
                    ToastUtil.show(mContext, "发送成功");
                }
                // RESULT_OK is set before finish so that a caller that started this screen for a
                // result can see the message went through.
                setResult(Activity.RESULT_OK);
                OwenerCommEmailActivity.this.finish();
            }
        }
        return false;
    }

    @Override
    protected void requestFailure(String msg) {
        super.requestFailure(msg);
    }

    @Override
    protected void setupViews() {
        // These extras drive both the title and hint choice below and the parameters in upload;
        // userId may be absent.
        mtype = getIntent().getStringExtra("type");
        userId = getIntent().getStringExtra("userId");
        neighbour_introduce = (EditText) findViewById(R.id.neighbour_introduce);
        // The helper call limits the field to 500 characters and passes the notice shown when that
        // limit is hit.
        EditTextLimitedUtils.lengthFilter(mContext, neighbour_introduce, 500,
                "输入最多500字");
        btn_homecommit_submit = (TextView) findViewById(R.id.btn_homecommit_submit);
        btn_homecommit_submit.setOnClickListener(new MyOnClickListener(this));
        // Type "1" gets the committee-mailbox title and the hint from string resources; any other
        // type gets the volunteer-help title and an inline hint.
        if (mtype.equals("1")) {
            title = "业委会信箱";
            neighbour_introduce
                    .setHint(getString(R.string.hint_owner_comm_email));
        } else {
            title = "志愿者求助";
            neighbour_introduce.setHint("请输入您想了解的内容，我们将尽我所能为您提供帮助…");
        }
        setBitTitle(title);
        mTitleBar.customStyleWithLeft(this, "");
    }

    @Override
    protected void initialized() {
    }

    /**
     * Every exit path reports the click to analytics first, so each early return is preceded by
     * trackViewOnClick.
     */
    @Override
    public void onClick(View view) {
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (view.getId() == R.id.btn_homecommit_submit) {
            // Empty content shows a prompt and sends no request.
            if (StringUtils.isEmpty(neighbour_introduce)) {
                ToastUtil.show(this, R.string.please_input_content);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Text is trimmed before sending, so "  hi " is posted as "hi".
            upload(neighbour_introduce.getText().toString().trim());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void upload(String txt) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("type", mtype);
        // The userId key is added only when the intent supplied a non-empty value.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        params.put("messageInfo", txt);
        post(UrlConstants.fomatUrl("scNeighborActionV36!privateLetter"), params, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.owner_comm_email;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }
}
