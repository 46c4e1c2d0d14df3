/*
 * Shows an event's appraisal from the evaluateBean extra, with the current appraisal in one view
 * and the old one in another.
 */
package com.belvabex.neighbours.main.active;

import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.EvaluateBean;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.view.AppraiseView;

/**
 * Appraisal detail of an event (extra evaluateBean): the current appraisal above the original one.
 */
public class ActivityAppraiseDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.neighbour_activity_appraise_detail_activity;
    }

    @Override
    protected void initialized() {
        TitleBar titleBar = findViewById(R.id.tb_activity_appraise_detail);
        titleBar.customStyleWithLeft(this, getString(R.string.neighbour_activity_appraise_title));
        EvaluateBean evaluateBean = (EvaluateBean) getIntent().getSerializableExtra("evaluateBean");
        // Without the extra, only the title bar is set up.
        if (evaluateBean == null) {
            return;
        }
        AppraiseView newAppraise = findViewById(R.id.av_activity_appraise_new);
        AppraiseView oldAppraise = findViewById(R.id.av_activity_appraise_old);
        // The new and old appraisals go to separate views through different setters, so swapping
        // the views would swap their display.
        newAppraise.setNewApprise(evaluateBean.appraise);
        oldAppraise.setOldApprise(evaluateBean.oldAppraise);
    }
}
