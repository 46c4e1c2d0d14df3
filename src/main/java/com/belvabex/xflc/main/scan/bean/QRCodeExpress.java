/*
 * One parcel record from a scan result, with getters only; it is Serializable so QRCodeResult can
 * parcel a list of them.
 */
package com.belvabex.xflc.main.scan.bean;

import java.io.Serializable;

/**
 * 扫码结果：领取的一件快递
 */
public class QRCodeExpress implements Serializable {
    private String expFirm;// 快递公司
    private String expFirmId;// 快递单号
    private String expCheckedInTime;// 入库时间

    public String getExpFirm() {
        return expFirm;
    }

    public String getExpFirmId() {
        return expFirmId;
    }

    public String getExpCheckedInTime() {
        return expCheckedInTime;
    }
}
