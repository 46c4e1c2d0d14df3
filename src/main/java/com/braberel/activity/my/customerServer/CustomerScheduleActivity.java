/*
 * Shows the progress of one after-sales request. It fetches the request's detail by the
 * "customerId" extra, draws a row of status nodes from the returned type, return flag and stage,
 * and lists the timeline entries below it. getSchedule is the only data path: its success callback
 * stores applyScheduleBean, picks one of two bar layouts and refills dataList, which the list
 * adapter reads and whose first row may offer adding a shipment. When a child screen opened with
 * request code 1991 answers with result 2, the data is reloaded, and close then passes result 2 on
 * to this screen's caller.
 */
package com.braberel.activity.my.customerServer;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.AfterSaleLists;
import com.braberel.domain.ApplyScheduleBean;
import com.braberel.net.service.AfterSalesService;
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.LayoutUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StyleUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CustomerScheduleActivity extends BaseActivity{
    /**
     * Nodes 01 to 05 each pair an icon with a label, and each tvEmsLineNN is the connector drawn
     * after node NN, so node 05 has no connector. A lit node uses ems_status with
     * common_color_money; an unlit node uses ems_status_hint with text_gray.
     */
    @BindView(R.id.iv_ems_status_01)
    ImageView ivEmsStatus01;
    @BindView(R.id.tv_ems_status01)
    TextView tvEmsStatus01;
    @BindView(R.id.tv_ems_status_line01)
    TextView tvEmsLine01;
    @BindView(R.id.iv_ems_status_02)
    ImageView ivEmsStatus02;
    @BindView(R.id.tv_ems_status02)
    TextView tvEmsStatus02;
    @BindView(R.id.tv_ems_line02)
    TextView tvEmsLine02;
    @BindView(R.id.iv_ems_status_03)
    ImageView ivEmsStatus03;
    @BindView(R.id.tv_ems_status03)
    TextView tvEmsStatus03;
    @BindView(R.id.tv_ems_line03)
    TextView tvEmsLine03;
    @BindView(R.id.iv_ems_status_04)
    ImageView ivEmsStatus04;
    @BindView(R.id.tv_ems_status04)
    TextView tvEmsStatus04;
    @BindView(R.id.tv_ems_line04)
    TextView tvEmsLine04;
    /**
     * Container of node 04, hidden by setCancelFormSchedule to turn the five-node bar into a
     * four-node one.
     */
    @BindView(R.id.rl_status_04)
    RelativeLayout rlStatus04;
    @BindView(R.id.iv_ems_status_05)
    ImageView ivEmsStatus05;
    @BindView(R.id.tv_ems_status05)
    TextView tvEmsStatus05;
    @BindView(R.id.lv_customer_schedule)
    ListView lvCustomerSchedule;
    /**
     * Wraps the whole status bar; only setReturnGoodsSchedule and setCancelFormSchedule make it
     * visible.
     */
    @BindView(R.id.customer_status_group)
    LinearLayout customerStatusGroup;
    private ListCommonAdapter adapter;
    /**
     * The same instance is handed to the adapter, so getSchedule refreshes it in place with clear
     * and addAll instead of assigning a new list.
     */
    private List<ApplyScheduleBean.DataListBean> dataList;
    /**
     * Body of the latest successful response; null until the first load succeeds. convert reads it
     * for the add-shipment condition.
     */
    private ApplyScheduleBean applyScheduleBean;
    /**
     * Request id taken from the "customerId" extra; it is sent to the detail call and forwarded to
     * both child screens.
     */
    private String id;
    private AfterSaleLists afterSaleInfo;
    /**
     * Becomes true once a child screen reports a change, and makes close return result 2.
     */
    private boolean isDataRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_schedule;
    }

    @Override
    protected void setupViews() {
        // The adapter built in initialized wraps this list, so the list must exist before that
        // method runs.
        dataList = new ArrayList<>();
        // Back closes through close so that a pending refresh result is delivered. The right-hand
        // button opens the application form with request code 1991, whose result 2 makes
        // onActivityResult reload.
        StyleUtil.customStyleWithBoth(CustomerScheduleActivity.this, "进度", "查看申请单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ler_back:
                        close();
                        break;
                    case R.id.ler_save:
                        startActivityForResult(new Intent(CustomerScheduleActivity.this, ApplyFormActivity.class)
                                .putExtra("customerId", id), 1991);
                        break;
                }
                // Runs after either branch, so clicks on ids that match neither case are reported
                // too.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initialized() {
        id = getIntent().getStringExtra("customerId");
        afterSaleInfo = (AfterSaleLists) getIntent().getSerializableExtra("afterSaleInfo");
        // onSuccess calls adapter.notifyDataSetChanged, so adapter must be assigned before the
        // response is delivered; it is assigned right after the request is enqueued here.
        getSchedule(true);
        lvCustomerSchedule.setAdapter(adapter = new ListCommonAdapter<ApplyScheduleBean.DataListBean>(CustomerScheduleActivity.this,
                dataList, R.layout.form_status_item) {
            @Override
            public void convert(ListCommonViewHolder holder, ApplyScheduleBean.DataListBean listBean, int position) {
                // Row 0 is the first entry of the server's list and is highlighted with a 15dp lit
                // icon and money-coloured text; every other row gets a 10dp hint icon. With three
                // entries, that gives one 15dp row and two 10dp rows.
                if (position == 0) {
                    holder.setImageBackground(R.id.iv_form_status, R.drawable.ems_status_stage);
                    holder.setTextColor(CustomerScheduleActivity.this, R.id.tv_form_status_msg, R.color.common_color_money);
                    LayoutUtils.setLinearLayoutWH(holder.getView(R.id.iv_form_status),
                            DeviceUtils.dip2px(CustomerScheduleActivity.this, 15),
                            DeviceUtils.dip2px(CustomerScheduleActivity.this, 15));
                } else {
                    holder.setImageBackground(R.id.iv_form_status, R.drawable.ems_status_stage_hint);
                    LayoutUtils.setLinearLayoutWH(holder.getView(R.id.iv_form_status),
                            DeviceUtils.dip2px(CustomerScheduleActivity.this, 10),
                            DeviceUtils.dip2px(CustomerScheduleActivity.this, 10));
                }
                holder.setText(R.id.tv_form_status_msg, listBean.getContent());
                holder.setText(R.id.tv_form_status_time, listBean.getTime());
                // applyScheduleBean is non-null here because rows exist only after onSuccess
                // filled dataList from it. Example: with stage 2, return flag 1 and an empty
                // tracking number, row 0 offers the add-shipment button; once a tracking number is
                // present, or the stage moves on, the button is hidden.
                if (position == 0 && applyScheduleBean.getStage() == 2  && applyScheduleBean.getNeedBackProduct() == 1 && StringUtil.isNull(applyScheduleBean.getExpNo())) {
                    holder.getView(R.id.tv_form_add_ems).setVisibility(View.VISIBLE);
                    // The listener is set again on each bind, because the holder's view may have
                    // been bound to another position before.
                    holder.getView(R.id.tv_form_add_ems).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(new Intent(CustomerScheduleActivity.this,
                                    AddEmsActivity.class).putExtra("customerId", id), 1991);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    // Rows are recycled, so a view that once showed row 0's button must be hidden
                    // explicitly when it is reused for a later position.
                    holder.getView(R.id.tv_form_add_ems).setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Loads the request detail for id and repaints both the bar and the list. isDig only controls
     * the progress window; every call shown passes true.
     */
    private void getSchedule(boolean isDig) {
        if (isDig) {
            showProgressWin();
        }
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(AfterSalesService.class)
                .afterSalesDetail(id), new SimpleRetrofitCallback<SimpleResp<ApplyScheduleBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ApplyScheduleBean>> call, SimpleResp<ApplyScheduleBean> response) {
                super.onSuccess(call, response);
                // The progress window is closed before the body is read, whatever the type turns
                // out to be.
                dismissDig();
                applyScheduleBean = response.getData();
                // Type 2 with flag 0 and type 1 both get the four-node bar, and type 2 with flag 1
                // gets the five-node bar. Any other type or flag leaves the bar untouched, and the
                // list is still refreshed.
                if (applyScheduleBean.getType() == 2) {// 售后类型--仅退款--退货退款
                    if (applyScheduleBean.getNeedBackProduct() == 0) {// 仅退款
                        setCancelFormSchedule(applyScheduleBean.getStage());
                    } else if(applyScheduleBean.getNeedBackProduct() == 1) {// 退货退款
                        setReturnGoodsSchedule(applyScheduleBean.getStage());
                    }
                } else if (applyScheduleBean.getType() == 1) {
                    setCancelFormSchedule(applyScheduleBean.getStage());
                }
                // Replaces entries rather than appending, so a reload after onActivityResult does
                // not duplicate the timeline.
                dataList.clear();
                dataList.addAll(applyScheduleBean.getDataList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call<SimpleResp<ApplyScheduleBean>> call, String code, String msg) {
                // On failure only the progress window is closed; the bar and list keep whatever an
                // earlier load showed.
                super.onError(call, code, msg);
                dismissDig();
            }
        });
    }

    private void setReturnGoodsSchedule(int stage) {
        customerStatusGroup.setVisibility(View.VISIBLE);
        switch (stage) {
            case 1:
            case 6:
            case 7:
                ivEmsStatus01.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus01.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine01.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus02.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus02.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine02.setBackgroundResource(R.drawable.status_half_schedule);
                ivEmsStatus03.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus03.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tvEmsLine03.setBackgroundResource(R.color.text_gray);
                ivEmsStatus04.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus04.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tvEmsLine04.setBackgroundResource(R.color.text_gray);
                ivEmsStatus05.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus05.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                break;
            case 2:
            case 3:
                ivEmsStatus01.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus01.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine01.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus02.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus02.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine02.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus03.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus03.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine03.setBackgroundResource(R.drawable.status_half_schedule);
                ivEmsStatus04.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus04.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tvEmsLine04.setBackgroundResource(R.color.text_gray);
                ivEmsStatus05.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus05.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                break;
            case 4:
                ivEmsStatus01.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus01.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine01.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus02.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus02.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine02.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus03.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus03.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine03.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus04.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus04.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine04.setBackgroundResource(R.drawable.status_half_schedule);
                ivEmsStatus05.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus05.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                break;
            // Final stage: all five nodes and every connector are lit.
            case 5:
                ivEmsStatus01.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus01.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine01.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus02.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus02.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine02.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus03.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus03.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine03.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus04.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus04.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine04.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus05.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus05.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                break;
        }
    }

    private void setCancelFormSchedule(int stage) {
        customerStatusGroup.setVisibility(View.VISIBLE);
        tvEmsStatus03.setText("等待退款");
        rlStatus04.setVisibility(View.GONE);
        // Stages 2 and 3 have no case here, so for them only the visibility, the label and the
        // hidden node 04 change.
        switch (stage) {
            case 1:
            case 6:
            case 7:
                ivEmsStatus01.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus01.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine01.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus02.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus02.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine02.setBackgroundResource(R.drawable.status_half_schedule);
                ivEmsStatus03.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus03.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tvEmsLine03.setBackgroundResource(R.color.text_gray);
                ivEmsStatus05.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus05.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                break;
            case 4:
                ivEmsStatus01.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus01.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine01.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus02.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus02.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine02.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus03.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus03.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine03.setBackgroundResource(R.drawable.status_half_schedule);
                ivEmsStatus05.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus05.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                break;
            case 5:
                ivEmsStatus01.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus01.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine01.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus02.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus02.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine02.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus03.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus03.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine03.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus05.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus05.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1991 is shared by the application form and the add-shipment screen; result
        // 2 from either screen means the request changed.
        if (requestCode == 1991 && resultCode == 2) {
            getSchedule(true);
            // Remembered so that close tells this screen's own caller to refresh as well.
            isDataRefresh = true;
        }
    }
    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        // Both branches finish; only after a reload is result 2 set first.
        if (isDataRefresh) {
            setResult(2);
            finish();
        } else {
            finish();
        }
    }
}
