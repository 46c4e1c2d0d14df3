/*
 * Shows one staff member's profile: identity, overall score and badge, per-star breakdown and
 * latest review, with actions to see all reviews, rate, or call. initialized reads empId and
 * isHousekeeper from the intent, registers with EventBus and loads the profile. onResume
 * separately reloads the user's review records, whose count sets recordSize and the rate button's
 * text. The rate button then reads recordSize to choose between opening the confirm screen and
 * showing a toast. A StaffAppriseConfirmEvent reloads the profile, and onDestroy unregisters from
 * EventBus.
 */
package com.braberel.activity.my.appraise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.my.appraise.bean.CommentInfo;
import com.braberel.activity.my.appraise.bean.EvaluateRecordBean;
import com.braberel.activity.my.appraise.bean.StaffInfo;
import com.braberel.activity.my.appraise.event.StaffAppriseConfirmEvent;
import com.braberel.net.service.OrderService;
import com.braberel.utils.Utils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class StaffInfoActivity extends BaseActivity {

    @BindView(com.belvabex.butler.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.head_image)
    UamaImageView headImage;
    @BindView(R.id.tv_staff_name)
    TextView tvStaffName;
    @BindView(R.id.tv_duty)
    TextView tvDuty;
    @BindView(R.id.tv_joined_date)
    TextView tvJoinedDate;
    @BindView(R.id.tv_personal_statement)
    TextView tvPersonalStatement;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.stars_layout)
    RatingBar starsLayout;
    @BindView(R.id.tv_all_assess_info)
    TextView tvAllAssessInfo;
    @BindView(R.id.tv_appraise_count)
    TextView tvAppraiseCount;
    @BindView(R.id.layout_appraise_info)
    LinearLayout layoutAppraiseInfo;
    @BindView(R.id.score_five)
    StaffScoreProgressView scoreFive;
    @BindView(R.id.score_four)
    StaffScoreProgressView scoreFour;
    @BindView(R.id.score_three)
    StaffScoreProgressView scoreThree;
    @BindView(R.id.score_two)
    StaffScoreProgressView scoreTwo;
    @BindView(R.id.score_one)
    StaffScoreProgressView scoreOne;
    @BindView(R.id.comment_user_head)
    UamaImageView commentUserHead;
    @BindView(R.id.comment_user_name)
    TextView commentUserName;
    @BindView(R.id.comment_ratingbar)
    RatingBar commentRatingbar;
    @BindView(R.id.comment_average)
    TextView commentAverage;
    @BindView(R.id.comment_content)
    TextView commentContent;
    @BindView(R.id.comment_time)
    TextView commentTime;
    @BindView(R.id.ly_rating_group)
    LinearLayout lyRatingGroup;
    @BindView(R.id.tv_check_all_appraise)
    TextView tvCheckAllAppraise;
    @BindView(R.id.layout_latest_comment)
    LinearLayout layoutLatestComment;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_goto_appraise)
    TextView tvGotoAppraise;
    @BindView(R.id.iv_appraise_title)
    ImageView ivAppraiseTitle;
    @BindView(R.id.tv_appraise_title)
    TextView tvAppraiseTitle;
    @BindView(R.id.layout_designation)
    LinearLayout layoutDesignation;

    OrderService orderService;
    /**
     * Identifies the staff member in every request and is forwarded to the all-reviews and confirm
     * screens.
     */
    String empId;
    /**
     * 1 marks a housekeeper; it defaults to 0 when the extra is absent.
     */
    int isHousekeeper;
    /**
     * Number of review records the user already has for this staff member, refreshed on every
     * onResume; it stays 0 until the first records response arrives.
     */
    private int recordSize;
    /**
     * Last profile received, kept for the call button; null until getStaffInfo succeeds.
     */
    StaffInfo staffInfo;

    @Override
    protected void initialized() {
        // Registration here pairs with the unregister in onDestroy; handleRefresh receives events
        // only between the two.
        EventBus.getDefault().register(this);
        titleBar.setTitle("服务者信息");
        empId = getIntent().getStringExtra("empId");
        isHousekeeper = getIntent().getIntExtra("isHousekeeper", 0);
        orderService = RetrofitManager.createService(OrderService.class);
        getStaffInfo();
    }

    /**
     * A response without data leaves both the screen and staffInfo as they were; errors get only
     * the base callback handling.
     */
    private void getStaffInfo() {
        AdvancedRetrofitHelper.enqueue(this, orderService.getEmpInfo(empId), new SimpleRetrofitCallback<SimpleResp<StaffInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<StaffInfo>> call, SimpleResp<StaffInfo> response) {
                super.onSuccess(call, response);
                if (response.getData() != null) {
                    staffInfo = response.getData();
                    updataUI(response.getData());
                }
            }

            @Override
            public void onError(Call<SimpleResp<StaffInfo>> call, BaseResp error) {
                super.onError(call, error);
            }
        });
    }

    /**
     * Fills every profile view from one StaffInfo. The appraisal section and the latest-review
     * card are made visible only when there is data for them.
     */
    private void updataUI(StaffInfo staffInfo) {
        headImage.setImage(staffInfo.getHeadPic());
        tvStaffName.setText(staffInfo.getEmpName());
        // Duty, hire date and manifesto are passed through StringUtils.newString first, so a
        // missing value shows as an empty text.
        tvDuty.setText("职务：".concat(StringUtils.newString(staffInfo.getDuty())));
        tvJoinedDate.setText("入职：".concat(StringUtils.newString(staffInfo.getHiredate())));
        tvPersonalStatement.setText("个人宣言：".concat(StringUtils.newString(staffInfo.getManifesto())));
        // The same score string drives the label, the stars and, through setStaffTitle, the badge.
        tvScore.setText(ProductUtils.getPriceString(staffInfo.getEmpScore()));
        starsLayout.setRating((float) StringUtils.stringToDouble(staffInfo.getEmpScore()));
        // Joins the reviewer count and the review count into one line. Example:
        // countEvaluationUser "12" and countEvaluation "30" give "12人评价 | 共30次", that is, 12
        // people reviewed, 30 reviews in total.
        tvAllAssessInfo.setText(StringUtils.newString(staffInfo.getCountEvaluationUser()).concat("人评价 | 共").concat(StringUtils.newString(staffInfo.getCountEvaluation())).concat("次"));

        // The reviewer count is parsed as an int, so the section appears only when at least one
        // user has reviewed; its header then shows the total review count, for example 业主评价(30).
        if (StringUtils.String2Int(staffInfo.getCountEvaluationUser()) > 0) {
            layoutAppraiseInfo.setVisibility(View.VISIBLE);
            tvAppraiseCount.setText(String.format("业主评价(%s)", staffInfo.getCountEvaluation()));
        }
        if (staffInfo.getLatestEvaluation() != null) {
            CommentInfo commentInfo = staffInfo.getLatestEvaluation();
            layoutLatestComment.setVisibility(View.VISIBLE);
            commentUserHead.setImage(commentInfo.getHeadPic());
            commentUserName.setText(commentInfo.getHiddenUserName());
            commentContent.setText(commentInfo.getContent());
            commentTime.setText(commentInfo.getIntime());
            commentRatingbar.setRating((float) StringUtils.stringToDouble(commentInfo.getScore()));
            // The raw score string gets the 分 (points) suffix, so "4.5" shows as "4.5分".
            commentAverage.setText(StringUtils.newString(commentInfo.getScore()).concat("分"));
        }
        // Each bar gets its star label and the matching per-star value from the profile.
        scoreOne.setScorePress("1分", staffInfo.getOneScore());
        scoreTwo.setScorePress("2分", staffInfo.getTwoScore());
        scoreThree.setScorePress("3分", staffInfo.getThreeScore());
        scoreFour.setScorePress("4分", staffInfo.getFourScore());
        scoreFive.setScorePress("5分", staffInfo.getFiveScore());

        setStaffTitle(StringUtils.stringToDouble(staffInfo.getEmpScore()));
    }

    /**
     * Maps the overall score to a badge icon and label in three bands. Example: 4.0 or above gives
     * the top badge and 3.5 gives the middle one, while exactly 3.0 drops to the lowest band
     * because the middle band needs strictly more than 3.0.
     */
    private void setStaffTitle(double score) {
        if (score >= 4.0) {
            ivAppraiseTitle.setBackgroundResource(R.drawable.youxiu_icon_yuangong);
            tvAppraiseTitle.setText("服务标兵");
        } else if (score > 3.0) {
            ivAppraiseTitle.setBackgroundResource(R.drawable.lianghao_icon_yuangong);
            tvAppraiseTitle.setText("还需努力");
        } else {
            ivAppraiseTitle.setBackgroundResource(R.drawable.cha_icon_yuangong);
            tvAppraiseTitle.setText("差强人意");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.staff_info_activity;
    }

    @OnClick({2131299595, 2131299171, 2131299278})
    public void onViewClicked(View view) {
        // Only the all-reviews and rate buttons are handled here; any other id routed to this
        // method does nothing.
        switch (view.getId()) {
            case R.id.tv_check_all_appraise:
                //查看全部评论
                Bundle bundle = new Bundle();
                bundle.putString("empId", empId);
                ArouterUtils.startActivity("/uama_main/AllStaffAppraiseActivity", bundle);
                break;
            case R.id.tv_goto_appraise:
                //评价
                canAppraiseOrNot();
                break;
        }
    }

    /**
     * Zero or one existing record opens the confirm screen; two or more show the monthly-limit
     * toast. Because recordSize starts at 0, a tap before the first records response arrives also
     * opens the confirm screen.
     */
    private void canAppraiseOrNot() {
        if (recordSize == 0 || recordSize == 1) {
            gotoAppraiseConfirm();
        } else {
            ToastUtil.show("您这个月已经评价过啦，下个月再来评价吧~");
        }
    }

    /**
     * Called from onResume, so the count is refreshed each time the screen comes back, for example
     * after the confirm screen closes.
     */
    private void getEvaluateRecord() {
        AdvancedRetrofitHelper.enqueue(this, orderService.getEvaluateRecord(empId), new SimpleRetrofitCallback<SimpleListResp<EvaluateRecordBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<EvaluateRecordBean>> call, SimpleListResp<EvaluateRecordBean> response) {
                super.onSuccess(call, response);
                // A missing list counts as no records. The button text switches to the "change
                // review" wording only when exactly one record exists.
                recordSize = response.getData() == null ? 0 : response.getData().size();
                if (recordSize == 1) {
                    tvGotoAppraise.setText(R.string.fix_evaluate_record);
                } else {
                    tvGotoAppraise.setText(R.string.evaluate_record);
                }
            }

            @Override
            public void onError(Call<SimpleListResp<EvaluateRecordBean>> call, BaseResp error) {
                super.onError(call, error);
            }
        });
    }

    /**
     * Housekeepers are passed only as staffType and other staff only by empId, the same extras the
     * list screen sends.
     */
    private void gotoAppraiseConfirm() {
        Bundle bundle = new Bundle();
        if (isHousekeeper == 1) {
            bundle.putString("staffType", "housekeeper");
        } else {
            bundle.putString("empId", empId);
        }
        ArouterUtils.startActivity("/uama_main/StaffAppraiseConfirmActivity", bundle);
    }

    //打电话
    @OnClick(R.id.iv_call)
    public void onViewClicked() {
        // Does nothing until the profile has loaded or when it has no mobile number; otherwise the
        // number goes to the phone dialog.
        if (staffInfo != null && !TextUtils.isEmpty(staffInfo.getMobileNum())) {
            Utils.showTelDialog(mContext, staffInfo.getMobileNum());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs after initialized on the first show and again on every return, keeping recordSize and
     * the button text current.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getEvaluateRecord();
    }

    /**
     * Delivered on the main thread, so the reload and the view updates it leads to start from the
     * UI thread; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefresh(StaffAppriseConfirmEvent event) {
        getStaffInfo();
    }
}
