/*
 * Builds three tabs of equal width in a row and keeps one sort type as chosen, drawing its tab
 * black and the others grey. Taps go through choose, which repaints first and then tells the
 * listener. setSortType only repaints, so a caller can restore a sort without a callback. The
 * price tab toggles: from priceUp it goes to priceDown, and from any other sort, priceDown
 * included, it goes to priceUp.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.R;

/**
 * The sort bar of product lists: overall, sales, price (a second tap on price turns the order round).
 * The chosen sort goes to the listener; its ordinal is the sort the server takes.
 */
public class TypeSortView extends LinearLayout {

    /**
     * The order of these constants fixes their ordinals. Inserting or reordering constants changes
     * the numbers callers get.
     */
    public enum Type {
        comprehensive, sales, priceUp, priceDown
    }

    private final TextView comprehensiveTv;
    private final TextView salesTv;
    private final TextView priceTv;
    /**
     * Starts as comprehensive. The price tab's toggle reads this to pick the next price order.
     */
    private Type sortType = Type.comprehensive;
    private ChooseTypeListener listener;

    public TypeSortView(Context context) {
        this(context, null);
    }

    public TypeSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        comprehensiveTv = addTab(R.string.views_sort_comprehensive);
        salesTv = addTab(R.string.views_sort_sales);
        priceTv = addTab(R.string.views_sort_price);
        comprehensiveTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(Type.comprehensive);
            }
        });
        salesTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(Type.sales);
            }
        });
        priceTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, priceUp becomes priceDown, while comprehensive, sales or priceDown
                // become priceUp.
                choose(sortType == Type.priceUp ? Type.priceDown : Type.priceUp);
            }
        });
        // Sets the first colours and the plain price label. No listener can be set yet, and
        // setSortType would not call one anyway.
        setSortType(Type.comprehensive);
    }

    private TextView addTab(int textRes) {
        TextView tv = new TextView(getContext());
        tv.setText(textRes);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, padding, 0, padding);
        // Width 0 with weight 1 gives each of the three tabs a third of the row.
        addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    public void setListener(ChooseTypeListener listener) {
        this.listener = listener;
    }

    /** Shows {@code type} as chosen, without telling the listener. */
    public void setSortType(Type type) {
        sortType = type;
        comprehensiveTv.setTextColor(type == Type.comprehensive ? Color.BLACK : Color.GRAY);
        salesTv.setTextColor(type == Type.sales ? Color.BLACK : Color.GRAY);
        boolean price = type == Type.priceUp || type == Type.priceDown;
        priceTv.setTextColor(price ? Color.BLACK : Color.GRAY);
        String priceText = getContext().getString(R.string.views_sort_price);
        // The label is rebuilt from the resource on every call, so arrows never pile up. For
        // example, priceDown shows the price text followed by " ↓", and sales shows the plain
        // text.
        priceTv.setText(type == Type.priceUp ? priceText + " ↑" : type == Type.priceDown ? priceText + " ↓" : priceText);
    }

    private void choose(Type type) {
        setSortType(type);
        // Before setListener is called, a tap only repaints the tabs.
        if (listener != null) {
            listener.select(type);
        }
    }

    public interface ChooseTypeListener {
        void select(Type type);
    }
}
