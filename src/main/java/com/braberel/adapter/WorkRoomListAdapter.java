/*
 * Binds each work-room row of a RecyclerView list: name, introduction, an optional tag line, the
 * icon, and a relation button whose text and colors depend on the follow state and on the from
 * mode. The from value given to the constructor picks join mode (1) or follow mode (any other
 * value). Clicks are passed by position to the Neibourlisten set through setDataListener: the
 * button calls prised and the row calls sendMsg. When setType has been given "1", a row click
 * first sets the unread count of that entry in the shared list to zero.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braberel.R;
import com.braberel.domain.WorkRoomInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.listen.Neibourlisten;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class WorkRoomListAdapter extends RecycleCommonAdapter<WorkRoomInfo> {

    /**
     * This is the same list passed to the superclass. convert reads entries from it by position,
     * and the row click writes unread counts back into it.
     */
    private List<WorkRoomInfo> wrEntities;
    private Context mContext;
    private int from;
    Neibourlisten dataListener;


    private String type;//"1" 时点击条目清除未读数


    public WorkRoomListAdapter(Context mContext, List<WorkRoomInfo> lists,int from) {
        super(mContext, lists, R.layout.wrok_room_item);
        this.mContext = mContext;
        this.wrEntities=lists;
        this.from=from;
    }

    @Override
    public void convert(RecycleCommonViewHolder viewHolder, final WorkRoomInfo item, final int position) {
        UamaImageView user_icon = (UamaImageView) viewHolder.getView(R.id.img_layout);
        TextView user_name = (TextView) viewHolder.getView(R.id.user_name);
        TextView user_tag = (TextView) viewHolder.getView(R.id.user_tag);
        TextView user_com = (TextView) viewHolder.getView(R.id.user_com);
        TextView relation_btn = (TextView) viewHolder.getView(R.id.relation_btn);

        // The entry is looked up in wrEntities by position rather than taken from the item
        // parameter.
        final WorkRoomInfo entity = wrEntities.get(position);

        user_name.setText(StringUtils.newString(entity.getWorkRoomName()));

        user_com.setText(StringUtils.newString(entity.getIntroduce()));
        if(from==1){
            user_tag.setVisibility(View.GONE);
        }else{
            user_tag.setVisibility(View.VISIBLE);
            // Commas in the tag string become spaces, so "a,b" is shown as "#a b".
            user_tag.setText("#"+entity.getWorkRoomTag().replace(",", " "));
        }


        int isFocus=entity.getIsFocus();
        StringBuilder relationTxt = new StringBuilder();

        //未关注展示关注及关注数（为0时不展示），已关注展示已关注及关注数
        String fansCount = StringUtils.newString(entity.getFansCount());

        // isFocus 0 means not followed or joined and 1 means followed or joined. Any other value
        // counts as pending, and only join mode sets the button for it.
        if(isFocus==0){
            if(from==1){//加入
                relation_btn.setText("加入");
            }else{
                relationTxt.append("关注");
                // The count is added only when it is not the string "0", so 12 gives "关注(12)" and
                // 0 gives "关注" alone.
                if(!"0".equals(fansCount)){
                    relationTxt.append("(");
                    relationTxt.append(fansCount);
                    relationTxt.append(")");
                }
                relation_btn.setText(relationTxt.toString());
            }


            relation_btn.setBackgroundResource(R.drawable.common_bg_oval_white_theme);
            relation_btn.setTextColor(ContextCompat.getColor(mContext,R.color.common_color_main));


        }else if(isFocus==1){ //已关注(已加入)



            if(from==1){//已加入
                relation_btn.setText("已加入");
            }else{
                // Unlike the unfollowed case, the count is shown here even when it is "0".
                relation_btn.setText(String.format("已关注(%s)", StringUtils.newString(entity.getFansCount())));
            }


            relation_btn.setBackgroundResource(R.drawable.common_bg_oval_gray_theme);
            relation_btn.setTextColor(ContextCompat.getColor(mContext,R.color.common_color_font_gray));
        }else{//待审核
            if(from==1){//加入待审核
                relation_btn.setText("待审核");
                relation_btn.setBackgroundResource(R.drawable.common_bg_oval_gray_theme);
                relation_btn.setTextColor(ContextCompat.getColor(mContext,R.color.common_color_font_gray));

            }
        }

        FrescoUtils.loadUrl(mContext, user_icon, ImageUtils.getImageSmallUrl(entity.getWorkRoomIcon()));


        relation_btn.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeated tap is dropped but still reported to the analytics helper, so
                // each exit path calls trackViewOnClick.
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (dataListener != null) {
                    dataListener.prised(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        viewHolder.setOnItemClickListener(new OnRecycleItemClickListener() {   //通过接口回调来实现RecycleView的点击事件
            @Override
            public void itemClick() {
                if (Tool.isFastDoubleClick()) {
                    return;
                }

                if (dataListener != null) {
                    // The count is cleared only when a listener is set, the entry has unread items
                    // and type is "1". It is cleared before sendMsg, so the listener sees it
                    // already at zero.
                    if (entity.getUnread() > 0) {
                        if (type != null) {
                            if ("1".equals(type)){
                                wrEntities.get(position).setUnread(0);
                            }

                        }
                    }



                    dataListener.sendMsg(position);
                }

            }
        });

    }

    public void setDataListener(Neibourlisten dataListener) {
        this.dataListener = dataListener;
    }
    public void setType(String type) {
        this.type = type;
    }




}
