/*
 * Shows a paged list of family members under a header row for adding a member, and reloads it on
 * pull-to-refresh, on scrolling to the end, on becoming visible while empty, and on a family
 * refresh event. onRefresh resets curPage to 1 and calls requestData. onLoadMore calls requestData
 * with the current curPage. A reply for page 1 replaces the contents of infos, later pages append
 * to it, and loadComplete then advances curPage. The adapter is built over the infos list object
 * itself, and the code only clears and appends to that list. The fragment registers with EventBus
 * in initialized and unregisters in onDestroyView.
 */
package com.belvabex.mine.complete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.event.CompleteInfomationRefreshEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.KeyValueTextView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.mine.R;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.FamilyMemberInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class FamilyInfomationFragment extends BaseFragment implements RefreshRecyclerView.LoadDataListener, UamaRefreshView.OnRefreshListener,
        View.OnClickListener {
    /**
     * Next page to request, starting at 1; onRefresh resets it to 1 and loadComplete raises it
     * only after a page is accepted.
     */
    private int curPage = 1;

    @BindView(R.id.rcv_family_members)
    RefreshRecyclerView rcvFamilyMembers;
    @BindView(R.id.uama_refresh_view)
    UamaRefreshView uamaRefreshView;

    /**
     * Rows shown by the adapter; filled only in onSuccess, and checked by setUserVisibleHint to
     * decide whether a first load is needed.
     */
    private List<FamilyMemberInfo> infos = new ArrayList<>();
    private RecycleCommonAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_family_infomation;
    }

    @Override
    protected void initialized() {
        EventBus.getDefault().register(this);

        RefreshLinearLayoutManager layoutManager = new RefreshLinearLayoutManager(getContext());
        rcvFamilyMembers.setLayoutManager(layoutManager);


        // Each row shows the member's name, an approval label, contact, sex, birthday and
        // relation, taken straight from the FamilyMemberInfo at that position.
        adapter = new RecycleCommonAdapter<FamilyMemberInfo>(mContext, infos, R.layout.mine_family_member_item) {

            @Override
            public void convert(RecycleCommonViewHolder holder, FamilyMemberInfo item, int position) {
                KeyValueTextView kyContactPhone = (KeyValueTextView) holder.getView(R.id.ky_contact_phone);
                KeyValueTextView kySex = (KeyValueTextView) holder.getView(R.id.ky_sex);
                KeyValueTextView kyBirthday = (KeyValueTextView) holder.getView(R.id.ky_birthday);
                KeyValueTextView kyWithUserContact = (KeyValueTextView) holder.getView(R.id.ky_with_user_contact);

                holder.setText(R.id.tv_name, item.getUserName());
                setStatus((TextView) holder.getView(R.id.tv_status), item.getApproveStatus());
                kyContactPhone.setTvRight(item.getContact());
                kySex.setTvRight(item.getSex());
                kyBirthday.setTvRight(item.getBirthday());
                kyWithUserContact.setTvRight(item.getRelation());

                // Tapping a row opens the add/edit screen with the member passed under the
                // "memberInfo" key, while the header's add button opens the same route with no
                // bundle.
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("memberInfo", item);
                        ArouterUtils.startActivity("/uama_mine/AddFamilyMembersActivity", bundle);
                    }
                });
            }
        };
        rcvFamilyMembers.setAdapter(adapter);
        rcvFamilyMembers.setLoadDataListener(this);

        // Inflated against the list as parent but with attachToRoot false, so layout params fit
        // the list and the adapter places the header itself.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_family_add_members, rcvFamilyMembers, false);

        adapter.setHeaderView(headerView);

        TextView tvAdd = headerView.findViewById(R.id.tv_add);
        tvAdd.setText("添加家庭成员");

        View viewAdd = headerView.findViewById(R.id.layout_add);
        viewAdd.setOnClickListener(this);
        initRefresh();
    }

    /**
     * Maps "0", "1" and "2" to the waiting, confirmed and rejected text in gray, main and red; any
     * other value, null included, hides the label, and calling equals on the constant keeps null
     * from throwing.
     */
    private void setStatus(TextView tvStatus, String approveStatus) {
        if ("0".equals(approveStatus)) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.mine_approve_waiting);
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
        } else if ("1".equals(approveStatus)) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.mine_approve_confirmed);
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_main));
        } else if ("2".equals(approveStatus)) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.mine_approve_no_pass);
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_red));
        } else {
            tvStatus.setVisibility(View.GONE);
        }

    }

    private void initRefresh() {
        // The listener is added before autoRefresh so that the refresh it starts can reach this
        // fragment's onRefresh.
        uamaRefreshView = rootView.findViewById(R.id.uama_refresh_view);
        uamaRefreshView.addOnRefreshListener(this);
        uamaRefreshView.autoRefresh();
    }

    private void requestData() {
        ApiService apiService = RetrofitManager.createService(ApiService.class);
        // Captured so the callback can tell a stale reply: if a load-more for page 3 is in flight
        // and the user pulls to refresh, curPage becomes 1 and the page-3 reply sees 3 != 1.
        final int requestedPage = curPage;
        // Pages hold 20 members; curPage is read here at send time, the same value as
        // requestedPage.
        AdvancedRetrofitHelper.enqueue(this, apiService.getFamilyInfo(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<FamilyMemberInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<FamilyMemberInfo>> call, SimplePagedListResp<FamilyMemberInfo> response) {
                super.onSuccess(call, response);
                // Called before the null checks so the pull indicator stops even when the reply
                // carries no page data.
                uamaRefreshView.refreshComplete();
                if (response.getData() == null || response.getData().getPageResult() == null) return;
                // A response for a page other than the one now expected is outdated and ignored.
                if (requestedPage != curPage) return;
                // The server's hasMore flag decides whether scrolling to the end may trigger
                // another onLoadMore.
                rcvFamilyMembers.setCanLoadMore(response.getData().getPageResult().isHasMore());
                if (curPage == 1) {
                    infos.clear();
                }
                // Page 1 lands in a freshly cleared list and any later page is appended, so infos
                // holds pages 1..n in order.
                infos.addAll(response.getData().getResultList());
                loadComplete();

            }

            @Override
            public void onError(Call<SimplePagedListResp<FamilyMemberInfo>> call, BaseResp response) {
                super.onError(call, response);
                uamaRefreshView.refreshComplete();
                // Stops both indicators; curPage is left unchanged, so the next load-more asks for
                // the same page again.
                rcvFamilyMembers.loadMoreComplete();
            }
        });

    }

    /**
     * Advances the page only after a successful page has been added, so a failed or ignored
     * request never skips a page.
     */
    private void loadComplete() {
        curPage++;
        rcvFamilyMembers.notifyData();
        rcvFamilyMembers.loadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        requestData();
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        requestData();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A first load happens only when the fragment is shown with an empty list; once rows
        // exist, becoming visible again does not reload.
        if (getUserVisibleHint() && !CollectionUtils.hasData(infos)) {
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_add) {
            ArouterUtils.startActivity("/uama_mine/AddFamilyMembersActivity");
        }
        // Runs for every click passed in, whatever its id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Subscribe
    public void onRefreshEvent(CompleteInfomationRefreshEvent event) {
        // Only the family refresh type reacts; using autoRefresh rather than onRefresh shows the
        // pull indicator while reloading.
        if (event != null && event.getRefreshType() == CompleteInfomationRefreshEvent.refresh_type_family) {
            uamaRefreshView.autoRefresh();
        }
    }
}
