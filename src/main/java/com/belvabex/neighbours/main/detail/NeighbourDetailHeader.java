/*
 * Builds and fills the header block of a neighbour post detail screen. The constructor inflates
 * the header layout, caches its child views and wires three click handlers. setHeadData later
 * fills those views from a NeighbourDetailBean and swaps in either a native or a web body. Praise
 * and comment rows are drawn from the same bean, and priseSuccess, cancelPriseSuccess and
 * setCommentGroup let the caller redraw them after a like, unlike or new comment without
 * rebuilding the header. The comment-prompt handler reads detailBean, so that prompt does nothing
 * until setHeadData has run.
 */
package com.belvabex.neighbours.main.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.LayoutUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;

import widget.ListPortraitView;

public class NeighbourDetailHeader {
    private View view;
    LinearLayout neighbourDetailHeaderGroup;
    UamaImageView uimNeighbourPortrait;
    TextView tvNeighbourDetailName;
    TextView tvTvNeighbourDetailTime;
    RelativeLayout neighbourDetailContent;
    TextView tvNeighbour;
    ListPortraitView lpvNeighbourDetail;
    LinearLayout llNeighbourDetailPriseGroup;
    TextView tvNeighbourDetailCommentNum;
    LinearLayout defaultComment;
    /**
     * Shows the current user's avatar inside the empty-comment prompt.
     */
    UamaImageView myPortrait;

    private Context context;
    /**
     * Last bean passed to setHeadData; it is null until then, which the comment-prompt click
     * handler checks.
     */
    private NeighbourDetailBean detailBean;
    /**
     * Optional callback for the author avatar; the header only forwards clicks to it.
     */
    private View.OnClickListener portraitClickListener;

    public NeighbourDetailHeader(Context context, ViewGroup viewGroup, String neighbourId)
    {
        this.context = context;
        // Inflated with the parent for layout params but not attached (false); the caller places
        // getView() into its own container.
        view = LayoutInflater.from(context).inflate(R.layout.neighbour_detail_header,viewGroup,false);
        neighbourDetailHeaderGroup = (LinearLayout) view.findViewById(R.id.ll_neighbour_detail_header);

        // Forces the header group to the width reported by AppUtils, with a content-wrapping
        // height.
        LayoutUtils.setLinearLayoutWH(neighbourDetailHeaderGroup, AppUtils.getInstance().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

        uimNeighbourPortrait = (UamaImageView) view.findViewById(R.id.uim_neighbour_portrait);
        tvNeighbourDetailName = (TextView) view.findViewById(R.id.tv_neighbour_detail_name);
        tvTvNeighbourDetailTime = (TextView) view.findViewById(R.id.tv_tv_neighbour_detail_time);
        neighbourDetailContent = (RelativeLayout) view.findViewById(R.id.neighbour_detail_content);
        tvNeighbour = (TextView) view.findViewById(R.id.tv_neighbour);
        lpvNeighbourDetail = (ListPortraitView) view.findViewById(R.id.lpv_neighbour_detail);
        llNeighbourDetailPriseGroup = (LinearLayout) view.findViewById(R.id.ll_neighbour_detail_prise_group);
        tvNeighbourDetailCommentNum = (TextView) view.findViewById(R.id.tv_neighbour_detail_comment_num);
        defaultComment = (LinearLayout) view.findViewById(R.id.ll_neighbour_detail_recommend_group);
        myPortrait = (UamaImageView) view.findViewById(R.id.uiv_neighbour_detail_portrait);

        // The listener field is read at click time, so setPortraitClickListener works whether
        // called before or after construction; with none set, the click is only tracked.
        uimNeighbourPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (portraitClickListener != null) {
                    portraitClickListener.onClick(view);
                }
                // Every handler here calls trackViewOnClick on each path, early returns included.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        llNeighbourDetailPriseGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a post id there is no list to open, so a tap on the praise row is only
                // tracked.
                if (TextUtils.isEmpty(neighbourId)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(NeighbourJoinActivity.NeighbourID, neighbourId);
                // Opens the join list by route path, with the post id under the key that
                // NeighbourJoinActivity reads in initialized.
                ArouterUtils.startActivity("/uama_neighbour/NeighbourJoinActivity", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        defaultComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailBean == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Opens commenting on this post through NeighbourDetailUtils, with the two middle
                // arguments left empty.
                NeighbourDetailUtils.toComment(detailBean, "", "", neighbourId);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public View getView() {
        return view;
    }

    public void setPortraitClickListener(View.OnClickListener portraitClickListener) {
        this.portraitClickListener = portraitClickListener;
    }

    /**
     * neighbourDetail must be non-null, and getVoteId and getPraiseAnnexs are dereferenced
     * directly, so they must return non-null values.
     */
    public void setHeadData(NeighbourDetailBean neighbourDetail) {
        this.detailBean = neighbourDetail;
        uimNeighbourPortrait.setImage(ImageUtils.getImageSmallUrl(neighbourDetail.getHeadPicName()));
        tvNeighbourDetailName.setText(neighbourDetail.getUserName());
        tvTvNeighbourDetailTime.setText(neighbourDetail.getInTimeTag());

        // The native body is used only when getIsFromApp is 1 and the vote id is empty. For
        // example, isFromApp 1 with a vote id, or any other isFromApp value, goes to the web body.
        if (neighbourDetail.getIsFromApp()==1&&neighbourDetail.getVoteId().isEmpty())
        {
            //小区原生
            View contentView = LayoutInflater.from(context).inflate(R.layout.neighbour_detail_content_native_layout,neighbourDetailContent,false);
            NeighbourContentNative neighbourContentNative = new NeighbourContentNative(context,contentView);
            neighbourContentNative.setData(neighbourDetail);

            // Clearing the container before adding means a repeated setHeadData replaces the body
            // instead of stacking a second one.
            neighbourDetailContent.removeAllViews();
            neighbourDetailContent.addView(contentView);
        }
        else
        {
            //内容文章
            View contentView = LayoutInflater.from(context).inflate(R.layout.neighbour_detail_content_webview_layout,neighbourDetailContent,false);
            NeighbourContentWeb contentWeb = new NeighbourContentWeb(context,contentView);
            contentWeb.setData(neighbourDetail);

            neighbourDetailContent.removeAllViews();
            neighbourDetailContent.addView(contentView);
        }
        // The praise row is shown only when at least one praiser portrait exists; the count in the
        // text comes from getTopicPraiseNumber, not from the list size.
        if (neighbourDetail.getPraiseAnnexs().size() > 0) {
            tvNeighbour.setText(String.format(context.getString(R.string.neighbour_detail_prised_hint), String.valueOf(neighbourDetail.getTopicPraiseNumber())));
            llNeighbourDetailPriseGroup.setVisibility(View.VISIBLE);
            lpvNeighbourDetail.setPortraitList(neighbourDetail.getPraiseAnnexs());
        } else {
            llNeighbourDetailPriseGroup.setVisibility(View.GONE);
        }
        setCommentGroup(neighbourDetail);

    }

    /**
     * With a count above zero, the prompt is hidden and the count is formatted into the hint, e.g.
     * 3 fills the hint with "3". With zero or less, the prompt shows the current user's avatar,
     * which needs DataConstants.getCurrentUser to be non-null, along with the no-comment text.
     */
    public void setCommentGroup(NeighbourDetailBean _detailBean) {
        if (_detailBean.getTopicCommentNumber() > 0) {
            defaultComment.setVisibility(View.GONE);
            tvNeighbourDetailCommentNum.setText(String.format(context.getString(R.string.neighbour_detail_comment_hint), String.valueOf(_detailBean.getTopicCommentNumber())));
        } else {
            defaultComment.setVisibility(View.VISIBLE);
            myPortrait.setImage(ImageUtils.getImageSmallUrl(DataConstants.getCurrentUser().getHeadPicName()));
            tvNeighbourDetailCommentNum.setText(context.getString(R.string.neighbour_detail_no_comment));
        }
    }

    /**
     * Shows the praise row unconditionally, unlike cancelPriseSuccess, and refreshes both the
     * count and the portraits from the updated bean.
     */
    public void priseSuccess(NeighbourDetailBean _detailBean) {
        tvNeighbour.setText(String.format(context.getString(R.string.neighbour_detail_prised_hint), String.valueOf(_detailBean.getTopicPraiseNumber())));
        llNeighbourDetailPriseGroup.setVisibility(View.VISIBLE);
        lpvNeighbourDetail.setPortraitList(_detailBean.getPraiseAnnexs());
    }

    /**
     * Mirrors the praise block of setHeadData: the row is hidden when the unlike leaves no
     * portraits, and then its text is left as it was.
     */
    public void cancelPriseSuccess(NeighbourDetailBean _detailBean) {
        if (_detailBean.getPraiseAnnexs().size() > 0) {
            llNeighbourDetailPriseGroup.setVisibility(View.VISIBLE);
            lpvNeighbourDetail.setPortraitList(_detailBean.getPraiseAnnexs());
            tvNeighbour.setText(String.format(context.getString(R.string.neighbour_detail_prised_hint), String.valueOf(_detailBean.getTopicPraiseNumber())));
        } else {
            llNeighbourDetailPriseGroup.setVisibility(View.GONE);
        }
    }

}
