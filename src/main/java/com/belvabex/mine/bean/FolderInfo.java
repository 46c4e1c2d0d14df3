/*
 * Holds a folder's id and display name as strings, with plain getters and setters.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;

/**
 * One property or decoration document folder.
 */
public class FolderInfo implements Serializable {
    /**
     * Set only through the setter or by deserialization, and never checked.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
