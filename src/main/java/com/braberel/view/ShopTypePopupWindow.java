/*
 * Opens a drop-down PopupWindow below an anchor view with a grid of product categories. The
 * category at index pos is highlighted; tapping a category records it as the new pos, calls the
 * listener's change and closes the popup, and tapping the dimmed backdrop just closes it. Each
 * dismissal reaches the listener's dismiss about 100 ms later. One shared instance comes from
 * getInstance, so pos and popupWindow belong to the most recent showShopTypePopupWindow call.
 */
package com.braberel.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.ProductCategory;
import com.braberel.utils.AnimUtils;
import com.braberel.utils.DeviceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.view.MyGridView;

import java.util.List;

public class ShopTypePopupWindow {
    private List<ProductCategory> dataList;
    private ListCommonAdapter adapter;
    private boolean isEdit = false;
    private int sHeight;
    int pos;
    private DataChangeListener menuDialogClickListener;
    private WindowManager.LayoutParams lp;
    private Window mWindow;
    private PopupWindow popupWindow;
    private static ShopTypePopupWindow instance;

    /**
     * Lazy creation without locking; callers share one instance and therefore one highlighted
     * position.
     */
    public static ShopTypePopupWindow  getInstance(){
        if(instance==null){
            instance=new ShopTypePopupWindow();
        }
        return instance;
    }

    /**
     * Builds and shows a new popup on every call; pos picks the category highlighted first and is
     * also stored on the shared instance.
     */
    public PopupWindow showShopTypePopupWindow(View anchor, final Context context, final List<ProductCategory> dataList, final DataChangeListener menuDialogClickListener, final int pos) {
        sHeight = DeviceUtils.getDisplayHeight(context);
        this.dataList = dataList;
        this.pos = pos;
        popupWindow = new PopupWindow();
        View layout = LayoutInflater.from(context).inflate(R.layout.product_type_dialog, null);
        MyGridView gv_type_list = (MyGridView) layout.findViewById(R.id.gv_type_list);
        ImageView iv_mengban = (ImageView) layout.findViewById(R.id.iv_mengban);
        adapter = new ListCommonAdapter<ProductCategory>(context, dataList, R.layout.product_type_item) {
            @Override
            public void convert(ListCommonViewHolder helper, ProductCategory item, final int position) {
                // Reads pos from the shared instance at render time, so the highlight follows the
                // last tapped item after notifyDataSetChanged.
                if (position == ShopTypePopupWindow.this.pos) {
                    helper.setBackground(R.id.tv_type_name, R.color.common_color_money);
                    helper.setTextColor(mContext, R.id.tv_type_name, R.color.font_white);
                } else {
                    helper.setBackground(R.id.tv_type_name, R.color.shallow_gray);
                    helper.setTextColor(mContext, R.id.tv_type_name, R.color.font_333333);
                }
                helper.setText(R.id.tv_type_name, dataList.get(position).getCategoryName());
                helper.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int itemPosition) {
                        // Stores the tap as the new highlight, redraws the grid, reports this
                        // item's adapter position and closes the popup, in that order.
                        ShopTypePopupWindow.this.pos = itemPosition;
                        adapter.notifyDataSetChanged();
                        menuDialogClickListener.change(position);
                        dismissPop();
                    }
                });
            }
        };
        gv_type_list.setAdapter(adapter);
        iv_mengban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The backdrop image covers the area under the grid, so a tap there closes the
                // popup without calling change.
                dismissPop();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        int[] loca = new int[2];
        anchor.getLocationOnScreen(loca);
        // Height runs from the anchor's top on screen to the bottom of the display, less 44dp; for
        // example a 1920 px display, an anchor at y = 300 and 44dp as 132 px give 1488 px.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, sHeight - loca[1] - DeviceUtils.dp2px(context, 44));
        //点击外部关闭
        popupWindow.setOutsideTouchable(true);
        // Being touchable and focusable, with the background drawable set below, lets a touch
        // outside the window dismiss it.
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        //设置透明度
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x5600));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The Handler is bound to the calling thread's Looper, so the listener runs on
                // that thread about 100 ms after the dismiss.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        menuDialogClickListener.dismiss();
                    }
                }, 100);
            }
        });
        AnimUtils.startAlhpaAnim(iv_mengban, 10);
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }

    /**
     * Does nothing until a popup has been created; otherwise dismisses the most recently created
     * one.
     */
    public void dismissPop() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public interface DataChangeListener {
        void change(int pos);
        void dismiss();
    }
}
