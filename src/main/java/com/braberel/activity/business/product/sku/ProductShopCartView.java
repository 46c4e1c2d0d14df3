/*
 * Bottom purchase bar for a product page: a cart icon with a count badge, an add-to-cart button
 * and a buy-now button. Taps pass a double-click check and a login check, then open the cart
 * screen or the SkuProductShoppingFragment sheet and record an analytics event. setProductDetail
 * should be called before any tap, because both the sheet's arguments and the event's product
 * fields read that field. One sheet instance is kept in shoppingFragment and reused, and each
 * later open replaces its arguments with a fresh bundle.
 */
package com.braberel.activity.business.product.sku;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.utils.SenSorsUtils;
import com.braberel.utils.StringUtils;
import com.braberel.view.ItemNumTextView;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.Tool;

import java.util.HashMap;

public class ProductShopCartView extends LinearLayout {

    @BindView(R.id.shop_cart_iv)
    ImageView shopCartIv;
    @BindView(R.id.product_num_tv)
    ItemNumTextView productNumTv;
    @BindView(R.id.shop_cart_layout)
    RelativeLayout shopCartLayout;
    @BindView(R.id.add_cart_tv)
    TextView addCartTv;
    @BindView(R.id.buy_now_tv)
    TextView buyNowTv;
    Context context;
    private ProductDetailInfo productDetailInfo;

    SkuProductShoppingFragment shoppingFragment;

    /**
     * Each shorter constructor chains to the three-argument one, which already stores context and
     * inflates the layout, so the later assignments set the same value again.
     */
    public ProductShopCartView(Context context) {
        this(context, null);
        this.context = context;
    }

    public ProductShopCartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public ProductShopCartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root adds the layout's children to this LinearLayout and returns
        // this view, so the bind call below binds this view's own fields.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_product_buy_view, this);
        ButterKnife.bind(view);
    }

    public void setProductDetail(ProductDetailInfo productDetailInfo) {
        this.productDetailInfo = productDetailInfo;
    }


    @OnClick({R.id.shop_cart_layout, R.id.add_cart_tv, R.id.buy_now_tv})
    public void onViewClicked(View view) {
        // The double-click check comes first, so a quick second tap does nothing, not even the
        // login redirect.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        String token = PreferenceUtils.getToken();
        // Without a token every button, the cart included, leads to the login route and nothing
        // else runs.
        if (TextUtils.isEmpty(token)) {
            ArouterUtils.startActivity("/uama_user/LoginActivity");
            return;
        }
        switch (view.getId()) {
            case R.id.shop_cart_layout:
                ArouterUtils.startActivity("/uama_lift/ShopCartActivity");
                break;
            case R.id.add_cart_tv:
                addShopCard();
                sensorsEvent(productDetailInfo, "加入购物车");
                break;
            case R.id.buy_now_tv:
                buyNow(false);
                sensorsEvent(productDetailInfo, "直接购买");
                break;
        }
    }

    private void sensorsEvent(ProductDetailInfo productEntity, String str) {
        //设置商品及下单相关属性的商品事件
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("buyType", str);
        // With no product set, the event still goes out carrying only buyType; prices are
        // converted from their string form to doubles.
        if (productEntity != null) {
            properties.put("productId", productEntity.getProductId());
            properties.put("productName", productEntity.getProductName());
            properties.put("productOriginalPrice", StringUtils.stringToDouble(productEntity.getProductOriginalPrice()));
            properties.put("productCurrentPrice", StringUtils.stringToDouble(productEntity.getProductPrice()));
        }
        SenSorsUtils.onV40MapEvent("product_start_buy_intention", properties);
    }

    public void setProductCartNum(int num){
        // Zero hides the badge, counts over 99 show "...", and others show the number, e.g. 100
        // gives "..." and 42 gives "42".
        if(num == 0){
            productNumTv.setVisibility(GONE);
        } else if(num >99) {
            productNumTv.setText("...");
            productNumTv.setVisibility(VISIBLE);
        } else {
            productNumTv.setText(String.valueOf(num));
            productNumTv.setVisibility(VISIBLE);
        }
    }

    private void addShopCard(){
        try{
            // The cast needs the context to be a FragmentActivity; if it is not, or any later step
            // throws, the exception is swallowed and no sheet appears.
            FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
            if(shoppingFragment == null){
                shoppingFragment = SkuProductShoppingFragment.newInstance(productDetailInfo,0);
            } else {
                // The fresh bundle replaces every earlier argument, so keys set by an earlier
                // buyNow or openBucket, such as isGiveOthers, are gone.
                Bundle bundle = new Bundle();
                bundle.putSerializable("product_detail", productDetailInfo);
                bundle.putInt("operationType", 0);
                shoppingFragment.setArguments(bundle);
            }
            shoppingFragment.show(fragmentManager.beginTransaction(), "SkuProductShoppingFragment");
        } catch (Exception e){}
    }
    public void buyNow(boolean isGiveOthers){
        try{
            FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
            if(shoppingFragment == null){
                // operationType is 1 here against 0 for add to cart, and isGiveOthers goes into
                // both the first-time arguments and the reuse bundle.
                shoppingFragment = SkuProductShoppingFragment.newInstance(productDetailInfo,isGiveOthers,1);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("product_detail", productDetailInfo);
                bundle.putBoolean("isGiveOthers", isGiveOthers);
                bundle.putInt("operationType", 1);
                shoppingFragment.setArguments(bundle);
            }
            shoppingFragment.show(fragmentManager.beginTransaction(), "SkuProductShoppingFragment");
        } catch (Exception e){
        }
    }
    public void openBucket(String groupBuyingId){
        try{
            FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
            if(shoppingFragment == null){
                shoppingFragment = SkuProductShoppingFragment.newInstance(productDetailInfo,groupBuyingId,1);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("product_detail", productDetailInfo);
                bundle.putString("groupBuyingId", groupBuyingId);
                bundle.putInt("operationType", 1);
                shoppingFragment.setArguments(bundle);
            }
            // Unlike the other two openers, this adds the sheet in its own transaction committed
            // with commitAllowingStateLoss, so it does not throw if the activity state was already
            // saved.
            fragmentManager.beginTransaction().add(shoppingFragment, "SkuProductShoppingFragment").commitAllowingStateLoss();
        } catch (Exception e){
        }
    }

}
