/*
 * Runs the splash screen: it fetches the latest privacy agreement, asks for consent when its
 * version is newer than the stored one, then shows a community ad or waits briefly before routing
 * to the guide, the main screen or login. The ad timer, skip button, short delay and ad-detail
 * result can all reach gotoStart, so isBreak lets only the first act. isNeedFinish decides whether
 * onStop closes the activity; it is cleared while the ad detail is open so the result can arrive.
 */
package com.braberel.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.server.SSWebView;
import com.braberel.constants.UrlConstants;
import com.braberel.utils.DelayUtils;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.LayoutUtils;
import com.braberel.utils.Tool;
import com.braberel.view.MessageDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.PrivacyProtocolBean;
import com.belvabex.common.event.PrivacyReadEvent;
import com.belvabex.common.listener.SuccessOrFailListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.PrivacyProtocolUtil;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.MainFramentService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    int curPage = 1;
    /**
     * The welcome_iv container is bound here; the image view itself is created in init and added
     * to it.
     */
    @BindView(R.id.welcome_iv)
    RelativeLayout rlGroup;
    UamaImageView welcomeIv;
    /**
     * When true, onStop finishes this activity and the 2-second ad timer may call gotoStart.
     */
    boolean isNeedFinish = false;
    @BindView(R.id.tx_break)
    TextView tx_break;

    @BindView(R.id.ll_go_to_detail)
    LinearLayout llGoToDetail;

    private String imgUrl;
    private boolean isBreak = false;
    private boolean isNeedGuide = true; //是否需要走引导页

    private Dialog dialog;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void setupViews() {
        // Cleared here and set to true at the end of gotoStart, so it stays false while the splash
        // is still deciding where to go.
        PreferenceUtils.setPrefBoolean(mContext, "isNotWelcomeActivity", false);
    }

    private WelComeViewModel mModel;

    @Override
    protected void initialized() {

        mModel = new WelComeViewModel();
        //隐私政策更新弹窗
        PrivacyProtocolUtil privacyProtocolUtil = PrivacyProtocolUtil.getInstance();
        showProgressWin();
        privacyProtocolUtil.getContent(this, UrlConstants.BASE_URL + "/app/agreement/last", new PrivacyProtocolUtil.PrivacyProtocolUtilInterface() {
            @Override
            public void success(PrivacyProtocolBean bean) {
                dismissDig();
                // A server version higher than the stored one means consent is needed; an equal or
                // lower version skips the dialog and goes straight to init.
                if (bean.getAgreementVersion() > PreferenceUtils.getAgreementVersion()){
                    showPrivacyDialog(bean);
                }else {
                    init();
                }
            }
            @Override
            public void fail(String msg) {
                dismissDig();
                MessageDialog.showSingleConfirmDialog(mContext, "", "当前网络无法访问", "退出", () -> {
                    finish();
                });
            }
        });
    }

    /*
        隐私协议弹框
     */
    private void showPrivacyDialog(PrivacyProtocolBean bean) {
        // The agreement request is asynchronous, so the activity may already be gone when it
        // returns.
        if (isDestroyed()) {
            return;
        }
        // Read once here; a non-empty token marks a logged-in user whose choice is also reported
        // through the model.
        String token = PreferenceUtils.getPrefString(mContext, "token", "");
        dialog = com.belvabex.common.view.MessageDialog.ShowAgreeAndPrivacyDialog(mContext, bean, new SuccessOrFailListener() {
            @Override
            public void success() {
                PreferenceUtils.putReadPrivacy(mContext);
                // Consent starts the splash flow first; the agree report (1) runs alongside it
                // without waiting.
                init();
                if (token != null && !token.isEmpty() && mModel != null){
                    mModel.agreePrivacyProtocol(mContext, 1, null);
                }
            }

            @Override
            public void fail() {
                if (token != null && !token.isEmpty()){
                    if (mModel != null){
                        // For a logged-in user the refusal (0) is reported and the activity
                        // finishes only from the model's callback; with mModel null nothing
                        // happens.
                        mModel.agreePrivacyProtocol(mContext, 0, ()->{
                            finish();
                        });
                    }
                }else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 初始化view
     */
    private void init() {

        EventBus.getDefault().post(new PrivacyReadEvent());
        // Layout children are replaced by a single full-size image view that crops around its
        // focus point.
        rlGroup.removeAllViews();
        welcomeIv = new UamaImageView(this);
        welcomeIv.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
        rlGroup.addView(welcomeIv);
        LayoutUtils.setRelativeLayoutWH(welcomeIv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // From here on, leaving the screen closes it, and the skip button can trigger routing.
        isNeedFinish = true;
        tx_break.setOnClickListener(this);
        // Ads are fetched only for a known community; otherwise routing follows after 300 ms.
        if (!TextUtils.isEmpty(PreferenceUtils.getCommunityId())) {//小区id不为空，取广告
            getCommunityAd();
        } else {
            delayToStart();
        }
        rlGroup.setVisibility(View.VISIBLE);
    }

    /**
     * 获取小区启动页广告
     */
    private void getCommunityAd() {
        MainFramentService service = RetrofitManager.createService
                (MainFramentService.class);
        AdvancedRetrofitHelper.enqueue(this, service.getCommunityAd(curPage, 1), new SimpleRetrofitCallback<SimpleListResp<FocusBean>>() {

            @Override
            public void onSuccess(Call<SimpleListResp<FocusBean>> call, SimpleListResp<FocusBean> response) {
                super.onSuccess(call, response);
                if (CollectionUtils.hasData(response.getData())) {
                    // The ad stays 2000 ms; the timer checks isNeedFinish so it does nothing while
                    // the ad detail is open.
                    DelayUtils.doAfterDelay(2000, () -> {
                        if (isNeedFinish) {
                            gotoStart();
                        }
                    });
                    final FocusBean focusBean = response.getData().get(0);
                    imgUrl = focusBean.getNewsUrl();
                    loadimgUrl(imgUrl);
                    llGoToDetail.setVisibility(View.VISIBLE);
                    // Clearing isNeedFinish keeps onStop from closing this activity and stops the
                    // timer from routing; RESULT_OK under request code 100 resumes the flow in
                    // onActivityResult.
                    llGoToDetail.setOnClickListener(v -> {
                        isNeedFinish = false;
                        Intent intent = new Intent(WelcomeActivity.this, TransitActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("focusBean", focusBean);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 100);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                } else {
                    // An empty list or an error both fall back to the 300 ms delay, so a missing
                    // ad does not stall the splash.
                    delayToStart();
                }
            }

            @Override
            public void onError(Call<SimpleListResp<FocusBean>> call, BaseResp response) {
                super.onError(call, response);
                delayToStart();
            }
        });
    }

    private void delayToStart() {
        DelayUtils.doAfterDelay(300, this::gotoStart);
    }

    /**
     * imgUrl must not be null, since equals is called on it; when it differs from the saved
     * welcomeUrl, the URL is saved and all of Fresco's memory and disk caches are cleared, so a
     * changed ad is fetched fresh.
     */
    private void loadimgUrl(String imgUrl) {
        //判断当前图片URL与之前比，是否发生变化，如果发生变化，
        //则清楚图片在磁盘和内存中的缓存
        if (!imgUrl.equals(PreferenceUtils.getPrefString(mContext, "welcomeUrl", ""))) {
            PreferenceUtils.setPrefString(mContext, "welcomeUrl", imgUrl);
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            imagePipeline.clearMemoryCaches(); //清除图片在内存中的缓存
            imagePipeline.clearDiskCaches(); //清除图片在磁盘中的缓存
        }
        FrescoUtils.loadUrl(mContext, welcomeIv, imgUrl, true);
    }

    private void gotoStart() {
        if (isBreak) {
            return;
        }
        isBreak = true;

        // Stored on every call, even as null when the deep link fails the checks.
        PreferenceUtils.setPrefString(this, "targetUrl", parseTargetUrl());
        // 获取存储的变量
        if (PreferenceUtils.getPrefInt(mContext, "perVersionCode", -1) != 90 && isNeedGuide) {
            // 如果当前版本和上一个版本不同，则为首次进入
            PreferenceUtils.setPrefInt(mContext, "perVersionCode", 90);
            // Reached when the stored perVersionCode differs from 90, including the default -1 on
            // first run; 90 is then saved, so the guide appears once.
            qStartActivity(GuidanceActivity.class);
        } else {
            // 首次进入，引导页进引导页；
            // 引导页退出走这里
            String token = PreferenceUtils.getPrefString(this, "token", "");
            // A stored token selects the main screen and forwards any realnameUrl from the launch
            // intent; no token goes to the login route.
            if (token != null && !token.isEmpty()) { // token不为空，进入主界面
                ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
                goToWebView(getIntent());
            } else {
                ArouterUtils.startActivity("/uama_user/UserInActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        PreferenceUtils.setPrefBoolean(mContext, "isNotWelcomeActivity", true);
    }


    /**
     * Returns targetUrl only for an https link whose host and last path segment match the expected
     * values, with non-empty targetUrl and sign parameters and a matching signature; any failed
     * check returns null.
     */
    private String parseTargetUrl() {
        Uri uri = getIntent().getData();
        if (uri == null) {
            return null;
        }

        if (!"https".equals(uri.getScheme())) {
            return null;
        }

        String host = uri.getHost();
        String lastPath = uri.getLastPathSegment();
        if (!"www.host.example".equals(host) || !"dapp.html".equals(lastPath)) {
            return null;
        }

        String targetUrl = uri.getQueryParameter("targetUrl");
        String sign = uri.getQueryParameter("sign");
        if (TextUtils.isEmpty(targetUrl) || TextUtils.isEmpty(sign)) {
            return null;
        }

        Uri targetUri = Uri.parse(targetUrl);
        String fragment = targetUri.getFragment();
        String query = targetUri.getQuery();
        boolean hasParams = fragment != null || query != null;
        String md5 = SecureUtils.getMD5(targetUri.toString() + (hasParams ? "&" : "?") + "salt=" + "SIGN_SALT_PLACEHOLDER").toLowerCase();
        if (!sign.equals(md5)) {
            return null;
        }
        return targetUrl;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK resumes routing; isNeedFinish is restored first so onStop closes the
        // splash once the next screen opens.
        if (RESULT_OK == resultCode) {
            isNeedFinish = true;
            gotoStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Closes the splash once another screen covers it, unless the ad-detail flow cleared the
        // flag.
        if (isNeedFinish) finish();
    }

    @Override
    public void onClick(View arg0) {
        // Quick repeated taps are only tracked; isBreak in gotoStart also blocks any later call.
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            return;
        }
        gotoStart();
        SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        goToWebView(intent);
    }

    private void goToWebView(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            // getQueryParameter already decodes the value once; URLDecoder decodes it again as
            // UTF-8, turning '+' into spaces, before it is passed as subUrl with NEED_PARAMS set.
            String subUrl = uri.getQueryParameter("realnameUrl");
            if (!TextUtils.isEmpty(subUrl)) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(SSWebView.NEED_PARAMS, true);
                    bundle.putString("subUrl", URLDecoder.decode(subUrl, "utf-8"));
                    ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.welcome;
    }
}
