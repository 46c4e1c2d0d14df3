/*
 * Lists ETC card types, each row with a name, a selection mark and an info icon. The select field
 * marks one position, and type 1 hides the info icon. Tapping the icon passes the card's content
 * and type name to the registered EtcListen. Taps that Tool.isFastDoubleClick reports as fast
 * double clicks are skipped.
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
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class EtcCardAdapter extends BaseAdapter {
    EtcListen dataListener;
    LayoutInflater inflater;
    List<EtcCardInfo> cardInfos;
    /**
     * A value of -1 means no row is selected, since positions start at 0.
     */
    private int select = -1;
    /**
     * When set to 1, the info icon is hidden; any other value shows it.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public EtcCardAdapter(Context context, List<EtcCardInfo> info) {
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
     * Does not redraw by itself; call notifyDataSetChanged afterwards so the mark moves.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hold;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.etc_card_layout, null);
            hold = new ViewHolder();
            hold.iv_card_info = (ImageView) convertView.findViewById(R.id.iv_card_info);
            hold.iv_card_select = (ImageView) convertView.findViewById(R.id.iv_card_select);
            hold.tv_card_name = (TextView) convertView.findViewById(R.id.tv_card_name);
            convertView.setTag(hold);
        } else {
            hold = (ViewHolder) convertView.getTag();
        }
        final EtcCardInfo cardInfo = getItem(position);
        hold.tv_card_name.setText(cardInfo.getTypeName());
        // For example, with select = 2 only row 2 shows the mark. INVISIBLE rather than GONE keeps
        // the icon's space, so names stay aligned.
        if (select == position) {
            hold.iv_card_select.setVisibility(View.VISIBLE);
        } else {
            hold.iv_card_select.setVisibility(View.INVISIBLE);
        }
        // Set again on each bind so the captured cardInfo matches the row now shown in this
        // recycled view.
        hold.iv_card_info.setOnClickListener(new MyOnClickListener() {

            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // dataListener is used without a null check, so one must be registered while the
                // icons are visible.
                dataListener.queryCardInfo(cardInfo.getContent(), cardInfo.getTypeName());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Visibility is set on every bind because a recycled row keeps whatever state it had
        // before.
        if (type == 1) {
            hold.iv_card_info.setVisibility(View.GONE);
        } else {
            hold.iv_card_info.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_card_name;
        ImageView iv_card_select;
        ImageView iv_card_info;
    }
}
