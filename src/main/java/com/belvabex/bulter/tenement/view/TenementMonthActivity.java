/*
 * Shows one year's unpaid bills grouped by charge item, each with monthly rows that can be ticked,
 * and keeps a running count and total of the ticked months. initialized reads the launching intent
 * and builds the item list. It then either restores a month list passed in or fetches one, and
 * loads the filter types for the popup. The tick state lives on the month beans, while chooseNum,
 * allNum and addPrice mirror it: countData changes them one bill at a time, setChooseDo recounts
 * from scratch, and setChoose redraws the summary bar. The confirm button returns the counts,
 * total, list and filter position to the caller as the activity result.
 */
package com.belvabex.bulter.tenement.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.belvabex.bulter.tenement.R;
import com.belvabex.bulter.tenement.bean.PaymentBean;
import com.belvabex.bulter.tenement.bean.TenementMonthBean;
import com.belvabex.bulter.tenement.bean.TenementProductBean;
import com.belvabex.bulter.tenement.net.service.TenementService;
import com.belvabex.bulter.tenement.utils.TenementEventTrackUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.MathUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.TitleBar;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import uama.hangzhou.image.util.DeviceUtils;

public class TenementMonthActivity extends BaseActivity {
    @BindView(2131428061)
    TitleBar mTitleBar;
    @BindView(2131427700)
    ListView lst;
    @BindView(2131428157)
    TextView txGoPay;
    @BindView(2131428162)
    TextView txNeedPay;
    @BindView(2131427623)
    ImageView imgCheck;
    @BindView(2131428154)
    TextView txChooseChild;

    private String barTitle;
    /**
     * Items currently shown; the choose flags on each item's month list are the selection itself.
     */
    private List<TenementMonthBean.DataBean> topList;
    private ListCommonAdapter listCommonAdapter;
    /**
     * Holds the launching intent at first; the confirm handler replaces it with the result intent.
     */
    private Intent dataIntent;
    /**
     * Sum of the prices of ticked months, kept in step by countData and setChooseDo through
     * MathUtils.
     */
    private double addPrice = 0.00;
    /**
     * Number of ticked months; it rises and falls with every tick change in countData.
     */
    private int chooseNum = 0;
    /**
     * Total number of months on screen; only setChooseDo recomputes it, otherwise it keeps the
     * value passed in as typeNeedPayNum.
     */
    private int allNum  = 0;
    DecimalFormat decimalFormat;
    private PopupWindow popupWindow;
    private RecycleCommonAdapter screenAdapter;
    private List<TenementProductBean.DataBean> screenLst;
    /**
     * Position in screenLst of the chosen filter; getFromData overwrites the initial -1 with the
     * intent value or 0, and 0 enables linked ticking.
     */
    private int typePsi = -1;
    private TenementService tenementService;
    private int year;
    /**
     * Groups of charge item ids that are paid together; never null after getFromData.
     */
    private List<PaymentBean.DataBean.BindCharge> bindCharges;
    /**
     * Reassigned for every item row drawn, so it refers only to the most recently built inner
     * adapter.
     */
    private ListCommonAdapter secCommonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.butler_tenement_month_activity;
    }

    @Override
    protected void initialized() {
        getFromData();
        mTitleBar.customStyleWithRight(this, barTitle, R.mipmap.butler_tenement_screen, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLeftClick();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deRightClick();
            }
        });
        decimalFormat= new DecimalFormat("#0.00");
        txGoPay.setText("选好了");
        // Shows a zero total until month data has been loaded and counted.
        txNeedPay.setText(ProductUtils.getPriceStyle("0.00"));
        setData();
        getData();
        initPopWin();
        getTenementType();
    }

    /**
     * The back action closes an open filter popup first and leaves the screen only when the popup
     * is already closed.
     */
    private void doLeftClick() {
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            finish();
        }
    }

    /**
     * Toggles the filter popup. On Android N and later it is placed just below the title bar and
     * sized to the rest of the screen. For example, a bar at y 50 with height 120 gives a popup at
     * y 170 whose height is the display height minus 170.
     */
    private void deRightClick() {
        if(popupWindow == null) {
            return;
        }
        if(!popupWindow.isShowing()) {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                int[] location = new int[2];
                mTitleBar.getLocationOnScreen(location);
                int height = mTitleBar.getHeight() + location[1];
                popupWindow.setHeight(DeviceUtils.getDisplayHeight(this) - height);
                popupWindow.showAtLocation(mTitleBar,0,0,height);
            }else{
                popupWindow.showAsDropDown(mTitleBar);
            }
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * Reads the state the caller passed in; missing extras fall back to 0, so a first visit starts
     * unfiltered with nothing counted.
     */
    private void getFromData() {
        dataIntent = getIntent();
        barTitle = getIntent().getStringExtra("title") + "明细";
        barTitle = dataIntent.getStringExtra("title") + "明细";
        allNum = dataIntent.getIntExtra("typeNeedPayNum", 0);
        chooseNum = dataIntent.getIntExtra("chooseNum", 0);
        addPrice = dataIntent.getDoubleExtra("addPrice", 0.0);
        year = dataIntent.getIntExtra("year", 0);
        typePsi = dataIntent.getIntExtra("typePsi", 0);
        Serializable serializableExtra = dataIntent.getSerializableExtra("BindCharge");
        // An absent BindCharge extra becomes an empty list, so getLinkItemList can loop without a
        // null check.
        if (serializableExtra != null) {
            bindCharges = (List<PaymentBean.DataBean.BindCharge>) serializableExtra;
        } else {
            bindCharges = new ArrayList<>();
        }
    }

    /**
     * Builds the full-screen filter popup: a three-column grid of charge types, where tapping a
     * type reloads the months for that code.
     */
    private void initPopWin() {
        View popupView = getLayoutInflater().inflate(R.layout.butler_tenement_screen_list, null);
        RecyclerView screenList = (RecyclerView) popupView.findViewById(R.id.screen_list);
        screenList.setLayoutManager(new GridLayoutManager(this, 3));
        final int gridPadding = ConvertUtils.dip2px(this, 15);
        screenList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every cell outside the first column gets left spacing, and every cell below the
                // first row gets top spacing. For example, position 4 is column 1, row 1, so it
                // gets both, while position 0 gets neither.
                if (parent.getChildAdapterPosition(view) % 3 != 0) {
                    outRect.left = gridPadding;
                }
                if (parent.getChildAdapterPosition(view) >= 3) {
                    outRect.top = gridPadding;
                }
            }
        });

        screenLst = new ArrayList<>();
        screenAdapter = new RecycleCommonAdapter<TenementProductBean.DataBean>(this, screenLst, R.layout.butler_tenement_screen_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final TenementProductBean.DataBean item, final int position) {
                TextView txName = holder.getView(R.id.tx_screen);
                txName.setText(item.getName());
                txName.setBackground(ContextCompat.getDrawable(TenementMonthActivity.this, item.isChoose() ? R.drawable.common_bg_oval_theme : R.drawable.common_bg_oval_gray));
                txName.setTextColor(ContextCompat.getColor(TenementMonthActivity.this, item.isChoose() ? R.color.common_color_back_white : R.color.common_color_font_black));
                txName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the previous choice first, so at most one filter entry is marked
                        // as chosen.
                        if(typePsi >= 0 && typePsi < screenLst.size()) {
                            screenLst.get(typePsi).setChoose(false);
                        }
                        screenLst.get(position).setChoose(true);
                        screenAdapter.notifyDataSetChanged();
                        typePsi = position;
                        // isOper true makes the reload tick every month, and isTrack true records
                        // the filter event with the chosen name.
                        searchMonthData(screenLst.get(position).getCode(), screenLst.get(position).getName(), true, true);
                        popupWindow.dismiss();
                    }
                });
            }
        };
        screenList.setAdapter(screenAdapter);

        // Tapping the area outside the grid closes the popup without changing the filter.
        popupView.findViewById(R.id.view_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Created at full-screen size; deRightClick trims the height on newer Android versions.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initMVP() {
    }

    @OnClick({R.id.tx_goPay, R.id.img_check})
    public void onClick(View view) {
        if(view.getId() == R.id.tx_goPay) {
            // With no items there is nothing to return, so the screen stays open.
            if(topList == null || topList.size() == 0) {
                return;
            }
            dataIntent = new Intent();
            // These extras are the state the caller can pass back in later through getFromData's
            // keys to restore this screen.
            dataIntent.putExtra("num", chooseNum);
            dataIntent.putExtra("typeNeedPayNum", allNum);
            dataIntent.putExtra("money", addPrice);
            dataIntent.putExtra("monthList", (Serializable) topList);
            dataIntent.putExtra("typePsi", typePsi);
            setResult(RESULT_OK, dataIntent);
            finish();
            TenementEventTrackUtils.confirmBills("明细页面", "选好了", addPrice, "成功");
        } else if(view.getId() == R.id.img_check) {
            String eventName;
            // When everything is ticked (including the case of zero of zero), everything is
            // cleared. Otherwise all months are ticked; for example, 3 of 5 becomes 5 of 5.
            // setChooseDo recounts the fields afterwards either way.
            if(chooseNum == allNum) {
                chooseNum  = 0;
                addPrice = 0.00;
                setChooseDo(false);
                setChoose();
                eventName = "全选取消";
            } else {
                chooseNum = allNum;
                setChooseDo(true);
                setChoose();
                eventName = "全选";
            }
            // 神策埋点
            String roomAddress = getIntent().getStringExtra("roomAddress");
            TenementEventTrackUtils.checkBillDetails(roomAddress, barTitle, eventName, "全部", "全部", addPrice);
        }
    }

    /**
     * Fetches the charge types for the year to fill the filter popup, reusing one service instance
     * with searchMonthData.
     */
    private void getTenementType() {
        if (tenementService == null) {
            tenementService = RetrofitManager.createService(TenementService.class);
        }
        AdvancedRetrofitHelper.enqueue(this, tenementService.getTenementType(String.valueOf(year)), new SimpleRetrofitCallback<TenementProductBean>() {
            @Override
            public void onSuccess(Call<TenementProductBean> call, TenementProductBean response) {
                if(response != null) {
                    if(response.getData() != null) {
                        // Marks the entry at the current filter position as chosen only when the
                        // list is long enough to contain it.
                        if (response.getData().size() > typePsi) {
                            response.getData().get(typePsi).setChoose(true);
                        }
                        screenLst.addAll(response.getData());
                        screenAdapter.notifyDataSetChanged();
                    }
                }
            }

            // Failures are ignored, leaving the popup grid empty.
            @Override
            public void onError(Call<TenementProductBean> call, String errCode, String errMsg) {
            }

            @Override
            public void onEnd(Call<TenementProductBean> call) {

            }
        });
    }

    /**
     * Restores a month list the caller passed back, or fetches the whole year when none was given.
     */
    private void getData() {
        List<TenementMonthBean.DataBean> list = (List<TenementMonthBean.DataBean>) dataIntent.getSerializableExtra("monthList");
        if(list == null) {
            // The code "0" is non-empty, so it is sent as chargeItemCode. On a first visit
            // chooseNum and allNum are both 0, so the load ticks every month.
            searchMonthData("0", null,false, false);
            typePsi = 0;
        } else {
            topList.clear();
            topList.addAll(list);
            // A partial selection keeps the flags on the passed beans and the counts from the
            // intent; only none or all triggers a recount.
            if(chooseNum == 0) {
                setChooseDo(false);
            } else if(chooseNum == allNum) {
                setChooseDo(true);
            }
            setChoose();
        }
    }

    /**
     * Builds the outer list, one row per charge item. Each row builds its own inner adapter for
     * that item's months, and setChoose's refresh rebuilds these inner adapters to redraw the
     * ticks.
     */
    private void setData() {
        topList = new ArrayList<>();
        listCommonAdapter = new ListCommonAdapter<TenementMonthBean.DataBean>(this, topList, R.layout.butler_tenement_month_item) {

            @Override
            public void convert(ListCommonViewHolder holder, final TenementMonthBean.DataBean monthBean, int position) {
                TextView txType = holder.getView(R.id.tx_type);
                TextView txAddress = holder.getView(R.id.tx_address);
                MyListView lstAverage = (MyListView) holder.getView(R.id.lst_average);
                final String itemName = monthBean.getItem();
                txType.setText("" + itemName);
                final String itemAddress = monthBean.getItemAddress();
                txAddress.setText("" + itemAddress);
                //设置每月
                if (monthBean.getBillMonthList() != null) {
                    secCommonAdapter = new ListCommonAdapter<TenementMonthBean.DataBean.BillDetailList>
                            (TenementMonthActivity.this, monthBean.getBillMonthList(), R.layout.butler_tenement_month_detail_item) {

                        @Override
                        public void convert(ListCommonViewHolder holder, final TenementMonthBean.DataBean.BillDetailList item, int position) {
                            TextView month = (TextView) holder.getView(R.id.tx_month);
                            ImageView imgCheck = (ImageView) holder.getView(R.id.img_check);
                            TextView price = (TextView) holder.getView(R.id.tx_price);
                            final String billPeriod = item.getBillPeriod();
                            month.setText("" + billPeriod);
                            final double totalPrice = item.getTotalPrice();
                            price.setText(ProductUtils.getPriceStyle(String.valueOf(totalPrice)));
                            if (item.isChoose()) {
                                imgCheck.setImageResource(R.mipmap.butler_tenement_checked_icon_green);
                            } else {
                                imgCheck.setImageResource(R.mipmap.butler_tenement_uncheck_icon);
                            }
                            imgCheck.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The event name is chosen from the state before the tap flips
                                    // it.
                                    String eventName = item.isChoose() ? "单选取消" : "单选";
                                    // 神策埋点
                                    TenementEventTrackUtils.checkBillDetails(itemAddress, barTitle, eventName, billPeriod, itemName, totalPrice);

                                    // 绑定缴纳账单
                                    List<String> itemIdList = getLinkItemList(monthBean.getItemId());
                                    // Linked ticking applies only in the unfiltered view (filter
                                    // position 0) and only for items that belong to a bound group.
                                    if (typePsi == 0 && ListUtils.isNotEmpty(itemIdList)) {
                                        // 联动勾选
                                        try {
                                            updateByContinueLink(item, itemIdList, itemName);
                                        } catch (IllegalAccessException e) {
                                            e.printStackTrace();
                                            item.setChoose(!item.isChoose());
                                            countData(item);
                                            setChoose();
                                        }
                                        // Returns so the plain toggle below does not flip the
                                        // month a second time.
                                        return;
                                    }
                                    item.setChoose(!item.isChoose());
                                    countData(item);
                                    //更新
                                    setChoose();
                                }
                            });

                        }
                    };
                    lstAverage.setAdapter(secCommonAdapter);
                    // Tapping a month row opens its bill detail with the month's id list and
                    // payStatus "0".
                    lstAverage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(TenementMonthActivity.this, TenementBillDetailActivity.class);
                            intent.putStringArrayListExtra("idList", monthBean.getBillMonthList().get(position).getIdList());
                            intent.putExtra("payStatus", "0");
                            startActivity(intent);
                        }
                    });
                }
            }
        };
        lst.setAdapter(listCommonAdapter);
    }

    /**
     * Collects the ids of every item bound with itemId, without itemId itself. For example, groups
     * [A, B] and [A, C] with itemId A give [B, C].
     */
    private List<String> getLinkItemList(String itemId) {
        List<String> itemIdList = new ArrayList<>();
        if (ListUtils.isNotEmpty(bindCharges)) {
            for (PaymentBean.DataBean.BindCharge bindCharge : bindCharges) {
                if (bindCharge.getChargeItemIdList().contains(itemId)) {
                    itemIdList.addAll(bindCharge.getChargeItemIdList());
                    itemIdList.remove(itemId);
                }
            }
        }
        return itemIdList;
    }

    /**
     * Flips the tapped month, then sets every month with the same billing period in the linked
     * items to the same state. Only months whose state actually changes are counted, so the total
     * is never added twice.
     */
    private void updateByContinueLink(TenementMonthBean.DataBean.BillDetailList item, List<String> itemIdList, String itemName) throws IllegalAccessException {
        // 当前数据增减
        item.setChoose(!item.isChoose());
        countData(item);

        // The period is what matches linked months, so an empty one is rejected after the tapped
        // month has already been counted; the caller reverses that.
        if (item.getBillPeriod().isEmpty()) {
            throw new IllegalAccessException("item's billPeriod is empty;");
        }

        boolean isLinked = false;
        StringBuilder itemNames = new StringBuilder();
        for (TenementMonthBean.DataBean dataBean : topList) {
            if (itemIdList.contains(dataBean.getItemId()) && ListUtils.isNotEmpty(dataBean.getBillMonthList())) {
                for (TenementMonthBean.DataBean.BillDetailList linkItem : dataBean.getBillMonthList()) {
                    // 同一个账期
                    if (StringUtils.newString(linkItem.getBillPeriod()).equals(item.getBillPeriod())) {
                        // 拼接提示文字
                        if (!itemNames.toString().contains(dataBean.getItem())) {
                            // Each linked item name is added once, followed by a separator; the
                            // trailing separator is removed before the toast.
                            if (!isLinked) {
                                isLinked = true;
                            }
                            itemNames.append(dataBean.getItem());
                            itemNames.append("、");
                        }

                        // countData adds or subtracts only for a linked bill whose state changes.
                        if (linkItem.isChoose() != item.isChoose()) {
                            linkItem.setChoose(item.isChoose());
                            countData(linkItem);
                        }
                    }
                }
            }
        }

        setChoose();
        // The notice appears only when ticking and at least one linked item was found; unticking
        // propagates silently.
        if (isLinked && item.isChoose()) {
            if (itemNames.length() > 0) {
                itemNames.deleteCharAt(itemNames.length() - 1);
            }
            String StatusTxt = item.isChoose() ? "勾选" : "取消勾选";
            ToastUtil.show(String.format("%s与%s相互绑定缴纳，已为您%s相同月份的账单。", itemName, itemNames.toString(), StatusTxt));
        }
    }

    /**
     * Adjusts the total and count for one month whose flag has just been flipped, so it must run
     * after the flip. For example, a total of 100.50 with 2 ticked becomes 130.50 with 3 after
     * ticking a 30.00 month.
     */
    private void countData(TenementMonthBean.DataBean.BillDetailList item) {
        if(item.isChoose()) {
            //选中时需要加钱
            addPrice = MathUtils.AddTwoValue(addPrice, item.getTotalPrice());
            chooseNum++;
        } else {
            //取消选中时需要減钱
            addPrice = MathUtils.SubtractTwoValue(addPrice, item.getTotalPrice());
            chooseNum--;
        }
    }

    private void setChooseDo(boolean choose) {
        // A full recount: allNum becomes the total number of months across all items, and the
        // total is rebuilt from scratch. Items without a month list are skipped.
        allNum = 0;chooseNum = 0;addPrice = 0.00;
        for(int j = 0, jsize = topList.size();j<jsize;j++) {
            List<TenementMonthBean.DataBean.BillDetailList> billMonthList = topList.get(j).getBillMonthList();
            if (billMonthList == null) {
                continue;
            }
            for(int i = 0,size = billMonthList.size();i< size;i++) {
                billMonthList.get(i).setChoose(choose);
                allNum++;
                // When clearing, the count and total stay at the zero set above, while allNum
                // still counts every month.
                if(choose) {
                    //每个加钱数
                    chooseNum++;
                    addPrice = MathUtils.AddTwoValue(billMonthList.get(i).getTotalPrice(), addPrice);
                }
            }
        }
    }

    /**
     * Redraws the summary from the counters and refreshes the list so the ticks repaint.
     */
    private void setChoose() {
        txChooseChild.setText("已选" + chooseNum + "项");
        txNeedPay.setText(ProductUtils.getPriceStyle(String.valueOf(addPrice)));
        listCommonAdapter.notifyDataSetChanged();
        // The select-all icon is filled only when every month is ticked and there is at least one
        // month.
        if (chooseNum == allNum && allNum != 0) {
            imgCheck.setImageResource(R.mipmap.butler_tenement_checked_icon_green);
        } else {
            imgCheck.setImageResource(R.mipmap.butler_tenement_uncheck_icon);
        }
        // With nothing ticked, confirm is greyed and not clickable.
        if (chooseNum == 0) {
            txGoPay.setBackgroundColor(Color.parseColor("#d8d8d8"));
            txGoPay.setClickable(false);
        } else {
            txGoPay.setBackgroundColor(ContextCompat.getColor(this, R.color.common_color_money));
            txGoPay.setClickable(true);
        }

    }

    /**
     * Loads the months for the year and an optional charge code. A progress dialog is shown here
     * and closed in onEnd, whatever the outcome.
     */
    private void searchMonthData(final String id, final String name, final boolean isOper, final boolean isTrack) {
        ProgressDialogUtils.showProgress(this);
        Map<String, String> map = new HashMap<>();
        map.put("billYear", year + "");
        if (!TextUtils.isEmpty(id)) {
            map.put("chargeItemCode", id);
        }

        if (tenementService == null) {
            tenementService = RetrofitManager.createService(TenementService.class);
        }
        AdvancedRetrofitHelper.enqueue(this, tenementService.getPayMonthInfo(map), new SimpleRetrofitCallback<TenementMonthBean>() {
            @Override
            public void onSuccess(Call<TenementMonthBean> call, TenementMonthBean response) {
                // A null response or a null data list leaves the current items and counts as they
                // were.
                if (response == null) {
                    return;
                }
                List<TenementMonthBean.DataBean> list = response.getData();
                if (list == null) {
                    return;
                }
                topList.clear();
                if (list.size() > 0) {
                    topList.addAll(list);
                    listCommonAdapter.notifyDataSetChanged();
                    // The fresh list is fully ticked if everything was ticked before or the load
                    // came from a filter tap; otherwise the beans keep their own flags.
                    if (chooseNum == allNum || isOper) {
                        setChooseDo(true);
                        setChoose();
                    }
                } else {
                    // An empty result clears the list and zeroes all three counters.
                    topList.clear();
                    listCommonAdapter.notifyDataSetChanged();
                    setChooseDo(false);
                    setChoose();
                }
                if (isTrack) {
                    String roomAddress;
                    // A single result has its own address; with several, the room address from the
                    // intent is used instead.
                    if (list.size() == 1) {
                        roomAddress = list.get(0).getItemAddress();
                    } else {
                        roomAddress = getIntent().getStringExtra("roomAddress");
                    }
                    // 神策埋点
                    TenementEventTrackUtils.checkBillDetails(roomAddress, barTitle, "筛选", "全部", name, addPrice);
                }
            }

            // Errors are ignored; the screen keeps its previous data.
            @Override
            public void onError(Call<TenementMonthBean> call, String errCode, String errMsg) {
            }

            @Override
            public void onEnd(Call<TenementMonthBean> call) {
                ProgressDialogUtils.cancelProgress();
            }

        });
    }
}
