/*
 * Loads a page into the bridge web view by wrapping the title, and the url as content, in a
 * CommonWebInfo passed to WebViewTemplateUtils.loadTemplate.
 */
package com.braberel.utils;

import android.content.Context;

import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class WebviewSettingAttrUtils {

    public static void initwWebViewAttr(Context context, BridgeWebView webView, String title, String url) {


        CommonWebInfo webInfo = new CommonWebInfo();
        webInfo.setTitle(title);
        webInfo.setContent(url);
        WebViewTemplateUtils.loadTemplate(context, webView, webInfo);
    }


}
