/*
 * Maps a neighbour topic type id to its Chinese display label: ids 1 to 9 have labels, and any
 * other id, including 0 or negatives, yields an empty string.
 */
package com.belvabex.neighbours.utils;

public class Utils {
    public static String getNeighbourType(int typeId) {
        switch (typeId) {
            case 1 :
                return "邻里互助";
            case 2 :
                return "组局活动";
            case 3 :
                return "车位库房";
            case 4 :
                return "议事堂";
            case 5 :
                return "悬赏";
            case 6 :
                return "爱分享";
            case 7 :
                return "工作室";
            case 8 :
                return "社群";
            case 9 :
                return "红黑榜";
            default:
                return "";
        }
    }
}
