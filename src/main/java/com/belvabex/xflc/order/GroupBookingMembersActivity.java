/*
 * Lists the members of a group-buy order. initialized reads the ServerOrderGroupBookInfo passed in
 * the intent under the key orderGroupBookInfo and copies its user list into userInfos. It then
 * binds that list to the RecyclerView through a single-layout adapter. refreshRecyclerView must
 * already be bound when initialized runs, because it is used directly.
 */
package com.belvabex.xflc.order;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.entity.ServerOrderGroupBookInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class GroupBookingMembersActivity extends NormalBigTitleActivity {
    private RecycleCommonAdapter mAdapter;
    private List<ServerOrderGroupBookInfo.UserInfoListBean> userInfos = new ArrayList<>();
    @BindView(R.id.recycle_members)
    RecyclerView refreshRecyclerView;
    private ServerOrderGroupBookInfo orderGroupBookInfo;

    @Override
    protected void initialized() {
        orderGroupBookInfo = (ServerOrderGroupBookInfo) getIntent().getSerializableExtra("orderGroupBookInfo");
        // A missing extra leaves userInfos empty, so the screen shows an empty list instead of
        // failing.
        if (orderGroupBookInfo != null)
            userInfos.addAll(orderGroupBookInfo.getUserInfoList());
        RefreshLinearLayoutManager layoutManager = new RefreshLinearLayoutManager(AppUtils.getAppContext());
        refreshRecyclerView.setLayoutManager(layoutManager);
        // The adapter is built with the application context rather than the activity, and it reads
        // its rows from userInfos.
        mAdapter = new RecycleCommonAdapter<ServerOrderGroupBookInfo.UserInfoListBean>(AppUtils.getAppContext(), userInfos, R.layout.item_group_book_member) {
            @Override
            public void convert(RecycleCommonViewHolder holder, ServerOrderGroupBookInfo.UserInfoListBean item, int position) {
                UamaImageView nickname_img = holder.getView(R.id.iv_userhead);
                nickname_img.setImage(item.getHeadPicName());
                holder.setText(R.id.tv_nickname, item.getNickname());
                // Only row 0 shows tv_commander_icon, so the order of the server's list decides
                // which member gets it.
                holder.setViewVisible(R.id.tv_commander_icon, position == 0);
                holder.setText(R.id.tv_local_community, item.getCommunityName());
            }
        };
        refreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_group_book_members;
    }

    @Override
    public String getBigTitle() {
        return "团员列表";
    }
}
