/*
 * Registers twenty Activity screens under the route group uama_neighbour, adding one RouteMeta per
 * screen into the map the router passes to loadInto. Each entry ties a path key to a destination
 * class, so a later navigation by that path can tell which Activity to start. The class keeps no
 * state, and every effect lands in the caller's map. A second call rewrites the same twenty keys
 * with equal entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.neighbours.main.active.ActivityApplyDetailActivity;
import com.belvabex.neighbours.main.active.ActivityAppraiseDetailActivity;
import com.belvabex.neighbours.main.active.ActivityDetailActivity;
import com.belvabex.neighbours.main.active.ActivityJoinedActivity;
import com.belvabex.neighbours.main.active.ActivitySelectApplyMemberActivity;
import com.belvabex.neighbours.main.active.AddOrEditActivityJoinMemberActivity;
import com.belvabex.neighbours.main.active.DolphinAddOrEditActivityJoinMemberActivity;
import com.belvabex.neighbours.main.active.NeighbourActivityActivity;
import com.belvabex.neighbours.main.active.SearchMembersActivity;
import com.belvabex.neighbours.main.active.SelectSimpleStringListActivity;
import com.belvabex.neighbours.main.detail.NeighbourCommentActivity;
import com.belvabex.neighbours.main.detail.NeighbourDetailActivity;
import com.belvabex.neighbours.main.detail.NeighbourJoinActivity;
import com.belvabex.neighbours.main.detail.NeighbourReportActivity;
import com.belvabex.neighbours.main.group.NeighboursGroupActivity;
import com.belvabex.neighbours.main.interaction.MineInteractionActivity;
import com.belvabex.neighbours.main.publish.NeighboursPublishActivity;
import com.belvabex.neighbours.main.publish.SelectPublishLabelActivity;
import com.belvabex.neighbours.main.topic.activity.CarPlaceListActivity;
import com.belvabex.neighbours.main.topic.activity.TopicListActivity;

import java.util.Map;

/**
 * As an IRouteGroup, its one job is loadInto, which the router runs with its shared route table
 * when a path in this group is first needed. Its puts add to whatever other groups have already
 * written there.
 */
public class ARouter$$Group$$uama_neighbour implements IRouteGroup {
  /**
   * The atlas map belongs to the caller and is changed in place. Passing null throws
   * NullPointerException at the first put, before any route is stored.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every put here follows one pattern: the key keeps the class name's capitals, while the path
    // inside RouteMeta is the same string lower-cased. For example, the key is
    // /uama_neighbour/ActivityApplyDetailActivity and the path is
    // /uama_neighbour/activityapplydetailactivity. Lookups go through the key, so a caller must
    // match its case exactly. The group argument repeats the first path segment, and null declares
    // no parameter types. -1 fills the priority slot and -2147483648, which is Integer.MIN_VALUE,
    // fills the extra slot.
    atlas.put("/uama_neighbour/ActivityApplyDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ActivityApplyDetailActivity.class, "/uama_neighbour/activityapplydetailactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/ActivityAppraiseDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ActivityAppraiseDetailActivity.class, "/uama_neighbour/activityappraisedetailactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/ActivityDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ActivityDetailActivity.class, "/uama_neighbour/activitydetailactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/ActivityJoinedActivity", RouteMeta.build(RouteType.ACTIVITY, ActivityJoinedActivity.class, "/uama_neighbour/activityjoinedactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/ActivitySelectApplyMemberActivity", RouteMeta.build(RouteType.ACTIVITY, ActivitySelectApplyMemberActivity.class, "/uama_neighbour/activityselectapplymemberactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/AddOrEditActivityJoinMemberActivity", RouteMeta.build(RouteType.ACTIVITY, AddOrEditActivityJoinMemberActivity.class, "/uama_neighbour/addoreditactivityjoinmemberactivity", "uama_neighbour", null, -1, -2147483648));
    // CarPlaceListActivity comes from the topic.activity package and still gets the plain
    // /uama_neighbour/ prefix, because a key is made only from the group and the simple class
    // name.
    atlas.put("/uama_neighbour/CarPlaceListActivity", RouteMeta.build(RouteType.ACTIVITY, CarPlaceListActivity.class, "/uama_neighbour/carplacelistactivity", "uama_neighbour", null, -1, -2147483648));
    // The Dolphin screen gets its own key, separate from AddOrEditActivityJoinMemberActivity two
    // lines up. If two puts shared a key, Map.put would keep only the later RouteMeta, and the
    // earlier screen could no longer be reached by that path.
    atlas.put("/uama_neighbour/DolphinAddOrEditActivityJoinMemberActivity", RouteMeta.build(RouteType.ACTIVITY, DolphinAddOrEditActivityJoinMemberActivity.class, "/uama_neighbour/dolphinaddoreditactivityjoinmemberactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/MineInteractionActivity", RouteMeta.build(RouteType.ACTIVITY, MineInteractionActivity.class, "/uama_neighbour/mineinteractionactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/NeighbourActivityActivity", RouteMeta.build(RouteType.ACTIVITY, NeighbourActivityActivity.class, "/uama_neighbour/neighbouractivityactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/NeighbourCommentActivity", RouteMeta.build(RouteType.ACTIVITY, NeighbourCommentActivity.class, "/uama_neighbour/neighbourcommentactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/NeighbourDetailActivity", RouteMeta.build(RouteType.ACTIVITY, NeighbourDetailActivity.class, "/uama_neighbour/neighbourdetailactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/NeighbourJoinActivity", RouteMeta.build(RouteType.ACTIVITY, NeighbourJoinActivity.class, "/uama_neighbour/neighbourjoinactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/NeighbourReportActivity", RouteMeta.build(RouteType.ACTIVITY, NeighbourReportActivity.class, "/uama_neighbour/neighbourreportactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/NeighboursGroupActivity", RouteMeta.build(RouteType.ACTIVITY, NeighboursGroupActivity.class, "/uama_neighbour/neighboursgroupactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/NeighboursPublishActivity", RouteMeta.build(RouteType.ACTIVITY, NeighboursPublishActivity.class, "/uama_neighbour/neighbourspublishactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/SearchMembersActivity", RouteMeta.build(RouteType.ACTIVITY, SearchMembersActivity.class, "/uama_neighbour/searchmembersactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/SelectPublishLabelActivity", RouteMeta.build(RouteType.ACTIVITY, SelectPublishLabelActivity.class, "/uama_neighbour/selectpublishlabelactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/SelectSimpleStringListActivity", RouteMeta.build(RouteType.ACTIVITY, SelectSimpleStringListActivity.class, "/uama_neighbour/selectsimplestringlistactivity", "uama_neighbour", null, -1, -2147483648));
    // Entries run in alphabetical order of their keys. This only makes the list easier to read,
    // since map lookups go by key and do not depend on insertion order.
    atlas.put("/uama_neighbour/TopicListActivity", RouteMeta.build(RouteType.ACTIVITY, TopicListActivity.class, "/uama_neighbour/topiclistactivity", "uama_neighbour", null, -1, -2147483648));
  }
}
