/*
 * A star-rating row: a horizontal RecyclerView that shows one image per Boolean in a list, yellow
 * for true and grey for false. Size, spacing and mode come from XML attributes in the constructor.
 * setBlingStar rebuilds the list through buildList, hands it to the adapter and notifies the
 * listener. NORMAL mode shows only the lit stars, while SCORE and EDIT show maxStar stars with the
 * first N lit. In EDIT mode, tapping a star lights it and every star before it.
 */
package com.braberel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;

import java.util.ArrayList;
import java.util.List;

public class StarsLayout extends RelativeLayout {

    /**
     * Reused by buildList in SCORE and EDIT mode: it is cleared and refilled on every call.
     */
    List<Boolean> list;
    private StarsLayoutAdapter mAdapter;
    private RecyclerView recyclerView;
    private final int NORMAL = 0; // 点亮固定星星数
    private final int SCORE = 1; // 点评分用
    private final int EDIT = 2; // 可编辑点亮个数
    /**
     * Holds NORMAL, SCORE or EDIT, read from the stars_mode attribute.
     */
    private int blingType = 0;
    private int maxStar = 5;
    private int blingNum = 0;

    /**
     * Zero leaves each star at the size the item layout gives it.
     */
    private int starSize;

    private OnStarsLayoutChangeListener listener;

    public StarsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.stars_layout, null);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarsLayout);
        try {
            // The space, size and mode are read by their R.styleable.StarsLayout_* indices, which
            // follow the declared order.
            float recyclerViewItemSpace = typedArray.getDimension(R.styleable.StarsLayout_stars_space, getResources().getDimensionPixelSize(R.dimen.star_space));
            starSize = typedArray.getDimensionPixelSize(R.styleable.StarsLayout_stars_size, 0);
            blingType = typedArray.getInteger(R.styleable.StarsLayout_stars_mode, NORMAL);
            recyclerView = view.findViewById(R.id.layout);

            list = new ArrayList<>();
            // Only resets blingNum and the list here; the result is dropped because the adapter
            // does not exist yet.
            buildList(0);
            recyclerView.addItemDecoration(new SpaceItemDecoration((int) recyclerViewItemSpace));
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            mAdapter = new StarsLayoutAdapter(null);
            recyclerView.setAdapter(mAdapter);
            // Must run after setAdapter, since setBlingStar calls mAdapter.setNewData. The
            // listener is still null here, so nothing is notified.
            setBlingStar(0);
            // Only EDIT mode reacts to taps, so NORMAL and SCORE rows are display only.
            if (blingType == EDIT) {
                mAdapter.setOnItemClickListener(new CustomRecyclerViewItemClickListener());
            }
        } finally {
            typedArray.recycle();
        }

        addView(view);
    }

    /**
     * 设置最大星星数
     *
     * @param maxStarNumber
     */
    public void setMaxStarNumber(int maxStarNumber) {
        this.maxStar = maxStarNumber;
        // Rebuilds with the current count, which is clamped if the new maximum is smaller.
        setBlingStar(blingNum);
    }

    public void setBlingStar(int index) {
        // Clamps only from above, so a negative index is not raised to zero. Example: with maxStar
        // 5, index 8 becomes 5.
        if (index > maxStar) {
            index = maxStar;
        }
        mAdapter.setNewData(buildList(index));
        if (listener != null) {
            // Fires on every call, including from setMaxStarNumber and taps, even when the count
            // is unchanged.
            listener.onStarsChanged(this, index);
        }
    }

    public int getBlingStar() {
        return blingNum;
    }

    /**
     * Sets blingNum before building, so getBlingStar reports the clamped count.
     */
    private List<Boolean> buildList(int index) {
        this.blingNum = index;
        list.clear();
        if (blingType == SCORE || blingType == EDIT) {
            // Example: maxStar 5 and index 3 give true, true, true, false, false.
            for (int i = 0; i < maxStar; i++) {
                if (i < index) {
                    list.add(true);
                } else {
                    list.add(false);
                }
            }
            return list;
        } else if (blingType == NORMAL) {

            // This local list hides the field, so NORMAL builds a fresh list holding only index
            // true entries; index 0 shows no stars.
            List<Boolean> list = new ArrayList<>(index);
            for (int i = 0; i < index; i++) {
                list.add(true);
            }
            return list;
        }
        // Reached only for a mode other than the three, leaving the adapter with null data.
        return null;
    }

    /**
     * Item点击事件
     */
    class CustomRecyclerViewItemClickListener implements BaseQuickAdapter.OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Positions start at 0, so tapping the third star (position 2) lights 3 stars.
            setBlingStar(position + 1);
        }
    }

    /**
     * RecyclerView 间距绘制分割线
     */

    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The first item gets no offset, so gaps appear only between stars: five stars get
            // four gaps.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.left = space;
            }
        }
    }

    class StarsLayoutAdapter extends BaseQuickAdapter<Boolean, BaseViewHolder> {

        public StarsLayoutAdapter(List<Boolean> data) {
            super(R.layout.stars_layout_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Boolean item) {
            ImageView imageView = helper.getView(R.id.star_img);
            // Resizes the star only when stars_size was given.
            if (starSize != 0) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = starSize;
                layoutParams.height = starSize;
                imageView.setLayoutParams(layoutParams);
            }

            if (blingType == SCORE || blingType == EDIT) {
                // Only SCORE and EDIT use the grey image for false entries; NORMAL lists hold only
                // true.
                imageView.setBackgroundResource(item == true ? R.drawable.yellow_star : R.drawable.grey_star);
            } else {
                imageView.setBackgroundResource(R.drawable.yellow_star);
            }
        }
    }

    public interface OnStarsLayoutChangeListener {
        void onStarsChanged(StarsLayout view, int num);
    }

    public void setOnStarsLayoutChangeListener(OnStarsLayoutChangeListener onStarsLayoutChangeListener) {
        listener = onStarsLayoutChangeListener;
    }
}
