/*
 * Constants for the neighbourhood features: int codes for list types, an activity request code,
 * string keys for passing topic, club and workroom values between screens, and string codes for
 * praise targets.
 */
package com.belvabex.common.constant;

public class NeighboursConstant {
    //邻里之间列表类型
    //拼邻
    public static final int NEIGHBOUR_FLEA = 1;
    //邻里
    public static final int NEIGHBOUR_HOUSE = 3;
    //二手
    public static final int NEIGHBOUR_THINGS = 4;
    //互助
    public static final int NEIGHBOUR_HELP = 5;
    //预约
    public static final int NEIGHBOUR_ACTIVITY = 6;
    //群组工作室
    public static final int NEIGHBOUR_WORKROOM = 7;

    public static final int NEIGHBOUR_MU_NEIGHBOUR = 8;

    public static final int NEIGHBOUR_RED = 9;

    /**
     * Value 2 falls between NEIGHBOUR_FLEA and NEIGHBOUR_HOUSE; codes are compared by value, so
     * each must stay distinct.
     */
    public static final int NEIGHBOUR_ACTIVE = 2;

    /**
     * The code must differ from other request codes that the same caller handles, so its result
     * can be told apart.
     */
    public static final int APPLY_GROUP_REQUEST_CODE = 1100;

    /**
     * The sender and the reader must use the same key constant for the value to be found.
     */
    public static final String NEIGHBOR_TOPICID = "topicId";
    public static final String NEIGHBOR_TOPICTYPE = "topicType";
    public static final String NEIGHBOR_NAME = "neighborClubName";
    public static final String NEIGHBOR_SUBCODE = "subCode";
    public static final String NEIGHBOR_ID = "neighborClubId";
    public static final String NEIGHBOR_TOPICTITLE = "topicName";
    public static final String NEIGHBOR_WORKROOM_ID = "workRoomId";
    public static final String NEIGHBOR_ITEM_CLICK_POSITION = "position";

    /**
     * Praise targets are string codes, not ints, and no value "2" is assigned here.
     */
    public static class PraiseType {
        //点赞
        public static final String PRAISE_POST = "0";//帖子
        public static final String PRAISE_VOLUNTEER = "1";//志愿者
        public static final String PRAISE_HOST_UNION = "3";//房委会
    }
}
