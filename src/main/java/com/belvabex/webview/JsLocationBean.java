package com.belvabex.webview;

/**
 * The parameters the page sends with getLocation; no listener reads any of them.
 */
public class JsLocationBean {
}
