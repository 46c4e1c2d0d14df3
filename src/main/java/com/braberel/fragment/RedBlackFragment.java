/*
 * Lists neighbour topics of topic type 9 from the neighborList endpoint with pull-to-refresh,
 * paging, and praise and comment actions raised by the adapter. requestData builds each paged
 * request, and requestSuccess dispatches on the reply URL: a list reply is merged into
 * neibourInfos, and a praise reply updates the row saved in position. A tap opens a detail screen
 * and saves the row in item, so onActivityResult can apply a praise or a deletion reported back.
 * The adapter reaches this fragment through Neibourlisten while it is registered in onResume,
 * until onDestroy removes it.
 */
package com.braberel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.autonomy.RedBlackDetailActivity;
import com.braberel.activity.neighbour.CmtDetailActivity;
import com.braberel.adapter.RedBlackAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.listen.Neibourlisten;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.RefreshUtils;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.NeighbourInfo;
import com.belvabex.common.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedBlackFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener, Neibourlisten {

    View rootView;
    RedBlackAdapter adapter;
    MaterialHeader header;
    FrameLayout all_layout;
    LinearLayout layout;
    /**
     * Shared with the adapter, so each change is followed by notifyDataSetChanged.
     */
    List<NeighbourInfo> neibourInfos;
    PtrFrameLayout frame;
    private LoadMoreListView listView;
    /**
     * Request code for the detail screen, matched in onActivityResult.
     */
    public static final int DETAIL = 10;
    /**
     * Static, so one value is shared by every instance of this fragment; true makes the next page
     * replace the list, false makes it append.
     */
    private static boolean isClear;

    /**
     * The type is stored in the arguments under "type".
     */
    public static RedBlackFragment newInstance(int type){
        RedBlackFragment redBlackFragment = new RedBlackFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        redBlackFragment.setArguments(bundle);
        return redBlackFragment;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    /**
     * Sends topic type 9 together with the common and page parameters; the response is handled by
     * the neighborList branch of requestSuccess.
     */
    public void requestData(boolean boo){
        RequestParams params = new RequestParams();
        addCommonParams(params);
        listView.addPageParams(params);
        params.put("topicType", String.valueOf(9));
        post(UrlConstants.fomatUrl("scNeighborActionV36!neighborList"), params, boo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, so layout parameters come from the
        // parent.
        rootView=inflater.inflate(R.layout.my_order_list,container,false);
        all_layout = (FrameLayout)rootView.findViewById(R.id.all_layout);
        layout = (LinearLayout)inflater.inflate(R.layout.no_show,null);
        neibourInfos = new ArrayList<>();
        initRefresh();
        // Must follow initRefresh, which sets frame; setPtrHandler is called on it.
        initRequest();
        listView= (LoadMoreListView)rootView.findViewById(com.belvabex.neighbours.R.id.listview);
        adapter = new RedBlackAdapter(mActivity.getApplicationContext(), neibourInfos);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView gives header and footer rows such as the load-more footer an id of -1,
                // so those taps and taps on an empty list only record analytics.
                if (id < 0 || neibourInfos.size() == 0) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                Bundle bundle = new Bundle();
                // The adapter id is used as the list index and saved in item, so the detail result
                // updates the same row.
                bundle.putSerializable("info", neibourInfos.get((int) id));
                bundle.putInt("item",(int)id);
                qStartActivityForResult(RedBlackDetailActivity.class,bundle,DETAIL);
                item = (int)id;
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        // Set before the first request so its page replaces the list.
        isClear = true;
        requestData(true);
        return rootView;
    }

    private void initRefresh() {
        frame = rootView.findViewById(R.id.material_style_ptr_frame);
        header = new MaterialHeader(mActivity);
        RefreshUtils.initRefresh(header, frame);
    }

    private void initRequest(){
        frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Paging restarts and isClear is set, so the refreshed first page replaces all
                // rows.
                isClear = true;
                listView.resetPage();
                requestData(false);
            }
        });
    }


    @Override
    protected boolean requestSuccess(JSONObject jo, String url) {
        if (super.requestSuccess(jo, url)) {
            String jObj = JSONHelper.getString(jo, "data");
            if (url.equals(UrlConstants.fomatUrl("scNeighborActionV36!neighborList"))) {
                JSONObject jObj2 = null;
                try {
                    jObj2 = new JSONObject(jObj);
                    // Rows are merged only when isNextPage accepts the data; loadComplete still
                    // advances the page and releases the footer.
                    if (listView.isNextPage(jObj2)) {
                        listView.setCanLoadMore(true);
                        updateDataNeibour(jObj2);
                    } else {
                        listView.setCanLoadMore(false);
                    }
                    loadComplete();
                }catch (JSONException e){

                }



                
            }
            else if(url.equals(UrlConstants.fomatUrl("scNeighborActionV36!neighborPraise"))){
                // Applies the praise to the row saved by prised, e.g. a topic with 4 praises
                // becomes praised with 5.
                neibourInfos.get(position).setIsPraised(1);
                int num = neibourInfos.get(position).getTopicPraise();
                neibourInfos.get(position).setTopicPraise(num+1);
                adapter.notifyDataSetChanged();
            }
            
        }
        // Reached after every reply, so the pull-to-refresh header is released for praise replies
        // too.
        frame.refreshComplete();
        return false;
    }

    /**
     * Example: a refresh returning no topics clears the list and shows the empty view; a load-more
     * returning none keeps the old rows.
     */
    private void updateDataNeibour(JSONObject jObj2) throws JSONException{
        if (isClear) {
            neibourInfos.clear();
        }
        listView.changePage(jObj2);
        JSONArray ja = jObj2.getJSONArray("resultList");
        for (int i = 0; i < ja.length(); i++) {
            NeighbourInfo info = NeighbourInfo.buildBean((JSONObject) ja.get(i));
            neibourInfos.add(info);
        }
        if(neibourInfos.size()==0){
            ViewUtils.addView(mActivity,all_layout,layout,R.drawable.space_icons,R.string.no_xianguan_data);
        }
        else{
            ViewUtils.removeView(all_layout,layout);
        }
    }

    private void loadComplete(){
        // The page counter moves forward before the next request reads it.
        listView.addPage();
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }
    
    @Override
    public void onLoadMore() {
        // The next page is appended to the rows already shown.
        isClear = false;
        requestData(false);
    }

    /**
     * Row of the last praise request, read by requestSuccess when the praise reply arrives; item
     * is the row opened in the detail screen.
     */
    int position;
    int item;

    @Override
    public void prised(int position) {
        // When the address-examine check returns true, no request is sent and position is left
        // unchanged.
        if (ToastUtil.isShowAddressExamineToast(mActivity))
            return;
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("id",neibourInfos.get(position).getId());
        params.put("type","0");
        // Saved so the praise reply can find its row; a second praise before the first reply
        // replaces it.
        this.position = position;
        post(UrlConstants.fomatUrl("scNeighborActionV36!neighborPraise"),params);
    }

    @Override
    public void sendMsg(int position) {
        if(ToastUtil.isShowAddressExamineToast(mActivity))
            return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", neibourInfos.get(position));
        bundle.putString("id", neibourInfos.get(position).getId());
        qStartActivity(CmtDetailActivity.class,bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The resultCode chooses the change to item: 1 adds a praise, 2 removes the row; any other
        // code leaves the data and only redraws.
        if(requestCode == DETAIL){
            if(resultCode == 1){ //点赞
                neibourInfos.get(item).setIsPraised(1);
                int num = neibourInfos.get(item).getTopicPraise();
                neibourInfos.get(item).setTopicPraise(num+1);
            }
            else if(resultCode == 2){  //删除
                neibourInfos.remove(item);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void requestFailure(String url) {
        super.requestFailure(url);
        // Releases the refresh header after a failed request.
        frame.refreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(adapter!=null)
            adapter.removeListener();
    }

    @Override
    public void onResume() {
        // The adapter calls back into this fragment only while registered; onResume also attaches
        // the refresh handler again.
        if(adapter!=null)
            adapter.regiestListener(this);
        initRequest();
        super.onResume();
    }
}
