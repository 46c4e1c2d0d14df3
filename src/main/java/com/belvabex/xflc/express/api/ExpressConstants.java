/*
 * Holds the relative path requested for the user's express mail.
 */
package com.belvabex.xflc.express.api;

public class ExpressConstants {
    /**
     * 我的快件(代收薄)
     */
    public static final String MY_EXPRESS = "/express/user";
}
