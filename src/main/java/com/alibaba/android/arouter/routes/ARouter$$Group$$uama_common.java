/*
 * Adds the four activity routes of the uama_common group to the given map: image cropping, a
 * string list and two web page screens. The destinations come from the common module's activity
 * and base packages; the group, not the package, decides which routing class registers them.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.common.activity.ImageCropActivity;
import com.belvabex.common.activity.StringListActivity;
import com.belvabex.common.base.SimpleHtmlActivity;
import com.belvabex.common.base.WebViewTemplateActivity;

import java.util.Map;

/**
 * Routes of group "uama_common": the common module's screens.
 */
public class ARouter$$Group$$uama_common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/uama_common/ImageCropActivity", RouteMeta.build(RouteType.ACTIVITY, ImageCropActivity.class, "/uama_common/imagecropactivity", "uama_common", null, -1, -2147483648));
    // SimpleHtmlActivity and WebViewTemplateActivity are separate routes with separate keys. A
    // path maps to exactly one class, so a caller picks the screen by the exact key.
    atlas.put("/uama_common/SimpleHtmlActivity", RouteMeta.build(RouteType.ACTIVITY, SimpleHtmlActivity.class, "/uama_common/simplehtmlactivity", "uama_common", null, -1, -2147483648));
    atlas.put("/uama_common/StringListActivity", RouteMeta.build(RouteType.ACTIVITY, StringListActivity.class, "/uama_common/stringlistactivity", "uama_common", null, -1, -2147483648));
    atlas.put("/uama_common/WebViewTemplateActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewTemplateActivity.class, "/uama_common/webviewtemplateactivity", "uama_common", null, -1, -2147483648));
  }
}
