/*
 * Shows the voice assistant's about screen. The title is filled from a format string with the
 * current user's nickname, the back button closes the activity, and setupViews has nothing to do.
 */
package com.belvabex.xflc.voice;

import android.view.View;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;

public class AssistantAboutActivity extends BaseActivity {
    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        TextView title = findViewById(R.id.tv_about_title);
        title.setText(getString(R.string.voice_assistant_about_title, DataConstants.getCurrentUser().getNickname()));

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen first, then reports the click to the analytics helper.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.butler_voice_assistant_about_activity;
    }

}
