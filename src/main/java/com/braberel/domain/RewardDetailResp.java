/*
 * Extends BaseBean with a single data field holding one RewardDetailBean.
 */
package com.braberel.domain;

public class RewardDetailResp extends BaseBean {
    public RewardDetailBean getData() {
        return data;
    }

    public void setData(RewardDetailBean data) {
        this.data = data;
    }

    private RewardDetailBean data;
}
