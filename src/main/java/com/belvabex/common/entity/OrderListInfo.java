/*
 * Holds one store's part of a checkout: delivery options and fee rules, the products bought,
 * coupon, invoice and insurance choices. It computes the order subtotal, delivery fee and
 * insurance cost from these fields. The two static getOrderListInfos overloads wrap a single
 * ProductDetailInfo into a one-element list and copy its store and delivery settings. The prices
 * are derived on demand: getRealFreightMoney falls back to calculateRealFreight on the selected
 * delivery type, which calls getOrderPrice, which fills the cached orderPrice from
 * calculateOrderPrice while it is zero. So productList and the fee fields should be set before any
 * of these getters are read.
 */
package com.belvabex.common.entity;

import android.text.TextUtils;

import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.StringUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 订单列表实体类
 */
public class OrderListInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public static final String DELIVERY_NO = "1";
	public static final String DELIVERY_HAVE = "2";
	private String orderTime;
	private String deliverySetting;
	/**
	 * Comma-separated delivery type codes such as "1,3"; a one-character value is a single code,
	 * used as is by getSelectDeliveryType and getDefaultRealFreight.
	 */
	private String deliveryType;
	/**
	 * Fee for delivery type "1"; calculateRealFreight unboxes it, so it must be non-null whenever
	 * that type is priced.
	 */
	private Double freightMoney;
	private String serialNumberOutside;
	/**
	 * 是否需要收取运费
	 */
	private boolean needFreightMoney;
	/**
	 * Subtotal threshold for delivery type "1": a positive value charges freightMoney only while
	 * the order price is below it, -1 charges it on every order, and any other value charges
	 * nothing.
	 */
	private Double minMoney;
	/**
	 * When null, getRealFreightMoney recomputes the fee on every call instead of storing it here.
	 */
	private Double realFreightMoney;
	/**
	 * Products whose pay price times buy count calculateOrderPrice sums into the order subtotal.
	 */
	private List<ProductDetailInfo> productList;
	private boolean chosen;
	private String orderRemark;
	private String orderDate;
	private Double onsiteMinprice;//上门服务订单起收价格
	private Double onsiteServiceExpense;//上门服务订单服务费用
	private String shopId;//店家ID
	private String storeId;//门店ID
	private String subPaytype;
	private String storeName;// 店铺名称
	private String h5StoreUrl;
	private String selectDeliveryType;
	private int onsiteIsOpenTime;//1是0否
	/**
	 * Threshold for delivery type "2", read like minMoney: positive means a subtotal below it pays
	 * onsiteServiceExpense, -1 means every order pays it.
	 */
	private Double onsiteFreeService;//上门订单起送费用；
	private String redPacketId;
	/**
	 * 是否可以使用app自己的优惠券
	 */
	private boolean isAppRedpackage;
	private String redPacketTypeName;
	private String redPacketMoney;//app优惠券金额
	private String discountGroupId;
	private String groupBuyingId;
	private String redPacketType;
	/**
	 * Overwritten by every getInsuranceMoney call, so it only ever holds that getter's last
	 * result.
	 */
	private double insuranceMoney;
	/**
	 *  是否需要发票0 不需要 1 需要
	 */
	private int isInvoice;

	/**
	 * 保险的信息
	 */
	private InsuranceProductInfo insuranceProductInfo;
	private int countInsurance;
	private boolean isBuyInsurance;//是否购买保险  true购买  false  不买

	/**
	 * 心选订单发票实体类
	 */
	private LifeOrderInvoice lifeOrderInvoice;

	/**
	 * 未选择配送方式时，默认取排序后的第一种配送方式
	 */
	public String getSelectDeliveryType() {
		// An explicit choice wins; otherwise the first code of the sorted list is used, e.g.
		// deliveryType "3,1" gives "1".
		if(TextUtils.isEmpty(selectDeliveryType)){
			if(TextUtils.isEmpty(deliveryType)){
				return "";
			}

			// A one-character string is a single code and needs no split.
			if(deliveryType.length() == 1){
				return deliveryType;
			} else if(deliveryType.length() > 1){
				return getDeliveryTypeArray()[0];
			}
		}
		return selectDeliveryType;
	}

	/**
	 * Splits deliveryType on commas and sorts the parts as strings, so "3,1,2" becomes
	 * ["1","2","3"]; returns null, not an empty array, when deliveryType is null or empty.
	 */
	public String[] getDeliveryTypeArray(){
		String[] deliveryTypes = null;
		if(TextUtils.isEmpty(deliveryType)){
			return deliveryTypes;
		}
		deliveryTypes = deliveryType.split(",");
		if (deliveryTypes!= null ){
			Arrays.sort(deliveryTypes);
		}
		return deliveryTypes;
	}


	public void setSelectDeliveryType(String selectDeliveryType) {
		this.selectDeliveryType = selectDeliveryType;
	}

	public String getDiscountGroupId() {
		return discountGroupId;
	}

	public void setDiscountGroupId(String discountGroupId) {
		this.discountGroupId = discountGroupId;
	}

	public String getGroupBuyingId() {
		return groupBuyingId;
	}

	public void setGroupBuyingId(String groupBuyingId) {
		this.groupBuyingId = groupBuyingId;
	}

	public Double getRealFreightMoney() {
		// A stored value takes precedence; otherwise the fee is priced from getSelectDeliveryType,
		// and doing so may also fill the cached orderPrice.
		return realFreightMoney == null ? calculateRealFreight(getSelectDeliveryType()) : realFreightMoney;
	}

	public void setRealFreightMoney(Double realFreightMoney) {
		this.realFreightMoney = realFreightMoney;
	}

	public static ArrayList<OrderListInfo> getOrderListInfos(ProductDetailInfo model, String serialNumberOutside) {
		// Overwrites the caller's product pay price with its list price, so calculateOrderPrice
		// sums list prices for this order.
		model.setProductPayPrice(model.getProductPrice());
		ArrayList<OrderListInfo> orderListInfos = new ArrayList<>();
		OrderListInfo orderListInfo = new OrderListInfo();
		orderListInfo.setFreightMoney(model.getFreightMoney());
		orderListInfo.setDeliveryType(model.getDeliveryType());
		orderListInfo.setDeliverySetting(model.getDeliverySetting());
		orderListInfo.setMinMoney(model.getMinMoney());
		// Onsite prices arrive as strings and are converted through StringUtils.stringToDouble
		// here, as in the other overload.
		orderListInfo.setOnsiteMinprice(StringUtils.stringToDouble(model.getOnsiteMinprice()));
		orderListInfo.setOnsiteServiceExpense(StringUtils.stringToDouble(model.getOnsiteServiceExpense()));
		orderListInfo.setStoreId(model.getStoreId());
		orderListInfo.setStoreName(model.getStoreName());
		orderListInfo.setShopId(model.getBusId());
		orderListInfo.setOnsiteIsOpenTime(model.getOnsiteIsOpenTime());
		orderListInfo.setOnsiteFreeService(model.getOnsiteFreeService());
		// Only this overload copies the invoice flag; the single-argument one leaves isInvoice at
		// 0.
		orderListInfo.setIsInvoice(model.getIsInvoice());
		ArrayList<ProductDetailInfo> productDetailInfos = new ArrayList<>();
		productDetailInfos.add(model);
		orderListInfo.setProductList(productDetailInfos);
		orderListInfos.add(orderListInfo);
		// Set after the object is added to the list; the list holds the same object, so the value
		// still shows through it.
		orderListInfo.setSerialNumberOutside(serialNumberOutside);
		return orderListInfos;
	}

	/**
	 * Unlike the other overload, keeps the product's existing pay price and stores an empty
	 * outside serial number.
	 */
	public static ArrayList<OrderListInfo> getOrderListInfos(ProductDetailInfo model) {
		ArrayList<OrderListInfo> orderListInfos = new ArrayList<>();
		OrderListInfo orderListInfo = new OrderListInfo();
		orderListInfo.setFreightMoney(model.getFreightMoney());
		orderListInfo.setDeliveryType(model.getDeliveryType());
		orderListInfo.setDeliverySetting(model.getDeliverySetting());
		orderListInfo.setMinMoney(model.getMinMoney());
		// Onsite prices arrive as strings and are converted through StringUtils.stringToDouble,
		// as in the other overload.
		orderListInfo.setOnsiteMinprice(StringUtils.stringToDouble(model.getOnsiteMinprice()));
		orderListInfo.setOnsiteServiceExpense(StringUtils.stringToDouble(model.getOnsiteServiceExpense()));
		orderListInfo.setStoreId(model.getStoreId());
		orderListInfo.setStoreName(model.getStoreName());
		orderListInfo.setShopId(model.getBusId());
		orderListInfo.setOnsiteIsOpenTime(model.getOnsiteIsOpenTime());
		orderListInfo.setOnsiteFreeService(model.getOnsiteFreeService());
		ArrayList<ProductDetailInfo> productDetailInfos = new ArrayList<>();
		productDetailInfos.add(model);
		orderListInfo.setProductList(productDetailInfos);
		orderListInfos.add(orderListInfo);
		orderListInfo.setSerialNumberOutside("");
		return orderListInfos;
	}

	public double getInsuranceMoney() {
		// Recomputed on every call as the parsed insurance unit price times countInsurance, e.g.
		// "15" and 2 give 30.0; 0 when insurance is not chosen or no insurance product is set.
		if (isBuyInsurance && insuranceProductInfo != null) {
			insuranceMoney = StringUtils.stringToDouble(insuranceProductInfo.getProductPrice()) * countInsurance;
		} else {
			insuranceMoney = 0;
		}
		return insuranceMoney;
	}

	public double getOrderPrice() {
		// Zero doubles as "not computed", so an order that really totals 0 is recalculated on each
		// call.
		if (orderPrice == 0) {
			orderPrice = calculateOrderPrice();
		}
		return orderPrice;
	}

	public void setOrderPrice(double orderPrice) {
		// Rounds to two decimals by formatting and parsing back, e.g. 3.14159 becomes "3.14" and
		// then 3.14.
		DecimalFormat decimalFormat = new DecimalFormat("######0.00");
		this.orderPrice = StringUtils.stringToDouble(decimalFormat.format(orderPrice));
	}

	/**
	 * Cached subtotal, filled by getOrderPrice or setOrderPrice; it does not follow later changes
	 * to productList, and setOrderPrice(0) makes the next getOrderPrice recompute it.
	 */
	private double orderPrice;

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

	public Double getOnsiteFreeService() {
		return onsiteFreeService;
	}

	public void setOnsiteFreeService(Double onsiteFreeService) {
		this.onsiteFreeService = onsiteFreeService;
	}

	public boolean isAppRedpackage() {
		return isAppRedpackage;
	}

	public void setAppRedpackage(boolean appRedpackage) {
		isAppRedpackage = appRedpackage;
	}

	public int getIsInvoice() {
		return isInvoice;
	}

	public void setIsInvoice(int isInvoice) {
		this.isInvoice = isInvoice;
	}

	public Double getOnsiteMinprice() {
		return onsiteMinprice;
	}

	public void setOnsiteMinprice(Double onsiteMinprice) {
		this.onsiteMinprice = onsiteMinprice;
	}

	public Double getOnsiteServiceExpense() {
		return onsiteServiceExpense;
	}

	public void setOnsiteServiceExpense(Double onsiteServiceExpense) {
		this.onsiteServiceExpense = onsiteServiceExpense;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	
	public String getSubPaytype() {
		return subPaytype;
	}

	public void setSubPaytype(String subPaytype) {
		this.subPaytype = subPaytype;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getH5StoreUrl() {
		return h5StoreUrl;
	}

	public void setH5StoreUrl(String h5StoreUrl) {
		this.h5StoreUrl = h5StoreUrl;
	}

	public int getOnsiteIsOpenTime() {
		return onsiteIsOpenTime;
	}

	public void setOnsiteIsOpenTime(int onsiteIsOpenTime) {
		this.onsiteIsOpenTime = onsiteIsOpenTime;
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

	public Double getFreightMoney() {
		return freightMoney;
	}

	public void setFreightMoney(Double freightMoney) {
		this.freightMoney = freightMoney;
	}

	public Double getMinMoney() {
		return minMoney;
	}

	public void setMinMoney(Double minMoney) {
		this.minMoney = minMoney;
	}
	 

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getOrderRemark() {
		return orderRemark;
	}

	public void setOrderRemark(String orderRemark) {
		this.orderRemark = orderRemark;
	}
	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public List<ProductDetailInfo> getProductList() {
		return productList;
	}

	public void setProductList(List<ProductDetailInfo> productList) {
		this.productList = productList;
	}

	public boolean isChosen() {
		return chosen;
	}

	public void setChosen(boolean chosen) {
		this.chosen = chosen;
	}

	public boolean isNeedFreightMoney() {
		return needFreightMoney;
	}

	public void setNeedFreightMoney(boolean needFreightMoney) {
		this.needFreightMoney = needFreightMoney;
	}

	public double calculateOrderPrice(){
		double orderPriceAll = 0;
		if (CollectionUtils.hasData(productList)) {
            // Each product adds its parsed pay price times its buy count, e.g. "10.5" x 2 plus "3"
            // x 1 gives 24.0; the sum stays 0 when CollectionUtils.hasData reports no products.
            for (ProductDetailInfo productDetailInfo:productList ) {
                orderPriceAll += StringUtils.stringToDouble(productDetailInfo.getProductPayPrice()) *productDetailInfo.getBuyCount();
            }
        }

        return orderPriceAll;
    }

	public String getSerialNumberOutside() {
		return serialNumberOutside;
	}

	public void setSerialNumberOutside(String serialNumberOutside) {
		this.serialNumberOutside = serialNumberOutside;
	}

	/**
	 * 获取默认运费，即按第一种配送方式计算的运费
	 */
	public double getDefaultRealFreight() {
		// Takes the first code in written order, without the sort getDeliveryTypeArray applies, so
		// "3,1" is priced as "3" here but selected as "1" by getSelectDeliveryType; a null or
		// empty deliveryType gives 0.
		if (!TextUtils.isEmpty(deliveryType)) {
			if (deliveryType.length() == 1) {
				return calculateRealFreight(deliveryType);
			} else if (deliveryType.length() > 1) {
				String[] deliveryWay = deliveryType.split(",");
				return calculateRealFreight(deliveryWay[0]);
			}
		}
		return 0;
	}

	/**
	 * 计算具体的运费
	 * @param deliveryWay 配送方式
	 */
	public double calculateRealFreight(String deliveryWay) {
		double realFreight = 0;
		// A null way prices at 0, and a code other than "1", "2" or "3" passes through every
		// branch and also gives 0.
		if (deliveryWay == null) {
			return realFreight;
		} else if ("1".equals(deliveryWay)) {
			// 快递
			if (getFreightMoney() > 0) {
				// Example: freight 8 with minMoney 50 charges 8 on a 30 subtotal and 0 on a 60
				// one, minMoney -1 charges 8 at any subtotal, and minMoney 0 charges nothing;
				// freightMoney and minMoney must be non-null for this branch.
				if (getMinMoney() > 0 && getOrderPrice() < getMinMoney()) {
					realFreight = getFreightMoney();
				} else if (getMinMoney() == -1) {
					realFreight =  getFreightMoney();
				}
			}
		} else if ("2".equals(deliveryWay)) {
			// 上门服务
			if (getOnsiteServiceExpense() > 0) {
				// Same rule for onsite service: onsiteServiceExpense is charged below a positive
				// onsiteFreeService, or always when it is -1; both values must be non-null here.
				if (getOnsiteFreeService() > 0 && getOrderPrice() < getOnsiteFreeService()) {
					realFreight =  getOnsiteServiceExpense();
				} else if (getOnsiteFreeService() == -1) {
					realFreight =  getOnsiteServiceExpense();
				}
			}
		} else if ("3".equals(deliveryWay)) {
			// 到店自提
			realFreight = 0;
		}
		return realFreight;
	}

	public InsuranceProductInfo getInsuranceProductInfo() {
		return insuranceProductInfo;
	}

	public void setInsuranceProductInfo(InsuranceProductInfo insuranceProductInfo) {
		this.insuranceProductInfo = insuranceProductInfo;
	}

	public int getCountInsurance() {
		return countInsurance;
	}

	/**
	 * Multiplier applied to the insurance unit price in getInsuranceMoney.
	 */
	public void setCountInsurance(int countInsurance) {
		this.countInsurance = countInsurance;
	}

	public boolean isBuyInsurance() {
		return isBuyInsurance;
	}

	/**
	 * getInsuranceMoney charges anything only while this is true and an insurance product is set.
	 */
	public void setBuyInsurance(boolean buyInsurance) {
		isBuyInsurance = buyInsurance;
	}

	public LifeOrderInvoice getLifeOrderInvoice() {
		return lifeOrderInvoice;
	}

	public void setLifeOrderInvoice(LifeOrderInvoice lifeOrderInvoice) {
		this.lifeOrderInvoice = lifeOrderInvoice;
	}
}
