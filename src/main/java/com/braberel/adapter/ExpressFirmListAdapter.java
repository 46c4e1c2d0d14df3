/*
 * Shows courier companies in an alphabetic list. Each row shows the name, a check mark when the
 * name equals the selection held by ExpressFirmActivity, a logo for rows marked hot, and a section
 * header when its letter differs from the previous row's. The letter index map is only stored and
 * returned here for callers.
 */
package com.braberel.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.my.customerServer.ExpressFirmActivity;
import com.braberel.domain.ExpressBean;
import com.braberel.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class ExpressFirmListAdapter extends LBaseAdapter<List<ExpressBean>> {

    HashMap<String, Integer> alphaIndexer;

    public HashMap<String, Integer> getAlphaIndexer() {
        return alphaIndexer;
    }

    public void setAlphaIndexer(HashMap<String, Integer> alphaIndexer) {
        this.alphaIndexer = alphaIndexer;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_express_list_item, null);
            holder = new ViewHolder();
            holder.express_name = convertView.findViewById(R.id.express_name);
            holder.show_exp_logo = convertView.findViewById(R.id.show_exp_logo);
            holder.iv_check = convertView. findViewById(R.id.iv_check);
            holder.fist_pin = convertView.findViewById(R.id.fist_pin);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExpressBean expressBean = getT().get(position);
        holder.express_name.setText(expressBean.getName());
        // Empty names never show as checked, even if the current selection is also empty.
        if (!TextUtils.isEmpty(expressBean.getName()) && expressBean.getName().equals(ExpressFirmActivity.getSelectExpress())) {
            holder.iv_check.setImageResource(R.mipmap.uimage_checked);
        } else {
            holder.iv_check.setImageResource(R.mipmap.uimage_un_checked);
        }
        if ("热".equals(expressBean.getShortPin())) {
            holder.show_exp_logo.setVisibility(View.VISIBLE);
            // The logo drawable is looked up in the app package by the name returned from
            // getNumber, so each hot courier needs a drawable with that name.
            holder.show_exp_logo.setImageResource(context.getResources().
                    getIdentifier(expressBean.getNumber(), "drawable",
                            MainApp.getInstance().getApplicationContext().getPackageName()));
        } else {
            holder.show_exp_logo.setVisibility(View.GONE);
        }

        String currentStr = Utils.getAlpha(expressBean.getShortPin());
        // Row 0 compares against a single space, so it gets a header unless its letter is a space.
        // Example: letters A, A, B show headers on rows 0 and 2 only.
        String previewStr = (position - 1) >= 0 ? Utils.getAlpha(getT().get(position - 1).getShortPin()) : " ";
        if (!previewStr.equals(currentStr)) {
            holder.fist_pin.setVisibility(View.VISIBLE);
            // The hot group is labelled as common couriers rather than by its letter.
            if ("热".equals(currentStr)) {
                holder.fist_pin.setText("常用快递");
            } else {
                holder.fist_pin.setText(currentStr);
            }
        } else {
            holder.fist_pin.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView express_name;
        ImageView show_exp_logo;
        ImageView iv_check;
        TextView fist_pin;
    }

}
