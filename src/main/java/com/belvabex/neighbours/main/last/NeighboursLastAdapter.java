/*
 * Binds each neighbour post to a list row: text, vote badge and count, avatar, images, like icon
 * and click handlers. A row click opens the post detail and, when a search term is set, first logs
 * a search-result event. Tag clicks route by topic type, and comment and like clicks pass a
 * fast-double-click guard before they act and log a topic_operation event. The like handler
 * captures the praise status and position when the row is bound, so the adapter must be rebound
 * after a status change for the next click to branch on the new state.
 */
package com.belvabex.neighbours.main.last;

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
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.utils.WebViewJumpHelper;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.dialog.LastFragmentMessageDialog;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighboursImageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NeighboursLastAdapter extends RecycleCommonAdapter<NeighbourDetailBean> {
    /**
     * Same list reference that is handed to the base adapter.
     */
    private List<NeighbourDetailBean> mDatas;
    private Context context;
    /**
     * When this is null, like taps do nothing beyond click tracking.
     */
    private NeighboursPraiseInterface neighboursPraiseInterface;
    /**
     * A non-empty value switches on search-result logging for row clicks.
     */
    private String searchContent;

    public NeighboursPraiseInterface getNeighboursPraiseInterface() {
        return neighboursPraiseInterface;
    }

    public void setNeighboursPraiseInterface(NeighboursPraiseInterface neighboursPraiseInterface) {
        this.neighboursPraiseInterface = neighboursPraiseInterface;
    }

    public NeighboursLastAdapter(Context context, List<NeighbourDetailBean> mDatas) {
        super(context, mDatas, R.layout.neighbours_last_item);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, final NeighbourDetailBean neighbourInfo, int position) {
        holder.setText(R.id.user_name, StringUtils.newString(neighbourInfo.getUserName()))
                .setText(R.id.publish_time, StringUtils.newString(neighbourInfo.getInTimeTag()))
                .setText(R.id.neighbour_name, StringUtils.newString(neighbourInfo.getTopicTag()))
                .setText(R.id.neighbour_content, StringUtils.newString(neighbourInfo.getTopicContent()))
                .setText(R.id.like_count, neighbourInfo.getTopicPraiseNumber() + "")
                .setText(R.id.comment_count, neighbourInfo.getTopicCommentNumber() + "")
                .setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Only clicks made while a search term is set are logged. With "abc" set,
                        // the event carries "abc", the post id and its title.
                        if (!TextUtils.isEmpty(searchContent)) {
                            Map<String, String> params = new HashMap<>();
                            params.put("searchContent", searchContent);
                            params.put("resultCategory", "帖子");
                            params.put("resultId", neighbourInfo.getNeighborId());
                            params.put("resultName", neighbourInfo.getTopicTitle());
                            SenSorsUtils.onMapEvent(mContext, "common_search_result_click", params);
                        }

                        // The detail screen opens whether or not the search event was logged.
                        Bundle bundle = new Bundle();
                        bundle.putString("ID",neighbourInfo.getNeighborId());
                        ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", bundle);
                    }
                });
        TextView neighbourVoteTag = (TextView) holder.getView(R.id.neighbour_vote_tag);
        TextView voteCount = (TextView) holder.getView(R.id.vote_count);
        UamaImageView userImg = (UamaImageView) holder.getView(R.id.user_img);

        // A row takes the vote layout only when topicType is 4 and a voteId exists. Because rows
        // are recycled, the else branch must hide the badge and count that an earlier vote row may
        // have shown.
        if (neighbourInfo.getTopicType() == 4&&!TextUtils.isEmpty(neighbourInfo.getVoteId())) {
            TextView neighbourContent = (TextView) holder.getView(R.id.neighbour_content);
            // For vote posts the content line set above is replaced by the topic title.
            neighbourContent.setText(StringUtils.newString(neighbourInfo.getTopicTitle()));
            neighbourVoteTag.setVisibility(View.VISIBLE);
            voteCount.setVisibility(View.VISIBLE);
            voteCount.setText(String.valueOf(neighbourInfo.getTopicPollNumber()));
            // The vote-count listener is attached only in this branch; on recycled non-vote rows
            // the count view is gone, so a leftover listener cannot be tapped.
            goPollActivity(voteCount,neighbourInfo.getIsPoll(),StringUtils.newString(neighbourInfo.getVoteId()));
        }else{
            neighbourVoteTag.setVisibility(View.GONE);
            voteCount.setVisibility(View.GONE);
        }

        //加载用户头像
        userImg.setImage(NeighboursImageUtils.getImageSmallUrl(neighbourInfo.getHeadPicName()));

        //添加列表图片
        LinearLayout imageLayout = (LinearLayout) holder.getView(R.id.image_container);
        NeighboursImageUtils.setImages(imageLayout, neighbourInfo.getAnnexs(), false,15f);
        //判断是否已经点赞，不同的点赞情况显示不通的图标
        TextView likeTv = (TextView)holder.getView(R.id.like_count);

        // The red or gray icon follows getIsPraised, while the like click in praise branches on
        // getPraiseStatus.
        if (neighbourInfo.getIsPraised()) {
            likeTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.mipmap.neighbours_like_icon_red),null,null,null);
        } else {
            likeTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.mipmap.neighbours_like_icon_gray),null,null,null);

        }

        praise(likeTv,neighbourInfo,position);

        // Tapping the topic tag leads to the screen that matches the post's topic type.
        holder.getView(R.id.neighbour_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeat tap returns early but is still reported to the click tracker.
                if(Tool.isFastDoubleClick()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                goGroupInfo(neighbourInfo);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.getView(R.id.comment_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Tool.isFastDoubleClick()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Only group members can reach the comment screen; others get a toast. The
                // operation event is logged in both cases.
                if (NeighbourDetailUtils.isGroupMember(neighbourInfo)) {
                    NeighbourDetailUtils.toComment(neighbourInfo, "", "", neighbourInfo.getNeighborId());
                } else {
                    ToastUtil.show(R.string.neighbour_detail_no_group_comment_permission);
                }

                sensorsEvent(neighbourInfo.getTopicTag(), neighbourInfo.getNeighborId(), "评论");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    public void goGroupInfo(NeighbourDetailBean data) {
        // Type 7 opens the work room, type 8 the neighbour group, and every other type goes
        // through goTopicList.
        switch (data.getTopicType()) {
            case 7:
                goWorkRoomActivity(data);
                break;
            case 8://邻居群
                goNeighboursGroup(data);
                break;
            default:
                goTopicList(data);
                break;
        }

    }

    /**
     * 跳转到帖子列表页面
     */
    private void goTopicList(NeighbourDetailBean data) {
        //跳到列表
        Bundle bundle = new Bundle();
        bundle.putString("topicType", String.valueOf(data.getTopicType()));
        bundle.putString("topicName", StringUtils.newString(data.getTopicTag()));
        // Type 3 opens the car place list with no extras; all other types open the topic list with
        // type and tag name.
        if (data.getTopicType() == 3) {
            ArouterUtils.startActivity("/uama_neighbour/CarPlaceListActivity");
            return;
        }
        ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle);
    }

    /**
     * 跳到邻居群
     */
    public void goNeighboursGroup(NeighbourDetailBean data) {
        //跳到主页
        Bundle bundle = new Bundle();
        // The post's group id and tag name are passed as the neighbour club's id and name.
        bundle.putString("neighborClubId", StringUtils.newString(data.getGroupId()));
        bundle.putString("neighborClubName", StringUtils.newString(data.getTopicTag()));
        ArouterUtils.startActivity("/uama_neighbours/MuNeighInfoActivity", bundle);
    }


    public void goWorkRoomActivity(NeighbourDetailBean data) {
        Bundle bundle = new Bundle();
        // The group id is reused here as the work room id.
        bundle.putString("workRoomId", data.getGroupId());
        ArouterUtils.startActivity("/uama_neighbours/MyWorkRoomActivity", bundle);
    }


    /**
     * Shows a message dialog for the post's author. Tapping the message opens a chat screen with
     * the author's name and user id.
     */
    public void chooseAlert(final NeighbourDetailBean data) {
        LastFragmentMessageDialog dialog = new LastFragmentMessageDialog(mContext);
        dialog.setOnMessageClickListener(new LastFragmentMessageDialog.OnMessageClickListener() {
            @Override
            public void onMessageClick() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("msgName", data.getUserName());
                bundle.putSerializable("userId", data.getUserId());
                ArouterUtils.startActivity("/uama_main/ChatActivity", bundle);
            }
        });
        dialog.show();
    }

     /**
      * Binds the vote count so that a tap, after the double-click guard, opens the vote detail for
      * voteId.
      */
     public void goPollActivity(TextView voteCount, final int isPoll, final String voteId) {
         voteCount.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                if (Tool.isFastDoubleClick()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                WebViewJumpHelper.jumpToVoteDetail(1, voteId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * id, status and position are captured at bind time. Status 0 calls neighboursPraise(id,
     * position) and logs a like; any other value, for example 1, calls neighboursCancelPraise and
     * logs a cancel. The position lets the listener update that row.
     */
    private void praise(TextView likeTv, NeighbourDetailBean neighboursInfo, int position) {
        final String neighboursId = neighboursInfo.getNeighborId();
        final int isPraise = neighboursInfo.getPraiseStatus();
        likeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Tool.isFastDoubleClick()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (neighboursPraiseInterface != null) {
                    if (isPraise == 0) {
                        neighboursPraiseInterface.neighboursPraise(neighboursId, position);
                        sensorsEvent(neighboursInfo.getTopicTag(), neighboursInfo.getNeighborId(), "点赞");
                    } else {
                        neighboursPraiseInterface.neighboursCancelPraise(neighboursId, position);
                        sensorsEvent(neighboursInfo.getTopicTag(), neighboursInfo.getNeighborId(), "取消点赞");
                    }

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    /**
     * Logs a topic_operation event. The topic tag is sent under the key topicType, and operateArea
     * is always the list label.
     */
    private void sensorsEvent(String topicTag, String neighborId, String operateType) {
        Map<String, String> params = new HashMap<>();
        params.put("topicType", topicTag);
        params.put("topicId", neighborId);
        params.put("operateType", operateType);
        params.put("operateArea", "列表");
        SenSorsUtils.onV40MapEvent(mContext, "topic_operation", params);
    }
}
