/*
 * Shows one page of icons inside a ConvenientBanner as a grid. createView inflates a layout and
 * keeps its GridView, and UpdateUI builds a new adapter from the page's icon list each time it is
 * called. Clicking an icon starts its target through ServerJumpUtils, stores a module name chosen
 * by the type given at construction, and sends a module-click analytics event.
 */
package com.belvabex.life.home.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.braberel.utils.SenSorsUtils;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.life.R;
import com.belvabex.life.home.business.entity.Transform;

import java.util.HashMap;

/*
学院和金融页面的自定义icon组
 */
public class LifeIconGroup implements Holder<Transform> {
    private GridView gridView;
    private ListCommonAdapter adapter;
    private int type = 0;

    public LifeIconGroup(int type) {
        this.type = type;
    }

    @Override
    public View createView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.life_only_gridview_item, null);
        gridView = (GridView) v.findViewById(R.id.gv_only);
        return v;
    }

    @Override
    public void UpdateUI(Context context, int position, Transform data) {
        // Needs createView to have run first so gridView exists. Each call replaces the previous
        // adapter with a fresh one for the page's icons.
        adapter = new ListCommonAdapter<IconBean>(context, data.getIconList(), R.layout.life_business_home_my_gridview_item){

            @Override
            public void convert(ListCommonViewHolder holder, final IconBean item, int position) {
                holder.setUamaImage(R.id.life_business_home_item, item.getIconUrl());
                holder.setText(R.id.life_business_home_item_title, item.getCustomName());
                holder.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The jump starts before the analytics map is built and before the module
                        // name is stored.
                        ServerJumpUtils.qStartActivity(context, item);
                        HashMap<String, String> pager = new HashMap<>();
                        pager.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
                        String moduleName = "";
                        // Only types 1 and 2 get a module name; any other value, including the
                        // default 0, stores and reports an empty one.
                        if (type == 1) {
                            moduleName = "学院-功能球";
                        } else if (type == 2) {
                            moduleName = "金融-功能球";
                        }
                        PreferenceUtils.putFromModuleName(context, moduleName);
                        pager.put("moduleName", moduleName);
                        pager.put("subjectId", ServerJumpUtils.getSensorsIconId(item));
                        pager.put("subjectName", item.getCustomName());
                        SenSorsUtils.onV40MapEvent(mContext, "common_module_click", pager);
                    }
                });
            }
        };
        gridView.setAdapter(adapter);
    }
}
