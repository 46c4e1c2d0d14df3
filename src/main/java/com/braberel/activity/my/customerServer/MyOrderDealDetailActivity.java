/*
 * Shows the handling history of one order. initialized reads orderId from the intent, computes a
 * thumbnail size and binds an empty list to the list view, then calls queryOperateList. Each row
 * shows a status, remark, time and handler avatar, plus a handler name, role and phone block that
 * depends on the fields present. A grid of square thumbnails appears when the entry has pictures,
 * and tapping one opens ImagePagerActivity over all of that entry's pictures. The query callback
 * replaces the contents of the list the adapter holds and then notifies it.
 */
package com.braberel.activity.my.customerServer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.OrderDealDetailInfo;
import com.braberel.net.service.OrderService;
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.view.MyGridView;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Package:com.braberel.activity.my.customerServer
 */

public class MyOrderDealDetailActivity extends BaseActivity {


    /**
     * Not annotated for binding; it is looked up by hand in initialized before the adapter is set.
     */
    ListView listview;

    /**
     * 订单号
     */
    String orderId;

    ListCommonAdapter adapter;
    List<OrderDealDetailInfo> infos;

    @Override
    protected void setupViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_order_deal_detail;
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, "处理详情");
        orderId = getIntent().getStringExtra("orderId");

        infos = new ArrayList<>();
        // Side length of each square thumbnail: the display width minus 60dp and three common
        // margins, divided by four with integer division. For example, a 1080 px display with 60dp
        // at 180 px and a margin of 30 px gives (1080 - 180 - 90) / 4 = 202.
        final int width = (DeviceUtils.getDisplayWidth(mContext) - DeviceUtils.dip2px(this, 60) - getResources().getDimensionPixelSize(R.dimen.common_margin) * 3) / 4;

        listview = (ListView) findViewById(com.belvabex.neighbours.R.id.listview);
        // The adapter is created over the empty infos list, and the same list object is refilled
        // later by the query callback.
        listview.setAdapter(adapter = new ListCommonAdapter<OrderDealDetailInfo>(this, infos, R.layout.item_order_deal) {


            @Override
            public void convert(ListCommonViewHolder holder, final OrderDealDetailInfo item, int position) {

                holder.setText(R.id.tv_deal_status, item.getStatus());
                holder.setText(R.id.tv_operator, item.getRemark());
                holder.setText(R.id.tv_deal_time, item.getTime());
                UamaImageView roleHead = (UamaImageView) holder.getView(R.id.head_view);
                TextView userName = (TextView)holder.getView(R.id.tv_username);
                final TextView roleName = (TextView)holder.getView(R.id.tv_role);
                final TextView mobileNum = (TextView) holder.getView(R.id.tv_tel);
                roleHead.setImage(item.getHeadPicName());
                // Only the first row in response order gets the money colour and the active stage
                // icon; every other row gets the normal colour and the hint icon.
                if (position == 0) {
                    holder.setTextColor(mContext, R.id.tv_operator, R.color.common_color_money);
                    holder.setImageBackground(R.id.iv_form_status, R.drawable.ems_status_stage);
                } else {
                    holder.setTextColor(mContext, R.id.tv_operator, R.color.common_font_normal);
                    holder.setImageBackground(R.id.iv_form_status, R.drawable.ems_status_stage_hint);
                }
                MyGridView gridViewImg = (MyGridView) holder.getView(R.id.gridview_imgs);
                // Each bind creates a new grid adapter for the row's pictures; a null or empty
                // picture list hides the grid.
                if (item.getPics() != null && item.getPics().size() > 0) {
                    gridViewImg.setVisibility(View.VISIBLE);
                    gridViewImg.setAdapter(new ListCommonAdapter<String>(this.mContext, item.getPics(), R.layout.item_neibour_image) {
                        @Override
                        public void convert(ListCommonViewHolder holder, final String pic, int position) {
                            final UamaImageView imageView = (UamaImageView) holder.getView(R.id.img_layout);
                            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                            // Width and height are both set to the precomputed value, so every
                            // thumbnail is square.
                            lp.width = width;
                            lp.height = width;
                            imageView.setLayoutParams(lp);
                            FrescoUtils.loadUrl(mContext, imageView, pic);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Tool.isFastDoubleClick();
                                    // The tapped entry's picture list is copied into an array for
                                    // the intent extra; position here is the grid adapter's own
                                    // parameter, which shadows the row position.
                                    String[] imgs = new String[item.getPics().size()];

                                    for (int i = 0; i < imgs.length; i++) {
                                        imgs[i] = item.getPics().get(i);
                                    }
                                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                                    intent.putExtra("com.braberel.universalimageloader.IMAGES", imgs);
                                    // The pager opens at the image of the thumbnail that was tapped.
                                    intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", position);
                                    mContext.startActivity(intent);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                        }
                    });
                } else {
                    gridViewImg.setVisibility(View.GONE);
                }
                userName.setText(item.getUserName());
                roleName.setText(item.getRoleName());
                // The phone view is hidden when there is no number, but its click listener is
                // still attached; tapping it passes the row's number to the telephone dialog.
                if (TextUtils.isEmpty(item.getMobileNum())) {
                    mobileNum.setVisibility(View.GONE);
                } else {
                    mobileNum.setVisibility(View.VISIBLE);
                }
                mobileNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.showTelDialog(mContext, item.getMobileNum());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // The whole handler block is hidden when the entry has no user name, whatever the
                // role or phone values are.
                if (TextUtils.isEmpty(item.getUserName())) {
                    holder.getView(R.id.layout_deal_member_info).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.layout_deal_member_info).setVisibility(View.VISIBLE);
                }
            }
        });
        // Called after the adapter is assigned, because the success callback notifies it.
        queryOperateList(true);
    }

    private void queryOperateList(boolean isShow) {
        // The only request parameter is the orderId read from the intent.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        OrderService orderService = RetrofitManager.createService(OrderService.class);
        AdvancedRetrofitHelper.enqueue(this, orderService.queryOperateList(map), new SimpleRetrofitCallback<SimpleListResp<OrderDealDetailInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<OrderDealDetailInfo>> call, SimpleListResp<OrderDealDetailInfo> response) {
                super.onSuccess(call, response);
                // Unlike the delivery detail screen, the list returned by the response is added
                // without an emptiness check, and the adapter is always notified.
                infos.clear();
                infos.addAll(response.getData());
                adapter.notifyDataSetChanged();
            }

            // Failures are only passed to the base callback; the list keeps its previous rows.
            @Override
            public void onError(Call<SimpleListResp<OrderDealDetailInfo>> call, String code, String msg) {
                super.onError(call, code, msg);
            }
        });
    }


}
