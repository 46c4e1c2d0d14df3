/*
 * Shows the values of one SKU attribute as text chips in a RecyclerView and styles each chip from
 * its status: 0 is unselected, 1 is selected, 2 is unavailable. A tap only forwards the bound
 * position to the registered OnItemClickListener. The adapter stores currentSelectedItem but never
 * changes it by itself; callers set it, and SkuUiData reads it to build the selected-properties
 * text. The list is held by reference, and neither setter calls a notify method, so the caller
 * must notify the adapter after replacing or changing the data.
 */
package com.braberel.activity.business.product.sku.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class SkuAdapter extends RecyclerView.Adapter<SkuAdapter.ViewHolder> {


    /**
     * Not copied; getItemCount and binding read this list directly, so it must be non-null before
     * the adapter is attached.
     */
    private List<SkuProductModel.AttributesEntity.AttributeMembersEntity> mAttributeMembersEntities;
    private Context mContext;
    /**
     * Only stored here; clicking a chip does not update it, so the click listener has to call
     * setCurrentSelectedItem.
     */
    private SkuProductModel.AttributesEntity.AttributeMembersEntity currentSelectedItem; //当前选中的item
    public SkuAdapter(Context context, List<SkuProductModel.AttributesEntity.AttributeMembersEntity> attributeMembersEntities) {
        this.mAttributeMembersEntities = attributeMembersEntities;
        this.mContext = context;
    }

    public SkuProductModel.AttributesEntity.AttributeMembersEntity getCurrentSelectedItem() {
        return currentSelectedItem;
    }

    public void setCurrentSelectedItem(SkuProductModel.AttributesEntity.AttributeMembersEntity currentSelectedItem) {
        this.currentSelectedItem = currentSelectedItem;
    }

    public List<SkuProductModel.AttributesEntity.AttributeMembersEntity> getAttributeMembersEntities() {
        return mAttributeMembersEntities;
    }

    public void setmAttributeMembersEntities(List<SkuProductModel.AttributesEntity.AttributeMembersEntity> mAttributeMembersEntities) {
        this.mAttributeMembersEntities = mAttributeMembersEntities;
    }

    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public SkuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the item view to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sku_attribute, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SkuAdapter.ViewHolder holder, final int position) {

        // Text, styling and click target are all reapplied on every bind because holders are
        // recycled between positions.
        holder.setData(mAttributeMembersEntities.get(position));
        // The position is captured at bind time, so the list must be rebound after inserts or
        // removals for clicks to report the right index.
        holder.setOnItemClickListener(position);
    }

    @Override
    public int getItemCount() {
        return mAttributeMembersEntities.size();
    }


    /**
     * The callback receives only the index, and the receiver looks up the entity through
     * getAttributeMembersEntities.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The item_sku_attribute layout must contain a TextView with the id sku_value_tv.
            textView = (TextView) itemView.findViewById(R.id.sku_value_tv);

        }

        public void setData(SkuProductModel.AttributesEntity.AttributeMembersEntity entity) {

            textView.setText(entity.getName());
            // 0 - 未选中, 1 - 选中, 2 - 不可选
            switch (entity.getStatus()) {

                case 0:


                    textView.setBackgroundResource(R.drawable.product_sku_unselect_bg);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.common_font_normal));

                    break;

                // An unavailable value uses the same background as an unselected one and differs
                // only in its text color.
                case 2:


                    textView.setBackgroundResource(R.drawable.product_sku_unselect_bg);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.product_sku_attribute_unenable));

                    break;
                case 1:

                    textView.setBackgroundResource(R.drawable.product_sku_select_bg);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_back_white));

                    break;
            }
        }


        public void setOnItemClickListener(final int position) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                    // The SensorsData click tracking runs on every tap, whether or not a listener
                    // is registered.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }


}
