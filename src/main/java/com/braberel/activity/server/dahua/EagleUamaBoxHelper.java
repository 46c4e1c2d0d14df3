/*
 * Sends a player toggle request for one device and passes the stream address from the reply to a
 * listener the caller supplies. turn fills a fresh request bean and enqueues it through the shared
 * Retrofit service. The listener hears only about success; a failed call ends in the library
 * callback and goes no further.
 */
package com.braberel.activity.server.dahua;

import android.content.Context;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.MagicBoxBean;
import com.braberel.domain.UamaBoxPlayerBean;
import com.belvabex.xflc.MainFramentService;

import retrofit2.Call;

public class EagleUamaBoxHelper {
    public interface UamaBoxTurnListener {
        void onSuccess(String hls);
    }

    public static void turn(Context mContext, String cmd, String deviceId, final UamaBoxTurnListener callback) {
        final UamaBoxPlayerBean playerBean = new UamaBoxPlayerBean();
        playerBean.init();
        playerBean.setCmd(cmd);
        playerBean.setDeviceId(deviceId);
        // The call is asynchronous, so turn returns at once and the listener fires later, only
        // when the call succeeds.
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(MainFramentService.class).togglePlayer(playerBean), new SimpleRetrofitCallback<SimpleResp<MagicBoxBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<MagicBoxBean>> call, SimpleResp<MagicBoxBean> response) {
                super.onSuccess(call, response);
                // A null listener is allowed; the reply's address is then dropped.
                if (null != callback) {
                    callback.onSuccess(response.getData().getHls());
                }
            }
        });
    }
}
