/*
 * Shows the payment result screen with two links. One opens the main screen through ArouterUtils;
 * the other opens the record detail for the orderId passed as a string extra. If orderId is
 * missing or not a number, the second link falls back to the main screen.
 */
package com.belvabex.bulter.tenement.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.bulter.tenement.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;

public class TenementBillPaySuccessActivity extends BaseActivity {
    @BindView(R.id.goHomePage)
    TextView goHomePage;
    @BindView(R.id.goOrderList)
    TextView goOrderList;

    @Override
    protected int getLayoutId() {
        return R.layout.butler_tenement_payment_success;
    }

    @Override
    protected void initialized() {
        Intent intent = getIntent();
        // Read once when the screen starts and captured by the click listener below.
        String orderId = intent.getStringExtra("orderId");
        goHomePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_main/MainActivity");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        goOrderList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bundle bundle = new Bundle();
                    // Integer.parseInt throws NumberFormatException for null or non-numeric text,
                    // and the catch below turns that into navigation to the main screen.
                    bundle.putInt("orderId", Integer.parseInt(orderId));
                    ArouterUtils.startActivity("/uama_butlter_tenement/TenementRecordDetailActivity", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                    ArouterUtils.startActivity("/uama_main/MainActivity");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }
}
