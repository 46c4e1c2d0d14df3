/*
 * Exposes data as a public DataBean of content, title and applyState strings, read and written
 * directly with no accessors.
 */
package com.braberel.domain;

import com.braberel.net.BaseEntity;

public class TradeUnionApplyPageBean extends BaseEntity {

    public static class DataBean {
        public String content;
        public String title;
        /**
         *  0 未升级
         *  1 升级中
         *  2 升级失败
         *
         */
        public String applyState;
    }

    public DataBean data;
}
