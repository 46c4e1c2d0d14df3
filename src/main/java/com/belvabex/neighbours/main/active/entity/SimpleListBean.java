/*
 * Plain Serializable holder of an id and a display name; the no-argument constructor and setters
 * let it be filled field by field and carried in extras or Bundles.
 */
package com.belvabex.neighbours.main.active.entity;

import java.io.Serializable;

/**
 * One choice (id and display name) of SelectSimpleStringListActivity: a card type or a relation.
 */
public class SimpleListBean implements Serializable {
    private String id;
    private String name;

    public SimpleListBean() {
    }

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
