/*
 * Shows details for either a shop or a butler service: name, hours, address, phone, prices,
 * freight and an HTML introduction. newInstance stores a subject id and a butler flag as
 * arguments. onCreateView binds the views and calls getShopInfo, which reads those arguments,
 * shows or hides the price block and enqueues the business-info request; a successful response
 * stores shopInfo and fills the views through setupViews. Tapping the phone row opens a
 * confirmation dialog, then checkDialPermission either dials at once or requests CALL_PHONE, and
 * onRequestPermissionsResult dials when it is granted.
 */
package com.braberel.activity.business;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.domain.BusinessBean;
import com.braberel.fragment.BaseFragment;
import com.braberel.net.BusinessCircleService;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;

import java.util.Locale;

import retrofit2.Call;

public class OnlineShoppingAboutShopBulterFragment extends BaseFragment {
    /**
     * Argument key written by newInstance and read back in getShopInfo.
     */
    private static final String SUBJECT_ID = "subject_id";
    /**
     * Request code that onRequestPermissionsResult matches before dialing.
     */
    private static final int PERMISSION_REQUEST_CALL_PHONE = 1;

    @BindView(R.id.tv_shop_name)
    TextView shopNameView;
    @BindView(R.id.tv_service_time)
    TextView serviceTimeView;
    @BindView(R.id.tv_address)
    TextView addressView;
    @BindView(R.id.tv_phone)
    TextView phoneView;
    @BindView(R.id.tv_start_price)
    TextView startPriceView;
    @BindView(R.id.tv_free_limit)
    TextView freeLimitView;
    @BindView(R.id.tv_service_fee)
    TextView serviceFeeView;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.sub_introduce)
    BridgeWebView serviceIntroView;

    @BindView(R.id.rl_address)
    View rl_address;

    /**
     * Null until the request succeeds; setupViews, onClick and dial all return early while it is
     * null.
     */
    private BusinessBean shopInfo;
    /**
     * True selects the service name and sub phone and hides the address and price block; false
     * selects the store name, store phone and address.
     */
    private boolean isButler;
    BusinessCircleService businessCircleService;

    public static OnlineShoppingAboutShopBulterFragment newInstance(String subjectId, boolean isButler) {
        Bundle bundle = new Bundle();
        bundle.putString(SUBJECT_ID, subjectId);
        bundle.putBoolean("isButler", isButler);
        OnlineShoppingAboutShopBulterFragment fragment = new OnlineShoppingAboutShopBulterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ols_about_shop, container, false);
        // Binding has to come before getShopInfo, because that method sets priceLayout's
        // visibility and its callback writes to the bound views.
        unbinder = ButterKnife.bind(this, view);
        businessCircleService = RetrofitManager.createService(BusinessCircleService.class);
        getShopInfo();
        return view;
    }

    private void getShopInfo() {
        BusinessCircleService businessCircleService = RetrofitManager.createService(BusinessCircleService.class);
        Bundle bundle = getArguments();
        // With no arguments the method returns before touching priceLayout, so the layout keeps
        // its inflated visibility and no request is sent.
        if (bundle == null) {
            return;
        }
        String subjectId = bundle.getString(SUBJECT_ID);
        isButler = bundle.getBoolean("isButler");
        if(isButler){
            priceLayout.setVisibility(View.GONE);
        }else{
            priceLayout.setVisibility(View.VISIBLE);
        }

        // A null or empty id stops here, after the price block visibility is already set, so the
        // text views keep their layout defaults.
        if (TextUtils.isEmpty(subjectId)) {
            return;
        }

        // Only onSuccess is overridden, so a failed request gets whatever the base
        // SimpleRetrofitCallback does and the views stay unfilled.
        AdvancedRetrofitHelper.enqueue(
                this,
                businessCircleService.getBusinessInfoOld(subjectId),
                new SimpleRetrofitCallback<SimpleResp<BusinessBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<BusinessBean>> call, SimpleResp<BusinessBean> response) {
                        super.onSuccess(call, response);
                        // If the response carries no data, shopInfo becomes null and setupViews
                        // returns without changes.
                        shopInfo = response.getData();
                        setupViews();
                    }
                }
        );


    }

    private void setupViews() {
        if (shopInfo == null) {
            return;
        }

        serviceTimeView.setText(shopInfo.getServiceTime());
        // The address row is filled in both modes but is hidden below when isButler is true.
        addressView.setText("地址：" + shopInfo.getStoreAddress());
        if(isButler){
            phoneView.setText(shopInfo.getSubPhone());
            shopNameView.setText("服务名称：" + shopInfo.getSubName());
            rl_address.setVisibility(View.GONE);
        }else{
            phoneView.setText(shopInfo.getStorePhone());
            shopNameView.setText("商家：" + shopInfo.getStoreName());
            rl_address.setVisibility(View.VISIBLE);
        }

        startPriceView.setText("¥" + StringUtils.doubleToIntegerString(shopInfo.getSubMinprice()));
        // The free-shipping threshold is appended only when both freight and minimum order are
        // nonzero; with freight 5 and minimum 30 the label includes the minimum formatted by
        // ProductUtils, while a minimum of 0 leaves the plain label.
        if (shopInfo.getFreightMoney() == 0 || shopInfo.getMinMoney() == 0) {
            freeLimitView.setText("运费");
        } else {
            freeLimitView.setText(String.format(Locale.CHINA, "%s（满%s免）", "运费", ProductUtils.getFreightMoney(shopInfo.getMinMoney())));
        }
        // Zero freight replaces the fee amount with a free-shipping text and sets its size to 15,
        // in sp, the unit setTextSize uses by default.
        if (shopInfo.getFreightMoney() == 0) {
            serviceFeeView.setText("全场包邮");
            serviceFeeView.setTextSize(15);
        } else {
            serviceFeeView.setText("¥" + ProductUtils.getFreightMoney(shopInfo.getFreightMoney()));
        }

        // The rating is shown by the host activity, so this cast requires the fragment to live in
        // OnlineShoppingAboutActivity.
        OnlineShoppingAboutActivity act = (OnlineShoppingAboutActivity) getActivity();
        act.setRating(shopInfo.getSubAverage2()); // 更新评分

        // The introduction HTML is wrapped in a CommonWebInfo and rendered through the shared
        // template into the bridge web view.
        CommonWebInfo commonWebInfo = new CommonWebInfo();
        commonWebInfo.setContent(shopInfo.getSubIntroduce());
        WebViewTemplateUtils.loadTemplate(getContext(), serviceIntroView, commonWebInfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * This runs through the binding's debounced listener. Without shopInfo it only records the
     * click. Otherwise it shows the number picked by isButler, passed through
     * StringUtils.newString in the same way as in dial.
     */
    @OnClick(R.id.rl_phone)
    public void onClick(View v) {
        if (v.getId() == R.id.rl_phone) {
            if (shopInfo == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            new AlertDialog.Builder(getActivity()).setMessage(String.format("确认拨打%s？", StringUtils.newString(isButler ? shopInfo.getSubPhone() : shopInfo.getStorePhone()))).setPositiveButton("继续", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    checkDialPermission();
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                }
            }).setNegativeButton("取消", null).show();
        }
        // On the non-null path the analytics SDK records the click here; the null path records it
        // before returning, so each click is recorded once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);   //神策,项目中重写点击事件
    }

    /**
     * 检查拨打电话权限
     */
    private void checkDialPermission() {
        // Without the grant, the call is deferred until onRequestPermissionsResult reports the
        // user's choice.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_CALL_PHONE);
        } else {
            dial();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial or a cancelled request with empty grantResults does nothing; only the first
        // entry is checked because only one permission is requested.
        if (requestCode == PERMISSION_REQUEST_CALL_PHONE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            dial();
        }
    }

    /**
     * 拨打电话
     */
    private void dial() {
        // Exceptions from startActivity, such as a missing call handler or a SecurityException,
        // are logged instead of crashing the fragment.
        try {
            if (shopInfo == null) {
                return;
            }
            // When toastCallNoTel returns true for the chosen number, dialing stops here.
            if (Utils.toastCallNoTel(mActivity, StringUtils.newString(isButler ? shopInfo.getSubPhone() : shopInfo.getStorePhone()))) {
                return;
            }
            // ACTION_CALL places the call directly rather than opening the dialer, which is why
            // CALL_PHONE is checked first.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + StringUtils.newString(isButler ? shopInfo.getSubPhone() : shopInfo.getStorePhone())));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
