/*
 * Shows a fixed page from UrlConstants in a single web view, inflating and loading it only the
 * first time a view is requested.
 */
package com.braberel.fragment;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braberel.R;
import com.braberel.constants.UrlConstants;
import com.tencent.smtt.sdk.WebView;

public class FitmentIntroduceFragment extends BaseFragment {

    WebView mWebview;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page is loaded only when the view is first built; a reused view keeps its page.
        if(rootView==null){
            rootView = inflater.inflate(R.layout.layout_only_webview, null);
            initUi();
        }
        return rootView;
    }

    private void initUi() {
        // The window format is set to translucent before the web view is looked up and its URL
        // loaded.
        this.mActivity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mWebview = (WebView) rootView.findViewById(R.id.webview);
        mWebview.loadUrl(UrlConstants.FITMENT_SERVICE_PEOTOCOL);
    }
}
