/*
 * Keeps the two keys in private fields behind getters and setters. isAllNull reports whether
 * neither key was supplied.
 */
package com.belvabex.webview.bean;

/**
 * The speech recognition credentials the page sends with Uama_voiceTranslationForBaidu.
 */
public class BaiduTranslationParsmsBean {
    private String apiKey;
    private String secretKey;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    /**
     * True only when both keys are null, so one key alone makes it false, and empty strings count
     * as present.
     */
    public boolean isAllNull() {
        return apiKey == null && secretKey == null;
    }
}
