/*
 * Response wrapper whose data holds a RewardBean result list and a PageInfo. The two getters reach
 * through data, so data must be set first or they throw NullPointerException.
 */
package com.braberel.domain;

import java.util.List;

public class RewardBeanResp extends BaseBean{

    /**
     * Non-static inner class, so each instance is tied to an enclosing RewardBeanResp.
     */
    class RewardListResp {
        private List<RewardBean> resultList;

        private PageInfo pageInfo;

        public List<RewardBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<RewardBean> resultList) {
            this.resultList = resultList;
        }

        public PageInfo getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfo pageInfo) {
            this.pageInfo = pageInfo;
        }
    }

    public RewardListResp data;

    public List<RewardBean> getDataList() {
        return data.getResultList();
    }

    public PageInfo getPageInfo() {
        return data.getPageInfo();
    }
}
