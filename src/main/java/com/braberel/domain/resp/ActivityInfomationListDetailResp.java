/*
 * Response carrying an activity's protocol text together with lists of its addresses and projects.
 * The three values sit directly on the response rather than under a data field. Each is stored and
 * returned as given, so either list may be null when it was never set.
 */
package com.braberel.domain.resp;

import com.braberel.domain.ActivityAddressBean;
import com.braberel.domain.ActivityProjectBean;
import com.braberel.net.BaseEntity;

import java.util.List;

public class ActivityInfomationListDetailResp extends BaseEntity {
    private String protocolContent;
    private List<ActivityAddressBean> addressList;
    private List<ActivityProjectBean> projectList;

    public String getProtocolContent() {
        return protocolContent;
    }

    public void setProtocolContent(String protocolContent) {
        this.protocolContent = protocolContent;
    }

    public List<ActivityAddressBean> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<ActivityAddressBean> addressList) {
        this.addressList = addressList;
    }

    public List<ActivityProjectBean> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<ActivityProjectBean> projectList) {
        this.projectList = projectList;
    }
}
