/*
 * Collects a report reason about a neighbour and submits it. initialized takes the neighbour info
 * from the intent's info extra and asks for the soft keyboard, and setupViews wires the text
 * field, the outer layout and the two buttons. Confirming with non-blank text calls reportAddress
 * with the neighbour's asset, user and community ids plus the typed reason. A successful call then
 * closes the page and shows a toast. Cancel and a tap on the outer layout hide the keyboard and
 * finish; the back key finishes directly.
 */
package com.braberel.activity.location;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.ActivityApplyMemberBean;
import com.braberel.domain.NeighbourOtherInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.CustomerFrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

//举报
public class ReportActivity extends BaseActivity implements  CustomerFrameLayout.OnBoardListener , View.OnClickListener{
    CustomerFrameLayout all_layout;
    TextView report_cancle, report_ok;
    EditText report;
    //小区周围邻居的info
    NeighbourOtherInfo otherInfo;
    //活动申请成员的info
    ActivityApplyMemberBean applyMemberInfo;
    @Override
    protected int getLayoutId() {
        return R.layout.report;
    }
    @Override
    protected void initialized() {
        Bundle bd = getIntent().getExtras();
        // Without the info key, otherInfo stays null. When neither info object is set, report
        // sends nothing.
        if (bd.containsKey("info")) {
            otherInfo = (NeighbourOtherInfo) bd.getSerializable("info");
        }
        showInput();
    }

    private void showInput() {
        ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(report,0);
    }

    @Override
    protected void setupViews() {
        report = (EditText) findViewById(R.id.report);
        Utils.controlEdtCount(report,500,mContext);
        all_layout = (CustomerFrameLayout) findViewById(R.id.all_layout);
        // The outer layout gets this activity both as its keyboard listener and as its click
        // listener, and a tap on it closes the page.
        all_layout.setOnBoardListener(this);
        all_layout.setOnClickListener(this);
        report_ok = (TextView) findViewById(R.id.report_ok);
        report_cancle = (TextView) findViewById(R.id.report_cancle);
        report_ok.setOnClickListener(new MyOnClickListener(this));
        report_cancle.setOnClickListener(new MyOnClickListener(this));
    }

    @Override
    public void keyEvent(KeyEvent event) {
        // The back key finishes without the explicit keyboard hide that goBack does.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are reported to analytics and otherwise ignored.
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()){
            case R.id.report_cancle:
                goBack();
                break;
            case R.id.report_ok:
                // Text made only of whitespace counts as empty and only shows a toast. When text
                // is present, report sends it untrimmed.
                if (TextUtils.isEmpty(report.getText().toString().trim())) {
                    ToastUtil.show(R.string.input_report_reason);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                report();
                break;
            // A tap on the surrounding layout behaves like cancel.
            case R.id.all_layout:
                goBack();
                break;
        }
        // Each path reports the click exactly once, since the early returns above report before
        // they return.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The keyboard is hidden with the outer layout's window token before the page finishes.
     */
    private void goBack() {
        ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).
                hideSoftInputFromWindow(all_layout.getWindowToken(),0);
        finish();
    }
    private void report() {
        //查看周围小区邻居
        if (otherInfo != null || applyMemberInfo != null) {
            Map<String, String> params = new HashMap<>();
            // Every request field except the reason is read from otherInfo.
            params.put("assetId", otherInfo.getOwnerAssetId());
            params.put("reUserId", otherInfo.getUserId());
            params.put("reportReason", report.getText().toString());
            params.put("communityId", otherInfo.getCommunityId());
            AdvancedRetrofitHelper.enqueue(this,
                    RetrofitManager.createService(ServiceService.class).reportAddress(params),
                    new SimpleRetrofitCallback<BaseResp>(){
                        @Override
                        public void onSuccess(Call<BaseResp> call, BaseResp response) {
                            super.onSuccess(call, response);
                            // The page is closed first and then the success toast is shown.
                            goBack();
                            ToastUtil.show(R.string.report_success);
                        }

                        @Override
                        public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
                            super.onError(call, errorCode, errorMessage);
                        }
                    });
        }
    }



    @Override
    protected boolean requestSuccess(JSONObject json, String message) {
        // This mirrors the success callback: it closes the page and shows the toast only when the
        // base class accepts the response. It returns false in either case.
        if (super.requestSuccess(json, message)) {
            goBack();
            ToastUtil.show(R.string.report_success);
        }
        return false;
    }

    @Override
    protected void clickSingleBtn() {
        goBack();
    }
}
