/*
 * Extends ServiceBean so one object carries both the chosen service's fields and the row's own
 * layout type, text and offered services.
 */
package com.belvabex.xflc.voice.bean;

import java.util.List;

/**
 * One row of the voice assistant conversation. type picks the row layout (see AssistantAdapter);
 * the service fields are those of the chosen service, content is the spoken or typed text and
 * serviceList holds the offered services for a service-type row.
 */
public class WorkOrderBean extends ServiceBean {
    private int type;
    private String content;
    private List<ServiceBean> serviceList;

    public WorkOrderBean() {
    }

    /**
     * Copies the chosen service's fields.
     */
    public WorkOrderBean(ServiceBean bean) {
        // Only the ServiceBean part is filled; type stays 0, and content and serviceList stay null
        // until they are set.
        super(bean);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ServiceBean> getServiceList() {
        return serviceList;
    }

    /**
     * Stores the given list reference, so later changes to that list show through getServiceList.
     */
    public void setServiceList(List<ServiceBean> serviceList) {
        this.serviceList = serviceList;
    }
}
