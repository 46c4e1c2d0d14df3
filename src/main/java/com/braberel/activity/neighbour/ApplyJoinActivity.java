/*
 * Sends a join request for a neighbour club and, once the server confirms it, shows a toast and
 * closes with the caller's list position. setupViews reads the club id and position from the
 * intent. onClick posts the request. requestSuccess matches the response by the same formatted URL
 * before handing the result back.
 */
package com.braberel.activity.neighbour;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.utils.ToastUtil;

import org.json.JSONObject;

/**
 * Request to join a neighbour club (extra neighborClubId) with a short message. A sent request
 * returns RESULT_OK with the caller's position, and the caller shows the club as pending.
 */
public class ApplyJoinActivity extends BaseActivity implements View.OnClickListener {
    private EditText etApplyContent;
    private String neighborClubId;
    /**
     * The caller's list index, -1 when the intent has no "position" extra; it is only echoed back
     * and never used here.
     */
    private int position;

    @Override
    protected void setupViews() {
        neighborClubId = getIntent().getStringExtra("neighborClubId");
        position = getIntent().getIntExtra("position", -1);
        etApplyContent = (EditText) findViewById(R.id.et_apply_join_content);
        TextView submit = (TextView) findViewById(R.id.tv_apply_join_submit);
        submit.setOnClickListener(this);
        setBitTitle(getString(R.string.neighbour_apply_join_title));
        mTitleBar.customStyleWithLeft(this, "");
    }

    @Override
    protected void initialized() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_apply_join_submit) {
            RequestParams params = new RequestParams();
            addCommonParams(params);
            params.put("neighborClubId", neighborClubId);
            // The message is trimmed and sent as is; empty text is not rejected here.
            params.put("applyContent", etApplyContent.getText().toString().trim());
            post(UrlConstants.fomatUrl(UrlConstants.APPLYJOINNEIGHBORCLUB), params, true);
        }
    }

    @Override
    protected boolean requestSuccess(JSONObject data, String code) {
        if (super.requestSuccess(data, code)) {
            // Responses are identified by the formatted URL they were posted to, so this must use
            // the same fomatUrl call as onClick, or the success branch never runs.
            if (code.equals(UrlConstants.fomatUrl(UrlConstants.APPLYJOINNEIGHBORCLUB))) {
                ToastUtil.show(mContext, getString(R.string.neighbour_apply_join_sent));
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                qBackForResult(Activity.RESULT_OK, bundle);
            }
        }
        // Always false, whether or not the join response was handled above.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.apply_join_activity;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }
}
