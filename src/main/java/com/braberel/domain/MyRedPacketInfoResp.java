/*
 * Extends BaseResp with a data payload. Its DataBean pairs a pageResult of PageInfoBean with a
 * resultList of MyRedPacketInfo entries. Both are plain fields behind getters and setters, and
 * they stay null until set.
 */
package com.braberel.domain;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import java.util.List;

public class MyRedPacketInfoResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private PageInfoBean pageResult;
        private List<MyRedPacketInfo> resultList;

        public PageInfoBean getPageResult() {
            return pageResult;
        }

        public void setPageResult(PageInfoBean pageResult) {
            this.pageResult = pageResult;
        }

        public List<MyRedPacketInfo> getResultList() {
            return resultList;
        }

        public void setResultList(List<MyRedPacketInfo> resultList) {
            this.resultList = resultList;
        }


    }
}
