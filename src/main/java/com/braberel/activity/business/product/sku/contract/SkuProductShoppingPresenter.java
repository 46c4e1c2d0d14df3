/*
 * Loads the SKU list for a product and adds a selected model to the shopping cart.
 * getProductSkuInfo filters the returned list by two item fields before handing it to the view,
 * and the give product id and the boolean flag choose the filter. addShoppingCart reports success
 * to the view and hides loading in onEnd. Both requests go through the Retrofit helper and reach
 * the view through getView().
 */
package com.braberel.activity.business.product.sku.contract;

import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.activity.business.product.sku.bean.SkuInfo;
import com.braberel.activity.business.product.sku.bean.SkuItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class SkuProductShoppingPresenter extends SkuProductShoppingContract.Presenter {

    /**
     * Created at field initialisation from RetrofitManager instead of taken from Dagger, so the
     * injected no-argument constructor needs no dependencies.
     */
    BusinessApiService apiService = RetrofitManager.createService(BusinessApiService.class);

    @Inject
    public SkuProductShoppingPresenter() {
    }

    @Override
    public void addShoppingCart(String productModelId, int amount) {
        AdvancedRetrofitHelper.enqueue(this, apiService.addProductCart(productModelId, amount), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                getView().addShoppingCartSuccess();
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                super.onEnd(call);
                // hideLoading sits in onEnd, so onSuccess only reports the cart addition.
                getView().hideLoading();
            }
        });
    }

    @Override
    public void getProductSkuInfo(String productId, String shopId, String giveproductId, final boolean isToMe) {
        AdvancedRetrofitHelper.enqueue(getView(), apiService.getProductSkuInfo(productId, shopId), new SimpleRetrofitCallback<SimpleResp<SkuInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<SkuInfo>> call, SimpleResp<SkuInfo> resp) {
                super.onSuccess(call, resp);
                if (resp.getData() != null) {
                    // A non-empty give product id takes precedence over the flag: only items with
                    // activity status 2 and join flag 3 are kept. For example, items with
                    // status/flag pairs (2,3), (1,3) and (2,0) reduce to just the first.
                    if (!TextUtils.isEmpty(giveproductId)) {
                        SkuInfo skuInfo = resp.getData();
                        List<SkuItem> productInfoList = skuInfo.getProductInfoList();
                        List<SkuItem> targetSkuItemList = new ArrayList<>();
                        if ((productInfoList != null) && (productInfoList.size() > 0)) {
                            for (SkuItem skuItem : productInfoList) {
                                if ((skuItem.getActivityStatus() == 2) && (skuItem.getIsJoinActivity() == 3))
                                    targetSkuItemList.add(skuItem);
                            }
                        }
                        // The filtered list replaces the original on the response object itself,
                        // and a null or empty list becomes an empty list.
                        skuInfo.setProductInfoList(targetSkuItemList);
                        getView().setSkuInfo(skuInfo);
                    } else {
                        // With no give product id and the flag set, the filter is inverted: items
                        // with status 2 and join flag 3 are dropped and all others are kept. The
                        // same example leaves (1,3) and (2,0).
                        if (isToMe) {
                            SkuInfo skuInfo = resp.getData();
                            List<SkuItem> productInfoList = skuInfo.getProductInfoList();
                            List<SkuItem> targetSkuItemList = new ArrayList<>();
                            if ((productInfoList != null) && (productInfoList.size() > 0)) {
                                for (SkuItem skuItem : productInfoList) {
                                    if ((skuItem.getActivityStatus() == 2) && (skuItem.getIsJoinActivity() == 3))
                                        continue;
                                    targetSkuItemList.add(skuItem);
                                }
                            }
                            skuInfo.setProductInfoList(targetSkuItemList);
                            getView().setSkuInfo(skuInfo);
                        } else {
                            // With the flag unset, the list passes through unchanged, including a
                            // null list.
                            getView().setSkuInfo(resp.getData());
                        }
                    }

                } else {
                    // A success with no data closes the dialog and shows a fixed failure message.
                    getView().dismissDialog();
                    getView().showMessage("商品数据获取失败");
                }
            }

            @Override
            public void onError(Call<SimpleResp<SkuInfo>> call, String errorCode, String errorMessage) {
                super.onError(call, errorCode, errorMessage);
                // Errors close the dialog after the base handler runs.
                getView().dismissDialog();
            }

            @Override
            public void onEnd(Call<SimpleResp<SkuInfo>> call) {
                super.onEnd(call);
            }
        });
    }
}
