/*
 * Binds each notice type to a row showing title, time, unread badge, type label and icon. Tapping
 * a row clears its unread count, opens the notice-type list for that type and records a click
 * event. The label and icon come from NoticeConstant using the item's notice type.
 */
package com.belvabex.xflc.message.notice;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.braberel.R;
import com.braberel.utils.SenSorsUtils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.message.bean.NoticeTypeInfo;

import java.util.HashMap;
import java.util.List;

/**
 * <p/>
 * 消息类型
 */
public class NoticeListAdapter extends RecycleCommonAdapter<NoticeTypeInfo> {

    public NoticeListAdapter(Context context, List<NoticeTypeInfo> dataList) {
        super(context, dataList, R.layout.message_item_notice_type);
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, final NoticeTypeInfo item, int position) {
        holder.setText(R.id.notice_last_content_tv, item.getNoticeTitle());
        holder.setText(R.id.notice_time_tv, item.getLatestTime());

        //通知数量
        if (item.getNoticeNum() > 0) {
            holder.getView(R.id.notice_new_number_tv).setVisibility(View.VISIBLE);
            // Appending "" turns the int into text, for example 3 becomes "3".
            holder.setText(R.id.notice_new_number_tv, item.getNoticeNum() + "");
        } else {
            holder.getView(R.id.notice_new_number_tv).setVisibility(View.GONE);
        }

        UamaImageView noticeTypeImg;
        noticeTypeImg = holder.getView(R.id.notice_type_img);
        // The label is looked up once and reused as the row text, the page title in the bundle and
        // the event subject; an unknown type gives an empty string in all three.
        final String noticeType = NoticeConstant.getTypeValue(item.getNoticeType());
        holder.setText(R.id.notice_type_tv, noticeType);
        noticeTypeImg.setImage(NoticeConstant.getTypeIcon(item.getNoticeType()));

        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                Bundle bundle = new Bundle();
                bundle.putInt("noticeType", item.getNoticeType());
                bundle.putString("title", noticeType);

                // The item is changed in place and the whole list redrawn before navigating, so
                // the badge is already gone when the user comes back.
                item.setNoticeNum(0);
                notifyDataSetChanged();

                // The bundle keys "noticeType" and "title" must match what the opened screen
                // reads.
                ArouterUtils.startActivity("/uama_main/NoticeTypeListActivity", bundle);
                HashMap<String, Object> hashMap = new HashMap<>();
                // The page name comes from stored preferences and is an empty string when nothing
                // was saved.
                hashMap.put("pageName", PreferenceUtils.getPrefString(mContext, "messageFromPage", ""));
                hashMap.put("moduleName", "消息查看");
                hashMap.put("subjectName", noticeType);
                SenSorsUtils.onV40MapEvent("common_module_click", hashMap);
            }
        });

    }

}
