/*
 * Maps the four user identities to the integer codes sent to the server and to display names
 * loaded from string resources.
 */
package com.belvabex.user.entity;

import com.belvabex.common.utils.AppUtils;
import com.belvabex.user.R;

public enum  UserIdentityEnum {
    /**
     * The names are read from AppUtils.context when the enum class first loads. If that context is
     * not set by then, class initialization fails with a NullPointerException.
     */
    OWNER(AppUtils.context.getString(R.string.user_identity_owner), 1),
    FAMILY_MEMBER(AppUtils.context.getString(R.string.user_identity_family_member), 2),
    TENANT(AppUtils.context.getString(R.string.user_identity_tenant), 3),
    FRIEND(AppUtils.context.getString(R.string.user_identity_friend), 4);

    private final String name;
    private final int value;

    UserIdentityEnum(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * Linear scan of the four constants. Any code outside 1 to 4, such as 0 or 5, returns null, so
     * callers must check for null.
     */
    public static UserIdentityEnum from(int value) {
        for (UserIdentityEnum uie : UserIdentityEnum.values()) {
            if (uie.getValue() == value) {
                return uie;
            }
        }
        return null;
    }
}
