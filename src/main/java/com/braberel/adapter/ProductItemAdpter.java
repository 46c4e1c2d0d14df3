/*
 * Feeds a RecyclerView with product cards showing price, name, sold count, cover image and
 * optional badges. onCreateViewHolder inflates a single layout into the inner ViewHolder, which
 * looks up its child views once. onBindViewHolder then fills those views from the
 * ProductDetailInfo at the position and attaches new click listeners. A tap on the row opens the
 * product-detail route with the product id, and a tap on the cart icon goes to the
 * CartClickListener given at construction.
 */
package com.braberel.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.braberel.utils.ProductUtils;
import com.braberel.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductItemAdpter extends RecyclerView.Adapter {
    /**
     * Replaced in the constructor by the caller's list reference, so getItemCount and binding see
     * whatever the caller later puts in that list.
     */
    private List<ProductDetailInfo> mDataList = new ArrayList<ProductDetailInfo>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private CartClickListener mListener;

    public  ProductItemAdpter(Context context, List<ProductDetailInfo> datalist, CartClickListener listener){
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mDataList = datalist;
        mListener = listener;
    }


    @Override
    public int getItemCount() {
       return mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; with only this
        // layout and one ViewHolder type, the cast in onBindViewHolder always holds.
        View mView = mLayoutInflater.inflate(R.layout.item_product_business_circle , parent ,false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ProductDetailInfo item = mDataList.get(position);
        ViewHolder viewHolder =(ViewHolder) holder;
        // The price string is parsed by StringUtils.stringToDouble and then formatted by
        // ProductUtils.getPriceStyle with an empty second argument.
        viewHolder.textView.setText(ProductUtils.getPriceStyle(StringUtils.stringToDouble(item.getProductPrice()), ""));
        viewHolder.tvProductName.setText(item.getProductName());
        viewHolder.tvSoldCount.setText("已售 " + item.getProductSold());
        viewHolder.simpleDraweeView.setImageURI(Uri.parse(item.getProductCoverimg()));
        // Type 1 shows the seckill tag, 2 the promotion tag and 3 the group-buying tag, while any
        // other value hides the badge; each branch sets visibility because a recycled holder would
        // otherwise keep the last product's badge.
        if (item.getActivityType() == 1) {
            viewHolder.ivTuanOrKill.setVisibility(View.VISIBLE);
            viewHolder.ivTuanOrKill.setBackgroundResource(R.mipmap.seckill_tag);
        } else if (item.getActivityType() == 2) {
            viewHolder.ivTuanOrKill.setVisibility(View.VISIBLE);
            viewHolder.ivTuanOrKill.setBackgroundResource(R.mipmap.promotion_tag);
        } else if (item.getActivityType() == 3) {
            viewHolder.ivTuanOrKill.setVisibility(View.VISIBLE);
            viewHolder.ivTuanOrKill.setBackgroundResource(R.mipmap.groupbuying_tag);
        } else {
            viewHolder.ivTuanOrKill.setVisibility(View.GONE);
        }

        if (item.getIsHot() == 1) {
            viewHolder.iv_hot.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_hot.setVisibility(View.GONE);
        }
        if (item.getIsFreeFreight() == 1) {
            viewHolder.tvFreeFreight.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvFreeFreight.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty hides the gift label for both null and empty titles.
        if (TextUtils.isEmpty(item.getGiveTitle())) {
            viewHolder.tvGiveRedPackage.setVisibility(View.GONE);
        } else {
            viewHolder.tvGiveRedPackage.setVisibility(View.VISIBLE);
            viewHolder.tvGiveRedPackage.setText(item.getGiveTitle());
        }

        // Listeners are replaced on every bind, so each click closes over the item now bound to
        // this holder, not the one it first showed.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("productId", item.getProductId());
                // The bundle carries only productId; afterwards the click is reported to the
                // Sensors Data tracker.
                ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        viewHolder.iconAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does no cart work itself; it passes the bound product and the tapped
                // icon view on to the listener.
                mListener.clickListener(item , v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Caches the row's child views so binding never repeats findViewById; its own itemView field
     * holds the same view that was passed to the base class.
     */
    private class ViewHolder extends  RecyclerView.ViewHolder {

        UamaImageView simpleDraweeView;
        private TextView textView;
        private TextView tvProductName;
        ImageView iconAddCart;
        private ImageView ivTuanOrKill;
        View itemView;
        private ImageView iv_hot;
        private TextView tvSoldCount;
        TextView tvFreeFreight;
        TextView tvGiveRedPackage;

        public  ViewHolder(View view){
            super(view);
 itemView = view;
            textView = (TextView) itemView.findViewById(R.id.tv_price);
            tvProductName = (TextView)itemView.findViewById(R.id.tv_product_name);
            simpleDraweeView = (UamaImageView)itemView.findViewById(R.id.product_img);
            iconAddCart = (ImageView)itemView.findViewById(R.id.icon_add_cart);
            iv_hot = (ImageView) itemView.findViewById(R.id.iv_hot);
            ivTuanOrKill = (ImageView) itemView.findViewById(R.id.iv_tuan_or_kill);
            tvSoldCount = (TextView) itemView.findViewById(R.id.tv_sold_count);
            tvFreeFreight = (TextView) itemView.findViewById(R.id.tv_categroy_product_free_freight);
            tvGiveRedPackage = (TextView) itemView.findViewById(R.id.tv_categroy_product_give_redpackage);
        }
    }
    public interface CartClickListener{
        void clickListener(ProductDetailInfo info, View view);
    }
}
