/*
 * Builds a two-pane picker with categories on the left and all goods on the right. Scrolling the
 * right list and the left highlight follow each other. Callers fill categories through
 * setTypeBeanList, which flattens every category's goods into goodsBeanList, and then call
 * setAddClick to attach the goods adapter and scroll listeners. A category click scrolls the right
 * list to that category's first item, and scrolling highlights the category of the top item.
 * typeSelect maps category names to summed lend numbers; it is rebuilt from selectedGoodsBeanList
 * and pushed to the category adapter as badges.
 */
package com.braberel.activity.server.borrow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.R;
import com.braberel.activity.server.borrow.adapter.GoodsAdapter;
import com.braberel.activity.server.borrow.adapter.TypeAdapter;
import com.braberel.activity.server.borrow.bean.ToolsBean;
import com.braberel.activity.server.borrow.bean.TypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListContainer extends LinearLayout {
    /**
     * 记录目标项位置
     */
    private int index;
    /**
     * Set when the target was below the visible rows; the next onScrolled consumes it to finish
     * bringing the target to the top.
     */
    private boolean move;
    private RecyclerView recyclerView2;
    private LinearLayoutManager linearLayoutManager;


    /**
     * Goods of all categories in category order; this list is passed to the goods adapter in
     * setAddClick.
     */
    private List<ToolsBean> goodsBeanList = new ArrayList<>();
    //已经选中的编辑时传过来的已选中的列表
    private List<ToolsBean> selectedGoodsBeanList = new ArrayList<>();
    List<TypeBean> typeBeanList = new ArrayList<>();

    public GoodsAdapter goodsAdapter;
    public TypeAdapter typeAdapter;
    /**
     * Category name to the sum of lend numbers of selected goods in it, used for the left-hand
     * badges.
     */
    HashMap<String, Integer> typeSelect = new HashMap<>();

    private Context mContext;

    public ListContainer(Context context) {
        super(context);
    }

    public ListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        inflate(mContext, R.layout.butler_borrow_view_listcontainer, this);

        //1. 左边的分类列表，recyclerView
        RecyclerView recyclerView1 = (RecyclerView) findViewById(R.id.recycler1);

        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        typeAdapter = new TypeAdapter(typeBeanList);
        //添加一个空的footer
        View footerView = new View(mContext);

        typeAdapter.addFooterView(footerView);

        typeAdapter.bindToRecyclerView(recyclerView1);
        ((DefaultItemAnimator) recyclerView1.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView1.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Ignores category clicks while the right list is still moving (0 is the idle
                // scroll state).
                if (recyclerView2.getScrollState() != 0) {
                    return;
                }

                // Marks this selection as coming from a click; touching the right list clears it
                // again.
                typeAdapter.fromClick = true;
                typeAdapter.setChecked(position);


                // The clicked row's tag holds the category name that is compared with each item's
                // getCategoryName.
                String type = view.getTag().toString();
                // First match wins: with categories A (3 items) then B (2), clicking B gives index
                // 3.
                for (int i = 0; i < goodsBeanList.size(); i++) {
                    //以最先出现的类型为落点
                    if (goodsBeanList.get(i).getCategoryName().equals(type)) {
                        index = i;
                        moveToPosition(index);
                        return;
                    }
                }

            }
        });

        //2. 右边的商品列表，recyclerView
        recyclerView2 = (RecyclerView) findViewById(R.id.recycler2);
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView2.setLayoutManager(linearLayoutManager);
        recyclerView2.addItemDecoration(new StickyItemDecoration());
    }

    /**
     * Puts item n at the top of the right list. For example, with items 5–9 visible, n=7 scrolls
     * by the top of child 2. n=12 only scrolls it into view and sets move, and the scroll listener
     * then finishes the step.
     */
    private void moveToPosition(int n) {
        //获取第一个可见的view的位置
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        //获取最后一个可见view的位置
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstPosition) {
            //如果跳转位置firstPosition 之前(滑出屏幕的情况) 直接scrollToPosition
            recyclerView2.scrollToPosition(n);
        } else if (n <= lastPosition) {
            //跳转位置在firstPosition 和lastPosition之间(显示在当前屏幕) 获取当前位置和要跳转的位置 计算出相对顶部的偏移量 scrollBy
            int top = recyclerView2.getChildAt(n - firstPosition).getTop();
            recyclerView2.scrollBy(0, top);
        } else {
            //跳转位置在lastPosition 之后(滑入屏幕的情况) 则scrollToPosition 并设置需要跳转的位置
            recyclerView2.scrollToPosition(n);
            move = true;
        }

    }


    /**
     * Creates the goods adapter with the caller's listener and wires the right list's touch and
     * scroll handling; the category click relies on linearLayoutManager and recyclerView2 set in
     * the constructor.
     */
    public void setAddClick(AddWidget.OnAddClick onAddClick) {

        goodsAdapter = new GoodsAdapter(mContext, goodsBeanList, onAddClick);
        recyclerView2.setAdapter(goodsAdapter);

        recyclerView2.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                typeAdapter.fromClick = false;
                // Returning false leaves the touch to the RecyclerView's own scrolling.
                return false;
            }
        });

        recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);

                // Second step of moveToPosition. n is the target's offset from the first visible
                // row, checked against the child count before reading its top.
                if (move == true) {
                    move = false;
                    int n = index - linearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < rv.getChildCount()) {
                        int top = rv.getChildAt(n).getTop();
                        rv.smoothScrollBy(0, top);
                    }
                } else {
                    // Normal scrolling keeps the left highlight on the category of the top visible
                    // item.
                    int position = linearLayoutManager.findFirstVisibleItemPosition();
                    if (position >= 0 && position < goodsBeanList.size()) {
                        typeAdapter.setType(goodsBeanList.get(position).getCategoryName());
                    }
                }
            }
        });
    }

    public List<TypeBean> getTypeBeanList() {
        return typeBeanList;
    }

    /**
     * Copies into the existing list rather than replacing it, then appends the goods of these
     * categories.
     */
    public void setTypeBeanList(List<TypeBean> typeBeanList) {
        this.typeBeanList.clear();
        this.typeBeanList.addAll(typeBeanList);
        setGoodsBeanList();
    }

    public List<ToolsBean> getGoodsBeanList() {
        return goodsBeanList;
    }

    /**
     * Appends each category's goods in category order, so the click lookup can find a category's
     * first row.
     */
    public void setGoodsBeanList() {
        for (TypeBean typeBean : typeBeanList) {
            goodsBeanList.addAll(typeBean.getTypeGoodList());
        }
    }

    public List<ToolsBean> getSelectedGoodsBeanList() {
        return selectedGoodsBeanList;
    }

    /**
     * Needs goodsBeanList filled first. The list passed in is kept itself. For every goods id
     * match, the category name is copied onto the selected item, and the goods' lend number is
     * capped at its surplus (selected 5 with surplus 3 sets 3). The selected item's lend number is
     * then added to its category total.
     */
    public void setSelectedGoodsBeanList(List<ToolsBean> selectedGoodsBeanList) {
        this.selectedGoodsBeanList = selectedGoodsBeanList;

        for (ToolsBean selectGoodsBean : this.selectedGoodsBeanList) {
            for (ToolsBean goodsBean : goodsBeanList) {
                if (selectGoodsBean.getGoodsId().equals(goodsBean.getGoodsId())) {
                    selectGoodsBean.setCategoryName(goodsBean.getCategoryName());
                    //初始不得大于剩余库存
                    goodsBean.setLendNum(goodsBean.getSurplusNum() > selectGoodsBean.getLendNum()
                            ? selectGoodsBean.getLendNum() : goodsBean.getSurplusNum());

                    if (typeSelect.containsKey(selectGoodsBean.getCategoryName())) {
                        typeSelect.put(goodsBean.getCategoryName(), typeSelect.get(goodsBean.getCategoryName()) + selectGoodsBean.getLendNum());
                    } else {
                        typeSelect.put(goodsBean.getCategoryName(), selectGoodsBean.getLendNum());
                    }
                }
            }
        }

        typeAdapter.updateBadge(typeSelect);
    }


    /**
     * Applies one changed bean to the selected list and rebuilds every badge total from scratch. A
     * matching id with lend 0 is removed after the loop, and a matching id with a positive count
     * replaces the entry. An unmatched bean with a positive count is appended and added to its
     * category. For example, selected [A:2 in X] plus A:0 leaves X at 0 and removes A.
     */
    public void dealCar(ToolsBean toolsBean) {
        typeSelect.clear();
        // Redraws every goods row so their counters reflect the latest lend numbers.
        goodsAdapter.notifyDataSetChanged();
        List<ToolsBean> currentSelectList = selectedGoodsBeanList;
        int index = -1;
        boolean isHasSame = false;
        for (int i = 0; i < currentSelectList.size(); i++) {
            ToolsBean goodsBean = currentSelectList.get(i);
            if (goodsBean.getGoodsId().equals(toolsBean.getGoodsId())) {
                isHasSame = true;
                if (toolsBean.getLendNum() == 0) {
                    goodsBean = toolsBean;
                    index = i;
                } else {
                    selectedGoodsBeanList.set(i, toolsBean);
                    goodsBean = toolsBean;
                }
            }

            if (typeSelect.containsKey(goodsBean.getCategoryName())) {
                typeSelect.put(goodsBean.getCategoryName(), typeSelect.get(goodsBean.getCategoryName()) + goodsBean.getLendNum());
            } else {
                typeSelect.put(goodsBean.getCategoryName(), goodsBean.getLendNum());
            }
        }

        // Removal waits until after the loop so indices do not shift while iterating.
        if (index >= 0) {
            selectedGoodsBeanList.remove(index);
        } else if (!isHasSame && toolsBean.getLendNum() > 0) {
            selectedGoodsBeanList.add(toolsBean);
            if (typeSelect.containsKey(toolsBean.getCategoryName())) {
                typeSelect.put(toolsBean.getCategoryName(), typeSelect.get(toolsBean.getCategoryName()) + toolsBean.getLendNum());
            } else {
                typeSelect.put(toolsBean.getCategoryName(), toolsBean.getLendNum());
            }
        }
        typeAdapter.updateBadge(typeSelect);
    }
}
