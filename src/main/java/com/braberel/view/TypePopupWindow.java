/*
 * Shows a grid of tab titles in a popup below an anchor view, highlights the selected index and
 * reports a pick through DataChangeListener. One shared instance keeps the list, the selected
 * index and the last PopupWindow between calls, so dismissPop closes whichever popup was shown
 * most recently. Tapping an item stores its index, redraws the grid, calls change and closes the
 * popup. Tapping the overlay image also closes it, and every dismissal calls the listener's
 * dismiss 100 ms later.
 */
package com.braberel.view;

import android.content.Context;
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
import com.braberel.utils.DeviceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ScreenInfoUtils;
import com.belvabex.common.view.MyGridView;
import com.belvabex.common.view.indicator.SlidingTabInfo;

import java.util.List;

public class TypePopupWindow implements View.OnClickListener{
	private static TypePopupWindow instance;
	private List<SlidingTabInfo> dataList;
	private boolean isEdit=false;
	private PopupWindow popupWindow;
	private Window mWindow;
	private android.view.WindowManager.LayoutParams lp;
	private DataChangeListener menuDialogClickListener;
	private ListCommonAdapter adapter;
	int pos;
	private int sHeight;

	/**
	 * Creates the shared instance on the first call; later calls return the same object, so its
	 * fields carry over from one show to the next.
	 */
	public static TypePopupWindow getInstance(){
		if(instance==null){
			instance = new TypePopupWindow();
		}
		return instance;
	}

	public PopupWindow showTabTypePopupWindow(View view, Context context, final List<SlidingTabInfo> dataList, final TypePopupWindow.DataChangeListener menuDialogClickListener, int position){
		this.sHeight = ScreenInfoUtils.getRealHeight(context);
		this.dataList = dataList;
		this.pos=position;
		popupWindow = new PopupWindow();
		final View customView = LayoutInflater.from(context).inflate(R.layout.tab_type_dialog, null);
		final MyGridView gridView = (MyGridView) customView.findViewById(R.id.gv_type_list);
		((ImageView) customView.findViewById(R.id.iv_mengban)).setOnClickListener(this);

		gridView.setAdapter(new ListCommonAdapter<SlidingTabInfo>(context,dataList,R.layout.tab_type_item) {
			@Override
			public void convert(ListCommonViewHolder holder, final SlidingTabInfo item, final int position) {
				// Only the cell whose index equals the stored pos gets the red background and
				// white text; every other cell is reset to gray, because grid cells are reused.
				if(position==TypePopupWindow.this.pos){
					holder.setBackground(R.id.tv_type_name,R.drawable.red_shape_bg);
					holder.setTextColor(mContext,R.id.tv_type_name,R.color.common_color_back_white);
				}else{
					holder.setBackground(R.id.tv_type_name,R.drawable.tab_select_gray_shape_bg);
					holder.setTextColor(mContext,R.id.tv_type_name,R.color.common_font_normal);
				}
				holder.setText(R.id.tv_type_name,dataList.get(position).getTitle());
				holder.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(int clickedPosition) {
						// pos is stored before notifyDataSetChanged so the redraw moves the
						// highlight to the tapped cell; the listener gets the index captured when
						// the cell was bound.
						TypePopupWindow.this.pos=clickedPosition;
						notifyDataSetChanged();
						menuDialogClickListener.change(position);
						TypePopupWindow.this.dismissPop();
					}
				});
			}
		});

		// The popup fills the space below the anchor: real screen height minus the anchor's top y
		// minus 44dp. For example, 1920 - 200 - 132 = 1588 px when dip2px turns 44dp into 132 px.
		int []loc= new int[2];
		view.getLocationOnScreen(loc);
		popupWindow = new PopupWindow(customView,
				ViewGroup.LayoutParams.MATCH_PARENT, (sHeight-loc[1]- DeviceUtils.dip2px(context,44.0F)));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Waits 100 ms after the popup closes before telling the listener.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						menuDialogClickListener.dismiss();
					}
				}, 100);
			}});

		// Opens under the anchor, shifted 100 px to the left.
		popupWindow.showAsDropDown(view, -100, 0);
		return popupWindow;
	}

	public interface DataChangeListener{
		void change(int position);
		void dismiss();
	}

	@Override
	public void onClick(View view) {
		// Only the overlay image closes the popup, but every click is passed to the analytics
		// tracker.
		if (view.getId() == R.id.iv_mengban) {
			dismissPop();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * Does nothing until a popup has been created by showTabTypePopupWindow.
	 */
	public void dismissPop() {
		if(popupWindow!=null){
			popupWindow.dismiss();
		}
	}
}
