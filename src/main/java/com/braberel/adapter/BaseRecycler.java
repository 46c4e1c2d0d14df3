/*
 * Base for RecyclerView adapters that keep their data list in t and a Context, both set through
 * setters that return the adapter for chaining; getItemCount reports the list size.
 */
package com.braberel.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecycler<T extends List<?>> extends RecyclerView.Adapter {
    T t;
    Context context;

    public T getT() {
        return t;
    }

    public BaseRecycler<T> setT(T t) {
        this.t = t;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public BaseRecycler <T>setContext(Context context) {
        this.context = context;
        return this;
    }

    @Override
    public int getItemCount() {
        return t.size();
    }
}
