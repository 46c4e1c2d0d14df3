/*
 * Lets the user search, by name, a member list passed in through the intent, and act on one
 * result. initialized reads the extras, builds the result adapter over userInfos and wires the
 * keyboard search action. searchMember checks the query, and searchingData refills userInfos from
 * allUserInfos and refreshes the list and its empty state. Clicking a result either toggles its
 * selection and posts it on EventBus or opens an add/edit page. In both cases the click records
 * the member's index in the full list on ActivitySelectApplyMemberActivity and closes this screen.
 */
package com.belvabex.neighbours.main.active;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.ActivityApplyMemberBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.EditTextUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.LoadView;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.active.utils.ActivityEventTrackUtils;
import com.belvabex.neighbours.main.event.SelectMemberEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchMembersActivity extends BaseActivity {

    @BindView(R.id.et_search_comm)
    EditTextWithDel etSearchComm;
    @BindView(R.id.ll_search_btn)
    LinearLayout llSearchBtn;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rcv_activity_members)
    RecyclerView rcvActivityMembers;
    @BindView(R.id.loadView)
    LoadView loadView;
    /**
     * 列表Adapter
     */
    RecycleCommonAdapter adapter;
    /**
     * Backing list of the adapter; each search clears and refills it in place, so the adapter
     * keeps the same reference.
     */
    private List<ActivityApplyMemberBean> userInfos = new ArrayList<>();
    /**
     * Full member list from the "allMembers" extra, or null if that extra is absent. Searches
     * filter it, and clicked items are found in it by indexOf to record their position.
     */
    private List<ActivityApplyMemberBean> allUserInfos;
    /**
     * Defaults to true when the "ActivityType" extra is absent; its negation picks the route in
     * gotoAddOrEditPage.
     */
    private boolean isNorMalActivityRype = true;
    private String activityName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_members_layout;
    }

    @Override
    protected void initialized() {
        isNorMalActivityRype = getIntent().getBooleanExtra("ActivityType", true);
        allUserInfos = (List<ActivityApplyMemberBean>) getIntent().getSerializableExtra("allMembers");
        activityName = getIntent().getStringExtra("ActivityName");
        etSearchComm.setHint("请输入参与人姓名");
        rcvActivityMembers.setLayoutManager(new LinearLayoutManager(this));
        rcvActivityMembers.setNestedScrollingEnabled(false);

        // Each row shows a checked or unchecked icon from item.isSelect(), the member name and a
        // small portrait image.
        adapter = new RecycleCommonAdapter<ActivityApplyMemberBean>(this, userInfos, R.layout.activity_join_select_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final ActivityApplyMemberBean item, final int position) {
                View ivNeighbourSelectItem = helper.getView(R.id.iv_neighbour_select_item);
                ivNeighbourSelectItem.setBackgroundResource(item.isSelect() ? R.mipmap.checked_icon_green : R.mipmap.unchecked_icon_grey);
                helper.setText(R.id.tv_activity_select_user_item, item.getUserName())
                        .setUamaImage(R.id.uiv_portrait_item, ImageUtils.getImageSmallUrl(item.getHeadPicName()))
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                // State 1 rows are selectable: the click flips the flag, repaints
                                // the icon at once, and posts an Update SelectMemberEvent carrying
                                // the same bean before closing.
                                if (item.getState() == 1) {
                                    item.setSelect(!item.isSelect());
                                    ivNeighbourSelectItem.setBackgroundResource(item.isSelect() ? R.mipmap.checked_icon_green : R.mipmap.unchecked_icon_grey);
                                    ActivitySelectApplyMemberActivity.setmPosition(allUserInfos.indexOf(item));
                                    SelectMemberEvent event = new SelectMemberEvent();
                                    event.memberBean = item;
                                    event.actionType = SelectMemberEvent.ActionType.Update;
                                    EventBus.getDefault().post(event);
                                    finish();
                                    // Reads isSelect() after the toggle, so the tracking label
                                    // reports the new state.
                                    ActivityEventTrackUtils.addParticipants(activityName, item.isSelect() ? "勾选" : "取消勾选");
                                } else {
                                    ActivitySelectApplyMemberActivity.setmPosition(allUserInfos.indexOf(item));
                                    gotoAddOrEditPage(!isNorMalActivityRype, item);
                                    finish();
                                    ActivityEventTrackUtils.addParticipants(activityName, "完善资料");
                                }
                            }
                        });
                // Only state 0 gets the incomplete-info text; every other state sets it to empty,
                // which matters because row views are recycled.
                if (item.getState() == 0) {
                    helper.setText(R.id.tv_activity_join_select_un_complete, getString(R.string.activity_info_un_complete));
                } else {
                    helper.setText(R.id.tv_activity_join_select_un_complete, "");
                }
                // Hides activity_join_group_item on the last row only; with 3 results, position 2
                // hides it and positions 0 and 1 show it.
                if (position == userInfos.size() - 1) {
                    helper.setViewVisible(R.id.activity_join_group_item, false);
                } else {
                    helper.setViewVisible(R.id.activity_join_group_item, true);
                }
            }
        };
        rcvActivityMembers.setAdapter(adapter);

        etSearchComm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search; returning false leaves the editor's
                // default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Filtering needs the full list, so when hasData reports none the user only
                    // gets a prompt.
                    if (!CollectionUtils.hasData(allUserInfos)) {
                        ToastUtil.show("请添加参与人");
                    } else {
                        EditTextUtils.closeKeyboard(com.belvabex.neighbours.main.active.SearchMembersActivity.this);
                        searchMember();

                    }
                }
                return false;
            }
        });

    }


    private void searchMember() {
        String search = etSearchComm.getText().toString().trim();
        // The query is trimmed first, so input of only spaces counts as empty and the previous
        // results stay on screen.
        if (TextUtils.isEmpty(search)) {
            ToastUtil.show("请输入参与人姓名");
        } else {
            userInfos.clear();
            searchingData(search);
        }
    }

    /**
     * Matches with String.contains, a case-sensitive substring test: "Li" matches "Li Ming" and
     * "Ali" but not "li". Members with empty names are skipped, and each match has its select flag
     * reset to false, so results always start unchecked.
     */
    private void searchingData(String searchName) {

        for (ActivityApplyMemberBean bean : allUserInfos) {
            if (!TextUtils.isEmpty(bean.getUserName())) {
                if (bean.getUserName().contains(searchName)) {
                    bean.setSelect(false);
                    userInfos.add(bean);
                }
            }
        }

        adapter.notifyDataSetChanged();

        // When nothing matched, the load view shows the no-data icon and message instead of the
        // list.
        if (CollectionUtils.hasData(userInfos)) {
            loadView.loadComplete();
        } else {
            loadView.loadCompleteNoData(R.drawable.space_icons, getString(R.string.no_data_default_message));
        }

    }


    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }

    /**
     * isMoreOrg chooses between two routes; both receive the member under the "MemberUser" key.
     */
    private void gotoAddOrEditPage(boolean isMoreOrg, ActivityApplyMemberBean item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("MemberUser", item);
        if (isMoreOrg) {
            ArouterUtils.startActivity("/uama_neighbour/DolphinAddOrEditActivityJoinMemberActivity", bundle);
        } else {
            ArouterUtils.startActivity("/uama_neighbour/AddOrEditActivityJoinMemberActivity", bundle);
        }
    }
}
