/*
 * Binds each NeighboursTalentBean to a talent list row and decides what a tap on the row does.
 * convert chooses one of four row setups from two tests: whether status equals OPEN and whether
 * topicType is "7". Open rows show the image container and open either the workroom screen or the
 * volunteer list, then log a click event with the bean's title and id. Closed rows hide the
 * container and show a button whose tap opens the workroom agreement or the volunteer application.
 * The chosen placeholder image and the bean's annexes then build the image strip.
 */
package com.belvabex.neighbours.main.talent;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.utils.SenSorsUtils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.utils.NeighboursImageUtils;

import java.util.HashMap;
import java.util.List;

public class NeighboursTalentAdapter extends RecycleCommonAdapter<NeighboursTalentBean> {
    /**
     * Status value that marks a talent entry as open; isOpen compares against it.
     */
    public static final String OPEN = "1";
    /**
     * Kept separately from the base adapter's mContext and used only when building the image
     * layout.
     */
    private Context context;


    public NeighboursTalentAdapter(Context context, List<NeighboursTalentBean> datas) {
        super(context, datas, R.layout.neighbours_talent_item);
        this.context = context;
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, final NeighboursTalentBean bean, int position) {
        TextView neighboursTalentName = holder.getView(R.id.neighbour_talent_name);
        TextView neighboursTalentContent = holder.getView(R.id.neighbour_talent_content);
        TextView openWorkRoomBtn = holder.getView(R.id.open_workroom_btn);
        LinearLayout talentContainer = holder.getView(R.id.talent_container);
        neighboursTalentName.setText(StringUtils.newString(bean.getTopicTitle()));
        neighboursTalentContent.setText(StringUtils.newString(bean.getTopicContent()));
        // Placeholder image id passed to addTalentImgLayout; each of the four branches below
        // reassigns it.
        int imgDefult = R.mipmap.default_portrait;

        String status = bean.getStatus();
        String topicType = bean.getTopicType();
        // Example: status "1" with topicType "7" gives an open workroom row, while status "0" with
        // topicType "3" gives a closed row with the volunteer apply button.
        if (isOpen(status)) {
            // String.valueOf(7) is "7"; calling equals on the constant also copes with a null
            // topicType, which falls into the else branch.
            if (String.valueOf(7).equals(topicType)) {
                imgDefult = R.mipmap.neighbours_workroom_list_item_holder;
                openWorkRoomBtn.setVisibility(View.GONE);
                talentContainer.setVisibility(View.VISIBLE);
                // A listener capturing this bean is set on every bind, so each branch sets one and
                // the row acts on the bean it currently shows.
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // 跳转查看邻里工作室
                        ArouterUtils.startActivity("/uama_neighbours/WorkRoomActivity");
                        // Click event payload: the page name saved in preferences (empty if none),
                        // a fixed module label, and the bean's title and topic id, sent as
                        // common_module_click.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
                        map.put("moduleName", "邻里-达人");
                        map.put("subjectName", bean.getTopicTitle());
                        map.put("subjectId", bean.getTopicId());
                        SenSorsUtils.onV40MapEvent(mContext,"common_module_click",map);
                    }
                });
            } else {
                imgDefult = R.mipmap.default_portrait;
                openWorkRoomBtn.setVisibility(View.GONE);
                talentContainer.setVisibility(View.VISIBLE);
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // 跳转志愿者列表
                        goVolunteer(bean);
                        // Same event payload as the workroom branch, built after the volunteer
                        // list screen has been started.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
                        map.put("moduleName", "邻里-达人");
                        map.put("subjectName", bean.getTopicTitle());
                        map.put("subjectId", bean.getTopicId());
                        SenSorsUtils.onV40MapEvent(mContext,"common_module_click",map);
                    }
                });
            }
        } else {
            if (String.valueOf(7).equals(topicType)) {
                imgDefult = R.mipmap.neighbours_workroom_list_item_holder;
                // Closed rows reuse the open_workroom_btn view for both actions and only change
                // its label text.
                openWorkRoomBtn.setText(mContext.getString(R.string.neighbours_workstudio_open));
                openWorkRoomBtn.setVisibility(View.VISIBLE);
                talentContainer.setVisibility(View.GONE);
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // 开通工作室
                        openWorkRoom();
                    }
                });
            } else {
                imgDefult = R.mipmap.default_portrait;
                openWorkRoomBtn.setText(mContext.getString(R.string.neighbours_volunteer_apply_btn_text));
                openWorkRoomBtn.setVisibility(View.VISIBLE);
                talentContainer.setVisibility(View.GONE);
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // 申请成为志愿者
                        applyVolunteer();
                    }
                });
            }
        }
        // Runs after all four branches; for closed rows the container is still filled even though
        // it is hidden.
        NeighboursImageUtils.addTalentImgLayout(context, talentContainer, bean.getAnnexs(), imgDefult);
    }

    /**
     * Starts the FitmentProtocolActivity route with a bundle holding from = 3 and a fixed title
     * string.
     */
    public void openWorkRoom() {
        Bundle bundle = new Bundle();
        bundle.putInt("from", 3);
        bundle.putString("title", "工作室公约");
        ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
    }

    /**
     * 申请志愿者
     */
    public void applyVolunteer() {
        // When Tool.isFastDoubleClick reports a repeated tap, the method returns without
        // navigating.
        if (Tool.isFastDoubleClick()) {
            return;
        }

        // If isShowAddressExamineToast returns true, the navigation is abandoned; this check runs
        // only after the double-click guard passes.
        if (ToastUtil.isShowAddressExamineToast(mContext)) {
            return;
        }
        ArouterUtils.startActivity("/uama_neighbours/VolunteerApplyListActivity");
    }

    /**
     * 跳转列表
     */
    public void goVolunteer(NeighboursTalentBean bean) {

        Bundle bundle = new Bundle();
        // The subjectId extra carries getSubCode, while the click event in convert logs
        // getTopicId.
        bundle.putString("subjectName", StringUtils.newString(bean.getTopicTitle()));
        bundle.putString("subjectId", StringUtils.newString(bean.getSubCode()));
        ArouterUtils.startActivity("/uama_neighbours/VolunteerListActivity", bundle);
    }

    /**
     * Returns true only for the exact string "1"; null or any other value counts as not open.
     */
    public boolean isOpen(String status) {
        return OPEN.equals(status);
    }

}
