/*
 * Fills one shopping-comment row through RecycleCommonAdapter.convert. The row holds the nickname
 * followed by a full-width colon, the time, the comment text or a placeholder when it is empty, an
 * optional reply, a star count, an image grid and the avatar.
 */
package com.braberel.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.business.product.comment.FourImgRecyclerView;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.OnlineShoppingCommentBean;
import com.braberel.view.StarsLayout;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class OnlineShoppingCommentAdapter extends RecycleCommonAdapter<OnlineShoppingCommentBean> {

    public OnlineShoppingCommentAdapter(Context context, List<OnlineShoppingCommentBean> datas) {
        super(context, datas, R.layout.activity_ols_about_comment_item);
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, OnlineShoppingCommentBean bean, int position) {
        String nickName = bean.getNickName();
        // Line breaks are stripped from a non-empty nickname. A null nickname goes to
        // String.format unchanged and so shows as "null：".
        holder.setText(R.id.tv_nickname, String.format("%s：", !TextUtils.isEmpty(nickName) ? nickName.replace("\n", "") : nickName))
                .setText(R.id.tv_time, bean.getAppraiseTimeStr())
                .setText(R.id.tv_comment, bean.getAppraiseContent());
        //评价内容为空
        TextView tv_comment= (TextView) holder.getView(R.id.tv_comment);
        // The text is set first and then overwritten with the resource placeholder when the
        // content is null or empty.
        if(TextUtils.isEmpty(bean.getAppraiseContent())) {
            tv_comment.setText(R.string.product_comment_reply_null);
        }
        ViewGroup reply_layout= (ViewGroup) holder.getView(R.id.reply_layout);
        // The reply block is shown only when isReply is "1" and the reply text is not empty. Every
        // other case hides it, which resets recycled rows.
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
        // The star count is the average of the quality and speed scores, truncated. For example, 5
        // and 4 give 4.5 and then 4 stars. A score that is not numeric makes parseFloat throw.
        float float1 = Float.parseFloat(bean.getAppraiseQuality());
        float float2 = Float.parseFloat(bean.getAppraiseSpeed());
        int blingStar = (int) ((float1 + float2) / 2);
        stars_layout.setBlingStar(blingStar);
        //给小图赋值
        FourImgRecyclerView four_img_recycler_view= (FourImgRecyclerView) holder.getView(R.id.four_img_recycler_view);
        four_img_recycler_view.setDatas(bean.getAppraiseImgs());
        UamaImageView head_pic = (UamaImageView) holder.getView(R.id.head_pic);
        // With a null picture name the view is cleared, so a recycled row does not keep the previous
        // avatar.
        if (bean.getHeadPicName()!=null) {
            head_pic.setImageURI(Uri.parse(bean.getHeadPicName()));
        } else {
            head_pic.setImageURI((Uri) null);
        }
    }
}
