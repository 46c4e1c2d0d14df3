/*
 * Card for the staff member who handled an order: avatar, name with the phone number as formatted
 * by StringUtils.getUserInvisPhone, duty, and a score drawn both as stars and as text. init
 * inflates the layout and looks up every child view. setEmpInfo then fills those views and makes
 * the call row open a phone dialog.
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

public class DealStaffAppraiseView extends LinearLayout {
    UamaImageView headImage;
    TextView tvStaffName;
    TextView tvDuty;
    RatingBar commentRatingbar;
    /**
     * When DealStaffAppraiseView_ViewBinding is applied it also sets this field, and init assigns
     * it directly as well.
     */
    @BindView(R.id.average)
    TextView average;
    LinearLayout layoutCall;

    public DealStaffAppraiseView(Context context) {
        super(context);
        init(context);
    }

    public DealStaffAppraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DealStaffAppraiseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.order_deal_staff_appraise_view, this, false);
        headImage = view.findViewById(R.id.head_image);
        tvStaffName = view.findViewById(R.id.tv_staff_name);
        tvDuty = view.findViewById(R.id.tv_duty);
        commentRatingbar = view.findViewById(R.id.comment_ratingbar);
        average = view.findViewById(R.id.average);
        layoutCall = view.findViewById(R.id.layout_call);
        addView(view);
    }


    public void setEmpInfo(final Context context, final StaffInfo empInfo) {
        headImage.setImage(empInfo.getHeadPic());
        // Produces text of the form "Name(phone)", with the phone passed through
        // StringUtils.getUserInvisPhone first.
        tvStaffName.setText(String.format("%s(%s)", empInfo.getEmpName(), StringUtils.getUserInvisPhone(empInfo.getMobileNum())));
        tvDuty.setText(empInfo.getDuty());
        // Both the stars and the label come from the same StringUtils.String2Int result, so they
        // always agree; for example, 4 stars and "4分".
        commentRatingbar.setRating(StringUtils.String2Int(empInfo.getEmpScore()));
        average.setText(StringUtils.String2Int(empInfo.getEmpScore()) + "分");
        layoutCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no phone number the tap is still reported to Sensors analytics but no
                // dialog opens. Each path records the click exactly once.
                if (TextUtils.isEmpty(empInfo.getMobileNum())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Utils.showTelDialog(context, empInfo.getMobileNum());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

}
