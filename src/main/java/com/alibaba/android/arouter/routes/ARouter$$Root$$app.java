/*
 * Adds seven entries to the ARouter route-root map, each a group name keyed to the class of the
 * group that carries its routes; classes are stored, not instances.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // If the map already holds one of these names, put overwrites the class stored under it.
    routes.put("image_common", ARouter$$Group$$image_common.class);
    routes.put("shushu_life", ARouter$$Group$$shushu_life.class);
    routes.put("uama_bulter", ARouter$$Group$$uama_bulter.class);
    routes.put("uama_lift", ARouter$$Group$$uama_lift.class);
    routes.put("uama_main", ARouter$$Group$$uama_main.class);
    routes.put("uama_mine_app", ARouter$$Group$$uama_mine_app.class);
    routes.put("uama_neighbours", ARouter$$Group$$uama_neighbours.class);
  }
}
