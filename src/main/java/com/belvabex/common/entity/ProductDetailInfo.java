/*
 * Holds one product's detail data as deserialized by Gson, covering pricing, stock, store,
 * activity, red packet and delivery fields, and derives an order total and a delivery fee from
 * them. getOrderPrice multiplies the parsed product price by buyCount and caches the result in
 * orderPrice. getRealFreightMoney returns an explicitly set fee, or else calls
 * calculateRealFreight with the code from getSelectDeliveryType, which falls back to the first
 * code of the sorted deliveryType list. The fee rules compare the cached total against the
 * minMoney or onsiteFreeService thresholds. Because a non-zero cached total is never recomputed,
 * later changes to buyCount or productPrice reach the fee only after setOrderPrice(0) clears it.
 */
package com.belvabex.common.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.belvabex.common.utils.StringUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ProductDetailInfo implements Serializable {

    /**
     * Defaults to false. None of the price or fee calculations in this class read it, so it only
     * affects callers that check isGroupBuy.
     */
    private boolean isGroupBuy = false;

    public String getGoodsNotice() {
        return goodsNotice;
    }

    public void setGoodsNotice(String goodsNotice) {
        this.goodsNotice = goodsNotice;
    }

    //商品编码
    private String subCode;
    //设置支持的支付类型
    private String subPaytype;
    //是否支持线上支付
    private String subIsOnlinepay;
    //代收发标志
    private int isAgency;
    //商品捎信息
    private String giveTitle;
    //商品捎信息详细信息
    private List<GiveDetailBean> giveDetail;
    //产品总购买数量
    @SerializedName("itemNum")
    private int buyCount;
    //页面加购所选中的状态
    private boolean isChosen;
    //推广语
    private String recommendContent;
    //红包绑定ID
    private String redPacketId;
    //红包类型
    private String redPacketTypeName;
    //红包金额
    private String redPacketMoney;
    //红包颜色类型
    private String redPacketType;
    //账号id
    private String accountId;
    //是否开启时间段
    private int isOpenTime;
    //商铺的最低消费金额
    private Double minMoney;
    //商铺的配送费
    private Double freightMoney;
    //本单实际配送金额
    private Double realFreightMoney;
    //商家是否开启上门服务时间段
    private int onsiteIsOpenTime;
    /**
     * Kept as text and converted with StringUtils.stringToDouble in calculateRealFreight. A result
     * above zero is the fee charged for delivery code "2", subject to the onsiteFreeService
     * threshold.
     */
    private String onsiteServiceExpense;
    /**
     * Order-total threshold for delivery code "2". A positive value waives the onsite fee once the
     * total reaches it, and -1 means the fee is always charged. Null, 0 or any other negative
     * value means no fee at all.
     */
    private Double onsiteFreeService;
    //上门服务商品购买起订金额,当无设置这个值或者只未-1时，无起订金额
    private String onsiteMinprice;
    //产品当前购买总额
    private double orderPrice;
    //商品所选择的配送配送方式
    private String selectDeliveryType;
    //是否免邮
    private int isFreeFreight;
    //实际支付金额
    private String productPayPrice;
    //活动商品ID
    private String discountProductId;

    //可购模块：模块名称
    public static final String FROM_MODULE = "moduleName";
    //活动商品详情界面活动标题联动属性
    public static final int ACTIVITY_TYPE_HASNOT = 0;
    //活动商品 秒杀
    public static final int ACTIVITY_TYPE_SECKILL = 1;
    //活动商品 促销
    public static final int ACTIVITY_TYPE_PROMOTION = 2;
    //拼团活动商品
    public static final int ACTIVITY_TYPE_GROUP_BOOKONG = 3;

    private String oriProductPrice;   //单品原价
    private int oriProductStock;      //单品原库存(订货单品)
    private int oriProductLimitopt;   //商品是否有购买限制
    private String productSource;     //商品来源：0:购买过 空:未购买
    private int isHot;                //商品是否热卖：1是 0否
    private String productId;         //产品的ID
    private String productImg;//产品的图片的URL

    private String shareUrl;          //分享详情的URL
    private String productName;   //产品的名称
    private String productVideoUrl;//视频详情的url

    /**
     * Kept as text and converted by StringUtils.stringToDouble in calculateOrderPrice, where it is
     * multiplied by buyCount to form the cached order total.
     */
    private String productPrice;   //产品的价格
    private String productOriginalPrice;//产品的原价
    private int productSold;  //产品销售数量 (销量)
    private String productSpec;//产品的规格

    private String productUnit;//产品的单位
    private int productStock;  //产品的库存
    private int productStatus; //上架/下架 1,上架，0,下架。默认是上架
    private String discountStartTime;  //秒杀更新时间
    private String discountPrice;      //秒杀价格 （秒杀开始，促销结束）
    private String discountCompareTime;//秒杀倒计时

    private int fstatus;              //备货提醒标识 1：已提醒
    private String fstatusStr;        //备货提醒文字描述

    private String shareContent;      //分享内容
    private String deliverySetting;   //配送设置
    /**
     * Comma-separated delivery codes such as "1,3". getDeliveryTypeArray splits and sorts them,
     * and getSelectDeliveryType falls back to the first one when no code was chosen. Codes "1",
     * "2" and "3" pick the branches of calculateRealFreight.
     */
    private String deliveryType;      //配送方式
    private List<String> productCoverimgs;//产品图片的集合数组

    private String productContent;      //富文本 商品详情
    private String productCoverimg;     //商品封面
    private String goodsNotice;         //商品销售须知
    private List<String> labelList;     //商品标签
    private String h5StoreUrl;
    private String remainTime;

    private String goodsId;               //群团购商品Id
    private String skuId;
    private String busId;
    private int productLikecnt;
    private int productPicNum;

    private int enableSku;            //商品规格开关  1,开，0,关；关表示不需要选择规格  开表示需要选择规格
    private List<SpecificationListBean> specificationList;
    private String skuProperties;
    private int productLimitopt; //商品是否有购买限制
    private List<String> storeLabelList; //商家服务标签list
    private int storeExamine;//是否开启商家/店铺审核

    private String storePhone;//商家/店铺联系电话
    private String storeId;
    private String storeName;
    private String storeLogo; //商家/店铺图标
    private String favorableRate;//好评率

    private int isGrant;   //是否可以发放优惠券 1 可以 0 不可以
    private int isGive;    //是否可以赠送商品 1 可以 0 不可以
    private int isInvoice; //是否开启发票申请 1 开 ，0 关

    //拼团活动 活动限购  0 不限购 -1 不能购买  1，1件(限购) 2，2件(限购)
    private int groupBuyLimitBuy;
    private String groupBuyPrice;      //拼团活动价格
    private int groupBuyStock;  //团队购买或活动购买商品的数量
    //活动状态：1：未开始；2：进行中；3：已结束
    private int activityStatus;
    //是否参与商品活动：1：参与；0：不参与
    private int isJoinActivity;
    //活动分类：1：秒杀；2：促销；3：拼团
    private int activityType;

    private int isStarted; //是否有团队已提交:1：已提交，0：还未提交
    private boolean snapShoot;  //快照字段

    public int getOriProductLimitopt() {
        return oriProductLimitopt;
    }

    public void setOriProductLimitopt(int oriProductLimitopt) {
        this.oriProductLimitopt = oriProductLimitopt;
    }

    public String getOriProductPrice() {
        return oriProductPrice;
    }

    public void setOriProductPrice(String oriProductPrice) {
        this.oriProductPrice = oriProductPrice;
    }

    public int getOriProductStock() {
        return oriProductStock;
    }

    public void setOriProductStock(int oriProductStock) {
        this.oriProductStock = oriProductStock;
    }

    private String deliveryTypeName;

    public String getDeliveryTypeName() {
        return deliveryTypeName;
    }

    public void setDeliveryTypeName(String deliveryTypeName) {
        this.deliveryTypeName = deliveryTypeName;
    }

    /**
     * Replaces the total cached by getOrderPrice, which both fee branches of calculateRealFreight
     * compare against their thresholds. Passing 0 clears the cache, so the next read recomputes
     * price times count.
     */
    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getIsFreeFreight() {
        return isFreeFreight;
    }

    public void setIsFreeFreight(int isFreeFreight) {
        this.isFreeFreight = isFreeFreight;
    }

    public String getProductPayPrice() {
        return productPayPrice;
    }

    public void setProductPayPrice(String productPayPrice) {
        this.productPayPrice = productPayPrice;
    }

    public boolean isGroupBuy() {
        return isGroupBuy;
    }

    public void setGroupBuy(boolean groupBuy) {
        isGroupBuy = groupBuy;
    }

    public int getIsOpenTime() {
        return isOpenTime;
    }

    public void setIsOpenTime(int isOpenTime) {
        this.isOpenTime = isOpenTime;
    }

    public boolean isChosen() {
        return isChosen;
    }

    public String getRecommendContent() {
        return recommendContent;
    }

    public void setRecommendContent(String recommendContent) {
        this.recommendContent = recommendContent;
    }

    public void setChosen(boolean chosen) {
        isChosen = chosen;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getRedPacketTypeName() {
        return redPacketTypeName;
    }

    public void setRedPacketTypeName(String redPacketTypeName) {
        this.redPacketTypeName = redPacketTypeName;
    }

    public String getRedPacketMoney() {
        return redPacketMoney;
    }

    public void setRedPacketMoney(String redPacketMoney) {
        this.redPacketMoney = redPacketMoney;
    }

    public String getRedPacketType() {
        return redPacketType;
    }

    public void setRedPacketType(String redPacketType) {
        this.redPacketType = redPacketType;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getIsJoinActivity() {
        return isJoinActivity;
    }

    public void setIsJoinActivity(int isJoinActivity) {
        this.isJoinActivity = isJoinActivity;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public boolean getAllowShare() {
        return allowShare;
    }

    public void setAllowShare(boolean allowShare) {
        this.allowShare = allowShare;
    }

    private boolean allowShare;

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public String getDeliverySetting() {
        return deliverySetting;
    }

    public void setDeliverySetting(String deliverySetting) {
        this.deliverySetting = deliverySetting;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDiscountCompareTime() {
        return discountCompareTime;
    }

    public void setDiscountCompareTime(String discountCompareTime) {
        this.discountCompareTime = discountCompareTime;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getDiscountProductId() {
        return discountProductId;
    }

    public void setDiscountProductId(String discountProductId) {
        this.discountProductId = discountProductId;
    }

    public String getDiscountStartTime() {
        return discountStartTime;
    }

    public void setDiscountStartTime(String discountStartTime) {
        this.discountStartTime = discountStartTime;
    }

    public int getEnableSku() {
        return enableSku;
    }

    public void setEnableSku(int enableSku) {
        this.enableSku = enableSku;
    }

    public String getFavorableRate() {
        return favorableRate;
    }

    public void setFavorableRate(String favorableRate) {
        this.favorableRate = favorableRate;
    }

    /**
     * A null field is reported as 0, so calculateRealFreight can compare the result with > 0
     * without a null check. The int 0 and the Double operand are unified to double by the
     * conditional, and the null branch never unboxes the field.
     */
    public Double getFreightMoney() {
        return freightMoney == null ? 0 : freightMoney;
    }

    public void setFreightMoney(Double freightMoney) {
        this.freightMoney = freightMoney;
    }

    public int getFstatus() {
        return fstatus;
    }

    public String getFstatusStr() {
        return fstatusStr;
    }

    public void setFstatusStr(String fstatusStr) {
        this.fstatusStr = fstatusStr;
    }

    public void setFstatus(int fstatus) {
        this.fstatus = fstatus;
    }

    public String getGiveTitle() {
        return giveTitle;
    }

    public void setGiveTitle(String giveTitle) {
        this.giveTitle = giveTitle;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getGroupBuyLimitBuy() {
        return groupBuyLimitBuy;
    }

    public void setGroupBuyLimitBuy(int groupBuyLimitBuy) {
        this.groupBuyLimitBuy = groupBuyLimitBuy;
    }

    public String getGroupBuyPrice() {
        return groupBuyPrice;
    }

    public void setGroupBuyPrice(String groupBuyPrice) {
        this.groupBuyPrice = groupBuyPrice;
    }

    public int getGroupBuyStock() {
        return groupBuyStock;
    }

    public void setGroupBuyStock(int groupBuyStock) {
        this.groupBuyStock = groupBuyStock;
    }

    public int getIsAgency() {
        return isAgency;
    }

    public void setIsAgency(int isAgency) {
        this.isAgency = isAgency;
    }

    public int getIsGive() {
        return isGive;
    }

    public void setIsGive(int isGive) {
        this.isGive = isGive;
    }

    public int getIsGrant() {
        return isGrant;
    }

    public void setIsGrant(int isGrant) {
        this.isGrant = isGrant;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    public int getIsStarted() {
        return isStarted;
    }

    public void setIsStarted(int isStarted) {
        this.isStarted = isStarted;
    }

    /**
     * Unlike getFreightMoney, this returns the raw value, which is null when the field was never
     * set. calculateRealFreight checks for null before every numeric comparison to avoid an
     * unboxing NullPointerException.
     */
    public Double getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(Double minMoney) {
        this.minMoney = minMoney;
    }

    /**
     * Returns the raw value, possibly null. calculateRealFreight guards it with the same null
     * checks it applies to getMinMoney.
     */
    public Double getOnsiteFreeService() {
        return onsiteFreeService;
    }

    public void setOnsiteFreeService(Double onsiteFreeService) {
        this.onsiteFreeService = onsiteFreeService;
    }

    public int getOnsiteIsOpenTime() {
        return onsiteIsOpenTime;
    }

    public void setOnsiteIsOpenTime(int onsiteIsOpenTime) {
        this.onsiteIsOpenTime = onsiteIsOpenTime;
    }

    public String getOnsiteMinprice() {
        return onsiteMinprice;
    }

    public void setOnsiteMinprice(String onsiteMinprice) {
        this.onsiteMinprice = onsiteMinprice;
    }

    public String getOnsiteServiceExpense() {
        return onsiteServiceExpense;
    }

    public void setOnsiteServiceExpense(String onsiteServiceExpense) {
        this.onsiteServiceExpense = onsiteServiceExpense;
    }

    public String getProductContent() {
        return productContent;
    }

    public void setProductContent(String productContent) {
        this.productContent = productContent;
    }

    public String getProductCoverimg() {
        return productCoverimg;
    }

    public void setProductCoverimg(String productCoverimg) {
        this.productCoverimg = productCoverimg;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public int getProductLikecnt() {
        return productLikecnt;
    }

    public void setProductLikecnt(int productLikecnt) {
        this.productLikecnt = productLikecnt;
    }

    public int getProductLimitopt() {
        return productLimitopt;
    }

    public void setProductLimitopt(int productLimitopt) {
        this.productLimitopt = productLimitopt;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductOriginalPrice() {
        return productOriginalPrice;
    }

    public void setProductOriginalPrice(String productOriginalPrice) {
        this.productOriginalPrice = productOriginalPrice;
    }

    public int getProductPicNum() {
        return productPicNum;
    }

    public void setProductPicNum(int productPicNum) {
        this.productPicNum = productPicNum;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public int getProductSold() {
        return productSold;
    }

    public void setProductSold(int productSold) {
        this.productSold = productSold;
    }

    public String getProductSpec() {
        return productSpec;
    }

    public void setProductSpec(String productSpec) {
        this.productSpec = productSpec;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public int getProductStock() {
        return productStock;
    }

    public void setProductStock(int productStock) {
        this.productStock = productStock;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public String getProductVideoUrl() {
        return productVideoUrl;
    }

    public void setProductVideoUrl(String productVideoUrl) {
        this.productVideoUrl = productVideoUrl;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuProperties() {
        return skuProperties;
    }

    public void setSkuProperties(String skuProperties) {
        this.skuProperties = skuProperties;
    }

    public boolean isSnapShoot() {
        return snapShoot;
    }

    public void setSnapShoot(boolean snapShoot) {
        this.snapShoot = snapShoot;
    }

    public int getStoreExamine() {
        return storeExamine;
    }

    public void setStoreExamine(int storeExamine) {
        this.storeExamine = storeExamine;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }


    public String getH5StoreUrl() {
        return h5StoreUrl;
    }

    public void setH5StoreUrl(String h5StoreUrl) {
        this.h5StoreUrl = h5StoreUrl;
    }

    public String getSubPaytype() {
        return subPaytype;
    }

    public void setSubPaytype(String subPaytype) {
        this.subPaytype = subPaytype;
    }

    public String getSubIsOnlinepay() {
        return subIsOnlinepay;
    }

    public void setSubIsOnlinepay(String subIsOnlinepay) {
        this.subIsOnlinepay = subIsOnlinepay;
    }

    public List<GiveDetailBean> getGiveDetail() {
        return giveDetail;
    }

    public void setGiveDetail(List<GiveDetailBean> giveDetail) {
        this.giveDetail = giveDetail;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public List<String> getProductCoverimgs() {
        return productCoverimgs;
    }

    public void setProductCoverimgs(List<String> productCoverimgs) {
        this.productCoverimgs = productCoverimgs;
    }

    public List<SpecificationListBean> getSpecificationList() {
        return specificationList;
    }

    public void setSpecificationList(List<SpecificationListBean> specificationList) {
        this.specificationList = specificationList;
    }

    public List<String> getStoreLabelList() {
        return storeLabelList;
    }

    public void setStoreLabelList(List<String> storeLabelList) {
        this.storeLabelList = storeLabelList;
    }

    public ProductComment getLastComment() {
        return lastComment;
    }

    public void setLastComment(ProductComment lastComment) {
        this.lastComment = lastComment;
    }

    public InsuranceProductInfo getmLifeInsuranceProductInfoV() {
        return mLifeInsuranceProductInfoV;
    }

    public void setmLifeInsuranceProductInfoV(InsuranceProductInfo mLifeInsuranceProductInfoV) {
        this.mLifeInsuranceProductInfoV = mLifeInsuranceProductInfoV;
    }

    //最新评论，若为空，表示无评论，否则有评论
    @SerializedName("mOrderDetailAppraiseV")
    private ProductComment lastComment;

    private InsuranceProductInfo mLifeInsuranceProductInfoV;

    /**
     * An explicitly set fee always wins. Otherwise the fee is recomputed on every call and not
     * stored, so it follows the current delivery selection, thresholds and cached order total.
     * Example: freight 5, minMoney 30, selected code "1" and a total of 20 give 5.0.
     */
    public Double getRealFreightMoney() {
        return realFreightMoney == null ? calculateRealFreight(getSelectDeliveryType()) : realFreightMoney;
    }

    public void setRealFreightMoney(Double realFreightMoney) {
        this.realFreightMoney = realFreightMoney;
    }

    /**
     * Returns the delivery fee for a delivery code using the cached order total from
     * getOrderPrice. Code "1" uses freightMoney against minMoney, and code "2" uses
     * onsiteServiceExpense against onsiteFreeService. Code "3", any other code and null all give
     * 0. In both priced branches, a positive threshold charges the fee only while the total is
     * below it, -1 charges it unconditionally, and any other threshold charges nothing.
     */
    public double calculateRealFreight(String selectDeliveryType) {
        if (selectDeliveryType == null)
            return 0;
        // Code "1": a fee only exists when freightMoney is positive, and a null freightMoney
        // counts as 0 through getFreightMoney.
        if ("1".equals(selectDeliveryType)) {
            if (getFreightMoney() > 0) {
                // Threshold rule: with freight 5 and minMoney 30, a total of 29.9 pays 5, while a
                // total of 30 or more pays 0.
                if (getMinMoney() != null && getMinMoney() > 0) {
                    if (getOrderPrice() < getMinMoney()) {
                        return getFreightMoney();
                    } else {
                        return 0;
                    }
                } else if (getMinMoney() != null && getMinMoney() == -1) {
                    // A minMoney of -1 means there is no free-freight threshold, so the full
                    // freight is charged regardless of the order total.
                    return getFreightMoney();
                }
            }
            // Reached when freight is 0 or less, or when minMoney is null, 0 or a negative other
            // than -1.
            return 0;
        } else if ("2".equals(selectDeliveryType)) {
            // Code "2": the same threshold rules, but the fee is parsed from the
            // onsiteServiceExpense text on each use and the threshold is onsiteFreeService.
            // Example: expense "8", threshold 50 and a total of 40 give 8.0.
            if (StringUtils.stringToDouble(getOnsiteServiceExpense()) > 0) {
                if (getOnsiteFreeService() != null && getOnsiteFreeService() > 0) {
                    if (getOrderPrice() < getOnsiteFreeService()) {
                        return StringUtils.stringToDouble(getOnsiteServiceExpense());
                    } else {
                        return 0;
                    }
                } else if (getOnsiteFreeService() != null && getOnsiteFreeService() == -1) {
                    // An onsiteFreeService of -1 charges the onsite fee whatever the order total
                    // is.
                    return StringUtils.stringToDouble(getOnsiteServiceExpense());
                }
            }
            return 0;
        } else if ("3".equals(selectDeliveryType)) {
            // Code "3" never carries a fee. Any code other than "1", "2" or "3" also falls through
            // to 0 below.
            return 0;
        }
        return 0;
    }

    /**
     * 配送方式置需要的方法
     */
    public String getSelectDeliveryType() {
        // The fallback is computed on each call and never stored in selectDeliveryType. An empty
        // chosen value counts the same as null.
        if (TextUtils.isEmpty(selectDeliveryType)) {
            if (TextUtils.isEmpty(deliveryType)) {
                // With no chosen code and no offered codes, the empty string is returned.
                // calculateRealFreight maps it to 0 because it matches no branch.
                return "";
            } else {
                // A single character is treated as one code and returned unsplit.
                if (deliveryType.length() == 1) {
                    return deliveryType;
                } else if (deliveryType.length() > 1) {
                    // Several codes return the lowest after a string sort. For example, "3,1,2"
                    // yields "1".
                    return getDeliveryTypeArray()[0];
                }
            }
        }
        // A non-empty chosen code is returned as is, even if it is not one of the codes in
        // deliveryType.
        return selectDeliveryType;
    }

    /**
     * Returns a new array on each call, or null when deliveryType is null or empty.
     */
    public String[] getDeliveryTypeArray() {
        String[] strings;
        if (TextUtils.isEmpty(deliveryType)) {
            return null;
        } else {
            // Codes are sorted as strings, not as numbers, and are not trimmed. For example,
            // "10,2" sorts to ["10","2"].
            strings = deliveryType.split(",");
            if (strings != null)
                Arrays.sort(strings);
        }
        return strings;
    }

    public void setSelectDeliveryType(String selectDeliveryType) {
        this.selectDeliveryType = selectDeliveryType;
    }


    /**
     * A total of 0 doubles as "not yet computed". If price times count is 0, the total is
     * recomputed on every call.
     */
    public double getOrderPrice() {
        if (orderPrice == 0) {
            // Once a non-zero total is stored, it is kept across later changes to productPrice or
            // buyCount until setOrderPrice replaces it.
            orderPrice = calculateOrderPrice();
        }
        return orderPrice;
    }

    /**
     * Computes the total fresh without touching the cached field. Example: productPrice "12.5"
     * with buyCount 3 gives 37.5.
     */
    public double calculateOrderPrice() {
        double orderPrice = 0;
        double price = StringUtils.stringToDouble(getProductPrice());
        int count = getBuyCount();
        orderPrice += price * count;
        return orderPrice;
    }


    /**
     * One entry of specificationList holding a single specification text. It is Serializable so it
     * can travel inside the outer object's serialized form.
     */
    public static class SpecificationListBean implements Serializable {
        private String specification;

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }
    }

    public String getProductSource() {
        return productSource;
    }

    public void setProductSource(String productSource) {
        this.productSource = productSource;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }
}
