/*
 * Builds a dialog pinned to the bottom of the window at full width, holding a white vertical list.
 * It has one centred text row per string in items, in list order, then a cancel row. An item row
 * closes the dialog first and then reports its zero-based index to the listener; the cancel row
 * only closes it.
 */
package com.belvabex.webview.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A menu at the bottom of the screen: one row per item and a cancel row; a click on an item
 * closes the menu and hands the item's position to the listener.
 */
public class BottomMenu extends Dialog {

    public BottomMenu(Context context, List<String> items, final OnMenuItemClickListener listener) {
        super(context);
        // Must run before setContentView below, because the platform rejects window features
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < items.size(); i++) {
            // A final copy made on each pass, so each anonymous listener reports its own row's
            // index rather than the loop's last value.
            final int position = i;
            TextView row = createRow(context, items.get(i));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // A null listener still lets item rows close the menu.
                    if (listener != null) {
                        listener.onMenuItemClick(position);
                    }
                }
            });
            layout.addView(row);
        }
        // Always added, even for an empty items list, where it is the only row.
        TextView cancel = createRow(context, "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(cancel);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView createRow(Context context, String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.parseColor("#333333"));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 14dp of vertical padding converted to pixels for this screen; at density 2.0 that is
        // 28px above and below the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        row.setPadding(0, padding, 0, padding);
        return row;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }
}
