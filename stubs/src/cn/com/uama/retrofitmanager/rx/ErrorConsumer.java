// Stand-in for the maker's Retrofit manager library (not available): the error consumer of an Rx
// request composed with AdvancedRetrofitHelper.rxObservableTransformer. A status error arrives with the
// server's body; a transport or HTTP failure with a body of status "-1" and a network message.
package cn.com.uama.retrofitmanager.rx;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import io.reactivex.functions.Consumer;

public abstract class ErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (throwable instanceof ApiStatusException) {
            onError(((ApiStatusException) throwable).getResp());
        } else {
            BaseResp resp = new BaseResp();
            resp.setStatus(AdvancedRetrofitHelper.FAILURE_CODE);
            resp.setMsg(AdvancedRetrofitHelper.FAILURE_MSG);
            onError(resp);
        }
    }

    public abstract void onError(BaseResp resp);
}
