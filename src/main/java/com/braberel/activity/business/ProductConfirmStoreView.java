/*
 * Builds its rows in code: a title, a horizontal radio group of delivery ways, the freight text
 * and an insurance box. setData fills these rows from one OrderListInfo. Picking a way stores the
 * type and its recomputed freight in that object, and ticking insurance stores the flag; each
 * change then calls the listener and refreshes the adapter given through setAdapter. setData must
 * run before any change is handled, because showFreight and both listeners read orderListInfo.
 */
package com.braberel.activity.business;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.utils.ProductUtils;

/**
 * One store's part of the order confirmation: the delivery way (1 courier, 2 onsite service,
 * 3 pickup at store, from the store's deliveryType list), its freight, and the optional insurance.
 * A change is written into the OrderListInfo and reported so the totals are recomputed.
 */
public class ProductConfirmStoreView extends LinearLayout {

    private RadioGroup deliveryGroup;
    private TextView freightTv;
    private CheckBox insuranceCb;
    /**
     * Shared with the caller; the listeners write each change straight into it.
     */
    private OrderListInfo orderListInfo;
    /**
     * Optional; it is told to refresh after every change so the totals can be redrawn.
     */
    private BaseAdapter adapter;
    private OnDataChangeListener onDataChangeListener;

    public ProductConfirmStoreView(Context context) {
        this(context, null);
    }

    public ProductConfirmStoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView titleTv = new TextView(context);
        titleTv.setText(R.string.confirm_store_delivery);
        addView(titleTv);
        deliveryGroup = new RadioGroup(context);
        deliveryGroup.setOrientation(RadioGroup.HORIZONTAL);
        addView(deliveryGroup);
        freightTv = new TextView(context);
        addView(freightTv);
        insuranceCb = new CheckBox(context);
        // Stays hidden until an order with an insurance product is shown.
        insuranceCb.setVisibility(GONE);
        addView(insuranceCb);
    }

    public void setData(OrderListInfo item) {
        // Same as the gift form with isGiveOthers set to false.
        setData(item, false);
    }

    /**
     * @param isGiveOthers true on the gift confirmation, whose receiver is not known yet
     */
    public void setData(OrderListInfo item, boolean isGiveOthers) {
        this.orderListInfo = item;
        // The listener is removed before the rebuild so that checking the stored type below does
        // not count as a user change and recompute the freight.
        deliveryGroup.setOnCheckedChangeListener(null);
        deliveryGroup.removeAllViews();
        String[] types = item.getDeliveryTypeArray();
        String selected = item.getSelectDeliveryType();
        if (types != null) {
            for (String type : types) {
                RadioButton button = new RadioButton(getContext());
                button.setText(getDeliveryName(type));
                button.setTag(type);
                // RadioGroup gives children without ids generated ones, and the listener finds the
                // tapped button through them.
                deliveryGroup.addView(button);
                // Only the type equal to the stored choice is checked; with no match no button is
                // checked and the stored freight is kept.
                if (type.equals(selected)) {
                    button.setChecked(true);
                }
            }
        }
        deliveryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton button = (RadioButton) group.findViewById(checkedId);
                // A cleared group reports -1, which matches no button.
                if (button == null || orderListInfo == null) {
                    return;
                }
                String type = (String) button.getTag();
                orderListInfo.setSelectDeliveryType(type);
                // Freight is recomputed for the new type and stored before it is shown and
                // reported.
                orderListInfo.setRealFreightMoney(orderListInfo.calculateRealFreight(type));
                showFreight();
                if (onDataChangeListener != null) {
                    onDataChangeListener.onChangeLogistics(type);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Shows the freight already stored in the order, without recomputing it.
        showFreight();
        // Cleared before setChecked so that restoring the saved choice does not report a change.
        insuranceCb.setOnCheckedChangeListener(null);
        if (item.getInsuranceProductInfo() != null) {
            insuranceCb.setVisibility(VISIBLE);
            insuranceCb.setText(getContext().getString(R.string.confirm_store_insurance,
                    item.getInsuranceProductInfo().getProductName(),
                    ProductUtils.getPriceString(item.getInsuranceProductInfo().getProductPrice())));
            insuranceCb.setChecked(item.isBuyInsurance());
            insuranceCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    orderListInfo.setBuyInsurance(isChecked);
                    if (onDataChangeListener != null) {
                        onDataChangeListener.onChangeInsurance(isChecked);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            // Hidden again because a reused view may still show another order's insurance.
            insuranceCb.setVisibility(GONE);
        }
    }

    private void showFreight() {
        // Needs setData to have run first; orderListInfo is null before that.
        double freight = orderListInfo.getRealFreightMoney();
        freightTv.setText(getContext().getString(R.string.confirm_store_freight, ProductUtils.getPriceString(freight)));
    }

    private String getDeliveryName(String type) {
        if ("1".equals(type)) {
            return getContext().getString(R.string.confirm_store_delivery_express);
        } else if ("2".equals(type)) {
            return getContext().getString(R.string.confirm_store_delivery_onsite);
        } else if ("3".equals(type)) {
            return getContext().getString(R.string.confirm_store_delivery_self);
        }
        // An unknown type is shown as its raw code.
        return type;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    public interface OnDataChangeListener {
        void onChangeLogistics(String logistics);

        void onChangeInsurance(boolean isOpen);
    }
}
