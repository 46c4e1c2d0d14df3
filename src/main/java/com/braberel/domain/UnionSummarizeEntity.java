/*
 * Holds one page of union work summaries two levels deep. Rows are read as
 * getData().getResultList(), and either step is null until something fills it, since neither field
 * has an initializer.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the owners' union work summaries, as the legacy JSON returns it.
 */
public class UnionSummarizeEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<UnionSummarizeBean> resultList;

        public List<UnionSummarizeBean> getResultList() {
            return resultList;
        }
    }
}
