/*
 * Turns the shop groups of a checkout into per-shop order objects and product line lists.
 * buildBean is the submit path: for each OrderListInfo it copies address, payment, delivery and
 * group data, builds one ProductList per item plus an optional insurance line, and computes the
 * payable total. checkShopCart builds lighter beans, priced from list prices, only for shops that
 * have chosen items. appRedpacketUseProduct flattens every product of every shop into one line
 * list. The builders share no state; each returns a fresh list, and only buildBean reads
 * DataConstants.
 */
package com.braberel.domain;

import android.text.TextUtils;

import com.braberel.utils.ListUtils;
import com.braberel.utils.StringUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable, so any non-null field object, including each ProductList and the
 * LifeOrderInvoice, must be serializable too, or writing an instance fails.
 */
public class ProductConfirmBean implements Serializable {
    /**
     * Fixed version id; keep it unchanged across compatible field edits so that serialized
     * instances still deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 提总基本信息
     */
    String freightMoney,//总运费
            minMoney,//起送金额
            orderDate,//预约送货日期
            orderPrice,//订单价格
            orderRemark,//订单备注
            orderTime,//预约送货时间
            shopId,
            deliveryType,//配送类型
            redPacketId,//红包Id
            communityId,
            addressId,
            userAddress,
            groupBuyingId,//团购的id
            discountGroupId;//拼团的ID
    String storeId;//店铺ID

    /**
     * Payment code from buildBean's payment argument, parsed by StringUtils.String2Int;
     * checkShopCart leaves it 0.
     */
    int moneyType;
    /**
     * Order lines; buildBean puts the ordinary items first and the insurance line, if there is
     * one, last.
     */
    ArrayList<ProductList> productInfo;
    /**
     * Copied unchanged from the shop's LifeOrderInvoice by buildBean; checkShopCart leaves it
     * null.
     */
    LifeOrderInvoice invoiceInfo;

    public LifeOrderInvoice getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(LifeOrderInvoice invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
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

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public ArrayList<ProductList> getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ArrayList<ProductList> productInfo) {
        this.productInfo = productInfo;
    }

    public String getFreightMoney() {
        return freightMoney;
    }

    public void setFreightMoney(String freightMoney) {
        this.freightMoney = freightMoney;
    }

    public String getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(String minMoney) {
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

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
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

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    /**
     * One order line. Which id field gets filled depends on the builder: buildBean and
     * checkShopCart put the product id into specId, while appRedpacketUseProduct puts it into
     * productId.
     */
    public static class ProductList implements Serializable {
        public static final long serialVersionUID = 1456252L;
        private String itemName, itemPrice, itemUnit, productId, specId;
        /**
         * Quantity from the product's buyCount, or from the insurance count for the insurance
         * line.
         */
        private int itemNum;

        public String getBuyForOriPrice() {
            return buyForOriPrice;
        }

        public void setBuyForOriPrice(String buyForOriPrice) {
            this.buyForOriPrice = buyForOriPrice;
        }

        /**
         * oriPayState as text, set on each ordinary item in buildBean; the insurance line and the
         * other builders leave it null.
         */
        String buyForOriPrice;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public int getItemNum() {
            return itemNum;
        }

        public void setItemNum(int itemNum) {
            this.itemNum = itemNum;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }

        public String getItemUnit() {
            return itemUnit;
        }

        public void setItemUnit(String itemUnit) {
            this.itemUnit = itemUnit;
        }

        public String getSpecId() {
            return specId;
        }

        public void setSpecId(String specId) {
            this.specId = specId;
        }

    }

    /**
     * True only for payment codes "9" and "-1". buildBean uses it both to deduct the red-packet
     * amount and to send the red-packet id. payType must be non-null, because equals is called on
     * it.
     */
    private static boolean payByOnlline(String payType) {
        if (payType.equals("9") || payType.equals("-1")) {
            return true;
        }
        return false;
    }

    /**
     * Builds one bean per shop, in input order; orderShopList and each shop's product list must be
     * non-null for the loops. The total is pay price times count over all items, plus insurance
     * money, minus the red-packet amount (floored at zero) for online payment, plus freight for
     * delivery types "1" and "2". Example: items 12.5×2 and 3×1 give 28; with payment "9" and a
     * packet of 30 the total drops to 0; with type "1" and freight 5 it ends at 5.
     */
    public static ArrayList<ProductConfirmBean> buildBean(ArrayList<OrderListInfo> orderShopList, MyReceiverAddress address, String payment, int oriPayState) {
        ArrayList<ProductConfirmBean> beanList = new ArrayList<ProductConfirmBean>();
        boolean pChecked = payByOnlline(payment);

        for (OrderListInfo orderListInfo : orderShopList) {
            ProductConfirmBean bean = new ProductConfirmBean();
            bean.setCommunityId(DataConstants.getCommunityId());
            // A chosen receiver address wins. Without one, the id and address text come from the
            // current asset in DataConstants, which must then be set.
            if (address != null) {
                bean.setAddressId(address.getAddrId());
                bean.setUserAddress(address.getAreaAddr() + address.getDetailAddr());
            } else {
                bean.setAddressId(DataConstants.getCurrentAssetBean().getOwnerAssetId());
                bean.setUserAddress(DataConstants.getCurrentAssetBean().toStringWithCommName());
            }
            bean.setMoneyType(StringUtils.String2Int(payment));
            bean.setOrderRemark(orderListInfo.getOrderRemark());
            // Stores the same real freight value that is added to the total further down.
            bean.setFreightMoney(String.valueOf(orderListInfo.getRealFreightMoney()));
            bean.setMinMoney(String.valueOf(orderListInfo.getMinMoney()));
            bean.setOrderDate(orderListInfo.getOrderDate());
            bean.setOrderTime(orderListInfo.getOrderTime());
            bean.setStoreId(orderListInfo.getStoreId());
            bean.setShopId(orderListInfo.getShopId());
            bean.setDeliveryType(orderListInfo.getSelectDeliveryType());
            bean.setDiscountGroupId(orderListInfo.getDiscountGroupId());
            bean.setGroupBuyingId(orderListInfo.getGroupBuyingId());
            bean.setInvoiceInfo(orderListInfo.getLifeOrderInvoice());

            ArrayList<ProductList> productInfo = new ArrayList<ProductList>();
            // Running total, updated only through the StringUtils arithmetic helpers.
            Double orderPrice = 0.0;
            for (ProductDetailInfo productInfo2 : orderListInfo.getProductList()) {
                ProductList list = new ProductList();
                list.setItemNum(productInfo2.getBuyCount());
                list.setSpecId(productInfo2.getProductId());
                list.setItemName(productInfo2.getProductName());
                String itemPrice = productInfo2.getProductPayPrice();
                list.setItemPrice(itemPrice);
                // Uses the pay price, whereas checkShopCart prices items from getProductPrice.
                orderPrice = StringUtils.add(StringUtils.multiply(productInfo2.getProductPayPrice(), String.valueOf(productInfo2.getBuyCount())), orderPrice);
                list.setItemUnit(productInfo2.getProductUnit());
                list.setBuyForOriPrice(oriPayState + "");
                productInfo.add(list);
            }
            // Added only when insurance is bought and its product info exists. The line's price is
            // the insurance product price, but the total grows by getInsuranceMoney rather than
            // price times count.
            if (orderListInfo.isBuyInsurance() && orderListInfo.getInsuranceProductInfo() != null) {
                ProductList list = new ProductList();
                list.setItemNum(orderListInfo.getCountInsurance());
                list.setSpecId(orderListInfo.getInsuranceProductInfo().getId());
                list.setItemName(orderListInfo.getInsuranceProductInfo().getProductName());
                list.setItemPrice(orderListInfo.getInsuranceProductInfo().getProductPrice());
                list.setItemUnit(orderListInfo.getInsuranceProductInfo().getProductUnit());
                orderPrice = StringUtils.add(orderListInfo.getInsuranceMoney(), orderPrice);
                productInfo.add(list);
            }

            //红包计算
            if (StringUtils.stringToDouble(orderListInfo.getRedPacketMoney()) > 0 && pChecked) {
                // Runs only when the red-packet amount is positive and payment is online. A packet
                // larger than the goods total clamps the total to 0: 28 - 30 gives 0, not -2.
                double payPriceWithOutRed = StringUtils.sub(orderPrice, StringUtils.stringToDouble(orderListInfo.getRedPacketMoney()));
                orderPrice = payPriceWithOutRed > 0 ? payPriceWithOutRed : 0.0;
            }

            // Freight is added after the red-packet deduction, so the packet never reduces
            // freight. Any other delivery type, null included, adds no freight.
            if ("1".equals(orderListInfo.getSelectDeliveryType())) {//配送
                orderPrice = StringUtils.add(orderListInfo.getRealFreightMoney(), orderPrice);
            } else if ("2".equals(orderListInfo.getSelectDeliveryType())) {//同城配送
                orderPrice = StringUtils.add(orderListInfo.getRealFreightMoney(), orderPrice);
            }
            // The id is sent only for payment codes "9" or "-1", and only when it is non-empty and
            // not "-1". The amount is deducted above only for those same payment codes.
            if (pChecked && !TextUtils.isEmpty(orderListInfo.getRedPacketId()) && !orderListInfo.getRedPacketId().equals("-1")) {
                bean.setRedPacketId(orderListInfo.getRedPacketId());
            }
            // The final total is stored as text through StringUtils.doubleToString.
            bean.setOrderPrice(StringUtils.doubleToString(orderPrice));
            bean.setProductInfo(productInfo);
            beanList.add(bean);
        }
        return beanList;
    }


    /**
     * Builds beans only for shops with at least one chosen product, so the result can be shorter
     * than the input and its positions need not match it. Each bean gets freight, shop, store,
     * delivery type and an order price equal to the shop's own order price plus real freight.
     * Address, payment, community and red-packet fields stay unset.
     */
    public static ArrayList<ProductConfirmBean> checkShopCart(ArrayList<OrderListInfo> orderShopList) {
        ArrayList<ProductConfirmBean> beanList = new ArrayList<ProductConfirmBean>();
        for (OrderListInfo orderListInfo : orderShopList) {
            ProductConfirmBean bean = new ProductConfirmBean();
            if (hasChosenProduct(orderListInfo.getProductList())) {
                bean.setFreightMoney("" + orderListInfo.getRealFreightMoney());
                bean.setOrderPrice(String.valueOf(StringUtils.add(orderListInfo.getOrderPrice(), orderListInfo.getRealFreightMoney())));
                bean.setShopId(orderListInfo.getShopId());
                bean.setStoreId(orderListInfo.getStoreId());
                bean.setDeliveryType(orderListInfo.getSelectDeliveryType());

                ArrayList<ProductList> productInfo = new ArrayList<ProductList>();

                for (ProductDetailInfo productInfo2 : orderListInfo.getProductList()) {
                    // Unchosen items are skipped. The line price is the list price from
                    // getProductPrice.
                    if (productInfo2.isChosen()) {
                        ProductList list = new ProductList();
                        list.setItemNum(productInfo2.getBuyCount());
                        list.setSpecId(productInfo2.getProductId());
                        list.setItemName(productInfo2.getProductName());
                        String itemPrice = productInfo2.getProductPrice();
                        list.setItemPrice(itemPrice);
                        list.setItemUnit(productInfo2.getProductUnit());
                        productInfo.add(list);
                    }

                }
                bean.setProductInfo(productInfo);
                beanList.add(bean);
            }
        }
        return beanList;
    }

    /**
     * Flattens every product of every shop in order, with no chosen filter and no insurance line;
     * each shop's product list must be non-null.
     */
    public static ArrayList<ProductList> appRedpacketUseProduct(ArrayList<OrderListInfo> selectedShopList) {
        ArrayList<ProductList> productLists = new ArrayList<>();
        for (OrderListInfo listInfo : selectedShopList) {
            List<ProductDetailInfo> listProduct = listInfo.getProductList();
            for (ProductDetailInfo productDetailInfo : listProduct) {
                ProductList list = new ProductList();
                list.setItemNum(productDetailInfo.getBuyCount());
                list.setProductId(productDetailInfo.getProductId());
                list.setItemName(productDetailInfo.getProductName());
                list.setItemPrice(productDetailInfo.getProductPrice());
                list.setItemUnit(productDetailInfo.getProductUnit());
                productLists.add(list);
            }
        }
        return productLists;
    }

    /**
     * Returns false for a list that ListUtils.isNull rejects. Otherwise it stops at the first
     * chosen item, so the result is true if any item is chosen.
     */
    private static boolean hasChosenProduct(List<ProductDetailInfo> productList) {
        if (ListUtils.isNull(productList)) {
            return false;
        }
        int size = productList.size();
        for (int i = 0; i < size; i++) {
            ProductDetailInfo bean = productList.get(i);
            if (bean.isChosen()) {
                return true;
            }
        }
        return false;
    }

}
