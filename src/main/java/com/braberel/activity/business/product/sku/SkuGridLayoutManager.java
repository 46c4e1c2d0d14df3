/*
 * Lays out SKU specification tags in a grid and sizes each tag's span from the measured width of
 * its label text. When a member list is supplied, the span lookup set up in init measures each
 * item's name at 13dp, adds padding and applies a minimum width. It then works out how many such
 * tags would fit across the screen and maps that count to a span size. Vertical scrolling is
 * turned off for the whole grid.
 */
package com.braberel.activity.business.product.sku;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import com.braberel.activity.business.product.sku.bean.SkuProductModel;
import com.belvabex.common.utils.DeviceUtils;

import java.util.List;

/**
 * sku 中的规格勾选
 */

public class SkuGridLayoutManager extends GridLayoutManager {
    /**
     * Only the first constructor sets this list and the context, so the width measuring path runs
     * only when both are present.
     */
    private List<SkuProductModel.AttributesEntity.AttributeMembersEntity> mAttributeMembersEntities;
    private Context context;

    /**
     * Creates a vertical GridLayoutManager
     *
     * @param context     Current context, will be used to access resources.
     * @param spanCount   The number of columns in the grid
     * @param recyclerDic 创建控件的数据源
     */
    public SkuGridLayoutManager(Context context, int spanCount,
                                List<SkuProductModel.AttributesEntity.AttributeMembersEntity> recyclerDic) {
        super(context, spanCount);
        this.context = context;
        mAttributeMembersEntities = recyclerDic;
        init();
    }

    public SkuGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        init();
    }

    public SkuGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public SkuGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        init();
    }

    private void init() {
        // Every constructor calls init, so the span lookup is installed in all cases. Without a
        // list, every item takes one span.
        this.setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAttributeMembersEntities != null) {
                    // The position indexes straight into the list, so the list must have at least
                    // as many entries as the adapter has items.
                    String name = mAttributeMembersEntities.get(position).getName();
                    return getSize(name);
                }
                return 1;
            }
        });
    }

    //计算每个标签的宽度
    private int getRectWidth(String str) {
        Rect rect = new Rect();
        Paint paint = new Paint();
        // The text is measured at 13dp; for example, a density of 3 gives a 39px text size.
        paint.setTextSize(DeviceUtils.getDensity(context) * 13);

        /*
        * 返回文本str的外部最小矩形，结果存放到传入的rect引用中
        * */
        paint.getTextBounds(str, 0, str.length(), rect);
        // getTextBounds yields the tight ink bounds of the glyphs, which can be slightly narrower
        // than the advance width the text takes when drawn.
        return rect.width();
    }

    //通过文本宽度来计算屏幕上能排几个控件，返回控件所占的份数
    private int getSize(String name) {
        // Worked example at density 3 on a 1080px screen with a 90px label: 90 + 60 = 150, the
        // 180px minimum wins, and (1080 − 90) / 180 = 5 tags fit, so the tag takes 3 spans.
        int textWidth = (int) (getRectWidth(name) + DeviceUtils.getDensity(context) * 20);
        int minWidth = (int) (DeviceUtils.getDensity(context) * 60 );
        int width = textWidth > minWidth ? textWidth : minWidth;
        int n = (int) (DeviceUtils.getDisplayWidth(context) - DeviceUtils.getDensity(context) * 30) / width;
        // The returned sizes are 12 divided by 1, 2, 3, 4 and 6, so with a span count of 12 each
        // row holds that many equal tags. Counts from 4 to 6 all map to four per row.
        if (n <= 1) {
            return 12;
        } else if (n == 2) {
            return 6;
        } else if (n == 3) {
            return 4;
        } else if (n >= 4 && n <= 6) {
            return 3;
        } else {
            return 2;
        }
    }

    private int getDeviceWidth() {
        DeviceUtils.getDisplayWidth(context);
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returning false keeps the RecyclerView from scrolling this grid vertically, however many
     * rows the spans produce.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }


}
