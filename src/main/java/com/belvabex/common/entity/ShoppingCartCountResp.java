/*
 * Receives a shopping cart item count, which Gson fills into productCount from the JSON key "out".
 */
package com.belvabex.common.entity;

import com.google.gson.annotations.SerializedName;

public class ShoppingCartCountResp {
    @SerializedName("out")
    private int productCount;

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }
}
