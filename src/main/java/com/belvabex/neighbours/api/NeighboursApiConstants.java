/*
 * Collects the endpoint addresses for the neighbour module. Two entries are full URLs built at
 * class load from the V36 base URL. All the others are relative path literals, and because they
 * are compile-time constants they can serve as Retrofit annotation values in NeighboursApiService.
 * Those paths begin with a slash, so Retrofit resolves them against the host root of its base URL
 * and drops any path the base URL carries.
 */
package com.belvabex.neighbours.api;

import com.belvabex.common.utils.AppUtils;

/**
 * 邻里 api常量类
 */
public class NeighboursApiConstants {

    /**
     * Joins the base URL, the path and the suffix: with base "B", formatURL("x!y") gives
     * "B/x!y.action". The result is computed at runtime, so it cannot be used inside an
     * annotation.
     */
    public static String formatURL(String apiUrl) {
        return String.format("%s/%s.action", AppUtils.getInstance().getV36BaseUrl(), apiUrl);
    }

    /**
     * Both values are fixed during static initialization, so AppUtils must already return the V36
     * base URL when this class is first touched. Changes to the base URL after that are not picked
     * up.
     */
    public static final String NEIGHBOUR_LAST_LIST = formatURL("scNeighborActionV36!neighborList");
    public static final String NEIGHBOUR_GROUP_LIST = formatURL("scNeighborGroupActionV36!queryGoodNeighborClubList");

    /**
     * Shared by getLastList and getTestList in NeighboursApiService.
     */
    public static final String NEIGHBOURS_MAIN = "/neighbor/list";
    public static final String NEIGHBOURS_AUTONOMYDETAIL = "/autonomy/autonomyDetail";
    public static final String NEIGHBOURS_TALENT = "/neighbor/expert/home";

    public static final String NEIGHBOURS_TOPIC = "/neighbor/topic/home";
    public static final String NEIGHBOURS_TOPIC_DETAIL_LIST = "/neighbor/topic/list";

    /**
     * Points at the praise list; getJoinList requests it with neighborId, curPage and pageSize.
     */
    public static final String NeighbourJoinList = "/neighbor/topic/praiseList";
    // 邻里-详情
    public static final String NeighbourDetail = "/neighbor/topic/detail";
    // 邻里-点赞
    public static final String NeighbourPrise = "/neighbor/addPraise";
    // 邻里-取消点赞
    public static final String NeighbourCancelPrise = "/neighbor/cancelPraise";
    // 邻里-评论
    public static final String NeighbourComment = "/neighbor/addComment";
    // 邻里-删除评论
    public static final String NeighbourDeleteComment = "/neighbor/deleteComment";
    // 邻里-删除邻里
    public static final String NeighbourDelete = "/neighbor/deleteTopic";
    // 邻里-评论列表
    public static final String NeighbourDetailCommentList = "/neighbor/topic/commentList";
    // 邻里-标签列表
    public static final String NeighbourLabelList = "/neighbor/topic/addHome";
    // 邻里-发布邻里
    public static final String NeighbourPublish = "/neighbor/topic/add";

    // 活动-活动列表
    public static final String ActivityList = "/activity/list";
    // 活动-活动详情
    public static final String ActivityDetail = "/activity/detail";
    // 活动-申请活动
    public static final String ActivityApply = "/activity/apply/add";
    // 活动-申请列表
    public static final String ActivityApplyList = "/activity/apply/list";
    // 活动-申请详情
    public static final String ActivityJoinDetailList = "/activity/apply/detail";
    // 活动-获取评价信息
    public static final String getEvaluateInfo = "/activity/getEvaluateInfo";

    // 我的互动-我申请的
    public static final String MineInteractionApply = "/interactive/applyList";
    // 我的互动-我评论的
    public static final String MineInteractionComment = "/interactive/commentList";
    // 我的互动-我发起的
    public static final String MineInteractionPublish = "/interactive/issueList";
    // 我的互动-我赞过的
    public static final String MineInteractionVote = "/interactive/voteList";

    // 邻里-举报话题
    public static final String NeighbourReport = "/neighbor/topic/complain";
    // 邻里-举报用户话题
    public static final String NeighbourReportUser = "/neighbor/topic/complain/user";
    // 邻里-拉黑用户
    public static final String BLOCK_USER = "/neighbor/addBlacklist";
    // 邻里-取消拉黑用户
    public static final String UNBLOCK_USER = "/neighbor/cancelBlacklist";

    // 邻里-黑名单
    public static final String BLOCK_USER_LIST = "/neighbor/getBlacklist";

    // 邻里-查看申请者列表
    public static final String ActivityApplyMember = "/activity/getParticipantList";
    // 邻里-添加或编辑申请成员
    public static final String EditOrAddApplyMember = "/activity/addParticipant";
    // 邻里-删除申请成员
    public static final String DeleteApplyMember = "/activity/deleteParticipant";
}
