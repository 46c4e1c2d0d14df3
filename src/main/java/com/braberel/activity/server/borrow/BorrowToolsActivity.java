/*
 * Loads the tool categories into a ListContainer and lets the user change quantities with the add
 * widgets. The chosen tools are mirrored in SelectToolsView and submitted with a planned return
 * time. The container owns the selection: every change goes through dealCar, and each time the
 * bottom view is refilled from getSelectedGoodsBeanList. Submitting needs at least one tool and a
 * return time, and sends the goods as a JSON string. On success the pickup QR screen opens with
 * the new order id and this screen closes.
 */
package com.braberel.activity.server.borrow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.server.borrow.bean.ToolsBean;
import com.braberel.activity.server.borrow.view.AddWidget;
import com.braberel.activity.server.borrow.view.ListContainer;
import com.braberel.activity.server.borrow.view.SelectToolsView;
import com.braberel.activity.server.borrow.bean.TypeBean;
import com.braberel.view.MessageDialog;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.TitleBar;
import com.belvabex.xflc.main.api.ServeService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;

/**
 * 借用工具: the tools the property lends, by category, with a stepper each; the chosen tools and a planned
 * return time make a borrow order, whose pickup QR code opens next. "Borrow again" from the record list hands
 * the earlier order's goods in as "SelectGoodsList".
 */
public class BorrowToolsActivity extends BaseActivity implements AddWidget.OnAddClick, View.OnClickListener {

    /** How many days ahead the return day can be chosen. */
    private static final int RETURN_DAYS = 30;

    private ListContainer listContainer;
    private SelectToolsView selectToolsView;
    private TextView tvReturnTime;
    /**
     * Goods from an earlier order, or null when not borrowing again. They are applied only once
     * the category list has loaded.
     */
    private List<ToolsBean> againGoodsList;

    @Override
    protected int getLayoutId() {
        return R.layout.butler_borrow_tools_activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initialized() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        // The right-hand title text opens the borrow record list through the router.
        titleBar.customStyleWithRightText(this, getString(R.string.butler_borrow_tools), getString(R.string.butler_borrow_record), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_bulter/BorrowRecordListActivity");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        listContainer = findViewById(R.id.list_container);
        selectToolsView = findViewById(R.id.select_tools_view);
        tvReturnTime = findViewById(R.id.tv_return_time);
        tvReturnTime.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        listContainer.setAddClick(this);
        // Unchecked cast, so the caller must put a List of ToolsBean under SelectGoodsList.
        againGoodsList = (List<ToolsBean>) getIntent().getSerializableExtra("SelectGoodsList");
        // The list is requested once, here, and is not reloaded later in this screen.
        getGoodsList();
    }

    private void getGoodsList() {
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServeService.class).getGoodsList(), new SimpleRetrofitCallback<SimpleListResp<TypeBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<TypeBean>> call, SimpleListResp<TypeBean> resp) {
                // With no data the lists stay empty, and onEnd still closes the progress dialog.
                if (resp.getData() == null) {
                    return;
                }
                listContainer.setTypeBeanList(resp.getData());
                if (CollectionUtils.hasData(againGoodsList)) {
                    // The preselection is set after setTypeBeanList, so the earlier goods apply to
                    // the freshly loaded data instead of being replaced by it.
                    listContainer.setSelectedGoodsBeanList(againGoodsList);
                }
                // Both adapters refresh after the data and the selection change. The bottom view
                // then reads the selection, which already includes the earlier order's tools when
                // borrowing again.
                listContainer.goodsAdapter.notifyDataSetChanged();
                listContainer.typeAdapter.notifyDataSetChanged();
                selectToolsView.setToolsList(listContainer.getSelectedGoodsBeanList());
            }

            @Override
            public void onEnd(Call<SimpleListResp<TypeBean>> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    @Override
    public void onAddClick(ToolsBean goodsBean) {
        // Adding and subtracting take the same path: the bean goes to dealCar, then the bottom
        // summary is rebuilt from the container, which keeps the two views in step.
        listContainer.dealCar(goodsBean);
        selectToolsView.setToolsList(listContainer.getSelectedGoodsBeanList());
    }

    @Override
    public void onSubClick(ToolsBean goodsBean) {
        listContainer.dealCar(goodsBean);
        selectToolsView.setToolsList(listContainer.getSelectedGoodsBeanList());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_return_time) {
            chooseReturnTime();
        } else if (v.getId() == R.id.tv_submit) {
            submit();
        }
        // Tracked after handling, for both buttons.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /** The return day is today or one of the next days; the clock starts at the present hour and minute. */
    private void chooseReturnTime() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        List<String> days = new ArrayList<>();
        // Starting from now, the loop records 30 days, today and the next 29, each as yyyy-MM-dd.
        // Adding to DAY_OF_MONTH rolls over month and year ends.
        for (int i = 0; i < RETURN_DAYS; i++) {
            days.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        MessageDialog.ShowBorrowTimeDialog(this, days, hour, minute, new MessageDialog.DialogBorrowConfirmClickListener() {
            @Override
            public void confirm(String date) {
                // The dialog's text is stored in the view as it is, and submit sends exactly this
                // text.
                tvReturnTime.setText(date);
            }
        });
    }

    private void submit() {
        List<ToolsBean> selected = listContainer.getSelectedGoodsBeanList();
        // An empty or missing selection stops here with a prompt. The return time is checked only
        // after the tools.
        if (!CollectionUtils.hasData(selected)) {
            ToastUtil.show(R.string.butler_borrow_choose_tools);
            return;
        }
        String planReturnTime = tvReturnTime.getText().toString();
        if (TextUtils.isEmpty(planReturnTime)) {
            ToastUtil.show(R.string.butler_borrow_choose_return_time);
            return;
        }
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServeService.class).submitOrderBorrowGoods(planReturnTime, lendGoodsStr(selected)), new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp resp) {
                Bundle bundle = new Bundle();
                // The response data is turned into text for the orderId extra, and missing data
                // passes null.
                bundle.putString("orderId", resp.getData() == null ? null : String.valueOf(resp.getData()));
                ArouterUtils.startActivity("/uama_bulter/BorrowToolsQrActivity", bundle);
                // Finishing here means back from the QR screen does not return to the picked
                // tools.
                finish();
            }

            @Override
            public void onEnd(Call<SimpleResp> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /** The goods of the order as the server takes them: a JSON list of goodsId and lendNum. */
    static String lendGoodsStr(List<ToolsBean> selected) {
        // For example, one bean with goodsId "7" and lendNum 2 gives
        // [{"goodsId":"7","lendNum":2}], and an empty list gives []. LinkedHashMap keeps goodsId
        // before lendNum.
        List<Map<String, Object>> goods = new ArrayList<>();
        for (ToolsBean bean : selected) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("goodsId", bean.getGoodsId());
            item.put("lendNum", bean.getLendNum());
            goods.add(item);
        }
        return new Gson().toJson(goods);
    }
}
