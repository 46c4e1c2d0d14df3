/*
 * First of three steps in writing a workroom, shown as 1/3 in the title bar. It restores name,
 * background, introduction, id and title from the intent and pre-fills the name. When the user
 * taps next, it passes all of these on, with the trimmed name, to WriteRoomActivity2.
 */
package com.braberel.activity.neighbour;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ToastUtil;

public class WriteRoomActivity1 extends BaseActivity {

    @Override
    public boolean isBigTitle() {
        return true;
    }

    private ImageView write_room_bg;
    private EditText write_room_name;
    private Context mContext;
    private String workName;
    private String bgImg;
    private String introduce;
    private String workRoomId;
    private String title;

    @Override
    protected int getLayoutId() {
        mContext = this;
        // Only the first instance is stored in MainApp, and later instances do not replace it
        // while the field is non-null.
        if (MainApp.writeRoomActivity1 == null) {
            MainApp.writeRoomActivity1 = this;
        }
        //恢复编辑
        workName = getIntent().getStringExtra("workName");
        bgImg = getIntent().getStringExtra("bgImg");
        introduce = getIntent().getStringExtra("introduce");
        workRoomId = getIntent().getStringExtra("workRoomId");
        title = getIntent().getStringExtra("title");
        // The keyboard is requested while the layout id is being fetched, before the views are set
        // up.
        openKeyboard();
        return R.layout.write_room_layout1;
    }

    @Override
    protected void setupViews() {
        write_room_name = (EditText) findViewById(R.id.write_room_name);
        write_room_bg = (ImageView) findViewById(R.id.write_room_bg);
        if (!TextUtils.isEmpty(workName)) {
            write_room_name.setText(workName);
            // Puts the cursor after the restored name, so typing continues at the end.
            write_room_name.setSelection(write_room_name.getText().length());
        }
        // The background is as wide as MainApp.width and 0.6 times as tall; for example, a width
        // of 1080 gives a height of 648.
        int imageHeight = (int) (MainApp.width * 0.6f);
        LinearLayout.LayoutParams layoutParamsImage =
                new LinearLayout.LayoutParams(MainApp.width, imageHeight);
        write_room_bg.setLayoutParams(layoutParamsImage);

        // The title container's publish button is reused as the next-step arrow.
        ImageButton publishBtn = mBigTitleContainer.getPublishBtn();
        publishBtn.setVisibility(View.VISIBLE);
        publishBtn.setImageResource(R.mipmap.common_nextarrow_icon_white);
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                String trim = write_room_name.getText().toString().trim();
                // A name that is only whitespace is rejected with a prompt, and nothing else
                // happens.
                if (TextUtils.isEmpty(trim)) {
                    ToastUtil.show("还没给工作室起个名字呢！");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The keyboard is closed before leaving for the next step.
                closeKeyboard(write_room_name);
                Bundle stmp = new Bundle();
                // The other extras pass through unchanged; only the name is replaced by the
                // trimmed input.
                stmp.putString("title", title);
                stmp.putString("workName", trim);
                stmp.putString("bgImg", bgImg);
                stmp.putString("introduce", introduce);
                stmp.putString("workRoomId", workRoomId);
                qStartActivity(WriteRoomActivity2.class, stmp);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
    }


    @Override
    protected void initialized() {
        // "1/3" is plain text with no click listener.
        mTitleBar.customStyleWithRightText(this, "", "1/3", null);
        // The big title is whatever the intent's "title" extra carried.
        setBitTitle(title);
    }
}
