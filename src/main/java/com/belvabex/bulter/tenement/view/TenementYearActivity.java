/*
 * Lists the property-fee amounts still owed per year, lets the user pick whole years or open a
 * month screen to pick single bills, keeps a running count and total, and submits the picks as an
 * order. getData loads a PaymentBean, refills yearPaymentBeanList, sums allNum and allPrice and
 * clears the selection. The row checkbox, the select-all button and the month screen's result
 * (request 101) each change one or more years' preparePayNum and preparePay and adjust chooseNum
 * and addPrice by the same amounts, then call setCheckAll to redraw the footer and rows. goPay
 * sends whole years as years and partial years as bill ids; a successful order opens the pay
 * screen with request 102, whose OK result reloads the data.
 */
package com.belvabex.bulter.tenement.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.bulter.tenement.R;
import com.belvabex.bulter.tenement.R2;
import com.belvabex.bulter.tenement.bean.PaymentBean;
import com.belvabex.bulter.tenement.bean.TenementMonthBean;
import com.belvabex.bulter.tenement.bean.TenementPayOrderBean;
import com.belvabex.bulter.tenement.net.service.TenementService;
import com.belvabex.bulter.tenement.utils.TenementEventTrackUtils;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.MathUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.UMAlertDialog;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class TenementYearActivity extends NormalBigTitleActivity {

    @BindView(R2.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R2.id.img_check)
    ImageView imgCheck;
    @BindView(R2.id.tx_choose_child)
    TextView txChooseChild;
    @BindView(R2.id.tx_needPay)
    TextView txNeedPay;
    @BindView(R2.id.tx_goPay)
    TextView txGoPay;
    @BindView(R2.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R2.id.no_data_layout)
    LinearLayout no_data_layout;
    @BindView(R2.id.tx_address)
    TextView txAddress;
    @BindView(R2.id.relative_layout)
    RelativeLayout relative_layout;


    /**
     * Built once in initialized around yearPaymentBeanList; the list is only cleared and refilled,
     * never reassigned, so the adapter always sees the current data.
     */
    private RecycleCommonAdapter recycleCommonAdapter;
    /**
     * Read from the "subjectId" extra and sent as subCommunityId when an order is committed.
     */
    private String subId;
    /**
     * Set by getBigTitle; initialized reads it as the title bar text.
     */
    private String activityTitle;
    private TenementService tenementService;
    /**
     * Pattern "#0.00" always gives two decimals and at least one integer digit, e.g. 12.5 becomes
     * "12.50" and 0 becomes "0.00"; used only for the order's totalPrice.
     */
    private DecimalFormat decimalFormat;
    /**
     * Rows for the adapter, in server order; clickPosi indexes into this list.
     */
    private List<PaymentBean.DataBean.YearPaymentBean> yearPaymentBeanList;
    private PaymentBean paymentBean;
    /**
     * addPrice is the sum of preparePay over all years, i.e. the amount now selected; allPrice is
     * the sum of needpayMoney, the amount for selecting everything.
     */
    private double addPrice = 0, allPrice;
    /**
     * chooseNum is the sum of preparePayNum and allNum the sum of needPayNum; clickPosi holds the
     * row last opened in the month screen, so onActivityResult knows which year to update.
     */
    private int chooseNum = 0, allNum = 0, clickPosi;

    private FrameLayout frameLayout;
    private View redView;
    /**
     * Taken from the last successful load; passed to the protocol page and, when not empty, added
     * to the order.
     */
    private String rechargeActivityId;

    @Override
    protected void initialized() {
        // Starts the tracking session that the later checkYearBill and confirmBills events report
        // into.
        TenementEventTrackUtils.start();

        mTitleBar.customStyleWithRightText(this, activityTitle, getString(R.string.butler_tenement_record),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArouterUtils.startActivity("/uama_butlter_tenement/TenementRecordActivity");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

        // Missing extra leaves subId null, and the order is then sent with a null subCommunityId
        // value.
        subId = getIntent().getStringExtra("subjectId");
        decimalFormat = new DecimalFormat("#0.00");
        // Footer shows a zero total until the first load finishes and setCheckAll takes over.
        txNeedPay.setText(ProductUtils.getPriceStyle("0.00"));

        // Inflated without a parent and placed in the title's bottom-right container; getData
        // later shows or hides that container according to isHasActivity.
        redView = LayoutInflater.from(this).inflate(R.layout.butler_tenement_red_icon, null);
        redView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转协议页面
                Bundle bundle = new Bundle();
                bundle.putString("type", "4");
                bundle.putString("rechargeActivityId", rechargeActivityId);
                ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        frameLayout = mBigTitleContainer.getBottomRightContainer();
        // Clears the container first so the red icon is its only child.
        frameLayout.removeAllViews();
        frameLayout.addView(redView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        yearPaymentBeanList = new ArrayList<>();
        // convert runs on every bind and on each notifyDataSetChanged that setCheckAll triggers,
        // so listeners are rebuilt on each redraw.
        recycleCommonAdapter = new RecycleCommonAdapter<PaymentBean.DataBean.YearPaymentBean>(this,
                yearPaymentBeanList, R.layout.butler_tenement_year_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final PaymentBean.DataBean.YearPaymentBean item, final int position) {
                TextView txpaymentNum = (TextView) holder.getView(R.id.tx_payItem),
                        tx_year = (TextView) holder.getView(R.id.tx_year),
                        txDetail = (TextView) holder.getView(R.id.tx_detail),
                        txPayPrice = (TextView) holder.getView(R.id.tx_payPrice);
                ImageView imgCheck = (ImageView) holder.getView(R.id.img_check);
                LinearLayout linear_total = (LinearLayout) holder.getView(R.id.linear_total),
                        linear_payItem = (LinearLayout) holder.getView(R.id.linear_payItem);
                RelativeLayout rela_detail = (RelativeLayout) holder.getView(R.id.rela_detail);

                // A year with nothing owed is greyed out, its checkbox hidden and its rows made
                // non-clickable; clickItem also returns early for such a year.
                if (item.getNeedPayNum() == 0) {        //no have data
                    txDetail.setVisibility(View.GONE);
                    imgCheck.setVisibility(View.GONE);
                    tx_year.setTextColor(ContextCompat.getColor(TenementYearActivity.this, R.color.common_color_font_gray));
                    txpaymentNum.setTextColor(ContextCompat.getColor(TenementYearActivity.this, R.color.common_color_font_gray));
                    linear_payItem.setClickable(false);
                    rela_detail.setClickable(false);
                } else {      //have data
                    txDetail.setVisibility(View.VISIBLE);
                    imgCheck.setVisibility(View.VISIBLE);
                    tx_year.setTextColor(ContextCompat.getColor(TenementYearActivity.this, R.color.common_color_font_black));
                    txpaymentNum.setTextColor(ContextCompat.getColor(TenementYearActivity.this, R.color.common_color_font_black));
                    rela_detail.setClickable(true);
                    linear_payItem.setClickable(true);
                }

                // title relative to the current year: last year, this year, next year, otherwise the plain year
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                // Offset is the item year minus the current calendar year, so -1, 0 and 1 pick the
                // relative labels and any other offset shows the plain year with a suffix.
                int offset = item.getYear() - year;
                switch (offset) {
                    case -1:
                        // The title is stored on the item because clickItem sends it to the month
                        // screen and the tracking events report it.
                        item.setYearTitle(String.format("去年(%s)", item.getYear()));
                        break;
                    case 0:
                        item.setYearTitle(String.format("今年(%s)", item.getYear()));
                        break;
                    case 1:
                        item.setYearTitle(String.format("明年(%s)", item.getYear()));
                        break;
                    default:
                        item.setYearTitle(item.getYear() + "年");
                }

                tx_year.setText(item.getYearTitle());
                // Final so the click listeners below can capture it for their tracking events.
                final String content;
                if (item.getNeedPayNum() == 0) {
                    content = "已缴清";
                } else {
                    content = String.format("待缴：%s项", item.getNeedPayNum());
                }

                // A chosen year shows both the owed and the selected counts plus the selected
                // amount; an unchosen one only shows the owed count or the paid-off text.
                if (item.isChoose()) {
                    txpaymentNum.setText(String.format("待缴：%s项    已选：%s项", item.getNeedPayNum(), item.getPreparePayNum()));
                    linear_total.setVisibility(View.VISIBLE);
                    txPayPrice.setText(ProductUtils.getPriceStyle(item.getPreparePay() + ""));
                    imgCheck.setImageResource(R.mipmap.butler_tenement_checked_icon_green);
                } else {
                    linear_total.setVisibility(View.GONE);
                    imgCheck.setImageResource(R.mipmap.butler_tenement_uncheck_icon);
                    txpaymentNum.setText(content);
                }

                // Tapping the detail area or the row opens the month screen for this year; one
                // listener serves both views.
                final View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tool.isFastDoubleClick()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        // Recorded before launching so the result for request 101 is applied to
                        // this row.
                        clickPosi = position;
                        clickItem(item);
                        TenementEventTrackUtils.checkYearBill(txAddress.getText().toString(), "选择明细", item.getYearTitle(), content);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                };

                rela_detail.setOnClickListener(clickListener);
                linear_payItem.setOnClickListener(clickListener);
                // The checkbox toggles the whole year at once, without opening the month screen.
                imgCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Tool.isFastDoubleClick()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }

                        // The totals are reduced before preparePay and preparePayNum are zeroed;
                        // in the other order nothing would be subtracted. A year with 3 bills
                        // owing 150.0 adds 3 and 150.0 when chosen and removes the same on the
                        // next tap; a year partly chosen in the month screen removes only its
                        // partial amounts.
                        if (item.isChoose()) {
                            item.setChoose(false);
                            chooseNum = chooseNum - item.getPreparePayNum();
                            addPrice = MathUtils.SubtractTwoValue(addPrice, item.getPreparePay());
                            item.setPreparePay(0);
                            item.setPreparePayNum(0);
                            TenementEventTrackUtils.checkYearBill(txAddress.getText().toString(), "单选取消", item.getYearTitle(), content);
                        } else {
                            item.setChoose(true);
                            item.setPreparePay(item.getNeedpayMoney());
                            item.setPreparePayNum(item.getNeedPayNum());
                            chooseNum = chooseNum + item.getPreparePayNum();
                            addPrice = MathUtils.AddTwoValue(addPrice, item.getPreparePay());
                            TenementEventTrackUtils.checkYearBill(txAddress.getText().toString(), "单选", item.getYearTitle(), content);
                        }

                        // Resets the year to a whole-year state and drops any month picks, so
                        // goPay does not send stale bill ids and clickItem resets typeNeedPayNum
                        // on the next open.
                        item.setChooseType(0);
                        if (item.getMonthList() != null) {
                            item.getMonthList().clear();
                        }

                        setCheckAll();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        };

        recyclerView.setAdapter(recycleCommonAdapter);
        // Pull-to-refresh reloads without the progress dialog, since the refresh spinner is
        // already showing.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        // First load, shown with a progress dialog.
        getData(false);
    }

    @Override
    public int getBottomLayoutId() {
        return R.layout.butler_tenement_include_tenement;
    }

    /**
     * Loads the payment summary; isRefresh only decides whether the progress dialog is shown, and
     * onEnd clears both the dialog and the refresh spinner.
     */
    private void getData(boolean isRefresh) {
        if (!isRefresh) {
            ProgressDialogUtils.showProgress(this);
        }

        // Created lazily and shared with goPay.
        if (tenementService == null) {
            tenementService = RetrofitManager.createService(TenementService.class);
        }

        /** server */
        AdvancedRetrofitHelper.enqueue(this, tenementService.getPaymentInfo(), new SimpleRetrofitCallback<PaymentBean>() {
            @Override
            public void onSuccess(Call<PaymentBean> call, PaymentBean response) {
                if (response != null && response.getData() != null) {
                    paymentBean = response;
                    relative_layout.setVisibility(View.VISIBLE);
                    // Cleared before refilling so a reload replaces the rows instead of appending;
                    // an empty year list leaves the list empty and shows the no-data layout, and
                    // setCheckAll below still redraws the adapter.
                    yearPaymentBeanList.clear();

                    //list
                    if (paymentBean.getData().getYearPayment() != null && paymentBean.getData().getYearPayment().size() > 0) {
                        yearPaymentBeanList.addAll(paymentBean.getData().getYearPayment());
                        recycleCommonAdapter.notifyDataSetChanged();
                        no_data_layout.setVisibility(View.GONE);
                    } else {
                        no_data_layout.setVisibility(View.VISIBLE);
                    }

                    //record all
                    allPrice = 0;
                    allNum = 0;
                    for (int i = 0, l = yearPaymentBeanList.size(); i < l; i++) {
                        allPrice = allPrice + yearPaymentBeanList.get(i).getNeedpayMoney();
                        allNum = allNum + yearPaymentBeanList.get(i).getNeedPayNum();
                    }

                    // Selection totals restart at zero with each load, matching the freshly loaded
                    // beans.
                    chooseNum = 0;
                    addPrice = 0;
                    setCheckAll();
                    txAddress.setText("" + paymentBean.getData().getRoomDetail());
                    // The red icon container is shown only while the response reports an activity.
                    frameLayout.setVisibility(paymentBean.getData().isHasActivity() ? View.VISIBLE : View.GONE);
                    rechargeActivityId = paymentBean.getData().getRechargeActivityId();
                } else {
                    ToastUtil.show("网络请求错误，请重试");
                }
            }

            @Override
            public void onError(Call<PaymentBean> call, String errCode, String errMsg) {

            }

            @Override
            public void onEnd(Call<PaymentBean> call) {
                // Runs after success or error, so the dialog and spinner are always dismissed.
                ProgressDialogUtils.cancelProgress();
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    private void clickItem(PaymentBean.DataBean.YearPaymentBean yearPaymentBeanItem) {
        // Nothing to choose in a paid-off year, so no month screen opens.
        if (yearPaymentBeanItem.getNeedPayNum() == 0) {
            return; //no need to pay
        }
        Intent intent = new Intent(TenementYearActivity.this, TenementMonthActivity.class);
        intent.putExtra("title", yearPaymentBeanItem.getYearTitle());
        intent.putExtra("year", yearPaymentBeanItem.getYear());

        // Choose type 0 means a whole-year state, in which the type count is reset to the full
        // owed count before sending; a non-zero type keeps the count the month screen returned
        // last time.
        if (yearPaymentBeanItem.getChooseType() == 0) {
            yearPaymentBeanItem.setTypeNeedPayNum(yearPaymentBeanItem.getNeedPayNum());
        }
        intent.putExtra("typeNeedPayNum", yearPaymentBeanItem.getTypeNeedPayNum());

        // The current selection for this year is passed so the month screen opens with it already
        // applied.
        intent.putExtra("addPrice", yearPaymentBeanItem.getPreparePay());
        intent.putExtra("chooseNum", yearPaymentBeanItem.getPreparePayNum());
        // The month list is only sent when it holds entries; after a whole-year toggle it has been
        // cleared and is left out.
        if (yearPaymentBeanItem.getMonthList() != null && yearPaymentBeanItem.getMonthList().size() != 0) {
            intent.putExtra("monthList", (Serializable) yearPaymentBeanItem.getMonthList());
        }
        intent.putExtra("typePsi", yearPaymentBeanItem.getChooseType());
        // paymentBean is set whenever rows exist, since rows are only added after a successful
        // load.
        intent.putExtra("BindCharge", (Serializable) paymentBean.getData().getCommunityBindChargeItemList());
        intent.putExtra("roomAddress", txAddress.getText().toString());
        // Request 101 is read back in onActivityResult and applied to the row at clickPosi.
        startActivityForResult(intent, 101);   //result handled in onActivityResult
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.butler_tenement_year_list_activity;
    }

    @Override
    public String getBigTitle() {
        // Falls back to a fixed title when the "subjectName" extra is null or empty.
        activityTitle = getIntent().getStringExtra("subjectName");
        activityTitle = TextUtils.isEmpty(activityTitle) ? "物业缴费" : activityTitle;
        return activityTitle;
    }

    @OnClick({R2.id.img_check, R2.id.tx_goPay})
    public void onClick(View view) {
        // 防止重复点击
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Select-all toggles: if not everything is selected, e.g. chooseNum 2 of allNum 5, all
        // years become chosen with chooseNum 5 and addPrice allPrice; otherwise everything is
        // cleared. With allNum 0 it always takes the clearing branch.
        if (view.getId() == R.id.img_check) {      //choose all
            if (chooseNum != allNum) {
                chooseNum = allNum;
                addPrice = allPrice;
                setChooseDo(true);
                TenementEventTrackUtils.checkYearBill(txAddress.getText().toString(), "全选", "全部", "全部");
            } else {
                chooseNum = 0;
                addPrice = 0;
                setChooseDo(false);
                TenementEventTrackUtils.checkYearBill(txAddress.getText().toString(), "全选取消", "全部", "全部");
            }
            setCheckAll();
        } else if (view.getId() == R.id.tx_goPay) { //pay
            // With nothing selected the pay tap is ignored; setCheckAll also makes the button
            // non-clickable in that state.
            if (chooseNum == 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            goPay();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //refresh totals and check-all state
    private void setCheckAll() {
        // Redraws the footer count and price and the rows from the shared totals; every change to
        // the selection ends with this call.
        txChooseChild.setText("已选" + chooseNum + "项");
        txNeedPay.setText(ProductUtils.getPriceStyle(addPrice + ""));
        recycleCommonAdapter.notifyDataSetChanged();

        // The select-all icon is only checked when everything is selected and there is something
        // to select, so an empty list never shows it checked.
        if (chooseNum == allNum && chooseNum != 0) {
            imgCheck.setImageResource(R.mipmap.butler_tenement_checked_icon_green);
        } else {
            imgCheck.setImageResource(R.mipmap.butler_tenement_uncheck_icon);
        }

        // The pay button is greyed and non-clickable while nothing is chosen.
        if (chooseNum == 0) {
            txGoPay.setBackgroundColor(Color.parseColor("#d8d8d8"));
            txGoPay.setClickable(false);
        } else {
            txGoPay.setBackgroundColor(ContextCompat.getColor(this, R.color.common_color_money));
            txGoPay.setClickable(true);
        }
    }

    //choose all
    private void setChooseDo(boolean ischoose) {
        // Sets every year's selection to whole-year or nothing and drops month picks; it does not
        // touch chooseNum or addPrice, which the caller sets before calling it.
        for (int i = 0, l = yearPaymentBeanList.size(); i < l; i++) {
            PaymentBean.DataBean.YearPaymentBean yearPaymentBean = yearPaymentBeanList.get(i);
            yearPaymentBeanList.get(i).setChoose(ischoose);
            yearPaymentBean.setChooseType(0);
            if (yearPaymentBean.getMonthList() != null) {
                yearPaymentBean.getMonthList().clear();
            }
            if (ischoose) {
                yearPaymentBean.setPreparePay(yearPaymentBean.getNeedpayMoney());
                yearPaymentBean.setPreparePayNum(yearPaymentBean.getNeedPayNum());
            } else {
                yearPaymentBean.setPreparePay(0);
                yearPaymentBean.setPreparePayNum(0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a missing result intent leaves the selection unchanged.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 101:
                // Month screen result: the chosen month entries, their bill count and amount, and
                // the choose type and type count to reuse on the next open.
                List<TenementMonthBean.DataBean> monthList = (List<TenementMonthBean.DataBean>) data.getSerializableExtra("monthList");
                int num = data.getIntExtra("num", 0);
                double money = data.getDoubleExtra("money", 0);
                int typePsi = data.getIntExtra("typePsi", 0);
                int typeNeedPayNum = data.getIntExtra("typeNeedPayNum", 0);

                // Also skips the update when no month list came back.
                if (CollectionUtils.hasData(yearPaymentBeanList) && monthList != null) {
                    PaymentBean.DataBean.YearPaymentBean yearPaymentBean = yearPaymentBeanList.get(clickPosi);
                    if (yearPaymentBean.getMonthList() != null) {
                        yearPaymentBean.getMonthList().clear();
                    }

                    yearPaymentBean.setMonthList(monthList);
                    // The year counts as chosen only when at least one bill was picked.
                    if (num > 0) {
                        yearPaymentBean.setChoose(true);
                    } else {
                        yearPaymentBean.setChoose(false);
                    }
                    // The year's old contribution is swapped for the new one, e.g. chooseNum 5
                    // with this year at 3 and a result of 1 gives 3; addPrice 150.5 with this year
                    // at 100.0 and a result of 40.0 gives 90.5.
                    chooseNum = chooseNum - yearPaymentBean.getPreparePayNum() + num; //update previous choose
                    addPrice = MathUtils.AddTwoValue(MathUtils.SubtractTwoValue(addPrice, yearPaymentBean.getPreparePay()), money);

                    // Stored after the totals use the old values, so the next change subtracts
                    // these new amounts.
                    yearPaymentBeanList.get(clickPosi).setPreparePayNum(num);
                    yearPaymentBeanList.get(clickPosi).setPreparePay(money);
                    yearPaymentBeanList.get(clickPosi).setChooseType(typePsi);
                    yearPaymentBeanList.get(clickPosi).setTypeNeedPayNum(typeNeedPayNum);

                    setCheckAll();
                }
                break;
            // Returning OK from the pay screen reloads the data, which resets the selection.
            case 102:
                swipeRefresh.setRefreshing(true);
                getData(true);
                break;
        }
    }

    /**
     * Collects the selected years and bill ids and submits the order.
     */
    private void goPay() {
        // Years whose selection covers every owed bill go to yearList; partly chosen years
        // contribute the ids of their chosen bills instead.
        List<String> paymentIdList = new ArrayList<>();
        List<String> yearList = new ArrayList<>();

        for (int j = 0; j < yearPaymentBeanList.size(); j++) {
            PaymentBean.DataBean.YearPaymentBean yearPaymentBean = yearPaymentBeanList.get(j);

            // Skips years with nothing selected.
            if (yearPaymentBean.getPreparePayNum() <= 0) {
                continue;
            }

            //this year all
            if (yearPaymentBean.getPreparePayNum() == yearPaymentBean.getNeedPayNum()) {
                yearList.add(yearPaymentBean.getYear() + "");
            } else {      //partly chosen year: collect the chosen bills
                List<TenementMonthBean.DataBean> monthList = yearPaymentBean.getMonthList();
                for (int i = 0; i < monthList.size(); i++) {
                    List<TenementMonthBean.DataBean.BillDetailList> billDetailList = monthList.get(i).getBillMonthList();
                    for (int z = 0; z < billDetailList.size(); z++) {
                        if (billDetailList.get(z).isChoose()) {
                            // Each chosen bill entry may carry several ids, all of which are
                            // added.
                            paymentIdList.addAll(billDetailList.get(z).getIdList());    //recharge all id
                        }
                    }
                }
            }
        }

        //splice id
        StringBuilder billidSb = new StringBuilder();
        for (int i = 0; i < paymentIdList.size(); i++) {
            if (i != 0) {
                billidSb.append(",");
            }
            billidSb.append(paymentIdList.get(i));
        }
        String idList = billidSb.toString();

        //stitching year
        StringBuilder yearStringSb = new StringBuilder();
        for (int i = 0; i < yearList.size(); i++) {
            if (i != 0) {
                yearStringSb.append(",");
            }
            yearStringSb.append(yearList.get(i));
        }
        String yearStr = yearStringSb.toString();

        // Shown here and cleared in onEnd whatever the outcome.
        ProgressDialogUtils.showProgress(this);
        //order parameters
        Map<String, String> params = new HashMap<>();
        params.put("subCommunityId", subId);
        // The total is sent as addPrice formatted to two decimals.
        params.put("totalPrice", decimalFormat.format(addPrice));
        // Empty id or year strings are left out of the request rather than sent as empty values.
        if (!TextUtils.isEmpty(idList)) {
            params.put("idList", idList);
        }
        if (!TextUtils.isEmpty(yearStr)) {
            params.put("yearList", yearStr);
        }
        if (!TextUtils.isEmpty(rechargeActivityId)) {
            params.put("rechargeActivityId", rechargeActivityId);
        }

        if (tenementService == null) {
            tenementService = RetrofitManager.createService(TenementService.class);
        }

        /** server */
        AdvancedRetrofitHelper.enqueue(this, tenementService.commitTenementOrder(params), new SimpleRetrofitCallback<TenementPayOrderBean>() {
            @Override
            public void onSuccess(Call<TenementPayOrderBean> call, TenementPayOrderBean response) {
                if (response != null && response.getData() != null) {
                    // The order data is passed as JSON to the pay screen; request 102 triggers a
                    // reload when it returns OK.
                    ArouterUtils.startActivityForResult("/uama_main/TenementPayActivity", "jsonBean", new Gson().toJson(response.getData()), TenementYearActivity.this, 102);
                    // Tracked with the selected total at the time of the response.
                    TenementEventTrackUtils.confirmBills("生活缴费", "去缴费", addPrice, "成功");
                }
            }

            @Override
            public void onError(Call<TenementPayOrderBean> call, BaseResp baseResp) {
                super.onError(call, baseResp);
                String toastMsg = baseResp.getMsg();
                String errCode = baseResp.getMsgCode();
                // This one error code shows a non-cancelable dialog whose positive button opens
                // the payment record screen, after cancelling any toast; any other code, or no
                // code, shows the message as a long toast.
                if (!TextUtils.isEmpty(errCode)) {
                    switch (errCode) {
                        case "40040099":
                            ToastUtil.cancel();
                            new UMAlertDialog.UMBuilder(mContext)
                                    .setMessage(toastMsg)
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("查看订单", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ArouterUtils.startActivity("/uama_butlter_tenement/TenementRecordActivity");
                                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                        }
                                    })
                                    .setCancelable(false)
                                    .show();
                            break;
                        default:
                            ToastUtil.showLong(toastMsg);
                            break;
                    }
                } else {
                    ToastUtil.showLong(toastMsg);
                }
                // Failure tracking runs for every error, whichever message path was taken.
                TenementEventTrackUtils.confirmBills("生活缴费", "去缴费", addPrice, "失败");
            }

            @Override
            public void onEnd(Call<TenementPayOrderBean> call) {
                // Also stops the refresh spinner, in case a pull-to-refresh is running at the same
                // time.
                ProgressDialogUtils.cancelProgress();
                swipeRefresh.setRefreshing(false);
            }
        });
    }
}
