/*
 * Registers one Activity screen, UpdateActivity, under the route group update. Its key is
 * /update/UpdateActivity, and the lower-cased path /update/updateactivity is stored inside its
 * RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.update.UpdateActivity;

import java.util.Map;

public class ARouter$$Group$$update implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/update/UpdateActivity", RouteMeta.build(RouteType.ACTIVITY, UpdateActivity.class, "/update/updateactivity", "update", null, -1, -2147483648));
  }
}
