/*
 * Shows a counter for how many of one tool to lend. It has a plus icon for the first add and a row
 * with decrement and increment buttons and the count, and that row is shown only while the count
 * is above zero. setData must run before any click, because every handler reads toolsBean. Each
 * accepted click changes count, writes it back with setLendNum, then hands the same bean to
 * OnAddClick: increments go to onAddClick and decrements go to onSubClick.
 */
package com.braberel.activity.server.borrow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.server.borrow.bean.ToolsBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ToastUtil;

public class AddWidget extends FrameLayout {

    private LinearLayout count_bg;
    private TextView tv_count;
    private ImageView iv_plus;
    private Button count_decrease;
    private Button count_plus;
    /**
     * Local copy of the bean's lend number, kept in step with toolsBean on every accepted click;
     * the handlers stop it at 0 and at the surplus number by equality checks.
     */
    private int count;
    private OnAddClick onAddClick;
    private ToolsBean toolsBean;

    /**
     * Inflates nothing, so the child views stay null; only the attribute-set constructor builds
     * the layout.
     */
    public AddWidget(Context context) {
        super(context);
    }

    public AddWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attaches the layout directly to this FrameLayout, so findViewById below searches it.
        inflate(context, R.layout.butler_borrow_view_addwidget, this);

        tv_count = (TextView) findViewById(R.id.tv_count);
        iv_plus = (ImageView) findViewById(R.id.iv_plus);
        count_decrease = (Button) findViewById(R.id.count_decrease);
        count_plus = (Button) findViewById(R.id.count_plus);
        count_bg = (LinearLayout) findViewById(R.id.count_bg);
        iv_plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cap check: with surplus 3 and count 3, the click only shows a toast and is
                // tracked, and count stays 3.
                if (count == toolsBean.getSurplusNum()) {
                    ToastUtil.show("已到达上限");
                    // Tracking runs on every exit path, including early returns, so each click is
                    // recorded once.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                count++;

                tv_count.setText("1");
                //添加后，更新数值到根结构,并发送到车里
                toolsBean.setLendNum(count);
                count_bg.setVisibility(VISIBLE);

                if (onAddClick != null) {
                    onAddClick.onAddClick(toolsBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        count_decrease.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to remove at zero, so neither the bean nor the listener is touched.
                if (count == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                count--;
                tv_count.setText(String.valueOf(count));
                //已经添加便更新数值，未添加不处理
                toolsBean.setLendNum(count);

                // Going from 1 to 0 hides the counter row again.
                if (count == 0) {
                    count_bg.setVisibility(INVISIBLE);
                }
                if (onAddClick != null) {
                    onAddClick.onSubClick(toolsBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        count_plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count == toolsBean.getSurplusNum()) {
                    ToastUtil.show("已到达上限");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                count++;

                tv_count.setText(String.valueOf(count));

                //添加后，更新数值到根结构
                toolsBean.setLendNum(count);
                count_bg.setVisibility(VISIBLE);
                if (onAddClick != null) {
                    onAddClick.onAddClick(toolsBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Binds the bean and listener and seeds count from the bean, e.g. lend number 2 shows "2" with
     * the row visible, and 0 shows "0" with the row hidden.
     */
    public void setData(OnAddClick onAddClick, ToolsBean toolsBean) {
        this.toolsBean = toolsBean;
        this.onAddClick = onAddClick;
        count = toolsBean.getLendNum();

        if (count > 0) {
            count_bg.setVisibility(VISIBLE);
        } else {
            count_bg.setVisibility(INVISIBLE);
        }
        tv_count.setText(count + "");
    }

    /**
     * Both callbacks receive the bean after its lend number has already been updated.
     */
    public interface OnAddClick {
        void onAddClick(ToolsBean goodsBean);

        void onSubClick(ToolsBean goodsBean);
    }
}
