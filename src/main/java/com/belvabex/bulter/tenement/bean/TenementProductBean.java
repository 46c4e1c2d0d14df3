/*
 * Wraps BaseResp with a list of DataBean entries, each a code paired with a name and a boolean
 * selection flag. The list is null until setData is called.
 */
package com.belvabex.bulter.tenement.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import java.util.List;

/**
 * Response wrapper whose data lists the charge types a year's bills can be filtered by.
 */
public class TenementProductBean extends BaseResp {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return this.data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String code;
        private String name;
        /**
         * Local selection state of the filter screen; not part of the server data.
         */
        private boolean isChoose;

        public String getCode() {
            return this.code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChoose() {
            return this.isChoose;
        }

        /**
         * Flips only this entry's flag. To make the choice single-select, clear the other entries'
         * flags as well.
         */
        public void setChoose(boolean choose) {
            this.isChoose = choose;
        }
    }
}
