/*
 * Shows a paged list of work rooms loaded from the queryWorkRoomList endpoint and lets the user
 * follow or unfollow each one. init runs once, when the view is first inflated: it builds the
 * adapter over the shared infos list, requests the first page, and registers a broadcast receiver
 * and an EventBus subscriber, which onDestroy removes. Pull-to-refresh and load-more both go
 * through requestData. requestSuccess routes each reply by URL, either into updateData or into a
 * local flip of one row's follow state. The adapter calls back into this fragment through
 * Neibourlisten, while a second, externally set Neibourlisten receives the open flag and the
 * empty-list notice.
 */
package com.braberel.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.adapter.WorkRoomListAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.WorkRoomInfo;
import com.braberel.listen.Neibourlisten;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.SenSorsUtils;
import com.braberel.utils.ViewUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.event.UserBlockedEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.utils.PageParamsUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkRoomFragment extends BaseFragment implements Neibourlisten{

    private RefreshRecyclerView refreshRecyclerView;
    private WorkRoomListAdapter recycleListAdapter;
    private PageParamsUtils pageParamsUtils;
    private UamaRefreshView uamaRefreshView;
    private View rootView;
    /**
     * When true, the next list reply replaces the contents of infos instead of appending to them;
     * init and refresh set it, and load-more clears it.
     */
    private boolean isClear;
    /**
     * The adapter is built over this same list object, so changing it and then calling notifyData
     * is enough to update the rows.
     */
    ArrayList<WorkRoomInfo> infos;
    public String isOpenWorkRoom;
    /**
     * Read from the arguments in onCreate and stays -1 when there are none. It is sent to the
     * server as "type", and the value 0 also sets the adapter type to "1" and enables the
     * empty-list notice.
     */
    int type = -1;

    /**
     * Set from outside, and nulled both in onDestroyView and after the first empty-list notice for
     * type 0, so that notice reaches a given listener at most once.
     */
    private Neibourlisten dataListener;

    public Neibourlisten getDataListener() {
        return dataListener;
    }

    public void setDataListener(Neibourlisten dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * The type goes into the arguments Bundle, so onCreate can read it back after the fragment is
     * recreated.
     */
    public static WorkRoomFragment newInstance(int type) {
        WorkRoomFragment fragment = new WorkRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dataListener!=null){
            dataListener=null;
        }
        ((ViewGroup)rootView.getParent()).removeView(rootView);
    }

    @Override
    public void onDestroy() {
        // Undoes the receiver and EventBus registrations made in init.
        mActivity.unregisterReceiver(mRefreshBroadcastReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the inflated view is cached, init runs only once per instance, and the list
        // state and registrations survive when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.neighbours_workroom_fragment, container, false);
            init();
        }
        return rootView;
    }


    private FrameLayout all_layout;
    private LinearLayout layout;
    private void init() {
        all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
        // Empty-state view inflated without a parent; updateData adds it to all_layout when the
        // list is empty and removes it otherwise.
        layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.no_show, null);
        infos = new ArrayList<WorkRoomInfo>();
        refreshRecyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.recyclerView);
        pageParamsUtils = new PageParamsUtils();
        initRefresh();
        setAdapter();
        isClear = true;
        // infos was just created, so this check always passes and the first page is always
        // requested with the loading indicator shown.
        if (infos.size() == 0) {
            requestData(true, true);
        }
        registBroad();
        EventBus.getDefault().register(this);
    }

    private void setAdapter() {
        refreshRecyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        recycleListAdapter = new WorkRoomListAdapter(getContext(), infos,0);
        if (type == 0) {
            recycleListAdapter.setType("1");
        }
        // Rows report taps back to this fragment's prised and sendMsg.
        recycleListAdapter.setDataListener(this);
        refreshRecyclerView.setAdapter(recycleListAdapter);
        addLoadMoreListener();
    }

    private void addLoadMoreListener() {
        refreshRecyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Load-more appends the next page: isClear is false, and isFirst false selects the
                // current page counter.
                isClear = false;
                requestData(false, false);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();

    }

    private void initRefresh() {
        uamaRefreshView = (UamaRefreshView) rootView.findViewById(R.id.uamaRefreshView);
        uamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void refresh() {
        // The page counter is reset and isClear is set so the reply replaces the list; no loading
        // dialog is shown because the swipe indicator is already visible.
        isClear = true;
        pageParamsUtils.resetPage();
        requestData(false, true);
    }

    /**
     * showLoad controls the loading indicator in post, and isFirst chooses the default page
     * parameters over the current page. init calls this with (true, true), refresh with (false,
     * true) and load-more with (false, false).
     */
    private void requestData(boolean showLoad, boolean isFirst) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("type", type);
        if (isFirst) {
            pageParamsUtils.addDefaultPageParams(params);
        } else {
            pageParamsUtils.addPageParams(params);
        }
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!queryWorkRoomList"), params, showLoad);
    }

    @Override
    protected boolean requestSuccess(JSONObject result, String url) {
        // Replies are handled only when the base class reports success, but refreshComplete below
        // runs in every case, including JSON errors, so the swipe spinner always stops.
        if (super.requestSuccess(result, url)) {
            if (url.equals(UrlConstants.fomatUrl("scNeighborGroupActionV36!queryWorkRoomList"))) {
                String data = JSONHelper.getString(result,"data");
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    isOpenWorkRoom=jsonObject.getString("isOpenWorkRoom");
                    if(dataListener!=null){
                        // The external listener's prised receives the open flag converted to an
                        // int, not a row index.
                        dataListener.prised(StringUtils.String2Int(isOpenWorkRoom));
                    }
                    updateData(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (url.equals(UrlConstants.fomatUrl("scNeighborGroupActionV36!focusWorkRoom"))) {
                // position holds the row of the most recent togggleRelation call, because the
                // reply itself does not identify the row.
                WorkRoomInfo info=infos.get(position);
                // The follow state is flipped locally instead of reloading the list. A row with
                // isFocus 0 becomes 1 with its fan count passed through addOne, and a row with 1
                // becomes 0 through minusOne.
                if(info.getIsFocus()==0){
                    String fansCount= StringUtils.addOne(info.getFansCount());
                    infos.get(position).setIsFocus(1);
                    infos.get(position).setFansCount(fansCount);
                }else{
                    String fansCount=StringUtils.minusOne(info.getFansCount());
                    infos.get(position).setIsFocus(0);
                    infos.get(position).setFansCount(fansCount);
                }
                refreshRecyclerView.notifyData();
            }
        }
        uamaRefreshView.refreshComplete();
        return false;
    }

    private void updateData(JSONObject result) throws JSONException {
        // maxRow is the total row count. If maxRow is 25, then after two pages of 10 the list
        // holds 20, so canLoadMore is true; once it holds 25, load-more stops.
        JSONObject jsonObject = result.getJSONObject("page");
        int maxRow = jsonObject.getInt("maxRow");
        pageParamsUtils.setMaxRow(maxRow);
        if (isClear) {
            infos.clear();
        }
        JSONArray array = jsonObject.getJSONArray("resultList");
        boolean canLoadMore = false;
        for (int i = 0; i < array.length(); i++) {
            WorkRoomInfo info = WorkRoomInfo.buildBean((JSONObject) array.get(i));
            infos.add(info);
        }
        canLoadMore = infos.size() != maxRow;
        refreshRecyclerView.setCanLoadMore(canLoadMore);
        loadComplete();

        if (infos.size() == 0) {
            // For type 0, an empty list is reported through sendMsg(0), and the listener is then
            // dropped so later replies send no further notices.
            if(type==0){
                if(dataListener!=null){
                    dataListener.sendMsg(type);
                    dataListener=null;
                }
            }
            ViewUtils.addView(mActivity, all_layout, layout, R.drawable.space_icons, R.string.no_work);
        } else {
            ViewUtils.removeView(all_layout, layout);
        }
    }


    private void loadComplete() {
        // The page counter advances after every successful list reply, including a refresh, so the
        // next load-more asks for the following page.
        pageParamsUtils.addPage();
        uamaRefreshView.refreshComplete();
        refreshRecyclerView.loadMoreComplete();
        refreshRecyclerView.notifyData();
    }

    @Override
    public void prised(final int pos) {
        if (ToastUtil.isShowAddressExamineToast(mActivity))
            return;
        if(infos.get(pos).getIsFocus()==1){
            new UMAlertDialog.UMBuilder(getContext()).setNegativeButtonStr("不，我后悔了").setPositiveButton("取消关注", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    togggleRelation(pos);
                    sensorsEvent(StringUtils.newString(infos.get(pos).getWorkRoomName()),StringUtils.newString(infos.get(pos).getWorkRoomId()),"取消关注",infos.get(pos).getWorkRoomTag());

                    SensorsDataAutoTrackHelper.trackDialog(dialog,which);
                }
            }).setMessage("是否取消关注").show();
        }else{
            togggleRelation(pos);
            sensorsEvent(StringUtils.newString(infos.get(pos).getWorkRoomName()),StringUtils.newString(infos.get(pos).getWorkRoomId()),"关注",infos.get(pos).getWorkRoomTag());
        }
    }

    private int position;
    private void togggleRelation(int pos) {
        position=pos;
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("workRoomId", infos.get(position).getWorkRoomId());
        // The current follow state is sent as "type"; requestSuccess flips it once the reply
        // arrives.
        params.put("type", infos.get(position).getIsFocus());
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!focusWorkRoom"), params);

    }

    @Override
    public void sendMsg(int position) {
        if (position < 0) {
            return;
        }
        if(infos.size()==0){
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("workRoomId", infos.get(position).getWorkRoomId());
        bundle.putInt("position", position);
        ArouterUtils.startActivityForResult("/uama_neighbours/MyWorkRoomActivity", bundle, getActivity(), 102);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the follow flag comes back, with both extras defaulting to 0; the fan count of that
        // row is not changed here.
        if (requestCode == 102 && data != null) {
            int position = data.getIntExtra("position", 0);
            int isFocus = data.getIntExtra("isFocus",0);
            infos.get(position).setIsFocus(isFocus);
            refreshRecyclerView.notifyData();
        }
    }

    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // This broadcast does not reload the list; it only forwards prised(1) to the external
            // listener, if one is set.
            if (intent.getAction().equals("action.refreshList"))
                if(dataListener!=null){
                    dataListener.prised(1);
                }

        }
    };
    private void registBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.refreshList");
        mActivity.registerReceiver(mRefreshBroadcastReceiver, intentFilter);
    }

    /**
     * 上报工作圈操作埋点
     */
    private void sensorsEvent(String workRoomName,String workRoomId,String operateType,String workRoomType) {
        // Empty name, id and tag values are left out of the properties, while operateType is
        // always included.
        HashMap<String, String> properties = new HashMap<>();
        if(!TextUtils.isEmpty(workRoomName)){
            properties.put("workRoomName",workRoomName);
        }
        if(!TextUtils.isEmpty(workRoomId)){
            properties.put("workRoomId",workRoomId);
        }
        properties.put("operateType",operateType);
        if(!TextUtils.isEmpty(workRoomType)){
            properties.put("workRoomType",workRoomType);
        }
        SenSorsUtils.onV40MapEvent(mActivity, "workroom_operation", properties);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBlockedEvent(UserBlockedEvent event) {
        uamaRefreshView.autoRefresh();
    }

}
