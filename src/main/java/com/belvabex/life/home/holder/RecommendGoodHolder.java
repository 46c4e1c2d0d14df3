/*
 * Shows one recommended product as a page of a ConvenientBanner, following that library's Holder
 * contract. createView inflates the item layout once and keeps its child views in fields, and
 * UpdateUI later fills those views from a ProductDetailInfo, so createView must run first on the
 * same instance. Tapping the item opens the product detail route with the product id. Tapping the
 * cart icon adds that product to the cart, starting from the icon's screen position.
 */
package com.belvabex.life.home.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.life.R;

public class RecommendGoodHolder implements Holder<ProductDetailInfo> {
    /**
     * Found once in createView and reused on every UpdateUI call, so each bind only swaps content.
     */
    private View view;
    private UamaImageView imageView;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvOldPrice;
    private TextView tvContent;
    private TextView tvSoldNum;
    private ImageView shopCart;
    @Override
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.recommend_product_item, null);
        imageView = (UamaImageView) view.findViewById(R.id.uiv_recommend_product_item);
        tvTitle = (TextView) view.findViewById(R.id.tv_recommend_product_item_title);
        tvPrice = (TextView) view.findViewById(R.id.tv_recommend_product_item_price);
        tvOldPrice = (TextView) view.findViewById(R.id.tv_recommend_product_item_olid_price);
        tvContent = (TextView) view.findViewById(R.id.tv_recommend_product_item_content);
        tvSoldNum = (TextView) view.findViewById(R.id.tv_recommend_product_item_sold);
        shopCart = (ImageView) view.findViewById(R.id.iv_shop_cart);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, int position, final ProductDetailInfo data) {
        // A null item leaves the views and click listeners exactly as the previous bind set them.
        if (data == null) {
            return;
        }
        imageView.setImage(data.getProductCoverimg());
        tvTitle.setText(data.getProductName());
        tvPrice.setText(ProductUtils.getPriceStyle(data.getProductPrice(),""));
        tvOldPrice.setText(StringUtils.withMoney(data.getProductOriginalPrice()));
        StringUtils.setMiddleFlag(tvOldPrice);
        tvContent.setText(data.getRecommendContent());
        // The sold count is passed as a string, so the hint resource's placeholder receives text
        // rather than a number.
        tvSoldNum.setText(String.format(context.getString(R.string.business_product_sold_hint), String.valueOf(data.getProductSold())));
        // Listeners are replaced on each bind, and the final data captured here is always the item
        // of the latest bind.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("productId", data.getProductId());
                ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        shopCart.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // getLocationOnScreen fills index 0 with x and index 1 with y of the icon's
                // absolute position, which addShopCart receives as its start point.
                int[] start_location = new int[2];
                shopCart.getLocationOnScreen(start_location);
                ProductUtils.addShopCart(context, start_location, data.getProductId(), null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
