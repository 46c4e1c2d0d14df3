/*
 * Shows one tab of the user's red packets as a paged list with pull-to-refresh and load-more. The
 * "use" action of an unused packet opens a screen chosen by the packet's type. Paging state lives
 * in the list view: it adds its page parameters to each request, advances after each successful
 * reply and is reset on refresh. The isClear flag, set by each entry point before requestData,
 * decides whether a reply replaces infos or extends it. An empty result shows a placeholder layout
 * inside all_layout, and a non-empty result removes it.
 */
package com.braberel.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.braberel.R;
import com.braberel.adapter.MyRedPacketAdapter;
import com.braberel.domain.MyRedPacketInfo;
import com.braberel.domain.MyRedPacketInfoResp;
import com.braberel.net.service.JService;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.braberel.view.NestedListView;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MyRedPacketFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener {

    private View rootView;
    private NestedListView listView;
    ArrayList<MyRedPacketInfo> infos;
    private MyRedPacketAdapter adapter;

    UamaRefreshView refreshView;
    LinearLayout layout;

    FrameLayout all_layout;

    /**
     * Tab type read from the arguments, sent as the "type" request parameter and given to the
     * adapter; it is -1 if no arguments were set.
     */
    int type = -1;

    /**
     * Whether this tab's next reply replaces its list (first load, refresh) or is appended to it.
     */
    private boolean isClear = false;
    private Context mContext;

    public static MyRedPacketFragment newInstance(int type) {
        MyRedPacketFragment fragment = new MyRedPacketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = inflater.inflate(R.layout.fragment_my_red_packet, container, false);
        all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
        // Placeholder layout inflated once, then added to or removed from all_layout as the list
        // becomes empty or not.
        layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
        infos = new ArrayList<>();
        adapter = new MyRedPacketAdapter(mContext, infos, type);
        adapter.setOnChildClickListener(new MyRedPacketAdapter.OnChildClickListener() {
            @Override
            public void goUse(int index) {
                MyRedPacketInfo redPacketInfo = infos.get(index);
                // Only packets in tab type 0 with showStatus 0 react. Routing then depends on
                // redPacketType: "1" opens the main screen at tab 2, page 0; "2" and "3" open
                // shopping with the packet's storeId as subCommunityId; "4" goes through
                // jumpGoodsSub; other values do nothing.
                if(redPacketInfo != null && type == 0
                                && redPacketInfo.getShowStatus() == 0){//未使用
                    Bundle bundle = new Bundle();
                    if("1".equals(redPacketInfo.getRedPacketType())){//物业缴费
                        bundle.putInt("TAB_SELECT", 2);
                        bundle.putInt("PAGE_INDEX", 0);
                        ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                    }else if("3".equals(redPacketInfo.getRedPacketType()) || "2".equals(redPacketInfo.getRedPacketType())){//商品红包、服务类订单商品红包
                        bundle.putString("subCommunityId", redPacketInfo.getStoreId());
                        ArouterUtils.startActivity("/uama_main/OnlineShoppingActivity", bundle);
                    }else if("4".equals(redPacketInfo.getRedPacketType())){//品类红包、品牌红包--跳转到列表页
                        jumpGoodsSub(redPacketInfo.getSubType(), redPacketInfo.getSubName(), redPacketInfo.getSubRelationId());
                    }
                }
            }
        });
        // initRefresh must run before initRequest, because initRequest sets the listener on the
        // refreshView that initRefresh finds.
        initRefresh();
        initRequest();

        listView = (NestedListView) rootView.findViewById(com.belvabex.neighbours.R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        listView.addHeaderView(new View(mContext));

        // The first load replaces the list and shows the refresh spinner; it must come after
        // listView is assigned, because requestData adds page parameters through it.
        isClear = true;
        refreshView.setRefreshing(true);
        requestData(true);

        return rootView;
    }


    /**
     * Routes by subType: "11" opens the category list and "13" the tag list, both with the same
     * subRelationId and subName extras; any other value only shows a toast.
     */
    public void jumpGoodsSub(String subType,String subName, String subRelationId){
        if("11".equals(subType)){//品类
            Bundle mBundle10 = new Bundle();
            mBundle10.putString("subRelationId",subRelationId);
            mBundle10.putString("subName",subName);
            ArouterUtils.startActivity("/uama_main/CategoryProductListActivity", mBundle10);
        }else if("13".equals(subType)){//品牌
            Bundle mBundle10 = new Bundle();
            mBundle10.putString("subRelationId",subRelationId);
            mBundle10.putString("subName",subName);
            ArouterUtils.startActivity("/uama_main/TagProductListActivity", mBundle10);
        }else {
            ToastUtil.show("本模块正在开发中，敬请期待！");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more appends, so the reply's items are added after the current ones.
        isClear = false;
        requestData(false);
    }

    private void requestData(boolean showDialog) {
        Map<String, String> paramMap = new HashMap<>();
        // A new map is built for each request; the list view then adds its own paging parameters
        // to it.
        paramMap.put("type", "" + type);
        listView.addPageParams(paramMap);

        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(JService.class).
                getMyRedPacketList(paramMap),
                new SimpleRetrofitCallback<MyRedPacketInfoResp>() {

            @Override
            public void onSuccess(Call<MyRedPacketInfoResp> call, MyRedPacketInfoResp resp) {
                // The load-more switch follows the server's hasMore flag.
                listView.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                // isClear is not reset here; it keeps its value until the next refresh or
                // load-more sets it again.
                if (isClear) {
                    infos.clear();
                }
                List<MyRedPacketInfo> infoList = resp.getData().getResultList();
                for (int i = 0; i < infoList.size(); i++) {
                    MyRedPacketInfo info = infoList.get(i);
                    infos.add(info);
                }
                // The check uses the combined list, so a load-more page with no items keeps the
                // existing rows and shows no placeholder.
                if (infos.size() == 0) {
                    ViewUtils.addView(mContext, all_layout, layout, R.drawable.nodata_redpacket, R.string.no_money);
                } else {
                    ViewUtils.removeView(all_layout, layout);
                }
                loadComplete();
            }

            @Override
            public void onEnd(Call<MyRedPacketInfoResp> call) {
                // Stops the refresh spinner; the load-more state is finished in loadComplete or in
                // onError.
                refreshView.setRefreshing(false);
            }

            @Override
            public void onError(Call<MyRedPacketInfoResp> call, String errorCode, String errorInfo) {
                // On error the page counter is not advanced, so the next load-more asks for the
                // same page again.
                listView.onLoadMoreComplete();
            }

        });
    }

    private void initRefresh() {
        refreshView = (UamaRefreshView) rootView.findViewById(R.id.um_refresh_view);
    }

    private void initRequest() {
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                isClear = true;
                // Refresh rewinds the list view's page counter before requesting, so the first
                // page is fetched and replaces the list.
                listView.resetPage();
                requestData(false);
            }
        });
    }

    private void loadComplete() {
        // The page advances only after a successful reply, so the counter tracks pages actually
        // shown; for example, after the first load the next load-more asks for the following page.
        listView.addPage();
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }

}
