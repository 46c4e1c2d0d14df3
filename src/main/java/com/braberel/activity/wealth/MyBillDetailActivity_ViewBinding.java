/*
 * Connects MyBillDetailActivity's annotated view fields to views in a view tree and later releases
 * them. The one-argument constructor uses the activity window's decor view as the root and
 * delegates to the two-argument constructor. That constructor looks up each view by id, casts it,
 * and assigns it to the matching field of the target. unbind nulls the same fields and clears the
 * stored target, so each instance can be unbound only once.
 */
package com.braberel.activity.wealth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.MyListView;

/**
 * The stored target is non-null between construction and unbind; a null value marks an instance
 * that has already been unbound.
 */
public class MyBillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind knows which activity's fields to clear.
   */
  private MyBillDetailActivity target;

  public MyBillDetailActivity_ViewBinding(MyBillDetailActivity target) {
    // Binding against the decor view lets the lookups reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works with any root view that contains all of the ids, not only the window.
   */
  public MyBillDetailActivity_ViewBinding(MyBillDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from source or its view has another type.
    // The quoted field name is used in that failure message, so the first missing view stops the
    // binding of every field after it.
    target.tvMoneyChange = Utils.findRequiredViewAsType(source, R.id.tv_money_change, "field 'tvMoneyChange'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMoneyChangeItem = Utils.findRequiredViewAsType(source, R.id.tv_money_change_item, "field 'tvMoneyChangeItem'", TextView.class);
    target.tvComeFrom = Utils.findRequiredViewAsType(source, R.id.tv_come_from, "field 'tvComeFrom'", TextView.class);
    target.tvRemainMoney = Utils.findRequiredViewAsType(source, R.id.tv_remain_money, "field 'tvRemainMoney'", TextView.class);
    target.layoutRemainMoney = Utils.findRequiredViewAsType(source, R.id.layout_remain_money, "field 'layoutRemainMoney'", LinearLayout.class);
    target.tvTransNo = Utils.findRequiredViewAsType(source, R.id.tv_trans_no, "field 'tvTransNo'", TextView.class);
    target.layoutTransNo = Utils.findRequiredViewAsType(source, R.id.layout_trans_no, "field 'layoutTransNo'", LinearLayout.class);
    target.ivLineReback = Utils.findRequiredViewAsType(source, R.id.iv_line_reback, "field 'ivLineReback'", ImageView.class);
    target.tvRebackReason = Utils.findRequiredViewAsType(source, R.id.tv_reback_reason, "field 'tvRebackReason'", TextView.class);
    target.layoutRebackReason = Utils.findRequiredViewAsType(source, R.id.layout_reback_reason, "field 'layoutRebackReason'", LinearLayout.class);
    target.ivLineContent = Utils.findRequiredViewAsType(source, R.id.iv_line_content, "field 'ivLineContent'", ImageView.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
    target.layoutOrderDetail = Utils.findRequiredViewAsType(source, R.id.layout_order_detail, "field 'layoutOrderDetail'", LinearLayout.class);
    target.layoutGoodsDetail = Utils.findRequiredViewAsType(source, R.id.layout_goods_detail, "field 'layoutGoodsDetail'", LinearLayout.class);
    target.tvMybillNo = Utils.findRequiredViewAsType(source, R.id.tv_mybill_no, "field 'tvMybillNo'", TextView.class);
    target.tvServerTitle = Utils.findRequiredViewAsType(source, R.id.tv_server_title, "field 'tvServerTitle'", TextView.class);
    target.tvServerName = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tvServerName'", TextView.class);
    target.tvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail, "field 'tvGoodsDetail'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.headLeftTv = Utils.findRequiredViewAsType(source, R.id.head_left_tv, "field 'headLeftTv'", TextView.class);
    target.lerBack = Utils.findRequiredViewAsType(source, R.id.ler_back, "field 'lerBack'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.headInfo = Utils.findRequiredViewAsType(source, R.id.head_info, "field 'headInfo'", ImageView.class);
    target.headRightTv = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'headRightTv'", TextView.class);
    target.lerSave = Utils.findRequiredViewAsType(source, R.id.ler_save, "field 'lerSave'", LinearLayout.class);
    target.tvRewardMoney = Utils.findRequiredViewAsType(source, R.id.tv_reward_money, "field 'tvRewardMoney'", TextView.class);
    target.layoutRewardMoney = Utils.findRequiredViewAsType(source, R.id.layout_reward_money, "field 'layoutRewardMoney'", LinearLayout.class);
    target.layoutRewardTitle = Utils.findRequiredViewAsType(source, R.id.layout_reward_title, "field 'layoutRewardTitle'", LinearLayout.class);
    target.layoutTenementDetail = Utils.findRequiredViewAsType(source, R.id.layout_tenement_detail, "field 'layoutTenementDetail'", LinearLayout.class);
    target.tv_tenement_num = Utils.findRequiredViewAsType(source, R.id.tv_tenement_num, "field 'tv_tenement_num'", TextView.class);
    // Cast to the custom list type, which setTenementDetail uses to attach its adapter.
    target.mLstTenement = Utils.findRequiredViewAsType(source, R.id.mLstTenement, "field 'mLstTenement'", MyListView.class);
    target.tx_good_name = Utils.findRequiredViewAsType(source, R.id.tx_good_name, "field 'tx_good_name'", TextView.class);
    target.tx_say = Utils.findRequiredViewAsType(source, R.id.tx_say, "field 'tx_say'", TextView.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBillDetailActivity target = this.target;
    // A second call throws here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binder stops referring to the activity even
    // though the fields are still being released.
    this.target = null;

    // Drops each view reference so the activity holds no views after unbinding. These assignments
    // mirror the constructor's list one for one, so a field added there must also be cleared here.
    target.tvMoneyChange = null;
    target.tvType = null;
    target.tvDate = null;
    target.tvMoneyChangeItem = null;
    target.tvComeFrom = null;
    target.tvRemainMoney = null;
    target.layoutRemainMoney = null;
    target.tvTransNo = null;
    target.layoutTransNo = null;
    target.ivLineReback = null;
    target.tvRebackReason = null;
    target.layoutRebackReason = null;
    target.ivLineContent = null;
    target.tvTopicTitle = null;
    target.layoutOrderDetail = null;
    target.layoutGoodsDetail = null;
    target.tvMybillNo = null;
    target.tvServerTitle = null;
    target.tvServerName = null;
    target.tvGoodsDetail = null;
    target.ivBack = null;
    target.headLeftTv = null;
    target.lerBack = null;
    target.titleText = null;
    target.headInfo = null;
    target.headRightTv = null;
    target.lerSave = null;
    target.tvRewardMoney = null;
    target.layoutRewardMoney = null;
    target.layoutRewardTitle = null;
    target.layoutTenementDetail = null;
    target.tv_tenement_num = null;
    target.mLstTenement = null;
    target.tx_good_name = null;
    target.tx_say = null;
    target.img_icon = null;
    target.tvDetailTitle = null;
  }
}
