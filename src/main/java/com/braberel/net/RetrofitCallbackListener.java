package com.braberel.net;

import retrofit2.Call;

/**
 * net 请求回调接口
 * <p>
 * Summary：net 请求回调接口
 */
public interface RetrofitCallbackListener<T> {
	
	/**
	 * Called with the call and its parsed body once the status is "100" and the call is not
	 * cancelled.
	 */
	void onSuccess(Call<T> call, T entity);
	
	/**
	 * errorMsg is never null when called from RetrofitHelper; null is replaced by "".
	 */
	void onError(String errorMsg);
}
