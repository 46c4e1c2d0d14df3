/*
 * Shows the reward rules screen. The layout carries the text, so setupViews only sets the title
 * and initialized has nothing to load.
 */
package com.braberel.activity.neighbour;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.StyleUtil;

/**
 * The reward rules, as text.
 */
public class RewardRuleActivity extends BaseActivity {

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.neighbour_reward_rule_title));
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.reward_rule_activity;
    }
}
