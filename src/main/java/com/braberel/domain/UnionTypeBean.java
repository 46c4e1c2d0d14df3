/*
 * Holds one member type as two strings, an id and a display name, both filled through setters.
 * Only the name has a getter here.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A type (tab) of the owners' union members.
 */
public class UnionTypeBean implements Serializable {
    private String typeId;
    private String typeName;

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
