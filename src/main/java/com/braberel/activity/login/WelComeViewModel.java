/*
 * Sends the user's privacy-agreement answer as the isAgree query parameter of a POST request, and
 * calls back once the request is over, whatever its outcome.
 */
package com.braberel.activity.login;

import android.content.Context;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Tells the server whether a logged-in user accepted (1) or declined (0) the privacy agreement.
 */
public class WelComeViewModel {

    interface WelComeService {
        @POST("/app/agreement/agree")
        Call<BaseResp> agreePrivacyProtocol(@Query("isAgree") int isAgree);
    }

    /**
     * @param onEnd run once the request has ended, whatever its result; may be null
     */
    public void agreePrivacyProtocol(Context context, int isAgree, Runnable onEnd) {
        // A new service proxy is built on every call; nothing is cached between calls.
        WelComeService service = RetrofitManager.createService(WelComeService.class);
        AdvancedRetrofitHelper.enqueue(context, service.agreePrivacyProtocol(isAgree), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onEnd(Call<BaseResp> call) {
                // The caller's runnable runs after the default end handling, on success and
                // failure alike, so the flow can continue without inspecting the result.
                super.onEnd(call);
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
    }
}
