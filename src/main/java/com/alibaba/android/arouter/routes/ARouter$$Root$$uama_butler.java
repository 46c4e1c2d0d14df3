/*
 * Adds one route group to the root map: the name uama_module_bulter maps to its group class,
 * replacing any earlier entry for that name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$uama_butler implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("uama_module_bulter", ARouter$$Group$$uama_module_bulter.class);
  }
}
