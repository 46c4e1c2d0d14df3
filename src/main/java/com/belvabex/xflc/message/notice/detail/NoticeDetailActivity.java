/*
 * Shows one notice, or one order module configuration, as a web template and lets the user sign
 * for it or share it. initialized() reads the intent extras and either renders a NoticeDetail
 * passed in directly or fetches one by id, choosing the module-config endpoint when isOrderConfig
 * is set. Each successful fetch stores the result in noticeDetail and calls updateData, which
 * toggles the sign buttons and loads the template. The notice fetch also enables a share button
 * when the record has a share URL. sign() posts the signature with noticeId and sendType and
 * broadcasts NoticeSignedEvent on success.
 */
package com.belvabex.xflc.message.notice.detail;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.view.MessageDialog;
import com.braberel.view.ObservableScrollView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.ExtraObjectBean;
import com.belvabex.common.interfaces.OperaterClickListener;
import com.belvabex.common.utils.DurationUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.xflc.message.api.MessageApiService;
import com.belvabex.xflc.message.bean.NoticeDetail;
import com.belvabex.xflc.message.bus.NoticeSignedEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import uama.share.UamaShareAction;
import uama.share.callback.UamaShareCallback;

public class NoticeDetailActivity extends BaseActivity implements ObservableScrollView.OnBounceTopOrBottomListener {

    /**
     * Keys for the intent extras; the isOrderConfig flag is read under a literal key that has no
     * constant.
     */
    public static final String ARG_NOTICE_ID = "noticeId";
    public static final String ARG_TITLE = "title";
    public static final String ARG_NOTICE_DETAIL = "noticeDetail";
    public static final String ARG_EXTRA_OBJECT = "extraObject";
    @BindView(R.id.nestdeScrollView)
    ObservableScrollView nestdeScrollView;
    @BindView(com.belvabex.butler.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.web_view)
    BridgeWebView webView;
    @BindView(R.id.signButtonGroup)
    Group signButtonGroup;

    private String noticeId;
    private String title;
    /**
     * sendType stays 0 unless an ExtraObjectBean extra is supplied; it is sent with both the
     * notice detail request and the sign request.
     */
    private int sendType;
    private ExtraObjectBean objectBean;
    private NoticeDetail noticeDetail;
    private DurationUtils durationUtils;
    private UamaShareAction uamaShareAction;
    private MessageApiService apiService;
    /**
     * Selects the module-config endpoint and fields over the notice endpoint and fields, both when
     * loading and when rendering.
     */
    private boolean isOrderConfig = false;

    @Override
    protected int getLayoutId() {
        return R.layout.message_activity_notice_detail;
    }

    @Override
    protected void initialized() {
        // The service is created here rather than injected, so it exists only after initialized
        // runs; every request path depends on it.
        apiService = RetrofitManager.createService(MessageApiService.class);
        durationUtils = new DurationUtils();
        durationUtils.initTime();
        title = getIntent().getStringExtra(ARG_TITLE);
        noticeId = getIntent().getStringExtra(ARG_NOTICE_ID);
        isOrderConfig = getIntent().getBooleanExtra("isOrderConfig", false);
        objectBean = (ExtraObjectBean) getIntent().getSerializableExtra(ARG_EXTRA_OBJECT);
        noticeDetail = (NoticeDetail) getIntent().getSerializableExtra(ARG_NOTICE_DETAIL);
        if (objectBean != null) {
            sendType = objectBean.getSendType();
        }
        // An empty or missing title shows a blank title bar; the web template's setTitle callback
        // can replace it later.
        if (TextUtils.isEmpty(title)){
            titleBar.setTitle("");
        }else{
            titleBar.setTitle(title);
        }
        // The web view must be configured before updateData loads a template into it.
        WebViewTemplateUtils.initWebview(this, webView);
        // A NoticeDetail passed in the intent takes priority over fetching. With neither a detail
        // nor an id, nothing is loaded and only the title shows.
        if (noticeDetail != null) {//直接将数据进行展示
            updateData();
        } else if (!TextUtils.isEmpty(noticeId)) {
            if (isOrderConfig) {
                requestModuleConfigDetail();
            } else {
                requestNoticeDetail();
            }
        }
    }

    private void updateData() {
        if (noticeDetail == null) return;
        // Sign status "1" is the only value that shows the sign buttons; any other value,
        // including null, hides them.
        if ("1".equals(noticeDetail.getSignStatus())) {//待签收
            signButtonGroup.setVisibility(View.VISIBLE);
        } else {//隐藏签收按钮
            signButtonGroup.setVisibility(View.GONE);
        }
        CommonWebInfo webInfo = new CommonWebInfo();
        webInfo.setAppTitle(title);
        // Module-config records carry their title and body in the public moduleName and content
        // fields, while notices use the getter fields. The flag therefore has to match the
        // endpoint the record came from.
        if (isOrderConfig) {
            webInfo.setTitle(noticeDetail.moduleName);
            webInfo.setContent(noticeDetail.content);
        } else {
            webInfo.setTitle(noticeDetail.getNoticeTitle());
            webInfo.setContent(noticeDetail.getNoticeContent());
        }
        webInfo.setTime(noticeDetail.getIntime());
        // The read count is always sent as an empty string.
        webInfo.setReadCount("");
        WebViewTemplateUtils.loadTemplate(this, webView, webInfo, new OperaterClickListener() {
            @Override
            public void setTitle(String title) {
                // The page may report its own title; a null one keeps the current title.
                if (title != null) {
                    titleBar.setTitle(title);
                }
            }

            @Override
            public void setCloseVisible() {

            }

            @Override
            public void onOperateClick(String type) {

            }
        });
    }

    /**
     * 获取模块配置详情
     */
    public void requestModuleConfigDetail() {
        // On success the record replaces noticeDetail and is rendered. Unlike requestNoticeDetail,
        // this path never sets up sharing, and its onError override only calls super.
        AdvancedRetrofitHelper.enqueue(this, apiService.getOrderModuleConfigDetail(noticeId), new SimpleRetrofitCallback<SimpleResp<NoticeDetail>>() {
            @Override
            public void onSuccess(Call<SimpleResp<NoticeDetail>> call, SimpleResp<NoticeDetail> resp) {
                super.onSuccess(call, resp);
                noticeDetail = resp.getData();
                updateData();
            }

            @Override
            public void onError(Call<SimpleResp<NoticeDetail>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
            }

        });
    }

    /**
     * 获取公告详情
     */
    public void requestNoticeDetail() {
        // The share button is set up only here, after rendering, and only when the returned record
        // has a non-empty share URL; otherwise the title bar's right area is left as it was.
        AdvancedRetrofitHelper.enqueue(this, apiService.getNoticeDetail(noticeId, "", sendType), new SimpleRetrofitCallback<SimpleResp<NoticeDetail>>() {
            @Override
            public void onSuccess(Call<SimpleResp<NoticeDetail>> call, SimpleResp<NoticeDetail> resp) {
                super.onSuccess(call, resp);
                noticeDetail = resp.getData();
                updateData();
                if (noticeDetail != null && !TextUtils.isEmpty(noticeDetail.getShareUrl())) {
                    titleBar.rightIv.setImageResource(R.drawable.share_icon56);
                    titleBar.rightLayout.setVisibility(View.VISIBLE);
                    titleBar.rightLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // noticeDetail is read again at click time, so sharing uses whatever
                            // record the field holds then.
                            if (noticeDetail != null) {
                                MessageDialog.showShareMenu(mContext, 4, new MessageDialog.MenuDialogOnItemClickListener() {
                                    @Override
                                    public void onItemClick(int menuId) {
                                        shareProduct(menuId);
                                    }
                                });
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }

            @Override
            public void onError(Call<SimpleResp<NoticeDetail>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
            }

            @Override
            public void onEnd(Call<SimpleResp<NoticeDetail>> call) {
                super.onEnd(call);
            }
        });
    }

    private void shareProduct(int menuId) {
        // Both checks show the same error toast and stop: the first for a missing record or empty
        // share URL, the second for a URL that ProductUtils rejects.
        if (noticeDetail == null || TextUtils.isEmpty(noticeDetail.getShareUrl())) {
            ToastUtil.show(mContext, R.string.share_info_error);
            return;
        }
        if (!ProductUtils.getShareUrlIsRight(noticeDetail.getShareUrl())) {
            ToastUtil.show(mContext, R.string.share_info_error);
            return;
        }
        // A new share action is built on every call and stored in the field, replacing the
        // previous one; its callback toasts success, error or cancel.
        uamaShareAction = new UamaShareAction(mContext);
        uamaShareAction.setWebpageUrl(noticeDetail.getShareUrl())
                .setTitle(noticeDetail.getNoticeTitle())
                .setDescription(noticeDetail.getNoticeSummary())
                .setThumbImageUrl(noticeDetail.getImgUrl())
                .setCallback(new UamaShareCallback() {
                    @Override
                    public void onShareSuccess(int platform) {
                        ToastUtil.show(mContext, R.string.share_success);
                    }

                    @Override
                    public void onShareError(int platform, int errorCode) {
                        ToastUtil.show(mContext, R.string.share_error);
                    }

                    @Override
                    public void onShareCanceled(int platform) {
                        ToastUtil.show(mContext, R.string.share_cancel);
                    }

                });
        // Menu id 1 shares to a WeChat chat, 2 to QQ and 3 to WeChat Moments; any other id builds
        // the action but shares nothing.
        switch (menuId) {
            case 1:
                uamaShareAction.shareToWechatSession();
                break;
            case 2:
                uamaShareAction.shareToQQ();
                break;
            case 3:
                uamaShareAction.shareToWechatCircle();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.signButton, R.id.signButtonText})
    public void sign() {
        // The progress dialog is shown before the request and cancelled in both the success and
        // the error branch, so either outcome closes it.
        ProgressDialogUtils.showProgress(this);
        // sendType is sent here as a string, while the detail request passes it as an int.
        apiService.signNotice(noticeId, String.valueOf(sendType))
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe(resp -> {
                    ProgressDialogUtils.cancelProgress();
                    // Hiding the buttons updates the screen without refetching, and the posted
                    // NoticeSignedEvent lets any EventBus subscriber for that event react to the
                    // signature.
                    signButtonGroup.setVisibility(View.GONE);
                    ToastUtil.show(this, R.string.sign_success);
                    EventBus.getDefault().post(new NoticeSignedEvent());
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    /**
     * Scroll callbacks from ObservableScrollView: reaching the bottom only logs, and the other
     * three do nothing.
     */
    @Override
    public void onPageIndexAdd() {
        Log.i("NoticeDetailActivity", "到底部了");

    }

    @Override
    public void onPageIndexMinus() {

    }

    @Override
    public void footViewVisible() {

    }

    @Override
    public void footViewGone() {

    }

}
