/*
 * Builds the home screen: the injected presenter calls the view methods here to fill the banner,
 * service-icon grid, news ticker, operation cards, notice badge and red-packet popup. Below those
 * sits a bridged web view that draws paged feed cards; JavaScript handlers report each page's
 * height and paging state, and reloadWebview asks the page for the next index when the scroll view
 * bounces at the bottom. Scrolling fades the toolbar from clear to white and widens the search
 * field, and a fixed-rate task polls for unread feed items. A shake sensor drives a Bluetooth
 * door-opening cycle, guarded by the shared oneCycle flag: fetch door info, check location
 * permission, scan, connect, report. onCreateView sets up the views, EventBus, web view and
 * Bluetooth; onResume and onPause start and stop the sensor, polling and banner; onDestroyView
 * tears them down.
 */
package com.belvabex.xflc.home;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.clj.fastble.BleManager;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.braberel.R;
import com.braberel.activity.my.appraise.bean.EvaluateRecordBean;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.adapter.viewholder.MainBannerViewStringHolder;
import com.braberel.domain.ReloadNextPageInfo;
import com.braberel.domain.UserNoticeNum;
import com.braberel.domain.WebPageInfo;
import com.braberel.net.service.OrderService;
import com.braberel.utils.AppRecordUtils;
import com.braberel.utils.AppVersionUtils;
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.ListUtils;
import com.braberel.utils.SenSorsUtils;
import com.braberel.utils.Utils;
import com.braberel.view.ObservableScrollView;
import com.braberel.view.recyclerview.LoadingFooter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.BleDoorInfo;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.event.ChangeCommunityEvent;
import com.belvabex.common.event.RefreshDataEvent;
import com.belvabex.common.listener.SuccessOrFailListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.GsonUtils;
import com.belvabex.common.utils.ImageLoader;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.bean.RedPacket;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;
import com.belvabex.xflc.adapter.OperationAdapter;
import com.belvabex.xflc.door.BleDoorManager;
import com.belvabex.xflc.door.BleDoorModel;
import com.belvabex.xflc.door.RefreshListener;
import com.belvabex.xflc.door.SensorControlUtils;
import com.belvabex.xflc.door.api.DoorService;
import com.belvabex.xflc.door.bean.BleDoorResp;
import com.belvabex.xflc.door.utils.BleDoorEventTrackUtils;
import com.belvabex.xflc.event.EventUtils;
import com.belvabex.xflc.main.scan.ScanPopupWindow;
import com.belvabex.xflc.widget.RLoopRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ScrollHomeFragment extends MBaseFragment<MainFragmentContract.View, MainFramentPresenter> implements MainFragmentContract.View, BridgeWebChromeClient.FileChooserCallback,
        UamaRefreshView.OnRefreshListener, ObservableScrollView.OnBounceTopOrBottomListener, OperationAdapter.OnItemClickListener,
        SensorControlUtils.InSensorListener, RefreshListener {

    /**
     * Request code passed to requestPermissions in checkBlePermission and matched again in doNext;
     * any other code reaching onRequestPermissionsResult is ignored there.
     */
    private final static int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 100;
    @BindView(R.id.btn_h5cardRefresh)
    Button btnH5cardRefresh;
    @BindView(R.id.mWebview)
    BridgeWebView mWebview;
    RecycleCommonAdapter serverAdapter;
    @BindView(R.id.recyclerView_hot_server)
    RecyclerView recyclerViewHotServer;
    View rootView;
    @BindView(R.id.layout_little_paper)
    LinearLayout layoutLittlePaper;
    @BindView(R.id.main_refresh_view)
    UamaRefreshView mainRefreshView;
    @BindView(R.id.main_content)
    ObservableScrollView observableScrollView;
    @BindView(R.id.rela_title)
    RelativeLayout relaTitle;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.tv_notice_count)
    TextView tvNoticeCount;
    @BindView(R.id.tx_title)
    TextView txTitle;
    @BindView(R.id.fr_banner)
    FrameLayout fr_banner;
    @BindView(R.id.sc_preloading_index)
    NestedScrollView scPreloadingIndex;
    @BindView(R.id.marqueeView)
    SimpleMarqueeView marqueeView;
    @BindView(R.id.recyclerView_operation)
    RLoopRecyclerView recyclerViewOperation;
    @BindView(R.id.loading_view)
    LoadingFooter loadingFooter;
    @BindView(R.id.rela_top)
    RelativeLayout relaTop;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.frame_toolbar)
    FrameLayout frame_toolbar;
    @BindView(R.id.convenientBanner_main)
    ConvenientBanner convenientBanner;
    @BindView(R.id.img_scan)
    ImageView imgScan;
    @BindView(R.id.evaluation_entrance)
    AppCompatImageView evaluation_entrance;
    /**
     * Widest the search field can get, in pixels: screen width minus 108 dp, set in onCreateView
     * and scaled by setEditWidthChange as the page scrolls.
     */
    private int changeEditWidth;
    /**
     * Paging state from the latest feed-card callback. It stays null until the web page first
     * reports, so paging and unread polling do nothing before then.
     */
    WebPageInfo webPageInfo;
    /**
     * True while a door-opening cycle is running. onSensorChange ignores shakes while it is set,
     * startConnect and the default-door observer set it, and completeOneCycleProcess or a door
     * with no scan result clears it.
     */
    boolean oneCycle = false;
    private SensorControlUtils sensorControlUtils;
    private BleDoorManager smartDoorManager;
    /**
     * Name of the door being opened, passed to every door event-tracking call so successes and
     * failures are labelled with it.
     */
    String currentBleDoorName = "";
    /**
     * Host context stored in onAttach. Several tracking and dialog calls use it instead of
     * mContext.
     */
    Context context;
    /**
     * Whether the current user may start shake-to-open. It is set in onResume only when the user's
     * real-name approval status equals 1.
     */
    private boolean canOpenDoor = false;
    private BleDoorModel bleDoorModel;
    OrderService orderService;
    /**
     * Employee id kept as a string for getEvaluateRecord. An int of 0 is stored as "0", and the
     * entrance is hidden in that case.
     */
    private String empId;
    /**
     * Single-thread scheduler for unread-count polling. startSchedele replaces it and
     * cancelSchedele shuts it down and nulls it, so at most one polling task runs.
     */
    ScheduledExecutorService threadPool;

    @Override
    protected void initInject() {
        // Fills the fragment's injected members, the presenter among them, before any view
        // callback can use it.
        DaggerMainComponent.builder().build().inject(this);
    }

    @Override
    protected void initialized() {
    }

    @Override
    public void setTitle(String title) {
        txTitle.setText(title);
    }

    /**
     * Rebuilds the focus banner from the presenter's list. Each image is the item's small picture,
     * and an empty or null list gives an empty pager. Because this is the first home data to
     * arrive, it also hides the loading skeleton.
     */
    @Override
    public void setBannerView(List<FocusBean> titles) {
        onRequestSuccess();
        List<String> images = new ArrayList<>();
        if (CollectionUtils.hasData(titles)) {
            for (FocusBean focusBean : titles) {
                images.add(focusBean.getSmallPic());
            }
        }
        // Page selection and clicks look items up in titles by the same position, so the images
        // list has to stay index-aligned with titles. That is why one image is added per item and
        // none are filtered out.
        convenientBanner.setPages(
                new CBViewHolderCreator<MainBannerViewStringHolder>() {
                    @Override
                    public MainBannerViewStringHolder createHolder() {
                        return new MainBannerViewStringHolder();
                    }
                }, images)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setPageIndicator(new int[]{R.drawable.life_grey_home_indicator, R.drawable.life_white_home_indicator})
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The tracked banner name is 1-based and bannerIndex is 0-based: selecting
                        // position 2 sends name suffix 3 and index "2".
                        int index = position;
                        if (CollectionUtils.hasData(titles)) {
                            FocusBean focusBean = titles.get(position);
                            Map<String, Object> map = new HashMap<>();
                            map.put("pageName", "首页");
                            map.put("bannerName", "焦点图" + String.valueOf(index + 1));
                            map.put("bannerId", StringUtils.newString(focusBean.getFocusDetailId()));
                            map.put("moduleName", "首页");
                            map.put("bannerIndex", String.valueOf(position));
                            // An exposure event is sent on every page change, looping pages
                            // included, not just once per item.
                            SenSorsUtils.onV40MapEvent(mContext, "common_banner_exposure_counts", map);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        int index = position;
                        // The click navigates with the item's skip data first, then records the
                        // source module so the destination page can read it, then sends the click
                        // event. The event's map is extended by getJumpType with jump details
                        // taken from the same skip data.
                        FocusBean focusBean = titles.get(position);
                        OperateRouterUtils.goOperatePage(mContext, focusBean.getSkipData());
                        PreferenceUtils.putFromModuleName(context, "首页焦点图");
                        HashMap<String, String> map = new HashMap<>();
                        map.put("pageName", "首页");
                        map.put("bannerName", "焦点图" + String.valueOf(index + 1));
                        map.put("bannerId", StringUtils.newString(focusBean.getFocusDetailId()));
                        map.put("moduleName", "首页焦点图");
                        map.put("bannerIndex", String.valueOf(position));
                        Map<String, String> jumpType = OperateRouterUtils.getJumpType(mContext, map, focusBean.getSkipData());
                        SenSorsUtils.onV40MapEvent(mContext, "common_banner_click", jumpType);
                    }
                });

        //设置指示器是否可见
        if (images.size() > 1) {
            // With two or more images the banner loops, animates each page change over 1000 ms and
            // turns every 5000 ms. With zero or one image, looping, turning and the dot indicator
            // are all switched off, so a single image stays still.
            convenientBanner.setCanLoop(true);
            convenientBanner.setScrollDuration(1000);
            convenientBanner.startTurning(5000);
            convenientBanner.setPointViewVisible(true);
        } else {
            convenientBanner.setCanLoop(false);
            convenientBanner.stopTurning();
            convenientBanner.setPointViewVisible(false);
        }
    }


    /**
     * 请求成功
     */
    private void onRequestSuccess() {
        // Hides the nested placeholder shown while the home data loads; after this the real
        // content is visible.
        scPreloadingIndex.setVisibility(View.GONE);
    }

    /**
     * Binds the service icon grid, which is five columns wide (set in onCreateView). The last item
     * in the list is treated as the all-services entry: it gets a fixed local icon and opens the
     * full service list instead of jumping through the item's own data.
     */
    @Override
    public void setMyServer(final List<IconBean> list) {
        serverAdapter = new RecycleCommonAdapter<IconBean>(mActivity, list, R.layout.main_server_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final IconBean item, final int position) {
                holder.setText(R.id.item_title, item.getCustomName());
                final UamaImageView imageView = (UamaImageView) holder.getView(R.id.item_iv);
                final ImageView iv_redPoint = (ImageView) holder.getView(R.id.iv_red_point);
                final ImageView iv_commited = (ImageView) holder.getView(R.id.iv_hot_new);
                // Badge order is new, then hot, then the red dot. A red dot shows only when the
                // item is neither new nor hot and infoNum is above zero; otherwise every badge is
                // hidden. Every branch sets both views because recycled holders keep the last
                // state.
                if ("1".equals(item.getIsNew())) {
                    iv_commited.setImageResource(R.drawable.new_icon_lifehome);
                    iv_commited.setVisibility(View.VISIBLE);
                    iv_redPoint.setVisibility(View.GONE);
                } else if ("1".equals(item.getIsHot())) {
                    iv_commited.setImageResource(R.drawable.hot_icon_lifehome);
                    iv_commited.setVisibility(View.VISIBLE);
                    iv_redPoint.setVisibility(View.GONE);
                } else {
                    if (item.getInfoNum() > 0) {
                        iv_commited.setVisibility(View.GONE);
                        iv_redPoint.setVisibility(View.VISIBLE);
                    } else {
                        iv_commited.setVisibility(View.GONE);
                        iv_redPoint.setVisibility(View.GONE);
                    }
                }
                if (position + 1 == list.size()) {
                    imageView.setImage(R.mipmap.all_icon_service);
                } else {
                    ImageLoader.getInstance().load(imageView, item.getIconUrl());
                }

                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Map<String, String> map = new HashMap<>();
                        // Same last-position test as the icon choice above, so the icon and the
                        // click target stay consistent. With a one-item list, that single item is
                        // the all-services entry.
                        if (position + 1 == list.size()) {
                            ArouterUtils.startActivity("/uama_main/AllServerActivity");
                            map.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
                            map.put("moduleName", "全部应用");
                            map.put("subjectName", "全部应用");
                            SenSorsUtils.onV40MapEvent(mContext, "common_module_click", map);
                        } else {
                            // The module name is written into the item and into preferences before
                            // the jump, so the opened screen can read where the user came from.
                            item.setModuleName("首页-功能球");
                            PreferenceUtils.putFromModuleName(mContext, "首页-功能球");
                            ServerJumpUtils.qStartActivity(mContext, item);

                            map.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
                            map.put("moduleName", "首页-功能球");
                            map.put("subjectName", item.getCustomName());
                            map.put("subjectId", ServerJumpUtils.getSensorsIconId(item));
                            SenSorsUtils.onV40MapEvent(mContext, "common_module_click", map);
                        }
                    }
                });
            }
        };
        recyclerViewHotServer.setAdapter(serverAdapter);
    }

    @Override
    public void setNewsPaper(List<FocusBean> list) {
        // Shows the ticker container, then refills the ticker; setNewsPaperGone hides it again
        // when there are no items.
        layoutLittlePaper.setVisibility(View.VISIBLE);
        setMarqueeView(list);
    }

    @Override
    public void setNewsPaperGone() {
        layoutLittlePaper.setVisibility(View.GONE);
    }

    @Override
    public void setAdsVisible(List<FocusBean> list) {
        // Builds a new adapter on each call. setDatas receives the item count, and clicks come
        // back to onItemClick below through this fragment.
        OperationAdapter adapter = new OperationAdapter(list, mContext);
        adapter.setOnItemClicklistener(this);
        adapter.setDatas(list.size());
        recyclerViewOperation.setVisibility(View.VISIBLE);
        recyclerViewOperation.setAdapter(adapter);
    }

    @Override
    public void onItemClick(FocusBean focusBean) {
        // Clicks on operation cards navigate by skip data and record the card module as the
        // source.
        OperateRouterUtils.goOperatePage(mContext, focusBean.getSkipData());
        PreferenceUtils.putFromModuleName(context, "首页-运营卡片");
    }

    @Override
    public void setAdsGone() {
        recyclerViewOperation.setVisibility(View.GONE);
    }

    @Override
    public void reFreshComplete() {
        mainRefreshView.refreshComplete();
    }

    @Override
    public void setWebviewUrl(String url) {
        // If the page already shows this URL, the document is not loaded again: only the last-page
        // flag is cleared and page 1 is requested through the bridge. Any other URL, including the
        // first one, gets a full reset.
        if (!TextUtils.isEmpty(mWebview.getUrl()) && mWebview.getUrl().equals(url)) {
            observableScrollView.setLastIndex(false);
            reloadWebview(1);
        } else {
            //重置高度为0
            ViewGroup.LayoutParams layoutParams = mWebview.getLayoutParams();
            layoutParams.height = 0;
            mWebview.setLayoutParams(layoutParams);
            // Before a new URL loads, cookies and the cache are cleared, so the page starts with
            // no saved session and fetches fresh content.
            CookieSyncManager.createInstance(mContext);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            mWebview.clearCache(true);
            mWebview.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(mWebview, url);
            // Page 1 is requested right after loadUrl. The page's _app_init_call handler asks for
            // page 1 again once its script is ready.
            reloadWebview(1);
        }
    }

    @Override
    public void setH5CardUnreadUI(int unreadCount) {
        // Counts above zero show the refresh button with the count in its text; zero or a negative
        // count hides it. Clicking the button triggers a full pull-to-refresh.
        if (unreadCount > 0) {
            btnH5cardRefresh.setVisibility(View.VISIBLE);
            btnH5cardRefresh.setText("发现" + unreadCount + "条新动态");
        } else {
            btnH5cardRefresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPopRedPacket(List<RedPacket> redPacketList) {
        // A null or empty list opens nothing.
        if (null == redPacketList || redPacketList.size() < 1) return;
        // The list is copied into an ArrayList because Bundle.putSerializable needs a Serializable
        // type, which the List interface is not.
        ArrayList<RedPacket> rps = new ArrayList<>();
        rps.addAll(redPacketList);
        Bundle bundle = new Bundle();
        bundle.putSerializable("redPacketList", rps);
        bundle.putInt("type", 1);
        ArouterUtils.startActivity("/uama_mine/RedPacketDialogActivity", bundle);
    }

    @Override
    public void setEvaluationEmpId(int empId) {
        this.empId = empId + "";
        // Only a positive id shows the evaluation entrance; 0 or a negative id hides it.
        if (empId > 0) {
            evaluation_entrance.setVisibility((View.VISIBLE));
        } else evaluation_entrance.setVisibility((View.GONE));
    }

    @Override
    public void refreshNotice(UserNoticeNum userNoticeNum) {
        if (null == userNoticeNum) return;
        // Totals above 99 show "99+", 1 to 99 show the number, and zero hides the badge with
        // INVISIBLE, so the header layout keeps its size.
        if (userNoticeNum.getTotal() > 0) {
            if (userNoticeNum.getTotal() > 99) {
                tvNoticeCount.setText("99+");
            } else {
                tvNoticeCount.setText(String.valueOf(userNoticeNum.getTotal()));
            }
            tvNoticeCount.setVisibility(View.VISIBLE);
        } else {
            tvNoticeCount.setVisibility(View.INVISIBLE);
        }
    }

    public void setBarPadding(View barView) {
        // Top padding is the status-bar height on KitKat and later, where content can draw under
        // the status bar, and a fixed 8 dp on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            barView.setPadding(barView.getPaddingLeft(), DeviceUtils.dip2px(mContext, 8),
                    barView.getPaddingRight(), barView.getPaddingBottom());
        } else {
            barView.setPadding(barView.getPaddingLeft(), DeviceUtils.getStatusBarHeight(mContext),
                    barView.getPaddingRight(), barView.getPaddingBottom());
        }
    }

    /**
     * Highest scroll step already reported as a floor exposure; floor numbers sent are this value
     * plus one.
     */
    int topMaxLengh = 0;
    /**
     * Stays true until the fragment is first hidden. The banner is then restarted only on
     * visibility changes after that, since setBannerView starts it the first time.
     */
    private boolean isFirst = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and bound again each time the view is created.
        super.onCreate(savedInstanceState);
        // Service used by getEvaluateRecord, created on every view creation.
        orderService = RetrofitManager.createService(OrderService.class);
        // The root is released in onDestroyView, so each view creation inflates a new one.
        // Binding again points the @BindView fields at this root.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_main_activity, container, false);
            ButterKnife.bind(this, rootView);
        }
        ButterKnife.bind(this, rootView);

        DisplayMetrics metric = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metric);
        // Example: a 1080 px wide screen at density 3 gives 1080 − 324 = 756 px as the search
        // field's full width.
        changeEditWidth = metric.widthPixels - DeviceUtils.dp2px(getContext(), 94 + 14);

        AppRecordUtils.recordVisitLog(getContext());
        GridLayoutManager key = new GridLayoutManager(getContext(), 5);
        recyclerViewHotServer.setLayoutManager(key);
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewOperation.setLayoutManager(manager1);
        mainRefreshView.addOnRefreshListener(this);
        // Starting a refresh here makes onRefresh load user info and notices as soon as the view
        // appears.
        mainRefreshView.autoRefresh();
        observableScrollView.addOnScrollListener(this);
        // Scroll distance, in pixels, over which the header changes from clear to fully white: the
        // banner height minus the toolbar's top padding.
        float height = ConvertUtils.dip2px(getContext(), 151) - getResources().getDimensionPixelOffset(R.dimen.toolbar_padding_top);
        // Reports the first screen (floor 1) on view creation, before any scroll.
        SenSorsUtils.onV40MapEvent(mContext, "common_floor_exposure", "pageName", "首页", "floor", String.valueOf(topMaxLengh + 1));
        observableScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scale is the fraction of the fade distance scrolled. Example: with height 400 px
                // and scrollY 200, scale is 0.5, so the header is about half opaque, the search
                // field is half its full width and the icons are still white. Icons switch to
                // black once scale passes 0.8.
                float scale = scrollY / height;
                if (scale <= 1.0f) {
                    setViewColorChange(scale);
                    setEditWidthChange(scale);
                    if (scale > 0.8) {
                        imgScan.setImageResource(R.mipmap.icon_scan_black);
                        imgMessage.setImageResource(R.mipmap.icon_message_black);
                    } else {
                        imgScan.setImageResource(R.mipmap.icon_scan_white);
                        imgMessage.setImageResource(R.mipmap.icon_message_white);
                    }
                } else {
                    // Past the fade distance the header is fixed at fully opaque and full width,
                    // so fast scrolls cannot leave it part-way.
                    setViewColorChange(1);
                    setEditWidthChange(1);
                    imgScan.setImageResource(R.mipmap.icon_scan_black);
                    imgMessage.setImageResource(R.mipmap.icon_message_black);
                }
                // Each 1280 px of scroll counts as one floor, and an event fires only when a new
                // maximum is reached. Example: scrollY 2600 gives 2; if the max was 1, floor 3 is
                // reported once, and scrolling back up reports nothing.
                int bottomLeng = scrollY / 1280;
                if (bottomLeng > topMaxLengh) {
                    topMaxLengh = bottomLeng;
                    SenSorsUtils.onV40MapEvent(mContext, "common_floor_exposure", "pageName", "首页", "floor", String.valueOf(topMaxLengh + 1));
                }
            }
        });
        observableScrollView.setIStopScroll(new ObservableScrollView.IStopScroll() {
            @Override
            public void onScrollStop(float y) {
                // When scrolling stops inside the fade zone, the view snaps so the header is never
                // left half-faded. Example with height 400: a stop at y 150 (scale 0.375) scrolls
                // back to 0, and a stop at y 250 (scale 0.625) scrolls to 401, just past the zone.
                // At scale 1 or more, nothing moves.
                float scale = y / height;
                if (scale <= 0.44) {
                    observableScrollView.smoothScrollTo(0, 0);
                }
                if (scale > 0.44 && scale < 1.0f) {
                    observableScrollView.smoothScrollTo(0, (int) height + 1);
                }
            }
        });
        initWebview();
        // NoticeCheckUtil.check uses the context stored by onAttach, which runs before
        // onCreateView.
        if (AppVersionUtils.isNewUpdateOrFirstStall(context)) {//更新后或第一次安装时弹窗显示
            NoticeCheckUtil.check(context, 1, true);
        }
        // Registered here and unregistered in onDestroyView, so each view creation registers once
        // and each destruction unregisters once.
        EventBus.getDefault().register(this);
        initBle();
        Glide.with(mContext).load("file:///android_asset/server_score_entrance.gif").into(evaluation_entrance);
        return rootView;
    }

    /**
     * Sets up the shake detector, the door manager (with this fragment as its callback) and the
     * view model that publishes the default door found by a scan.
     */
    private void initBle() {
        sensorControlUtils = SensorControlUtils.getInstance();
        smartDoorManager = new BleDoorManager(this);
        bleDoorModel = ViewModelProviders.of(this).get(BleDoorModel.class);
        bleDoorModel.getDefaultBleDoor().observe(getViewLifecycleOwner(), new Observer<BleDoorInfo>() {
            @Override
            public void onChanged(BleDoorInfo bleDoorInfo) {
                // A door without a scan result means there is nothing to connect to, so the cycle
                // flag is released and the next shake can start again.
                if (null == bleDoorInfo || null == bleDoorInfo.getScanResult()) {
                    oneCycle = false;
                    return;
                }
                // The flag makes only the first usable result per cycle connect; repeated results
                // are ignored until completeOneCycleProcess clears it.
                if (null != smartDoorManager && !oneCycle) {
                    oneCycle = true;
                    currentBleDoorName = bleDoorInfo.getDoorName();
                    smartDoorManager.connectService();
                }
            }
        });
    }

    /**
     * Sets up the feed web view and its bridge. The page calls _app_home_h5_card after drawing a
     * page, _app_page_jump to navigate, and _app_init_call when ready; the app calls
     * _h5_reloadNextPage in reloadWebview.
     */
    private void initWebview() {
        SensorsDataAPI.sharedInstance().showUpX5WebView(mWebview, true);
        WebSettings settings = mWebview.getSettings();
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE, together with the cache clearing in setWebviewUrl, makes each load fetch
        // the feed from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //按兼容模式处理混合内容
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        BridgeWebViewClient bridgeWebViewClient = new BridgeWebViewClient(mContext, mWebview);
        mWebview.setWebViewClient(bridgeWebViewClient);
        BridgeWebChromeClient bridgeWebChromeClient = new BridgeWebChromeClient(this);
        mWebview.setWebChromeClient(bridgeWebChromeClient);
        // Polling starts here as well as in initRequest, so unread counts are checked even if no
        // resume-time refresh is pending.
        startSchedele();
        mWebview.registerHandler("_app_home_h5_card", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Skips callbacks that arrive after onDestroyView has released the root view,
                    // when the bound views are no longer in use.
                    if (null == rootView) return;
                    webPageInfo = GsonUtils.jsonFomatter(data, WebPageInfo.class);
                    if (null != webPageInfo) {
                        // The index is increased here so that the next onPageIndexAdd asks for the
                        // page after the one just drawn. Example: the page reports index 1, so the
                        // next bottom bounce requests 2.
                        webPageInfo.setCurrentIndex(webPageInfo.getCurrentIndex() + 1);
                        ViewGroup.LayoutParams layoutParams = mWebview.getLayoutParams();
                        // The page reports its total height in dp, and the view is resized to it
                        // so the outer scroll view, not the web view, does all the scrolling.
                        layoutParams.height = DeviceUtils.dp2px(mContext, webPageInfo.getTotalHeight());
                        mWebview.setLayoutParams(layoutParams);
                        btnH5cardRefresh.setVisibility(View.GONE);
                        loadingFooter.setVisibility(View.GONE);
                    }
                    // Called even when parsing gives null, so the scroll view's load-more state is
                    // released in either case.
                    observableScrollView.loadMoreComplete();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
        // Data from the page is passed as skip data to the same router used by native cards, and
        // the click is tracked with ids derived from that data.
        mWebview.registerHandler("_app_page_jump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                OperateRouterUtils.goOperatePage(mContext, data);
                HashMap<String, String> map = new HashMap<>();
                map.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
                map.put("moduleName", "首页-运营卡片");
                SenSorsUtils.onV40MapEvent(mContext, "common_module_click",
                        OperateRouterUtils.getIconIdAndType(map, data));
                PreferenceUtils.putFromModuleName(context, "首页-运营卡片");
            }
        });
        WebViewTemplateUtils.registerJumper(mActivity, mWebview, true);
        // Sent by the page when its script is ready; page 1 is requested again so the first page
        // is not missed if the earlier call from setWebviewUrl came too soon.
        mWebview.registerHandler("_app_init_call", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                reloadWebview(1);
            }
        });
    }

    /**
     * Converts scale 0–1 into the alpha byte of a white colour. Example: scale 0.5 gives alpha
     * 127, hex "7f", and colour #7FFFFFFF. Single-digit hex is zero-padded, so alpha 10 gives
     * "0A".
     */
    private void setViewColorChange(float scale) {
        int alpha = (int) (scale * 255);
        if (alpha < 1) {
            alpha = 0;
        }
        String hexString = Integer.toHexString(alpha);
        if (hexString.length() < 2) {
            hexString = String.format("0%s", hexString);
        }
        relaTop.setBackgroundColor(Color.parseColor(String.format("#%s%s", hexString.toUpperCase(), "FFFFFF")));
        frame_toolbar.setBackgroundColor(Color.parseColor(String.format("#%s%s", hexString.toUpperCase(), "FFFFFF")));
    }

    /**
     * 设置占位符宽度变化
     *
     * @param scale 缩放率
     */
    private void setEditWidthChange(float scale) {
        // Below 50 px the compact title row is shown instead of the search field; from two thirds
        // of full width the placeholder text appears. Example with 756 px: scale 0.05 gives 37 px
        // (compact row), scale 0.5 gives 378 px (field, no hint), and scale 0.7 gives 529 px
        // (field with hint, since 529 ≥ 504).
        int editWidth = (int) (scale * changeEditWidth);

        if (editWidth < 50) {
            relaTitle.setVisibility(View.VISIBLE);
            textTitle.setVisibility(View.GONE);
        } else {
            relaTitle.setVisibility(View.GONE);
            textTitle.setVisibility(View.VISIBLE);
        }
        if (editWidth >= changeEditWidth * 2 / 3) {
            textTitle.setHint("输入关键字搜索");
        } else {
            textTitle.setHint("");
        }
        ViewGroup.LayoutParams layoutParams = textTitle.getLayoutParams();
        layoutParams.width = editWidth;
        textTitle.setLayoutParams(layoutParams);
    }

    /**
     * 初始化文字轮播marqueeView
     */
    public void setMarqueeView(final List<FocusBean> titles) {
        // The ticker shows each item's title in list order, so holder.position in the click
        // handler matches the index in titles.
        final List<String> data = new ArrayList<>();
        for (FocusBean focusBean : titles) {
            data.add(focusBean.getNewTitle());
        }
        SimpleMF<String> marqueeFactory = new SimpleMF<>(mContext);
        marqueeFactory.setData(data);
        marqueeView.setMarqueeFactory(marqueeFactory);
        marqueeView.startFlipping();
        marqueeFactory.setOnItemClickListener(new MarqueeFactory.OnItemClickListener<TextView, String>() {
            @Override
            public void onItemClickListener(MarqueeFactory.ViewHolder<TextView, String> holder) {
                // A ticker click records the view through the presenter, jumps by skip data and
                // tracks the 1-based slot number, for example position 0 as slot 1.
                FocusBean focusBean = titles.get(holder.position);
                if (null != focusBean) {
                    mPresenter.addRecord(focusBean.getFocusDetailId());
                    OperateRouterUtils.goOperatePage(mContext, focusBean.getSkipData());
                    PreferenceUtils.putFromModuleName(context, "首页-运营卡片");
                    Map<String, String> map = new HashMap<>();
                    map.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
                    map.put("moduleName", "小报");
                    map.put("subjectName", "小报" + (holder.position + 1));
                    SenSorsUtils.onV40MapEvent("common_module_click", map);
                }
            }
        });
    }


    @OnClick(R.id.img_scan)
    public void imgScanClick(View view) {
        final ScanPopupWindow pop = new ScanPopupWindow(getActivity());
        // Shows the scan menu under the button, offset 20 px right and down. On dismiss, the
        // popup's own setBackground(true) is called.
        pop.showAsDropDown(view, 20, 20);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop.setBackground(true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
        cancelSchedele();
        if (mWebview != null) {
            // The web view is emptied and destroyed, then nulled, so a view created later builds
            // and binds a new one. Errors during teardown are printed and do not stop the rest of
            // this method.
            try {
                CookieSyncManager.createInstance(mContext);
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
                mWebview.setWebChromeClient(null);
                mWebview.setWebViewClient(null);
                mWebview.getSettings().setJavaScriptEnabled(false);
                mWebview.clearCache(true);
                mWebview.onPause();
                mWebview.removeAllViews();
                mWebview.destroy();
                mWebview = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Clearing the root makes the next onCreateView inflate again, and it makes the card
        // handler ignore late callbacks.
        rootView = null;
        // Releases the Bluetooth manager that initBle creates for each view.
        smartDoorManager.destroyBleManager();
        // Stops a pending delayed scan from scanBluetooth so it cannot fire after the view is
        // gone.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @OnClick({R.id.text_title, R.id.img_search, R.id.layout_little_paper,
            R.id.btn_h5cardRefresh, R.id.img_message, R.id.evaluation_entrance, R.id.img_scan})
    public void onViewClicked(View view) {
        HashMap<String, String> map;
        switch (view.getId()) {
            case R.id.layout_little_paper:
                ArouterUtils.startActivity("/uama_bulter/TabloidListActivity");
                break;
            case R.id.text_title:
            case R.id.img_search:
                ArouterUtils.startActivity("/uama_main/HomeSearchActivity");
                map = new HashMap<>();
                map.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
                map.put("moduleName", "搜索");
                map.put("subjectName", "搜索");
                SenSorsUtils.onV40MapEvent(mContext, "common_module_click", map);
                SenSorsUtils.onV40MapEvent(mContext, "common_search_button_click", map);
                break;
            // The new-items button starts a full pull-to-refresh instead of calling the web page
            // directly.
            case R.id.btn_h5cardRefresh:
                mainRefreshView.autoRefresh();
                break;
            case R.id.img_message:
                ArouterUtils.startActivity("/uama_main/MessageActivity");
                break;
            // Looks up evaluation records for the stored empId, then opens one of two screens.
            case R.id.evaluation_entrance:
                getEvaluateRecord();
                break;
        }
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> uploadFile) {

    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> uploadFile) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the code paths that use context, such as tracking and the update notice.
        this.context = context;
    }

    /**
     * Pull-to-refresh callback: marks this class as refreshed, asks the presenter for user info
     * and notices, checks the app version and records a visit.
     */
    @Override
    public void onRefresh() {
        Utils.setRefresh(mActivity, getClass());
        mPresenter.getUserInfoAndAsset();
        mPresenter.reFreshNotice();
        AppVersionUtils.checkVersion(getContext(), false);
        AppRecordUtils.recordVisitLog(getContext());
    }

    @Override
    public void onPageIndexAdd() {
        // Runs when the scroll view bounces at the bottom. If the page reported a next page, the
        // footer shows a loading state and the stored next index is requested. Otherwise the
        // footer is hidden and the scroll view's last-index flag is set; setWebviewUrl clears it
        // again when page 1 is reloaded.
        if (null != webPageInfo && webPageInfo.isHasNext()) {
            loadingFooter.setState(LoadingFooter.State.Loading, "");
            loadingFooter.setVisibility(View.VISIBLE);
            Log.i("HomeFragment", "" + webPageInfo.getCurrentIndex());
            reloadWebview(webPageInfo.getCurrentIndex());
        } else {//没有下一页
            loadingFooter.setVisibility(View.GONE);
            observableScrollView.setLastIndex(true);
        }
    }

    @Override
    public void onPageIndexMinus() {

    }

    @Override
    public void footViewVisible() {
        loadingFooter.setVisibility(View.VISIBLE);
    }

    @Override
    public void footViewGone() {
        loadingFooter.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shake sensor is active only between onResume and onPause.
        sensorControlUtils.registerSensor(getContext(), this);
        initRequest();
        if (null != DataConstants.getCurrentUser()) {
            // Without a current user, canOpenDoor keeps its previous value.
            canOpenDoor = 1 == DataConstants.getCurrentUser().getRealnameApproveStatus();
        }
        PreferenceUtils.putFromModuleName(mContext, "");
    }

    /**
     * 请求数据
     */
    private void initRequest() {
        // Returns early if views are not bound yet.
        if (null == mainRefreshView) return;
        // When a refresh is due, it is started 100 ms later on the refresh view. Otherwise polling
        // restarts, since onPause and onStop cancel it.
        if (Utils.isRefresh(mActivity, getClass())) {
            //延时一下
            mainRefreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainRefreshView.autoRefreshData();
                }
            }, 100);
        } else {
            startSchedele();
        }
    }

    /**
     * pageIndex分页参数
     *
     * @param pageIndex
     */
    private void reloadWebview(int pageIndex) {
        // Sends the page to show to the web page, together with the token, community, room, user,
        // area code and coordinates, as JSON on _h5_reloadNextPage. It reads the current user and
        // asset bean without null checks, so both must be set before any call. The page's reply
        // hides the loading footer.
        ReloadNextPageInfo params = new ReloadNextPageInfo();
        params.setToken(PreferenceUtils.getToken());
        params.setPageIndex(pageIndex);
        params.setDefCommunityId(DataConstants.getCommunityId());
        params.setDefRoomId(DataConstants.getCurrentAssetBean().getRoomId());
        params.setUserId(DataConstants.getCurrentUser().getUserId());
        params.setAreaCode(DataConstants.getCurrentAssetBean().getAreaCode());
        params.setLatitude(DataConstants.getCurrentAssetBean().getLatitude());
        params.setLongitude(DataConstants.getCurrentAssetBean().getLongitude());
        mWebview.callHandler("_h5_reloadNextPage", new Gson().toJson(params), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                loadingFooter.setVisibility(View.GONE);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.MainHomeFragment event) {
        // On the refresh tag, the home data is requested again. If the user agreed to the safety
        // protocol and this is the first login, a welcome dialog shows the inviter and community.
        // Both buttons clear the first-login flag, so it appears once; the confirm button also
        // opens the password-change screen.
        if (event.getTag() == EventUtils.MainHomeFragment.REFRESH) {
            mPresenter.requestHome();
            if (event.isAgreeSafeProtocol) {
                if (PreferenceUtils.getUserFirstLogin()) {
                    TipAlertDialog.show(mContext, getString(R.string.regist_success),
                            String.format(getString(R.string.invite_login_first_tip), DataConstants.getCurrentUser().getInviteName(), DataConstants.getCurrentAssetBean().toStringWithCommName()),
                            getString(R.string.modify_password), getString(R.string.i_know), new SuccessOrFailListener() {
                                @Override
                                public void success() {
                                    ArouterUtils.startActivity("/uama_mine_app/ChangePwdActivity");
                                    PreferenceUtils.putUserFirstLogin(mContext, false);
                                }

                                @Override
                                public void fail() {
                                    PreferenceUtils.putUserFirstLogin(mContext, false);
                                }
                            });
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageNumeberUpdataEvent(RefreshDataEvent messageEvent) {
        // Only events for page id 2 refresh the notice badge.
        if (messageEvent.pageId == 2) {
            mPresenter.reFreshNotice();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCommunityUpdataEvent(ChangeCommunityEvent messageEvent) {
        // A change of community reloads user info and assets, which updates the data shown on this
        // screen.
        mPresenter.getUserInfoAndAsset();
    }

    public void startSchedele() {
        // Cancelling first means repeated calls from initWebview and initRequest do not stack
        // polling tasks.
        cancelSchedele();
        threadPool = Executors.newScheduledThreadPool(1);
        // First run after 1 second, then every 60 seconds. Each run asks for unread counts since
        // the post time the page last reported, and does nothing before the first page arrives.
        threadPool.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (webPageInfo != null) {
                    mPresenter.getUnreadCounts(webPageInfo.getPostTime());
                }
            }
        }, 1, 60, TimeUnit.SECONDS);
    }

    public void cancelSchedele() {
        if (threadPool != null) {
            // shutdown stops future runs of the fixed-rate task; a run already in progress
            // finishes.
            threadPool.shutdown();
            threadPool = null;
        }
    }

    @Override
    public int getLayoutId() {
        // The layout is inflated by hand in onCreateView from home_main_activity, not from this
        // id.
        return 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (null == convenientBanner) return;
            // Becoming visible restarts banner turning only after the fragment has been hidden at
            // least once. Becoming hidden stops turning and clears isFirst. Both branches skip
            // when the banner is not bound yet.
            if (!isFirst) {
                convenientBanner.startTurning(5000);
            }
        } else {
            if (null == convenientBanner) return;
            convenientBanner.stopTurning();
            isFirst = false;
        }
    }

    /**
     * Lets the host restart banner turning at the same 5-second interval.
     */
    public void setConvenientBannerTurning() {
        if (convenientBanner != null) {
            convenientBanner.startTurning(5000);
        }
    }

    @Override
    public void onPause() {
        // Pausing stops polling and the sensor, disconnects all Bluetooth devices (ending any open
        // cycle's link) and stops the banner if it is turning.
        super.onPause();
        cancelSchedele();
        sensorControlUtils.unRegisterSensor();
        BleManager.getInstance().disconnectAllDevice();
        if (null != convenientBanner && convenientBanner.isTurning()) {
            convenientBanner.stopTurning();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels polling here as well as in onPause; the second cancel does nothing because
        // threadPool is already null.
        cancelSchedele();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        // A grant on the first result starts the scan; an empty result, which can happen when the
        // request is interrupted, counts as denied and shows the settings hint.
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                scanBluetooth();
            } else {
                denyPermission();
            }
        }
    }

    /**
     * 权限未开启
     */
    private void denyPermission() {
        ToastUtil.show("权限未开启,如果使用此功能,请在设置界面开启您的位置权限");
    }


    /**
     * 扫描摇一摇 蓝牙门禁
     */
    private void scanBluetooth() {
        final List<BleDoorInfo> backgroundDoorInfoList;
        try {
            // With Bluetooth on, the locally saved door list is read now and handed to the scan
            // after 300 ms; the subscription is kept so onDestroyView can cancel it. With
            // Bluetooth off, the user is told to enable it and a failed attempt is tracked.
            if (BleManager.getInstance().isBlueEnable()) {
                backgroundDoorInfoList = PreferenceUtils.getBleDoorInfoList();
                disposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                smartDoorManager.startScan(backgroundDoorInfoList);
                            }
                        });
            } else {
                //蓝牙未启
                ToastUtil.show("要使用摇一摇智能开门功能,请手动打开蓝牙");
                BleDoorEventTrackUtils.use(true, currentBleDoorName, false, "要使用摇一摇智能开门功能,请手动打开蓝牙");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pending delayed scan started by scanBluetooth.
     */
    private Disposable disposable;

    /**
     * Entry point of shake-to-open. A shake is ignored while a cycle is running or when the user
     * is not approved. With Bluetooth off, only a toast is shown; otherwise door info is
     * requested, which leads to the permission check and scan.
     */
    @Override
    public void onSensorChange() {
        if (oneCycle) {
            return;
        }
        if (!canOpenDoor) {//未认证
            return;
        }

        if(!BleManager.getInstance().isBlueEnable()){
            //蓝牙未启
            ToastUtil.show("要使用摇一摇智能开门功能,请手动打开蓝牙");
            oneCycle = false;
            return;
        }

        //请求开门信息
        requestDoorInfo();
    }

    /**
     * Called by the door manager before it connects; marking the cycle as running blocks further
     * shakes, and returning true lets the connection go ahead.
     */
    @Override
    public boolean startConnect() {
        oneCycle = true;
        return true;
    }

    /**
     * 蓝牙流程结束
     */
    @Override
    public void completeOneCycleProcess(final String receiveNotify, final String errorInfo) {
        // Returns without any UI work if the hosting activity is missing, finishing or destroyed.
        // Otherwise the result handling is posted to the UI thread, which the toasts need.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The cycle is released first so a later shake can start again, then devices are
                // disconnected and the raw result is passed to the door manager.
                oneCycle = false;
                BleManager.getInstance().disconnectAllDevice();

                if (null != smartDoorManager) {
                    smartDoorManager.sendBleResult(getActivity(),receiveNotify);
                }
                // A notify value of "0" counts as opened. Any other value, including null, shows
                // the retry toast and tracks errorInfo as the failure reason.
                if("0".equalsIgnoreCase(receiveNotify)){
                    Toast.makeText(getContext(), "开门成功", Toast.LENGTH_SHORT).show();
                    BleDoorEventTrackUtils.use(true, currentBleDoorName, true, "");
                } else {
                    Toast.makeText(getContext(), "开门失败，请重试！", Toast.LENGTH_SHORT).show();
                    BleDoorEventTrackUtils.use(true, currentBleDoorName, false, errorInfo);
                }
            }
        });

    }

    /**
     * 请求获取蓝牙门锁信息
     */
    private void requestDoorInfo() {
        // When the saved open status is "0" and a door list is saved, the network request is
        // skipped and the saved list is used directly for the scan.
        if ("0".equalsIgnoreCase(PreferenceUtils.getBleOpenStatus()) && !ListUtils.isNull(PreferenceUtils.getBleDoorInfoList())) {
            checkBlePermission();
            return;
        }
        // Fetches the door list, records failures for status "1" and "2" without saving, saves an
        // empty list when there is no data, and otherwise saves the returned doors for
        // scanBluetooth to read.
        DoorService doorService = RetrofitManager.createService(DoorService.class);
        AdvancedRetrofitHelper.enqueue(this, doorService.getDoorInfo(), new SimpleRetrofitCallback<SimpleResp<BleDoorResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<BleDoorResp>> call, SimpleResp<BleDoorResp> response) {
                super.onSuccess(call, response);
                try {
                    if ("1".equals(response.getStatus())) {
                        //未认证状态
                        BleDoorEventTrackUtils.use(true, currentBleDoorName, false, "未实名认证");
                        return;
                    }

                    if ("2".equals(response.getStatus())) {
                        //开门权限被关闭
                        BleDoorEventTrackUtils.use(true, currentBleDoorName, false, "开门权限被关闭");
                        return;
                    }

                    if (null == response.getData()) {
                        PreferenceUtils.putServiceBleListJson(new ArrayList<BleDoorInfo>());
                        return;
                    }
                    PreferenceUtils.putServiceBleListJson(response.getData().getDoorList());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onEnd(Call<SimpleResp<BleDoorResp>> call) {
                super.onEnd(call);
                // The permission check and scan are started from onEnd, separate from the status
                // handling in onSuccess.
                checkBlePermission();
            }
        });

    }

    /**
     * 检查定位权限
     */
    private void checkBlePermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From Android M on, fine location must be granted at runtime before a Bluetooth
                // scan. If it is missing, the request is made and the result is handled in
                // onRequestPermissionsResult; older versions scan directly.
                if (ContextCompat.checkSelfPermission(mActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION);
                } else {
                    scanBluetooth();
                }
            } else {
                scanBluetooth();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 评价入口
     */
    public void hideEvaluationEntrance() {
        // Safe to call before the view is bound or after it is released; it does nothing then.
        if (evaluation_entrance != null) {
            evaluation_entrance.setVisibility(View.GONE);
        }
    }

    /*评价*/
    private void getEvaluateRecord() {
        AdvancedRetrofitHelper.enqueue(this, orderService.getEvaluateRecord(empId), new SimpleRetrofitCallback<SimpleListResp<EvaluateRecordBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<EvaluateRecordBean>> call, SimpleListResp<EvaluateRecordBean> response) {
                super.onSuccess(call, response);
                // With no previous evaluation records, the confirm screen opens with staffType
                // set; with any records, the staff info screen opens with empId. Nothing opens if
                // the request fails.
                if (response.getData() == null || response.getData().size() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("staffType", "housekeeper");
                    ArouterUtils.startActivity("/uama_main/StaffAppraiseConfirmActivity", bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("empId", empId);
                    bundle.putInt("isHousekeeper", 1);
                    ArouterUtils.startActivity("/uama_main/StaffInfoActivity", bundle);
                }
            }
        });
    }
}
