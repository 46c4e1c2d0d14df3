/*
 * Shows a list of union members for one category tab, named by typeName, and opens a full-screen
 * popup with a member's details when a row is tapped. onCreateView builds the list and asks for
 * the first page. requestData calls the paged list endpoint, or the hot-list endpoint for the "活跃"
 * tab. requestSuccess picks its branch by comparing the response URL and fills neibourInfos, which
 * the adapter reads by reference. The isClear flag decides whether a response replaces or extends
 * that list: first load and pull-to-refresh set it, and onLoadMore clears it. The popup reads the
 * tapped entry, and its like and unlike actions update that same entry and the popup's own views.
 */
package com.braberel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.message.ChatActivity;
import com.braberel.adapter.HostUnionAdapter;
import com.braberel.adapter.MemberEntity;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.UnionMemberInfo;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.braberel.view.NestedListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.BlurUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.view.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 业主志愿者协会界面。
 *
 */

public class HostUnionFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener {
    /**
     * Host frame: the popup is anchored to it, and the empty-state view is added to it or removed
     * from it.
     */
    FrameLayout all_layout;
    /**
     * Empty-state view inflated from no_show; it is attached to all_layout only when a response
     * leaves the list empty.
     */
    LinearLayout layout;
    int position;
    /******
     * 二次弹框
     ***********/
    private TextView introduce, adept, name, job, like_count, help_count;
    private ImageView like_icon, help_icon, closed;
    private LinearLayout like_layout, comment_layout, menbang;
    private UamaImageView members_pic;
    private RoundCornerImageView blurry;
    View popView;
    PopupWindow popWindow;
    /**
     * Index of the last tapped row; the neighborPraise branch of requestSuccess writes the like to
     * this index.
     */
    private int clickPosition;
    HostUnionAdapter adapter;
    /**
     * The same list object is handed to the adapter, so it is changed in place and never
     * reassigned after onCreateView; notifyDataSetChanged then redraws the rows.
     */
    List<UnionMemberInfo> neibourInfos;
    private String typeName;
    UamaRefreshView uamaRefreshView;
    /**
     * Entry for the tapped row; the popup's click handlers read it when they run, not when they
     * were attached.
     */
    private UnionMemberInfo info;
    View rootView;
    NestedListView listView;
    private boolean isClear;
    private View footerView;
    int item;
    public final static int DETAIL = 10;

    /**
     * Fills the popup for row position. It must run after popView has been inflated, because every
     * view is looked up in it. Any exception is caught and printed, so a failure leaves the popup
     * partly filled but still showing.
     */
    private void intOwnerInfo(int position) {
        try {
            clickPosition = position;
            // An empty list or an index past the end returns before any view is bound, leaving the
            // popup with its layout defaults.
            if (neibourInfos == null || neibourInfos.size() == 0 || position >= neibourInfos.size()) {
                return;
            }
            info = neibourInfos.get(position);
            menbang = popView.findViewById(R.id.menbang);
            blurry = popView.findViewById(R.id.blurry);
            closed = popView.findViewById(R.id.closed);
            like_icon = popView.findViewById(R.id.like_icon);
            help_icon = popView.findViewById(R.id.help_icon);
            members_pic = popView.findViewById(R.id.members_pic);
            introduce = popView.findViewById(R.id.introduce);
            adept = popView.findViewById(R.id.adept);
            name = popView.findViewById(R.id.name);
            job = popView.findViewById(R.id.job);
            like_count = popView.findViewById(R.id.like_count);
            help_count = popView.findViewById(R.id.help_count);
            TextView work_point = popView.findViewById(R.id.work_point);
            like_layout = popView.findViewById(R.id.like_layout);
            comment_layout = popView.findViewById(R.id.comment_layout);
            // The work-points row is made visible for every member, even when the server sends no
            // value.
            popView.findViewById(R.id.work_point_layout).setVisibility(View.VISIBLE);
            help_icon.setImageResource(R.mipmap.neighbours_comment_icon_black);
            help_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_font_black));
            like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_font_black));
            comment_layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (Tool.isFastDoubleClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    if (ToastUtil.isShowAddressExamineToast(mActivity)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // The user ids are compared so that tapping one's own entry shows a toast
                    // instead of opening a chat with oneself.
                    if (info.getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
                        ToastUtil.show("无法给自己发私信");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // ChatActivity receives the member's name and user id under the keys "msgName"
                    // and "userId".
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("msgName", info.getMemberName());
                    bundle.putSerializable("userId", info.getUserId());
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // setPraised reads info and the like views, so it runs only after both are assigned
            // above.
            setPraised(position);
            name.setText(info.getMemberName());
            job.setText(info.getPosition());
            work_point.setVisibility(View.VISIBLE);
            String workPoints = info.getWorkpoints();
            // A null or empty workpoints value is shown as "0".
            work_point.setText(TextUtils.isEmpty(workPoints) ? "0" : workPoints);
            introduce.setText(StringUtils.newString(info.getIntroduce()));
            adept.setText(String.format("擅长：%s", info.getAdept()));
            // The second counter view is reused as the private-message button, so its text is a
            // fixed label rather than a count.
            help_count.setText("私信");
            members_pic.setImage(info.getMemberPic());
            // The background behind the avatar is a random image from BlurUtils, chosen again on
            // each open.
            blurry.setImageResource(BlurUtils.getRandomBg());
            closed.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    popWindow.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Tapping the menbang area dismisses the popup, just as the close button does.
            menbang.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    popWindow.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * typeName is stored in the arguments Bundle so that a recreated fragment keeps its tab; the
     * value "活跃" selects the hot list.
     */
    public static HostUnionFragment newInstance(String typeName) {
        HostUnionFragment f = new HostUnionFragment();
        Bundle args = new Bundle();
        args.putString("typeName", typeName);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        typeName = getArguments().getString("typeName");
    }

    /**
     * isRefresh is passed straight to BaseFragment.post. Only the paged endpoint gets typeName and
     * page parameters, because the hot list is requested whole.
     */
    public void requestData(boolean isRefresh) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        if (!"活跃".equals(typeName)) {
            params.put("typeName", typeName);
            // The page number comes from the list view: requestSuccess advances it with addPage,
            // and a refresh resets it.
            listView.addPageParams(params);
            post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryTradeUnionMemberList"), params, isRefresh);
        }
        else {//最活跃
            post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryTradeUnionMemberHotList"), params, isRefresh);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.neighbours_host_union_list_item, container, false);
        all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
        // Inflated without a parent so that ViewUtils can attach it to all_layout later.
        layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
        // The list is created before the adapter, which keeps this same reference.
        neibourInfos = new ArrayList<>();
        // initRefresh needs rootView, which was set above; its listener uses listView only when a
        // refresh fires, after listView has been assigned below.
        initRefresh();
        // The list view id comes from the neighbours module's R class, not this module's.
        listView = (NestedListView) rootView.findViewById(com.belvabex.neighbours.R.id.listview);

        adapter = new HostUnionAdapter(getActivity(), neibourInfos);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new popup layout is inflated on each tap, so every popup starts with fresh
                // views and listeners.
                popView = inflater.inflate(R.layout.neighbours_voluntter_dialog, null);
                // A fast repeat tap is only tracked and returns before any popup is created.
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                // MATCH_PARENT for both width and height, so the popup covers the whole
                // screen above all_layout.
                popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Shown centred over all_layout with zero offset, then filled from the tapped row
                // by intOwnerInfo.
                popWindow.showAtLocation(all_layout, Gravity.CENTER, 0, 0);
                intOwnerInfo(position);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        // isClear belongs to this instance, so a refresh on one tab does not change whether
        // another tab's next page replaces or appends its list.
        isClear = true;
        // The first load passes isRefresh true; pull-to-refresh passes false.
        requestData(true);
        return rootView;
    }

    /**
     * On KEYCODE_BACK with ACTION_DOWN, the first back press closes an open
     * popup. Otherwise the hosting activity is finished and false is still returned.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (popWindow != null && popWindow.isShowing() && event.getRepeatCount() == 0) {
                popWindow.dismiss();
                return true;
            }

            // Any back press that did not close a popup finishes the hosting activity.
            mActivity.finish();
        }
        return false;
    }


    /**
     * Pull-to-refresh sets isClear and resets the page counter before requesting, so the response
     * replaces the list starting again from the first page.
     */
    private void initRefresh() {
        uamaRefreshView = rootView.findViewById(R.id.material_style_ptr_frame);
        uamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isClear = true;
                listView.resetPage();
                requestData(false);
            }
        });
    }

    /**
     * Handles responses only when super.requestSuccess reports success. It always returns false,
     * and refreshComplete runs on every path so the refresh spinner stops.
     */
    @Override
    protected boolean requestSuccess(JSONObject result, String url) {
        if (super.requestSuccess(result, url)) {
            try {
                if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryTradeUnionMemberList"))) {
                    // The whole response JSON is parsed into MemberEntity with Gson.
                    MemberEntity neibourInfo = new Gson().fromJson(result.toString(), MemberEntity.class);
                    List<UnionMemberInfo> datas = neibourInfo.getData().getResultList();
                    // Clearing happens before the new rows are added, so a refresh or first load
                    // replaces the list while a load-more appends to it.
                    if (isClear) neibourInfos.clear();
                    if (datas != null && datas.size() > 0) {
                        // The page counter advances only when rows arrive, so an empty page does
                        // not skip a page number.
                        listView.addPage();
                        neibourInfos.addAll(datas);
                        adapter.notifyDataSetChanged();
                        ViewUtils.removeView(all_layout, layout);
                    }
                    else {
                        // The empty state is shown only when the whole list is empty, so an empty
                        // later page keeps the rows already loaded.
                        if (neibourInfos.size() == 0) {
                            ViewUtils.addView(mActivity, all_layout, layout, R.drawable.space_icons, R.string.no_union_list);
                        }
                    }
                    // Paging stops when the loaded count equals maxRow. With maxRow 25, pages of
                    // 10, 10 and 5 give 25 and turn load-more off, while 20 after two pages keeps
                    // it on.
                    int maxRow = neibourInfo.getData().getMaxRow();
                    if (neibourInfos.size() == maxRow) {
                        listView.setCanLoadMore(false);
                    }
                    else {
                        listView.setCanLoadMore(true);
                    }
                }
                else if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryTradeUnionMemberHotList"))) {
                    try {
                        MemberEntity memberEntity = new Gson().fromJson(result.toString(), MemberEntity.class);
                        // The hot list sends its rows in the members field, not in resultList.
                        List<UnionMemberInfo> members = memberEntity.getData().getMembers();//最活跃的数据放在Member字段中
                        neibourInfos.clear();//只清除老人，下面重新设置值
                        listView.setCanLoadMore(false);//最活跃取消上拉加载
                        if (members != null && members.size() > 0) {
                            neibourInfos.addAll(members);
                            adapter.notifyDataSetChanged();
                            ViewUtils.removeView(all_layout, layout);
                        }
                        else {
                            // The list was just cleared, so an empty members array always shows
                            // the empty state here.
                            if (neibourInfos == null || neibourInfos.size() == 0) {
                                ViewUtils.addView(mActivity, all_layout, layout, R.drawable.space_icons, R.string.no_union_list);
                            }
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else if (url.equals(UrlConstants.fomatUrl("scNeighborActionV36!neighborPraise"))) {
                    // Marks the entry at clickPosition and info as liked and raises the count by
                    // one, for example "7" to "8". A count that Integer.valueOf cannot parse
                    // throws, and the outer catch then skips loadComplete.
                    neibourInfos.get(clickPosition).setIsPraise("1");
                    info.setIsPraise("1");
                    neibourInfos.get(clickPosition).setPraiseCount(String.valueOf(Integer.valueOf(neibourInfos.get(clickPosition).getPraiseCount()) + 1));
                    like_count.setText(String.format("点赞 %s", StringUtils.newString(info.getPraiseCount())));
                    like_icon.setImageResource(R.mipmap.neighbours_like_icon_red);
                    adapter.notifyDataSetChanged();
                }
                // Runs for matched and unmatched URLs alike, so the load-more footer is always
                // released after a successful response.
                loadComplete();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        uamaRefreshView.refreshComplete();
        return false;
    }

    /**
     * Redraws the rows and tells the list view that the pending load-more has finished, so it can
     * trigger the next one.
     */
    private void loadComplete() {
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        isClear = false;
        if (!"活跃".equals(typeName)) {
            requestData(false);
        }
    }

    @Override
    protected void requestFailure(String error) {
        super.requestFailure(error);
        uamaRefreshView.refreshComplete();
    }

    /*** 设置点赞信息  ***/
    private void setPraised(final int position) {
        like_count.setText(String.format("点赞 %s", StringUtils.newString(info.getPraiseCount())));
        if ("1".equals(StringUtils.newString(info.getIsPraise()))) {//点赞红色
            like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_red));
            like_icon.setImageResource(R.mipmap.neighbours_like_icon_red_volunteer);
        }
        else {//否则是黑色的
            like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_font_black));
            like_icon.setImageResource(R.mipmap.neighbours_like_icon_black);
        }
        like_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view1) {
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                    return;
                }
                if (ToastUtil.isShowAddressExamineToast(mActivity)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                    return;
                }
                // The branch is chosen at click time from info's current flag, not from its state
                // when the popup opened.
                if ("1".equals(info.getIsPraise())) {
                    // On success the row's count is lowered by one and held at zero or above, so
                    // "0" becomes -1 and is then stored as "0".
                    NeighbourDetailUtils.cancelPraise(getContext(), info.getMemberId(),
                            new SuccessListener() {
                                @Override
                                public void success() {
                                    // The bounds check guards against the list having been cleared
                                    // or shortened while the request was pending.
                                    if (ListUtils.isNotEmpty(neibourInfos) && position < neibourInfos.size()) {
                                        int adapterPraiseCount = ConvertUtils.getIntByString(neibourInfos.get(position).getPraiseCount()) - 1;
                                        if (adapterPraiseCount < 0) {
                                            adapterPraiseCount = 0;
                                        }

                                        neibourInfos.get(position).setIsPraise("0");
                                        neibourInfos.get(position).setPraiseCount(String.valueOf(adapterPraiseCount));
                                        like_count.setTextColor(ContextCompat.getColor(getContext(),
                                                R.color.common_color_font_black));
                                        like_icon.setImageResource(R.mipmap.neighbours_like_icon_black);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                }
                else {
                    if (ListUtils.isNotEmpty(neibourInfos) && position < neibourInfos.size()) {
                        // The flag is set before the request, on the same object info points to
                        // while the list has not been reloaded, so a second tap takes the cancel
                        // branch even before success arrives.
                        neibourInfos.get(position).setIsPraise("1");
                        NeighbourDetailUtils.praise(getContext(), info.getMemberId(), "3",
                                new SuccessListener() {
                                    @Override
                                    public void success() {
                                        if (!ListUtils.isNotEmpty(neibourInfos) || position >= neibourInfos.size()) {
                                            return;
                                        }
                                        like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_red));
                                        like_icon.setImageResource(R.mipmap.neighbours_like_icon_red_volunteer);
                                        // On success the count is raised by one, so "3" becomes
                                        // "4"; ConvertUtils parses the stored string.
                                        int adapterPraiseCount = ConvertUtils.getIntByString(neibourInfos.get(position).getPraiseCount()) + 1;
                                        neibourInfos.get(position).setPraiseCount(String.valueOf(adapterPraiseCount));
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
            }
        });
    }

    /*** 点赞  ***/
    private void praised(String id) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("id", id);
        params.put("type", "3");
        post(UrlConstants.fomatUrl("scNeighborActionV36!neighborPraise"), params);
    }

}
