/*
 * Shows a read-only snapshot of one product: its name, its price, its content rendered in a web
 * view, and its cover pictures in a nested picture fragment. The product travels through the
 * fragment arguments: newInstance stores it, onCreate reads it back, and initialized() fills the
 * views from it. If no product arrived, initialized() returns early and leaves the views as the
 * layout defines them.
 */
package com.braberel.activity.business.product.sku;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.R;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;

import java.util.ArrayList;

public class SkuProductSnapshotFragment extends BaseFragment {
    /**
     * Bundle key shared by newInstance and onCreate; if the two uses ever differ, the product is
     * read back as null.
     */
    private static final String ARG_PRODUCT_INFO = "product_info";

    private ProductDetailInfo productDetailInfo;
    private ArrayList<String> picList;

    public static SkuProductSnapshotFragment newInstance(ProductDetailInfo productDetailInfo) {
        SkuProductSnapshotFragment fragment = new SkuProductSnapshotFragment();
        Bundle args = new Bundle();
        // Stored as Serializable in the arguments, which persist across fragment recreation, so
        // onCreate can read the product again after the fragment is rebuilt.
        args.putSerializable(ARG_PRODUCT_INFO, productDetailInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.picture_container)
    FrameLayout pictureContainer;
    @BindView(R.id.product_name_tv)
    TextView productNameTv;
    @BindView(R.id.product_price_tv)
    TextView productPriceTv;
    @BindView(R.id.webview)
    BridgeWebView webView;
    @BindView(R.id.has_remove_off_shelves_tv)
    TextView hasRemoveOffShelvesTv;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sku_product_snapshot;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            productDetailInfo = (ProductDetailInfo) getArguments().getSerializable(ARG_PRODUCT_INFO);
        }
    }

    @Override
    protected void initialized() {
        if (productDetailInfo == null) {
            return;
        }
        // The product content is wrapped in a CommonWebInfo and rendered through the shared web
        // template rather than loaded into the web view directly.
        CommonWebInfo commonWebInfo = new CommonWebInfo();
        commonWebInfo.setContent(productDetailInfo.getProductContent());
        WebViewTemplateUtils.loadTemplate(getContext(), webView, commonWebInfo);
        // A fresh list on each call, so running initialization again does not append the covers
        // twice.
        picList = new ArrayList<>();
        productPriceTv.setText(productDetailInfo.getProductPrice() + productDetailInfo.getProductUnit());
        productNameTv.setText(productDetailInfo.getProductName());
        // With no cover images, the container is hidden and no child fragment is added.
        if (CollectionUtils.hasData(productDetailInfo.getProductCoverimgs())) {
            picList.addAll(productDetailInfo.getProductCoverimgs());
            pictureContainer.setVisibility(View.VISIBLE);
            ProductDetailPictureFragment productDetailPictureFragment = ProductDetailPictureFragment.newInstance(picList);
            // replace() rather than add(), so a second run swaps out the earlier picture fragment
            // instead of stacking another one on top of it.
            getChildFragmentManager().beginTransaction().replace(R.id.picture_container, productDetailPictureFragment).commit();
        } else {
            pictureContainer.setVisibility(View.GONE);
        }
    }
}
