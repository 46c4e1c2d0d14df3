/*
 * Carries a community name, an address line and a default flag. There are no setters, so all three
 * are set only by reflection-based parsing.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A house address of the user, as listed by the pay-permission screens.
 */
public class AddressInfo implements Serializable {
    private String communityName;
    private String address;
    private boolean isDefault;

    public String getCommunityName() {
        return communityName;
    }

    public String getAddress() {
        return address;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
