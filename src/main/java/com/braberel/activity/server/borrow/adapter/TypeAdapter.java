/*
 * Drives a category menu list on BaseQuickAdapter, highlighting one checked position and showing a
 * count badge for each category, keyed by category name. setChecked moves the highlight by index
 * and records that category's name in typeStr. setType takes a category name and, unless the
 * change came from a menu click, checks and scrolls to the first other row with that name. Callers
 * set the public fromClick flag, which holds that sync off until a name equal to typeStr arrives.
 * Every change redraws all rows through notifyDataSetChanged.
 */
package com.braberel.activity.server.borrow.adapter;

import android.graphics.Color;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.braberel.activity.server.borrow.bean.TypeBean;

import java.util.HashMap;
import java.util.List;

public class TypeAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {

    /**
     * Maps category name to count; updateBadge replaces the whole map rather than merging into it.
     */
    private HashMap<String, Integer> badges = new HashMap<>();

    /**
     * Adapter position of the highlighted row; starts at 0, the first row.
     */
    private int checked;
    private List<TypeBean> data;
    public boolean fromClick;
    /**
     * Name of the checked category; setType compares against it to ignore a repeated name.
     */
    private String typeStr;

    public TypeAdapter(List<TypeBean> data) {
        super(R.layout.butler_borrow_item_type, data);
        this.data = data;
        // With a null or empty list, typeStr stays null until setChecked runs, and setType's
        // equals checks then never match it.
        if (data != null && data.size() > 0) {
            typeStr = data.get(0).getCategoryName();
        }
    }


    public void updateBadge(HashMap<String, Integer> badges) {
        this.badges = badges;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, TypeBean item) {
        helper.setText(R.id.tv_name, item.getCategoryName())
                .setTag(R.id.item_main, item.getCategoryName());//group name
        // The checked row gets a white background, bold black text and the current-row indicator;
        // all other rows reset to gray and normal text, because rows are recycled.
        if (helper.getAdapterPosition() == checked) {
            helper.setBackgroundColor(R.id.item_main, Color.WHITE)
                    .setTextColor(R.id.tv_name, Color.BLACK)
                    .setTypeface(R.id.tv_name, Typeface.DEFAULT_BOLD);
            helper.setVisible(R.id.iv_current, true);
        } else {
            helper.setBackgroundColor(R.id.item_main, ContextCompat.getColor(mContext, R.color.common_color_back_gray))
                    .setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.common_font_normal))
                    .setTypeface(R.id.tv_name, Typeface.DEFAULT);
            helper.setVisible(R.id.iv_current, false);
        }

        // A count of 1 to 99 shows as the number, above 99 as "99+", and a missing name or a count
        // of 0 or less hides the badge; e.g. 7 shows "7" and 150 shows "99+".
        if (badges.containsKey(item.getCategoryName()) && badges.get(item.getCategoryName()) > 0 && badges.get(item.getCategoryName()) <= 99) {
            helper.setVisible(R.id.item_badge, true)
                    .setText(R.id.item_badge, String.valueOf(badges.get(item.getCategoryName())));
        } else if (badges.containsKey(item.getCategoryName()) && badges.get(item.getCategoryName()) > 99) {
            helper.setVisible(R.id.item_badge, true)
                    .setText(R.id.item_badge, "99+");
        } else {
            helper.setVisible(R.id.item_badge, false);
        }
    }

    public void setChecked(int checkedType) {
        this.checked = checkedType;
        // checkedType must be a valid index into data, or get throws IndexOutOfBoundsException
        // before the redraw.
        typeStr = data.get(checkedType).getCategoryName();
        notifyDataSetChanged();
    }

    public void setType(String type) {
        if (fromClick) {//menu点击引起的
            // After a menu click, fromClick stays true while other names pass by and turns false
            // once the clicked category's name arrives, so the menu does not jump back during that
            // scroll.
            fromClick = !type.equals(typeStr);
        } else {
            if (type.equals(typeStr)) return; //确保menu滑动才能引起itemMenu变化
            // Takes the first row with this name that is not already checked; if there is none,
            // nothing changes.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getCategoryName().equals(type) && i != checked) {
                    setChecked(i);
                    moveToPosition(i);
                    break;
                }
            }
        }
    }

    private void moveToPosition(int index) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (getItemCount() > 5) {
            // With more than five rows, the last three visible positions count as outside the
            // window, e.g. with 0..8 visible, lastItem becomes 5, so a target at 6 is scrolled
            // too.
            lastItem -= 3;
        }


        // A target at or above the first visible row jumps straight there; a target inside the
        // adjusted window is left where it is.
        if (index <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            getRecyclerView().scrollToPosition(index);
        } else if (index > lastItem) {
            //当要置顶的项在当前显示的最后一项的后面时
            getRecyclerView().scrollToPosition(index);
            // movePosition is the target's child index counted from the first visible position;
            // only when it falls among the attached children does scrolling by that child's top
            // move it to the top edge.
            int movePosition = index - linearLayoutManager.findFirstVisibleItemPosition();
            if (movePosition >= 0 && movePosition < getRecyclerView().getChildCount()) {
                int top = getRecyclerView().getChildAt(movePosition).getTop();
                getRecyclerView().smoothScrollBy(0, top);
            }
        }

    }
}
