/*
 * Holds path strings used in ServeService annotations; they must remain static final literals
 * because annotation values have to be compile-time constants.
 */
package com.belvabex.xflc.main.api;

public class ServeUrlConstants {
    /**
     * 本部分一般为模块对应的controller，根据要调的服务修改
     */
    public static final String ButlerServiceHome = "/housekeeping/home"; // 管家服务首页

    public static final String generateOutInfo = "/goodsOut/generateOutInfo"; // 生成物品出门单
    public static final String getOutInfo = "/goodsOut/getOutInfo"; // 查看物品出门单详情
    public static final String listOutInfo = "/goodsOut/listOutInfo"; // 查看物品出门单列表
}
