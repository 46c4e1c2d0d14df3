package com.belvabex.webview;

/**
 * The parameters the page sends with Uama_plateOCRScan; no listener reads any of them.
 */
public class JsOCRBean {
}
