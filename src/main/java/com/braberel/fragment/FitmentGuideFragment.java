/*
 * Loads a fitment guide through a Retrofit call and shows its title and content in a bridge web
 * view, inflating the view once and reusing it across view recreation.
 */
package com.braberel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.domain.FitmentGuideBean;
import com.braberel.net.service.FitmentService;
import com.braberel.utils.WebviewSettingAttrUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;

import retrofit2.Call;

public class FitmentGuideFragment extends BaseFragment {
    BridgeWebView mWebview;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and web view are created only once; later calls reuse them.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_only_webview, null);
            mWebview = (BridgeWebView) rootView.findViewById(R.id.webview);
        }
        // The guide is requested again on every view creation, even when the cached view is
        // reused.
        getFitmentGuide();
        return rootView;
    }

    private void getFitmentGuide() {
        FitmentService service = RetrofitManager.createService(FitmentService.class);
        AdvancedRetrofitHelper.enqueue(this, service.getFitmentGuide(),
                new SimpleRetrofitCallback<SimpleResp<FitmentGuideBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<FitmentGuideBean>> call, SimpleResp<FitmentGuideBean> response) {
                        // response.getData() may be null; initUi then uses an empty bean.
                        initUi(mWebview, response.getData());
                    }
                });
    }

    private void initUi(BridgeWebView webView, FitmentGuideBean fitmentGuideBean) {
        // A null bean becomes a fresh FitmentGuideBean, so the web view is still set up with that
        // bean's title and content.
        if (fitmentGuideBean == null) {
            fitmentGuideBean = new FitmentGuideBean();
        }
        WebviewSettingAttrUtils.initwWebViewAttr(mActivity, webView, fitmentGuideBean.getTitle(), fitmentGuideBean.getContent());
    }
}
