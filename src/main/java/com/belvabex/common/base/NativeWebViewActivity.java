/*
 * Standalone web screen that extends AppCompatActivity directly, so it gets no status-bar styling
 * and no ButterKnife binding. It loads the "url" intent extra and shows the "title" extra in the
 * header. The header back button and the system back key both go through goBack, which walks back
 * through WebView history first and destroys the WebView and finishes only when there is no
 * history left. The close text finishes at once and is visible only while there is history, which
 * is rechecked after every page finishes. Clicks and the initial load are reported to Sensors
 * Data.
 */
package com.belvabex.common.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.R;

public class NativeWebViewActivity extends AppCompatActivity {
    private WebView webView;
    private String url;
    TextView tv_close;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_web_view);
        // A missing extra leaves url null, and then nothing is loaded.
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        tv_close = findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes regardless of WebView history, unlike the header back button.
                NativeWebViewActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ImageView imageView = findViewById(R.id.iv_back);
        imageView.setBackgroundResource(R.drawable.header_back);
        TextView textView = findViewById(R.id.head_left_tv);
        textView.setText(R.string.go_foward);
        TextView textView1 = findViewById(R.id.title_text);
        textView1.setText(title);
        LinearLayout linearLayout = findViewById(R.id.ler_back);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        webView = findViewById(R.id.native_webview);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // Rechecked after every page load: the first page hides close, and following a
                // link shows it. INVISIBLE keeps its space so the header does not shift.
                if (webView.canGoBack()) {
                    tv_close.setVisibility(View.VISIBLE);
                } else {
                    tv_close.setVisibility(View.INVISIBLE);
                }
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);// 允许访问文件
        // Pages loaded from file URLs may not read other files or reach other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true); // 设置可以使用localStorage
        // Every load goes to the network, and no response is served from cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);// 设置支持应用JavaScript

        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小，适应屏幕。
        settings.setSupportZoom(true); // 设置支持缩放
        // Honors the page's viewport meta tag, together with overview mode above.
        settings.setUseWideViewPort(true);
        // Mixed content mode exists from API 21 on; here HTTPS pages load HTTP images, not HTTP
        // scripts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (url != null) {
            webView.loadUrl(url);
            // Reports this WebView and its URL to the analytics helper after the load has started.
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);

        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default behavior, so the system back key walks web history before leaving.
        goBack();
    }


    private void goBack() {
        // After the first teardown webView is null, so a later back press goes to the else branch;
        // the resulting NullPointerException is caught there and finish() still runs.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            try{
                // Pauses the WebView, detaches its children, destroys it and drops the reference,
                // in that order, before the activity finishes.
                webView.onPause();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            } catch (Exception e){
                e.printStackTrace();
            }
            finish();
        }
    }
}
