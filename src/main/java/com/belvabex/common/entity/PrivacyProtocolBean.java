/*
 * Serializable holder for an agreement update: a version number, the user and privacy agreement
 * texts, an update document, tip text and a description. Each value is set and read through its
 * own accessor, with no checks and no derived values.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class PrivacyProtocolBean implements Serializable {

    /**
     * 更新内容说明
     */
    private CharSequence desc;
    /**
     * Stored and returned as given, and no setter touches another field, so updateDocument,
     * updateTips and desc only match agreementVersion if the caller keeps them in step.
     */
    private String updateDocument;
    private String updateTips;
    /**
     * 协议版本
     */
    private int agreementVersion;
    /**
     * 用户协议
     */
    private String userAgreement;
    /**
     * 隐私协议
     */
    private String privacyAgreement;

    public CharSequence getDesc() {
        return desc;
    }

    public void setDesc(CharSequence desc) {
        this.desc = desc;
    }

    public String getUpdateDocument() {
        return updateDocument;
    }

    public void setUpdateDocument(String updateDocument) {
        this.updateDocument = updateDocument;
    }

    /**
     * Returns 0 when never set, because a primitive int field starts at zero.
     */
    public int getAgreementVersion() {
        return agreementVersion;
    }

    public void setAgreementVersion(int agreementVersion) {
        this.agreementVersion = agreementVersion;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    @Override
    public String toString() {
        // Prints only updateDocument, agreementVersion and the two agreement texts, so desc and
        // updateTips never appear in the output.
        return "PrivacyProtocolBean{" +
                "updateDocument='" + updateDocument + '\'' +
                ", agreementVersion=" + agreementVersion +
                ", userAgreement='" + userAgreement + '\'' +
                ", privacyAgreement='" + privacyAgreement + '\'' +
                '}';
    }

    public String getUpdateTips() {
        return updateTips;
    }

    public void setUpdateTips(String updateTips) {
        this.updateTips = updateTips;
    }
}
