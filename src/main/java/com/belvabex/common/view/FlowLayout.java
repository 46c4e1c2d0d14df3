/*
 * Adds no behaviour of its own: both constructors pass straight to the library FlowLayout, so all
 * layout rules come from there.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lays its children out left to right, starting a new row when one does not fit: the flow layout
 * library's own layout under the common views' name.
 */
public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
