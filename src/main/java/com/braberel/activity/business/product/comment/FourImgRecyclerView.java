/*
 * A horizontal RecyclerView that shows a list of image URLs and opens a preview popup at the
 * tapped image. setDatas builds a new adapter over the given list. That adapter reads the
 * small-image flag and the dp gap each time an item binds, so changes to either take effect on the
 * next bind. The inherited setAdapter and addItemDecoration are marked deprecated here, and both
 * scroll checks return false.
 */
package com.braberel.activity.business.product.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.view.ImagePreviewPopup;

import java.util.List;

public class FourImgRecyclerView extends RecyclerView {
    private Context mContext;
    private List<String> mDatas;
    private Adapter mAdapter;
    private boolean smallImageEnable = false;
    /**
     * Right-hand gap between images in dp. It is converted to pixels at bind time.
     */
    private int defDpValue = 15;


    public FourImgRecyclerView(Context context) {
        super(context);
        this.mContext = context;
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }

    public FourImgRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

    }

    public FourImgRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

    }

    @Override
    @Deprecated
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }


    @Override
    @Deprecated
    public void addItemDecoration(ItemDecoration decor) {
        super.addItemDecoration(decor);
    }


    /**
     * Returns the adapter built by setDatas, not one passed to setAdapter; it is null before the
     * first setDatas call.
     */
    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * Each call builds a fresh adapter over the given list, keeping it by reference for binding
     * and for the preview.
     */
    public void setDatas(List<String> datas) {
        this.mDatas = datas;
        initAdapter();
        super.setAdapter(mAdapter);
    }

    /**
     * Only stores the dp gap. It adds no decoration, and the new value takes effect on the next
     * bind.
     */
    public void addItemDecoration(int defDpValue) {
        this.defDpValue = defDpValue;
    }


    public void setSmallImgEnable(boolean smallImgEnable) {
        this.smallImageEnable = smallImgEnable;
    }

    private void initAdapter() {
        mAdapter = new RecycleCommonAdapter(mContext, mDatas, R.layout.layout_four_img) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final Object item, final int position) {
                ProductSquareUamaImageView img = (ProductSquareUamaImageView) holder.getView(R.id.img);
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(img.getLayoutParams());
                int margin = 0;
                // A single image gets no gap at all.
                if (mDatas.size() != 1) {
                    margin = ConvertUtils.dip2px(mContext, defDpValue);
                }
                // Column within each group of four: positions 3, 7 and 11 all give 3.
                int childPosition = position % 4;

                // the last image of each group of four gets no right margin
                if (childPosition == 3) {
                    params.setMargins(0, 0, 0, 0);
                } else {
                    params.setMargins(0, 0, margin, 0);
                }


                img.setLayoutParams(params);
                // The image view receives the same margin and column that were used for its layout
                // params.
                img.setMarginValue(margin, childPosition);
                // With small images on, the text before the first ".jpg" gets "_small.jpg"
                // appended, so a/b.jpg becomes a/b_small.jpg. A URL containing ".jpg" takes this
                // branch even if it also contains ".png".
                if (((String) item).contains(".jpg") && smallImageEnable) {
                    img.setImage(((String) item).split(".jpg")[0] + "_small.jpg");

                } else if (((String) item).contains(".png") && smallImageEnable) {
                    img.setImage(((String) item).split(".png")[0] + "_small.png");

                } else {
                    img.setImage(((String) item));
                }
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // The preview receives the whole list and the tapped position.
                        ImagePreviewPopup imagePopu = new ImagePreviewPopup(mContext, mDatas, position);
                        imagePopu.show();
                    }
                });
            }
        };
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Both directions report false, so the list cannot scroll.
        return false;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

}
