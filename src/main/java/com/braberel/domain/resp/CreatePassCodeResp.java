/*
 * Carries a created pass code record with its visitor and inviter details, all as public fields,
 * with the visitor and inviter parts held in two static nested classes.
 */
package com.braberel.domain.resp;

public class CreatePassCodeResp {

    public LcVisitorBean lcVisitor;
    public String userId;
    public LcInviterBean lcInviter;
    public String scheduleAt;
    public String plateNumber;
    public String mobilePhone;
    public String passCode;
    public String id;
    public String idCard;
    public String remark;
    public String inTime;
    /**
     * Typed Object, as are leaveAt and arriveAt, so each holds whatever value the parser produces
     * and must be type-checked before casting.
     */
    public Object msgContent;
    public int passStatus;
    public String communityId;
    public String surname;
    public String ownerName;
    public int msgType;
    public String ownerPhone;
    public String reason;
    public Object leaveAt;
    public Object arriveAt;
    public int gender;
    public int hasCar;
    public int visitorType;
    public String pushTime; //推送时间
    public int  pushStatus;//推送结果
    public String pushResult;//推送结果描述
    public int houseId;//推送的房屋heardID(为0表示没有推送房屋该字段没意义)
    public String ownerAddress;//推送的房屋address(houseId不为0有意义)

    public static class LcVisitorBean {

        /**
         * Spelled surName here while the outer class uses surname, so under name-based mapping the
         * two are separate keys.
         */
        public String surName;
        public String plateNumber;
        public int gender;
        public int hasCar;
        public Object leaveAt;
        public Object arriveAt;
        public Object id;
        public Object passid;
    }

    /**
     * Static nested class, so it can be created without an enclosing CreatePassCodeResp instance.
     */
    public static class LcInviterBean {

        public Object id;
        public Object intime;
        public String userAddress;
        public String userName;
        public String userToken;
        public String passId;
        public String userPhone;
        public String userId;
    }
}
