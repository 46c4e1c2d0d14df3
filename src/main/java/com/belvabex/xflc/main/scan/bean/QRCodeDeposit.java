/*
 * Holds the item deposit details from a scan result, with getters only. It implements Serializable
 * because QRCodeResult parcels it with writeSerializable, so pics must also be serializable when
 * the object is written.
 */
package com.belvabex.xflc.main.scan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 扫码结果：物品寄存领取
 */
public class QRCodeDeposit implements Serializable {
    private String address;// 寄存地点
    private String intime;// 寄存时间
    private String remark;// 备注
    private String typeStr;// 寄存方式
    private String userName;// 寄存人
    private String userAddress;// 寄存人房产
    private List<String> pics;// 寄存物品图片

    public String getAddress() {
        return address;
    }

    public String getIntime() {
        return intime;
    }

    public String getRemark() {
        return remark;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public List<String> getPics() {
        return pics;
    }
}
