/*
 * Renders each community group as a list row with name, introduction, icon and a join button. The
 * button's text, colours and clickability depend on the row's join state. A row tap opens the
 * group's info page through a route with the group id and name. Tapping the join button on a
 * joinable group opens the apply-to-join page for a result, passing the group id and row position.
 * The adapter keeps its constructor context for colours and as the Activity that receives that
 * result.
 */
package com.belvabex.neighbours.main.group;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.NeighboursConstant;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.utils.NeighboursImageUtils;

import java.util.List;

public class NeighboursGroupAdapter extends RecycleCommonAdapter<NeighboursGroupBean> {

    /**
     * Must be an Activity: joinClick casts it to start the join page for a result, and any other
     * context fails that cast.
     */
    private Context context;

    public NeighboursGroupAdapter(Context context, List<NeighboursGroupBean> mDatas) {
        super(context, mDatas, R.layout.neighbours_group_item);
        this.context = context;
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, final NeighboursGroupBean s, final int pos) {
        holder.setText(R.id.neighbour_group_name, StringUtils.newString(s.getNeighborClubName()))
                .setText(R.id.neighbour_group_content, StringUtils.newString(s.getIntroduce()));
        //加入按钮
        TextView textView = holder.getView(R.id.neighbour_group_join_btn);
        // The member count is shown as given, for example fans "12" in the join state gives the
        // label 加入(12).
        String fansCount = StringUtils.newString(s.getFansCount());
        // Any value other than UNJOIN or JOINED shows the pending label and cannot be tapped.
        switch (StringUtils.newString(s.getOnJoin())) {
            case NeighboursGroupBean.UNJOIN:
                textView.setText(String.format("加入(%s)", fansCount));
                textView.setBackgroundResource(R.drawable.common_bg_oval_white_theme);
                textView.setTextColor(ContextCompat.getColor(context, R.color.common_color_main));
                textView.setClickable(true);
                // Joining is offered only in this state, so only this branch installs the click
                // listener.
                joinClick(textView, s.getNeighborClubId(), pos);
                break;
            case NeighboursGroupBean.JOINED:
                textView.setText(String.format("已加入(%s)", fansCount));
                textView.setBackgroundResource(R.drawable.common_bg_oval_gray_theme);
                textView.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_gray));
                // A recycled row may still carry a join listener from an earlier binding; turning
                // clickability off keeps that listener from firing.
                textView.setClickable(false);
                break;
            default:
                textView.setText(String.format("确认中(%s)", fansCount));
                textView.setBackgroundResource(R.drawable.common_bg_oval_gray_theme);
                textView.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_gray));
                textView.setClickable(false);
                break;
        }
        // 群头像
        UamaImageView imageView = holder.getView(R.id.neighbour_group_img);
        // Loads the small-size variant of the group icon URL.
        imageView.setImage(NeighboursImageUtils.getImageSmallUrl(s.getNeighborClubIcon()));

        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                // Tapping the row opens the info page in every join state, unlike the join button.
                goGroupInfo(s);
            }
        });
    }

    /**
     * Static so other screens can open the same info page from a bean. Only the id and name are
     * passed.
     */
    public static void goGroupInfo(NeighboursGroupBean s){
        Bundle bundle = new Bundle();
        bundle.putString("neighborClubId", s.getNeighborClubId());
        bundle.putString("neighborClubName", s.getNeighborClubName());
        ArouterUtils.startActivity("/uama_neighbours/MuNeighInfoActivity", bundle);
    }

    private void joinClick(View view, final String neighborClubId, final int pos) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("neighborClubId", neighborClubId);
                bundle.putInt("position", pos);
                // The result comes back to the hosting Activity under APPLY_GROUP_REQUEST_CODE.
                // The position sent along lets that result be tied to this row.
                ArouterUtils.startActivityForResult("/uama_neighbours/ApplyJoinActivity", bundle, (Activity) context, NeighboursConstant.APPLY_GROUP_REQUEST_CODE);
            }
        });
    }
}
