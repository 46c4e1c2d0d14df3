/*
 * Declares the Retrofit calls for neighbour posts, comments, activities, "my interaction" lists,
 * reports, blacklists and activity participants. Each method returns a Call that sends nothing
 * until it is executed or enqueued, and it uses a path constant from NeighboursApiConstants.
 * Single objects come back in SimpleResp, plain lists in SimpleListResp, paged lists in
 * SimplePagedListResp and a bare status in BaseResp. Form posts pair @FormUrlEncoded with @Field
 * parameters, reads use @Query or @QueryMap, and reportUserNeighbour sends a RequestBody that the
 * caller builds, as it is.
 */
package com.belvabex.neighbours.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.ActivityApplyMemberBean;
import com.belvabex.common.entity.ActivityBean;
import com.belvabex.common.entity.BlockUserBean;
import com.belvabex.common.entity.EvaluateBean;
import com.belvabex.common.entity.NeighbourComment;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.neighbours.main.active.entity.ActivityApplyDetail;
import com.belvabex.neighbours.main.autonomy.AutonomyBean;
import com.belvabex.neighbours.main.last.NeighboursEntity;
import com.belvabex.neighbours.main.publish.entity.NeighbourLabel;
import com.belvabex.neighbours.main.talent.NeighboursTalentBean;
import com.belvabex.neighbours.main.topic.bean.NeighboursTopicBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 邻里Api接口
 */
public interface NeighboursApiService {

    // 邻里-列表
    @GET(NeighboursApiConstants.NEIGHBOURS_MAIN)
    Call<SimplePagedListResp<NeighbourDetailBean>> getLastList(@QueryMap Map<String, String> curPage);

    /**
     * Takes no parameters and returns one NeighbourLabel wrapped in SimpleResp, not a list, from
     * the NeighbourLabelList path. The publish call below sends its label id in the "topicId" form
     * field.
     */
    @GET(NeighboursApiConstants.NeighbourLabelList)
    Call<SimpleResp<NeighbourLabel>> getNeighbourPublishLabel();

    /**
     * Pages through the praise list of one post: getJoinList("n1", 2, 20) requests
     * /neighbor/topic/praiseList?neighborId=n1&curPage=2&pageSize=20. Retrofit URL-encodes each
     * value and leaves a null neighborId out of the query, while the two ints are always sent. The
     * same curPage and pageSize pair drives most other paged lists here, but getLastList,
     * getTopicDetailList and getBlockUserList take their paging in a map the caller fills instead.
     */
    @GET(NeighboursApiConstants.NeighbourJoinList)
    Call<SimplePagedListResp<UserInfo>> getJoinList(@Query("neighborId") String neighborId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    // 邻里-发布邻里
    @FormUrlEncoded
    @POST(NeighboursApiConstants.NeighbourPublish)
    Call<SimpleResp<NeighbourDetailBean>> publish(@Field("imageUrls") String imageUrls,
                                                  @Field("topicContent") String topicContent,
                                                  @Field("topicId") String labelId,
                                                  @Field("topicType") String topicType,
                                                  @Field("carSiteType") String carSiteType);

    // 邻里-点赞
    @FormUrlEncoded
    @POST(NeighboursApiConstants.NeighbourPrise)
    Call<BaseResp> prise(@Field("neighborId") String neighborId, @Field("type") String type);

    // 邻里-取消点赞
    @PUT(NeighboursApiConstants.NeighbourCancelPrise)
    Call<BaseResp> cancelPrise(@Query("neighborId") String neighborId);

    // 邻里-评论
    @FormUrlEncoded
    @POST(NeighboursApiConstants.NeighbourComment)
    Call<SimpleResp<com.belvabex.common.entity.NeighbourComment>> comment(@Field("message") String message,
                                                                      @Field("messageId") String messageId,
                                                                      @Field("neighborId") String neighborId,
                                                                      @Field("type") int type);

    // 邻里-删除评论
    @DELETE(NeighboursApiConstants.NeighbourDeleteComment)
    Call<BaseResp> deleteComment(@Query("messageId") String messageId);

    // 邻里-删除邻里
    @PUT(NeighboursApiConstants.NeighbourDelete)
    Call<BaseResp> deleteNeighbour(@Query("neighborId") String neighborId);

    // 邻里-话题-列表
    @GET(NeighboursApiConstants.NEIGHBOURS_TOPIC_DETAIL_LIST)
    Call<SimplePagedListResp<NeighbourDetailBean>> getTopicDetailList(@QueryMap Map<String, String> queryMap);

    // 邻里-话题-详情
    @GET(NeighboursApiConstants.NeighbourDetail)
    Call<SimpleResp<NeighbourDetailBean>> getNeighbourDetail(@Query("neighborId") String neighborId);

    // 邻里-话题-评论列表
    @GET(NeighboursApiConstants.NeighbourDetailCommentList)
    Call<SimplePagedListResp<NeighbourComment>> getNeighbourCommentList(@Query("neighborId") String neighborId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    // 活动-活动列表
    @GET(NeighboursApiConstants.ActivityList)
    Call<SimplePagedListResp<ActivityBean>> getActivityList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    // 活动-活动详情
    @GET(NeighboursApiConstants.ActivityDetail)
    Call<SimpleResp<ActivityBean>> getActivityDetail(@Query("activityId") String activityId);

    // 活动-申请活动
    @FormUrlEncoded
    @POST(NeighboursApiConstants.ActivityApply)
    Call<BaseResp> applyActivity(@Field("activityId") String activityId,
                                 @Field("itemId") String itemId,
                                 @Field("itemTimeId") String bookDate,
                                 @Field("joinUserIds") String joinUserIds,
                                 @Field("note") String remark);

    // 活动-申请列表
    @GET(NeighboursApiConstants.ActivityApplyList)
    Call<SimplePagedListResp<ActivityApplyMemberBean>> getApplyMemberList(@Query("activityId") String activityId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    // 活动-申请详情
    @GET(NeighboursApiConstants.ActivityJoinDetailList)
    Call<SimpleResp<ActivityApplyDetail>> getActivityApplyDetail(@Query("activityId") String activityId);

    // 活动-获取评价信息
    @GET(NeighboursApiConstants.getEvaluateInfo)
    Call<SimpleResp<EvaluateBean>> getEvaluateInfo(@Query("communityActivityId") String communityActivityId);

    // 我的互动-我申请的
    @GET(NeighboursApiConstants.MineInteractionApply)
    Call<SimplePagedListResp<ActivityBean>> getMyApplyDynamic(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    // 我的互动-我评论的
    @GET(NeighboursApiConstants.MineInteractionComment)
    Call<SimplePagedListResp<NeighbourDetailBean>> getMyCommentDynamic(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    // 我的互动-我发起的
    @GET(NeighboursApiConstants.MineInteractionPublish)
    Call<SimplePagedListResp<NeighbourDetailBean>> getMyPublishDynamic(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    // 我的互动-我赞过的
    @GET(NeighboursApiConstants.MineInteractionVote)
    Call<SimplePagedListResp<NeighbourDetailBean>> getMyVoteDynamic(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    // 邻里-举报话题
    @FormUrlEncoded
    @POST(NeighboursApiConstants.NeighbourReport)
    Call<BaseResp> reportNeighbour(@Field("neighborId") String neighborId,
                                   @Field("type") String type);

    // 邻里-举报用户话题
    @POST(NeighboursApiConstants.NeighbourReportUser)
    Call<BaseResp> reportUserNeighbour(@Body RequestBody body);

    // 邻里-拉黑用户
    @GET(NeighboursApiConstants.BLOCK_USER)
    Call<BaseResp> blockUser(@Query("toUserId") String toUserId);

    // 邻里-取消拉黑用户
    @GET(NeighboursApiConstants.UNBLOCK_USER)
    Call<BaseResp> unblockUser(@Query("toUserId") String toUserId);

    // 邻里-查看申请者列表
    @GET(NeighboursApiConstants.ActivityApplyMember)
    Call<SimpleListResp<ActivityApplyMemberBean>> getApplyMember(@Query("activityDetailType") int activityDetailType);

    // 邻里-添加或编辑申请成员
    @FormUrlEncoded
    @POST(NeighboursApiConstants.EditOrAddApplyMember)
    Call<SimpleResp<ActivityApplyMemberBean>> editApplyMember(@Field("birthday") String birthday,
                                                              @Field("imageUrls") String imageUrls,
                                                              @Field("joinUserId") String joinUserId,
                                                              @Field("relation") String relation,
                                                              @Field("sex") String sex,
                                                              @Field("telephone") String telephone,
                                                              @Field("userName") String userName,
                                                              @Field("userType") String userType,
                                                              @Field("cardNum") String cardNum,
                                                              @Field("cardType") String cardType);

    // 邻里-删除申请成员
    @DELETE(NeighboursApiConstants.DeleteApplyMember)
    Call<BaseResp> deleteApplyMember(@Query("joinUserId") String joinUserId);

    // 邻里-黑名单
    @GET(NeighboursApiConstants.BLOCK_USER_LIST)
    Call<SimplePagedListResp<BlockUserBean>> getBlockUserList(@QueryMap Map<String, String> paramsQuery);

    /**
     * 自治详情
     */
    @GET(NeighboursApiConstants.NEIGHBOURS_AUTONOMYDETAIL)
    Call<SimpleResp<AutonomyBean>> getAutonomyDetailById(@Query("autonomyId") String autonomyId);

    /**
     * 达人
     */
    @GET(NeighboursApiConstants.NEIGHBOURS_TALENT)
    Call<SimpleListResp<NeighboursTalentBean>> getTalentList();

    /**
     * 话题
     */
    @GET(NeighboursApiConstants.NEIGHBOURS_TOPIC)
    Call<SimpleListResp<NeighboursTopicBean>> getTopicList();

    /**
     * 测试用接口
     */
    @GET(NeighboursApiConstants.NEIGHBOURS_MAIN)
    Call<SimpleResp<List<NeighboursEntity>>> getTestList(@Field("curPage") int curPage);
}
