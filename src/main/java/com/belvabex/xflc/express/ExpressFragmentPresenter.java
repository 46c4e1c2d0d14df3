/*
 * Loads pages of the user's express mail and hands each result to the view. Both load methods
 * create the service on first use, build a query map of page number, page size 20 and an optional
 * acceptance state, and enqueue the call through AdvancedRetrofitHelper. On success the view gets
 * the response data. On error it gets null, which MyExpressFragment turns into stopping further
 * paging.
 */
package com.belvabex.xflc.express;

import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.braberel.domain.resp.ExpressMailResp;
import com.belvabex.common.net.BaseRespCall;
import com.belvabex.xflc.express.api.ExpressService;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Call;

public class ExpressFragmentPresenter extends ExpressFragmentContract.Presenter {

    @Inject
    public ExpressFragmentPresenter(){}

    private ExpressService expressService;
    @Override
    void getNewData(String type) {
        // The service is kept after it is first created and is shared by both load methods.
        if (expressService == null)
            expressService = RetrofitManager.createService(ExpressService.class);
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("curPage","1");
        hashMap.put("pageSize","20");
        // A null or empty type leaves acceptState out of the query, so no state filter is sent;
        // the activity passes "" for its first tab.
        if (!TextUtils.isEmpty(type))
            hashMap.put("acceptState",type);
        AdvancedRetrofitHelper.enqueue(mContext, expressService.getMyExpress(hashMap), new SimpleRetrofitCallback<BaseRespCall<ExpressMailResp>>() {
            @Override
            public void onSuccess(Call<BaseRespCall<ExpressMailResp>> call, BaseRespCall<ExpressMailResp> response) {
                super.onSuccess(call, response);
                getView().setData(response.data);
            }

            @Override
            public void onError(Call<BaseRespCall<ExpressMailResp>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
                getView().setData(null);
            }
        });
    }

    @Override
    void getNextData(String type, int curPage) {
        if (expressService == null)
            expressService = RetrofitManager.createService(ExpressService.class);
        HashMap<String,String> hashMap = new HashMap<>();
        // curPage is the last page the view received, so the request asks for the one after it;
        // for example, 1 becomes "2".
        hashMap.put("curPage",String.valueOf(curPage+1));
        hashMap.put("pageSize","20");
        if (!TextUtils.isEmpty(type))
            hashMap.put("acceptState",type);
        AdvancedRetrofitHelper.enqueue(mContext, expressService.getMyExpress(hashMap), new SimpleRetrofitCallback<BaseRespCall<ExpressMailResp>>() {
            @Override
            public void onSuccess(Call<BaseRespCall<ExpressMailResp>> call, BaseRespCall<ExpressMailResp> response) {
                super.onSuccess(call, response);
                getView().setData(response.data);
            }
            @Override
            public void onError(Call<BaseRespCall<ExpressMailResp>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
                getView().setData(null);
            }
        });
    }
}
