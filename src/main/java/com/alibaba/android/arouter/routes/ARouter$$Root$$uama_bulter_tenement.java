/*
 * Puts two route groups into the root map; their keys are distinct strings, so both entries
 * coexist, each pointing at its own group class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$uama_bulter_tenement implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("uama_butler_tenement", ARouter$$Group$$uama_butler_tenement.class);
    routes.put("uama_butlter_tenement", ARouter$$Group$$uama_butlter_tenement.class);
  }
}
