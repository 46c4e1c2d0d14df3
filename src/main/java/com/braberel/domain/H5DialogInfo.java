/*
 * Carries a dialog request as an int type code and the content text, both read-only.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A dialog the H5 page asks the app to show.
 */
public class H5DialogInfo implements Serializable {
    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
