/*
 * Binds ProductDetailInfo rows into recommend_product_item and carries a module name chosen by the
 * screen that creates the adapter. Each bind sets the texts, then the row click that routes to the
 * detail page and stores moduleName, and then the cart click that adds the product using the
 * icon's screen position.
 */
package com.belvabex.life.home.business;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.life.R;

import java.util.List;

/**
 * Rows of business-circle goods (recommend_product_item): a product opens its detail page, noting
 * the module it was opened from; the cart icon adds it to the shopping cart.
 */
public class RecommendProductAdapter extends RecycleCommonAdapter<ProductDetailInfo> {
    /**
     * Stored through PreferenceUtils.putFromModuleName whenever a row opens a detail page; each
     * screen that creates the adapter passes its own value.
     */
    private final String moduleName;

    public RecommendProductAdapter(Context context, List<ProductDetailInfo> datas, String moduleName) {
        super(context, datas, R.layout.recommend_product_item);
        this.moduleName = moduleName;
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, final ProductDetailInfo item, int position) {
        // The sold line fills the business_product_sold_hint format with the count as text; for
        // example, a count of 12 goes in as "12".
        holder.setUamaImage(R.id.uiv_recommend_product_item, item.getProductCoverimg())
                .setText(R.id.tv_recommend_product_item_title, item.getProductName())
                .setText(R.id.tv_recommend_product_item_price, ProductUtils.getPriceStyle(item.getProductPrice(), ""))
                .setText(R.id.tv_recommend_product_item_olid_price, StringUtils.withMoney(item.getProductOriginalPrice()))
                .setText(R.id.tv_recommend_product_item_content, item.getRecommendContent())
                .setText(R.id.tv_recommend_product_item_sold, String.format(mContext.getString(R.string.business_product_sold_hint), String.valueOf(item.getProductSold())));
        // The original-price view is passed to StringUtils.setMiddleFlag on every bind, not only
        // when the row is first made.
        StringUtils.setMiddleFlag((TextView) holder.getView(R.id.tv_recommend_product_item_olid_price));
        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                Bundle bundle = new Bundle();
                bundle.putString("productId", item.getProductId());
                ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
                PreferenceUtils.putFromModuleName(mContext, moduleName);
            }
        });
        // Fetched once per bind and captured as final so the listener can read the icon's position
        // at the moment of the click.
        final View shopCart = holder.getView(R.id.iv_shop_cart);
        shopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                // location[0] and location[1] receive the icon's x and y on screen at click time,
                // and then go to addShopCart together with the product id.
                shopCart.getLocationOnScreen(location);
                ProductUtils.addShopCart(mContext, location, item.getProductId(), null);
            }
        });
    }
}
