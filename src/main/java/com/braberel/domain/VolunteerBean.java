/*
 * Adds a public statusX string and a DataBean holding one introduce string.
 */
package com.braberel.domain;

import com.braberel.net.BaseEntity;

public class VolunteerBean extends BaseEntity {

    public String statusX;
    public DataBean data;

    public static class DataBean {
       public String introduce;
    }

}
