/*
 * Holds one patrol record's details and exposes them only through getters; unlike the message
 * beans, it does not implement Serializable.
 */
package com.belvabex.xflc.message.notice.detail;

import java.util.List;

/**
 * 巡查（巡更）记录详情
 */
public class MessagePatrol {
    private String inspectSite;// 巡查的房产
    private String inspectUsername;// 巡查人
    private String inspectUserMobile;// 巡查人电话
    private String finishTime;// 完成时间
    private String remark;// 巡查情况
    private List<String> imgUrls;// 巡查图片

    public String getInspectSite() {
        return inspectSite;
    }

    public String getInspectUsername() {
        return inspectUsername;
    }

    public String getInspectUserMobile() {
        return inspectUserMobile;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show in this object.
     */
    public List<String> getImgUrls() {
        return imgUrls;
    }
}
