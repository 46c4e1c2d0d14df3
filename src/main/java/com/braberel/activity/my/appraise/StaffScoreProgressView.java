/*
 * A RelativeLayout that shows one score row: a score label, a bar whose width is a share of a
 * background image's width, and a percent label. Every constructor calls init, so the child views
 * are looked up and attached before any setter can be used.
 */
package com.braberel.activity.my.appraise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.utils.StringUtils;

public class StaffScoreProgressView extends RelativeLayout {

    ImageView ivBackground, ivScorePrograss;
    TextView tvScore, tvScorePercent;

    public StaffScoreProgressView(Context context) {
        super(context);
        init(context);
    }

    public StaffScoreProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StaffScoreProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated with attachToRoot false and then added with addView, so the inflated root
        // becomes the single child of this layout.
        View v = LayoutInflater.from(context).inflate(R.layout.staff_score_progress_bar_layout, this, false);
        ivBackground = (ImageView) v.findViewById(R.id.iv_background);
        ivScorePrograss = (ImageView) v.findViewById(R.id.iv_score_prograss);
        tvScore = (TextView) v.findViewById(R.id.tv_score);
        tvScorePercent = (TextView) v.findViewById(R.id.tv_score_percent);
        addView(v);
    }

    /**
     * 设置评分和占比
     * @param score
     * @param percent
     */
    public void setScorePress(String score, String percent) {
        tvScore.setText(score);
        // Worked example: percent "40" gives 0.40; with a background 500 px wide the bar gets 200
        // px. Both getWidth and getHeight are 0 until layout has run, so call this after the view
        // has been measured.
        double per = StringUtils.stringToDouble(percent);
        per = per / 100;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (per * ivBackground.getWidth()), tvScore.getHeight());
        ivScorePrograss.setLayoutParams(lp);
        // The percent string is shown as given with "%" appended, so "40" displays as "40%".
        tvScorePercent.setText(percent + "%");
    }

    public void setScore(String score){
        tvScore.setText(score);
    }
}
