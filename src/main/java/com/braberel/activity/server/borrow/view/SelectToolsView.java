/*
 * Shows a one-line summary of the chosen tools, joining each tool's selected-info text, and hides
 * itself while the list has no entries. Every mutator changes toolsList first and then calls
 * updateViewLayout to refresh visibility and text.
 */
package com.braberel.activity.server.borrow.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.server.borrow.bean.ToolsBean;
import com.belvabex.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectToolsView extends LinearLayout {

    TextView tvTools;

    List<ToolsBean> toolsList = new ArrayList<>();

    public SelectToolsView(Context context) {
        super(context);
        initView(context);
    }

    public SelectToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelectToolsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without attaching, then added by hand; the view starts hidden until a list with
        // entries arrives.
        View view = LayoutInflater.from(context).inflate(R.layout.butler_select_tools_view, this, false);
        tvTools = (TextView) view.findViewById(R.id.tv_tools);
        addView(view);
        setVisibility(GONE);
    }

    public List<ToolsBean> getToolsList() {
        return toolsList;
    }

    public void setToolsList(List<ToolsBean> toolsList) {
        // Keeps the caller's list itself, so later outside changes appear only on the next
        // updateViewLayout.
        this.toolsList = toolsList;
        updateViewLayout();
    }

    public void setData(int index, ToolsBean toolsBean) {
        toolsList.set(index, toolsBean);
        updateViewLayout();
    }

    public void addData(ToolsBean toolsBean) {
        toolsList.add(toolsBean);
        updateViewLayout();
    }

    public void remove(int index) {
        toolsList.remove(index);
        updateViewLayout();
    }

    public void updateViewLayout() {
        // Visibility follows CollectionUtils.hasData, while the text is rebuilt every time; two
        // tools with info "a" and "b" show "a；b".
        if (CollectionUtils.hasData(toolsList)) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        List<String> results = new ArrayList<>();
        for (ToolsBean toolsBean : toolsList) {
            results.add(toolsBean.getSelectedInfo());
        }
        tvTools.setText(TextUtils.join("；", results));
    }

}
