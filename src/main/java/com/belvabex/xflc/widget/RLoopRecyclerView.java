/*
 * Makes a short list loop by reporting Integer.MAX_VALUE items and binding each position modulo
 * the real count. setAdapter and setDatas start the list near the middle, at a multiple of the
 * real count, so there is room to scroll both ways and the first item shown is item 0.
 */
package com.belvabex.xflc.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可以无限循环滑动的RecyclerView：数据多于一条时，适配器返回很大的数量，
 * 位置对真实数量取模后交给onBindLoopViewHolder；设置适配器后停在中间，向两边都能滑。
 */
public class RLoopRecyclerView extends RecyclerView {

    public RLoopRecyclerView(@NonNull Context context) {
        super(context);
    }

    public RLoopRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RLoopRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LoopAdapter) {
            int realCount = ((LoopAdapter) adapter).getRealCount();
            if (realCount > 1) {
                // 从中间开始，并且对齐到第一条数据
                int middle = Integer.MAX_VALUE / 2;
                // middle is 1073741823. With 5 items the remainder is 3, so the list starts at
                // 1073741820, which binds item 0.
                scrollToPosition(middle - middle % realCount);
            }
        }
    }

    /**
     * 循环适配器：子类实现onBindLoopViewHolder，position为真实数据的位置
     */
    public abstract static class LoopAdapter<VH extends ViewHolder> extends Adapter<VH> {
        private int realCount;
        /**
         * Kept so setDatas can scroll the list; only the view it was attached to can clear it.
         */
        private RecyclerView attachedView;

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            attachedView = recyclerView;
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            if (attachedView == recyclerView) {
                attachedView = null;
            }
        }

        /**
         * 设置真实的数据条数
         */
        public void setDatas(int realCount) {
            int oldCount = this.realCount;
            this.realCount = realCount;
            notifyDataSetChanged();
            // Re-centres only when the list starts looping. An adapter that is already looping
            // keeps its place, and position % realCount still binds a valid item after the count
            // changes.
            if (oldCount <= 1 && realCount > 1 && attachedView != null) {
                // 从中间开始，并且对齐到第一条数据
                int middle = Integer.MAX_VALUE / 2;
                attachedView.scrollToPosition(middle - middle % realCount);
            }
        }

        public int getRealCount() {
            return realCount;
        }

        @Override
        public int getItemCount() {
            // With 0 or 1 item the real count is reported, so nothing loops and onBindViewHolder
            // is never asked to divide by zero.
            return realCount > 1 ? Integer.MAX_VALUE : realCount;
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            onBindLoopViewHolder(holder, position % realCount);
        }

        public abstract void onBindLoopViewHolder(VH holder, int position);
    }
}
