/*
 * Mutable holder for one comment in a neighbourhood thread: its sender, its text and the user and
 * text it replies to. It has no logic beyond getters and setters, and every field stays null, or 0
 * for isPrivate, until a caller sets it.
 */
package com.belvabex.common.entity;

public class NeighbourComment {
    private String msgContent;
    /**
     * The reply-side fields toContent, toUserId, toUserName and toHeadPicName are independent of
     * the sender fields, and nothing here requires them to be set together.
     */
    private String toContent;
    private String toUserId;
    /**
     * headPicName and toHeadPicName are exposed as getUserHeadPic/setUserHeadPic and
     * getToUserHeadPic/setToUserHeadPic, so tools that map JavaBean properties by accessor name
     * see userHeadPic and toUserHeadPic, not the field names.
     */
    private String headPicName;
    private String userName;
    private String messageId;
    private String userId;
    private String inTimeTag;
    /**
     * Plain int that is 0 when never set; any other value is stored as given without checks.
     */
    private int isPrivate;
    private String toUserName;
    private String toHeadPicName;

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToUserHeadPic() {
        return toHeadPicName;
    }

    public void setToUserHeadPic(String toHeadPicName) {
        this.toHeadPicName = toHeadPicName;
    }

    public String getInTimeTag() {
        return inTimeTag;
    }

    public void setInTimeTag(String inTimeTag) {
        this.inTimeTag = inTimeTag;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getToContent() {
        return toContent;
    }

    public void setToContent(String toContent) {
        this.toContent = toContent;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getUserHeadPic() {
        return headPicName;
    }

    public void setUserHeadPic(String headPicName) {
        this.headPicName = headPicName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
