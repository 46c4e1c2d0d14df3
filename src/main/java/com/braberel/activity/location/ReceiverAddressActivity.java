/*
 * Lists the user's receiver addresses so that one can be chosen for an order. initialized picks
 * the mode from the intent: with a ServerOrderInfo it is after-sales mode for that order, and
 * without one it takes an order list and a preselected addressId. It then builds the adapter over
 * infos, registers on the EventBus and fetches the list, sending the orders' store ids as a JSON
 * array. Choosing a valid row sets currentPosition and calls changeReceiveAddress. In after-sales
 * mode that asks for confirmation and submits through submitGrantOrder. Otherwise it posts
 * SelectReceiverAddressEvent and finishes.
 */
package com.braberel.activity.location;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.google.gson.Gson;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.net.service.OrderService;
import com.braberel.utils.ListUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.dlg.DialogBuilder;
import com.braberel.view.myprogress.XProgressDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.base.R;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.LoadView;
import com.belvabex.xflc.event.EventUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ReceiverAddressActivity extends NormalBigTitleActivity {
    @BindView(R.id.loadView)
    LoadView loadView;
    /**
     * This view is found by id in initialized, because the binding class only fills loadView.
     */
    RecyclerView recycleView;
    private TextView tvLocationAdd;

    /**
     * The adapter and updateLocation share this one list object. It is refilled in place and never
     * reassigned.
     */
    List<MyReceiverAddress> infos = new ArrayList<>();
    RecycleCommonAdapter mAdapter;
    /**
     * Holds the index into infos of the chosen row. It is -1 until a row is tapped or the row
     * matching addressId is bound. changeReceiveAddress and submitGrantOrder both index infos with
     * it.
     */
    int currentPosition = -1;
    /**
     * This is set only in after-sales mode and otherwise keeps its initial value.
     */
    String orderId = "";
    /**
     * This is null when the intent lacks the extra, which is why the adapter checks for null
     * before comparing.
     */
    String addressId = ""; //消费订单选择地址id
    ArrayList<OrderListInfo> orderListInfos;
    OrderService apiService;
    /**
     * The dialog is created on the first submit and reused after that.
     */
    XProgressDialog dialog = null;
    /**
     * A non-null value selects after-sales mode in both initialized and changeReceiveAddress.
     */
    ServerOrderInfo serverOrderInfo;


    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(OrderService.class);
        serverOrderInfo = (ServerOrderInfo) getIntent().getSerializableExtra("serverOrderInfo");
        // orderListInfos may stay null when its extra is absent; requestReceiveAddList guards that
        // case with hasData.
        if (serverOrderInfo == null) {
            orderListInfos = (ArrayList<OrderListInfo>) getIntent().getSerializableExtra("OEDER_LIST_INFO");
            addressId = getIntent().getStringExtra("addressId");
        } else {
            orderId = serverOrderInfo.getOrderId();
        }
        tvLocationAdd = this.findViewById(com.braberel.R.id.tv_location_add);
        tvLocationAdd.setText("新增收货地址");
        tvLocationAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are still reported to analytics but do not open the add page.
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                ArouterUtils.startActivity("/uama_main/MyReceiverAddressAddActivity");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        recycleView = this.findViewById(com.braberel.R.id.recycle_view);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        recycleView.setLayoutManager(manager);
        // The adapter is stored in mAdapter and holds infos by reference, so a refill shows once
        // notifyDataSetChanged runs.
        recycleView.setAdapter(mAdapter = new RecycleCommonAdapter<MyReceiverAddress>(this, infos, com.braberel.R.layout.my_receiver_address_item) {
            @Override
            public void convert(final RecycleCommonViewHolder holder, final MyReceiverAddress item, final int position) {

                //是否失效图标
                ImageView noValidImg = holder.getView(com.braberel.R.id.no_valid_img);
                // Holders are reused, so every visibility, colour, icon and listener is set in
                // both branches. Leaving one out would carry state over from another row.
                holder.getView(com.braberel.R.id.iv_choose).setVisibility(View.VISIBLE);

                holder.setText(com.braberel.R.id.tv_receiver_name, item.getReceiveUser());
                holder.setText(com.braberel.R.id.tv_receiver_tel, item.getPhone());
                // The area part and the detail part are each formatted and then joined with
                // nothing between them.
                String address = StringUtils.splitFormatReceiverAddress(item.getAreaAddr())
                        + StringUtils.splitFormatReceiverAddress(item.getDetailAddr());
                holder.setText(com.braberel.R.id.tv_address, address);
                // A value of 0 hides the arrow, and the item click below then chooses the row. Any
                // other value opens the edit page instead.
                if (item.getIsCommunity() == 0) {
                    holder.getView(com.braberel.R.id.arrow_img).setVisibility(View.GONE);
                } else {
                    holder.getView(com.braberel.R.id.arrow_img).setVisibility(View.VISIBLE);
                }
                LinearLayout layout_choose = holder.getView(com.braberel.R.id.layout_choose);
                layout_choose.setVisibility(View.VISIBLE);

                // Invalid addresses are greyed and disabled and get no choose listener; a listener
                // left from a reused view is cleared.
                if (!item.isVerifyStatus()) {//地址已失效
                    noValidImg.setVisibility(View.VISIBLE);
                    // A reused view may still hold a listener from a valid row, so it is cleared
                    // here.
                    layout_choose.setOnClickListener(null);
                    holder.itemView.setEnabled(false);
                    holder.setTextColor(ReceiverAddressActivity.this, com.braberel.R.id.tv_receiver_name, com.braberel.R.color.common_font_unimportance);
                    holder.setTextColor(ReceiverAddressActivity.this, com.braberel.R.id.tv_receiver_tel, com.braberel.R.color.common_font_unimportance);
                    holder.setTextColor(ReceiverAddressActivity.this, com.braberel.R.id.tv_address, com.braberel.R.color.common_font_unimportance);
                    holder.getView(com.braberel.R.id.iv_choose).setBackgroundResource(com.braberel.R.drawable.uncheck_icon);
                } else {
                    noValidImg.setVisibility(View.GONE);
                    holder.itemView.setEnabled(true);
                    holder.setTextColor(ReceiverAddressActivity.this, com.braberel.R.id.tv_receiver_name, com.braberel.R.color.common_font_normal);
                    holder.setTextColor(ReceiverAddressActivity.this, com.braberel.R.id.tv_receiver_tel, com.braberel.R.color.common_font_normal);
                    holder.setTextColor(ReceiverAddressActivity.this, com.braberel.R.id.tv_address, com.braberel.R.color.common_font_normal);
                    // The row whose addrId equals addressId is marked, and binding it also sets
                    // currentPosition. For example, if the third item matches, currentPosition
                    // becomes 2 without any tap.
                    if (addressId != null && item.getAddrId().equals(addressId)) {
                        currentPosition = position;
                        holder.getView(com.braberel.R.id.iv_choose).setBackgroundResource(com.braberel.R.mipmap.checked_icon_red);
                    } else {
                        holder.getView(com.braberel.R.id.iv_choose).setBackgroundResource(com.braberel.R.drawable.uncheck_icon);
                    }
                    // The listener captures this bind's position and is replaced on every bind.
                    layout_choose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            currentPosition = position;
                            changeReceiveAddress();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });

                }
                // For a non-zero isCommunity, the item and whether it is the current choice are
                // passed to the edit page. For 0, the row is chosen in the same way as tapping its
                // choose area.
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        if (item.getIsCommunity() != 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("addressInfo", item);
                            bundle.putBoolean("hasSelected", currentPosition == position);
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            ArouterUtils.startActivity("/uama_main/MyReceiverAddressAddActivity",
                                    bundle);
                        } else {//选择该地址
                            currentPosition = position;
                            changeReceiveAddress();
                        }
                    }
                });
            }
        });
        // The activity registers before the first fetch, and onDestroy unregisters it.
        EventBus.getDefault().register(this);
        requestReceiveAddList();
    }

    /**
     * This needs currentPosition to be a valid index into infos. In after-sales mode nothing is
     * sent until the confirm button runs submitGrantOrder, and cancel only dismisses the dialog.
     */
    private void changeReceiveAddress() {
        if (serverOrderInfo != null) {//售后管理
            DialogBuilder.showDialog(ReceiverAddressActivity.this, getString(com.braberel.R.string.tips), "确认选择该收货地址",
                    "确定",
                    new MyDialogOnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            submitGrantOrder();
                        }
                    },
                    getString(com.braberel.R.string.cancel),
                    new MyDialogOnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
        } else {//消费订单
            if (serverOrderInfo != null) {
                EventBus.getDefault().post(new EventUtils.MyOrderDetailEvent());
            } else {
                // This posts the address at currentPosition for the caller and then closes the
                // page.
                EventBus.getDefault().post(new EventUtils.SelectReceiverAddressEvent(infos.get(currentPosition)));
            }
            finish();
        }
    }

    /**
     * 查询收货地址列表
     */
    private void requestReceiveAddList() {
        // Every order adds its store id, including repeats. For example, two orders with store ids
        // A and B give ["A","B"]. With no orders the list is empty and serialises to [].
        List<String> linkCodes = new ArrayList<>();
        if (CollectionUtils.hasData(orderListInfos)) {
            for (OrderListInfo info : orderListInfos) {
                linkCodes.add(info.getStoreId());
            }
        }
        String ids = new Gson().toJson(linkCodes);
        AdvancedRetrofitHelper.enqueue(
                this, apiService.queryReceiveAddrList(ids),
                new SimpleRetrofitCallback<SimpleListResp<MyReceiverAddress>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<MyReceiverAddress>> call, SimpleListResp<MyReceiverAddress> response) {
                        super.onSuccess(call, response);
                        List<MyReceiverAddress> addressInfos = response.getData();
                        // The returned list replaces everything in infos.
                        updateLocation(addressInfos);
                    }
                });
    }


    /**
     * 服务订单，我的售后--修改收货地址
     */
    public void submitGrantOrder() {
        if (dialog == null) {
            dialog = new XProgressDialog(this, "地址添加中");
        }
        dialog.show();
        Map<String, String> params = new HashMap<>();
        // This sends the chosen address's id and uses the after-sales order id as the case id.
        params.put("addrId", infos.get(currentPosition).getAddrId());
        params.put("caseId", serverOrderInfo.getOrderId());
        AdvancedRetrofitHelper.enqueue(this,
                apiService.submitGrantOrder(params),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        super.onSuccess(call, response);
                        // The dialog is dismissed on success and on error. After an error the page
                        // stays open, so the user can choose again.
                        dialog.dismiss();
                        ToastUtil.show("添加地址成功");
                        finish();
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
                        super.onError(call, errorCode, errorMessage);
                        dialog.dismiss();
                    }
                });
    }

    private void updateLocation(List<MyReceiverAddress> data) {
        // infos is cleared and refilled in place instead of replaced, because the adapter holds
        // this exact list.
        infos.clear();
        infos.addAll(data);
        updateList();
    }

    private void updateList() {
        recycleView.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
        // loadView switches to its no-data state when infos is empty and to its loaded state
        // otherwise.
        if (ListUtils.isNull(infos)) {
            loadView.loadCompleteNoDataDef();
        } else {
            loadView.loadComplete();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.EditMyReceiverAddressEvent event) {
        // Refetches the list after an address is added or edited elsewhere. MAIN delivery runs
        // this on the UI thread.
        requestReceiveAddList();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initialized.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getBigTitle() {
        return "我的收货地址";
    }


    @Override
    public int getContentLayoutId() {
        return com.braberel.R.layout.layout_receiver_address_order;
    }

    @Override
    public int getBottomLayoutId() {
        return com.braberel.R.layout.layout_add_receiver_bottom;
    }


}
