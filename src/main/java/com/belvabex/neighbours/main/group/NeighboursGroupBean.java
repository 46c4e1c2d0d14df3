/*
 * Holds one community group row as Gson maps it from the group list reply. It carries the name,
 * introduction, icon, member count, the user's role and join state, and timestamps. It is
 * Serializable so it can travel between components. JOINED and UNJOIN are the two join-state
 * strings the adapter switches on; any other value is shown as pending. Counts and state are kept
 * as strings and shown as received.
 */
package com.belvabex.neighbours.main.group;

import com.belvabex.common.entity.OldPageBean;

import java.io.Serializable;

/**
 * 邻里社群BEAN
 */

public class NeighboursGroupBean extends OldPageBean implements Serializable {

    /**
     * A fixed id keeps serialised instances readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = -3697931725030373196L;
    /***
     * 已加入
     */
    public static final String JOINED = "1";
    /***
     * 可以加入
     */
    public static final String UNJOIN = "0";
    private String intime;
    /**
     * 群名
     */
    private String neighborClubName;
    /**
     * 未读消息数
     */
    private int unread;
    /**
     * 描述
     */
    private String introduce;
    /**
     * 修改时间
     */
    private String mtime;
    /***
     * 头像
     */
    private String headPic;
    /**
     * 身份
     */
    private String myRole;
    /**
     * 社群Id
     */
    private String neighborClubId;
    /**
     * 加入状态 0 可以加入 1已加入
     */
    private String onJoin;
    /**
     * 头像
     */
    private String neighborClubIcon;
    /**
     * 社群人数
     */
    private String fansCount;
    /***
     * 群首标题
     */
    private String firstTitle;
    /***
     * 创建人
     */
    private String presidentName;

    public String getFirstTitle() {
        return firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    /**
     * Shown as the row title and passed to the info page.
     */
    public String getNeighborClubName() {
        return neighborClubName;
    }

    public void setNeighborClubName(String neighborClubName) {
        this.neighborClubName = neighborClubName;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }


    /**
     * Kept as text and inserted directly into the join button label.
     */
    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    /**
     * Sent as the neighborClubId extra to both the info page and the join page.
     */
    public String getNeighborClubId() {
        return neighborClubId;
    }

    public void setNeighborClubId(String neighborClubId) {
        this.neighborClubId = neighborClubId;
    }

    public String getMyRole() {
        return myRole;
    }

    public void setMyRole(String myRole) {
        this.myRole = myRole;
    }

    /**
     * Compared with JOINED and UNJOIN to choose the join button's look. For example, "1" gives the
     * grey, non-clickable 已加入 label.
     */
    public String getOnJoin() {
        return onJoin;
    }

    public void setOnJoin(String onJoin) {
        this.onJoin = onJoin;
    }

    /**
     * The adapter turns this into a small image URL before loading it.
     */
    public String getNeighborClubIcon() {
        return neighborClubIcon;
    }

    public void setNeighborClubIcon(String neighborClubIcon) {
        this.neighborClubIcon = neighborClubIcon;
    }

    public String getPresidentName() {
        return presidentName;
    }

    public void setPresidentName(String presidentName) {
        this.presidentName = presidentName;
    }
}
