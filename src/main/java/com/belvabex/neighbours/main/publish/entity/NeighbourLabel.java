/*
 * Holds three lists of Label values for topics, workrooms and socials, each read and replaced
 * through a getter and setter pair; the setters store the caller's list reference as given.
 */
package com.belvabex.neighbours.main.publish.entity;

import java.io.Serializable;
import java.util.List;

public class NeighbourLabel implements Serializable {



    private List<Label> topics;
    private List<Label> workrooms;
    private List<Label> socials;


    public List<Label> getTopicList() {
        return topics;
    }

    public void setTopicList(List<Label> topicList) {
        this.topics = topicList;
    }

    public List<Label> getWorkroomList() {
        return workrooms;
    }

    public void setWorkroomList(List<Label> workroomList) {
        this.workrooms = workroomList;
    }

    /**
     * getGroupList and setGroupList read and write the socials field, so these accessor names do
     * not match the field they use.
     */
    public List<Label> getGroupList() {
        return socials;
    }

    public void setGroupList(List<Label> groupList) {
        this.socials = groupList;
    }
}
