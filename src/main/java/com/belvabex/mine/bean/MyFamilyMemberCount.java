/*
 * Reply of getMyFamilyMemberCountInfo with two counts held as strings, so they are null when
 * absent and must be parsed before arithmetic.
 */
package com.belvabex.mine.bean;

public class MyFamilyMemberCount {
    private String myFamilyCount;
    private String waitAuditCount;

    public String getMyFamilyCount() {
        return myFamilyCount;
    }

    public void setMyFamilyCount(String myFamilyCount) {
        this.myFamilyCount = myFamilyCount;
    }

    public String getWaitAuditCount() {
        return waitAuditCount;
    }

    public void setWaitAuditCount(String waitAuditCount) {
        this.waitAuditCount = waitAuditCount;
    }
}
