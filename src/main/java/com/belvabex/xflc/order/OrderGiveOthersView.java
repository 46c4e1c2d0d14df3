/*
 * Renders the gift-giving state of an order from its giving status code "1" to "5", combined with
 * the grant-timeout flag and the after-sales flag. Each code sets the state label, the tip text,
 * and whether the recipient's nickname and claim time are shown. For codes "1" and "2", the code
 * also sets a click listener on the action text. That listener opens the share screen or the
 * address screen through `ArouterUtils`, or shows a toast while after-sales is in progress. Once
 * the switch is done, the label text that remains picks the colors for the label and the tip.
 */
package com.belvabex.xflc.order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braberel.R;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ToastUtil;

public class OrderGiveOthersView extends LinearLayout {
    Context context;
    TextView give_state, giveWXNike, give_get_time, tv_give_tips, tvEditeAddress;
    LinearLayout layout_wx_nikename, layoutGiveTips;

    public OrderGiveOthersView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderGiveOthersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The layout is inflated and its child views cached only here. Code that calls
        // `setGiveOrderInfo` relies on these fields being set.
        View view = LayoutInflater.from(context).inflate(R.layout.my_order_give_info, this, false);
        give_state = view.findViewById(R.id.give_state);
        giveWXNike = view.findViewById(R.id.wx_nike);
        give_get_time = view.findViewById(R.id.give_get_time);
        tv_give_tips = view.findViewById(R.id.tv_give_tips);
        tvEditeAddress = view.findViewById(R.id.tv_edite_address);
        layout_wx_nikename = view.findViewById(R.id.layout_wx_nikename);
        layoutGiveTips = view.findViewById(R.id.layout_give_tips);
        addView(view);
    }

    public void setGiveOrderInfo(final ServerOrderInfo orderInfo) {
        // The tips row is made visible first, and the branches below may hide it again. It stays
        // visible even when the status is empty and the method returns early.
        layoutGiveTips.setVisibility(VISIBLE);
        // A null or empty status leaves every other view as it was before this call.
        if (TextUtils.isEmpty(orderInfo.getGivingStatus())) return;
        switch (orderInfo.getGivingStatus()) {
            case "1":
                // 当前无人领取 -> 待领取
                layout_wx_nikename.setVisibility(GONE);
                // A timeout status of zero selects the pending-claim texts and the "give to
                // others" action. Any other value selects the expired texts and the "edit address"
                // action.
                if (orderInfo.getGrantTimeoutStatus() == 0) {
                    give_state.setText("待领取");
                    tv_give_tips.setText("礼物暂时无人领取");
                    tvEditeAddress.setText("转赠他人");
                    if (orderInfo.getIsAftersalesIng() == 0) {
                        ((ImageView) findViewById(R.id.iv_give_tips)).setVisibility(VISIBLE);
                    } else {
                        ((ImageView) findViewById(R.id.iv_give_tips)).setVisibility(GONE);
                    }
                } else {
                    give_state.setText("已失效");
                    tv_give_tips.setText("对方24小时未领取订单");
                    tvEditeAddress.setText("修改地址");
                    if (orderInfo.getIsAftersalesIng() == 0) {
                        ((ImageView) findViewById(R.id.iv_give_tips)).setVisibility(VISIBLE);
                        layoutGiveTips.setVisibility(VISIBLE);
                    } else {
                        ((ImageView) findViewById(R.id.iv_give_tips)).setVisibility(GONE);
                        layoutGiveTips.setVisibility(GONE);
                    }
                }
                // The listener reads the timeout and after-sales flags from the captured order
                // when the click happens. The screen it opens therefore follows the values on that
                // object at click time, not at bind time.
                tvEditeAddress.setOnClickListener(new MyOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fast repeat click is dropped, but the tracking call still runs before
                        // returning. Every click path ends with exactly one `trackViewOnClick`.
                        if (Tool.isFastDoubleClick()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        if (orderInfo.getGrantTimeoutStatus() == 0) {
                            if (orderInfo.getIsAftersalesIng() == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("serverOrderInfo", orderInfo);
                                // The share screen receives the order itself, type 0, and the
                                // custom name as its subject.
                                bundle.putInt("type", 0);
                                bundle.putString("subjectName", orderInfo.getCustomName());
                                ArouterUtils.startActivity("/uama_main/GiveShareActivity", bundle);
                            } else {
                                ToastUtil.show("订单处于售后流程中，不能进行外赠操作。");
                            }
                        } else {
                            if (orderInfo.getIsAftersalesIng() == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("serverOrderInfo", orderInfo);
                                // The address screen receives only the order.
                                ArouterUtils.startActivity("/uama_main/ReceiverAddressActivity", bundle);
                            } else {
                                ToastUtil.show("订单处于售后流程中，不能进行外赠操作。");
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case "2":
                // 当前已被他人领取 -> 已领取
                layout_wx_nikename.setVisibility(VISIBLE);
                // Code "2" always shows the recipient's nickname and claim time, whatever the
                // timeout flag is.
                giveWXNike.setText(orderInfo.getNickname());
                give_get_time.setText(orderInfo.getDoneGetTime());
                if (orderInfo.getGrantTimeoutStatus() == 0) {
                    give_state.setText("已领取");
                    tv_give_tips.setVisibility(GONE);
                    ((ImageView) findViewById(R.id.iv_give_tips)).setVisibility(GONE);
                    layoutGiveTips.setVisibility(GONE);
                } else {
                    give_state.setText("已失效");
                    tv_give_tips.setText("对方24小时未领取");
                    tvEditeAddress.setText("修改地址");
                    // The click listener is set only in the expired branch. If after-sales is in
                    // progress, the listener just shows the toast and hides the tip icon and the
                    // tips row.
                    if (orderInfo.getIsAftersalesIng() == 0) {
                        tvEditeAddress.setOnClickListener(new MyOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Tool.isFastDoubleClick()) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("serverOrderInfo", orderInfo);
                                ArouterUtils.startActivity("/uama_main/ReceiverAddressActivity", bundle);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    } else {
                        ((ImageView) findViewById(R.id.iv_give_tips)).setVisibility(GONE);
                        layoutGiveTips.setVisibility(GONE);
                        tvEditeAddress.setOnClickListener(new MyOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Tool.isFastDoubleClick()) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    return;
                                }
                                ToastUtil.show("订单处于售后流程中，不能进行外赠操作。");
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                }
                break;
            case "3":
                // Code "3" changes views only when the timeout status is zero. Otherwise the views
                // keep the state from before this call.
                if (orderInfo.getGrantTimeoutStatus() == 0) {
                    give_state.setText("已领取");
                    layout_wx_nikename.setVisibility(VISIBLE);
                    giveWXNike.setText(orderInfo.getNickname());
                    give_get_time.setText(orderInfo.getDoneGetTime());
                    tv_give_tips.setVisibility(GONE);
                    ((ImageView) findViewById(R.id.iv_give_tips)).setVisibility(GONE);
                    layoutGiveTips.setVisibility(GONE);
                }
                break;
            // Code "4" hides the nickname row and shows the 48-hour missing-address expiry. It
            // sets no click listener.
            case "4":
                layout_wx_nikename.setVisibility(GONE);
                give_state.setText("已失效");
                tv_give_tips.setText("对方48小时未填写收货地址");
                break;
            // Code "5" shows the same expiry as "4" but keeps the recipient's nickname and claim
            // time visible.
            case "5":
                layout_wx_nikename.setVisibility(VISIBLE);
                giveWXNike.setText(orderInfo.getNickname());
                give_state.setText("已失效");
                give_get_time.setText(orderInfo.getDoneGetTime());
                tv_give_tips.setText("对方48小时未填写收货地址");
                break;
        }

        // Colors are chosen by reading the label text back rather than from the status code. A
        // label left over from an earlier call, or from the layout, also decides the colors. A
        // label other than the three known texts leaves the colors unchanged.
        if ("已领取".equals(give_state.getText().toString())) {
            give_state.setTextColor(ContextCompat.getColor(context, R.color.common_color_green));
            tv_give_tips.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
        } else if ("已失效".equals(give_state.getText().toString())) {
            give_state.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_gray));
            tv_give_tips.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));
        } else if ("待领取".equals(give_state.getText().toString())) {
            give_state.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));
            tv_give_tips.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
        }
    }
}
