/*
 * Builds and fills the header view of an activity detail screen: the constructor inflates the
 * layout, looks up the child views and wires the click handlers, and later calls fill in the data.
 * setData shows the title, the times, the HTML content in a newly created web view and the
 * applicant row. setEvaluateInfo shows or hides the rating section, and setCommentGroup switches
 * between a comment count and an empty-comment prompt. The click handlers read mActivityBean and
 * mEvaluateBean when they run, so the detail link does nothing until setData and setEvaluateInfo
 * have both supplied non-null beans. clearWebView tears down the web view made by the latest
 * setData call.
 */
package com.belvabex.neighbours.main.active;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ActivityBean;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.EvaluateBean;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.SimpleWebViewTemplateUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.NeighbourCommonConstant;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.adapter.EvaluatePicAdapter;
import com.belvabex.weight.uama_webview.BridgeWebView;

import widget.ListPortraitView;

public class ActivityHeaderHolder {

    private Context context;
    private View view;
    private LinearLayout linearLayout;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView endTime;
    private RelativeLayout rlWebView;
    private LinearLayout joinGroup;
    private TextView tvJoinNum;
    private ListPortraitView listPortraitView;
    private TextView tvCommentNum;
    private LinearLayout recommendGroup;
    private UamaImageView myPortrait;
    private LinearLayout defaultComment;
    private View mEvaluateView;
    private ConstraintLayout mNoneEvaluateView;
    private ConstraintLayout mEvaluateDataView;
    private Button mGoEvaluateBtn;
    private RatingBar mQualityBar;
    private RatingBar mSpeedBar;
    private TextView mEvaluateText;
    private TextView mEvaluateTime;
    private final TextView mEvaluateDetailView;
    private RecyclerView mEvaluatePic;
    /**
     * Backs the four-column image grid; each setEvaluateInfo call that has an appraisal replaces
     * its items with that appraisal's image list.
     */
    private final EvaluatePicAdapter mPicAdapter;

    /**
     * Stored only by setData, so the detail-link handler uses the appraise type from here, not the
     * bean passed to setEvaluateInfo.
     */
    private ActivityBean mActivityBean;
    /**
     * Set by every setEvaluateInfo call, including to null; while it is null, the detail link and
     * the image taps do nothing.
     */
    private EvaluateBean mEvaluateBean;
    /**
     * Replaced on each setData call; clearWebView acts on whichever instance is current.
     */
    private BridgeWebView bridgeWebView;

    public ActivityHeaderHolder(Context context, ViewGroup parent, String activityId) {
        this.context = context;
        // Inflated with attachToRoot false, so the caller must add getView() to a parent itself;
        // parent only supplies layout params.
        view = LayoutInflater.from(context).inflate(R.layout.activity_detail_header_layout, parent, false);
        linearLayout = view.findViewById(R.id.ll_activity_detail_group);
        tvTitle = view.findViewById(R.id.tv_activity_detail_title);
        tvTime = view.findViewById(R.id.tv_activity_detail_time);
        endTime = view.findViewById(R.id.tv_activity_detail_end_time);
        rlWebView = view.findViewById(R.id.bwv_activity_detail);
        joinGroup = view.findViewById(R.id.ll_neighbour_detail_prise_group);
        tvJoinNum = view.findViewById(R.id.tv_activity_join_number);
        listPortraitView = view.findViewById(R.id.lpv_activity_detail);
        tvCommentNum = view.findViewById(R.id.tv_neighbour_detail_comment_num);
        recommendGroup = view.findViewById(R.id.ll_activity_activity_recommend_group);
        myPortrait = view.findViewById(R.id.uiv_activity_detail_portrait);
        defaultComment = view.findViewById(R.id.ll_activity_default_comment);
        mEvaluateView = view.findViewById(R.id.ll_evaluate_view);
        mNoneEvaluateView = view.findViewById(R.id.cl_none_evaluate);
        mEvaluateDataView = view.findViewById(R.id.cl_evaluate);
        mGoEvaluateBtn = view.findViewById(R.id.btn_evaluate);
        mQualityBar = view.findViewById(R.id.ratingbar_quality);
        mSpeedBar = view.findViewById(R.id.ratingbar_speed);
        mEvaluateText = view.findViewById(R.id.tv_content);
        mEvaluateTime = view.findViewById(R.id.tv_time);
        mEvaluateDetailView = view.findViewById(R.id.tv_evaluate_detail);
        mEvaluatePic = view.findViewById(R.id.rv_pic_list);
        mEvaluatePic.setLayoutManager(new GridLayoutManager(context, 4));
        mPicAdapter = new EvaluatePicAdapter();
        mEvaluatePic.setAdapter(mPicAdapter);

        joinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an id there is no list to open, so the click is only tracked; every
                // handler calls the tracking helper before each of its returns.
                if (TextUtils.isEmpty(activityId)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(ActivityJoinedActivity.ActivityId, activityId);
                ArouterUtils.startActivity("/uama_neighbour/ActivityJoinedActivity", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        defaultComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("NeighbourId", activityId);
                bundle.putInt("CommentType", NeighbourCommonConstant.CommentType.Activity);
                ArouterUtils.startActivity("/uama_neighbour/NeighbourCommentActivity", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mGoEvaluateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("needParams", true);
                // The detail link below opens this same web page with remarkType=1 instead of 0.
                bundle.putString("subUrl", AppUtils.getInstance().getH5NewBaseUrl() + "/user/activityComment?activityId=" + activityId + "&remarkType=0");
                ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mEvaluateDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEvaluateBean == null || mActivityBean == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Appraise type 2 opens the web page. Types 3 and 0 open the native detail screen
                // only when both the current and the old appraisal exist, the same test
                // setEvaluateInfo uses to show this link. Any other type only tracks the click.
                if (mActivityBean.getAppraiseType() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("needParams", true);
                    bundle.putString("subUrl", AppUtils.getInstance().getH5NewBaseUrl() + "/user/activityComment?activityId=" + activityId + "&remarkType=1");
                    ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
                }
                if ((mActivityBean.getAppraiseType() == 3 || mActivityBean.getAppraiseType() == 0)
                        && mEvaluateBean.appraise != null && mEvaluateBean.oldAppraise != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("evaluateBean", mEvaluateBean);
                    ArouterUtils.startActivity("/uama_neighbour/ActivityAppraiseDetailActivity", bundle);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the image URL list into an array for the pager, which opens at the tapped
                // index; for example, tapping the third of five images passes all five URLs and
                // position 2.
                if (mEvaluateBean != null && mEvaluateBean.appraise != null && mEvaluateBean.appraise.appraiseImgList != null) {
                    String[] imageUrls = new String[mEvaluateBean.appraise.appraiseImgList.size()];
                    for (int i=0;i<imageUrls.length;i++) {
                        imageUrls[i] = mEvaluateBean.appraise.appraiseImgList.get(i);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("com.braberel.universalimageloader.IMAGES", imageUrls);
                    bundle.putInt("com.braberel.universalimageloader.IMAGE_POSITION", position);
                    ArouterUtils.startActivity("/image_common/ImagePagerActivity",bundle);
                }
            }
        });
    }

    public View getView() {
        return view;
    }

    public void setData(ActivityBean activityBean) {
        // A null bean leaves the previous content and mActivityBean unchanged.
        if (activityBean == null) {
            return;
        }
        mActivityBean = activityBean;
        tvTitle.setText(activityBean.getActivityName());
        tvTime.setText(activityBean.getInTimeTag());
        endTime.setText(activityBean.getEndTimeTag());

        CommonWebInfo commonWebInfo = new CommonWebInfo();
        commonWebInfo.setContent(activityBean.getContent());
        // A new web view is built on each call and the container is emptied first, so repeated
        // calls leave at most one web view in it.
        bridgeWebView = new BridgeWebView(context);
        rlWebView.removeAllViews();
        rlWebView.addView(bridgeWebView);
        SimpleWebViewTemplateUtils.loadTemplate(context, bridgeWebView, commonWebInfo);
        // The row is shown only for a positive count; for example, 12 applicants fills the join
        // hint with "12" and shows their head pictures, while 0 hides the whole row.
        if (activityBean.getApplyPersons() > 0) {
            tvJoinNum.setText(String.format(context.getString(R.string.neighbour_detail_join_hint), String.valueOf(activityBean.getApplyPersons())));
            joinGroup.setVisibility(View.VISIBLE);
            listPortraitView.setPortraitStringList(activityBean.getHeadPictures());
        } else {
            joinGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the evaluation block only when getIsApply() is 1; activityBean is dereferenced at
     * once, so unlike in setData it must not be null.
     */
    public void setEvaluateInfo(ActivityBean activityBean, EvaluateBean evaluateBean) {
        mEvaluateBean = evaluateBean;
        if (activityBean.getIsApply() == 1) {
            mEvaluateView.setVisibility(View.VISIBLE);
            // With no appraisal the data card is hidden, and the empty card with its evaluate
            // button appears only for appraise type 1.
            if (evaluateBean == null || evaluateBean.appraise == null) {
                mEvaluateDataView.setVisibility(View.GONE);
                mNoneEvaluateView.setVisibility(activityBean.getAppraiseType() == 1 ? View.VISIBLE : View.GONE);
            } else {
                mEvaluateDataView.setVisibility(View.VISIBLE);
                mNoneEvaluateView.setVisibility(View.GONE);
                // The link text and its visibility follow the same type rules that the click
                // handler checks.
                if (activityBean.getAppraiseType() == 2) {
                    mEvaluateDetailView.setText("修改评价");
                    mEvaluateDetailView.setVisibility(View.VISIBLE);
                } else if ((activityBean.getAppraiseType() == 3 || activityBean.getAppraiseType() == 0)
                        && evaluateBean.appraise != null && evaluateBean.oldAppraise != null) {
                    mEvaluateDetailView.setText("评价详情");
                    mEvaluateDetailView.setVisibility(View.VISIBLE);
                } else {
                    mEvaluateDetailView.setVisibility(View.GONE);
                }
                mQualityBar.setRating(evaluateBean.appraise.appraiseQuality);
                mSpeedBar.setRating(evaluateBean.appraise.appraiseSpeed);
                // An empty content or time hides its view and blanks its text, so no stale value
                // from an earlier call stays on screen.
                if (TextUtils.isEmpty(evaluateBean.appraise.appraiseContent)) {
                    mEvaluateText.setText("");
                    mEvaluateText.setVisibility(View.GONE);
                } else {
                    mEvaluateText.setText(evaluateBean.appraise.appraiseContent);
                    mEvaluateText.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(evaluateBean.appraise.appraiseTime)) {
                    mEvaluateTime.setVisibility(View.GONE);
                    mEvaluateTime.setText("");
                } else {
                    mEvaluateTime.setVisibility(View.VISIBLE);
                    mEvaluateTime.setText(evaluateBean.appraise.appraiseTime);
                }
                mPicAdapter.setNewData(evaluateBean.appraise.appraiseImgList);
            }
        } else {
            mEvaluateView.setVisibility(View.GONE);
        }
    }

    public void setCommentGroup(int totalComments) {
        // Returns silently if any of the three views is missing from the layout.
        if (recommendGroup == null || tvCommentNum == null || myPortrait == null) return;
        // For example, 5 comments hides the prompt group and fills the count hint with "5"; 0
        // shows the prompt with the current user's portrait and the no-comment text.
        if (totalComments > 0) {
            recommendGroup.setVisibility(View.GONE);
            tvCommentNum.setText(String.format(context.getString(R.string.neighbour_detail_comment_hint), String.valueOf(totalComments)));
        } else {
            recommendGroup.setVisibility(View.VISIBLE);
            // getCurrentUser() is dereferenced, so it must return a non-null user on this path.
            myPortrait.setImage(DataConstants.getCurrentUser().getHeadPicName());
            tvCommentNum.setText(context.getString(R.string.neighbour_detail_no_comment));
        }
    }

    public void clearWebView() {
        // Nothing to release if setData has never run with a non-null bean.
        if (bridgeWebView == null) {
            return;
        }
        // The view is detached from its container, its loading stopped, JavaScript turned off and
        // its history cleared before destroy is called.
        ViewParent parent = bridgeWebView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup)parent).removeView(bridgeWebView);
        }
        bridgeWebView.stopLoading();
        bridgeWebView.getSettings().setJavaScriptEnabled(false);
        bridgeWebView.clearHistory();
        bridgeWebView.removeAllViews();
        bridgeWebView.destroy();
    }
}
