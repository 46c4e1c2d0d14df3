/*
 * Retrofit callback that reads the status of a BaseCall reply and turns it into at most one
 * onSuccess or onFail call. When a Context is present, it shows a toast or dialog for server
 * errors. Transport failures and non-2xx or bodiless replies end in onFail with the exception
 * message, unless the call was canceled.
 */
package com.braberel.net;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.braberel.R;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CustomCallBack<T extends BaseCall> implements Callback<T>{

	Context context;
	public abstract void onSuccess(Response<T> response);
	public abstract void onFail(String errMsg);
	public CustomCallBack(Context context){
		this.context = context;
	}

	@Override
	public void onResponse(Call<T> call, Response<T> response) {
		// Status 100 means success. Statuses 102 and 106 end without calling onSuccess or onFail;
		// 106 only shows the server message as a toast.
		if(response != null && response.isSuccessful() && response.body() != null){
			if(Integer.valueOf(response.body().status) == 100){
				onSuccess(response);
			}else if (Integer.valueOf(response.body().status) == 102){
				// status 102 is intentionally ignored
			}else if(Integer.valueOf(response.body().status) == 106){
				if(hasContext()){
					ToastUtil.show(response.body().msg);
				}
			}else{
				// An empty msg gets the generic no-network toast, otherwise the msg is shown in a
				// dialog; onFail runs in both cases.
				if(TextUtils.isEmpty(response.body().msg)){
					if(hasContext()){
						ToastUtil.show("无网络或网络连接错误");
					}
				}else{
					showTipDig(response.body().msg);
				}
				onFail(response.body().msg);
			}
		}else{
			onFailure(call, new RuntimeException("response error,detail = " + response.raw().toString()));
		}
	}

	@Override
	public void onFailure(Call<T> call, Throwable e) {
		// A canceled call reports nothing.
		if(!call.isCanceled()){
			onFail(e.getMessage());
		}
	}

	private boolean hasContext() {
		if (context == null) {
			Log.e("error", "context is null.");
			return false;
		}
		return true;
	}

	public void showTipDig(String msg) {
		if (hasContext()) {
			showTipDig(context.getString(R.string.common_tip), msg);
		}
	}

	protected void showTipDig(String title, String msg) {
		if (hasContext()) {
			DialogBuilder.showSingleDialog(context, title, msg,
					context.getString(R.string.ok), new MyDialogOnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							clickSingleBtn();
						}
					}, true);

		}
	}

	/**
	 * Hook run after the tip dialog's button dismisses it; empty by default, for subclasses to
	 * override.
	 */
	protected void clickSingleBtn() {

	}
}
