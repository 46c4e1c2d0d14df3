/*
 * Paged member-list response: BaseEntity plus a public data field. Its DataBean holds paging
 * counters and a list of UnionMemberInfo results. All fields are public and read directly, with no
 * accessors.
 */
package com.braberel.domain;

import com.braberel.net.BaseEntity;

import java.util.List;

public class MemberListBean extends BaseEntity{

    public DataBean data;

    public static class DataBean {
        /**
         * curPage : 1
         * maxPage : 5
         * nextPage : 2
         * previousPage : 0
         * colName : null
         * maxRow : 50
         * startRow : 1
         * row : 10
         */

        public int curPage;
        public int maxPage;
        public int nextPage;
        public int previousPage;
        /**
         * Declared as Object since the sample shows null; a mapper fills it with whatever type the
         * JSON value has.
         */
        public Object colName;
        public int maxRow;
        public int startRow;
        public int row;
        /**
         * Element type is UnionMemberInfo; ResultListBean below is a separate type with its own
         * public fields.
         */
        public List<UnionMemberInfo> resultList;

        /**
         * Member entry whose fields are all public Strings, including praise count and flags, so
         * numeric or boolean use needs parsing.
         */
        public static class ResultListBean {
            /**
             * memberId : xcstq222258
             * memberName : 会员姓名
             * introduce : 会员简介
             * duty : 任务圈会长
             */
            public String memberId;
            public String memberPic;
            public String memberName;
            public String userId;
            public String userName;
            public String adept;
            public String sex;
            public String introduce;
            public String duty;
            public String position;
            public String isPraise;
            public String praiseCount;
            public String isOwn;
            public String workpoints;
        }
    }
}
