/*
 * Loads the data for the profile home screen through ApiService and hands each result to the view
 * from the contract's base presenter. Its five request methods are independent of each other.
 * Three use retrofit Call objects enqueued via AdvancedRetrofitHelper with a
 * SimpleRetrofitCallback. Two use RxJava Observables composed with the helper's transformer, and
 * these check that a view is still attached before delivering data. Failures are logged for the
 * order count only; the other methods make no view call on error.
 */
package com.belvabex.mine.home;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.belvabex.log.LMLog;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.MineHomeInfo;
import com.belvabex.mine.bean.MineUpdateNum;
import com.belvabex.mine.bean.MyFamilyMemberCount;
import com.belvabex.mine.bean.SpdbCheckInfo;
import com.belvabex.mine.bean.WalletSwitch;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import retrofit2.Call;

/**
 * Holds no state besides the injected service; getView() is inherited from
 * MineHomeContract.Presenter.
 */
public class MineHomePresenter extends MineHomeContract.Presenter {
    private ApiService apiService;

    @Inject
    public MineHomePresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    protected void getUserInfo() {
        Call<SimpleResp<MineHomeInfo>> call = apiService.getUserInfo();
        // The current view is passed to enqueue together with the call; the callback methods then
        // reach the view through getView() again.
        AdvancedRetrofitHelper.enqueue(getView(), call,
                new SimpleRetrofitCallback<SimpleResp<MineHomeInfo>>() {
                    @Override
                    public void onEnd(Call<SimpleResp<MineHomeInfo>> call) {
                        // hideLoading is placed in onEnd, apart from the success path, so
                        // dismissing the loading state does not depend on showInfo being reached.
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(Call<SimpleResp<MineHomeInfo>> call, SimpleResp<MineHomeInfo> resp) {
                        getView().showInfo(resp.getData());
                    }

                    // Left empty, so a failed profile request calls nothing on the view from this
                    // method.
                    @Override
                    public void onError(Call<SimpleResp<MineHomeInfo>> call, String code, String msg) {
                    }
                });


    }

    @Override
    protected void getOrderCount() {
        Call<SimpleResp<MineUpdateNum>> call = apiService.getOrderCount();
        AdvancedRetrofitHelper.enqueue(getView(), call,
                new SimpleRetrofitCallback<SimpleResp<MineUpdateNum>>() {
                    @Override
                    public void onError(Call<SimpleResp<MineUpdateNum>> call, String code, String msg) {
                        // Logs the message instead of telling the view, so a failed count request
                        // leaves the displayed numbers unchanged.
                        LMLog.e(msg);
                    }

                    @Override
                    public void onSuccess(Call<SimpleResp<MineUpdateNum>> call, SimpleResp<MineUpdateNum> resp) {
                        getView().updateNumber(resp.getData());
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<MineUpdateNum>> call) {

                    }
                });

    }

    @Override
    protected void getEWalletInfo() {
        // Both arguments of getSpdbCheckInfo are passed as null.
        Observable<SimpleResp<SpdbCheckInfo>> onObservable = apiService.getSpdbCheckInfo(null, null);
        onObservable.compose(AdvancedRetrofitHelper.<SimpleResp<SpdbCheckInfo>>rxObservableTransformer(this, true))
                .subscribe(new Consumer<SimpleResp<SpdbCheckInfo>>() {
                    @Override
                    public void accept(SimpleResp<SpdbCheckInfo> resp) throws Exception {
                        // The response arrives asynchronously, so the view may have been detached
                        // by then; without this check setupEWallet would be called on a null view.
                        if (getView() != null) {
                            getView().setupEWallet(resp.getData());
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                    }
                });

    }

    @Override
    protected void getWalletEntrySwitch() {
        // Loads the flags that decide whether the wallet entry and the e-wallet entry are shown.
        Call<SimpleResp<WalletSwitch>> call = apiService.getRechargeStatus();
        AdvancedRetrofitHelper.enqueue(getView(), call,
                new SimpleRetrofitCallback<SimpleResp<WalletSwitch>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<WalletSwitch>> call, SimpleResp<WalletSwitch> resp) {
                        WalletSwitch data = resp.getData();
                        // With no data, neither show method is called, so both entries keep their
                        // current visibility.
                        if (data == null) {
                            return;
                        }
                        if (getView() != null) {
                            // The flags arrive as strings: Boolean.parseBoolean returns true only
                            // for "true" in any letter case, so "TRUE" shows the entry, while "1",
                            // "yes" or null hide it.
                            getView().showWalletEntry(Boolean.parseBoolean(data.getWallet()));
                            getView().showEWalletEntry(Boolean.parseBoolean(data.getSpdb()));
                        }
                    }
                });

    }

    @Override
    protected void getMyFamilyMemberInfo() {
        Observable<SimpleResp<MyFamilyMemberCount>> onObservable = apiService.getMyFamilyMemberCountInfo();
        // Like getEWalletInfo, this subscription passes an empty error consumer.
        onObservable.compose(AdvancedRetrofitHelper.<SimpleResp<MyFamilyMemberCount>>rxObservableTransformer(this, true))
                .subscribe(new Consumer<SimpleResp<MyFamilyMemberCount>>() {
                    @Override
                    public void accept(SimpleResp<MyFamilyMemberCount> resp) throws Exception {
                        // Same detached-view check as in getEWalletInfo, for the family member
                        // count result.
                        if (getView() != null)  {
                            getView().setMyFamilyMemberCount(resp.getData());
                        }

                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                    }
                });
    }
}
