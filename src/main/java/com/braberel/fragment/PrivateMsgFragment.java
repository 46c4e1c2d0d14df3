/*
 * Shows a paged list of private messages fetched from the userPrivateMessages endpoint, with
 * pull-to-refresh, load-more and a tap that opens a chat screen. onCreateView wires the list and
 * adapter around the shared infos list and fires the first request. Refresh, load-more and
 * changeType all go through requestMsg. requestSuccess parses each reply, replaces or extends the
 * rows through updateData, then advances paging in loadComplete. The isClear flag, set before each
 * request, decides whether the next page replaces or extends the list, and a refresh also
 * re-fetches unread counts for the tabs and launcher badge.
 */
package com.braberel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.adapter.PrivateMsgAdapter;
import com.braberel.constants.DataConstants;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.MessageInfo;
import com.braberel.domain.UserNoticeNum;
import com.braberel.listen.NoticeListener;
import com.braberel.net.service.JService;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.braberel.view.NestedListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.xflc.message.BadgeUtil;
import com.belvabex.xflc.message.MessageActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class PrivateMsgFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener,NoticeListener{

    View rootView;
    /**
     * The adapter is built over this same list, so every change here must be followed by
     * notifyDataSetChanged to show on screen.
     */
    List<MessageInfo> infos = new ArrayList<>();
    private NestedListView listView;
    PrivateMsgAdapter adapter;
    UamaRefreshView uamaRefreshView;
    LinearLayout layout;
    FrameLayout all_layout;
    /**
     * True makes the next successful page replace the list, false makes it append; it starts true
     * so the first page replaces.
     */
    private boolean isClear = true;
    int type;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset on every view creation so the first response after the view is rebuilt replaces
        // the old rows instead of appending to them.
        isClear = true;
        rootView = inflater.inflate(R.layout.private_msg_fragment, null);
        all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
        // Empty-state view inflated without a parent; updateData adds it to all_layout when the
        // list is empty and removes it otherwise.
        layout = (LinearLayout)inflater.inflate(R.layout.no_show,null);
        initRefresh();
        adapter = new PrivateMsgAdapter(mActivity, infos);
        listView = rootView.findViewById(com.belvabex.neighbours.R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView reports id -1 for header and footer rows such as the load-more footer,
                // so those taps and taps on an empty list stop here; every exit path still records
                // the click for analytics.
                if (id < 0 || infos.size() == 0) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                // When the address-examine check returns true, the tap is stopped before any
                // unread count changes.
                if(ToastUtil.isShowAddressExamineToast(mActivity)) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                if (position < infos.size()) {
                    // The listener gets the unread count before it is zeroed, e.g. a message with
                    // 3 unread sends 3, then its row shows 0.
                    if (listen != null) {
                        listen.msgItemClick(infos.get(position).getNum());
                    }
                    infos.get(position).setNum(0);
                    adapter.notifyDataSetChanged();

                    Bundle bundle = new Bundle();
                    // The tapped MessageInfo is handed to the chat screen through the router under
                    // the key "msgInfo".
                    bundle.putSerializable("msgInfo", infos.get(position));
                    ArouterUtils.startActivity("/uama_main/ChatActivity", bundle);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        // initRequest must run after initRefresh, since it attaches the listener to the view that
        // initRefresh looked up.
        initRequest();
        requestMsg(false);
        return rootView;
    }

    private void initRefresh(){
        uamaRefreshView = rootView.findViewById(R.id.msg_refresh);
    }

    /**
     * A refresh restarts paging and sets isClear, so the reply replaces the rows; it also
     * refreshes the unread counts.
     */
    private void initRequest(){
        uamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isClear = true;
                listView.resetPage();
                requestCount();
                requestMsg(false);
            }
        });
    }

    /**
     * Page parameters come from the list view, so the same call fetches page one after resetPage
     * or the next page after addPage; boo is passed on to BaseFragment.post unchanged.
     */
    public void requestMsg(boolean boo){
        RequestParams params=new RequestParams();
        addCommonParams(params);
        listView.addPageParams(params);
        post(UrlConstants.fomatUrl("scNeighborActionV36!userPrivateMessages"), params, boo);
    }

    private void requestCount(){
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(JService.class).getUserNoticeNum(), new SimpleRetrofitCallback<SimpleResp<UserNoticeNum>>() {
            @Override
            public void onSuccess(Call<SimpleResp<UserNoticeNum>> call, SimpleResp<UserNoticeNum> response) {
                // The counts are stored globally first, so MessageActivity can read them when
                // asked to redraw its tab numbers; the badge uses the total.
                DataConstants.setAllMsg(response.getData());
                if(mActivity!=null&&mActivity instanceof MessageActivity){
                    ((MessageActivity) mActivity).refreshTabNum();
                }
                if(response != null && response.getData() != null) {
                    BadgeUtil.applyBadgeCount(getActivity(), response.getData().getTotal());
                }
            }

            @Override
            public void onError(Call<SimpleResp<UserNoticeNum>> call, String code, String msg) {

            }

            @Override
            public void onEnd(Call<SimpleResp<UserNoticeNum>> call) {
                // Runs after success or error, so the refresh spinner stops even when the count
                // request fails.
                uamaRefreshView.refreshComplete();
            }
        });
    }

    @Override
    protected boolean requestSuccess(JSONObject jo, String url) {
        // Replies that arrive after the fragment is gone are dropped before any view or list is
        // touched.
        if(!AppUtils.fragmentIsAlive(this)){
            return false;
        }

        if (super.requestSuccess(jo, url)) {
            String jObj = JSONHelper.getString(jo, "data");
            // Only replies to the message list URL, formatted the same way as in requestMsg, are
            // parsed here.
            if ( url.equals(UrlConstants.fomatUrl("scNeighborActionV36!userPrivateMessages"))) {
                JSONObject jObj2 = null;
                try {
                    jObj2 = new JSONObject(jObj);
                    // Rows are merged only when isNextPage accepts the data; loadComplete still
                    // runs either way, so the page advances and the load-more footer stops.
                    if (listView.isNextPage(jObj2)) {
                        listView.setCanLoadMore(true);
                        updateData(jObj2);
                    } else {
                        listView.setCanLoadMore(false);
                    }
                    loadComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even when parsing threw, so the spinner never stays on after a message
                // reply.
                uamaRefreshView.refreshComplete();
            }
        }
        return false;
    }

    /**
     * addPage moves the page counter forward before the next request reads it, then the adapter
     * redraws and the footer is released.
     */
    private void loadComplete(){
        listView.addPage();
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }
    @Override
    public void onLoadMore() {
        // Cleared flag makes the next page append, e.g. 20 rows plus a page of 20 gives 40.
        isClear = false;
        requestMsg(false);
    }

    /**
     * Example: a refresh that returns zero rows clears the list and shows the empty view; a
     * load-more returning zero rows onto 20 keeps 20 and hides it.
     */
    private void updateData(JSONObject jObj2) throws JSONException{
        if (isClear) {
            infos.clear();
        }
        listView.changePage(jObj2);
        JSONArray ja = jObj2.getJSONArray("resultList");
        for (int i = 0; i < ja.length(); i++) {
            MessageInfo messageInfo = MessageInfo.buildBean((JSONObject) ja.get(i));
            infos.add(messageInfo);
        }
        if(infos.size()==0){
            ViewUtils.addView(mActivity,all_layout,layout,R.drawable.nodata_message,R.string.no_privatemsg);
        }
        else{
            ViewUtils.removeView(all_layout,layout);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void changeType(int i) {
        this.type = i;
        isClear = true;
        listView.resetPage();
        requestMsg(false);
    }

    public interface MsgItemClickListener{
        void msgItemClick(int num);
    }


    MsgItemClickListener listen;
    /**
     * Only one listener is kept; registering replaces any earlier one.
     */
    public void regiestListener( MsgItemClickListener listen){
        removeListener();
        this.listen = listen;
    }

    public void removeListener(){
        if(listen!=null){
            listen=null;
        }
    }
}
