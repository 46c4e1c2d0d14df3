/*
 * Shows a paged, pull-to-refresh list of usable red packets and returns the tapped one to the
 * caller as the "selectPack" extra. The "redpackageType" extra picks the mode: normal ordering
 * sends order money, store, shop and the red packets already applied to other orders to one
 * endpoint, while application mode sends the order list's products as JSON to another. requestData
 * builds the request, and its callback either replaces or appends to infos according to isClear,
 * which setupViews and onRefresh set to true and onLoadMore sets to false. Choosing "do not use"
 * returns an empty MyRedPacketInfo, and backing out in application mode returns RESULT_CANCELED
 * with the list size.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyRedPacketAdapter;
import com.braberel.domain.MyRedPacketInfo;
import com.braberel.domain.MyRedPacketInfoResp;
import com.braberel.domain.ProductConfirmBean;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.view.LoadMoreListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CanUseRedPackActivity extends BaseActivity implements LoadMoreListView.OnLoadMoreListener, View.OnClickListener, UamaRefreshView.OnRefreshListener {

    ArrayList<MyRedPacketInfo> infos;
    ArrayList<OrderListInfo> orderListInfos;
    LinearLayout doNotUsePack;
    ImageView ivDonotUse;
    LoadView loadView;
    String currentRedPacketId;
    public static final int redpackage_normal = 0;//正常下单
    /**
     * Application mode: sends product JSON instead of order money and shows the tips view.
     */
    public static final int redpackage_application = 1;
    public int redpackageType = redpackage_normal;
    private MyRedPacketAdapter adapter;
    private LoadMoreListView listView;
    /**
     * True makes the next successful response replace infos; false appends the page to it.
     */
    private boolean isClear;//是否清除数据
    private String storeId;
    String prices;
    private String shopId;
    /**
     * Comma-joined ids collected in requestData from the other orders' red packets.
     */
    private String redPacketIds;
    ServiceService service;
    UamaRefreshView uamaRefreshView;

    @Override
    protected int getLayoutId() {
        return R.layout.can_use_red_pack;
    }

    @Override
    protected void setupViews() {

        // A missing extra falls back to normal ordering.
        redpackageType = getIntent().getIntExtra("redpackageType", redpackage_normal);
        orderListInfos = (ArrayList<OrderListInfo>) getIntent().getSerializableExtra("orderListInfos");

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        ivDonotUse = (ImageView) findViewById(R.id.iv_donot_use);
        doNotUsePack = (LinearLayout) findViewById(R.id.do_not_use_pack);
        doNotUsePack.setOnClickListener(new MyOnClickListener(this));
        service = RetrofitManager.createService(ServiceService.class);

        infos = new ArrayList<>();
        // The adapter holds infos itself, so clearing or adding to infos and then calling
        // notifyDataSetChanged redraws the list.
        adapter = new MyRedPacketAdapter(mContext, infos, 100);
        uamaRefreshView = findViewById(R.id.uamaRefreshView);
        uamaRefreshView.addOnRefreshListener(this);
        listView = findViewById(com.belvabex.neighbours.R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A negative id or an empty list means no red packet row was tapped, so only the
                // tap is tracked and nothing is returned.
                if (id < 0 || infos.size() == 0) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }

                adapter.notifyDataSetChanged();

                Intent intent = new Intent();
                // The tapped position indexes infos directly.
                intent.putExtra("selectPack", infos.get(position));
                setResult(RESULT_OK, intent);
                finish();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        isClear = true;

        currentRedPacketId = getIntent().getStringExtra("currentRedPacketId");
        if (!TextUtils.isEmpty(currentRedPacketId)) {
            // "-1" marks an earlier choice of no red packet, so the "do not use" row is shown as
            // selected; any other id is highlighted by the adapter.
            if ("-1".equals(currentRedPacketId)) {
                ivDonotUse.setBackgroundResource(R.drawable.pay_choose_selected);
            } else {
                adapter.setCurrentRedPacketId(currentRedPacketId);
            }
        }

        // Only normal mode reads store, shop and price, which requestData sends; application mode
        // instead wires the back row to goback.
        if (redpackageType == redpackage_normal) {
            StyleUtil.customStyleWithLeft(this, "使用红包");

            storeId = getIntent().getStringExtra("storeId");
            shopId = getIntent().getStringExtra("shopId");
            prices = getIntent().getStringExtra("prices");

            findViewById(R.id.tv_tips).setVisibility(View.GONE);
        } else {
            StyleUtil.customStyleWithLeft(this, "应用红包");
            findViewById(R.id.tv_tips).setVisibility(View.VISIBLE);
            LinearLayout ler_back = findViewById(R.id.ler_back);
            ler_back.setOnClickListener(this);
        }


        // isClear is already true here, so the first page replaces the empty list.
        requestData(true);
    }

    @Override
    protected void initialized() {
        loadView = (LoadView) findViewById(R.id.load_view);
    }

    @Override
    public void onLoadMore() {
        // Appends the next page instead of replacing the list.
        isClear = false;
        requestData(false);
    }

    /**
     * Converts orderListInfos into product entries and serializes them with Gson for the
     * "productInfo" parameter.
     */
    private String createGoodsJson() {
        ArrayList<ProductConfirmBean.ProductList> list = ProductConfirmBean.appRedpacketUseProduct(orderListInfos);
        Gson gsonV33 = new Gson();
        return gsonV33.toJson(list);
    }

    private void requestData(boolean loadAttr) {
        Map<String, String> params = new HashMap<>();
        // Paging parameters go in first, so both endpoints get the same page values.
        listView.addPageParams(params);

        Call call = null;
        if (redpackageType == redpackage_normal) {
            params.put("orderMoney", prices);
            params.put("storeId", storeId);
            params.put("shopId", shopId);
            if (CollectionUtils.hasData(orderListInfos)) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < orderListInfos.size(); i++) {
                    // Skips orders without a red packet, the "-1" no-packet marker and the packet
                    // being changed; for order ids "a", "-1", "b" with currentRedPacketId "b",
                    // only "a" is collected.
                    if (!TextUtils.isEmpty(orderListInfos.get(i).getRedPacketId()) && !"-1".equals(orderListInfos.get(i).getRedPacketId())
                            && !orderListInfos.get(i).getRedPacketId().equals(currentRedPacketId)) {
                        builder.append(orderListInfos.get(i).getRedPacketId() + ",");
                        // The trailing comma is cut after each append, so the field never ends
                        // with a comma: "a," becomes "a".
                        redPacketIds = builder.substring(0, builder.length() - 1).toString();
                    }
                }
                // The parameter is sent only when at least one id was collected.
                if (!TextUtils.isEmpty(redPacketIds)) {
                    params.put("redPacketIds", redPacketIds);
                }
            }
            call = service.getOrderAvailableRedPacketList(params);
        } else {
            params.put("productInfo", createGoodsJson());
            call = service.getSubjectCommonRedPacketList(params);
        }


        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<MyRedPacketInfoResp>() {
            @Override
            public void onSuccess(Call<MyRedPacketInfoResp> call, MyRedPacketInfoResp data) {
                // The server's hasMore flag decides whether the list offers another page.
                listView.setCanLoadMore(data.getData().getPageResult().isHasMore());
                if (isClear) {
                    infos.clear();
                }
                List<MyRedPacketInfo> myRedPacketInfoList = data.getData().getResultList();
                if (CollectionUtils.hasData(myRedPacketInfoList)) {
                    infos.addAll(myRedPacketInfoList);
                }
                // The empty-state view appears only when the merged list has no entries.
                if (infos.size() > 0) {
                    loadView.setVisibility(View.GONE);
                } else {
                    loadView.setVisibility(View.VISIBLE);
                    loadView.loadCompleteNoDataAttr();
                }
                loadComplete();
            }

            @Override
            public void onError(Call<MyRedPacketInfoResp> call, String errorCode, String msg) {

            }

            @Override
            public void onEnd(Call<MyRedPacketInfoResp> call) {
                // Stops the pull-to-refresh indicator once the call ends.
                uamaRefreshView.refreshComplete();
            }
        });
    }

    /**
     * addPage moves the list's paging forward for the next requestData, which onRefresh undoes
     * with resetPage.
     */
    private void loadComplete() {
        listView.addPage();
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }

    @Override
    public void onClick(View view) {

        // Fast repeated taps are ignored but still tracked.
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {

            case R.id.do_not_use_pack: {
                Intent intent = new Intent();
                // An empty MyRedPacketInfo tells the caller that no red packet was chosen.
                intent.putExtra("selectPack", new MyRedPacketInfo());
                setResult(RESULT_OK, intent);
                finish();
                break;
            }

            case R.id.ler_back:
                goback();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onRefresh() {
        // Resets paging and sets isClear so the reloaded first page replaces the current entries.
        isClear = true;
        listView.resetPage();
        requestData(false);
    }

    @Override
    public void onBackPressed() {
        // goback() sets the result before super.onBackPressed() finishes the activity, so the
        // caller receives it.
        goback();
        super.onBackPressed();
    }

    /**
     * Only application mode sets a result here, carrying how many red packets are listed; normal
     * mode finishes without setting one.
     */
    private void goback() {
        Intent intent = new Intent();
        if (redpackageType == redpackage_application) {
            intent.putExtra("redpacket_size", infos.size());
            setResult(RESULT_CANCELED, intent);
        }
        finish();
    }
}
