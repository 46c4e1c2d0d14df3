/*
 * Starts payments over several channels and confirms them with the backend. Each start method
 * stores the business type and order id in `type` and `orderId`, asks `apiService` for an
 * encrypted payload, decrypts it with `AESOperator`, and hands the result to a channel SDK,
 * another activity or a subclass hook. Results come back through `onActivityResult`,
 * `onNewIntent`, the WX broadcast, the AliPay listener methods and `onResume`, and most of these
 * lead to `queryPayStatus`. That method shows a progress dialog and asks the backend for the
 * order's status after one second. Because `type` and `orderId` are overwritten by each start
 * call, a status query always checks the most recently started payment.
 */
package com.braberel.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.allinpay.appayassistex.APPayAssistEx;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.example.caller.BankABCCaller;
import com.google.gson.Gson;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.wealth.CncWebviewActivity;
import com.braberel.alipay.AliPayResult;
import com.braberel.alipay.AliPayUtils;
import com.braberel.domain.UNPayResultInfo;
import com.braberel.domain.WXEntity;
import com.braberel.domain.resp.AliPayInfoResp;
import com.braberel.domain.resp.PayStatusResp;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.net.BusinessCircleService;
import com.braberel.utils.AESOperator;
import com.braberel.utils.ToastUtil;
import com.braberel.utils.dlg.DialogBuilder;
import com.braberel.view.myprogress.XProgressDialog;
import com.braberel.wxapi.WXPayUtils;
import com.braberel.wxapi.WXResultBroadcast;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 支付基类 处理支付和回调，有需要可重写
 */
public abstract class PayBaseActivity extends BaseActivity implements
        AliPayResult.AliPayResultListener{
	/**
	 * Created only by `setPayServe`, so it stays null, and nothing is unregistered in `onDestroy`,
	 * unless a subclass calls that method.
	 */
	private WXResultBroadcast wxResultBroadcast;
	/**
	 * Created lazily by the first `queryPayStatus` call and reused by later ones; it is dismissed
	 * in the status request's `onEnd` and in the default `requestSuccessQueryPayStatus`.
	 */
	XProgressDialog dialog;
	private static final String KEY_NHWY = "from_bankabc_param";
	private static final String NHWY_SUC = "0000";
	public BusinessCircleService apiService;
	/**
	 * Set to true just before the UnifyPay request is sent. It is cleared when the plugin reports
	 * a code other than "0000" or when a status request ends. While it is true, every `onResume`
	 * triggers a status query.
	 */
	private boolean UnHasPay;
	/**
	 * Chooses the second button's label and target in the "106" dialog of
	 * `showPayExceptionDialog`.
	 */
	private boolean isGroupOrder;	// 是否拼团订单

	/**
	 * These values are passed as the pay type. `CONSUME_TYPE_PROPERTY` turns request errors into a
	 * plain toast, and `CONSUME_TYPE_ORDER` picks the activity name in `openNLPayControl`.
	 */
	public final String CONSUME_TYPE_RECHARGE = "rechargeCommon";// 充值缴费
	public final String CONSUME_TYPE_ORDER = "product";// 物业商城
	public final String CONSUME_TYPE_PROPERTY = "estates";// 物业缴费
	public final String CONSUME_TYPE_PARKING = "parkingFee";// 车位缴费
	public final String CONSUME_TYPE_REWORD = "rechargeReward";// 积分缴费
	public final String CONSUME_TYPE_GROUP_ORDER = "groupOrder";//拼团订单
	
	/** 当前支付类型 **/
	String type = "";
	/** 订单id **/
	String orderId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before `super.onCreate`, so the service already exists when a subclass's
		// `onCreate` body calls any of the request methods.
		apiService = RetrofitManager.createService(BusinessCircleService.class);
		super.onCreate(savedInstanceState);
	}

	/**
	 * 请求阿里支付信息
	 * 
	 * @param payType
	 * @param orderId
	 */
	protected void getAliPayInformation(final String payType,
			final String orderId) {
		// Stored so that `onAliPaySuccess` and `onAlipayWait` can later query the status of this
		// order.
		this.type = payType;
		this.orderId = orderId;
		AdvancedRetrofitHelper.enqueue(this, apiService.aliPay(payType, orderId), new SimpleRetrofitCallback<SimpleResp<String>>() {
			@Override
			public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
				if (response == null)
					return;
				String sign = null;
				try {
					// The decrypted text is used as the AliPay order string; if decryption or the
					// SDK call throws, the trace is printed and no payment starts.
					sign = AESOperator.getInstance().decrypt(response.getData());
					reequestSuccessAliPay(sign);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call<SimpleResp<String>> call, String errCode, String errMsg) {
				super.onError(call, errCode, errMsg);
				// A property payment only gets a toast; every other type goes to
				// `showPayExceptionDialog`, which opens a dialog only for status "106".
				if (CONSUME_TYPE_PROPERTY.equals(payType)) {
					ToastUtil.show(getContext(), errMsg);
				} else {
					showPayExceptionDialog(getContext(), errCode, errMsg);
				}
			}
		});
	}
	
	/**
	 * 银联支付获取信息
	 * @param payType
	 * @param orderId
	 */
	protected void getUNAliPayInformation(final String payType,
			final String orderId) {
		this.type = payType;
		this.orderId = orderId;
		AdvancedRetrofitHelper.enqueue(this, apiService.UnAliPay(payType, orderId), new SimpleRetrofitCallback<SimpleResp<String>>() {
			@Override
			public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
				super.onSuccess(call, response);
				// Empty data returns silently, so `UnHasPay` keeps its earlier value.
				if (TextUtils.isEmpty(response.getData()))
					return;
				String sign = null;
				try {
					sign = AESOperator.getInstance().decrypt(response.getData());
					UnifyPayPlugin payPlugin = UnifyPayPlugin.getInstance(mContext);
					UnifyPayRequest payRequest = new UnifyPayRequest();
					payRequest.payChannel = "02";
					payRequest.payData = sign;
					/*标志支付请求*/
					UnHasPay = true;
					payPlugin.setListener((p0, p1) -> {
						// Any result code other than "0000" clears the flag and parses `p1` as
						// `UNPayResultInfo` to toast its `resultMsg`; "0000" leaves the flag set
						// for `onResume`.
						if(!p0.equals("0000")){
							UnHasPay = false;
							UNPayResultInfo resultInfo = new Gson().fromJson(p1,UNPayResultInfo.class);
							if (resultInfo != null)
								ToastUtil.show(mContext,resultInfo.resultMsg);
						}
					});
					payPlugin.sendPayRequest(payRequest);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call<SimpleResp<String>> call, String errCode, String errMsg) {
				super.onError(call, errCode, errMsg);
				if (CONSUME_TYPE_PROPERTY.equals(payType)) {
					ToastUtil.show(getContext(), errMsg);
				} else {
					// Unlike the other channels, non-property errors go to the
					// `requestFailureQueryPayStatus` hook, which does nothing by default.
					requestFailureQueryPayStatus(errMsg);
				}
			}
		});
	}

	/**
	 * 请求充值缴费阿里支付信息
	 * 
	 * @param payType
	 * @param orderId
	 */
	protected void getAliPayRechargeInfo(final String payType,
			final String orderId,final String paramMap) {
		this.type = payType;
		this.orderId = orderId;
		AdvancedRetrofitHelper.enqueue(this, apiService.aliPayRecharge(payType, orderId, paramMap),
				new SimpleRetrofitCallback<SimpleResp<String>>() {
					@Override
					public void onSuccess(Call<SimpleResp<String>> call,
										  SimpleResp<String> response) {
						super.onSuccess(call, response);
						if(TextUtils.isEmpty(response.getData()))
							return;
						String sign = null;
						try {
							sign = AESOperator.getInstance().decrypt(
									response.getData());
							// The decrypted text is parsed as `AliPayInfoResp` and passed to
							// `rechargeSuccessAliPay`; this method starts no payment itself.
							AliPayInfoResp payInfo = new Gson().fromJson(sign,
									AliPayInfoResp.class);
							rechargeSuccessAliPay(payInfo);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Call<SimpleResp<String>> call, String errCode, String errMsg) {
						super.onError(call, errCode, errMsg);
						// Every error, whatever the pay type, goes to the failure hook.
						requestFailureQueryPayStatus(errMsg);
					}
				});
	}

	/**
	 * Empty by default, so a recharge only starts a payment when a subclass overrides this and
	 * launches it from `payInfo`.
	 */
	protected void rechargeSuccessAliPay(AliPayInfoResp payInfo) {
	}

	/**
	 * 农行微信支付信息
	 * @param type
	 * @param orderId
	 */
	protected void getABCWXPayInformation(final String type,
			final String orderId){
		this.type = type;
		this.orderId = orderId;
		// Differs from `getWXPayInformation` only in the `wxABCPay` endpoint. The outcome reaches
		// `queryPayStatus` only through the broadcast registered by `setPayServe`.
		AdvancedRetrofitHelper.enqueue(this, apiService.wxABCPay(type, orderId),
				new SimpleRetrofitCallback<SimpleResp<String>>() {
					@Override
					public void onSuccess(Call<SimpleResp<String>> call,
										  SimpleResp<String> response) {
						super.onSuccess(call, response);
						String data = response.getData();
						if (data == null)
							return;
						WXEntity wxInfo;
						try {
							wxInfo = new Gson().fromJson(
									AESOperator.getInstance().decrypt(data),
									WXEntity.class);
							// A decryption or parsing failure is caught and printed, and no WX
							// payment is launched.
							WXPayUtils.onWxPay(wxInfo, PayBaseActivity.this);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Call<SimpleResp<String>> call, String errCode,
										String errMsg) {
						super.onError(call, errCode, errMsg);
						if (CONSUME_TYPE_PROPERTY.equals(type)) {
							ToastUtil.show(getContext(), errMsg);
						} else {
							showPayExceptionDialog(getContext(), errCode, errMsg);
						}
					}
				});
	}

	/**
	 * 请求微信支付信息
	 * 
	 * @param type
	 * @param orderId
	 */
	protected void getWXPayInformation(final String type,
			final String orderId) {
		this.type = type;
		this.orderId = orderId;
		AdvancedRetrofitHelper.enqueue(this, apiService.wxPay(type, orderId),
				new SimpleRetrofitCallback<SimpleResp<String>>() {
					@Override
					public void onSuccess(Call<SimpleResp<String>> call,
										  SimpleResp<String> response) {
						super.onSuccess(call, response);
						String data = response.getData();
						if (data == null)
							return;
						WXEntity wxInfo;
						try {
							wxInfo = new Gson().fromJson(
									AESOperator.getInstance().decrypt(data),
									WXEntity.class);
							// The result comes back as a "WXRESULT_ACTION" broadcast, handled only
							// if `setPayServe` was called first.
							WXPayUtils.onWxPay(wxInfo, PayBaseActivity.this);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Call<SimpleResp<String>> call, String errCode,
										String errMsg) {
						super.onError(call, errCode, errMsg);
						if (CONSUME_TYPE_PROPERTY.equals(type)) {
							ToastUtil.show(getContext(), errMsg);
						} else {
							showPayExceptionDialog(getContext(), errCode, errMsg);
						}
					}
				});
	}

	/**
	 * 请求成功后调用阿里支付
	 * 
	 * @param resp
	 */
	private void reequestSuccessAliPay(String resp) {
		AliPayResult result = new AliPayResult();
		// This activity is registered as the listener, so the four `onAli*`/`onAlipay*` methods
		// below receive the outcome.
		result.setAliPayResultListener(this);
		AliPayUtils.onAliPay(this, result, resp);
	}

	/**
	 * CnC支付
	 * 
	 * @param type
	 * @param orderId
	 */
	protected void goCnCPay(final String type, final String orderId) {
		this.type = type;
		this.orderId = orderId;
		AdvancedRetrofitHelper.enqueue(this, apiService.cmbPay(type, orderId),
				new SimpleRetrofitCallback<SimpleResp<String>>() {
					@Override
					public void onSuccess(Call<SimpleResp<String>> call,
										  SimpleResp<String> response) {
						super.onSuccess(call, response);
						// The decrypted URL and the order id go to `CncWebviewActivity` under
						// request code 100. `onActivityResult` then queries the status for that
						// code whatever `resultCode` is.
						Bundle b = new Bundle();
						b.putString(
								"cncUrl", AESOperator.getInstance().decrypt(response.getData()));
						b.putSerializable("orderId", orderId);
						qStartActivityForResult(
								CncWebviewActivity.class, b, 100);
					}

					@Override
					public void onError(Call<SimpleResp<String>> call, String errCode,
										String errMsg) {
						super.onError(call, errCode, errMsg);
						if (CONSUME_TYPE_PROPERTY.equals(type)) {
							ToastUtil.show(getContext(), errMsg);
						} else {
							showPayExceptionDialog(getContext(), errCode, errMsg);
						}
					}
				});
	}

	/**
	 * 查询支付结果
	 * 
	 * @param type
	 * @param orderId
	 */
	protected void requestQueryPayStatus(String type, String orderId) {
		AdvancedRetrofitHelper.enqueue(this, apiService.queryPayStatus(type, orderId),
				new SimpleRetrofitCallback<SimpleResp<PayStatusResp>>() {
					@Override
					public void onSuccess(Call<SimpleResp<PayStatusResp>> call,
										  SimpleResp<PayStatusResp> response) {
						super.onSuccess(call, response);
						// The `success` field is forwarded unchanged as a String to the
						// overridable hook.
						PayStatusResp resp = response.getData();
						requestSuccessQueryPayStatus(resp.success);
					}

					@Override
					public void onEnd(Call<SimpleResp<PayStatusResp>> call) {
						super.onEnd(call);
						// Clearing the flag here stops `onResume` from querying again for the same
						// UnifyPay attempt.
						UnHasPay = false;
						if (dialog != null)
							dialog.dismiss();
					}
				});
	}

	/**
	 * 请求成功之后的操作
	 */
	protected void requestSuccessQueryPayStatus(String success) {
		// The default only hides the dialog; subclasses that override this without calling super
		// still get it dismissed in `onEnd`.
		if (dialog != null)
			dialog.dismiss();
	}

	/**
	 * 开启通联在线缴费
	 *
	 */
	protected void startTLPay(final String payBusiness,final String orderId){
		this.type = payBusiness;
		this.orderId = orderId;
		AdvancedRetrofitHelper.enqueue(this, apiService.getTLPayInfo(payBusiness, orderId),
				new SimpleRetrofitCallback<SimpleResp<String>>() {
					@Override
					public void onSuccess(Call<SimpleResp<String>> call,
										  SimpleResp<String> response) {
						super.onSuccess(call, response);
						// The decrypted payload is passed to `requestTLSuccess`, which subclasses
						// may override.
						requestTLSuccess(AESOperator.getInstance().decrypt(response.getData()));
					}

					@Override
					public void onError(Call<SimpleResp<String>> call, String errCode,
										String errMsg) {
						super.onError(call, errCode, errMsg);
						if (CONSUME_TYPE_PROPERTY.equals(payBusiness)) {
							ToastUtil.show(getContext(), errMsg);
						} else {
							showPayExceptionDialog(getContext(), errCode, errMsg);
						}
					}
				});
	}
	protected void requestTLSuccess(String data){
		// An empty payload shows a failure toast; otherwise `APPayAssistEx.startPay` is called
		// with the payload and mode "00".
		if(TextUtils.isEmpty(data))
			ToastUtil.show(mContext, "支付失败");
		else
			APPayAssistEx.startPay(this, data, "00");
	}

	/**
	 * 开启农行在线缴费
	 * 
	 */
	protected void startNLPay(final String payBusiness,final String orderId) {
		this.type = payBusiness;
		this.orderId = orderId;
		AdvancedRetrofitHelper.enqueue(this, apiService.getNLPayInfo(payBusiness, orderId),
				new SimpleRetrofitCallback<SimpleResp<String>>() {
					@Override
					public void onSuccess(Call<SimpleResp<String>> call,
										  SimpleResp<String> response) {
						super.onSuccess(call, response);
						// A non-empty decrypted payload is passed to `openNLPayControl`. Otherwise
						// the server's message is toasted, or a generic failure text when that
						// message is empty.
						if(!TextUtils.isEmpty(AESOperator.getInstance().decrypt(
								response.getData())))
							openNLPayControl(AESOperator.getInstance()
									.decrypt(response.getData()));
						else {
							if(TextUtils.isEmpty(response.getMsg()))
								ToastUtil.show(mContext, "支付失败");
							else
								ToastUtil.show(mContext, response.getMsg());
						}
					}

					@Override
					public void onError(Call<SimpleResp<String>> call, String errCode,
										String errMsg) {
						super.onError(call, errCode, errMsg);
						if (CONSUME_TYPE_PROPERTY.equals(payBusiness)) {
							ToastUtil.show(getContext(), errMsg);
						} else {
							showPayExceptionDialog(getContext(), errCode, errMsg);
						}
					}
				});

	}

	/**
	 * 调农行支付
	 * 
	 * @param sign
	 */
	protected void openNLPayControl(String sign) {
		// If the bank app check fails, only an install hint is shown. Otherwise `type` decides the
		// class name passed: `CONSUME_TYPE_ORDER` sends `OnLinePayActivity`, and any other type
		// sends `TenementPayActivity`.
		if (BankABCCaller.isBankABCAvaiable(this)) {
			if (CONSUME_TYPE_ORDER.equals(type)) {
				BankABCCaller.startBankABC(this, "com.braberel",
						"com.braberel.activity.server.OnLinePayActivity", "pay",
						sign);
			} else {
				BankABCCaller
						.startBankABC(
								this,
								"com.braberel",
								"com.braberel.activity.server.tenement.TenementPayActivity",
								"pay", sign);
			}
		} else {
			ToastUtil.show(mContext, "您还未安装农行客户端，请安装重试");
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 100 comes from `goCnCPay`, and the status is queried even if the web activity was
		// cancelled.
		if (requestCode == 100) {
			queryPayStatus(type, orderId);
		} else if (1356 == requestCode && data != null){
			String payResCode = null;
			try {
				JSONObject verifyJson = new JSONObject(data.getExtras().getString("result"));
				payResCode = verifyJson.getString("allinpay_pay_res");

			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(payResCode != null && payResCode.equals("allinpay_pay_success")){
				queryPayStatus(type, orderId);
			}else{
				ToastUtil.show(this, "支付失败！");
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The string under `KEY_NHWY` is searched for a status code. For example,
		// "a=1STT=0000&Msg=ok" splits on "STT=" into "0000&Msg=ok", then on "&Msg=" into "0000",
		// which matches `NHWY_SUC` ignoring case and starts a query. Any other code, or text
		// without "STT=", shows a failure toast. A null or empty extra returns without a toast.
		String returnInfos = intent.getStringExtra(KEY_NHWY);
		if (TextUtils.isEmpty(returnInfos)) {
			return;
		}
		String splits[] = returnInfos.split("STT=");
		if (returnInfos.contains("STT=")) {
			if (splits.length > 1) {
				String splits2[] = splits[1].split("&Msg=");
				if (splits2.length >= 0) {
					if (NHWY_SUC.equalsIgnoreCase(splits2[0])) {
						queryPayStatus(type, orderId);
					} else {
						ToastUtil.show(this, "支付失败！");
					}
				} else {
					ToastUtil.show(this, "支付失败！");
				}
			} else {
				ToastUtil.show(this, "支付失败！");
			}
		} else {
			ToastUtil.show(this, "支付失败！");
		}
	}

	private void queryPayStatus(String type, String orderId) {
		// The first call shows the new dialog only while the activity is alive; later calls show
		// the reused dialog directly.
		if (dialog == null) {
			dialog = new XProgressDialog(this, "支付确认中，请稍后…", 2);
			if (AppUtils.activityIsAlive(this)) {
				dialog.show();
			}
		} else {
			dialog.show();
		}
		// The status request is sent 1000 ms after the dialog appears, through a Handler on the
		// calling thread's looper.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				requestQueryPayStatus(type, orderId);
			}
		}, 1000);
	}

	/**
	 * 微信支付服务监听
	 */
	public void setPayServe(){
		// Subclasses must call this before a WX payment; only a "WXRESULT_ACTION" broadcast
		// reaching `onSuccessed` leads to a status query, and `onFail` does nothing.
		wxResultBroadcast = new WXResultBroadcast();
		IntentFilter filter = new IntentFilter();
		filter.addAction("WXRESULT_ACTION");
		registerReceiver(wxResultBroadcast, filter);
		wxResultBroadcast.setWxResultListener(new WXResultBroadcast.WXResultListener() {
			@Override
			public void onSuccessed() {
				queryPayStatus(type, orderId);
			}

			@Override
			public void onFail() {

			}
		});
	}

	@Override
	protected void onDestroy() {
		// The null check covers activities that never called `setPayServe`.
		if (wxResultBroadcast != null) {
			unregisterReceiver(wxResultBroadcast);
		}
		super.onDestroy();
	}

	@Override
	public void onAliPaySuccess() {
		// Both success and the wait state go on to a backend status query, while failure and
		// cancel only show a toast.
		queryPayStatus(type, orderId);
	}

	@Override
	public void onAliPayFailure() {
		ToastUtil.show(this, "支付失败");
	}

	@Override
	public void onAlipayWait() {
		queryPayStatus(type, orderId);
	}

	@Override
	public void onAlipayCancel() {
		ToastUtil.show(this, "您已取消支付");
	}

	/**
	 * Called from the UnifyPay and recharge error paths with the server's message; empty by
	 * default.
	 */
	protected void requestFailureQueryPayStatus(String errMsg){

	}

	/**
	 * For status "106", a dialog offers two buttons. One opens the main screen and the other opens
	 * the group or regular order list with `NEW_TASK` and `SINGLE_TOP`, and both finish `context`,
	 * which must therefore be an Activity. Any other status only toasts `errorTip`.
	 */
	public void showPayExceptionDialog(final Context context, String status, String errorTip) {
		//支付异常代码106
		if("106".equals(status)){
			DialogBuilder.showDialog(context, "提示", errorTip, "回首页", new MyDialogOnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ArouterUtils.startActivity("/uama_main/MainActivity");
					((Activity)context).finish();
				}
			}, isGroupOrder ? "我的拼团" : "我的订单", new MyDialogOnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (isGroupOrder) {
						ArouterUtils.startActivity("/uama_main/MyGroupOrderActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					} else {
						ArouterUtils.startActivity("/uama_main/MyOrderActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					}
					((Activity)context).finish();
				}
			},false);
		}else{
			ToastUtil.show(getContext(), errorTip);
		}
	}

	/**
	 * Must be set before a request fails with "106" to make that dialog point to the group order
	 * list.
	 */
	public void setIsGroupOrder(boolean isGroupOrder) {
		this.isGroupOrder = isGroupOrder;
	}

	@Override
	protected void onResume() {
		super.onResume();
		/*已发起银联支付时，回到页面后查询支付结果*/
		if(UnHasPay){
			queryPayStatus(type, orderId);
		}
	}
}
