/*
 * Holds process-wide mutable static state: two community lists, four unread counts kept as
 * strings, an agreement flag and a URL. The two setAllMsg overloads copy the same four counts, one
 * from a response wrapper and one from a bare UserNoticeNum, converting each with String.valueOf.
 * The getters return the stored strings. Until a setAllMsg call, each count reads "-1".
 */
package com.braberel.constants;

import com.braberel.domain.CommunityInfo;
import com.braberel.domain.UserNoticeNum;
import com.braberel.domain.resp.UserNoticeNumResp;

import java.util.List;

public class DataConstants {

    public static List<CommunityInfo> dataList;
    public static List<CommunityInfo> SourceDateList;
    /**
     * "-1" is the value a count keeps until a setAllMsg overload overwrites it, for example total
     * 12 becomes "12".
     */
    public static String total = "-1";
    public static String msgcnt = "-1";
    public static String noticecnt = "-1";
    public static String commentcnt = "-1";
    /**
     * Defaults to false and healthHomeUrl to null until some caller assigns them, since no method
     * here sets either.
     */
    public static boolean expIsAgree;
    public static String healthHomeUrl;

    /**
     * getData() must return non-null; otherwise a NullPointerException is thrown on the first
     * assignment and all four counts keep their old values.
     */
    public static void setAllMsg(UserNoticeNumResp userNoticeNumResp) {
        DataConstants.total = String.valueOf(userNoticeNumResp.getData().getTotal());
        DataConstants.msgcnt = String.valueOf(userNoticeNumResp.getData().getMsgCnt());
        DataConstants.noticecnt = String.valueOf(userNoticeNumResp.getData().getNoticeCnt());
        DataConstants.commentcnt = String.valueOf(userNoticeNumResp.getData().getCommentCnt());
    }

    public static void setAllMsg(UserNoticeNum userNoticeNum) {
        DataConstants.total = String.valueOf(userNoticeNum.getTotal());
        DataConstants.msgcnt = String.valueOf(userNoticeNum.getMsgCnt());
        DataConstants.noticecnt = String.valueOf(userNoticeNum.getNoticeCnt());
        DataConstants.commentcnt = String.valueOf(userNoticeNum.getCommentCnt());
    }

    public static String getTotal() {
        return total;
    }

    public static String getMsgcnt() {
        return msgcnt;
    }

    public static String getCommentcnt() {
        return commentcnt;
    }


    public static String getNoticecnt() {
        return noticecnt;
    }

}
