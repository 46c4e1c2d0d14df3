/*
 * Wraps the list of member types in a single data field, which stays null until filled because it
 * has no initializer.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The member types (tabs) of the owners' union, as the legacy JSON returns them.
 */
public class UnionTypeEntity implements Serializable {
    private List<UnionTypeBean> data;

    public List<UnionTypeBean> getData() {
        return data;
    }
}
