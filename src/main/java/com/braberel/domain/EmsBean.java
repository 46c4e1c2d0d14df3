/*
 * Plain holder for one record with an id, code, firm name, icon and seven numeric attributes; it
 * contains no parsing or logic. Every getter returns its field, and every setter overwrites it
 * without checks.
 */
package com.braberel.domain;

public class EmsBean {
    /**
     * The seven int fields, including describe and typeName, default to 0 when never set. expCode,
     * expFirm, expIcon and id are Strings and default to null.
     */
    private int countryCode;
    private int describe;
    private String expCode;
    private String expFirm;
    private String expIcon;
    private String id;
    /**
     * intime is an int, so any time value it holds must fit in 32 bits.
     */
    private int intime;
    private int sort;
    private int status;
    private int typeCode;
    private int typeName;

    public int getCountryCode() {
        return this.countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public int getDescribe() {
        return this.describe;
    }

    public void setDescribe(int describe) {
        this.describe = describe;
    }

    public String getExpCode() {
        return this.expCode;
    }

    public void setExpCode(String expCode) {
        this.expCode = expCode;
    }

    public String getExpFirm() {
        return this.expFirm;
    }

    public void setExpFirm(String expFirm) {
        this.expFirm = expFirm;
    }

    public String getExpIcon() {
        return this.expIcon;
    }

    public void setExpIcon(String expIcon) {
        this.expIcon = expIcon;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIntime() {
        return this.intime;
    }

    public void setIntime(int intime) {
        this.intime = intime;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTypeCode() {
        return this.typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public int getTypeName() {
        return this.typeName;
    }

    public void setTypeName(int typeName) {
        this.typeName = typeName;
    }
}
