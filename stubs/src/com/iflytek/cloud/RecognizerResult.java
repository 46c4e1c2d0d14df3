// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not available): one piece of recognized text
// as the cloud's JSON.
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
