/*
 * Reply of getTreasurHome. The activity tip, score, money, invest and loan values are unparsed
 * strings, and only myRedPacketCount is an int, which reads 0 when absent.
 */
package com.belvabex.mine.bean;

public class TreasureHomeInfo {
    private String activityTip;
    private String allScore;
    private String money;
    private String myInvest;
    private String myLoan;
    /**
     * myRedPacketCount is the only numeric field, so it is the one value here that can be compared
     * without parsing first.
     */
    private int myRedPacketCount;

    public String getActivityTip() {
        return activityTip;
    }

    public void setActivityTip(String activityTip) {
        this.activityTip = activityTip;
    }

    public String getAllScore() {
        return allScore;
    }

    public void setAllScore(String allScore) {
        this.allScore = allScore;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMyInvest() {
        return myInvest;
    }

    public void setMyInvest(String myInvest) {
        this.myInvest = myInvest;
    }

    public String getMyLoan() {
        return myLoan;
    }

    public void setMyLoan(String myLoan) {
        this.myLoan = myLoan;
    }

    public int getMyRedPacketCount() {
        return myRedPacketCount;
    }

    public void setMyRedPacketCount(int myRedPacketCount) {
        this.myRedPacketCount = myRedPacketCount;
    }
}
