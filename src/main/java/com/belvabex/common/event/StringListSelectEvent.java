/*
 * Event returned from a string-list picker: string holds the chosen text and actionType says which
 * list it came from, using the ActionType codes 0 to 11.
 */
package com.belvabex.common.event;

/**
 * 字符串列表选择事件通知
 */
public class StringListSelectEvent {

    /**
     * Interface fields are implicitly public static final; the codes must stay distinct so that
     * receivers can tell the lists apart.
     */
    public interface ActionType {
        /**
         * 民族
         */
        int Nation = 0;

        /**
         * 婚姻
         */
        int Marriage = 1;

        /**
         * 学历
         */
        int Education = 2;

        /**
         * 生日
         */
        int Birthday = 3;

        /**
         * 国家
         */
        int Country = 4;

        /**
         * 籍贯(省+市)
         */
        int NativePlace = 5;

        /**
         * 亲属关系
         */
        int RelationShip = 6;

        /**
         * 汽车品牌颜色
         */
        int CarColor = 7;

        /**
         * 单位类型
         */
        int CompanyType = 8;

        /**
         * 单位规模
         */
        int CompanyScale = 9;

        /**
         * 单位职位
         */
        int CompanyJobTitle = 10;

        /**
         * 街道
         */
        int SelectStreet = 11;
    }

    public String string;

    /**
     * Defaults to 0, which equals Nation, so an event sent without setting this field looks like a
     * nation choice to receivers.
     */
    public int actionType;

}
