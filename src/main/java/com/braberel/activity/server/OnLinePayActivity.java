/*
 * Lets the user choose how to pay an existing order (a listed third-party channel, account
 * balance, e-wallet, or a switch to offline payment) and then runs that payment. setupViews reads
 * the intent extras, builds the channel list from the order's allowed pay type codes and shows the
 * totals. It then asks the server which wallet options are on, and those replies decide the
 * default selection. Selection state is held in payIndex, isOutLinePay and the e-wallet check
 * mark, which changeBox, select and clearPayTypeSelection keep in step. Submit dispatches on that
 * state to the offline switch, a password-protected balance or e-wallet payment, or the inherited
 * third-party flows.
 */
package com.braberel.activity.server;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.R;
import com.braberel.activity.my.PayBaseActivity;
import com.braberel.activity.server.give.GiveShareActivity;
import com.braberel.activity.server.tenement.TenementPayActivity;
import com.braberel.adapter.OnlinePayStyleAdapter;
import com.braberel.domain.MoneyPayResultInfo;
import com.braberel.domain.PayInfo;
import com.braberel.domain.PayStyleInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.view.MessageDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.WebViewJumpHelper;
import com.belvabex.common.view.MyListView;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.SpdbCheckInfo;
import com.belvabex.mine.bean.WalletSwitch;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

/**
 * Implements the adapter's select callback so row taps reach select. The listener is registered in
 * onResume and removed in onStop.
 */
public class OnLinePayActivity extends PayBaseActivity implements View.OnClickListener,
		OnlinePayStyleAdapter.PayStyleSelectListener {

	/**
	 * Values of the "from" extra. 2, 3 and 4 make back navigation close the screen directly
	 * instead of asking whether to pay later.
	 */
	public static final int ORDER_CONFIRM = 1;
	public static final int FROM_MY_ORDER = 2;
	public static final int FROM_MY_ORDER_DETAIL = 3;
	public static final int FROM_MY_GIVE_ORDER_DETAIL = 4;

	TextView head_left_tv;
	protected static final int WAIT = 11111;
	protected static final int ERROR = 11112;
	/**
	 * -2 means nothing is selected, and submit then refuses to pay. -1 means a non-list option
	 * (balance, e-wallet or offline), told apart by isOutLinePay and the e-wallet check mark. 0
	 * and above is a position in payList.
	 */
	protected int payIndex = -2;
	MyListView listview_line_pay;
	LinearLayout ll_outline;
	LinearLayout ll_balance;

	LinearLayout red_pack_layout;
	TextView red_pack_counts;
	ImageView outline_choose;
	ImageView balance_choose;
	TextView order_price;
	TextView real_pay_price;
	Button btn_watercommit_submit;
	PayInfo payInfo;
	MoneyPayResultInfo payResultInfo;

	TextView payDiscountView;
	View payDiscountLayout;

	String subjectName;
	String selectedProductIds;
	/**
	 * Replaced in setupViews by order money plus red packet, so the bundle value is only a first
	 * value. Offline payment charges this full amount.
	 */
	double totalMoney;
	String canPay;// 1线下、2线上
	protected ArrayList<PayStyleInfo> payList;
	protected OnlinePayStyleAdapter mAdapter;

	/** 从哪里来的 **/
	int from;
	/**
	 * Red packet deduction already taken off the order money. It is shown as a negative line and
	 * added back to get the original price.
	 */
	double redPackMoney;
	/**
	 * Amount shown as the real payment. changeBox resets it for each method, e.g. order money 90
	 * with a 5 e-wallet discount gives 85.
	 */
	double payMoney;

	private boolean isGiveOrder = false;// 是否是货郎订单
	boolean isGroupBuy; //拼团订单
	private boolean isOutLinePay = false;
	String myMoney = "";
	TextView tv_my_money;

	/**
	 * Passed to every third-party request. getBundle switches it to groupOrder for group-buy
	 * orders.
	 */
	protected String PAY_CONSUME_TYPE = "product"; //订单消费记录-传值

	/**
	 * Discount from the last e-wallet check, kept so a pay attempt can detect that it changed.
	 */
	private BigDecimal ewalletDiscount = BigDecimal.ZERO;
	private BigDecimal ewalletBalance = BigDecimal.ZERO;
	/**
	 * These three flags come from the latest e-wallet check reply. validateEWallet needs all of
	 * them true before the e-wallet row can be chosen.
	 */
	private boolean isEWalletActivated = false;
	private boolean isEWalletQuickPayActivated = false;
	private boolean isEWalletBalanceEnough = false;

	TextView ewalletPayDiscount;
	View ewalletPayCheckMark;
	View ewalletPayLayout;

	TextView walletCloseTips;
	/**
	 * Tip text from the wallet switch reply. The balance notice fills in a built-in text when it
	 * is empty.
	 */
	String walletCloseTipText;
	private ApiService mineApiService;

	/**
	 * Runs when the screen is built. getBundle must run before anything below, because the list,
	 * totals and offline row depend on payInfo, redPackMoney, canPay and isGiveOrder.
	 */
	@Override
	protected void setupViews() {
		StyleUtil.customStyleWithHome(this, getString(R.string.choose_payStyle));
		head_left_tv = (TextView) findViewById(R.id.head_left_tv);
		head_left_tv.setText(R.string.pay_wait);

		findViewById(R.id.iv_back).setVisibility(View.GONE);

		findViewById(R.id.ler_back).setOnClickListener(new MyOnClickListener(
				this));

		getBundle();

		tv_my_money = (TextView) findViewById(R.id.tv_my_money);
		order_price = (TextView) findViewById(R.id.order_price);
		red_pack_counts = (TextView) findViewById(R.id.red_pack_counts);
		real_pay_price = (TextView) findViewById(R.id.real_pay_price);

		ll_outline = (LinearLayout) findViewById(R.id.ll_outline);
		ewalletPayDiscount = (TextView) findViewById(R.id.ewalletPayDiscount);
		ewalletPayCheckMark = findViewById(R.id.ewalletPayCheckMark);
		ewalletPayLayout = findViewById(R.id.ewalletPayLayout);
		walletCloseTips = (TextView) findViewById(R.id.walletCloseTips);


		ll_balance = (LinearLayout) findViewById(R.id.ll_balance);
		red_pack_layout = (LinearLayout) findViewById(R.id.red_pack_layout);
		payDiscountView = (TextView) findViewById(R.id.payDiscountView);
		payDiscountLayout = findViewById(R.id.payDiscountLayout);
		listview_line_pay = (MyListView) findViewById(R.id.listview_line_pay);

		// Only the seven codes handled by useThirdParty become rows; any other allowed code is
		// dropped, so each row maps to a switch case there.
		payList = new ArrayList<PayStyleInfo>();
		if (payInfo != null && payInfo.getPayType() != null) {
			for (int i = 0; i < payInfo.getPayType().size(); i++) {
				if (payInfo.getPayType().get(i) == 1
						|| payInfo.getPayType().get(i) == 12
						|| payInfo.getPayType().get(i) == 3
						|| payInfo.getPayType().get(i) == 4
						|| payInfo.getPayType().get(i) == 6
						|| payInfo.getPayType().get(i) == 7
						|| payInfo.getPayType().get(i) == 21) {
					PayStyleInfo info = new PayStyleInfo();
					info.setType(payInfo.getPayType().get(i));
					payList.add(info);
				}
			}
		}
		mAdapter = new OnlinePayStyleAdapter(mContext, payList);
		listview_line_pay.setAdapter(mAdapter);
		// Order money is the amount after the red packet, e.g. 95 plus a red packet of 5 shows 100
		// as the order price.
		payMoney = StringUtils.stringToDouble(payInfo.getOrderMoney());
		totalMoney = payMoney + redPackMoney;
		order_price.setText(getString(R.string.money_format, ProductUtils.getPriceString(totalMoney)));
		// Freight is appended to the order price text only when positive; it does not change
		// payMoney.
		double orderMoneyExpenses = StringUtils.stringToDouble(payInfo.getOrderMoneyExpenses());
		if (orderMoneyExpenses > 0) {
			order_price.append(getString(R.string.freight_included, ProductUtils.getPriceString(orderMoneyExpenses)));
		}
		real_pay_price.setText(ProductUtils.getPriceStyle(payMoney, ""));

		if (redPackMoney > 0) {
			red_pack_layout.setVisibility(View.VISIBLE);
			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append("-");
			builder.append(getString(R.string.money_format, ProductUtils.getPriceString(redPackMoney)));
			red_pack_counts.setText(builder);
		} else {
			red_pack_layout.setVisibility(View.GONE);
		}

		if(TextUtils.equals(canPay, "2")){//2不能线下 1可以 null默认可以
			ll_outline.setVisibility(View.GONE);
		}else{
			ll_outline.setVisibility(View.VISIBLE);
			ll_outline.setOnClickListener(new MyOnClickListener(this));
		}
		// Give orders hide offline payment whatever canPay says.
		if(isGiveOrder){
			ll_outline.setVisibility(View.GONE);
		}

		ll_balance.setOnClickListener(new MyOnClickListener(this));
		ewalletPayLayout.setOnClickListener(new MyOnClickListener(this));
		outline_choose = (ImageView) findViewById(R.id.outline_choose);
		balance_choose = (ImageView) findViewById(R.id.balance_choose);
		btn_watercommit_submit = (Button) findViewById(R.id.btn_watercommit_submit);
		btn_watercommit_submit.setOnClickListener(new MyOnClickListener(this));

		setPayServe();
		// The default selection waits for this reply, so right after setup nothing is selected
		// (payIndex starts at -2).
		getWalletSwitch();
	}

	/**
	 * Reads the server switches. With the wallet on, the balance row shows and the balance fetch
	 * then picks the default. With the wallet off, or if the request fails, the first list row is
	 * chosen. The e-wallet row becomes visible only after its own check succeeds.
	 */
	private void getWalletSwitch() {
		if (mineApiService == null) {
			// Created lazily and shared with the e-wallet check.
			mineApiService = RetrofitManager.createService(ApiService.class);
		}
		AdvancedRetrofitHelper.enqueue(
				this,
				mineApiService.getRechargeStatus(),
				new SimpleRetrofitCallback<SimpleResp<WalletSwitch>>() {
					@Override public void onSuccess(Call<SimpleResp<WalletSwitch>> call, SimpleResp<WalletSwitch> response) {
						WalletSwitch spdbSwitchInfo = response.getData();
						// A reply without data leaves no selection, and both wallet rows stay as
						// laid out.
						if (spdbSwitchInfo == null) {
							return;
						}
						walletCloseTipText = spdbSwitchInfo.getWalletCloseTips();
						walletCloseTips.setText(walletCloseTipText);
						// parseBoolean yields true only for "true" in any case, so a null or other
						// value hides the option.
						if (Boolean.parseBoolean(spdbSwitchInfo.getWalletPay())) {
							ll_balance.setVisibility(View.VISIBLE);
							getMyMoney();
						} else {
							ll_balance.setVisibility(View.GONE);
							selectDefaultThirdPartyPay();
						}

						if (Boolean.parseBoolean(spdbSwitchInfo.getSpdbPay())) {
							getEWalletDiscountInfo(false);
						} else {
							ewalletPayLayout.setVisibility(View.GONE);
						}

					}

					@Override
					public void onError(Call<SimpleResp<WalletSwitch>> call, BaseResp baseResp) {
						selectDefaultThirdPartyPay();
					}
				});
	}

	/**
	 * Requests e-wallet state and discount for the current order money and freight. With
	 * isPayByEWallet true this is the recheck before paying, and the reply decides whether the
	 * password dialog opens. Errors are ignored, so the row keeps its previous state and no
	 * payment starts.
	 */
	private void getEWalletDiscountInfo(boolean isPayByEWallet) {
		if (payInfo == null || payInfo.getOrderMoney() == null) {
			return;
		}
		if (mineApiService == null) {
			mineApiService = RetrofitManager.createService(ApiService.class);
		}
		mineApiService.getSpdbCheckInfo(payInfo.getOrderMoney(), payInfo.getOrderMoneyExpenses())
				.compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
				.subscribe(resp -> {
					// The layout becomes visible only once a reply arrives.
					ewalletPayLayout.setVisibility(View.VISIBLE);
					setEWalletDiscount(resp.getData(), isPayByEWallet);
				}, new ErrorConsumer() {
					@Override
					public void onError(BaseResp baseResp) {

					}
				});
	}

	/**
	 * Stores the check flags and balance, compares the new discount with the one last shown, then
	 * updates the discount tip.
	 */
	private void setEWalletDiscount(SpdbCheckInfo info, boolean isUserPayByEWallet) {
		if (info == null) {
			return;
		}
		isEWalletActivated = Boolean.parseBoolean(info.getIsOpenCard());
		isEWalletQuickPayActivated = Boolean.parseBoolean(info.getIsQuickPayment());
		isEWalletBalanceEnough = Boolean.parseBoolean(info.getIsBalanceEnough());
		// An unparsable balance keeps the previous value. An unparsable discount below falls back
		// to zero.
		try {
			ewalletBalance = new BigDecimal(info.getAccountBalance());
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		BigDecimal newEWalletDiscount = BigDecimal.ZERO;
		// Accounts not yet opened get the new-customer discount figure instead.
		String discountStr = isEWalletActivated ? info.getDiscountMoney() : info.getDiscountMoneyForNewCustomer();
		try {
			newEWalletDiscount = new BigDecimal(discountStr);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		// On a pay attempt, a changed discount only shows a notice and pays nothing, so the user
		// sees the new amount and submits again. If the account also no longer qualifies, the
		// selection is cleared. An equal discount goes straight to the password step.
		if (isUserPayByEWallet) {
			// compareTo ignores scale, so 5.0 and 5.00 count as unchanged.
			if (ewalletDiscount.compareTo(newEWalletDiscount) != 0) {
				ToastUtil.show(getString(R.string.ewallet_pay_discount_changed));
				if (!isEWalletActivated || !isEWalletQuickPayActivated || !isEWalletBalanceEnough) {
					clearPayTypeSelection();
				}
			} else {
				payUseFirstParty();
			}
		}
		ewalletDiscount = newEWalletDiscount;

		BigDecimal dealEWalletDiscount;
		// Formats the tip: whole values drop decimals (5.00 becomes 5), a single decimal is padded
		// (2.5 becomes 2.50), and others stay as sent (2.35).
		if (ewalletDiscount.remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) == 0) {
			dealEWalletDiscount = ewalletDiscount.setScale(0);
		} else if (ewalletDiscount.scale() == 1) {
			dealEWalletDiscount = ewalletDiscount.setScale(2);
		} else {
			dealEWalletDiscount = ewalletDiscount;
		}
		// A zero or negative discount hides the tip.
		if (dealEWalletDiscount.compareTo(BigDecimal.ZERO) > 0) {
			ewalletPayDiscount.setVisibility(View.VISIBLE);
			ewalletPayDiscount.setText(getString(R.string.ewallet_discount_tip_format,
					dealEWalletDiscount.toPlainString()));
		} else {
			ewalletPayDiscount.setVisibility(View.GONE);
		}
	}

	/**
	 * Fetches the balance, clears the selection, shows the amount, then chooses balance or the
	 * first list row. It is also used to refresh after a failed payment and on return from request
	 * 11113.
	 */
	private void getMyMoney() {
		AdvancedRetrofitHelper.enqueue(this, apiService.getMyMoney(),
				new SimpleRetrofitCallback<SimpleResp<String>>() {

					@Override
					public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
						super.onSuccess(call, resp);
						myMoney = resp.getData();
						// Clearing first makes the following default choice start from no
						// selection.
						getMoneyClear();
						tv_my_money.setText("¥" + ProductUtils.getPriceString(myMoney));
						// 有钱支付剩余费用的优先用钱支付
						setPaySelectByMoney(myMoney);
					}

					@Override
					public void onError(Call<SimpleResp<String>> call, String errorCode, String errorMsg) {
						super.onError(call, errorCode, errorMsg);
					}
				});
	}

	/**
	 * Reads the intent extras without a null check on the bundle. payInfo must be present because
	 * setupViews reads its order money.
	 */
	private void getBundle() {
		Bundle bundle = getIntent().getExtras();
		subjectName = bundle.getString("subjectName");
		selectedProductIds = bundle.getString("selectedProductIds");
		payInfo = (PayInfo) bundle.getSerializable("payInfo");
		totalMoney = bundle.getDouble("totalMoney");
		canPay = bundle.getString("canPay");
		from = bundle.getInt("from", 0);
		redPackMoney = bundle.getDouble("redPackMoney", 0);
		isGiveOrder = bundle.getBoolean("isGiveOrder", false);
		isGroupBuy = bundle.getBoolean("isGroupBuy", false);
		setIsGroupOrder(isGiveOrder);
		if (isGroupBuy) {
			PAY_CONSUME_TYPE = "groupOrder";
		}
	}

	/**
	 * Fast repeat taps are dropped but still tracked. Every path here ends with the analytics
	 * call.
	 */
	@Override
	public void onClick(View v) {
		if (Tool.isFastDoubleClick()) {
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			return;
		}
		switch (v.getId()) {
			case R.id.ler_back:
				if (from == FROM_MY_ORDER || from == FROM_MY_ORDER_DETAIL
						|| from == FROM_MY_GIVE_ORDER_DETAIL) {
					finish();
				} else {
					showAlert();
				}
				break;
			case R.id.btn_watercommit_submit:
				// -2 also results when select deselects the tapped row.
				if (payIndex == -2) {
					ToastUtil.show("请选择支付方式");
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}

				// Offline is tested before payIndex because choosing offline also sets payIndex to
				// -1.
				if (isOutLinePay) {
					changeOffLine();
				} else if (payIndex == -1) {
					// -1 without offline means balance or e-wallet. The e-wallet path rechecks the
					// discount first and reaches the password dialog only if it is unchanged.
					if (ewalletPayCheckMark.isSelected()) {
						getEWalletDiscountInfo(true);
					} else {
						payUseFirstParty();
					}
				} else {
					// Here payIndex is a list position.
					useThirdParty(payInfo.getOrderId());
				}


				break;
			case R.id.ll_balance:
				// changeBox codes: 0 balance, 1 offline, 2 list row, 3 e-wallet.
				changeBox(0);
				break;
			case R.id.ewalletPayLayout:
				changeBox(3);
				break;
			case R.id.ll_outline:
				changeBox(1);
				break;

		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Gate for balance and e-wallet payments. Without a payment password the user is offered the
	 * setup screen. Otherwise the password dialog's which 0 pays with the entered password and
	 * which 1 opens the setup screen.
	 */
	private void payUseFirstParty() {
		if (!DataConstants.getCurrentUser().isIsSetPaymentPassword()) {
			MessageDialog.showConfirmDialog(mContext, "", "您尚未设置支付密码\n请先去设置", "去设置",
					"取消", 1,
					new MessageDialog.DialogConfirmClickListener() {

						@Override
						public void confirm() {
							if (ToastUtil.isShowAddressExamineToast(mContext)) {
								return;
							}
							Bundle bundle = new Bundle();
							bundle.putInt("from", 1);
							ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
						}
					});
		} else {
			MessageDialog.showPasswordDialog(mContext, "",
					new MessageDialog.DialogPasswordCompeletedListener() {

						@Override
						public void confirm(int which, String password) {
							if (which == 0) {
								orderByMoney(password);

							} else if (which == 1) {
								Bundle bundle = new Bundle();
								bundle.putInt("from", 1);
								ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
							}
						}
					});
		}
	}

	/**
	 * Maps the selected row's pay type code to an inherited request. Codes 12 and 3 stop when
	 * TenementPayActivity.isWXAppInstalledAndSupported returns false, and other codes do nothing.
	 */
	protected void useThirdParty(String orderId) {
		// An empty list returns before indexing.
		if (payList.size() <= 0) {
			return;
		}
		int type = payList.get(payIndex).getType();
		switch (type) {
			case 1:// 支付宝
				getAliPayInformation(PAY_CONSUME_TYPE, orderId);
				break;
			case 12:// 微信
				if (!TenementPayActivity.isWXAppInstalledAndSupported(OnLinePayActivity.this)) {
					return;
				}
				getWXPayInformation(PAY_CONSUME_TYPE, orderId);
				break;
			case 3:
				if (!TenementPayActivity.isWXAppInstalledAndSupported(OnLinePayActivity.this)) {
					return;
				}
				getABCWXPayInformation(PAY_CONSUME_TYPE, orderId);
				break;
			case 4:
				goCnCPay(PAY_CONSUME_TYPE, orderId);
				break;
			case 6:
				startTLPay(PAY_CONSUME_TYPE, orderId);
				break;
			case 7:
				startNLPay(PAY_CONSUME_TYPE, orderId);
				break;
			case 21:
				getUNAliPayInformation(PAY_CONSUME_TYPE, orderId);
				break;
			default:

				break;
		}
	}

	/**
	 * Notice shown before a balance selection. Only the cancel button runs listener, so the
	 * balance choice applies only when the notice is closed that way. The number link dials
	 * support and skips it.
	 */
	private void onBalanceCloseDialog(OnConfirmListener listener) {
		AlertDialog alert = new AlertDialog.Builder(mContext, R.style.DialogStyle).create();
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_wallet_close_tips, null);
		TextView customNumberView = view.findViewById(R.id.customNumber);
		TextView cancelBtnView = view.findViewById(R.id.cancelBtn);
		TextView customTipsView = view.findViewById(R.id.customTips);
		// Falls back to a built-in notice when the server sent no tip text.
		if (TextUtils.isEmpty(walletCloseTipText)) {
			walletCloseTipText = "钱包支付功能将于20年12月30日关闭";
		}
		// The tip is followed by a fixed support-hours sentence.
		customTipsView.setText(String.format("%s如有疑问请于工作日9:00-18:00点详询客服", walletCloseTipText));
		customNumberView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		customNumberView.setOnClickListener(v -> {
			alert.dismiss();
			PhoneUtils.dial(mContext, getString(R.string.wallet_close_tips_num));
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
		cancelBtnView.setOnClickListener(v -> {
			alert.dismiss();
			if (listener != null) {
				listener.confirm();
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
		alert.show();
		// 注意：该语句必须放在alert.show()后面
		alert.setContentView(view);
	}

	/**
	 * Applies one selection and sets payMoney, then refreshes the real pay price and the discount
	 * line. For balance, the state change runs later inside the notice callback, while the refresh
	 * at the end runs at once.
	 */
	private void changeBox(int payType) {

		if (payType == 0) {
				onBalanceCloseDialog(() -> {
				// A balance below the order money rejects the choice and keeps the previous
				// selection, e.g. 50 against 80 shows a notice.
				if (StringUtils.stringToDouble(myMoney) < StringUtils.stringToDouble(payInfo.getOrderMoney())) {
					ToastUtil.show("余额不足，无法支付");
					return;
				}

				payIndex = -1;
				for (int i = 0; i < payList.size(); i++) {
					payList.get(i).setSelect(false);
				}

				mAdapter.notifyDataSetChanged();

				isOutLinePay = false;
				balance_choose.setBackgroundResource(R.drawable.pay_choose_selected);
				outline_choose.setBackgroundResource(R.drawable.pay_choose);
				ewalletPayCheckMark.setSelected(false);
				if (redPackMoney > 0) {
					red_pack_layout.setVisibility(View.VISIBLE);
				}
				payMoney = StringUtils.stringToDouble(payInfo.getOrderMoney());
			});

		} else if (payType == 1) {
			// Choosing offline again changes nothing.
			if (isOutLinePay) {
				// 不作处理
				return;
			}
			isOutLinePay = true;
			balance_choose.setBackgroundResource(R.drawable.pay_choose);
			outline_choose.setBackgroundResource(R.drawable.pay_choose_selected);
			ewalletPayCheckMark.setSelected(false);
			for (int i = 0; i < payList.size(); i++) {
				payList.get(i).setSelect(false);
			}
			payIndex = -1;
			mAdapter.notifyDataSetChanged();
			// Offline pays the full price, e.g. 95 plus a red packet of 5 gives 100, so the red
			// packet row hides.
			payMoney = totalMoney;
			red_pack_layout.setVisibility(View.GONE);
		} else if (payType == 2) {
			isOutLinePay = false;
			outline_choose.setBackgroundResource(R.drawable.pay_choose);
			balance_choose.setBackgroundResource(R.drawable.pay_choose);
			ewalletPayCheckMark.setSelected(false);
			if (redPackMoney > 0) {
				red_pack_layout.setVisibility(View.VISIBLE);
			}
			payMoney = StringUtils.stringToDouble(payInfo.getOrderMoney());
		} else if (payType == 3) {
			// Already selected: no change and no dialog.
			if (ewalletPayCheckMark.isSelected()) {
				return;
			}
			// A failed check shows a guiding dialog and leaves the current selection.
			if (!validateEWallet()) {
				return;
			}
			ewalletPayCheckMark.setSelected(true);
			isOutLinePay = false;
			outline_choose.setBackgroundResource(R.drawable.pay_choose);
			balance_choose.setBackgroundResource(R.drawable.pay_choose);
			if (this.redPackMoney > 0) {
				red_pack_layout.setVisibility(View.VISIBLE);
			}

			for (int i = 0; i < payList.size(); i++) {
				payList.get(i).setSelect(false);
			}
			payIndex = -1;
			mAdapter.notifyDataSetChanged();
			// E-wallet pays order money minus discount, e.g. 90 - 5 = 85.
			payMoney = shouldPayMoneyOfEWallet().doubleValue();
		}
		real_pay_price.setText(ProductUtils.getPriceStyle(payMoney, ""));
		// The discount line appears only for the e-wallet with a positive discount.
		if (ewalletPayCheckMark.isSelected() && ewalletDiscount.compareTo(BigDecimal.ZERO) > 0) {
			payDiscountLayout.setVisibility(View.VISIBLE);
			payDiscountView.setText("-" + getString(R.string.money_format, ProductUtils.getPriceString(ewalletDiscount.toPlainString())));
		} else {
			payDiscountLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Callback run by onBalanceCloseDialog when its cancel button is tapped.
	 */
	public interface OnConfirmListener {
		void confirm();
	}

	/**
	 * Checks account opened, quick pay on and balance enough, in that order, and shows the dialog
	 * for the first failure. The first leads to registration through the main screen, the second
	 * to the quick-pay web page.
	 */
	private boolean validateEWallet() {
		if (!isEWalletActivated) {
			MessageDialog.showConfirmDialog(this, "", getString(R.string.ewallet_not_activated_message),
					getString(R.string.go_register), getString(R.string.cancel), 1, () -> {
						HashMap<String, String> payLaterDestination = new HashMap<>();
						payLaterDestination.put("name", "ewallet_activation");
						payLaterAction(payLaterDestination);
					});
			return false;
		}
		if (!isEWalletQuickPayActivated) {
			MessageDialog.showConfirmDialog(this, "", getString(R.string.ewallet_quick_pay_not_activated_message),
					getString(R.string.go_activate), getString(R.string.cancel), 1, () -> {
						WebViewJumpHelper.jumpToEWalletQuickPayActivation();
					});
			return false;
		}

		if (!isEWalletBalanceEnough) {
			showRechargeEWalletDialog();
			return false;
		}
		return true;
	}

	/**
	 * Hands the main screen the shortfall to recharge, e.g. 85 due with a balance of 60 asks for
	 * 25.
	 */
	private void showRechargeEWalletDialog() {
		MessageDialog.showConfirmDialog(this, "", getString(R.string.ewallet_balance_not_enough_message),
				getString(R.string.recharge), getString(R.string.cancel), 1, () -> {
					HashMap<String, String> payLaterDestination = new HashMap<>();
					payLaterDestination.put("name", "ewallet_recharge");
					payLaterDestination.put("rechargeMoney", shouldPayMoneyOfEWallet().subtract(ewalletBalance).toPlainString());
					payLaterAction(payLaterDestination);
				});
	}

	/**
	 * Order money minus the current discount, used for the price, recharge, request and success
	 * screen.
	 */
	private BigDecimal shouldPayMoneyOfEWallet() {
		return StringUtils.toBigDecimal(payInfo.getOrderMoney()).subtract(ewalletDiscount);
	}

	/**
	 * @param payPwd 支付密码
	 */
	private void orderByMoney(String payPwd) {
		// Hashed with SecureUtils.getSHA and a fixed suffix. Only the hash goes into the request.
		String payPwdMd5 = SecureUtils.getSHA(payPwd + "<PAYMENT_PASSWORD_SALT>");
		// The check mark picks the route, so it must still match the selection made before the
		// password dialog.
		boolean isPayByEWallet = ewalletPayCheckMark.isSelected();

		Call<SimpleResp<MoneyPayResultInfo>> call;
		// E-wallet payment sends the expected amount and discount. Group-buy orders use a
		// different endpoint path.
		if (isPayByEWallet) {
			String expectPayMoney = shouldPayMoneyOfEWallet().toPlainString();
			String discount = ewalletDiscount.toPlainString();
			call = isGroupBuy ?
					apiService.ewalletPay("/pay/getGroupOrderSpdbPay", payPwdMd5, expectPayMoney, discount,
							payInfo.getOrderMoneyExpenses(), payInfo.getOrderId()) :
					apiService.ewalletPay("/pay/getOrderSpdbPay", payPwdMd5, expectPayMoney, discount,
							payInfo.getOrderMoneyExpenses(), payInfo.getOrderId());
		} else {
			// Balance payment sends the last fetched balance and the order money.
			call = isGroupBuy ?
					apiService.getGroupOrderBalancePay(payPwdMd5, myMoney, payInfo.getOrderMoney(), payInfo.getOrderId()) :
					apiService.orderPayByMoney(payPwdMd5, myMoney, payInfo.getOrderMoney(), payInfo.getOrderId());
		}

		AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<MoneyPayResultInfo>>() {

			@Override
			public void onSuccess(Call<SimpleResp<MoneyPayResultInfo>> call, SimpleResp<MoneyPayResultInfo> response) {
				super.onSuccess(call, response);
				payResultInfo = response.getData();
				// With no data the result is unknown, so the user is pointed to the orders and the
				// screen closes.
				if (payResultInfo == null) {
					ToastUtil.show("支付异常，请到我的订单查询是否支付成功");
					finish();
				} else {
					// Statuses other than 1, 2, 3 and 10 do nothing.
					switch (payResultInfo.getStatus()) {
						case 1: // 支付成功
							ToastUtil.show("支付成功");
							paySuccess();
							break;

						// Confirming refreshes the balance, which also resets the default
						// selection.
						case 2: // 支付失败
							MessageDialog.showSingleConfirmDialog(mContext, "", "订单支付失败，您的账户可能存在多人操作，导致余额变动，请重新支付。", "确定", new MessageDialog.DialogConfirmClickListener() {

								@Override
								public void confirm() {
									// 刷新余额
									getMyMoney();
								}
							});
							break;

						// Only e-wallet payments react. The balance from the reply replaces the
						// stored one before the dialog computes the shortfall.
						case 3: // 余额不足
							if (isPayByEWallet) {
								try {
									ewalletBalance = BigDecimal.valueOf(payResultInfo.getUserAccountMoney());
								} catch (Exception ignore) {
								}
								showRechargeEWalletDialog();
							}
							break;

						case 10: // 密码错误
							passwordWrong(payResultInfo);
							break;
					}
				}


			}

			@Override
			public void onError(Call<SimpleResp<MoneyPayResultInfo>> call, String errorCode, String errorMsg) {
				super.onError(call, errorCode, errorMsg);
				showPayExceptionDialog(getContext(), errorCode, errorMsg);
			}

		});

	}

	/**
	 * 转成线下
	 */
	private void changeOffLine() {
		// Asks the server to switch the order to offline payment and opens the success screen when
		// that succeeds.
		AdvancedRetrofitHelper.enqueue(this, apiService.updateOrderPayType(payInfo.getOrderId()),
				new SimpleRetrofitCallback<BaseResp>() {

					@Override
					public void onSuccess(Call<BaseResp> call, BaseResp result) {
						super.onSuccess(call, result);
						changeOrderSuccess();
					}

					@Override
					public void onError(Call<BaseResp> call, String errorCode, String errorMsg) {
						super.onError(call, errorCode, errorMsg);
						showPayExceptionDialog(getContext(), errorCode, errorMsg);
					}
				});
	}

	// 退出提示
	private void showAlert() {
		// The dialog cannot be cancelled. Continuing just closes it; paying later returns to the
		// main screen and closes this one.
		AlertDialog.Builder builder = new AlertDialog.Builder(OnLinePayActivity.this);
		builder.setTitle("确认稍后付款？");
		builder.setMessage("下单后15分钟内未支付成功，订单将被关闭，请尽快完成支付");
		builder.setPositiveButton("继续付款", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface di, int i) {
				di.dismiss();
				SensorsDataAutoTrackHelper.trackDialog(di, i);
			}
		});
		builder.setNegativeButton("稍后付款", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface di, int i) {
				payLaterAction(null);
				SensorsDataAutoTrackHelper.trackDialog(di, i);
			}
		});
		builder.setCancelable(false);
		builder.create().show();
	}

	/**
	 * Opens the main screen, optionally with a destination map for it to follow, then always
	 * closes this screen.
	 */
	private void payLaterAction(HashMap<String,String> payLaterDestination) {
		Bundle bundle = new Bundle();
		if (payLaterDestination != null) {
			bundle.putSerializable("payLaterDestination", payLaterDestination);
		}
		ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
		finish();
	}

	/**
	 * Shown when payment status is pending or unknown. Both buttons leave this screen; the second
	 * opens the group or normal order list.
	 */
	private void showPayQueRenAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(OnLinePayActivity.this);
		builder.setCancelable(false);
		builder.setTitle("订单支付确认中");
		builder.setMessage("订单支付确认中，您可到我的订单中查看订单状态");
		builder.setPositiveButton("回首页", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface di, int i) {
				ArouterUtils.startActivity("/uama_main/MainActivity");
				finish();
				SensorsDataAutoTrackHelper.trackDialog(di, i);
			}
		});
		builder.setNegativeButton(isGroupBuy ? "我的拼团" : "我的订单", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface di, int i) {
				if (isGroupBuy) {
					ArouterUtils.startActivity("/uama_main/MyGroupOrderActivity",
							Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				} else {
					ArouterUtils.startActivity("/uama_main/MyOrderActivity",
							Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				}

				OnLinePayActivity.this.finish();
				SensorsDataAutoTrackHelper.trackDialog(di, i);
			}
		});
		builder.create().show();
	}

	private void getMoneyClear() {
		clearPayTypeSelection();
	}

	/**
	 * Resets to no selection without notifying the adapter itself.
	 */
	private void clearPayTypeSelection() {
		payIndex = -2;
		isOutLinePay = false;
		outline_choose.setBackgroundResource(R.drawable.pay_choose);
		balance_choose.setBackgroundResource(R.drawable.pay_choose);
		ewalletPayCheckMark.setSelected(false);
		for (int i = 0; i < payList.size(); i++) {
			payList.get(i).setSelect(false);
		}
	}

	/**
	 * Prefers balance when it covers payMoney and the row is shown, after the close notice, e.g.
	 * balance 100 with 85 due picks balance. Otherwise the first list row is chosen.
	 */
	private void setPaySelectByMoney(String money) {
		if (StringUtils.stringToDouble(money) >= payMoney
				&& ll_balance.isShown()) {
			// 有钱支付剩余费用的优先用钱支付
			onBalanceCloseDialog(() -> {
				payIndex = -1;
				balance_choose.setBackgroundResource(R.drawable.pay_choose_selected);
			});
		} else {
			selectDefaultThirdPartyPay();
		}
	}

	/**
	 * Picks the first row. With no rows the selection stays empty.
	 */
	private void selectDefaultThirdPartyPay() {
		if (payList.size() > 0) {
			payList.get(0).setSelect(true);
			payIndex = 0;
		} else {
			// 没有可用的支付方式
			payIndex = -2;
			balance_choose.setBackgroundResource(R.drawable.pay_choose);
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * which 0 reopens the password dialog unless the wrong count is 5; which 1 opens the password
	 * setup screen. At count 5 only the labels change, and which 0 does nothing.
	 */
	private void passwordWrong(final MoneyPayResultInfo payResultInfo) {
		String leftStr = "忘记密码";
		String rightStr = "重新输入";
		if (payResultInfo.getPasswordWrongCount() == 5) {
			leftStr = "找回密码";
			rightStr = "取消";
		}

		MessageDialog.showDoubleConfirmDialog(mContext, "", payResultInfo.getMessage(), leftStr, rightStr,
				new MessageDialog.DialogDoubleConfirmClickListener() {
					@Override
					public void confirm(int which) {
						if (which == 0) {// 左边的按钮
							if (payResultInfo.getPasswordWrongCount() != 5) {
								MessageDialog.showPasswordDialog(mContext, "",
										new MessageDialog.DialogPasswordCompeletedListener() {
											@Override
											public void confirm(int which, String str) {
												if (which == 0) {
													orderByMoney(str);
												} else if (which == 1) {
													Bundle bundle = new Bundle();
													bundle.putInt("from", 1);
													ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
												}
											}
										});
							}
						} else if (which == 1) { // 去设置支付密码
							Bundle bundle = new Bundle();
							bundle.putInt("from", 1);
							ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
						}
					}
				});
	}

	/**
	 * After the offline switch, the success screen gets no real-pay amount.
	 */
	private void changeOrderSuccess() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isGroupOrder", isGroupBuy);
		ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
		finish();
	}

	// 支付成功 跳转
	private void paySuccess() {
		// Give orders open the share screen and keep this one open. Others pass the amount
		// actually paid and close it.
		if (isGiveOrder) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("orderInfo", payInfo);
			bundle.putString("subjectName", subjectName);
			qStartActivity(GiveShareActivity.class, bundle);
		} else {
			Bundle bundle = new Bundle();
			String realPay;
			// E-wallet reports the discounted amount padded to two decimals, e.g. 85 becomes
			// 85.00.
			if (ewalletPayCheckMark.isSelected()) {
				BigDecimal realPayDecimal = shouldPayMoneyOfEWallet();
				if (realPayDecimal.scale() < 2) {
					realPayDecimal = realPayDecimal.setScale(2);
				}
				realPay = realPayDecimal.toPlainString();
			} else {
				realPay = payInfo.getOrderMoney();
			}
			bundle.putString(PaySucessActivity.REAL_PAY, realPay);
			bundle.putBoolean("isGroupOrder", isGroupBuy);
			ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
			finish();
		}
	}

	/**
	 * Result of the inherited status query after a third-party payment: 1 paid, 2 pending, and
	 * anything else failed.
	 */
	@Override
	protected void requestSuccessQueryPayStatus(String payStatus) {
		super.requestSuccessQueryPayStatus(payStatus);
		if ("1".equals(payStatus)) {// 1已支付
			ToastUtil.show("支付成功");
			paySuccess();
		} else if ("2".equals(payStatus)) {// 2支付中
			showPayQueRenAlert();
		} else {
			MessageDialog.showSingleConfirmDialog(mContext, "", "订单支付失败，请重新支付。", "确定", new MessageDialog.DialogConfirmClickListener() {

				@Override
				public void confirm() {
					// 刷新余额
					getMyMoney();
				}
			});
		}
	}

	/**
	 * A failed query is treated as pending.
	 */
	@Override
	protected void requestFailureQueryPayStatus(String alertMessage) {
		super.requestFailureQueryPayStatus(alertMessage);
		showPayQueRenAlert();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 11113 refreshes the balance.
		if (requestCode == 11113) {
			getMyMoney();
		}
	}

	/**
	 * Removed on stop and registered again in onResume.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (mAdapter != null) {
			mAdapter.removePaySelectListener();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.pay_online;
	}

	@Override
	protected void initialized() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mAdapter != null) {
			mAdapter.registPaySelectListener(this);
		}
		// A hidden row stays hidden; only a visible one is rechecked.
		if (ewalletPayLayout != null && ewalletPayLayout.getVisibility() == View.VISIBLE) {
			// 返回页面时刷新钱包优惠信息
			getEWalletDiscountInfo(false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Same rule as the back button in onClick.
	 */
	@Override
	public void onBackPressed() {
		if (from == FROM_MY_ORDER || from == FROM_MY_ORDER_DETAIL
				|| from == FROM_MY_GIVE_ORDER_DETAIL) {
			finish();
		} else {
			showAlert();
		}
	}

	/**
	 * Tapping the selected row deselects it and sets payIndex to -2, so submit then asks the user
	 * to pick a method.
	 */
	@Override
	public void select(int iPosition) {

		payIndex = iPosition;

		for (int i = 0; i < payList.size(); i++) {
			if (i == iPosition) {

				if (payList.get(i).isSelect()) {
					payList.get(i).setSelect(false);
					payIndex = -2;
				} else {
					payList.get(i).setSelect(true);
				}
			} else {
				payList.get(i).setSelect(false);
			}

		}
		// changeBox(2) then clears the offline, balance and e-wallet marks and resets payMoney to
		// the order money.
		changeBox(2);
		mAdapter.notifyDataSetChanged();
	}

}
