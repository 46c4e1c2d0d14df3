/*
 * Holds one RewardProcessDetailBean in data, exposed through a getter only.
 */
package com.braberel.domain;

public class RewardProcessResp {
    private RewardProcessDetailBean data;

    public RewardProcessDetailBean getData() {
        return data;
    }
}
