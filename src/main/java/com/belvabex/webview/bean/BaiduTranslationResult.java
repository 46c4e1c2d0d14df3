/*
 * A read-only holder: it has only getters, so its fields are filled from outside. getResultString
 * flattens the sentence list into one string.
 */
package com.belvabex.webview.bean;

import java.util.List;

/**
 * The speech recognition server's answer: err_no 0 with the recognised sentences in result.
 */
public class BaiduTranslationResult {
    private int err_no;
    private String err_msg;
    private String sn;
    private List<String> result;

    public int getErr_no() {
        return err_no;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public String getSn() {
        return sn;
    }

    public List<String> getResult() {
        return result;
    }

    /**
     * The recognised sentences joined; empty when there are none.
     */
    public String getResultString() {
        // Sentences are joined with no separator, so ["ab", "cd"] gives "abcd"; a null element
        // would append the text null.
        StringBuilder builder = new StringBuilder();
        if (result != null) {
            for (String s : result) {
                builder.append(s);
            }
        }
        return builder.toString();
    }
}
