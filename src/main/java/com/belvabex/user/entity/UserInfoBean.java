/*
 * Holds the user fields that the house-and-mobile lookup returns.
 */
package com.belvabex.user.entity;

public class UserInfoBean {
    public String userName;
    public int userType;
    public int sex;
}
