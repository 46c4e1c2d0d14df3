/*
 * Builds the multipart field map for a one-click service order. creatOrderParams wraps each
 * argument with RetrofitUtils.getPostString, adds the current community id from DataConstants and
 * a fixed source type, then hands the map to switchAddress, which fills the address fields for the
 * chosen passed address. switchAddress can also be called alone on an existing map to change the
 * address, since it first removes the old address keys.
 */
package com.braberel.domain;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.OwnerAssetBean;
import com.braberel.utils.RetrofitUtils;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.List;

/**
 * Builds the multipart fields of a one-click service order (OrderService.insertOrderInfo).
 */
public class OrderInfo {

    /**
     * pos indexes the user's passed addresses of the current community; the address fields of
     * that entry are added by switchAddress. imageUrls is sent only when not empty.
     */
    public static HashMap<String, RequestBody> creatOrderParams(String subCommunityId, String orderNumber, String orderRemark,
                                                                String pos, String orderDate, String orderTime,
                                                                String moneyType, String imageUrls, String isOpenTime) {
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("subCommunityId", RetrofitUtils.getPostString(subCommunityId));
        params.put("orderNumber", RetrofitUtils.getPostString(orderNumber));
        params.put("orderRemark", RetrofitUtils.getPostString(orderRemark));
        params.put("orderDate", RetrofitUtils.getPostString(orderDate));
        params.put("orderTime", RetrofitUtils.getPostString(orderTime));
        params.put("isOpenTime", RetrofitUtils.getPostString(isOpenTime));
        // 收费类型
        params.put("moneyType", RetrofitUtils.getPostString(moneyType));
        // A null or empty imageUrls leaves the key out entirely rather than sending an empty part.
        if (imageUrls != null && imageUrls.length() > 0) {
            params.put("imageUrls", RetrofitUtils.getPostString(imageUrls));
        }
        // 入驻所填的小区 ID
        params.put("communityId", RetrofitUtils.getPostString(DataConstants.getCommunityId()));
        // 来源类型
        params.put("sourceType", RetrofitUtils.getPostString("0"));
        // pos arrives as a string and is parsed here; a non-numeric value throws
        // NumberFormatException before any address is added, while for example "2" becomes index 2
        // of both passed address lists.
        return switchAddress(params, Integer.parseInt(pos));
    }

    /**
     * Replaces the address fields (userAddress, addressId, houseId) with those of the passed
     * address at pos; they are left out when there is no such address.
     */
    public static HashMap<String, RequestBody> switchAddress(HashMap<String, RequestBody> params, int pos) {
        // Removing first means a later call with another pos never leaves fields of the earlier
        // address behind; for example switching from pos 0 to a pos whose asset entry is null
        // drops the old addressId and houseId and adds none.
        params.remove("userAddress");
        params.remove("addressId");
        params.remove("houseId");
        List<String> passAddressName = DataConstants.getPassAddressName();
        if (passAddressName != null && pos >= 0 && pos < passAddressName.size()) {
            params.put("userAddress", RetrofitUtils.getPostString(passAddressName.get(pos)));
        }
        List<OwnerAssetBean> passAddressBean = DataConstants.getPassAddressBean();
        if (passAddressBean != null && pos >= 0 && pos < passAddressBean.size()) {
            OwnerAssetBean ownerAssetBean = passAddressBean.get(pos);
            if (ownerAssetBean != null) {
                // 地址资产 ID
                params.put("addressId", RetrofitUtils.getPostString(ownerAssetBean.getOwnerAssetId()));
                // 房屋资产 ID
                params.put("houseId", RetrofitUtils.getPostString(ownerAssetBean.getRoomId()));
            }
        }
        return params;
    }
}
