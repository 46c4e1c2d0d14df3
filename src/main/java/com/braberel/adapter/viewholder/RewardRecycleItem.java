/*
 * RecyclerView holder for one reward row built from a NeighbourInfo. The constructor finds the
 * child views once, and setData fills them, installs an apply-button handler and makes the whole
 * row open the reward detail screen. The apply handler checks in order for a fast repeat tap, the
 * user's own reward, an existing application and statuses 5 to 7. Only after those checks does it
 * pass the position to the Neibourlisten callback, and each click is also reported to SensorsData
 * tracking.
 */
package com.braberel.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.braberel.activity.neighbour.RewardDetailActivity;
import com.braberel.listen.Neibourlisten;
import com.braberel.utils.StringFormatUtils;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.NeighbourInfo;
import com.belvabex.common.utils.ImageUtil;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.UamaImageView;

/**
 * Description: 悬赏列表的单条数据
 */
public class RewardRecycleItem extends RecyclerView.ViewHolder {
    private UamaImageView portrait;
    private TextView tvName;
    private TextView tvPublishTime;
    private TextView tvAwardMoney;
    private TextView tvEndTime;
    private TextView tvLabel;
    private TextView tvTitle;
    private TextView tvContent;
    private UamaImageView coverImg;
    private LinearLayout lyRewardGroup;
    private ImageView ivRewardIcon;
    private TextView tvReward;
    private LinearLayout lySurround;
    private TextView tvSurround;

    /**
     * Used to load colours and strings and to start the detail activity.
     */
    private Context context;
    private View view;

    /**
     * The view is handed to the RecyclerView base and must contain every id read in initView,
     * since a missing id leaves that field null.
     */
    public RewardRecycleItem(Context context, View view) {
        super(view);
        this.context = context;
        this.view = view;
        initView();
    }

    private void initView() {
        portrait = (UamaImageView) view.findViewById(R.id.sdv_reward_portrait_item);
        tvName = (TextView) view.findViewById(R.id.tv_reward_name_item);
        tvPublishTime = (TextView) view.findViewById(R.id.tv_reward_time_item);
        tvAwardMoney = (TextView) view.findViewById(R.id.tv_reward_money_item);
        tvEndTime = (TextView) view.findViewById(R.id.tv_reward_edn_time_item);
        tvLabel = (TextView) view.findViewById(R.id.tv_reward_label_item);
        tvTitle = (TextView) view.findViewById(R.id.tv_reward_title_item);
        tvContent = (TextView) view.findViewById(R.id.tv_reward_content_item);
        coverImg = (UamaImageView) view.findViewById(R.id.sdv_reward_cover_item);
        lyRewardGroup = (LinearLayout) view.findViewById(R.id.ly_reward_group_item);
        ivRewardIcon = (ImageView) view.findViewById(R.id.iv_reward_icon_item);
        tvReward = (TextView) view.findViewById(R.id.tv_reward_reward_action_item);
        lySurround = (LinearLayout) view.findViewById(R.id.ly_reward_surround_group_item);
        tvSurround = (TextView) view.findViewById(R.id.tv_reward_surround_watch_item);
    }

    /**
     * 设置item数据
     * @param rewardBean
     */
    public void setData(final NeighbourInfo rewardBean, final int position, final Neibourlisten neibourlisten) {
        // A null bean returns before any view is touched, so the holder keeps whatever content it
        // showed before.
        if(rewardBean == null) {
            return;
        }

        //头像
        portrait.setImageURI(Uri.parse(ImageUtil.getImageSmallUrl(rewardBean.getUserHeadPic())));
        //用户名
        tvName.setText(rewardBean.getUserName());
        //发布时间
        tvPublishTime.setText(rewardBean.getIntime());
        //悬赏金额
        tvAwardMoney.setText("赏 ¥" + rewardBean.getTotalMoney() + ".00");
        //结束时间
        tvEndTime.setText(rewardBean.getEntime());
        //悬赏标签
        tvLabel.setText(StringFormatUtils.getRewardLabel(context, rewardBean.getChildType()));
        //悬赏标题
        tvTitle.setText(rewardBean.getTopicTitle());
        //悬赏内容
        tvContent.setText(rewardBean.getTopicContent());
        //封面图
        if(rewardBean.getAnnexInfos() == null || rewardBean.getAnnexInfos().isEmpty()) {
            // RecyclerView reuses holders, so the cover is hidden in one branch and shown in the
            // other; otherwise a cover hidden for an earlier row would stay hidden for a row that
            // has one.
            coverImg.setVisibility(View.GONE);
        } else {
            coverImg.setVisibility(View.VISIBLE);
            // Only the first attachment is used; getAnnexInfos holds
            // AnnexInfo objects.
            coverImg.setImageURI(Uri.parse(rewardBean.getAnnexInfos().get(0).getName()));
        }

        //应赏按钮
        if(rewardBean.getApplyStatus() == 0) {//未应赏
            // applyStatus 0 gives the not-applied look, and any other value takes the applied one.
            // Both branches reset colour, icon and text for reuse; for example, actualPersons 2
            // gives "已应赏 (2)" when applied.
            tvReward.setTextColor(context.getResources().getColor(R.color.common_font_normal));
            ivRewardIcon.setBackgroundResource(R.drawable.unreward);
            tvReward.setText("应赏 (" + rewardBean.getActualPersons() + ")");
        } else {//已应赏
            tvReward.setTextColor(context.getResources().getColor(R.color.orange_text_color));
            ivRewardIcon.setBackgroundResource(R.drawable.rewarded);
            tvReward.setText("已应赏 (" + rewardBean.getActualPersons() + ")");
        }

        //围观按钮
        tvSurround.setText("围观 (" + rewardBean.getTopicLook() + ")");

        // Listeners are set on every bind, so a reused holder acts on its current bean and
        // position rather than an earlier one.
        lyRewardGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped but still tracked.
                if(Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Here the poster is identified by getInsuer, which is compared with the current
                // user's id to refuse one's own reward.
                if(rewardBean.getInsuer().equals(DataConstants.getCurrentUser().getUserId())) {
                    ToastUtil.show(context.getString(R.string.reward_can_not_self));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Any non-zero applyStatus is refused with the reward_repeat message.
                if(rewardBean.getApplyStatus() != 0) {
                    ToastUtil.show( context.getString(R.string.reward_repeat));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Statuses 5, 6 and 7 show reward_late, and every other status reaches the
                // callback.
                if(rewardBean.getRewardStatus() == 5 || rewardBean.getRewardStatus() == 6 || rewardBean.getRewardStatus() == 7) {
                    ToastUtil.show( context.getString(R.string.reward_late));
                } else {
                    neibourlisten.prised(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Tapping elsewhere on the row opens RewardDetailActivity with the bean's id under the
        // "rewardId" extra key.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, RewardDetailActivity.class)
                        .putExtra("rewardId", rewardBean.getId()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
