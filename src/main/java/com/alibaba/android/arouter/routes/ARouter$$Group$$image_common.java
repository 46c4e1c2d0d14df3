/*
 * Puts one activity route into the given route map: key /image_common/ImagePagerActivity leads to
 * ImagePagerActivity. The key keeps the class's capitals, while the path stored in the RouteMeta
 * is lower-cased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import uama.hangzhou.image.browse.ImagePagerActivity;

/**
 * Routes of group "image_common": the image library's full-screen image pager.
 */
public class ARouter$$Group$$image_common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/image_common/ImagePagerActivity", RouteMeta.build(RouteType.ACTIVITY, ImagePagerActivity.class, "/image_common/imagepageractivity", "image_common", null, -1, -2147483648));
  }
}
