/*
 * Event sent after a location is picked. Each constructor fills only some fields: the (String,
 * String) form sets location, the (CommonLocationBean, String) form sets the bean, and neither
 * sets both.
 */
package com.belvabex.common.event;

import com.belvabex.common.entity.CommonLocationBean;

/**
 * 选择位置信息之后通知修改
 */
public class SelectLocationEvent {

    /**
     * Null unless the bean constructor was used.
     */
    private CommonLocationBean commonLocationBean;

    /**
     * Null unless the string constructor was used, so a receiver must check which of the two is
     * present.
     */
    private String location;

    private String areaId;


    /**
     * Set by the sender after construction, with a default of false.
     */
    public boolean isOnlyFinish;

    public String detail;

    /**
     * Leaves location, areaId and the bean null, so a receiver sees only the public fields the
     * sender sets afterwards.
     */
    public SelectLocationEvent() {
    }

    public SelectLocationEvent(String location, String areaId) {
        this.location = location;
        this.areaId = areaId;
    }

    public SelectLocationEvent(CommonLocationBean commonLocationBean, String areaId) {
        this.commonLocationBean = commonLocationBean;
        this.areaId = areaId;
    }

    public CommonLocationBean getLocationBean(){
        return commonLocationBean;
    }

    public String getLocation() {
        return location;
    }

    public String getAreaId() {
        return areaId;
    }


}
