/*
 * Shows the evaluation detail screen. It sets the title, reads the serialized order passed under
 * the "orderInfo" extra, and gives the same order to two bound OrderAppriseView widgets: one for
 * the current evaluation and one for the earlier one.
 */
package com.belvabex.xflc.order;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.base.BaseActivity;

public class OrderAppriseDetailActivity extends BaseActivity {

    @BindView(R.id.orderAppriseView_now)
    OrderAppriseView orderAppriseViewNow;
    @BindView(R.id.orderAppriseView_Old)
    OrderAppriseView orderAppriseViewOld;

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, "评价详情");
        ServerOrderInfo info = (ServerOrderInfo) getIntent().getSerializableExtra("orderInfo");
        orderAppriseViewNow.setNewApprise(info);
        orderAppriseViewOld.setOldApprise(info);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_apprise_detail_layout;
    }
}
