/*
 * Shows the rewards list as a pull-to-refresh, load-more list filled from the server. setView
 * builds the empty list and adapter, wires refresh and paging, then asks for the first page.
 * onRefresh and onLoadMore set loadStatus before calling getRewardListData; requestSuccess and
 * requestFailure read it to decide whether rows are replaced or appended and which spinner to
 * stop. dataList is shared with the adapter, so rows change in place and notifyDataSetChanged
 * redraws them. When the list ends up empty, a placeholder is laid over all_layout.
 */
package com.braberel.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.neighbour.RewardDetailActivity;
import com.braberel.adapter.RewardListAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.RewardBean;
import com.braberel.domain.RewardBeanResp;
import com.braberel.listen.Neibourlisten;
import com.braberel.utils.RefreshUtils;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyNeighbourRewardFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener, Neibourlisten {
    // 当前页面类型
    private int type = -1;

    /**
     * Null-checked in onButtonPressed and cleared in onDetach, so the fragment holds no listener
     * once detached.
     */
    private OnFragmentInteractionListener mListener;
    @BindView(R.id.lv_neighbour_reward_list)
    LoadMoreListView lvRewardList;
    @BindView(R.id.material_style_ptr_frame)
    PtrFrameLayout materialStylePtrFrame;
    /**
     * 页面的状态，0 为第一次加载，1 为从底部加载更多
     */
    private int loadStatus;
    /**
     * The adapter holds this same list object, so it must be changed with clear and addAll, never
     * reassigned, or the adapter would keep showing the old rows.
     */
    private List<RewardBean> dataList;
    private RewardListAdapter adapter;
    View view;
    FrameLayout all_layout;
    /**
     * Placeholder for an empty result; requestSuccess adds it to all_layout or removes it from
     * there.
     */
    LinearLayout layout;

    public MyNeighbourRewardFragment() {
    }

    /**
     * Puts type in the argument bundle, which Android keeps across fragment re-creation, so
     * onCreate can read it back.
     */
    public static MyNeighbourRewardFragment newInstance(int type) {
        MyNeighbourRewardFragment fragment = new MyNeighbourRewardFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_my_neighbour_reward, container, false);
        all_layout = (FrameLayout) view.findViewById(R.id.all_layout);
        // Inflated with attachToRoot false so the placeholder stays hidden until requestSuccess
        // finds no rows.
        layout = (LinearLayout) inflater.inflate(R.layout.no_show, container, false);
        // Fills lvRewardList and materialStylePtrFrame; it must run before setView, which uses
        // both.
        unbinder = ButterKnife.bind(this, view);
        setView();
        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setView() {

        // Setting loadStatus to 0 makes the first response replace the list rather than append to
        // it.
        loadStatus = 0;
        dataList = new ArrayList<>();
        lvRewardList.setOnLoadMoreListener(this);
        // The adapter is created over dataList and attached before the first request, so the first
        // response has something to update.
        adapter = new RewardListAdapter(getContext(), dataList, this);
        initRefresh();
        initRequest();
        lvRewardList.setAdapter(adapter);
        lvRewardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A negative id comes from a row outside the adapter's data, such as a header or
                // footer view. Such clicks, and clicks on an empty list, are only tracked and open
                // nothing.
                if (id < 0 || dataList.size() == 0) {
                    SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
                    return;
                }
                // Opens the detail screen with the clicked item's id as "rewardId".
                startActivity(new Intent(getContext(), RewardDetailActivity.class)
                        .putExtra("rewardId", ((RewardBean) adapter.getItem(position)).getId()));
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            }
        });
        getRewardListData(false);
    }

    private void initRefresh() {
        // header
        materialStylePtrFrame = (PtrFrameLayout) view.findViewById(R.id.material_style_ptr_frame);
        MaterialHeader header = new MaterialHeader(mActivity);
        // RefreshUtils attaches the material header to the frame before initRequest installs the
        // handler.
        RefreshUtils.initRefresh(header, materialStylePtrFrame);
    }

    private void initRequest() {
        materialStylePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list content is already scrolled to the
                // top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                onRefresh();
            }
        });
    }

    /**
     * Asks for 20 rows per page; the page number comes from the list's own paging state, moved by
     * resetPage before a refresh and by addPage after each page that arrives.
     */
    private void getRewardListData(boolean showProgress) {

        RequestParams params = new RequestParams();
        addCommonParamsNoLogin(params);
        lvRewardList.addPageParams(params);
        params.put("isNotSelf", "true");
        params.put("row", 20);
        params.put("token", PreferenceUtils.getToken());
        // Every caller here passes false, so the pull header and the load-more footer are the only
        // busy indicators. The reply arrives in requestSuccess or requestFailure.
        post(UrlConstants.fomatUrl("scRewardActionV36!list"), params, showProgress);
    }

    @Override
    protected boolean requestSuccess(JSONObject response, String uri) {
        // When the base class rejects the reply, nothing is parsed, but a pending load-more footer
        // is still stopped below.
        if (super.requestSuccess(response, uri)) {
            RewardBeanResp resp = new Gson().fromJson(response.toString(), RewardBeanResp.class);
            // The page moves on only once a page has arrived, so a failed load-more asks for the
            // same page again.
            lvRewardList.addPage();
            // A refresh clears and refills; onRefresh has already turned load-more back on.
            if (loadStatus == 0) {
                dataList.clear();
                dataList.addAll(resp.getDataList());
            } else if (loadStatus == 1) {
                // After the last page, load-more is switched off; for example, a reply with
                // hasMore false stops further load-more until onRefresh turns it on again.
                if (resp.getPageInfo().isHasMore()) {
                    lvRewardList.setCanLoadMore(true);
                } else {
                    lvRewardList.setCanLoadMore(false);
                }
                dataList.addAll(resp.getDataList());
                lvRewardList.onLoadMoreComplete();
            }
            // Runs after both branches, so an empty refresh and an empty total after paging both
            // show the placeholder.
            if (dataList.size() == 0) {
                ViewUtils.addView(mActivity, all_layout, layout, R.drawable.icon_no_interact, R.string.no_apply_reward);
            } else {
                ViewUtils.removeView(all_layout, layout);
            }
            adapter.notifyDataSetChanged();
        } else if (loadStatus == 1) {
            lvRewardList.onLoadMoreComplete();
        }
        // Called on every path, so the pull header stops even when the request came from
        // load-more.
        materialStylePtrFrame.refreshComplete();
        return false;
    }

    @Override
    protected void requestFailure(String url) {
        super.requestFailure(url);
        // Only a load-more shows the footer spinner, so only then does it need stopping here.
        if (loadStatus == 1) {
            lvRewardList.onLoadMoreComplete();
        }
        materialStylePtrFrame.refreshComplete();
    }

    public void onRefresh() {
        // Goes back to the first page and turns load-more on again, because an earlier last page
        // may have switched it off.
        lvRewardList.resetPage();
        lvRewardList.setCanLoadMore(true);
        loadStatus = 0;
        getRewardListData(false);
    }

    @Override
    public void onLoadMore() {
        // loadStatus 1 makes requestSuccess append the page and update the load-more state.
        loadStatus = 1;
        getRewardListData(false);
    }

    @Override
    public void sendMsg(int position) {

    }

    @Override
    public void prised(int position) {
        // Does not act on the item; it only shows the reward_repeat message.
        ToastUtil.show(R.string.reward_repeat);
    }
}
