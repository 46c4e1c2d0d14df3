/*
 * Fills the same comment layout as the other shopping-comment adapter. It reads the author from
 * appraiseUser and the time from appraiseTime, and it has no image grid. It handles the nickname,
 * the empty-content placeholder, the reply block and the averaged star count in the same way.
 */
package com.braberel.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.OnlineShoppingCommentBean;
import com.braberel.view.StarsLayout;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class OnlineShoppingCommentBulterAdapter extends RecycleCommonAdapter<OnlineShoppingCommentBean> {

    public OnlineShoppingCommentBulterAdapter(Context context, List<OnlineShoppingCommentBean> datas) {
        super(context, datas, R.layout.activity_ols_about_comment_item);
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, OnlineShoppingCommentBean bean, int position) {
        String appraiseUser = bean.getAppraiseUser();
        // Line breaks are removed from a non-empty author name. A null name is formatted as
        // "null：".
        holder.setText(R.id.tv_nickname, String.format("%s：", !TextUtils.isEmpty(appraiseUser) ? appraiseUser.replace("\n", "") : appraiseUser))
                .setText(R.id.tv_time, bean.getAppraiseTime())
                .setText(R.id.tv_comment, bean.getAppraiseContent());
        //评价内容为空
        TextView tv_comment= (TextView) holder.getView(R.id.tv_comment);
        if(TextUtils.isEmpty(bean.getAppraiseContent())) {
            tv_comment.setText(R.string.product_comment_reply_null);
        }
        ViewGroup reply_layout= (ViewGroup) holder.getView(R.id.reply_layout);
        // The reply is shown only for isReply "1" with non-empty reply text; otherwise the block
        // is hidden.
        if(bean.getIsReply().equals("1")){//有回复
            if (bean.getReplyContent().equals("")) {
                reply_layout.setVisibility(View.GONE);
            } else {
                reply_layout.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_reply, String.format("回复: %s", bean.getReplyContent()));
            }
        }else{
            reply_layout.setVisibility(View.GONE);
        }
        //给星级赋值
        StarsLayout stars_layout= (StarsLayout) holder.getView(R.id.stars_layout);
        float float1 = Float.parseFloat(bean.getAppraiseQuality());
        float float2 = Float.parseFloat(bean.getAppraiseSpeed());
        // The two scores are averaged and truncated: for example, 3 and 4 give 3.5 and then 3
        // stars.
        int blingStar = (int) ((float1 + float2) / 2);
        stars_layout.setBlingStar(blingStar);
        UamaImageView head_pic = (UamaImageView) holder.getView(R.id.head_pic);
        // The avatar URI is set only when a picture name is present.
        if (bean.getHeadPicName()!=null) {
            head_pic.setImageURI(Uri.parse(bean.getHeadPicName()));
        }
    }
}
