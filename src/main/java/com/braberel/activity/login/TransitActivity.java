/*
 * Opens the page named by a FocusBean's skip data and, once the user comes back, finishes with
 * RESULT_OK so the caller that started it for a result can carry on.
 */
package com.braberel.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.braberel.R;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.utils.OperateRouterUtils;

/**
 * 用于启动页点击跳转过渡页面
 */
public class TransitActivity extends Activity {
    private boolean isReturn = false; //广告回退标识

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transit_activity);
        FocusBean focusBean = (FocusBean) getIntent().getSerializableExtra("focusBean");
        // With no bean or empty skip data there is nothing to open, so it reports RESULT_OK and
        // closes at once.
        if (focusBean != null && !TextUtils.isEmpty(focusBean.getSkipData())) {
            OperateRouterUtils.goOperatePage(TransitActivity.this, focusBean.getSkipData());
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume follows onCreate and only arms the flag; the next one means the
        // routed page was left, so it closes.
        if (isReturn) {
            setResult(RESULT_OK);
            finish();
        } else {
            //如果跳转到任意页，则广告页回退时，将标志
            isReturn = true;
        }
    }
}
