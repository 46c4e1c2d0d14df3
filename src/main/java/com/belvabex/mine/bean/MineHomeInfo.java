/*
 * Holds the mine home page's nickname, head picture, red packet count, money, score count and
 * housekeeper flag.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;

/**
 * The user's figures on the mine home page; isShowHousekeeperService 1 shows the housekeeper entry.
 */
public class MineHomeInfo implements Serializable {
    private String nickName;
    /**
     * Holds the head picture name as given; no address is built from it here.
     */
    private String headPicName;
    /**
     * The int fields read 0 on a fresh instance, so unset counts come out as zero and the flag is
     * not 1.
     */
    private int redPacketCount;
    /**
     * Money stays a string; no arithmetic or rounding happens here.
     */
    private String money;
    private int integralCnt;
    private int isShowHousekeeperService;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

    public int getRedPacketCount() {
        return redPacketCount;
    }

    public void setRedPacketCount(int redPacketCount) {
        this.redPacketCount = redPacketCount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getIntegralCnt() {
        return integralCnt;
    }

    public void setIntegralCnt(int integralCnt) {
        this.integralCnt = integralCnt;
    }

    public int getIsShowHousekeeperService() {
        return isShowHousekeeperService;
    }

    public void setIsShowHousekeeperService(int isShowHousekeeperService) {
        this.isShowHousekeeperService = isShowHousekeeperService;
    }
}
