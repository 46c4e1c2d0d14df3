/*
 * Hosts the group list screen. It inflates a layout holding a title bar and a container, sets the
 * bar's title, and places a new NeighboursGroupFragment into the container.
 */
package com.belvabex.neighbours.main.group;

import butterknife.BindView;

import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;

/**
 * 邻里社群个列表界面
 */

public class NeighboursGroupActivity  extends BaseActivity {

    @BindView(R2.id.tb_neighbour_detail)
    TitleBar tbNeighbourDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.neighbours_group_activity;
    }

    @Override
    protected void initialized() {
        tbNeighbourDetail.customStyleWithLeft(this, "社群");
        // Each call to initialized places a fresh fragment instance into R.id.container.
        replaceFragment(NeighboursGroupFragment.newInstance(), R.id.container);

    }
}
