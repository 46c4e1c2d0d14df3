/*
 * Renders neighbourhood posts (NeighbourDetailBean) as neighbours_last_item rows and wires their
 * actions. convert fills the name, time, content, counts, avatar and attached images, then picks a
 * red or gray like icon. It switches the row into vote mode for type-4 posts that have a vote id
 * and attaches the listeners. A row tap opens the post detail, the comment count opens commenting,
 * the vote count opens the vote page, and the like count calls the NeighboursPraiseInterface set
 * by the host. Like and comment taps also log a topic_operation event. The comment, vote and like
 * handlers ignore taps that Tool.isFastDoubleClick flags.
 */
package com.belvabex.neighbours.main.topic.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braberel.utils.SenSorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.utils.WebViewJumpHelper;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighboursImageUtils;

import java.util.HashMap;
import java.util.List;

public class NeighboursTopicListAdapter extends RecycleCommonAdapter<NeighbourDetailBean> {
    private Context context;
    /**
     * Stays null until setNeighboursPraiseInterface is called. While it is null, like taps are
     * only tracked and do nothing else.
     */
    private NeighboursPraiseInterface neighboursPraiseInterface;

    public NeighboursTopicListAdapter(Context context, List<NeighbourDetailBean> list) {
        super(context, list, R.layout.neighbours_last_item);
        this.context = context;
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, final NeighbourDetailBean bean, final int position) {
        // The like and comment counts are joined with "" to turn the ints into text.
        holder.setText(R.id.user_name, StringUtils.newString(bean.getUserName()))
                .setText(R.id.publish_time, StringUtils.newString(bean.getInTimeTag()))
                .setText(R.id.neighbour_content, StringUtils.newString(bean.getTopicContent()))
                .setText(R.id.like_count, "" + bean.getTopicPraiseNumber())
                .setText(R.id.comment_count, "" + bean.getTopicCommentNumber())
                .setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        // The detail screen receives the post id under the key "ID".
                        bundle.putString("ID", bean.getNeighborId());
                        ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", bundle);
                    }
                });
        // The neighbour_name view is hidden on every row of this list.
        holder.getView(R.id.neighbour_name).setVisibility(View.GONE);
        UamaImageView imageView = holder.getView(R.id.user_img);
        // The avatar loads the small-size URL built from the head picture name.
        imageView.setImage(NeighboursImageUtils.getImageSmallUrl(bean.getHeadPicName()));

        LinearLayout imageContainer = holder.getView(R.id.image_container);
        NeighboursImageUtils.setImages(imageContainer, bean.getAnnexs(), false, 15.0F);

        TextView likeCountTv = (TextView) holder.getView(R.id.like_count);
        // The icon colour comes from getIsPraised, while the click handler decides between like
        // and cancel using getPraiseStatus. Both fields must agree for the icon to match the
        // action.
        if (bean.getIsPraised()) {
            likeCountTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.neighbours_like_icon_red), null, null, null);
        } else {
            likeCountTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.neighbours_like_icon_gray), null, null, null);
        }
        // The like listener is replaced on each bind so that it captures this row's bean, position
        // and praise status.
        praise(likeCountTv, bean, position);
        final TextView voteTag = (TextView) holder.getView(R.id.neighbour_vote_tag);
        final TextView voteCount = (TextView) holder.getView(R.id.vote_count);
        // Vote mode needs both topic type 4 and a non-empty vote id. In that mode the content text
        // is overwritten with the title.
        if (bean.getTopicType() == 4 && !TextUtils.isEmpty(bean.getVoteId())) {
            TextView contentTv = (TextView) holder.getView(R.id.neighbour_content);
            contentTv.setText(StringUtils.newString(bean.getTopicTitle()));
            voteTag.setVisibility(View.VISIBLE);
            voteCount.setVisibility(View.VISIBLE);
            voteCount.setText(String.valueOf(bean.getTopicPollNumber()));
            goPollActivity(voteCount, bean.getIsPoll(), StringUtils.newString(bean.getVoteId()));
        } else {
            // Recycled rows may have shown the vote views for an earlier item, so they are hidden
            // explicitly here.
            voteTag.setVisibility(View.GONE);
            voteCount.setVisibility(View.GONE);
        }

        holder.getView(R.id.comment_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a fast repeat tap the click is still reported to the tracker, but no action
                // runs.
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                NeighbourDetailUtils.toComment(bean, "", "", bean.getNeighborId());
                // The operation label passed here is "评论" (comment). sensorsEvent adds the list
                // area.
                sensorsEvent(bean.getTopicTag(), bean.getNeighborId(), "评论");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Replaces voteBt's click listener with one that opens the vote detail page for pollId, using
     * the fixed first argument 1.
     */
    public void goPollActivity(TextView voteBt, final int isPoll, final String pollId) {
        voteBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                WebViewJumpHelper.jumpToVoteDetail(1, pollId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The post id and praise status are read once at bind time and kept in the listener.
     */
    private void praise(TextView tv, NeighbourDetailBean bean, final int position) {
        final String neighboursId = bean.getNeighborId();
        final int praiseStatus = bean.getPraiseStatus();//点赞状态 0-未点赞 其他-已点赞
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) { //防止快速点击
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (neighboursPraiseInterface != null) {
                    // Status 0 sends a like and any other value sends a cancel. Because the status
                    // is captured at bind time, the row must be rebound after a change before the
                    // next tap sends the opposite action.
                    if (praiseStatus == 0) {
                        neighboursPraiseInterface.neighboursPraise(neighboursId, position);
                        sensorsEvent(bean.getTopicTag(),bean.getNeighborId(),"点赞");
                    } else {
                        neighboursPraiseInterface.neighboursCancelPraise(neighboursId, position);
                        sensorsEvent(bean.getTopicTag(),bean.getNeighborId(),"取消点赞");
                    }
                }
                // Tracking runs on every path that gets past the fast-click check, including when
                // no interface is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public NeighboursPraiseInterface getNeighboursPraiseInterface() {
        return neighboursPraiseInterface;
    }

    public void setNeighboursPraiseInterface(NeighboursPraiseInterface neighboursPraiseInterface) {
        this.neighboursPraiseInterface = neighboursPraiseInterface;
    }

    /**
     * Callers pass the bean's topic tag as topicType. operateArea is always the fixed list label
     * "列表".
     */
    private void sensorsEvent(String topicType,String topicId,String operateType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("topicType",topicType);
        map.put("topicId",topicId);
        map.put("operateType",operateType);
        map.put("operateArea","列表");
        SenSorsUtils.onV40MapEvent(mContext, "topic_operation", map);
    }
}
