/*
 * Holds one comment notification as received. Every field is read through a getter, and only the
 * read flag can change afterwards. Being Serializable, an item can be put in an Intent or Bundle.
 */
package com.belvabex.xflc.message.bean;

import java.io.Serializable;

/**
 * 邻里互动评论通知列表的一项
 */
public class CommentListItem implements Serializable {
    private String msgId;// 消息ID
    private String userName;// 评论人昵称
    private String headPicName;// 评论人头像
    private String msgContent;// 评论内容
    private String msgTheme;// 被评论的主题内容
    private String topicPicture;// 主题图片
    private String updateTime;// 评论时间
    private String neighborId;// 邻里话题或活动ID
    private int messageType;// 1:邻里话题 2:活动
    private int isRead;// 1:已读

    public String getMsgId() {
        return msgId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgTheme() {
        return msgTheme;
    }

    public String getTopicPicture() {
        return topicPicture;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getNeighborId() {
        return neighborId;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getIsRead() {
        return isRead;
    }

    /**
     * Lets a list mark this item read locally without touching the other fields; 1 is the value
     * the field comment calls read.
     */
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
