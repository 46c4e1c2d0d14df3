/*
 * Base ListView adapter that holds one list, set through the chainable setContext and setT. It
 * supplies count, item and id, while subclasses write getView.
 */
package com.braberel.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 的基础 Adapter：数据为一个列表 T，行的绑定由子类的 getView 完成
 */
public abstract class LBaseAdapter<T extends List<?>> extends BaseAdapter {

    protected Context context;
    private T t;

    public LBaseAdapter<T> setContext(Context context) {
        this.context = context;
        return this;
    }

    public LBaseAdapter<T> setT(T t) {
        this.t = t;
        return this;
    }

    public T getT() {
        return t;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter may be attached before setT.
        return t == null ? 0 : t.size();
    }

    @Override
    public Object getItem(int position) {
        return t.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so ids are not stable across data changes.
        return position;
    }
}
