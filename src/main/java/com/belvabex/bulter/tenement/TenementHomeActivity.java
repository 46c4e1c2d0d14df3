/*
 * Shows a screen with a fixed big title and the butler_tenement_home layout. Tapping the tx_in
 * view opens the TenementYearActivity route through ArouterUtils and reports the click to Sensors
 * Data analytics.
 */
package com.belvabex.bulter.tenement;

import android.view.View;

import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.utils.ArouterUtils;

public class TenementHomeActivity extends NormalBigTitleActivity {
    @Override
    public int getContentLayoutId() {
        return R.layout.butler_tenement_home;
    }

    /**
     * TenementHomeActivity_ViewBinding wires tx_in to this method through a debounced listener;
     * the body does nothing.
     */
    @OnClick(2131428159)
    void onClick() {
    }

    @Override
    public String getBigTitle() {
        return "物业缴费";
    }

    @Override
    protected void initialized() {
        findViewById(R.id.tx_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_butlter_tenement/TenementYearActivity");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
