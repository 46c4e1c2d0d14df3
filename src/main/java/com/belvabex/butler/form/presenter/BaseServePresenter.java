/*
 * getData loads sub-types through FormService and hands them to the view with the first one
 * preselected. goNextStep routes to one of two screens by subjectCode, getIntro maps a code to a
 * string resource, and doSetTitle adds a help button. Codes 107 and 216 are special: no list is
 * pushed for either, and only 216 opens HouseChangeActivity. mContext and getView() come from
 * BasePagePresenter, so the presenter must be attached before these methods run.
 */
package com.belvabex.butler.form.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.butler.R;
import com.belvabex.butler.form.api.FormService;
import com.belvabex.butler.form.bean.BaseServeEntity;
import com.belvabex.butler.form.contract.BaseServeContract;
import com.belvabex.butler.form.view.HouseChangeActivity;
import com.belvabex.butler.form.view.MenuServeSecondActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.TitleBar;

import javax.inject.Inject;

import retrofit2.Call;

public class BaseServePresenter  extends BaseServeContract.Presenter {
    @Inject
    public BaseServePresenter() {

    }

    @Override
    public void getData(final int code, String subCommunityId) {
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(FormService.class).querySubTypeNew(String.valueOf(code), subCommunityId),
                new SimpleRetrofitCallback<SimpleListResp<BaseServeEntity>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<BaseServeEntity>> call, SimpleListResp<BaseServeEntity> response) {
                        // The view is never updated for code 107, code 216, or a null or empty
                        // list. For example, with code 101 and three items, item 0 gets isChoose
                        // set to true and all three go to the view.
                        if(code != 107 && code != 216
                                && response.getData() != null&& response.getData().size()!=0){
                            // The first item is marked before the view sees the list, so the first
                            // drawn state already has a selection.
                            response.getData().get(0).setChoose(true);
                            getView().updateRecycleView(response.getData());
                        }
                    }

                    // Errors are ignored, so on failure the view gets no callback and keeps its
                    // current contents.
                    @Override
                    public void onError(Call<SimpleListResp<BaseServeEntity>> call, String errCode, String errMsg) {

                    }

                    @Override
                    public void onEnd(Call<SimpleListResp<BaseServeEntity>> call) {

                    }
                });
    }

    @Override
    public void goNextStep(Bundle bundle) {
        Intent intent = new Intent();
        // getInt returns 0 when the key is absent, which routes to MenuServeSecondActivity.
        int subjectCode= bundle.getInt("subjectCode");
        if(subjectCode== 216){
            intent.setClass(mContext, HouseChangeActivity.class);
        }else {
            intent.setClass(mContext, MenuServeSecondActivity.class);
        }
        // The whole incoming bundle is passed on as extras, so the next screen can read the same
        // keys, subjectCode included.
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public String getIntro(int subjectCode) {
        // Only codes 101, 106, 829, 100 and 107 have intro text; any other code, 216 included,
        // gets an empty string.
        if(subjectCode == 101){
            return mContext.getString(R.string.butler_report_intro);
        }else if(subjectCode == 106){
            return mContext.getString(R.string.butler_suggest_intro);
        }else if(subjectCode== 829){
            return mContext.getString(R.string.butler_disaster_intro);
        }else if(subjectCode== 100){
            return mContext.getString(R.string.butler_complaints_praise_intro);
        }else if(subjectCode == 107){
            return mContext.getString(R.string.butler_express_intro);
        }else return "";

    }

    @Override
    public void doSetTitle(Activity activity, int subjectCode, TitleBar titleBar, final String subjectId) {
        titleBar.customStyleWithRight(activity, "", R.mipmap.butler_help_icon_top, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeat tap is still tracked, but it opens nothing.
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Bundle bundle = new Bundle();
                // The subjectId parameter is stored under the key subCommunityId.
                bundle.putString("subCommunityId", subjectId);
                bundle.putBoolean("isButler", true);
                ArouterUtils.startActivity("/uama_main/OnlineShoppingAboutActivity", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
