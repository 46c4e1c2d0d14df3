/*
 * Shows the check-in result for a community activity. It reads the QRCodeResult passed under the
 * data key, sets fixed title, type and status texts and the success picture, then fills the
 * activity details. showView reads active without a null check, so it is called only after active
 * is known to be non-null.
 */
package com.belvabex.xflc.main.scan;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.belvabex.xflc.main.scan.bean.QRCodeActive;
import com.belvabex.xflc.main.scan.bean.QRCodeResult;

@Route(path = "/uama_main/QRCodeResultActivity")
public class QRCodeResultActivity extends QRCodeBaseResultActivity {

    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.project)
    TextView project;
    @BindView(R.id.activity_time)
    TextView activityTime;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.activity)
    TextView activityTxt;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.status)
    TextView status;
    /**
     * Activity part of the result, set in initialized; when it is null the time and detail views
     * keep their layout defaults.
     */
    QRCodeActive active;

    @Override
    protected int getLayoutId() {
        return R.layout.main_scan_result_activity_activity;
    }

    @Override
    protected void initialized() {
        Intent intent = getIntent();
        QRCodeResult result = intent.getParcelableExtra("data");
        active = result.getActivity();
        title.setText("签到结果");
        type.setText("社区活动");
        status.setText("签到成功");
        img.setBackground(ContextCompat.getDrawable(this, R.mipmap.main_qrcode_success_illustration_activity));
        if (active != null) {
            // Unlike the other result pages, the time shown here comes from the activity part, not
            // from the result's own time.
            time.setText("签到时间：" + active.getSignInTime());
            showView();
        }
    }

    @Override
    public void showView() {
        activityTxt.setText(active.getActivityName());
        location.setText(active.getActivityAddress());
        activityTime.setText(active.getItemTime());
        project.setText(active.getItemName());
        name.setText(active.getJoinUserName());
        tel.setText(active.getJoinUserPhone());
    }

}
