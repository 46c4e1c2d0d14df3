/*
 * A plain holder with two public fields that are read and written directly.
 */
package com.belvabex.webview.audio;

/**
 * The token server's answer; access_token is missing when the credentials are refused.
 */
public class BaiduTokenBean {
    public String access_token;
    public long expires_in;
}
