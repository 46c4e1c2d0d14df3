/*
 * Lets the user pick a service address from a list of owner assets. In the default mode, a tap
 * returns the tapped index to the caller and closes the screen. When the intent's
 * "select_address_type" extra is Type_Order_Another, the list and a product id come from the
 * intent instead. A tap then makes that asset the server-side default, stores its community and
 * room locally, tells other screens the community changed, and opens the product detail page. In
 * both modes the row whose text equals DataConstants.getPassAddressName() at index pos shows the
 * green check.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.net.service.ServiceService;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.OwnerAssetBean;
import com.belvabex.common.event.ChangeCommunityEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.user.entity.UserIdentityEnum;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SelectMyAddressActivity extends NormalBigTitleActivity {

    /**
     * Default mode, used when the intent carries no "select_address_type" extra; a tap only
     * returns the index.
     */
    public final static int Type_Nomal = -1;
    /**
     * Mode in which a tap changes the default address on the server and continues to the product
     * detail page.
     */
    public final static int Type_Order_Another = 0;
    /**
     * Intent extra key that selects between Type_Nomal and Type_Order_Another.
     */
    public final static String select_address_type = "select_address_type";

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    /**
     * Index into DataConstants.getPassAddressName() naming the currently selected address; read
     * from the "position" extra, default 0.
     */
    int pos = 0;
    /**
     * Backing list of the adapter; the adapter keeps this same reference, so it must be fully
     * filled before the adapter is built.
     */
    List<OwnerAssetBean> ownerAssetBeans = new ArrayList<>();
    int type = Type_Nomal;
    private String productId;

    @Override
    public String getBigTitle() {
        return getString(R.string.choose_serve_address);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_select_my_address;
    }

    @Override
    protected void initialized() {
        pos = getIntent().getIntExtra("position", 0);
        type = getIntent().getIntExtra(select_address_type, Type_Nomal);
        // Only the order mode reads the asset list and productId from the intent; the default mode
        // starts with the empty field list.
        if (type == Type_Order_Another) {
            // This replaces the field's empty list with the one from the intent. If that extra is
            // absent, an empty list is used so the fallback below applies.
            ownerAssetBeans = (ArrayList<OwnerAssetBean>) getIntent().getSerializableExtra("ownerAssetBeans");
            if (ownerAssetBeans == null) {
                ownerAssetBeans = new ArrayList<>();
            }
            productId = getIntent().getStringExtra("productId");
        }
        // In either mode an empty list is filled from DataConstants.getPassAddressBean(), so the
        // order mode falls back to the shared addresses when the intent brought none.
        if (!CollectionUtils.hasData(ownerAssetBeans)) {
            ownerAssetBeans.addAll(DataConstants.getPassAddressBean());
        }
        // Returns before any adapter is set when the name list is missing or too short, which
        // leaves the list blank but keeps get(pos) in convert from going out of range; for example
        // two names and pos 2 returns here.
        if (DataConstants.getPassAddressName() == null || DataConstants.getPassAddressName().size() <= pos) {
            return;
        }
        recycle_view.setLayoutManager(new LinearLayoutManager(this));
        RecycleCommonAdapter<OwnerAssetBean> serverFounder;
        serverFounder = new RecycleCommonAdapter<OwnerAssetBean>(this, ownerAssetBeans, R.layout.shop_list_sort_content) {
            @Override
            public void convert(RecycleCommonViewHolder holder, OwnerAssetBean stringStringHashMap, final int position) {
                TextView tx_type = holder.getView(R.id.shop_list_sort_text);
                tx_type.setText(stringStringHashMap.toStringWithCommName());
                ImageView choose = holder.getView(R.id.choose);
                // String.valueOf turns a null name into the text "null", so equals never sees a
                // null receiver.
                if (String.valueOf(stringStringHashMap.toStringWithCommName()).equals(DataConstants.getPassAddressName().get(pos))) {
                    choose.setImageResource(R.mipmap.checkadd_icon_green);
                } else {
                    choose.setImageResource(R.mipmap.unchecked_icon_grey);
                }
                // An unknown user type gives null here and shows an empty label instead of
                // failing.
                UserIdentityEnum uie = UserIdentityEnum.from(stringStringHashMap.getUserType());
                holder.setText(R.id.tx_type, uie == null ? "" : uie.getName());
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // The mode is read when the row is tapped, from the field set in
                        // initialized.
                        if (type == Type_Order_Another) {
                            fixLocation(position);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("position", position);
                            // The caller reads the chosen index from the "position" extra.
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                    }
                });

            }
        };
        recycle_view.setAdapter(serverFounder);
    }

    /**
     * Sends the asset id of the tapped row to updateDefaultAddress; nothing local changes until
     * the server answers with success.
     */
    private void fixLocation(final int position) {
        Call<BaseResp> call = RetrofitManager.createService(ServiceService.class).updateDefaultAddress(ownerAssetBeans.get(position).getOwnerAssetId());
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                // Local state is switched only after the server accepted the new default: saved
                // community and room ids, a cleared service BLE list, then a cache id and an event
                // for listeners.
                String communityId = ownerAssetBeans.get(position).getCommunityId();
                PreferenceUtils.setPrefString(MainApp.mContext, "defCommunityId", communityId);
                PreferenceUtils.setPrefString(MainApp.mContext, "defRoomId", ownerAssetBeans.get(position).getRoomId());
                PreferenceUtils.clearServiceBleList();
                // The cache id is the login user id followed directly by the community id, e.g.
                // user "u1" and community "c9" give "u1c9", so cached responses are kept apart per
                // user and community.
                RetrofitManager.setCacheId(PreferenceUtils.getLoginUserId() + communityId);
                EventBus.getDefault().post(new ChangeCommunityEvent());
                Bundle bundle = new Bundle();
                bundle.putString("productId", productId);
                // The product detail screen receives the productId taken from the launching
                // intent; it is null if that extra was absent.
                ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
                finish();
            }

            // An error leaves the screen open and unchanged, so the user can tap again.
            @Override
            public void onError(Call<BaseResp> call, String errCode, String errMsg) {
            }

            @Override
            public void onEnd(Call<BaseResp> call) {

            }
        });
    }
}
