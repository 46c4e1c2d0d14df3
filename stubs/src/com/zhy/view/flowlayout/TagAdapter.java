// Stand-in for the flow layout library (com.zhy:flowlayout-lib, not served): supplies one view per tag.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> tagDatas;
    private TagFlowLayout attachedLayout;

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    int getCount() {
        return tagDatas.size();
    }

    T getItem(int position) {
        return tagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Rebuilds every tag view of the layout showing this adapter.
     */
    public void notifyDataChanged() {
        if (attachedLayout != null) {
            attachedLayout.changeAdapter();
        }
    }

    void attachTo(TagFlowLayout layout) {
        this.attachedLayout = layout;
    }
}
