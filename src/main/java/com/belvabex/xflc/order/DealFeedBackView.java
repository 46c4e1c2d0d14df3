/*
 * Shows how an order task was handled: a remark line and, when the task has images, a grid of
 * square thumbnails loaded through Fresco. Tapping a thumbnail opens ImagePagerActivity over the
 * task's whole image list. init inflates the layout once at construction, and setDealFeedBack then
 * fills it. Calling setDealFeedBack again replaces the grid's adapter.
 */
package com.belvabex.xflc.order;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.MyGridView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.bean.LifeOrderTaskInfo;

public class DealFeedBackView extends LinearLayout {
	Context context;

	private MyGridView gridviewImgs;
	private TextView tvDealDetail;
	
	public DealFeedBackView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public DealFeedBackView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	private void init(){
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.order_deal_feedback_layout, this, false);
		tvDealDetail = view.findViewById(R.id.tv_deal_detail);
		gridviewImgs = view.findViewById(R.id.gridview_imgs);

		addView(view);
		
	}


	/**
	 * Expects a non-null task. The remark is set on every call, while the grid is shown or hidden
	 * depending on whether the image list has data.
	 */
	public void setDealFeedBack(final LifeOrderTaskInfo feedBackInfo){
		tvDealDetail.setText(feedBackInfo.getRemark());
		if(CollectionUtils.hasData(feedBackInfo.getImages())) {
			gridviewImgs.setVisibility(View.VISIBLE);
			// Cell side in pixels is the display width, less a 60dp inset and three common_margin
			// gaps, split four ways with integer division. For a 1080px screen at density 3 with a
			// 30px margin: (1080 - 180 - 90) / 4 = 202.
			final int width = (DeviceUtils.getDisplayWidth(context) - DeviceUtils.dip2px(context, 60) - 3 * getResources().getDimensionPixelSize(R.dimen.common_margin)) / 4;
			gridviewImgs.setAdapter(new ListCommonAdapter<String>(context, feedBackInfo.getImages(), R.layout.item_neibour_image) {
				@Override
				public void convert(final ListCommonViewHolder holder, String url, final int position) {
					UamaImageView imgView = holder.getView(R.id.img_layout);
					ViewGroup.LayoutParams linearParams = imgView.getLayoutParams();
					// Setting both sides to the same value keeps every thumbnail square, whatever
					// size the item layout declares.
					linearParams.height = width;
					linearParams.width = width;
					imgView.setLayoutParams(linearParams);
					FrescoUtils.loadUrl(mContext, imgView, url);
					imgView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Tool.isFastDoubleClick();
							// The list is copied into an array on each tap, so the pager gets the
							// images that the task holds at click time.
							String[] uris = new String[feedBackInfo.getImages().size()];
							for (int i = 0; i < uris.length; i++) {
								uris[i] = feedBackInfo.getImages().get(i);
							}

							Intent intent = new Intent(mContext, ImagePagerActivity.class);
							intent.putExtra("com.braberel.universalimageloader.IMAGES", uris);
							// The pager opens at the image of the cell that was tapped.
							intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", position);
							mContext.startActivity(intent);
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
						}
					});
				}
			});
		}else {
			// Without images the grid takes no space, and only the remark is shown.
			gridviewImgs.setVisibility(View.GONE);
		}
				
	}
	
}
