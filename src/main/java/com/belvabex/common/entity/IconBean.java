/*
 * Serializable model for one function icon: display name, image URLs, type and URL, mini-program
 * id and path, badge count, store id, editability and new/hot flags, plus a selection flag for
 * list UI. Three accessors use names that differ from their fields (getCustomName reads subName,
 * getIconUrl reads subImg, getIsOauth reads usedOauth). Flags such as cantEditFlag, isNew and
 * isHot are strings, so they are compared as text against values like the two constants here
 * rather than as booleans.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * 功能图标model类
 */
public class IconBean implements Serializable {

    /**
     * String, not boolean, constants: compare with equals, e.g.
     * cannot_edit_flag.equals(getCantEditFlag()), since == on strings checks identity.
     */
    public static final String cannot_edit_flag = "1";  //不可编辑
    public static final String can_edit_flag = "0";  //可编辑

    /**
     * Fixed serialVersionUID keeps earlier serialized icons readable after compatible changes;
     * altering it breaks that.
     */
    private static final long serialVersionUID = 7012021779166408888L;

    private String subRelationId;
    private String appletId;
    private String appletPath; //小程序路径
    private String cantEditFlag;
    private String privacyAgreement;
    /**
     * num is a string count while infoNum below is an int; they are separate fields with separate
     * accessors.
     */
    private String num; //信息条数
    private String storeId; //特卖/服务图标类型传值(根据该属性值跳转到不同的商家主页)
    private String subCommunityId;
    private String subId;
    private String subImg;
    private String subImgBig;
    private String subName;
    private String subType;
    private String subUrl;
    private String usedOauth;   //是否使用授权 1:使用，0或空不用
    private String isNew; //--是否为new图标，1为显示，0为不显示
    private String isHot; //--是否为hot图标，1为显示，0为不显示
    /**
     * Public although it also has a getter and setter, so callers may write it directly.
     */
    public String moduleName; //--求助/评价列表使用

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    private int infoNum;

    public String getAppletId() {
        return appletId;
    }

    public void setAppletId(String appletId) {
        this.appletId = appletId;
    }

    public String getAppletPath() {
        return appletPath;
    }

    public void setAppletPath(String appletPath) {
        this.appletPath = appletPath;
    }

    public String getCantEditFlag() {
        return cantEditFlag;
    }

    public void setCantEditFlag(String cantEditFlag) {
        this.cantEditFlag = cantEditFlag;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getSubRelationId() {
        return subRelationId;
    }

    public void setSubRelationId(String subRelationId) {
        this.subRelationId = subRelationId;
    }

    //标示item是否被选中
    private boolean isSelected;

    /**
     * Selection is independent of every other field; nothing in this class changes it except
     * setSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getInfoNum() {
        return infoNum;
    }

    public void setInfoNum(int infoNum) {
        this.infoNum = infoNum;
    }

    /**
     * getCustomName and setCustomName are the only accessors for subName.
     */
    public String getCustomName() {
        return subName;
    }

    public void setCustomName(String customName) {
        this.subName = customName;
    }


    public String getIconUrl() {
        return subImg;
    }

    public void setIconUrl(String iconUrl) {
        this.subImg = iconUrl;
    }

    /**
     * Returns usedOauth unchanged, so a caller must handle both null and "0" itself.
     */
    public String getIsOauth() {
        return usedOauth;
    }

    public void setIsOauth(String isPromise) {
        this.usedOauth = isPromise;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getSubCode() {
        return subCode;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

    /**
     * subCode is an int declared after its accessors; its position in the class has no effect.
     */
    private int subCode;

    public String getSubCommunityId() {
        return subCommunityId;
    }

    public void setSubCommunityId(String subCommunityId) {
        this.subCommunityId = subCommunityId;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getSubImgBig() {
        return subImgBig;
    }

    public void setSubImgBig(String subImgBig) {
        this.subImgBig = subImgBig;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSubUrl() {
        return subUrl;
    }

    public void setSubUrl(String subUrl) {
        this.subUrl = subUrl;
    }

}
