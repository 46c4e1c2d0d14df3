/*
 * Implements the wallet presenter with three independent requests through the injected ApiService,
 * each handing its result to the attached view. getMoney and getRedPacketsById use
 * AdvancedRetrofitHelper.enqueue callbacks, while getEWalletInfo subscribes to an RxJava
 * observable composed with the helper's transformer. No request depends on another one, and the
 * error handlers add no handling of their own.
 */
package com.belvabex.mine.wallet;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.RedPacket;
import com.belvabex.mine.bean.SpdbCheckInfo;
import com.belvabex.mine.bean.TreasureHomeInfo;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import retrofit2.Call;

public class MyWalletPresenter extends MyWalletContract.Presenter {
    private ApiService apiService;

    @Inject
    public MyWalletPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    protected void getMoney(boolean isShow) {
        // When isShow is false no loading indicator is shown, yet onEnd below still calls
        // hideLoading.
        if (isShow) {
            getView().showLoading();
        }
        // The view is passed as the helper's first argument here, whereas getRedPacketsById passes
        // the presenter itself.
        AdvancedRetrofitHelper.enqueue(getView(), apiService.getTreasurHome(), new SimpleRetrofitCallback<SimpleResp<TreasureHomeInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<TreasureHomeInfo>> call, SimpleResp<TreasureHomeInfo> response) {
                // The data is passed as received, with no null check, unlike the red packet list.
                getView().showMoney(response.getData());
            }

            @Override
            public void onError(Call<SimpleResp<TreasureHomeInfo>> call, String errorCode, String errorMessage) {
            }

            @Override
            public void onEnd(Call<SimpleResp<TreasureHomeInfo>> call) {
                // hideLoading runs whatever isShow was, so a silent request still hides any
                // indicator that is showing.
                getView().hideLoading();
            }
        });
    }

    @Override
    protected void getRedPacketsById(String param) {
        AdvancedRetrofitHelper.enqueue(this, apiService.getRedPacketsByRechargeId(param), new SimpleRetrofitCallback<SimpleListResp<RedPacket>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<RedPacket>> call, SimpleListResp<RedPacket> response) {
                super.onSuccess(call, response);
                // A null list never reaches the view, but an empty list is still passed to
                // showRedPackets.
                if (response.getData() != null) {
                    getView().showRedPackets(response.getData());
                }
            }

            @Override
            public void onError(Call<SimpleListResp<RedPacket>> call, String errorCode, String errorMessage) {
                super.onError(call, errorCode, errorMessage);
            }

            @Override
            public void onEnd(Call<SimpleListResp<RedPacket>> call) {
                super.onEnd(call);
            }
        });
    }


    @Override
    protected void getEWalletInfo() {
        // Both arguments are null, and the result arrives through the Consumer below rather than a
        // callback.
        apiService.getSpdbCheckInfo(null, null)
                .compose(AdvancedRetrofitHelper.<SimpleResp<SpdbCheckInfo>>rxObservableTransformer(this, true))
                .subscribe(new Consumer<SimpleResp<SpdbCheckInfo>>() {
                    @Override
                    public void accept(SimpleResp<SpdbCheckInfo> spdbCheckInfo) throws Exception {
                        // The callback is skipped when no view is attached at the time the
                        // response arrives.
                        if (getView() != null) {
                            getView().onEWalletInfoGet(spdbCheckInfo.getData());
                        }
                    }
                }, new ErrorConsumer() {
                    // Errors are consumed without any change to the view.
                    @Override
                    public void onError(BaseResp resp) {
                    }

                });
    }
}
