/*
 * Shows one staff member for appraisal: photo, name with the phone number passed through
 * getUserInvisPhone, duty, a rating bar and a call button. Every constructor runs init, which
 * inflates the layout, caches the child views and wires the rating bar. setEmpInfo then fills them
 * and attaches the call action, and getScore reads the chosen rating back.
 */
package com.belvabex.xflc.order;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.activity.my.appraise.bean.StaffInfo;
import com.braberel.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

public class OrderStaffAppraiseView extends LinearLayout {


    UamaImageView headImage;
    TextView tvStaffName; // 员工名称
    TextView tvDuty; // 员工职务
    RatingBar commentRatingbar;
    /**
     * Also assigned by findViewById in init, so it is set even when no Butter Knife binding is
     * made for this view.
     */
    @BindView(R.id.average)
    TextView average;
    LinearLayout layoutCall;

    public OrderStaffAppraiseView(Context context) {
        super(context);
        init(context);
    }

    public OrderStaffAppraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderStaffAppraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_deal_staff_appraise_upload_view, this, false);
        headImage = view.findViewById(R.id.head_image);
        tvStaffName = view.findViewById(R.id.tv_staff_name);
        tvDuty = view.findViewById(R.id.tv_duty);
        commentRatingbar = view.findViewById(R.id.ratingbar);
        average = view.findViewById(R.id.average);
        layoutCall = view.findViewById(R.id.layout_call);

        commentRatingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar r, float rate, boolean isByUser) {
                // The rating is cast to int, so 3.5 shows "3分" and 0.5 shows "0分"; getScore
                // truncates the same way.
                average.setText(String.format("%d分", (int) rate));
                SensorsDataAutoTrackHelper.trackViewOnClick(r);
            }
        });
        addView(view);
    }

    /**
     * Must be called after construction; staffInfo is captured by the click listener, so taps act
     * on the number from the latest call, and calling again replaces the listener.
     */
    public void setEmpInfo(final Context context, final StaffInfo staffInfo) {
        headImage.setImage(staffInfo.getHeadPic());
        tvStaffName.setText(String.format("%s(%s)", staffInfo.getEmpName(), StringUtils.getUserInvisPhone(staffInfo.getMobileNum())));
        tvDuty.setText(staffInfo.getDuty());

        layoutCall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or null number only records the click and opens no dialog.
                if (TextUtils.isEmpty(staffInfo.getMobileNum())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Utils.showTelDialog(context, staffInfo.getMobileNum());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Truncates the rating, so 4.5 stars gives 4.
     */
    public int getScore() {
        return (int) commentRatingbar.getRating();
    }

}
