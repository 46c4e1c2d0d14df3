/*
 * Holds one card option, and its accessor names differ from the fields they use: content reads
 * remark, type id reads codewordId, and type name reads value.
 */
package com.belvabex.butler.etc.bean;

public class EtcCardInfo {
    String codewordId;
    String value;
    String remark;

    public String getContent() {
        return remark;
    }

    public void setContent(String remark) {
        this.remark = remark;
    }

    public String getTypeId() {
        return codewordId;
    }

    public void setTypeId(String codewordId) {
        this.codewordId = codewordId;
    }

    public String getTypeName() {
        return value;
    }

    public void setTypeName(String value) {
        this.value = value;
    }
}
