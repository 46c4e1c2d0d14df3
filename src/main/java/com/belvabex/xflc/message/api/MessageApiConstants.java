/*
 * Holds the relative endpoint paths for the message module's HTTP calls as string constants, which
 * the Retrofit interface uses in its request annotations. Each value is a path fragment that
 * Retrofit resolves against the base URL of the client it is built with, so none carries a host.
 * Annotation values must be compile-time constants, so changing a value here changes the request
 * sent by every method that names it.
 */
package com.belvabex.xflc.message.api;

public class MessageApiConstants {
    /**
     * 信息首页（未响应的事件通知，问题上报，巡更提醒数量）
     */
    public static final String Message_Get_User_Notice_Num = "/notice/getUserNoticeNum";
    /**
     * 消息分类
     */
    public static final String Message_Get_Notice_Type_List = "/notice/getNoticeTypeList";
    /**
     * 消息中心的提醒和通知列表
     */
    public static final String Message_Get_Notice_List = "/notice/getNoticeList";

    /**
     * 获取邻里互动的评论列表
     */
    public static final String Message_Comment_List = " /notice/getNoticeCommentList";

    /**
     * 获取通知详情
     */
    public static final String Message_Get_Notice_Detail = "/notice/getNoticeDetail";


    /**
     * 获取生活服务某个单据的详情
     */
    public static final String module_config_detail_url = "/order/getModuleConfigDetail";

    /**
     * 查询未签收的物业通知-紧急物业通知通知
     */
    public static final String Message_Not_Signed_Notice_List = "/notice/getNotSignNoticeList";
    /**
     * 签收物业通知
     */
    public static final String Message_Sign_Notice = "/notice/updateNotice";
    /**
     * 查询未签收物业通知数量
     */
    public static final String Message_Not_Signed_Number = "/notice/getPropertyNoticeNum";

    /**
     * Path for clearing notices, which the service posts as a form carrying the notice type to
     * clear.
     */
    public static final String Message_Clean_Notice = "/notice/clearNotice";

    /**
     * /notice/increaseReadCount
     * 增加阅读数
     */
    public static final String Message_Notice_Add_Read_Count = "/notice/increaseReadCount";
    /**
     * 全部已读
     */
    public static final String Message_Notice_All_Read = "/notice/allRead";

    /**
     * 巡更详情
     */
    public static final String Message_Get_Patrol_Detail = "/inspect/log/detail";

    /**
     * 记录通知阅读
     */
    public static final String Message_Notice_record = "/notice/read/record";
}
