/*
 * Shows the detail of a single invoice. initialized reads the order id from the intent and picks
 * one of two modes: "orderId" means an ordinary order, and "orderInvoiceId" means an estates
 * invoice. getInvoiceDetail asks the matching service for the invoice. On success it stores the
 * result in eInvoiceBean, fills the views through setUI and shows the scroll view. An error or
 * empty data hides the scroll view instead. setUI builds the money rows through splitInvoiceMoney,
 * which adds a fee row and a red-packet row to the invoice's items, and the download button opens
 * the stored PDF URL.
 */
package com.belvabex.xflc.order.invoice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.adapter.SpaceItemDecoration;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.utils.StyleUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class InvoiceMoneyActivity extends BaseActivity {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.tx_money)
    TextView tx_money;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.tv_deal_detail)
    TextView tvDealDetail;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.order_submit_time)
    TextView orderSubmitTime;
    @BindView(R.id.layout_order_infomation)
    LinearLayout layoutOrderInfomation;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_invoice_content)
    TextView tvInvoiceContent;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_email)
    TextView tvUserEmail;
    @BindView(R.id.layout_user_info)
    LinearLayout layoutUserInfo;
    @BindView(R.id.layout_company_name)
    LinearLayout layoutCompanyName;
    @BindView(R.id.nestdeScrollView)
    NestedScrollView nestdeScrollView;
    @BindView(R.id.hint_content)
    TextView hintContent;

    /**
     * Holds the last successful response and stays null until one arrives, which is why
     * onViewClicked checks it before use.
     */
    LifeOrderInvoice eInvoiceBean;
    /**
     * Set only in initialized and read later by getInvoiceDetail to pick the endpoint and by setUI
     * to pick which fields to show. It must therefore be decided before the request is sent.
     */
    boolean isEstatesInvoice = false;

    @Override
    protected void initialized() {

        // The right-hand title text opens the protocol screen by route, passing type "6" in the
        // bundle.
        StyleUtil.customStyleWithRightText(this,"发票详情", "发票须知", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "6");
                ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // "orderId" wins when both extras are present. When it is absent, "orderInvoiceId" is used
        // and the screen switches to estates mode. A bundle holding only orderInvoiceId, like the
        // one MineEstatesInvoiceFragment's detail button builds, lands in this branch.
        String orderId = getIntent().getStringExtra("orderId");
        if (orderId == null) {
            orderId = getIntent().getStringExtra("orderInvoiceId");
            isEstatesInvoice = true;
        }
        // With neither extra present no request is made, so the scroll view keeps whatever
        // visibility the layout gives it.
        if (orderId == null) return;

        getInvoiceDetail(orderId);
    }

    // 获取详细数据
    private void getInvoiceDetail(String orderId) {
        // Both service calls return the same response type, so one callback serves both modes.
        AdvancedRetrofitHelper.enqueue(this, isEstatesInvoice
                ? RetrofitManager.createService(EInvoiceService.class).getEstatesOrderInvoiceInfo(orderId)
                : RetrofitManager.createService(EInvoiceService.class).queryOrderInvoiceDetail(orderId)
                , new SimpleRetrofitCallback<SimpleResp<LifeOrderInvoice>>() {
            @Override
            public void onSuccess(Call<SimpleResp<LifeOrderInvoice>> call, SimpleResp<LifeOrderInvoice> resp) {
                super.onSuccess(call, resp);
                // A null response or null data is handled like an error, and the content stays
                // hidden.
                if (resp != null && resp.getData() != null) {
                    eInvoiceBean = resp.getData();
                    setUI();
                    // The content is shown only after setUI has filled it, so a half-filled screen
                    // is never visible.
                    nestdeScrollView.setVisibility(View.VISIBLE);
                } else {
                    nestdeScrollView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call<SimpleResp<LifeOrderInvoice>> call, BaseResp resp) {
                super.onError(call, resp);
                nestdeScrollView.setVisibility(View.GONE);
            }
        });
    }

    private void setUI() {

        // The status text and its background both come from LifeOrderInvoice static helpers keyed
        // on the same status string.
        orderState.setText(LifeOrderInvoice.getOrderInvoiceStatus(eInvoiceBean.getInvoiceStatus()));
        orderState.setBackgroundResource(LifeOrderInvoice.getOrderInvoiceStatusBg(eInvoiceBean.getInvoiceStatus()));

        // 开票类型。1：个人抬头，其他：企业抬头。
        if ("1".equals(eInvoiceBean.getInvoiceType())) {
            tvInvoiceTitle.setText("个人");
            layoutCompanyName.setVisibility(View.GONE);
        } else {
            tvInvoiceTitle.setText("企业");
            // The company row and the title text set here only last for ordinary orders. The
            // estates branch below hides the row again and overwrites the title.
            layoutCompanyName.setVisibility(View.VISIBLE);
            tvCompany.setText(eInvoiceBean.getCompany());
        }

        // In ordinary mode an empty email shows the placeholder text instead of a label with no
        // value.
        if (!isEstatesInvoice) {
            tvOrderNo.setText(eInvoiceBean.getSerialNumber());
            orderSubmitTime.setText(eInvoiceBean.getReferTime());
            tvUserPhone.setText(String.format("收票人手机：%s", StringUtils.phoneAsterisk(eInvoiceBean.getUserPhone())));
            tvUserEmail.setText(TextUtils.isEmpty(eInvoiceBean.getUserEmail()) ? "未填写收票人邮箱" : "收票人邮箱：" + StringUtils.settingEmail(eInvoiceBean.getUserEmail()));
        } else {
            // Estates invoices hide the receiver block, the hint and the company row. Their
            // number, time, type, title and content come from estates-specific fields.
            layoutUserInfo.setVisibility(View.GONE);
            hintContent.setVisibility(View.GONE);
            layoutCompanyName.setVisibility(View.GONE);
            tvInvoiceContent.setText(eInvoiceBean.getInvoiceContent());
            tvOrderNo.setText(eInvoiceBean.getEstatesOrderSerialNumber());
            orderSubmitTime.setText(eInvoiceBean.getFinishTimeStr());
            tvInvoiceType.setText(eInvoiceBean.getInvoiceTypeStr());
            tvInvoiceTitle.setText(eInvoiceBean.getInvoiceTitle());
        }

        // The total is shown as received with a "¥ " prefix, unlike the item rows, which go
        // through ProductUtils.getPriceString.
        tx_money.setText(String.format("¥ %s", eInvoiceBean.getInvoiceMoney()));

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The 15 dp gap between rows is converted to pixels for this screen's density.
        recycleView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dip2px(this, 15)));
        recycleView.setAdapter(new RecycleCommonAdapter<LifeOrderInvoice.InvoiceItemBean>(this, splitInvoiceMoney(eInvoiceBean), R.layout.invoice_money_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, LifeOrderInvoice.InvoiceItemBean item, int position) {
                // An item counts as invoiceable only when its flag equals "1", ignoring case. Any
                // other value greys the row and appends the not-invoiceable suffix to the name.
                boolean isInvoice = "1".equalsIgnoreCase(item.getIsInvoice());
                holder.setTextColor(InvoiceMoneyActivity.this, R.id.tx_good, isInvoice ? R.color.common_color_font_black : R.color.common_color_font_gray);
                holder.setTextColor(InvoiceMoneyActivity.this, R.id.tx_money, isInvoice ? R.color.common_color_money : R.color.common_color_font_gray);
                holder.setText(R.id.tx_good, isInvoice ? item.getProductName() : String.format("%s【不可开票】", item.getProductName()));
                // Red-packet rows get a leading "-". For example, a red packet of "5" becomes "- ¥
                // " followed by the formatted price. A normal row starts with a space because the
                // first %s is empty.
                holder.setText(R.id.tx_money, String.format("%s ¥ %s", item.getIsRedPackage() ? "-" : "", ProductUtils.getPriceString(item.getInvoiceMoney())));
            }
        });

        // The download button appears only for status "1", the same rule the list fragment uses
        // for its rows.
        tvDownload.setVisibility("1".equals(eInvoiceBean.getInvoiceStatus()) ? View.VISIBLE : View.GONE);
    }

    /**
     * 将红包，运费当做一个明细
     */
    private List<LifeOrderInvoice.InvoiceItemBean> splitInvoiceMoney(LifeOrderInvoice eInvoiceBean) {

        // A new list is built so that the added fee and red-packet rows never change the bean's
        // own item list.
        List<LifeOrderInvoice.InvoiceItemBean> invoiceItemBeanList = new ArrayList<>();

        // With no items the result is empty, even when a fee or red packet is set.
        if (eInvoiceBean == null || eInvoiceBean.getInvoiceItem() == null || eInvoiceBean.getInvoiceItem().size() == 0) {
            return invoiceItemBeanList;
        }

        invoiceItemBeanList.addAll(eInvoiceBean.getInvoiceItem());

        //费用不为空，且大于0
        if (!TextUtils.isEmpty(eInvoiceBean.getServiceFee()) && StringUtils.stringToDouble(eInvoiceBean.getServiceFee()) > 0) {
            // The fee row is named freight when deliveryType is "1" and service fee otherwise. It
            // is always invoiceable and never a red packet. For example, a service fee of "8.00"
            // with delivery type "1" adds a freight row of 8.00.
            LifeOrderInvoice.InvoiceItemBean itemBeast = new LifeOrderInvoice.InvoiceItemBean();
            if ("1".equals(eInvoiceBean.getDeliveryType())) {
                itemBeast.setProductName("运费");
            } else {
                itemBeast.setProductName("服务费");
            }
            itemBeast.setIsInvoice("1");
            itemBeast.setIsRedPackage(false);
            itemBeast.setInvoiceMoney(eInvoiceBean.getServiceFee());
            invoiceItemBeanList.add(itemBeast);
        }

        // A red-packet amount that converts to 0, such as "0.00", adds no row and ends the list
        // after the fee.
        if (ConvertUtils.getDoubleByString(eInvoiceBean.getRedpacketMoney()) == 0) {
            return invoiceItemBeanList;
        }
        LifeOrderInvoice.InvoiceItemBean itemBeast = new LifeOrderInvoice.InvoiceItemBean();

        itemBeast.setProductName("红包抵扣");
        itemBeast.setInvoiceMoney(eInvoiceBean.getRedpacketMoney());
        itemBeast.setIsInvoice("1");
        // The red-packet flag is what makes the adapter put a minus sign before this row's amount.
        itemBeast.setIsRedPackage(true);
        invoiceItemBeanList.add(itemBeast);

        return invoiceItemBeanList;
    }

    @OnClick(R.id.tv_download)
    public void onViewClicked() {
        // Nothing happens before the detail has loaded or when the invoice has no PDF URL.
        if (eInvoiceBean == null || TextUtils.isEmpty(eInvoiceBean.getInvoicePdfUrl())) {
            return;
        }
        // ACTION_VIEW hands the URL to whichever app the system picks to open it.
        Uri uri = Uri.parse(eInvoiceBean.getInvoicePdfUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // The layout whose views are bound to the fields above.
        return R.layout.invoice_money_activity;
    }
}
