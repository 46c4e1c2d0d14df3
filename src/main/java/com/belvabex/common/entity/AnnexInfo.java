/*
 * Holds one attachment with an id, a URL in name, a time string and an int type; only name can be
 * read back, and the other three fields are only set.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * An attachment of a post; name is the file URL.
 */
public class AnnexInfo implements Serializable {
    private String id;
    private String name;
    private String intime;
    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
