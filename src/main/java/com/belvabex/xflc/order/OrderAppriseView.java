/*
 * Shows one appraisal of a service order: two star ratings, the comment text and its time, an
 * optional reply block, and a grid of appraisal photos. The constructors inflate the layout once
 * and cache every child view in fields, which the later setters fill in. `setOldApprise` and
 * `setNewApprise` set the header title, then pass either the earlier or the current appraisal from
 * the order to `setAppriseView`. Tapping a photo opens `ImagePagerActivity` with every photo URL
 * and the tapped index.
 */
package com.belvabex.xflc.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.braberel.R;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.AppraiseInfo;
import com.braberel.domain.ServerOrderInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.MyGridView;
import com.belvabex.common.view.UamaImageView;

import uama.hangzhou.image.util.DeviceUtils;

public class OrderAppriseView extends LinearLayout {
    RatingBar ratingbar_quality, ratingbar_speed;
    TextView asses, tv_reply, tvAssesTime, tvReplyTime, tvServerTitle;
    Context context;
    @BindView(R.id.gv_order_reply)
    MyGridView gvOrderReply;
    LinearLayout layoutReplyContent;

    public OrderAppriseView(Context context) {
        super(context);
        initView(context);
    }

    public OrderAppriseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {
        this.context = context;
        // The layout is inflated with attachToRoot false and added with `addView` afterwards. The
        // child lookups therefore run on the inflated tree before it joins this view.
        View view = LayoutInflater.from(context).inflate(R.layout.order_reply, this, false);
        ratingbar_quality = view.findViewById(R.id.ratingbar_quality);
        ratingbar_speed = view.findViewById(R.id.ratingbar_speed);
        asses = view.findViewById(R.id.asses);
        tv_reply = view.findViewById(R.id.tv_reply);
        layoutReplyContent = view.findViewById(R.id.layout_reply_content);
        tvAssesTime = view.findViewById(R.id.tv_asses_time);
        tvReplyTime = view.findViewById(R.id.tv_reply_time);
        tvServerTitle = view.findViewById(R.id.tv_server_title);
        gvOrderReply = view.findViewById(R.id.gv_order_reply);
        addView(view);
    }

    private void setAppriseView(final AppraiseInfo appraiseInfo) {
        // A null appraisal returns at once, so whatever an earlier call displayed stays on screen.
        if (null == appraiseInfo) {
            return;
        }
        ratingbar_quality.setRating(appraiseInfo.getAppraiseQuality());
        ratingbar_speed.setRating(appraiseInfo.getAppraiseSpeed());
        // An empty or null comment hides the text view and also clears it, so no text from a
        // previous call is left behind.
        if (TextUtils.isEmpty(appraiseInfo.getAppraiseContent())) {
            asses.setText("");
            asses.setVisibility(GONE);
        } else {
            asses.setText(appraiseInfo.getAppraiseContent());
            asses.setVisibility(VISIBLE);
        }
        tvAssesTime.setText(appraiseInfo.getAppraiseTime());
        // The reply block appears only when the reply flag equals "1" and the reply text is
        // non-empty. Either condition failing hides the whole block.
        if (appraiseInfo.getIsReply().equals("1") && !TextUtils.isEmpty(appraiseInfo.getReplyContent())) {
            layoutReplyContent.setVisibility(VISIBLE);
            tv_reply.setText(String.format("回复：%s", appraiseInfo.getReplyContent()));
            tvReplyTime.setText(appraiseInfo.getAppraiseTime());
        } else {
            layoutReplyContent.setVisibility(GONE);
        }
        // A new adapter is built on each call from the current image list. A list with no entries
        // hides the grid instead.
        if (CollectionUtils.hasData(appraiseInfo.getAppraiseImgList())) {
            gvOrderReply.setVisibility(VISIBLE);
            gvOrderReply.setAdapter(new ListCommonAdapter<String>(context, appraiseInfo.getAppraiseImgList(), R.layout.simpledraweeview_radius) {
                @Override
                public void convert(ListCommonViewHolder holder, String item, int position) {
                    UamaImageView imageView = (UamaImageView) holder.getView(R.id.img_layout);
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    // Each cell is a square, sized to fit four across after 60 dp of margins. For
                    // example, a 1080 px wide screen at 3x density gives (1080 - 180) / 4 = 225 px
                    // for both width and height.
                    params.width = (DeviceUtils.getDisplayWidth(mContext) - (int) DeviceUtils.convertDpToPixel(mContext, 60)) / 4;
                    params.height = params.width;
                    imageView.setLayoutParams(params);
                    imageView.setImageURI(item);
                    holder.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The whole list is copied into a String array at tap time, because
                            // the pager receives all images as one array extra plus the tapped
                            // index.
                            String[] images = new String[appraiseInfo.getAppraiseImgList().size()];
                            for (int i = 0; i < images.length; i++) {
                                images[i] = appraiseInfo.getAppraiseImgList().get(i);
                            }
                            Intent intent = new Intent(mContext, ImagePagerActivity.class);
                            intent.putExtra("com.braberel.universalimageloader.IMAGES", images);
                            intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", position);
                            OrderAppriseView.this.context.startActivity(intent);
                        }
                    });

                }
            });
        } else {
            gvOrderReply.setVisibility(GONE);
        }
    }

    public void setOldApprise(ServerOrderInfo serverOrderInfo) {
        // The title is set before the null check, so the header changes even when no order is
        // passed.
        tvServerTitle.setText("服务评价");
        if (null == serverOrderInfo) {
            return;
        }
        setAppriseView(serverOrderInfo.getOldAppraise());
    }

    public void setNewApprise(ServerOrderInfo serverOrderInfo) {
        // This differs from `setOldApprise` only in the title text and in reading `getAppraise`
        // instead of `getOldAppraise`.
        tvServerTitle.setText("修改服务评价");
        if (null == serverOrderInfo) {
            return;
        }
        setAppriseView(serverOrderInfo.getAppraise());
    }
}
