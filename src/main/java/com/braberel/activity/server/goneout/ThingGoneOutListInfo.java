/*
 * Plain data holder for one goods-out record: the goods name and icon, its id, who registered it
 * and when, and an outStatus code matched against the two constants below.
 */
package com.braberel.activity.server.goneout;

public class ThingGoneOutListInfo {
    private String goods;
    private String goodsIcon;
    private String goodsOutId;
    /*
    * 1:未出门
    * 2:已出门
    * */
    private int outStatus;
    private String registerTime;
    private String registerUser;

    /**
     * Values outStatus is compared with; a status that equals neither constant matches no named
     * state.
     */
    public static final int out_status_not_out = 1;
    public static final int out_status_has_out = 2;

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public void setGoodsIcon(String goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    public String getGoodsOutId() {
        return goodsOutId;
    }

    public void setGoodsOutId(String goodsOutId) {
        this.goodsOutId = goodsOutId;
    }

    public int getOutStatus() {
        return outStatus;
    }

    public void setOutStatus(int outStatus) {
        this.outStatus = outStatus;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getRegisterUser() {
        return registerUser;
    }

    public void setRegisterUser(String registerUser) {
        this.registerUser = registerUser;
    }
}
