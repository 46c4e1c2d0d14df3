/*
 * Edits a free-text remark for an order. setupViews fills the EditText from the "mark" extra. The
 * title bar's confirm button returns the text under "mark" with RESULT_OK, while its left button
 * closes without setting a result.
 */
package com.braberel.activity.server;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.StyleUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class OrderRemarkActivity extends BaseActivity {
    @BindView(R.id.et_message)
    EditText etMessage;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_order_remark;
    }

    @Override
    protected void setupViews() {

        StyleUtil.customStyleWithBoth2(this, "备注", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult here, so the caller receives Android's default RESULT_CANCELED.
                DeviceUtils.closeKeyBoard(etMessage, mContext);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field still returns RESULT_OK with an empty string.
                String remark = etMessage.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("mark", remark);
                setResult(Activity.RESULT_OK, intent);
                finish();
                DeviceUtils.closeKeyBoard(etMessage, mContext);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Recolors the confirm text in the title bar created just above.
        TextView rightView = (TextView) findViewById(R.id.head_right_tv);
        rightView.setTextColor(getResources().getColor(R.color.common_color_money));

        String remark = getIntent().getStringExtra("mark");
        // isEmpty covers both a missing extra and an empty string.
        if (!TextUtils.isEmpty(remark)) {
            etMessage.setText(remark);
            // Puts the cursor after the prefilled text.
            etMessage.setSelection(remark.length());
        }
    }

    @Override
    protected void initialized() {

    }



}
