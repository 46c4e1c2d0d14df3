// Stand-in for the marquee library (com.gongwen:marqueelibrary, not served): turns a data list into
// the item views a marquee flips through, and reports taps on them.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    private final List<ViewHolder<T, E>> holders = new ArrayList<>();
    private OnItemClickListener<T, E> onItemClickListener;
    private SimpleMarqueeView marqueeView;

    public MarqueeFactory(Context context) {
        this.mContext = context;
    }

    /** Builds the view showing one item. */
    protected abstract T generateMarqueeItemView(E data);

    /**
     * Builds one view per item; a marquee already showing this factory's views is refilled.
     */
    public void setData(List<E> datas) {
        holders.clear();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                final ViewHolder<T, E> holder = new ViewHolder<>(generateMarqueeItemView(datas.get(i)), datas.get(i), i);
                holder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClickListener(holder);
                        }
                    }
                });
                holders.add(holder);
            }
        }
        if (marqueeView != null) {
            marqueeView.refreshViews();
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    List<T> getMarqueeViews() {
        List<T> views = new ArrayList<>();
        for (ViewHolder<T, E> holder : holders) {
            views.add(holder.mView);
        }
        return views;
    }

    void attachedToMarqueeView(SimpleMarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }

    public interface OnItemClickListener<V extends View, E> {
        void onItemClickListener(ViewHolder<V, E> holder);
    }

    /**
     * One item: its view, its data and its position in the list.
     */
    public static class ViewHolder<V extends View, E> {
        public V mView;
        public E data;
        public int position;

        ViewHolder(V mView, E data, int position) {
            this.mView = mView;
            this.data = data;
            this.position = position;
        }
    }
}
