/*
 * Event object whose only data is the public, mutable group buy id passed to the constructor.
 */
package com.braberel.activity.business.product.sku.event;

/**
 * Posted when the user taps "join" on an open group buy; id is the group buy's id.
 */
public class GroupJoinEvent {
    public String id;

    public GroupJoinEvent(String id) {
        this.id = id;
    }
}
