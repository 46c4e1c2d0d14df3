package com.braberel.domain;

import java.io.Serializable;

/**
 * Shop data carried by OnlineShopInfoResp (Gson bean).
 */
public class OnlineShopInfo implements Serializable {
}
