package com.braberel.domain;

import java.io.Serializable;

/**
 * A shop carried by QueryShopResp (Gson bean).
 */
public class ShopBean implements Serializable {
}
