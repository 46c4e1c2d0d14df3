/*
 * Binds one reward-list row held in a plain view. The constructor looks up the child views once,
 * and setData fills them from a RewardBean and installs the apply-button click handler. The
 * handler runs its checks in order and hands the row position to the Neibourlisten callback only
 * when every check passes. Every click, accepted or not, is reported to SensorsData tracking.
 */
package com.braberel.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.RewardBean;
import com.braberel.listen.Neibourlisten;
import com.braberel.utils.StringFormatUtils;
import com.braberel.utils.ToastUtil;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.view.UamaImageView;

/**
 * Description: 悬赏列表的单条数据
 */
public class RewardItem {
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
     * Kept for colour lookups, string loading and toasts inside the click handler.
     */
    private Context context;
    private View view;

    /**
     * The view must contain every id looked up in initView, or the matching field stays null and
     * setData fails on it.
     */
    public RewardItem(Context context, View view) {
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
    public void setData(final RewardBean rewardBean, final int position, final Neibourlisten neibourlisten) {
        // A null bean leaves the row as it was. The amount text appends ".00" to the value's
        // string form, so a totalMoney printed as 50 shows "赏 ¥50.00".
        if(rewardBean == null) {
            return;
        }

        //头像
        portrait.setImageURI(Uri.parse(rewardBean.getUserInfo().getHeadPicName()));
        //用户名
        tvName.setText(rewardBean.getUserInfo().getNickName());
        //发布时间
        tvPublishTime.setText(rewardBean.getIntimeLabel());
        //悬赏金额
        tvAwardMoney.setText("赏 ¥" + rewardBean.getTotalMoney() + ".00");
        //结束时间
        tvEndTime.setText(rewardBean.getEntimeLabel());
        //悬赏标签
        tvLabel.setText(StringFormatUtils.getRewardLabel(context, rewardBean.getTopicSpecial()));
        //悬赏标题
        tvTitle.setText(rewardBean.getTopicTitle());
        //悬赏内容
        tvContent.setText(rewardBean.getTopicContent());
        //封面图
        if(rewardBean.getAnnexs() == null || rewardBean.getAnnexs().isEmpty()) {
            coverImg.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches, so calling setData again with another bean
            // cannot leave a cover hidden from an earlier call.
            coverImg.setVisibility(View.VISIBLE);
            // Only the first attachment is shown as the cover; getAnnexs holds
            // PicInfo items.
            coverImg.setImageURI(Uri.parse(rewardBean.getAnnexs().get(0).getName()));
        }

        //应赏按钮
        if(rewardBean.getApplyStatus() == 0) {//未应赏
            // applyStatus 0 means not yet applied, and any other value takes the applied branch.
            // Both branches set colour, icon and text; for example, actualPersons 3 gives "应赏
            // (3)".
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

        // Each setData call replaces the listener, so a click uses the bean and position from the
        // most recent bind.
        lyRewardGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped but still tracked.
                if( Tool.isFastDoubleClick() ) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return ; //重复点击
                }

                // Tapping one's own reward is refused by matching the poster's user id against the
                // current user.
                if(rewardBean.getUserInfo().getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
                    ToastUtil.show(context, context.getString(R.string.reward_can_not_self));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Rewards that are already applied for are refused with the reward_repeat message.
                if(rewardBean.getApplyStatus() != 0) {
                    ToastUtil.show(context, context.getString(R.string.reward_repeat));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Reward statuses 5, 6 and 7 show the reward_late message instead of applying.
                if(rewardBean.getRewardStatus() == 5 || rewardBean.getRewardStatus() == 6 || rewardBean.getRewardStatus() == 7) {
                    ToastUtil.show(context, context.getString(R.string.reward_late));
                } else {
                    // Only here is the action passed on; the callback receives the row position
                    // and decides what applying does.
                    neibourlisten.prised(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
