/*
 * Shows one UnionSummarizeBean, read from the launching intent's "data" extra, as a detail screen.
 * The topic becomes the large title, and the screen fills a points line, a start-to-end time line
 * and the detail text.
 */
package com.braberel.activity.autonomy.host_union;

import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.UnionSummarizeBean;
import com.belvabex.common.utils.StringUtils;

public class UnionSummarizeDetailsActivity extends BaseActivity {

    private TextView union_score, union_time, union__detail;
    UnionSummarizeBean data;

    @Override
    protected void setupViews() {
        // Any failure while filling the screen is caught and only printed, and the remaining views
        // stay blank. This includes a missing extra, which leaves data null, and an extra of
        // another type.
        try {
            union_score = (TextView) findViewById(R.id.union_score);
            union_time = (TextView) findViewById(R.id.union_time);
            union__detail = (TextView) findViewById(R.id.union__detail);

            data = (UnionSummarizeBean) getIntent().getSerializableExtra("data");
            setBitTitle(data.getTopicTitle());
            union_score.setText(String.format("%s工分  获得%s积分", data.getWorkpoints(), data.getScore()));
            // Both times pass through StringUtils.newString before being joined with "~" as
            // start~end.
            union_time.setText(String.format("%s~%s", StringUtils.newString(data.getStartTime()), StringUtils.newString(data.getEndTime())));
            union__detail.setText(data.getDetail());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initialized() {
        // The title bar text is left empty because the topic title is set through setBitTitle in
        // setupViews.
        mTitleBar.customStyleWithLeft(this, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.union_summarize_detail;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }
}
