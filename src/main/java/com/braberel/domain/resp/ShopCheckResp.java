/*
 * Holds the result of a shop check. It keeps a count, a message and a status int for abnormal
 * items, an int online-pay flag, the products found invalid and one entry per shop order. All
 * state sits in private fields behind getters and setters, and the sample JSON in the comments
 * shows the expected shapes. Unlike PayInfoResp, where the online-pay flag is text, this class
 * stores that flag as an int.
 */
package com.braberel.domain.resp;

import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;

import java.util.List;

public class ShopCheckResp {

    /**
     * abnormalCount : 4
     * abnormalMsg : 商品已下架
     * abnormalStauts : 0
     * sub_is_onlinepay : 1
     * invalidList : [{"communityId":"1717","icon":"33|3","pro_name":"测试201607210","pro_no":"test2016072101","productId":"1641","productNumber":"1"},{"communityId":"1717","icon":"","pro_name":"测试2016072105","pro_no":"test2016072105","productId":"1636","productNumber":"1"},{"communityId":"1717","icon":"","pro_name":"测试20160722","pro_no":"test2016072201","productId":"1627","productNumber":"3"},{"communityId":"1717","icon":"33|3","pro_name":"测试20160726","pro_no":"t4673","productId":"1638","productNumber":"1"}]
     * orderList : [{"abnormalMsg":"该店铺已打烊","countRet":"4","orderNo":"1608051704490006806621","shopId":"3","status":"1"}]
     */

    private String abnormalCount;
    private String abnormalMsg;
    private int abnormalStauts;

    //商店是否开启线上支付。int
    private int subIsOnlinepay;
    /**
     * communityId : 1717
     * icon : 33|3
     * pro_name : 测试201607210
     * pro_no : test2016072101
     * productId : 1641
     * productNumber : 1
     */

    private List<ProductDetailInfo> invalidList;
    /**
     * abnormalMsg : 该店铺已打烊
     * countRet : 4
     * orderNo : 1608051704490006806621
     * shopId : 3
     * status : 1
     */

    private List<OrderListInfo> orderList;

    /**
     * The count is stored as a String, so any arithmetic needs a parse first, and Integer.parseInt
     * throws on text that is not numeric.
     */
    public String getAbnormalCount() {
        return abnormalCount;
    }

    public void setAbnormalCount(String abnormalCount) {
        this.abnormalCount = abnormalCount;
    }

    public String getAbnormalMsg() {
        return abnormalMsg;
    }

    public void setAbnormalMsg(String abnormalMsg) {
        this.abnormalMsg = abnormalMsg;
    }

    public int getAbnormalStauts() {
        return abnormalStauts;
    }

    public void setAbnormalStauts(int abnormalStauts) {
        this.abnormalStauts = abnormalStauts;
    }

    /**
     * These accessors are named sub_is_onlinepay while the field is subIsOnlinepay. Callers must
     * use the underscore names, and a mapper that works on fields sees subIsOnlinepay.
     */
    public int getSub_is_onlinepay() {
        return subIsOnlinepay;
    }

    public void setSub_is_onlinepay(int subIsOnlinepay) {
        this.subIsOnlinepay = subIsOnlinepay;
    }

    /**
     * Each getter returns the stored list itself, not a copy, so a caller that adds or removes
     * items changes this object's list too.
     */
    public List<ProductDetailInfo> getInvalidList() {
        return invalidList;
    }

    public void setInvalidList(List<ProductDetailInfo> invalidList) {
        this.invalidList = invalidList;
    }

    public List<OrderListInfo> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListInfo> orderList) {
        this.orderList = orderList;
    }

}
