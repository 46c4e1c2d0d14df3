/*
 * Shows the details of one or more bills chosen by the idList and payStatus intent extras.
 * initialized sets up the title, a ListView header for item name and address, and an adapter over
 * billDetailList; getData then requests getEstatesDetailByMonth. On success, getData fills the
 * list and header and stores the bill PDF URL. payStatus decides for every row whether the
 * paid-only fields are shown. Tapping the invoice text asks for external storage permission and
 * downloads the PDF from pdfUrl into a timestamped file.
 */
package com.belvabex.bulter.tenement.view;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.bulter.tenement.R;
import com.belvabex.bulter.tenement.bean.TenementBillDetailResp;
import com.belvabex.bulter.tenement.net.service.TenementService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.net.DownLoadThread;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.permission.PermissionCheckUtils;
import com.belvabex.common.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class TenementBillDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.list_bill_detail)
    ListView listBillDetail;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * These views are not bound by ButterKnife; initialized assigns them with findViewById or from
     * the inflated header, so they stay null if it returns early.
     */
    LinearLayout layoutBillPdf;
    TextView tvCheckInvoice;

    TextView txPartName;
    TextView partAddress;

    /**
     * payStatus is compared case-insensitively against STATUS_HAS_PAY only; any other value,
     * including STATUS_UN_PAY or null, renders the unpaid layout.
     */
    public static final String STATUS_UN_PAY = "0";
    public static final String STATUS_HAS_PAY = "1";

    private List<TenementBillDetailResp.DataBean.BillDetailListBean> billDetailList;

    private ListCommonAdapter listCommonAdapter;

    /**
     * Set from the response in getData's onSuccess and read when the invoice text is tapped.
     */
    String pdfUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.butler_tenement_order_detail;
    }

    @Override
    protected void initialized() {
        mTitleBar.customStyleWithLeft(this, "账单详情");
        ArrayList<String> idList = getIntent().getStringArrayListExtra("idList");
        String payStatus = getIntent().getStringExtra("payStatus");
        // With no ids, nothing is requested and the adapter, header and click listener are never
        // set up, which leaves an empty list under the title.
        if (idList == null || idList.size() == 0) {
            return;
        }
        billDetailList = new ArrayList<>();
        listCommonAdapter = new ListCommonAdapter<TenementBillDetailResp.DataBean.BillDetailListBean>(this, billDetailList, R.layout.butler_tenement_order_detail_item) {
            @Override
            public void convert(ListCommonViewHolder holder, TenementBillDetailResp.DataBean.BillDetailListBean selectBillListBean, int position) {
                // Amounts are shown with a ¥ prefix; unit price joins price and unit directly, so
                // price 2.5 with unit 元 renders as ¥2.5元.
                holder.setText(R.id.tx_yearMonth, selectBillListBean.getBillPeriod())
                        .setText(R.id.tx_orderMoney, String.format("¥%s", selectBillListBean.getShouldPayMoney()))
                        .setText(R.id.tx_payedMoney, String.format("¥%s", selectBillListBean.getPaidMoney()))
                        .setText(R.id.tx_payMoney, String.format("¥%s", selectBillListBean.getTotalPrice()))
                        .setText(R.id.tx_period, selectBillListBean.getPeriod())
                        .setText(R.id.tx_unitPrice, String.format("¥%s%s", selectBillListBean.getPrice(), selectBillListBean.getUnit()))
                        .setText(R.id.tx_count, selectBillListBean.getCount())
                        .setText(R.id.tx_order_number, selectBillListBean.getSerialNumber())
                        .setText(R.id.tx_time, selectBillListBean.getPayTime())
                        .setText(R.id.tx_pay_type, selectBillListBean.getPayTypeName());
                // For payStatus 1, the paid stamp, order number, time and pay type rows are shown,
                // the amount title reads 本次实收 and both amounts are black. For any other value
                // those rows are gone, the title reads 本次应收 and the amounts use the money color.
                boolean isHasPay = STATUS_HAS_PAY.equalsIgnoreCase(payStatus);
                holder.getView(R.id.img_has_pay).setVisibility(isHasPay ? View.VISIBLE : View.GONE);
                ((TextView) holder.getView(R.id.tv_payMoney_title)).setText(isHasPay ? "本次实收" : "本次应收");
                holder.getView(R.id.relative_order_number).setVisibility(isHasPay ? View.VISIBLE : View.GONE);
                holder.getView(R.id.relative_time).setVisibility(isHasPay ? View.VISIBLE : View.GONE);
                holder.getView(R.id.relative_pay_type).setVisibility(isHasPay ? View.VISIBLE : View.GONE);
                holder.setTextColor(mContext, R.id.tx_orderMoney, isHasPay ? R.color.common_color_font_black : R.color.common_color_money);
                holder.setTextColor(mContext, R.id.tx_payedMoney, isHasPay ? R.color.common_color_font_black : R.color.common_color_money);
            }
        };
        View headerView = getLayoutInflater().inflate(R.layout.butler_tenement_bill_detail_head, null);
        txPartName = (TextView) headerView.findViewById(R.id.tx_part);
        partAddress = (TextView) headerView.findViewById(R.id.tx_address);
        // The header is added before setAdapter, so the ListView already holds the header when the
        // adapter is attached.
        listBillDetail.addHeaderView(headerView);
        listBillDetail.setAdapter(listCommonAdapter);
        layoutBillPdf = (LinearLayout) findViewById(R.id.layout_bill_pdf);
        tvCheckInvoice = (TextView) findViewById(R.id.tv_check_invoice);
        tvCheckInvoice.setOnClickListener(this);
        getData(idList, payStatus);
    }

    private void getData(ArrayList<String> idList, String payStatus) {
        ProgressDialogUtils.showProgress(mContext, "正在查询...");
        AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(TenementService.class).getEstatesDetailByMonth(idList, String.valueOf(payStatus)),
                new SimpleRetrofitCallback<TenementBillDetailResp>() {
                    @Override
                    public void onSuccess(Call<TenementBillDetailResp> call, TenementBillDetailResp response) {
                        // The progress dialog is cancelled in onSuccess, onEnd and onError, so it
                        // closes whichever way the call finishes.
                        ProgressDialogUtils.cancelProgress();
                        // If data or its bill list is missing, nothing on screen changes,
                        // including the visibility of the PDF layout.
                        if (response.getData() != null && response.getData().getBillDetailList() != null) {
                            // Rows are appended to the same list the adapter was built over, then
                            // notifyDataSetChanged redraws it.
                            billDetailList.addAll(response.getData().getBillDetailList());
                            listCommonAdapter.notifyDataSetChanged();
                            txPartName.setText(response.getData().getItem());
                            partAddress.setText(response.getData().getItemAddress());
                            pdfUrl = response.getData().getBillPDFUrl();
                            // The PDF section is shown only when the response carries a non-empty
                            // URL.
                            if (TextUtils.isEmpty(pdfUrl)) {
                                layoutBillPdf.setVisibility(View.GONE);
                            } else {
                                layoutBillPdf.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onEnd(Call<TenementBillDetailResp> call) {
                        ProgressDialogUtils.cancelProgress();
                    }

                    @Override
                    public void onError(Call<TenementBillDetailResp> call, String errorCode, String msg) {
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    @Override
    protected void initMVP() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_check_invoice) {
            PermissionCheckUtils.checkExternalPermission(mContext, new SuccessListener() {
                @Override
                public void success() {
                    // The target folder is Constants.INVOICES_BILL_FILE under the external storage
                    // root; it is created, with any missing parents, before the download.
                    String filePath = Environment.getExternalStorageDirectory() + File.separator + Constants.INVOICES_BILL_FILE;
                    File fileDir = new File(filePath);
                    //判断文件夹是否存在,如果不存在就创建，否则不创建
                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }
                    // Appending currentTimeMillis gives each download its own file name, so
                    // earlier downloads are not overwritten.
                    String fileName = filePath + File.separator + "SmartCommunity_" + System.currentTimeMillis() + ".pdf";
                    // DownLoadThread receives the context, the URL stored by getData and the
                    // target path.
                    new DownLoadThread(mContext, pdfUrl, fileName);
                }
            });
        }
        // Every click reaching this listener is reported to Sensors Data, not only the invoice
        // tap.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
