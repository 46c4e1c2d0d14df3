/*
 * Decides whether a product can be added to the cart, showing the reason when it cannot.
 */
package com.braberel.utils;

import com.belvabex.common.entity.ProductDetailInfo;

/**
 * 商品价格样式，同 common 的 ProductUtils，另有能否购买的判断
 */
public class ProductUtils extends com.belvabex.common.utils.ProductUtils {

    /**
     * 已上架且有库存才能加入购物车，否则提示
     */
    public static boolean isCanBuy(ProductDetailInfo item) {
        // Status is checked first, so a delisted product that is also out of stock shows only the
        // delisted message.
        if (item.getProductStatus() == 0) {
            ToastUtil.show("商品已下架");
            return false;
        }
        // A stock of 0 or below counts as sold out.
        if (item.getProductStock() < 1) {
            ToastUtil.show("卖光啦！商家正在补货中");
            return false;
        }
        return true;
    }
}
