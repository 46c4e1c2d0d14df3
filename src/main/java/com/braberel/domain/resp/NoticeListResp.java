/*
 * Nests a DataBean under data that holds paging info and the page's NoticeInfo list.
 */
package com.braberel.domain.resp;

import com.braberel.domain.PageResultBean;
import com.braberel.net.BaseEntity;
import com.belvabex.common.entity.NoticeInfo;

import java.util.ArrayList;
import java.util.List;

public class NoticeListResp extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private PageResultBean pageResult;

        public PageResultBean getPageResult() {
            return pageResult;
        }

        public void setPageResult(PageResultBean pageResult) {
            this.pageResult = pageResult;
        }

    private List<NoticeInfo> resultList;
    /**
     * Returns a new empty ArrayList when resultList is null, so callers can iterate without a null
     * check. Items added to that empty list are not stored back into the field.
     */
    public List<NoticeInfo> getResultListX() {
        return null == resultList ? new ArrayList<NoticeInfo>() : resultList;
    }

    public void setResultListX(List<NoticeInfo> resultList) {
        this.resultList = resultList;
    }
    }
}
