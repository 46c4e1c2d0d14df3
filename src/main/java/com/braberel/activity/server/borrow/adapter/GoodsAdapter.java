/*
 * Feeds a RecyclerView from one flat list of ToolsBean that mixes category header rows and goods
 * rows, choosing each row's layout from the bean's item type. onCreateViewHolder inflates a goods
 * row for ToolsBean.ITEM_TYPE_GOODS and a header for any other type, and onBindViewHolder binds
 * the bean at the same position to whichever holder was made. Goods rows show name, remaining
 * count and picture, open a one-picture preview when the picture is tapped, and give the shared
 * OnAddClick callback and their bean to an AddWidget. Each row view carries a Boolean tag: true
 * for headers, false for goods.
 */
package com.braberel.activity.server.borrow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.braberel.activity.server.borrow.bean.ToolsBean;
import com.braberel.activity.server.borrow.view.AddWidget;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ToolsBean> goodsList;//商品集合
    public AddWidget.OnAddClick onAddClick;
    public Context mContext;

    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;

    public GoodsAdapter(Context context, List<ToolsBean> data, AddWidget.OnAddClick onAddClick) {
        this.goodsList = data;
        this.onAddClick = onAddClick;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Every view type other than ITEM_TYPE_GOODS falls to the header layout, so a header needs
        // no special type value of its own.
        if (viewType == ToolsBean.ITEM_TYPE_GOODS) {
            holder = new ContentVH(LayoutInflater.from(mContext).inflate(R.layout.butler_borrow_item_food, viewGroup, false));
        } else {
            holder = new TitleVH(LayoutInflater.from(mContext).inflate(R.layout.butler_borrow_stick_header, viewGroup, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // getItemViewType picked the holder type from this same position, so exactly one of the
        // two instanceof checks below matches.
        ToolsBean goodsInfo = goodsList.get(position);

        if (viewHolder instanceof ContentVH) {
            ((ContentVH) viewHolder).bindData(mContext, goodsInfo, onAddClick);
        }
        if (viewHolder instanceof TitleVH) {
            ((TitleVH) viewHolder).bindData(goodsInfo);
        }
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // TypeBean.getTypeGoodList sets each goods entry to ITEM_TYPE_GOODS, while its leading
        // category entry is built by a different constructor and takes the header layout.
        return goodsList.get(position).getItemType();
    }


    static class TitleVH extends RecyclerView.ViewHolder {
        TextView tv_header;

        public TitleVH(View view) {
            super(view);
            tv_header = view.findViewById(R.id.tv_header);
            // The Boolean tag marks this view as a header; goods rows set false, so code holding
            // only the View can tell the two apart.
            view.setTag(true);
        }

        public void bindData(ToolsBean bean) {
            this.tv_header.setText(bean.getCategoryName());
        }
    }

    static class ContentVH extends RecyclerView.ViewHolder {
        TextView tv_name, tv_summary;
        UamaImageView uamaImageView;
        AddWidget addWidget;

        public ContentVH(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_summary = view.findViewById(R.id.tv_summary);
            uamaImageView = view.findViewById(R.id.uama_image_view);
            addWidget = view.findViewById(R.id.addwidget);
            view.setTag(false);
        }


        public void bindData(Context mContext, final ToolsBean item, AddWidget.OnAddClick onAddClick) {
            tv_name.setText(item.getGoodsName());

            // The remaining count follows the prefix, e.g. a count of 5 shows as 剩余5.
            tv_summary.setText(String.valueOf("剩余"+item.getSurplusNum()));

            uamaImageView.setImage(item.getGoodsPicture());
            // The listener captures the final item, so a tap previews the picture of the bean
            // bound at that time: a list of just that one picture, opened at index 0, and the
            // click is also passed to the Sensors Data tracker.
            uamaImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(item.getGoodsPicture());
                    ImagePreviewPopup imagePreviewPopup = new ImagePreviewPopup(mContext, list, 0, false);
                    imagePreviewPopup.show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The widget gets the adapter-wide callback together with this row's bean.
            addWidget.setData(onAddClick, item);
        }
    }
}
