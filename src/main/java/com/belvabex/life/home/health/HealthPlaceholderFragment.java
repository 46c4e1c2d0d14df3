/*
 * Fragment that only shows the health placeholder layout and does no setup.
 */
package com.belvabex.life.home.health;

import com.belvabex.common.base.BaseFragment;
import com.belvabex.life.R;

public class HealthPlaceholderFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.life_fragment_health_placeholder;
    }

    @Override
    protected void initialized() {
    }
}
