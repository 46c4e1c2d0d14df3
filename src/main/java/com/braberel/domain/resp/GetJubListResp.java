/*
 * Response whose public data list holds entries that each carry one jubName string.
 */
package com.braberel.domain.resp;

import com.braberel.net.BaseEntity;

import java.util.List;

public class GetJubListResp extends BaseEntity {


    public List<DataBean> data;

    public static class DataBean {

        public String jubName;
    }
}
