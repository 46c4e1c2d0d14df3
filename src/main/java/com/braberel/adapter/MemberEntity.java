/*
 * Holds the data object of the union-member response. The nested DataBean carries the paged result
 * list, the separate members list and maxRow.
 */
package com.braberel.adapter;

import com.braberel.domain.UnionMemberInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A page of owners' union members, as the legacy JSON returns it; members holds the most active ones.
 */
public class MemberEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<UnionMemberInfo> resultList;
        private List<UnionMemberInfo> members;
        /**
         * maxRow is a primitive, so it reads 0 when the JSON omits it.
         */
        private int maxRow;

        public List<UnionMemberInfo> getResultList() {
            return resultList;
        }

        public List<UnionMemberInfo> getMembers() {
            return members;
        }

        public int getMaxRow() {
            return maxRow;
        }
    }
}
