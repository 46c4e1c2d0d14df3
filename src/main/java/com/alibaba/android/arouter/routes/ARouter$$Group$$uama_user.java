/*
 * Registers five Activity screens under the route group uama_user by putting one RouteMeta per
 * screen into the router's map; the class itself stores nothing.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.user.view.ChooseLinkHouseActivity;
import com.belvabex.user.view.LoginActivity;
import com.belvabex.user.view.RegisterActivity;
import com.belvabex.user.view.RegisterCompleteActivity;
import com.belvabex.user.view.UserInActivity;

import java.util.Map;

public class ARouter$$Group$$uama_user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys keep the class name's case while the RouteMeta path is lower-cased: the key
    // /uama_user/ChooseLinkHouseActivity carries the path /uama_user/chooselinkhouseactivity.
    // Lookups go by the key, and a repeated key would leave only the later entry.
    atlas.put("/uama_user/ChooseLinkHouseActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseLinkHouseActivity.class, "/uama_user/chooselinkhouseactivity", "uama_user", null, -1, -2147483648));
    atlas.put("/uama_user/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/uama_user/loginactivity", "uama_user", null, -1, -2147483648));
    atlas.put("/uama_user/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/uama_user/registeractivity", "uama_user", null, -1, -2147483648));
    atlas.put("/uama_user/RegisterCompleteActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterCompleteActivity.class, "/uama_user/registercompleteactivity", "uama_user", null, -1, -2147483648));
    atlas.put("/uama_user/UserInActivity", RouteMeta.build(RouteType.ACTIVITY, UserInActivity.class, "/uama_user/userinactivity", "uama_user", null, -1, -2147483648));
  }
}
