package com.belvabex.webview;

/**
 * The parameters the page sends with Uama_IDCardOCRScan; no listener reads any of them.
 */
public class JsOCRIDBean {
}
