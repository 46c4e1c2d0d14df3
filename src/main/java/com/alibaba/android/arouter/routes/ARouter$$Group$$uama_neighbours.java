/*
 * Registers thirty-four Activity screens under the route group uama_neighbours, putting one
 * RouteMeta per screen into the map the router supplies. Destinations come from the autonomy,
 * host_union, neighbour and neighbour.activities packages. Every key still has the same form: the
 * group prefix followed by the simple class name. No state is kept between calls, since loadInto
 * writes straight into the caller's map. A repeat call just replaces the thirty-four entries with
 * equal ones.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberel.activity.autonomy.OwenerCommEmailActivity;
import com.braberel.activity.autonomy.OwnersCommitteeListAcivity;
import com.braberel.activity.autonomy.RedBlackDetailActivity;
import com.braberel.activity.autonomy.RedBlackListActivity;
import com.braberel.activity.autonomy.SelfRuleVoteListActivity;
import com.braberel.activity.autonomy.StatuteWebViewActivity;
import com.braberel.activity.autonomy.VolunteerApplyListActivity;
import com.braberel.activity.autonomy.VolunteerApplyUpload;
import com.braberel.activity.autonomy.VolunteerListActivity;
import com.braberel.activity.autonomy.host_union.ApplyUnionActivity;
import com.braberel.activity.autonomy.host_union.HostUnionActivity;
import com.braberel.activity.autonomy.host_union.UnionPartInActivity;
import com.braberel.activity.autonomy.host_union.UnionSummarizeActivity;
import com.braberel.activity.autonomy.host_union.UnionSummarizeDetailsActivity;
import com.braberel.activity.neighbour.ApplyJoinActivity;
import com.braberel.activity.neighbour.CmtDetailActivity;
import com.braberel.activity.neighbour.MuNeighInfoActivity;
import com.braberel.activity.neighbour.MuNeighMemberActivity;
import com.braberel.activity.neighbour.MyWorkRoomActivity;
import com.braberel.activity.neighbour.NeighbourUploadActivity;
import com.braberel.activity.neighbour.RewardDetailActivity;
import com.braberel.activity.neighbour.RewardListActivity;
import com.braberel.activity.neighbour.RewardPayActivity;
import com.braberel.activity.neighbour.RewardPublishActivity;
import com.braberel.activity.neighbour.RewardRuleActivity;
import com.braberel.activity.neighbour.RewardScheduleDetailActivity;
import com.braberel.activity.neighbour.RewardSchemeSubmitActivity;
import com.braberel.activity.neighbour.WorkRoomActivity;
import com.braberel.activity.neighbour.WorkRoomFansActivity;
import com.braberel.activity.neighbour.WriteRoomActivity1;
import com.braberel.activity.neighbour.WriteRoomActivity2;
import com.braberel.activity.neighbour.WriteRoomActivity3;
import com.braberel.activity.neighbour.activities.ActivityUserQRCodeActivity;
import com.braberel.activity.neighbour.activities.MyActiveDetailActivity;

import java.util.Map;

/**
 * The group name uama_neighbours differs from uama_neighbour only by its final s. Because every
 * key starts with the group name, routes of the two groups cannot collide. A caller that drops or
 * adds that letter reaches the other group and gets no route for the path.
 */
public class ARouter$$Group$$uama_neighbours implements IRouteGroup {
  /**
   * loadInto changes the atlas in place and returns nothing; a null atlas throws
   * NullPointerException on the first put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // As in every line below, the key keeps the class name's capitals while the RouteMeta path is
    // the lower-cased copy: the key is /uama_neighbours/ActivityUserQRCodeActivity and the path is
    // /uama_neighbours/activityuserqrcodeactivity. Lookups use the key, so its exact case matters.
    // The group argument repeats the first segment, and null declares no parameter types. -1 goes
    // to the priority slot and -2147483648, which is Integer.MIN_VALUE, goes to the extra slot.
    // The neighbour.activities subpackage of this destination leaves no trace in the key.
    atlas.put("/uama_neighbours/ActivityUserQRCodeActivity", RouteMeta.build(RouteType.ACTIVITY, ActivityUserQRCodeActivity.class, "/uama_neighbours/activityuserqrcodeactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/ApplyJoinActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyJoinActivity.class, "/uama_neighbours/applyjoinactivity", "uama_neighbours", null, -1, -2147483648));
    // ApplyUnionActivity is one of five host_union screens. They are spread through this list by
    // the alphabetical order of their keys rather than grouped by package.
    atlas.put("/uama_neighbours/ApplyUnionActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyUnionActivity.class, "/uama_neighbours/applyunionactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/CmtDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CmtDetailActivity.class, "/uama_neighbours/cmtdetailactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/HostUnionActivity", RouteMeta.build(RouteType.ACTIVITY, HostUnionActivity.class, "/uama_neighbours/hostunionactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/MuNeighInfoActivity", RouteMeta.build(RouteType.ACTIVITY, MuNeighInfoActivity.class, "/uama_neighbours/muneighinfoactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/MuNeighMemberActivity", RouteMeta.build(RouteType.ACTIVITY, MuNeighMemberActivity.class, "/uama_neighbours/muneighmemberactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/MyActiveDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MyActiveDetailActivity.class, "/uama_neighbours/myactivedetailactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/MyWorkRoomActivity", RouteMeta.build(RouteType.ACTIVITY, MyWorkRoomActivity.class, "/uama_neighbours/myworkroomactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/NeighbourUploadActivity", RouteMeta.build(RouteType.ACTIVITY, NeighbourUploadActivity.class, "/uama_neighbours/neighbouruploadactivity", "uama_neighbours", null, -1, -2147483648));
    // The key reuses the class name exactly as spelled, OwenerCommEmailActivity, so any caller
    // must use that same spelling. The RouteMeta path is only its lower-cased form.
    atlas.put("/uama_neighbours/OwenerCommEmailActivity", RouteMeta.build(RouteType.ACTIVITY, OwenerCommEmailActivity.class, "/uama_neighbours/owenercommemailactivity", "uama_neighbours", null, -1, -2147483648));
    // Likewise, OwnersCommitteeListAcivity keeps its spelling in both key and path, and only the
    // path is lower-cased.
    atlas.put("/uama_neighbours/OwnersCommitteeListAcivity", RouteMeta.build(RouteType.ACTIVITY, OwnersCommitteeListAcivity.class, "/uama_neighbours/ownerscommitteelistacivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/RedBlackDetailActivity", RouteMeta.build(RouteType.ACTIVITY, RedBlackDetailActivity.class, "/uama_neighbours/redblackdetailactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/RedBlackListActivity", RouteMeta.build(RouteType.ACTIVITY, RedBlackListActivity.class, "/uama_neighbours/redblacklistactivity", "uama_neighbours", null, -1, -2147483648));
    // Seven Reward screens follow, each with its own key. Since Map.put replaces the value on a
    // repeated key, giving two of them the same path would silently drop the earlier one.
    atlas.put("/uama_neighbours/RewardDetailActivity", RouteMeta.build(RouteType.ACTIVITY, RewardDetailActivity.class, "/uama_neighbours/rewarddetailactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/RewardListActivity", RouteMeta.build(RouteType.ACTIVITY, RewardListActivity.class, "/uama_neighbours/rewardlistactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/RewardPayActivity", RouteMeta.build(RouteType.ACTIVITY, RewardPayActivity.class, "/uama_neighbours/rewardpayactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/RewardPublishActivity", RouteMeta.build(RouteType.ACTIVITY, RewardPublishActivity.class, "/uama_neighbours/rewardpublishactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/RewardRuleActivity", RouteMeta.build(RouteType.ACTIVITY, RewardRuleActivity.class, "/uama_neighbours/rewardruleactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/RewardScheduleDetailActivity", RouteMeta.build(RouteType.ACTIVITY, RewardScheduleDetailActivity.class, "/uama_neighbours/rewardscheduledetailactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/RewardSchemeSubmitActivity", RouteMeta.build(RouteType.ACTIVITY, RewardSchemeSubmitActivity.class, "/uama_neighbours/rewardschemesubmitactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/SelfRuleVoteListActivity", RouteMeta.build(RouteType.ACTIVITY, SelfRuleVoteListActivity.class, "/uama_neighbours/selfrulevotelistactivity", "uama_neighbours", null, -1, -2147483648));
    // StatuteWebViewActivity is registered like every other entry, as RouteType.ACTIVITY with no
    // declared parameter types.
    atlas.put("/uama_neighbours/StatuteWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, StatuteWebViewActivity.class, "/uama_neighbours/statutewebviewactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/UnionPartInActivity", RouteMeta.build(RouteType.ACTIVITY, UnionPartInActivity.class, "/uama_neighbours/unionpartinactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/UnionSummarizeActivity", RouteMeta.build(RouteType.ACTIVITY, UnionSummarizeActivity.class, "/uama_neighbours/unionsummarizeactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/UnionSummarizeDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, UnionSummarizeDetailsActivity.class, "/uama_neighbours/unionsummarizedetailsactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/VolunteerApplyListActivity", RouteMeta.build(RouteType.ACTIVITY, VolunteerApplyListActivity.class, "/uama_neighbours/volunteerapplylistactivity", "uama_neighbours", null, -1, -2147483648));
    // VolunteerApplyUpload has no Activity suffix but is still registered as RouteType.ACTIVITY.
    // The key simply mirrors the class name, so callers use /uama_neighbours/VolunteerApplyUpload.
    atlas.put("/uama_neighbours/VolunteerApplyUpload", RouteMeta.build(RouteType.ACTIVITY, VolunteerApplyUpload.class, "/uama_neighbours/volunteerapplyupload", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/VolunteerListActivity", RouteMeta.build(RouteType.ACTIVITY, VolunteerListActivity.class, "/uama_neighbours/volunteerlistactivity", "uama_neighbours", null, -1, -2147483648));
    // WorkRoomActivity and MyWorkRoomActivity are separate keys; the My prefix places the other
    // one earlier in the alphabetical run.
    atlas.put("/uama_neighbours/WorkRoomActivity", RouteMeta.build(RouteType.ACTIVITY, WorkRoomActivity.class, "/uama_neighbours/workroomactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/WorkRoomFansActivity", RouteMeta.build(RouteType.ACTIVITY, WorkRoomFansActivity.class, "/uama_neighbours/workroomfansactivity", "uama_neighbours", null, -1, -2147483648));
    // WriteRoomActivity1 to WriteRoomActivity3 are three distinct classes with three distinct
    // keys, and the trailing digit stays in both key and path.
    atlas.put("/uama_neighbours/WriteRoomActivity1", RouteMeta.build(RouteType.ACTIVITY, WriteRoomActivity1.class, "/uama_neighbours/writeroomactivity1", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/WriteRoomActivity2", RouteMeta.build(RouteType.ACTIVITY, WriteRoomActivity2.class, "/uama_neighbours/writeroomactivity2", "uama_neighbours", null, -1, -2147483648));
    // This last put completes the group. After loadInto returns, all thirty-four paths under
    // /uama_neighbours/ are present in the atlas.
    atlas.put("/uama_neighbours/WriteRoomActivity3", RouteMeta.build(RouteType.ACTIVITY, WriteRoomActivity3.class, "/uama_neighbours/writeroomactivity3", "uama_neighbours", null, -1, -2147483648));
  }
}
