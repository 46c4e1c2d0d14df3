/*
 * Feeds a grid one text cell per string in the given array, with position i showing element i, so
 * a click at position i maps straight back to the same array index. Cells are built and styled in
 * code and reused when the grid hands one back.
 */
package com.braberel.activity.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One cell a province abbreviation, in the order of the given array (the dialog's click handler
 * indexes the same array).
 */
public class ProvinceGridAdapter extends BaseAdapter {

    private final String[] provinces;

    public ProvinceGridAdapter(String[] provinces) {
        this.provinces = provinces;
    }

    @Override
    public int getCount() {
        // A null array gives zero cells, so the grid never asks getItem or getView for a position.
        return provinces == null ? 0 : provinces.length;
    }

    @Override
    public Object getItem(int position) {
        return provinces[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id because the array carries no ids of its own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell;
        // A recycled view is reused only if it is a TextView; otherwise a new one is built and
        // styled. Both paths then get their text set below.
        if (convertView instanceof TextView) {
            cell = (TextView) convertView;
        } else {
            cell = new TextView(parent.getContext());
            float density = parent.getResources().getDisplayMetrics().density;
            // The cell is 40 dp tall. The dp value times the screen density gives pixels, e.g. 40
            // × 2.0 = 80 px. Width fills the column.
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(0xFF333333);
            cell.setTextSize(16);
            cell.setBackgroundColor(0xFFFFFFFF);
        }
        cell.setText(provinces[position]);
        return cell;
    }
}
