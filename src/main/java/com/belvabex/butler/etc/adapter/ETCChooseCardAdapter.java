/*
 * Binds card options into rows with a check icon and tracks one selected type id. Tapping a row's
 * checkbox area makes that row's id the selection and redraws every row. Tapping its info area
 * opens a detail screen for a result, with request code 100. The selected index is found during
 * binding, so getEtcCardInfo reflects only rows that have been bound since the last change.
 */
package com.belvabex.butler.etc.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.butler.ButlerAdapter;
import com.belvabex.butler.R;
import com.belvabex.butler.etc.bean.EtcCardInfo;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;

import java.util.List;

public class ETCChooseCardAdapter extends ButlerAdapter<EtcCardInfo> {
    /**
     * -1 means that no bound row has matched cardId_ yet.
     */
    int position_ = -1;
    /**
     * Must be set before any row is bound, because convert calls equals on it.
     */
    String cardId_;
    Activity context;
    public void setCardId_(String cardId_) {
        this.cardId_ = cardId_;
    }
    public int getPosition_() {
        return position_;
    }
    public EtcCardInfo getEtcCardInfo(){
        // Returns null until a row whose type id equals cardId_ has been bound.
        if(position_>=0)
            return mDatas.get(position_);
        return null;
    }
    public ETCChooseCardAdapter(Context context, List<EtcCardInfo> datas) {
        super(context, datas, R.layout.butler_etc_card_activity_list);
        // The cast means only an Activity can be passed in; it is the caller that
        // startActivityForResult needs.
        this.context=(Activity) context;
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, final EtcCardInfo item, final int position) {

        holder.setText(R.id.card, item.getTypeName())
                .setImageResource(R.id.checkbox, cardId_.equals(item.getTypeId())?  R.mipmap.butler_checked_icon_green:R.mipmap.butler_checked_icon_grey);
        // position_ is set only here, so it holds the index of the last bound row whose id
        // matched.
        if(cardId_.equals(item.getTypeId())){
            position_=position;
        }
        holder.getView(R.id.checkbox_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardId_=item.getTypeId();
               // The full redraw is what moves the green icon, because each bound row compares its
               // id with the new cardId_ again.
               notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.getView(R.id.more_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("content", item.getContent());
                bundle.putString("cardName", item.getTypeName());
                bundle.putString("cardId", item.getTypeId());
                ArouterUtils.startActivityForResult("/uama_bulter/CardInfoActivity", bundle, context, 100);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
