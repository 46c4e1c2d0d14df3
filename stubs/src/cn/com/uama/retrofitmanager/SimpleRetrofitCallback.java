// Stand-in for the maker's Retrofit manager library (not available): the callback AdvancedRetrofitHelper
// delivers to on the main thread. Every method has a default body; a status error
// (onError(call, BaseResp)) is passed on to onError(call, status, msg) unless overridden.
package cn.com.uama.retrofitmanager;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import retrofit2.Call;

public class SimpleRetrofitCallback<T> {

    public SimpleRetrofitCallback() {
    }

    /** The body carried the success status. */
    public void onSuccess(Call<T> call, T resp) {
    }

    /** The body carried another status. */
    public void onError(Call<T> call, BaseResp resp) {
        onError(call, resp.getStatus(), resp.getMsg());
    }

    /** A status error, an HTTP error (code as text) or a transport failure (code "-1"). */
    public void onError(Call<T> call, String errorCode, String errorMsg) {
    }

    /** After onSuccess or onError. */
    public void onEnd(Call<T> call) {
    }

    /** The call was cancelled (cancelCalls/releaseResourcesFor); nothing else is delivered. */
    public void onCanceled() {
    }
}
