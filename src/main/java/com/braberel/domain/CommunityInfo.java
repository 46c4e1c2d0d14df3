/*
 * Read-only community entry filled by parsing: id, name, city, group number, and the sortLetters
 * value the chooser orders by.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A community as listed by the community chooser, sorted by the first letter of its name.
 */
public class CommunityInfo implements Serializable {
    private String communityId;
    private String communityName;
    private String cityName;
    private String groupNo;
    /**
     * sortLetters is used as given, and nothing here derives it from the name.
     */
    private String sortLetters;

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public String getSortLetters() {
        return sortLetters;
    }
}
