/*
 * Hosts the reward list fragment and gives two ways out: the title bar's right text opens
 * RewardPublishActivity, and the rules text opens RewardRuleActivity.
 */
package com.braberel.activity.neighbour;

import android.view.View;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.fragment.MyNeighbourRewardFragment;
import com.braberel.utils.StyleUtil;

/**
 * The reward (bounty) list: MyNeighbourRewardFragment, with publishing in the title bar and a link
 * to the rules.
 */
public class RewardListActivity extends BaseActivity {

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithRightText(this, getString(R.string.neighbour_reward_list_title), getString(R.string.neighbour_reward_publish), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qStartActivity(RewardPublishActivity.class);
            }
        });
        findViewById(R.id.tv_reward_list_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qStartActivity(RewardRuleActivity.class);
            }
        });
    }

    @Override
    protected void initialized() {
        // Uses replace rather than add, so running this again swaps the fragment in fl_reward_list
        // instead of stacking a second one on top.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_reward_list, MyNeighbourRewardFragment.newInstance(0))
                .commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.reward_list_activity;
    }
}
