/*
 * Shows the lower page of the product detail: the product's HTML content rendered in a web view.
 * newInstance stores the detail object in the fragment arguments. initialized reads it back and
 * passes it to initView, which wraps the content in CommonWebInfo and loads it through
 * WebViewTemplateUtils.
 */
package com.braberel.activity.business.product.sku;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.view.VerticalWebView;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.WebViewTemplateUtils;

public class SkuProductDetailBottomFragment extends BaseFragment {

    private static final String ARG_PRODUCT_INFO = "product_info";
    @BindView(R.id.web_view)
    VerticalWebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private ProductDetailInfo productDetailInfo;

    public SkuProductDetailBottomFragment() {
        // Required empty public constructor
    }

    /**
     * Putting the detail in the arguments as Serializable lets the fragment rebuild it after being
     * recreated; ProductDetailInfo must therefore be Serializable.
     */
    public static SkuProductDetailBottomFragment newInstance(ProductDetailInfo productDetailInfo) {
        SkuProductDetailBottomFragment fragment = new SkuProductDetailBottomFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PRODUCT_INFO, productDetailInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sku_product_detail_bottom;
    }

    /**
     * refresh only replaces the stored detail; the web view keeps its content until initView runs
     * again.
     */
    public void refresh(ProductDetailInfo productDetailInfo) {
        this.productDetailInfo = productDetailInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initialized() {
        // Without arguments, productDetailInfo stays at its current value, which is null on a
        // fresh instance, and initView then receives that value.
        if (getArguments() != null) {
            productDetailInfo = (ProductDetailInfo) getArguments().getSerializable(ARG_PRODUCT_INFO);
        }
        initView(productDetailInfo);
    }

    public void initView(ProductDetailInfo productDetailInfo) {
        // initView is public, so the check skips loading when the views are not bound yet; the
        // progress bar is hidden before loading starts.
        if (webView != null) {
            progressBar.setVisibility(View.GONE);
            CommonWebInfo commonWebInfo = new CommonWebInfo();
            commonWebInfo.setContent(productDetailInfo.getProductContent());
            WebViewTemplateUtils.loadTemplate(getContext(), webView, commonWebInfo);
        }
    }
}
