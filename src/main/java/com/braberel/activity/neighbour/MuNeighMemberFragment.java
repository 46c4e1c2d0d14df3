package com.braberel.activity.neighbour;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.adapter.MuNeighMemberAdapter;
import com.braberel.adapter.MuNeighMemberAdapter1;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.MuNeighMemberInfo;
import com.braberel.fragment.BaseFragment;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.ViewUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.utils.PageParamsUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of club members: type 1 lists reviewed members, whose role can be toggled or who can be
 * removed; type 0 lists pending applications, which can be allowed or refused.
 */
public class MuNeighMemberFragment extends BaseFragment implements MuNeighMemberAdapter.MuNeighListen, MuNeighMemberAdapter1.MuNeighListenMen {
    private Context mContext;
    private View rootView;
    private PageParamsUtils pageParamsUtils; //分页
    RefreshRecyclerView refreshRecyclerView;
    UamaRefreshView refreshView;

    MuNeighMemberAdapter adapter;
    MuNeighMemberAdapter1 adapter1;
    ArrayList<MuNeighMemberInfo> infos;
    int type = -1;
    /**
     * Per instance, so a load in one of the two tabs does not change whether the other tab clears
     * its list.
     */
    private boolean isClear;

    private String myRole;
    private String neighborClubId;
    FrameLayout all_layout;
    LinearLayout layout;
    private String onJoin;
    private String page;

    public static MuNeighMemberFragment newInstance(int type, String neighborClubId, String myRole, String onJoin, String page) {
        MuNeighMemberFragment fragment = new MuNeighMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("neighborClubId", neighborClubId);
        bundle.putString("myRole", myRole);
        bundle.putString("onJoin", onJoin);
        bundle.putString("page", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            neighborClubId = bundle.getString("neighborClubId");
            myRole = bundle.getString("myRole");
            onJoin = bundle.getString("onJoin");
            page = bundle.getString("page");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.neighbours_member_list, container, false);
        all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
        layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
        infos = new ArrayList<>();
        if (pageParamsUtils == null) {
            pageParamsUtils = new PageParamsUtils();
        }
        initRefresh();

        refreshRecyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.recyclerView);

        refreshRecyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        if (type == 1) {
            adapter1 = new MuNeighMemberAdapter1(mContext, infos, myRole, onJoin);
            adapter1.setDataListener(this);
            adapter1.setPage(page);
            refreshRecyclerView.setAdapter(adapter1);
        } else {
            adapter = new MuNeighMemberAdapter(mContext, infos);
            adapter.setDataListener(this);
            refreshRecyclerView.setAdapter(adapter);
        }


        addLoadMoreListener();
        // The first load replaces the list contents and shows the progress bar.
        isClear = true;
        requestData(true);
        return rootView;
    }


    private void initRefresh() {
        refreshView = (UamaRefreshView) rootView.findViewById(R.id.refresh_layout);
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                isClear = true;
                pageParamsUtils.resetPage();
                requestData(false);
            }
        });
    }

    private void requestData(boolean isShowBar) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("isCheck", type + "");
        params.put("neighborClubId", neighborClubId);
        pageParamsUtils.addPageParams(params);
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!queryNeighborClubMembers"),
                params, isShowBar);
    }

    @Override
    protected boolean requestSuccess(JSONObject result, String url) {
        if (super.requestSuccess(result, url)) {
            String data;
            data = JSONHelper.getString(result, "data");
            if (url.equals(UrlConstants.fomatUrl("scNeighborGroupActionV36!queryNeighborClubMembers"))) {
                refreshView.refreshComplete();
                try {
                    JSONObject resultData = new JSONObject(data);
                    // Data is added only while isNextPage holds; otherwise load-more is switched
                    // off and the response rows are dropped.
                    boolean nextPage = pageParamsUtils.isNextPage(resultData);
                    if (nextPage) {
                        refreshRecyclerView.setCanLoadMore(true);
                        updateData(resultData);
                    } else {
                        refreshRecyclerView.setCanLoadMore(false);
                    }
                    // Runs on both branches, so the page counter advances even when no page was
                    // added.
                    loadComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (url.equals(UrlConstants.fomatUrl("scNeighborGroupActionV36!allowOrRefuseApply"))) {
                try {
                    String status = result.getString("status");
                    if ("100".equals(status)) {
                        // applyType holds the type of the last applyClub call and picks the toast
                        // wording; "0" means refused.
                        if ("0".equals(applyType)) {
                            ToastUtil.show("已拒绝加入");
                        } else {
                            ToastUtil.show("已允许加入");
                        }
                        // After an allow or refuse, the list reloads from page one so the handled
                        // applicant leaves it.
                        isClear = true;
                        pageParamsUtils.resetPage();
                        requestData(false);
                    } else {
                        ToastUtil.show(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (url.equals(UrlConstants.fomatUrl("scNeighborGroupActionV36!changeUserRole"))) {
                try {
                    String status = result.getString("status");
                    if ("100".equals(status)) {
                        // pos is the row from the last setRole or removeUser call; a list reload
                        // in between can change which member that index points to.
                        if ("0".equals(infos.get(pos).getRole())) {
                            infos.get(pos).setRole("1");
                        } else {
                            infos.get(pos).setRole("0");
                        }
                        ToastUtil.show("设置成功");
                        refreshRecyclerView.notifyData();
                    } else {
                        ToastUtil.show(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (url.equals(UrlConstants.fomatUrl("scNeighborGroupActionV36!getUserShiftOut"))) {
                try {
                    String status = result.getString("status");
                    if ("100".equals(status)) {
                        // The row is removed locally with no reload; a non-"100" status shows
                        // nothing to the user.
                        infos.remove(pos);
                        refreshRecyclerView.notifyData();
                        ToastUtil.show("删除成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    private void updateData(JSONObject object) throws JSONException {
        // A refresh replaces the list and a load-more appends to it.
        if (isClear) {
            infos.clear();
        }
        // Takes the page and total row count from the server before addPage increments the page.
        pageParamsUtils.changePage(object);
        JSONArray memberList = object.getJSONArray("resultList"); // 数据
        for (int i = 0; i < memberList.length(); i++) {
            MuNeighMemberInfo info = MuNeighMemberInfo.buildBean((JSONObject) memberList.get(i));
            infos.add(info);
        }
        // An empty result shows the no-data placeholder in place of the list.
        if (infos.size() == 0) {
            ViewUtils.addView(mContext, all_layout, layout, R.drawable.space_icons, R.string.neighbour_nodata_text);
        } else {
            ViewUtils.removeView(all_layout, layout);
        }
    }

    private void loadComplete() {
        pageParamsUtils.addPage();
        refreshView.refreshComplete();
        if (type == 1) {
            refreshRecyclerView.notifyData();
        } else {
            refreshRecyclerView.notifyData();
        }

        refreshRecyclerView.loadMoreComplete();
    }


    @Override
    public void prised(int pos) {
        if (type == 1) {
            setRole(pos);
        } else {
            // In the pending tab, the confirm action means "allow" (type "1").
            applyClub("1", pos, "");
        }
    }

    @Override
    public void sendMsg(int pos) {
        removeUser(pos);
    }

    /**
     * Refusing an application sends type "0" with a reason.
     */
    @Override
    public void sendMsg(int pos, String reason) {
        applyClub("0", pos, reason);
    }

    public void addLoadMoreListener() {
        refreshRecyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Load-more appends rather than clears, using the page that loadComplete has
                // already advanced.
                isClear = false;
                requestData(false);
            }
        });
    }

    private String applyType;

    private void applyClub(String type, int pos, String reason) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("neighborClubId", neighborClubId);
        params.put("userId", infos.get(pos).getUserId());
        applyType = type;
        params.put("type", applyType);
        if ("0".equals(applyType)) {
            params.put("reason", reason);
        }
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!allowOrRefuseApply"), params, true);
    }

    private int pos = -1;

    private void setRole(int pos) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        this.pos = pos;
        params.put("id", infos.get(this.pos).getUserId());
        // Toggles between role "0" and "1"; the success handler applies the same toggle locally.
        if ("0".equals(infos.get(this.pos).getRole())) {
            params.put("setRole", "1");
        } else {
            params.put("setRole", "0");
        }
        params.put("neighborClubId", neighborClubId);
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!changeUserRole"), params, true);
    }

    private void removeUser(int pos) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        this.pos = pos;
        params.put("neighborClubId", neighborClubId);
        params.put("id", infos.get(this.pos).getUserId());
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!getUserShiftOut"), params, true);
    }
}
