/*
 * Response entity that adds a nested data object and an invitation code to BaseEntity.
 */
package com.braberel.domain;

import com.braberel.net.BaseEntity;

public class RegisterInviteNoBean extends BaseEntity {
    public DataBean data;
    public String invitationCode;

    public static class DataBean {
        public String out;
    }
}
