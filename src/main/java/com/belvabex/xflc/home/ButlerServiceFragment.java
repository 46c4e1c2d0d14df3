/*
 * Shows a service home screen as one pull-to-refresh list: a header holds a five-column icon grid,
 * a card list, a community activity section and an evaluation entrance, and the rows below are a
 * paged list of short news items. The header is inflated and attached to the list adapter before
 * any header view is sized or given an adapter, so the init steps run in a fixed order. Two
 * requests fill the screen: one home-info call refills the header lists in place, and one paged
 * call appends rows. No request runs until the public firstSelect flag is true, which
 * setFirstSelect or a pull-to-refresh sets. Clicks in the header and on rows open other screens by
 * route path and send analytics events built from maps of page, module and subject names.
 */
package com.belvabex.xflc.home;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.bumptech.glide.Glide;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.my.appraise.bean.EvaluateRecordBean;
import com.braberel.net.service.OrderService;
import com.braberel.utils.SenSorsUtils;
import com.braberel.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.permission.PermissionCheckUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.life.services.LifeService;
import com.belvabex.xflc.adapter.TabloidAdapter;
import com.belvabex.xflc.bean.ServiceMainBean;
import com.belvabex.xflc.main.api.ServeService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import widget.ListPortraitView;

/**
 * 管家服务
 */
public class ButlerServiceFragment extends BaseFragment implements View.OnClickListener, TabloidAdapter.OnRecycleItemClickRecordListener {
    /**
     * Bound by ButterKnife; its refresh listener is set in initialized, and the spinner is stopped
     * only in the home-info request's onEnd, not by the paged request.
     */
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Outer list holding the inflated header plus the news rows; its adapter is tabloidAdapter and
     * its load-more callback asks for the next page.
     */
    @BindView(R.id.recycle_butler_service)
    RefreshRecyclerView recycleButlerService;
    /**
     * These header buttons are found in initHeadView and all route to onClick.
     */
    ImageView imgPhone;
    ImageView imgVoiceManager;
    ImageView imgSearch;
    //功能球集合
    private List<IconBean> iconBeanList;
    //tab/卡片集合
    private List<FocusBean> tabloidBeanList, focusBeanList;
    //tab头部的View
    RecyclerView recycleServe, recycle_card, recycleActiveList;
    /**
     * Backs the outer list and owns the header view, so it must exist before initHeadView runs.
     */
    private TabloidAdapter tabloidAdapter;
    /**
     * Each adapter wraps the list object passed at creation; getData clears and refills those same
     * lists, so the list fields must never be reassigned after setup.
     */
    private RecycleCommonAdapter iconAdapter, cardAdapter, activeAdapter;
    /**
     * Last page number reported by the server; load-more asks for curPage + 1, and a response for
     * page 1 clears the rows first.
     */
    private int curPage = 1;
    private ServeService serveService;
    private LifeService lifeService;
    /**
     * Set from the home-info response; it stays null until the first successful response, and the
     * phone button passes it as it is.
     */
    private String phoneNumber;
    LinearLayout linearActive, linear_resident, linearTabloid, activeInLeave, linearServiceSearchPhone;
    UamaImageView imgActive;
    TextView txActiveTitle, txActiveStatus, tx_apply_numebr;
    RelativeLayout relativeActive, relativeTabloid, rlActivityBottom;
    ListPortraitView listPortraitView;
    private TextView tx_go_apply;
    /**
     * Text form of the positive score flag from the home-info response, sent to the evaluation
     * record request and passed on to the staff info screen.
     */
    private String empId;
    OrderService orderService;
    /**
     * Filled only when the first activity is not in sign-up status, in which case the header shows
     * a list of all activities instead of one featured card.
     */
    private List<ServiceMainBean.ServiceActive> serviceActiveList;
    private AppCompatImageView evaluation_entrance;

    /**
     * 是否是第一次加载
     */
    public boolean firstSelect = false;
    /**
     * Pixel height shared by the featured activity image and every card image; setImageSize sets
     * it before any card is bound.
     */
    private int cardHeight;

    /**
     * Order matters: the header must be attached before setImageSize and the recycler setups read
     * header views, and loadData comes last so all adapters exist before data arrives.
     */
    @Override
    protected void initialized() {
        initTabloidAdapter();
        initHeadView();
        orderService = RetrofitManager.createService(OrderService.class);
        // Pull-to-refresh forces firstSelect on, so a refresh loads even if setFirstSelect was
        // never called.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                firstSelect = true;
                loadData();
            }
        });
        setImageSize();
        initServeRecycleView();
        initCardAdapter();
        initActiveAdapter();
        // On a fresh fragment firstSelect is false, so this call returns at once and nothing loads
        // until setFirstSelect or a refresh.
        loadData();
    }

    /**
     * Gate for both requests; the home info and the first news page are requested together, and
     * neither runs while firstSelect is false.
     */
    private void loadData() {
        if (!firstSelect) {
            return;
        }
        getData();//获取数据
        getTabloidData(true, false);
    }

    /**
     * Does nothing when the fragment is not attached; otherwise only the first call flips
     * firstSelect from false to true and loads, and later calls are ignored.
     */
    public void setFirstSelect() {
        if (!isAdded()) return;
        if (!firstSelect) {
            firstSelect = !firstSelect;
            loadData();
        }
    }

    /**
     * Reloads both requests directly, without the firstSelect gate or an attachment check.
     */
    public void changeCommunityUpdata() {//切换小区之后

        getData();//获取数据
        getTabloidData(true, false);

    }

    private void initHeadView() {
        // Inflated with no parent and handed to the adapter as its header, so the header scrolls
        // as the first item of the outer list.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.butler_service_head, null);
        tabloidAdapter.setHeaderView(headView);
        recycleServe = (RecyclerView) headView.findViewById(R.id.recycle_serve);
        imgVoiceManager = (ImageView) headView.findViewById(R.id.img_voice_manager);
        imgVoiceManager.setOnClickListener(this);
        imgSearch = (ImageView) headView.findViewById(R.id.img_search);
        imgSearch.setOnClickListener(this);
        imgPhone = (ImageView) headView.findViewById(R.id.img_phone);
        imgPhone.setOnClickListener(this);
        linearServiceSearchPhone = (LinearLayout) headView.findViewById(R.id.linear_service_search_phone);
        relativeActive = (RelativeLayout) headView.findViewById(R.id.relative_active);
        relativeActive.setOnClickListener(this);
        txActiveStatus = (TextView) headView.findViewById(R.id.tx_active_status);
        txActiveStatus.setOnClickListener(this);
        txActiveTitle = (TextView) headView.findViewById(R.id.tx_active_title);
        listPortraitView = (ListPortraitView) headView.findViewById(R.id.lpv_activity_join);
        rlActivityBottom = (RelativeLayout) headView.findViewById(R.id.rl_activity_bottom);
        recycleActiveList = (RecyclerView) headView.findViewById(R.id.recycle_active_list);
        linearActive = (LinearLayout) headView.findViewById(R.id.linear_active);
        relativeTabloid = (RelativeLayout) headView.findViewById(R.id.relative_tabloid);
        linearTabloid = (LinearLayout) headView.findViewById(R.id.linear_tabloid);//头条
        linearTabloid.setOnClickListener(this);
        // Kept hidden until getData finds at least one community activity.
        linearActive.setVisibility(View.GONE);
        linear_resident = (LinearLayout) headView.findViewById(R.id.linear_resident);//小区建设
        imgActive = (UamaImageView) headView.findViewById(R.id.img_active);
        activeInLeave = (LinearLayout) headView.findViewById(R.id.active_in_leave);
        recycle_card = (RecyclerView) headView.findViewById(R.id.recycle_card);
        tx_apply_numebr = (TextView) headView.findViewById(R.id.tx_apply_numebr);
        tx_go_apply = (TextView) headView.findViewById(R.id.tx_go_apply);
        evaluation_entrance = (AppCompatImageView) headView.findViewById(R.id.evaluation_entrance);
        evaluation_entrance.setOnClickListener(this);
        // Glide plays the gif from the app's assets folder into the entrance, tied to this
        // fragment's lifecycle.
        Glide.with(ButlerServiceFragment.this).load("file:///android_asset/server_score_entrance.gif").into(evaluation_entrance);
    }

    /**
     * 设置图片大小
     */
    private void setImageSize() {
        // Width minus 39dp, scaled by 145/336, multiplying before dividing so the integer result
        // keeps precision; e.g. width 1080 and 39dp = 117px gives 963 * 145 / 336 = 415, and the
        // card height gives 963 * 147 / 345 = 410.
        int height = (MainApp.width - Utils.dpToPx(getContext(), 39)) * 145 / 336;
        ViewGroup.LayoutParams linearParams = linear_resident.getLayoutParams();
        linearParams.height = height;
        linear_resident.setLayoutParams(linearParams);
        this.cardHeight = (MainApp.width - Utils.dpToPx(getContext(), 39)) * 147 / 345;
        ViewGroup.LayoutParams activeParams = imgActive.getLayoutParams();
        activeParams.height = cardHeight;
        imgActive.setLayoutParams(activeParams);
    }

    /**
     * 功能球
     */
    private void initServeRecycleView() {
        iconBeanList = new ArrayList<>();
        // Five icons per row, scrolling vertically.
        recycleServe.setLayoutManager(new GridLayoutManager(getContext(), 5, LinearLayoutManager.VERTICAL, false));
        recycleServe.setHasFixedSize(true);
        recycleServe.setFocusable(false);
        iconAdapter = new RecycleCommonAdapter<IconBean>(getContext(), iconBeanList, R.layout.butler_server_icon_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final IconBean bean, int i) {
                UamaImageView img = (UamaImageView) holder.getView(R.id.life_business_home_item);
                img.setImage(bean.getIconUrl());
                holder.setText(R.id.life_business_home_item_title, bean.getCustomName());
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // The module name is stored both in preferences and on the bean before the
                        // jump, so the target screen and ServerJumpUtils can both read it.
                        PreferenceUtils.putFromModuleName(mContext, "管家-功能球");
                        bean.setModuleName("管家-功能球");
                        ServerJumpUtils.qStartActivity(ButlerServiceFragment.this.getContext(), bean);
                        HashMap<String, String> sensorsMap = new HashMap<>();
                        sensorsMap.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
                        sensorsMap.put("moduleName", "管家-功能球");
                        sensorsMap.put("subjectName", bean.getCustomName());
                        // The subject id sent with the click event is the bean's sub-community id.
                        sensorsMap.put("subjectId", bean.getSubCommunityId());

                        SenSorsUtils.onV40MapEvent(mContext, "common_module_click", sensorsMap);
                    }
                });
            }
        };
        recycleServe.setAdapter(iconAdapter);
    }

    /**
     * 卡片
     */
    private void initCardAdapter() {
        focusBeanList = new ArrayList<>();
        cardAdapter = new RecycleCommonAdapter<FocusBean>(getContext(), focusBeanList, R.layout.card_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final FocusBean item, final int position) {
                UamaImageView uamaImageView = (UamaImageView) holder.getView(R.id.uama_img_card);
                uamaImageView.setImage(item.getNewsUrl());
                ViewGroup.LayoutParams linearParams = uamaImageView.getLayoutParams();
                // Every card image is forced to the shared cardHeight whatever the image size, so
                // all cards match the featured activity image.
                linearParams.height = cardHeight;
                uamaImageView.setLayoutParams(linearParams);

                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        HashMap sensorsMap = new HashMap<>();
                        sensorsMap.put("pageName", "管家");//页面名称
                        // position is zero-based, so the first card sends a name ending in 1 and
                        // bannerIndex "0".
                        sensorsMap.put("bannerName", "运营位" + String.valueOf(position + 1));//运营位名称。注 ：运营位1，运营位2.。。
                        sensorsMap.put("bannerId", StringUtils.newString(item.getFocusDetailId()));//运营位id
                        sensorsMap.put("moduleName", "管家运营位");
                        sensorsMap.put("bannerIndex", String.valueOf(position));//运营位位置
                        // The map goes through OperateRouterUtils.getJumpType with the skip data
                        // before the event is sent; the event is sent even when the skip data is
                        // empty, but navigation happens only when it is not.
                        SenSorsUtils.onV40MapEvent(mContext, "common_banner_click", OperateRouterUtils.getJumpType(mContext, sensorsMap, item.getSkipData()));
                        if (!TextUtils.isEmpty(item.getSkipData())) {
                            OperateRouterUtils.goOperatePage(ButlerServiceFragment.this.getContext(), item.getSkipData());
                        }
                    }
                });
            }
        };
        recycle_card.setFocusable(false);
        recycle_card.setLayoutManager(new LinearLayoutManager(getContext()));
        recycle_card.setAdapter(cardAdapter);
    }

    private void initTabloidAdapter() {
        tabloidBeanList = new ArrayList<>();
        recycleButlerService.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        tabloidAdapter = new TabloidAdapter(getContext(), tabloidBeanList, R.layout.tabloid_item);
        tabloidAdapter.registRecordListener(this);
        recycleButlerService.setAdapter(tabloidAdapter);
        recycleButlerService.setFocusable(false);
        // Load-more asks getTabloidData for page curPage + 1 without resetting the rows.
        recycleButlerService.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getTabloidData(false, true);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.butler_service_fragment;
    }

    private void initActiveAdapter() {
        serviceActiveList = new ArrayList<>();
        activeAdapter = new RecycleCommonAdapter<ServiceMainBean.ServiceActive>(getContext(), serviceActiveList, R.layout.butler_service_active_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final ServiceMainBean.ServiceActive item, int i) {
                holder.setUamaImage(R.id.uama_img_active, item.getActivityPicture());
                holder.setText(R.id.tx_active_title, item.getActivityName());
                ListPortraitView listPortraitView = (ListPortraitView) holder.getView(R.id.lpv_activity_join);
                // The sign-up count and portrait row appear only when the item has at least one
                // portrait; a null or empty list hides the whole apply block.
                if (item.getShowPictures() != null && item.getShowPictures().size() > 0) {
                    holder.setText(R.id.tx_apply_number, String.format("%s人报名", item.getApplyPersons()));
                    holder.setViewVisible(R.id.relative_apply, true);
                    listPortraitView.setPortraitStringList(item.getShowPictures());
                } else {
                    holder.setViewVisible(R.id.relative_apply, false);
                }
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        PreferenceUtils.putFromModuleName(mContext, "小区活动");
                        Bundle bundle = new Bundle();
                        bundle.putString("ActivityId", item.getActivityId());
                        ArouterUtils.startActivity("/uama_neighbour/ActivityDetailActivity", bundle);
                        HashMap<String, String> sensorsMap = new HashMap<>();
                        sensorsMap.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
                        sensorsMap.put("moduleName", "小区活动");
                        sensorsMap.put("subjectName", item.getActivityName());

                        SenSorsUtils.onV40MapEvent(mContext, "common_module_click", sensorsMap);
                    }
                });
            }
        };
        recycleActiveList.setFocusable(false);
        recycleActiveList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds a 10dp top gap above every activity item except the one at adapter position 0, so
        // the list starts flush with its header.
        recycleActiveList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = ConvertUtils.dip2px(getContext(), 10);
                }
            }
        });
        recycleActiveList.setAdapter(activeAdapter);
    }

    /**
     * 获取服务首页信息
     */
    private void getData() {
        // The service is created on first use and reused by later refreshes.
        if (serveService == null) {
            serveService = RetrofitManager.createService(ServeService.class);
        }
        AdvancedRetrofitHelper.enqueue(getContext(), serveService.getButlerServiceHome(), new SimpleRetrofitCallback<ServiceMainBean>() {
            @Override
            public void onSuccess(Call<ServiceMainBean> call, ServiceMainBean response) {
                // A response with no data returns early, leaving whatever the header showed
                // before.
                if (response.getData() == null) {
                    return;
                }
                phoneNumber = response.getData().getCommunityPhone();
                // Each list is cleared before the check, so an empty section in the response
                // empties it; the empty case hides the view instead of notifying its adapter.
                iconBeanList.clear();
                if (response.getData().getHouseKeepingApps() == null || response.getData().getHouseKeepingApps().size() == 0) {
                    recycleServe.setVisibility(View.GONE);
                } else {
                    recycleServe.setVisibility(View.VISIBLE);
                    iconBeanList.addAll(response.getData().getHouseKeepingApps());
                    iconAdapter.notifyDataSetChanged();
                }
                focusBeanList.clear();
                if (response.getData().getRunList() == null || response.getData().getRunList().size() == 0) {
                    recycle_card.setVisibility(View.GONE);
                } else {
                    recycle_card.setVisibility(View.VISIBLE);
                    focusBeanList.addAll(response.getData().getRunList());
                    cardAdapter.notifyDataSetChanged();
                }
                serviceActiveList.clear();
                if (response.getData().getCommunityActivities() == null || response.getData().getCommunityActivities().size() == 0) {
                    linearActive.setVisibility(View.GONE);
                } else {
                    linearActive.setVisibility(View.VISIBLE);
                    // Only the first activity decides the mode: status "1" shows it as one
                    // featured card with sign-up buttons, and any other status shows every
                    // activity in the list.
                    final ServiceMainBean.ServiceActive serviceActive = response.getData().getCommunityActivities().get(0);
                    if ("1".equalsIgnoreCase(serviceActive.getActivityStatus())) {//报名中活动显示
                        txActiveStatus.setText("正在进行");
                        recycleActiveList.setVisibility(View.GONE);
                        activeInLeave.setVisibility(View.VISIBLE);
                        // Listeners are set again on each successful response so they capture the
                        // current first activity, not one from an earlier load.
                        activeInLeave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PreferenceUtils.putFromModuleName(mContext, "小区活动");
                                Bundle bundle = new Bundle();
                                bundle.putString("ActivityId", serviceActive.getActivityId());
                                ArouterUtils.startActivity("/uama_neighbour/ActivityDetailActivity", bundle);
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                        tx_go_apply.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PreferenceUtils.putFromModuleName(mContext, "小区活动");
                                Bundle bundle = new Bundle();
                                bundle.putString("ActivityId", serviceActive.getActivityId());
                                bundle.putString("ActivityName", serviceActive.getActivityName());
                                bundle.putString("EndTimeTag", serviceActive.getEndTimeTag());
                                ArouterUtils.startActivity("/uama_neighbour/ActivityApplyDetailActivity", bundle);
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                        imgActive.setImage(serviceActive.getActivityPicture());
                        txActiveTitle.setText(serviceActive.getActivityName());
                        // Without portraits the row is hidden and the count text falls back to a
                        // string resource instead of a number.
                        if (serviceActive.getShowPictures() != null && serviceActive.getShowPictures().size() > 0) {
                            tx_apply_numebr.setText(String.format("%s人报名", serviceActive.getApplyPersons()));
                            listPortraitView.setVisibility(View.VISIBLE);
                            listPortraitView.setPortraitStringList(serviceActive.getShowPictures());
                        } else {
                            listPortraitView.setVisibility(View.GONE);
                            tx_apply_numebr.setText(getString(R.string.activity_list_join_no_people_hint));
                        }
                    } else {
                        txActiveStatus.setText("精彩往期");
                        recycleActiveList.setVisibility(View.VISIBLE);
                        activeInLeave.setVisibility(View.GONE);
                        // serviceActiveList was cleared above, so after this it holds exactly the
                        // activities from this response.
                        serviceActiveList.addAll(response.getData().getCommunityActivities());
                        activeAdapter.notifyDataSetChanged();
                    }
                }
                // A positive value shows the entrance and becomes empId, e.g. 25 becomes "25";
                // zero or below hides it and leaves empId as it was.
                if (response.getData().getShowHousekeeperScore() > 0) {//是否显示管家评价
                    empId = String.valueOf(response.getData().getShowHousekeeperScore());
                    evaluation_entrance.setVisibility(View.VISIBLE);
                } else {
                    evaluation_entrance.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call<ServiceMainBean> call, String code, String description) {

            }

            @Override
            public void onEnd(Call<ServiceMainBean> call) {
                // Stops the pull-to-refresh spinner once the home-info request ends.
                swipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 获取头条列表
     */
    public void getTabloidData(boolean isReload, boolean isLoadMore) {
        if (lifeService == null) {
            lifeService = RetrofitManager.createService(LifeService.class);
        }
        // Page choice: a reload always asks for 1; load-more asks for curPage + 1; neither asks
        // for curPage again, e.g. with curPage 3 load-more asks for 4 and (false, false) asks for
        // 3.
        int pageNo = 1;
        if (!isReload) {
            if (isLoadMore) {
                pageNo = curPage + 1;
            } else {
                pageNo = curPage;
            }
        }
        // Pages are fixed at 20 rows per request.
        AdvancedRetrofitHelper.enqueue(mContext, lifeService.getTabloidList(pageNo, 20), new SimpleRetrofitCallback<SimplePagedListResp<FocusBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<FocusBean>> c, SimplePagedListResp<FocusBean> response) {
                if (response != null) {
                    // Rows change only when the response carries both a result list and page info;
                    // otherwise the list and load-more state stay untouched.
                    if (response.getData().getResultList() != null && response.getData().getPageResult() != null) {
                        PageResult pageResult = response.getData().getPageResult();
                        // curPage comes from the server's reply, so any response reporting page 1
                        // replaces the rows, and later pages append to them.
                        curPage = pageResult.getCurPage();
                        if (curPage == 1) {
                            tabloidBeanList.clear();
                        }
                        tabloidBeanList.addAll(response.getData().getResultList());
                        recycleButlerService.notifyData();
                        // Load-more stays enabled only while the server reports more pages.
                        recycleButlerService.setCanLoadMore(pageResult.isHasMore());
                        recycleButlerService.loadMoreComplete();
                        //如果数据为空，则隐藏头条栏
                        linearTabloid.setVisibility(tabloidBeanList.size() == 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<FocusBean>> c, String code, String description) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each header button is told apart by view id; ids not listed here fall through to the
        // tracking call only.
        switch (view.getId()) {
            case R.id.img_voice_manager://语音
                // The voice screen opens only after the audio recording permission is granted; the
                // module name is stored first so that screen can read it.
                PermissionCheckUtils.checkPermission(mContext, getString(R.string.no_voice_permission), new SuccessListener() {
                    @Override
                    public void success() {
                        PreferenceUtils.putFromModuleName(mContext,
                                "管家-功能球");
                        ArouterUtils.startActivity("/uama_main/VoiceAssistantActivity");
                    }
                }, "android.permission.RECORD_AUDIO");
                break;
            case R.id.img_search://扫一扫
                Bundle bundle = new Bundle();
                bundle.putString("strMain", "main");
                ArouterUtils.startActivity("/uama_main/CaptureCheckActivity", bundle);
                break;
            case R.id.img_phone://电话
                PhoneUtils phoneUtils = new PhoneUtils(getContext());
                // Uses the number from the last home-info response, which is null if that response
                // never arrived.
                phoneUtils.makeCall("电话物业", phoneNumber);
                break;
            // The status text and the activity header block share one action and both open the
            // full activity list.
            case R.id.tx_active_status://最新活动进入更多
            case R.id.relative_active:
                PreferenceUtils.putFromModuleName(mContext, "小区活动");
                ArouterUtils.startActivity("/uama_neighbour/NeighbourActivityActivity");
                break;
            case R.id.evaluation_entrance://员工评价
                getEvaluateRecord();
                break;
        }
        // Called for every click that reaches this method, including ids not handled by the
        // switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void recordClick(FocusBean bean) {

        // lifeService is created by getTabloidData, which supplied the rows being clicked; the
        // callbacks only pass through to the default handling, and the analytics event is sent
        // without waiting for the reply.
        AdvancedRetrofitHelper.enqueue(getView(), lifeService.addTabloidRecord(bean.getNewsId()), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onEnd(Call<BaseResp> call) {
                super.onEnd(call);
            }

            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
            }

            @Override
            public void onError(Call<BaseResp> call, String code, String description) {
                super.onError(call, code, description);
            }
        });
        HashMap<String, String> sensorsMap = new HashMap<>();
        sensorsMap.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
        sensorsMap.put("moduleName", "阳光物业公告");
        sensorsMap.put("subjectName", bean.getNewTitle());

        SenSorsUtils.onV40MapEvent(mContext, "common_module_click", sensorsMap);
    }

    /**
     * Unregisters the fragment from the adapter when its view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (tabloidAdapter != null)
            tabloidAdapter.removeRecordListener();
    }

    /**
     * 隐藏评价入口
     */
    public void hideEvaluationEntrance() {
        // Null-checked because it can be called before initHeadView has found the view.
        if (evaluation_entrance != null) evaluation_entrance.setVisibility(View.GONE);
    }

    /**
     * 获取评价记录
     */
    private void getEvaluateRecord() {
        // Records present for empId open the staff info screen with empId and a housekeeper flag
        // of 1; a null or empty list opens the appraise confirm screen for the housekeeper type
        // instead.
        AdvancedRetrofitHelper.enqueue(this, orderService.getEvaluateRecord(empId), new SimpleRetrofitCallback<SimpleListResp<EvaluateRecordBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<EvaluateRecordBean>> call, SimpleListResp<EvaluateRecordBean> response) {
                super.onSuccess(call, response);

                if (response.getData() != null && response.getData().size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("empId", empId);
                    bundle.putInt("isHousekeeper", 1);
                    ArouterUtils.startActivity("/uama_main/StaffInfoActivity", bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("staffType", "housekeeper");
                    ArouterUtils.startActivity("/uama_main/StaffAppraiseConfirmActivity", bundle);
                }
            }
        });
    }
}
