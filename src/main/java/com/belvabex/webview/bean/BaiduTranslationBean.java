/*
 * Holds the parameters for a translation request and the path of the voice file. isApiParamsNull
 * is true when the parameters are absent or when their own isAllNull check reports true.
 */
package com.belvabex.webview.bean;

public class BaiduTranslationBean {

    private BaiduTranslationParsmsBean apiParams;
    private String voicePath;

    public BaiduTranslationParsmsBean getApiParams() {
        return apiParams;
    }

    public void setApiParams(BaiduTranslationParsmsBean apiParams) {
        this.apiParams = apiParams;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public boolean isApiParamsNull() {
        if (apiParams == null) {
            return true;
        }
        return apiParams.isAllNull();
    }
}
