/*
 * Handles the reserve path of ETC application. The user picks a city and then a branch site, and
 * both come back through `onActivityResult` into shared fields. On submit, the screen checks that
 * both have been chosen and asks the service whether a service time must be picked. If so, it
 * shows a date/time picker built from the returned lists. Either way, `createBundle` adds a
 * summary to the incoming extras and opens the order-confirm screen.
 */
package com.belvabex.butler.etc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.butler.R;
import com.belvabex.butler.api.ButlerService;
import com.belvabex.butler.di.DaggerButlerComponent;
import com.belvabex.butler.etc.bean.ETCInfo;
import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.DateTimePickerDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

/**
 * describe:选择网点
 */
public class ETCBranchSiteActivity extends BaseActivity {

    /**
     * Stays null until `initialized` has run the injection.
     */
    @Inject
    ButlerService mService;

    /**
     * These four fields are set only from `onActivityResult` and are null before the first pick.
     */
    String cityId;
    String cityName;
    String pointId;
    String pointDesc;

    @BindView(R.id.city)
    TextView mCityView;

    @BindView(R.id.site)
    TextView mSiteView;

    /**
     * The server's lists replace these in `submit` before the picker opens.
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> timeZeroList = new ArrayList<>();
    private List<String> timeNormalList = new ArrayList<>();

    @Override
    protected View getRootView() {
        // The root view is built in code. `SimpleBigTitleHelper` places the title and the layout
        // into the container.
        BigTitleContainer container = new BigTitleContainer(this);
        new SimpleBigTitleHelper(container, "选择网点", R.layout.butler_etc_branch_activity);
        return container;
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because the layout is supplied through the container from `getRootView`.
        return 0;
    }

    @Override
    protected void initialized() {
        DaggerButlerComponent.builder().appComponent(AppUtils.getAppComponent()).build().inject(this);
    }

    @OnClick(R.id.site_layout)
    public void choiceSite() {
        Bundle bundle = new Bundle();
        // A site cannot be chosen before a city. The city is passed so that the chooser can list
        // its branches.
        if (cityId == null || cityName == null || cityId.isEmpty() || cityName.isEmpty()) {
            ToastUtil.show("请先选择城市");
            return;
        } else {
            bundle.putString("cityId", cityId);
            bundle.putString("cityName", cityName);
            bundle.putString("fromType", "1");
        }
        // The current point is forwarded only when both its id and its description are non-empty.
        if (pointId != null && pointDesc != null && !pointId.isEmpty() && !pointDesc.isEmpty()) {
            bundle.putString("pointId", pointId);
        }
        // Uses request code 10, the same as the city chooser, so `onActivityResult` handles both
        // results in the same way.
        ArouterUtils.startActivityForResult("/uama_bulter/ChooseBranchActivity", bundle, this, 10);
    }

    @OnClick(R.id.city_layout)
    public void choiceCity() {
        Bundle bundle = new Bundle();
        if (cityId != null && cityName != null && !cityId.isEmpty() && !cityName.isEmpty()) {
            bundle.putString("cityId", cityId);
            bundle.putString("cityName", cityName);
        }
        // `fromType` "1" is sent whether or not a city was already chosen.
        bundle.putString("fromType", "1");
        ArouterUtils.startActivityForResult("/uama_bulter/ChooseCityActivity", bundle, this, 10);
    }

    /**
     * The listener passes the picked date and time to `createBundle`, together with the
     * `isOpenTime` value from the server.
     */
    public void showDialog(List<String> dateList, List<String> timeZeroList, List<String> timeNormalList, final String isOpenTime) {
        DateTimePickerDialog dialog = new DateTimePickerDialog(this, dateList, timeZeroList, timeNormalList);
        dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, String date, String time) {
                createBundle(date, time, isOpenTime);
            }
        });
        dialog.show();
    }

    void createBundle(String date, String time, String isOpenTime) {
        String city = mCityView.getText().toString().trim();
        String site = mSiteView.getText().toString().trim();
        // Reuses the incoming extras, so values such as `subCommunityId` and `etcInfo` travel on
        // to the confirm screen.
        Bundle bundle = getIntent().getExtras();
        // This relies on an `etcInfo` extra, which `ETCActivity`'s reserve path always adds.
        ETCInfo etcInfo = bundle.getParcelable("etcInfo");
        // Builds the summary string. For example, mode 预约办理, city A and site B give
        // "业务类型:预约办理;城市名称:A;网点名称:B".
        StringBuffer bf = new StringBuffer();
        bf.append("业务类型").append(":").append(etcInfo.getMode()).append(";");
        bf.append("城市名称").append(":").append(city).append(";");
        bf.append("网点名称").append(":").append(site);
        bundle.putString("etc", bf.toString());
        bundle.putString("isOpenTime", isOpenTime);
        bundle.putString("orderDate", date);
        bundle.putString("orderTime", time);
        // The label and value arrays are parallel, and both have three entries.
        String[] etcLeft = {"业务类型", "城市", "网点"};
        String[] etcRight = {etcInfo.getMode(), city, site};
        bundle.putStringArray("etcLeft", etcLeft);
        bundle.putStringArray("etcRight", etcRight);
        ArouterUtils.startActivity("/uama_bulter/OrderConfirmActivity", bundle);
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Each text is compared with its placeholder hint string, so a field still showing its
        // hint counts as unchosen.
        String hint = getResources().getString(R.string.butler_etc_city);
        String city = mCityView.getText().toString().trim();
        if (TextUtils.isEmpty(city) || hint.equals(city)) {
            ToastUtil.show("请选择城市");
            return;
        }
        hint = getResources().getString(R.string.butler_etc_site);
        String site = mSiteView.getText().toString().trim();
        if (TextUtils.isEmpty(site) || hint.equals(site)) {
            ToastUtil.show("请选择网点");
            return;
        }
        // Asks for the service-time settings of the community passed in as `subCommunityId`.
        AdvancedRetrofitHelper.enqueue(this, mService.queryTime(getIntent().getStringExtra("subCommunityId")),
                new SimpleRetrofitCallback<SimpleResp<QueryTimeResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<QueryTimeResp>> call, SimpleResp<QueryTimeResp> response) {
                QueryTimeResp bean = response.getData();
                // If the response has no data, nothing happens.
                if (bean != null) {
                    final String isOpenTime = bean.getIsOpenTime();
                    // "0": a service time has to be picked first
                    if ("0".equalsIgnoreCase(isOpenTime)) {
                        dateList = bean.getDays();
                        timeZeroList = bean.getTimeZero();
                        timeNormalList = bean.getTimeNormal();
                        // The picker opens only if all three lists are non-empty. Otherwise a
                        // toast reports bad configuration and the flow stops.
                        if (dateList.size() > 0 && timeZeroList.size() > 0 && timeNormalList.size() > 0) {
                            showDialog(dateList, timeZeroList, timeNormalList, isOpenTime);
                        } else {
                            ToastUtil.show("服务时间配置错误，请联系商家");
                        }
                    } else {
                        // Any other value skips the picker and passes empty date and time.
                        // Appending "" turns a null `isOpenTime` into the string "null".
                        createBundle("", "", isOpenTime + "");
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each returned result overwrites all four fields and both texts, whichever chooser sent
        // it.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            cityId = bundle.getString("cityId");
            cityName = bundle.getString("cityName");
            pointId = bundle.getString("pointId");
            pointDesc = bundle.getString("pointDesc");

            mCityView.setText(cityName);
            // The text turns black so that it no longer looks like the hint.
            mCityView.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
            mSiteView.setText(pointDesc);
            mSiteView.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
        }
    }
}
