/*
 * Shows the details of one bill. The bill id arrives as the intent extra "billId", and requestData
 * fetches the record through ServiceService.getMyBillDetail. On success the returned
 * MyBillDetailInfo is stored in the info field and rendered by updateUI. updateUI fills the fields
 * common to every bill, then branches on the numeric type and specialType to relabel rows and to
 * show or hide sections. Some branches hand off to setProductDetail, which joins product lines
 * into one text view, or to setTenementDetail, which fills a list through an adapter whose row
 * text comes from getStrFromMonthList.
 */
package com.braberel.activity.wealth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.MyBillDetailInfo;
import com.braberel.domain.TenementMonthBean;
import com.braberel.domain.resp.MyBillDetailInfoResp;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Utils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.MyListView;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;

/**
 * The binding class looks up each annotated field below with findRequiredViewAsType, so every id
 * used here must exist in the bound view tree with a matching view type.
 */
public class MyBillDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.head_left_tv)
    TextView headLeftTv;
    @BindView(R.id.ler_back)
    LinearLayout lerBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.head_info)
    ImageView headInfo;
    @BindView(R.id.head_right_tv)
    TextView headRightTv;
    @BindView(R.id.ler_save)
    LinearLayout lerSave;
    @BindView(R.id.tx_good_name)
    TextView tx_good_name;
    @BindView(R.id.tx_say)
    TextView tx_say;
    @BindView(R.id.img_icon)
    ImageView img_icon;

    @BindView(R.id.tv_money_change)
    TextView tvMoneyChange;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_money_change_item)
    TextView tvMoneyChangeItem;
    @BindView(R.id.tv_come_from)
    TextView tvComeFrom;
    @BindView(R.id.tv_remain_money)
    TextView tvRemainMoney;
    @BindView(R.id.layout_remain_money)
    LinearLayout layoutRemainMoney;
    @BindView(R.id.tv_trans_no)
    TextView tvTransNo;
    @BindView(R.id.layout_trans_no)
    LinearLayout layoutTransNo;
    @BindView(R.id.iv_line_reback)
    ImageView ivLineReback;
    @BindView(R.id.tv_reback_reason)
    TextView tvRebackReason;
    @BindView(R.id.layout_reback_reason)
    LinearLayout layoutRebackReason;
    @BindView(R.id.iv_line_content)
    ImageView ivLineContent;
    @BindView(R.id.tv_topic_title)
    TextView tvTopicTitle;
    @BindView(R.id.layout_order_detail)
    LinearLayout layoutOrderDetail;
    @BindView(R.id.layout_goods_detail)
    LinearLayout layoutGoodsDetail;
    @BindView(R.id.tv_mybill_no)
    TextView tvMybillNo;
    @BindView(R.id.tv_server_title)
    TextView tvServerTitle;
    @BindView(R.id.tv_server_name)
    TextView tvServerName;
    @BindView(R.id.tv_goods_detail)
    TextView tvGoodsDetail;
    @BindView(R.id.tv_reward_money)
    TextView tvRewardMoney;
    @BindView(R.id.layout_reward_money)
    LinearLayout layoutRewardMoney;
    @BindView(R.id.layout_reward_title)
    LinearLayout layoutRewardTitle;
    @BindView(R.id.layout_tenement_detail)
    LinearLayout layoutTenementDetail;
    @BindView(R.id.tv_tenement_num)
    TextView tv_tenement_num;
    @BindView(R.id.mLstTenement)
    MyListView mLstTenement;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;

    /**
     * Read from the launching intent in initialized and passed unchanged to getMyBillDetail;
     * getStringExtra gives null when the extra is absent.
     */
    String billId;
    /**
     * Created lazily on the first requestData call and reused by later calls.
     */
    private ServiceService homeService;
    /**
     * Set only by the request callback; updateUI, setTenementDetail and the list adapter all read
     * this field, so they run only after a non-null payload has arrived.
     */
    MyBillDetailInfo info;
    @Override
    protected void setupViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_bill_detail_layout;
    }

    @Override
    protected void initialized() {
        // The id must be read before requestData runs, because the request takes it from the
        // billId field rather than as an argument.
        StyleUtil.customStyleWithLeft(this, "账单详情");
        billId = getIntent().getStringExtra("billId");
        requestData();
    }


    public void requestData() {

        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("billId", billId);
        // The dialog opened here is closed in the callback's onEnd below.
        ProgressDialogUtils.showProgress(this);
        if (homeService == null)
            homeService = RetrofitManager.createService(ServiceService.class);
        AdvancedRetrofitHelper.enqueue(
                this,
                homeService.getMyBillDetail(billId),
                new SimpleRetrofitCallback<MyBillDetailInfoResp>() {
                    @Override
                    public void onSuccess(Call<MyBillDetailInfoResp> call, MyBillDetailInfoResp response) {
                        // A null data payload skips updateUI, so the screen keeps its layout
                        // defaults with no bill fields filled.
                        info = response.getData();
                        if (info != null) {
                            updateUI();
                        }
                    }

                    @Override
                    public void onEnd(Call<MyBillDetailInfoResp> call) {
                        super.onEnd(call);
                        ProgressDialogUtils.cancelProgress();
                    }


                });
    }

    /**
     * Common fields are set first and the type branches then override some of them. tvComeFrom is
     * first set from getPayStyle and replaced for types 7 and 8, and the balance row's visibility
     * is forced to GONE for those types. Types, or specialType values, that no branch matches keep
     * only the common fields.
     */
    private void updateUI() {
        int type = info.getType();
        tvType.setText(Utils.getBillType(type,info.getSpecialType()));
        tvDate.setText(info.getIntime());
        tvMoneyChange.setText(info.getMoneyChange());
        tvRemainMoney.setText("¥" + info.getMoney());
        tx_good_name.setText(info.getBillTitle());
        img_icon.setImageResource(Utils.getResIdByType(type,info.getSpecialType()));
        tx_say.setText(Utils.getShowSuccessName(type));

        // Only the value 1 shows the balance row; any other value hides it.
        if (info.getIsMoneyChanged()==1) {
            layoutRemainMoney.setVisibility(View.VISIBLE);
        } else {
            layoutRemainMoney.setVisibility(View.GONE);
        }
        tvComeFrom.setText(Utils.getPayStyle(info.getMoneyType(), type,info.getSpecialType()));

        // Types 7 and 8 show the bank name followed by the card's last four characters. For
        // example, realCard "6222001234" appends "（1234）", a three-character card "123" is shown
        // whole, and an empty card appends nothing.
        if (type == 7 || type == 8) {
            tvMoneyChangeItem.setText(R.string.pay_style);
            String bankName = StringUtil.newString(info.getBankName());
            tvComeFrom.setText(bankName);
            String realCard = StringUtil.newString(info.getRealCard());
            if (!realCard.isEmpty()) {
                String lastFour = realCard;
                if (realCard.length() >= 4)
                    lastFour = realCard.substring(realCard.length() - 4);
                tvComeFrom.append("（" + lastFour + "）");
            }
            tvTransNo.setText(info.getTransNo());
            layoutTransNo.setVisibility(View.VISIBLE);
            layoutRemainMoney.setVisibility(View.GONE);
        } else if (type == 1 || type == 5) {
            tvMoneyChangeItem.setText("来源：");
            layoutOrderDetail.setVisibility(View.GONE);
        } else if (type == 2) {
            tvMoneyChangeItem.setText("支付方式：");
            // Under type 2, specialType 24 shows the tenement list; 21 and 23 show the order
            // number, a name and the product lines; 22 shows the reward title and amount in place
            // of goods.
            if (info.getSpecialType() == 24) {
                //物业费/租金
                setTenementDetail();
            } else if (info.getSpecialType() == 21) {
                //现场消费
                layoutRewardTitle.setVisibility(View.GONE);
                layoutOrderDetail.setVisibility(View.VISIBLE);
                tvMybillNo.setText(info.getOrderNo());
                tvServerName.setText(info.getStoreName());
                setProductDetail(info);
            } else if (info.getSpecialType() == 22) {
                //购买打赏
                layoutOrderDetail.setVisibility(View.VISIBLE);
                layoutRewardMoney.setVisibility(View.VISIBLE);
                layoutGoodsDetail.setVisibility(View.GONE);
                layoutRewardTitle.setVisibility(View.VISIBLE);
                tvTopicTitle.setText(info.getRewardTitle());
                tvRewardMoney.setText("¥" + info.getRewardMoney());
            } else if (info.getSpecialType() == 23) {
                //停车缴费
                layoutRewardTitle.setVisibility(View.GONE);
                layoutOrderDetail.setVisibility(View.VISIBLE);
                tvMybillNo.setText(info.getOrderNo());
                tvServerName.setText(info.getSubName());
                // Parking relabels the server-name row and the detail-title row; the
                // store-purchase branch above keeps the layout's labels.
                tvServerTitle.setText("车位号：");
                tvDetailTitle.setText("订单明细：");
                setProductDetail(info);
            }
        } else if (type == 3) {
            // Type 3 always shows the order section and then varies its content by specialType: 31
            // with store and product lines, 32 with the reward title and amount, and 34 with the
            // tenement list. Each of these three also shows the reason row.
            layoutOrderDetail.setVisibility(View.VISIBLE);
            tvMoneyChangeItem.setText("来源：");

            if (info.getSpecialType() == 31) {
                tvRebackReason.setText(info.getReturnBackReason());
                layoutRebackReason.setVisibility(View.VISIBLE);
                ivLineReback.setVisibility(View.VISIBLE);
                //现场消费
                tvMybillNo.setText(info.getOrderNo());
                tvServerName.setText(info.getStoreName());
                setProductDetail(info);
            } else if (info.getSpecialType() == 32) {
                tvRebackReason.setText(info.getReturnBackReason());
                //购买打赏
                layoutRewardTitle.setVisibility(View.VISIBLE);
                layoutRewardMoney.setVisibility(View.VISIBLE);
                layoutRebackReason.setVisibility(View.VISIBLE);
                ivLineReback.setVisibility(View.VISIBLE);
                layoutGoodsDetail.setVisibility(View.GONE);
                tvTopicTitle.setText(info.getRewardTitle());
                tvRewardMoney.setText("￥" + info.getRewardMoney());
            } else if (info.getSpecialType() == 34) {
                layoutRebackReason.setVisibility(View.VISIBLE);
                ivLineReback.setVisibility(View.VISIBLE);
                tvRebackReason.setText(info.getReturnBackReason());
                // Replaces the text that getBillType set at the top of updateUI.
                tvType.setText("退款");
                setTenementDetail();
            }
        } else if (type == 4) {
            //赏金
            layoutOrderDetail.setVisibility(View.VISIBLE);
            layoutGoodsDetail.setVisibility(View.GONE);
            layoutRewardTitle.setVisibility(View.VISIBLE);
            tvTopicTitle.setText(info.getRewardTitle());
        } else if (type == 6) {
            if (info.getSpecialType() == 61) {
                //停车缴费
                layoutRewardTitle.setVisibility(View.GONE);
                layoutOrderDetail.setVisibility(View.VISIBLE);
                tvMybillNo.setText(info.getOrderNo());
                tvServerName.setText(info.getSubName());
                tvServerTitle.setText("车位号：");
                setProductDetail(info);
            } else if (info.getSpecialType() == 62) {
                //领取打赏
                layoutOrderDetail.setVisibility(View.VISIBLE);
                layoutGoodsDetail.setVisibility(View.GONE);
                layoutRewardTitle.setVisibility(View.VISIBLE);
                tvTopicTitle.setText(info.getRewardTitle());
            }
        }
    }

    /**
     * Builds one line per product as name, space, price immediately followed by unit, " X ",
     * count. For example, name "A", price 5, unit "/kg" and count 2 give "A 5/kg X 2". A null or
     * empty list sets empty text.
     */
    private void setProductDetail(MyBillDetailInfo info) {
        List<String> dataList = new LinkedList<>();
        if (info.getProductList() != null && info.getProductList().size() > 0) {
            for (int i = 0; i < info.getProductList().size(); i++) {
                MyBillDetailInfo.ProductListBean productListBean = info.getProductList().get(i);
                dataList.add(productListBean.getProductName()+" "+productListBean.getItemPrice()+productListBean.getProductUnit()+" X "+productListBean.getItemNum());
            }
        }
        tvGoodsDetail.setText(TextUtils.join("\n", dataList));
    }

    //物业费/租金
    private void setTenementDetail() {
        // Hides the order section, shows the tenement section, and sets the serial number and
        // date. Only when strataFeeList has entries does it attach an adapter with one row per
        // entry; otherwise the section shows with no rows bound.
        layoutOrderDetail.setVisibility(View.GONE);
        layoutTenementDetail.setVisibility(View.VISIBLE);
        tv_tenement_num.setText(info.getSerialNumber());
        tvDate.setText(info.getIntime());
        if (info.getStrataFeeList() == null || info.getStrataFeeList().size() == 0) {
            return;
        }
        // Each row shows the period lines built by getStrFromMonthList, the entry's item and its
        // address.
        ListCommonAdapter<TenementMonthBean.DataBean> tenementAdapter = new ListCommonAdapter<TenementMonthBean.DataBean>(this, info.getStrataFeeList(), R.layout.item_tenement_order_detail) {
            @Override
            public void convert(ListCommonViewHolder holder, TenementMonthBean.DataBean dataBean, int index) {
                holder.setText(R.id.tv_tenement_pay_info, getStrFromMonthList(dataBean));
                holder.setText(R.id.tx_pay_type, dataBean.getItem());
                holder.setText(R.id.tv_reback_reason, dataBean.getItemAddress());
                // The separator is hidden under the last row and the top spacer above the first,
                // so a list with one entry shows neither.
                holder.getView(R.id.iv_line_reback).setVisibility(index == info.getStrataFeeList().size()-1?View.GONE:View.VISIBLE);
                holder.getView(R.id.top_view).setVisibility(index==0?View.GONE:View.VISIBLE);
            }
        };
        mLstTenement.setAdapter(tenementAdapter);
    }

    /**
     * Produces one "period ¥total" line per billing month, joined by newlines with none after the
     * last. For example, two months give "P1 ¥100\nP2 ¥200". A null list returns the empty string.
     */
    private String getStrFromMonthList(TenementMonthBean.DataBean dataBean) {
        String item = "";
        if (dataBean.getBillMonthList() != null && dataBean.getBillMonthList().size() >= 0) {
            for (int i = 0, j = dataBean.getBillMonthList().size(); i < j; i++) {
                TenementMonthBean.DataBean.BillDetailList tenementMonthBean = dataBean.getBillMonthList().get(i);
                item += String.format("%s ¥%s", tenementMonthBean.getBillPeriod(), tenementMonthBean.getTotalPrice());
                if (i < j - 1) {
                    item += "\n";
                }
            }
        }
        return item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's views once super.onCreate has
        // returned.
        ButterKnife.bind(this);
    }
}
