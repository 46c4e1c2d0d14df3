/*
 * Relative endpoint paths used inside UserService's Retrofit annotations, which is why they must
 * be compile-time constants. Retrofit resolves a leading slash against the host root of the base
 * URL.
 */
package com.belvabex.user.api;

public class UrlConstants {
    public static final String login = "/login";
    public static final String sendCode = "/common/sendCode";
    public static final String verifyCode = "/common/verifyCode";
    public static final String register = "/user/register";
    public static final String perfectOwnerInfo = "/user/perfectOwnerInfo";
    public static final String getUserInfoByHouseIdAndMobile = "/user/getUserInfoByHouseIdAndMobileNum";
    public static final String getLoginPublicityImg = "/login/getLoginPublicityImg";
    public static final String FORGET_PWD = "/user/forgetPwd";
}
