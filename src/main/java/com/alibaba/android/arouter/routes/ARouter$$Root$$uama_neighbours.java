/*
 * Registers one route group, keyed uama_neighbour, with its group class in the root map; a
 * same-named key already there is overwritten.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$uama_neighbours implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("uama_neighbour", ARouter$$Group$$uama_neighbour.class);
  }
}
