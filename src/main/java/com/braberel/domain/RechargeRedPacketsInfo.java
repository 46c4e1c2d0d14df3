/*
 * Holds the red packets returned for a recharge through the nested DataBean, whose amount, type
 * string and shop name are read-only.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * Red packets given back for a recharge.
 */
public class RechargeRedPacketsInfo implements Serializable {

    /**
     * A red packet: type "1" platform-wide, "2" limited to one shop (subName).
     */
    public static class DataBean implements Serializable {
        private String redPacketMoney;
        /**
         * A string code, not an int, so callers must compare it as text.
         */
        private String type;
        private String subName;

        public String getRedPacketMoney() {
            return redPacketMoney;
        }

        public String getType() {
            return type;
        }

        public String getSubName() {
            return subName;
        }
    }
}
