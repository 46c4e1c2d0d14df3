/*
 * Lists ETC job types as rows with a name and a selection mark. The row at the select position
 * shows the mark and all others hide it. Type and listener setters mirror those of EtcCardAdapter,
 * and getView reads neither.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.EtcCardInfo;
import com.braberel.listen.EtcListen;

import java.util.List;

public class EtcJobAdapter extends BaseAdapter {
    EtcListen dataListener;
    LayoutInflater inflater;
    List<EtcCardInfo> cardInfos;
    /**
     * A value of -1 means no row is selected, since positions start at 0.
     */
    private int select = -1;
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public EtcJobAdapter(Context context, List<EtcCardInfo> info) {
        inflater = LayoutInflater.from(context);
        cardInfos = info;
    }

    /**
     * Replaces any earlier listener; removeListener sets it to null.
     */
    public void regiestListener(EtcListen l) {
        removeListener();
        this.dataListener = l;
    }

    public void removeListener() {
        if (dataListener != null) {
            dataListener = null;
        }
    }

    @Override
    public int getCount() {
        return cardInfos.size();
    }

    @Override
    public EtcCardInfo getItem(int position) {
        return cardInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Does not refresh the list; call notifyDataSetChanged so rows redraw with the new mark.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hold;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.etc_job_layout, null);
            hold = new ViewHolder();
            hold.iv_card_select = (ImageView) convertView.findViewById(R.id.iv_card_select);
            hold.tv_card_name = (TextView) convertView.findViewById(R.id.tv_card_name);
            convertView.setTag(hold);
        } else {
            hold = (ViewHolder) convertView.getTag();
        }
        EtcCardInfo cardInfo = getItem(position);
        hold.tv_card_name.setText(cardInfo.getTypeName());
        // INVISIBLE keeps the mark's space so names stay aligned. Both branches are set because
        // recycled rows keep their old visibility.
        if (select == position) {
            hold.iv_card_select.setVisibility(View.VISIBLE);
        } else {
            hold.iv_card_select.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_card_name;
        ImageView iv_card_select;
    }
}
