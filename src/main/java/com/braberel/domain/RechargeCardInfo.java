/*
 * Wraps the wallet recharge activity response: extending BaseResp, it adds a data object with the
 * activity id and a list of amount options. Each option holds the recharge money and red packet
 * money as strings plus a selected flag, the only field with a setter, which the screen flips as
 * the user picks an amount.
 */
package com.braberel.domain;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import java.io.Serializable;
import java.util.List;

/**
 * The wallet recharge activity: the amounts to choose and the red packet each gives.
 */
public class RechargeCardInfo extends BaseResp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String rechargeActivityId;
        private List<ActivityListBean> activityList;

        public String getRechargeActivityId() {
            return rechargeActivityId;
        }

        public List<ActivityListBean> getActivityList() {
            return activityList;
        }

        /**
         * A recharge amount and the red packet money it gives; selected is set by the screen.
         */
        public static class ActivityListBean implements Serializable {
            private String rechargeMoney;
            private String redPacketMoney;
            /**
             * False for every option until setSelected is called; nothing here keeps just one
             * option selected.
             */
            private boolean selected;

            public String getRechargeMoney() {
                return rechargeMoney;
            }

            public String getRedPacketMoney() {
                return redPacketMoney;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
