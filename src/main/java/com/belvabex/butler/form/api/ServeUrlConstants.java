/*
 * Holds two endpoint path strings; querySubType matches the path used in FormService.
 */
package com.belvabex.butler.form.api;

public class ServeUrlConstants {
    public static final String querySubType = "/server/querySubType";
    public static final String ServeHome = "/housekeeping/home";
}
