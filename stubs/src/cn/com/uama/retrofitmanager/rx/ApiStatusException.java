// Stand-in for the maker's Retrofit manager library (not available): the error
// AdvancedRetrofitHelper.rxObservableTransformer emits for a body whose status is not the success status.
package cn.com.uama.retrofitmanager.rx;

import cn.com.uama.retrofitmanager.bean.BaseResp;

public class ApiStatusException extends RuntimeException {

    private final BaseResp resp;

    public ApiStatusException(BaseResp resp) {
        super(resp.getMsg());
        this.resp = resp;
    }

    public BaseResp getResp() {
        return resp;
    }
}
