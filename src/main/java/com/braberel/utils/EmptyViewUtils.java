/*
 * Sets the icon and hint text of an empty-state view from resource ids.
 */
package com.braberel.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;

/**
 * 空页面（layout/empty_view）的图标和提示文字
 */
public class EmptyViewUtils {

    public static void setIconAndHint(View emptyView, int iconRes, int hintRes) {
        // Both ids must exist inside emptyView; otherwise findViewById returns null and the set
        // calls below throw NullPointerException.
        ImageView icon = (ImageView) emptyView.findViewById(R.id.empty_view_icon);
        TextView hint = (TextView) emptyView.findViewById(R.id.empty_view_hint);
        icon.setImageResource(iconRes);
        hint.setText(hintRes);
    }
}
