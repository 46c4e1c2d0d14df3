/*
 * Builds and shows the app's styled dialogs as static factory methods: a bottom menu of up to five
 * items, a password-entry sheet, a two-button confirm box, a share menu, and several agreement and
 * permission prompts. Each dialog is a new Dialog using R.style.DialogStyle, with an inflated
 * layout as its content. Its click handlers mostly report the user's choice through a small
 * callback interface or SuccessOrFailListener and dismiss the dialog. Its window is sized from
 * DeviceUtils display metrics according to orientation, then shown. Every public entry except
 * showHouseDeliveryTipDialog returns the Dialog. The only state kept across calls is the static
 * agreePrivacy flag and two values read and written through PreferenceUtils.
 */
package com.belvabex.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.R;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.PrivacyProtocolBean;
import com.belvabex.common.listener.SuccessOrFailListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.paykeyboard.OnPasswordInputFinish;
import com.belvabex.common.view.paykeyboard.PasswordView;

public class MessageDialog {
	// 确认取消的常量
	public final static int CANCEL_CONFIRM = 0;
	/**
	 * CANCEL_CONFIRM and SURE_CONFIRM are the values passed to
	 * DialogDoubleConfirmClickListener.confirm; they share numbers with the share codes below, but
	 * the two sets go to different callbacks.
	 */
	public final static int SURE_CONFIRM = 1;
	/**
	 * Codes passed to MenuDialogOnItemClickListener.onItemClick by the share menu, one per share
	 * row. The bottom menu uses the same listener type with 1-based item positions, so a listener
	 * has to know which dialog it was handed to.
	 */
	public final static int WEIXIN_SHARE = 1;
	public final static int QQ_SHARE = 2;
	public final static int CIRCLE_SHARE = 3;
	public final static int CIRCLE_SMS = 4;

	/**
	 * 底部的对话框
	 * description  : 底部对话框
	 * param        : [context, muens, listener]
	 */
	public static Dialog showBottomMenu(Context context, String[] muens, MenuDialogOnItemClickListener listener) {
		return ShowBottomMenuDialog(context, muens, listener);
	}

	private static Dialog ShowBottomMenuDialog(final Context context, String[] muens,
											   final MenuDialogOnItemClickListener menuDialogClickListener) {
		final Dialog dialog = new Dialog(context, R.style.DialogStyle);
		dialog.setCancelable(true);
		View view = LayoutInflater.from(context).inflate(R.layout.bottom_menu_dialog, null);
		dialog.setContentView(view);
		TextView pop6 = view.findViewById(R.id.pop_6);
		TextView pop5 = view.findViewById(R.id.pop_5);
		TextView pop4 = view.findViewById(R.id.pop_4);
		TextView pop2 = view.findViewById(R.id.pop_2);
		TextView pop1 = view.findViewById(R.id.pop_1);
		TextView pop3 = view.findViewById(R.id.pop_3);
		View divider1 = view.findViewById(R.id.popup_window_bottom_divider1);
		View divider2 = view.findViewById(R.id.popup_window_bottom_divider2);
		View divider3 = view.findViewById(R.id.popup_window_bottom_divider3);
		View divider4 = view.findViewById(R.id.popup_window_bottom_divider4);
		// pop_3 is the cancel item; menu entries fill pop_1, pop_2, pop_4, pop_5, pop_6
		switch (muens.length) {
			// Each case shows the first n menu slots and n-1 dividers, filling slots in the order
			// pop_1, pop_2, pop_4, pop_5, pop_6 from muens in order. For example, three entries
			// show pop_1, pop_2 and pop_4 with dividers 1 and 2. A length of 0 or above 5 matches
			// no case, so no text is set and visibility stays as inflated.
			case 5:
				divider1.setVisibility(View.VISIBLE);
				divider2.setVisibility(View.VISIBLE);
				divider3.setVisibility(View.VISIBLE);
				divider4.setVisibility(View.VISIBLE);
				pop1.setVisibility(View.VISIBLE);
				pop2.setVisibility(View.VISIBLE);
				pop4.setVisibility(View.VISIBLE);
				pop5.setVisibility(View.VISIBLE);
				pop6.setVisibility(View.VISIBLE);
				pop1.setText(muens[0]);
				pop2.setText(muens[1]);
				pop4.setText(muens[2]);
				pop5.setText(muens[3]);
				pop6.setText(muens[4]);
				break;
			case 4:
				divider1.setVisibility(View.VISIBLE);
				divider2.setVisibility(View.VISIBLE);
				divider3.setVisibility(View.VISIBLE);
				pop1.setVisibility(View.VISIBLE);
				pop2.setVisibility(View.VISIBLE);
				pop4.setVisibility(View.VISIBLE);
				pop5.setVisibility(View.VISIBLE);
				pop1.setText(muens[0]);
				pop2.setText(muens[1]);
				pop4.setText(muens[2]);
				pop5.setText(muens[3]);
				break;
			case 3:
				divider1.setVisibility(View.VISIBLE);
				divider2.setVisibility(View.VISIBLE);
				pop1.setVisibility(View.VISIBLE);
				pop2.setVisibility(View.VISIBLE);
				pop4.setVisibility(View.VISIBLE);
				pop1.setText(muens[0]);
				pop2.setText(muens[1]);
				pop4.setText(muens[2]);
				break;
			case 2:
				divider1.setVisibility(View.VISIBLE);
				pop1.setVisibility(View.VISIBLE);
				pop2.setVisibility(View.VISIBLE);
				pop1.setText(muens[0]);
				pop2.setText(muens[1]);
				break;
			case 1:
				pop1.setVisibility(View.VISIBLE);
				pop1.setText(muens[0]);
				break;
		}
		// Listeners are attached to all five slots whatever their visibility. The reported value
		// is the 1-based index into muens, so pop_4 reports 3 because it holds muens[2]. The
		// listener runs before the dialog is dismissed.
		pop1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				menuDialogClickListener.onItemClick(1);
				dialog.dismiss();
			}
		});
		pop2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				menuDialogClickListener.onItemClick(2);
				dialog.dismiss();
			}
		});
		pop4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				menuDialogClickListener.onItemClick(3);
				dialog.dismiss();
			}
		});
		pop5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				menuDialogClickListener.onItemClick(4);
				dialog.dismiss();
			}
		});
		pop6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				menuDialogClickListener.onItemClick(5);
				dialog.dismiss();
			}
		});
		// The cancel slot only dismisses and does not call the listener; the listener is also not
		// told when the cancelable dialog is closed by the back key.
		pop3.setOnClickListener((new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		}));
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// In landscape the sheet is half of the getDisplayHeight value wide; in portrait it spans
		// the full getDisplayWidth value.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			lp.width = DeviceUtils.getDisplayHeight(context) / 2;
		} else {
			lp.width = DeviceUtils.getDisplayWidth(context); // 设置宽度
		}
		window.setAttributes(lp);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialog_bottom_in);
		dialog.show();
		return dialog;
	}

	/**
	 * Called with a bottom-menu position (1 to 5) or a share code (1 to 4); neither dialog calls
	 * it on cancel.
	 */
	public interface MenuDialogOnItemClickListener {
		void onItemClick(int which);
	}



	/**
	 * 描述：带密码输入的对话框
	 */
	public static Dialog showPasswordDialog(Context context, String title, DialogPasswordCompeletedListener dialogPasswordCompeletedListener) {
		return ShowPasswordDialog(context, title, dialogPasswordCompeletedListener);
	}

	private static Dialog ShowPasswordDialog(final Context context, String title,
											 final DialogPasswordCompeletedListener dialogPasswordCompeletedListener) {
		final Dialog dialog = new Dialog(context, R.style.DialogStyle);
		dialog.setCancelable(true);
		View view = LayoutInflater.from(context).inflate(R.layout.pay_password_layout, null);
		dialog.setContentView(view);
		final PasswordView pwdView = view.findViewById(R.id.pwd_view);
		// Finishing the entry dismisses first, then reports flag 0 with pwdView.getStrPassword().
		// The forgot link below reports flag 1 with the same getter, and the cancel icon only
		// dismisses without a callback.
		pwdView.setOnFinishInput(new OnPasswordInputFinish() {
			@Override
			public void inputFinish() {
				dialog.dismiss();
				dialogPasswordCompeletedListener.confirm(0, pwdView.getStrPassword());
			}
		});
		pwdView.getCancelImageView().setOnClickListener((new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		}));
		pwdView.getForgetTextView().setOnClickListener((new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dialogPasswordCompeletedListener.confirm(1, pwdView.getStrPassword());
			}
		}));
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Unlike the bottom menu, landscape uses the full getDisplayHeight value here, not half of
		// it.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			lp.width = DeviceUtils.getDisplayHeight(context);
		} else {
			lp.width = DeviceUtils.getDisplayWidth(context); // 设置宽度
		}
		window.setAttributes(lp);
		window.setGravity(Gravity.BOTTOM);
		dialog.show();
		return dialog;
	}

	/**
	 * flag is 0 when input completes and 1 when the forgot link is tapped.
	 */
	public interface DialogPasswordCompeletedListener {
		void confirm(int flag, String password);
	}
	/**
	 * 提示对话框
	 *
	 * @param context    上下文
	 * @param sure       确定的文字
	 * @param cancel     取消的文字
	 */
	public static Dialog showDoubleConfirmDialog(Context context, String title, String content, String sure, String cancel, DialogDoubleConfirmClickListener dialogConfirmClickListener) {
		// Passes a null note, which TextUtils.isEmpty treats as empty, so the note row is hidden.
		return ShowDoubleConfirmDialog(context, title, content, null,sure, cancel, dialogConfirmClickListener);
	}

	public static Dialog showDoubleConfirmDialog(Context context, String title, String content, String note, String sure, String cancel, DialogDoubleConfirmClickListener dialogConfirmClickListener){
		return ShowDoubleConfirmDialog(context, title, content, note, sure, cancel, dialogConfirmClickListener);
	}

	private static Dialog ShowDoubleConfirmDialog(final Context context, String title, String content, String note, String sure,
												  String cancel, final DialogDoubleConfirmClickListener dialogConfirmClickListener) {
		final Dialog dialog = new Dialog(context, R.style.DialogStyle);
		// Not cancelable, so from inside the dialog only the two buttons close it, reporting
		// CANCEL_CONFIRM or SURE_CONFIRM.
		dialog.setCancelable(false);
		View view = LayoutInflater.from(context).inflate(R.layout.common_tips_dialog, null);
		dialog.setContentView(view);
		TextView contentTv = view.findViewById(R.id.tv_true_false_content);
		contentTv.setText(content);
		TextView titleTextView = view.findViewById(R.id.tv_tips_dialog_title);
		TextView  viewNote = view.findViewById(R.id.tv_note);
		TextView cancleTx = view.findViewById(R.id.tv_true_false_cancel);
		TextView sureTv = view.findViewById(R.id.tv_true_false_sure);
		// A null or empty title hides the title view instead of showing blank space.
		if (TextUtils.isEmpty(title)) {
			titleTextView.setVisibility(View.GONE);
		} else {
			titleTextView.setText(title);
		}
		if (TextUtils.isEmpty(note)){
			viewNote.setVisibility(View.GONE);
		}else {
			viewNote.setVisibility(View.VISIBLE);
			viewNote.setText(note);
		}
		cancleTx.setTextColor(context.getResources().getColor(R.color.common_color_green));
		cancleTx.setText(cancel);
		sureTv.setText(sure);
		// Cancel reports before dismissing, while sure dismisses first and then reports. A sure
		// handler that opens another dialog therefore runs with this one already dismissed.
		cancleTx.setOnClickListener((new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogConfirmClickListener.confirm(CANCEL_CONFIRM);
				dialog.dismiss();
			}
		}));
		sureTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dialogConfirmClickListener.confirm(SURE_CONFIRM);
			}
		});
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Width is 7/9 of the display dimension. Multiplying before dividing keeps integer
		// truncation under one pixel; for example, a width of 1080 gives 7560 / 9 = 840.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			lp.width = DeviceUtils.getDisplayHeight(context)*7/9;
		} else {
			lp.width = DeviceUtils.getDisplayWidth(context)*7/9; // 设置宽度
		}
		window.setAttributes(lp);

		dialog.show();
		return dialog;
	}

	public interface DialogDoubleConfirmClickListener {
		void confirm(int witch);
	}

	/**
	 * 底部的邀请分享列表
	 */
	public static Dialog showShareMenu(Context context, boolean weixinVisible, boolean qqVisible, boolean circleVisible, boolean smsVisible, MenuDialogOnItemClickListener listener) {
		return ShowShareMenuDialog(context, weixinVisible, qqVisible, circleVisible,smsVisible,listener);
	}

	private static Dialog ShowShareMenuDialog(final Context context, boolean weixinVisible, boolean qqVisible, boolean circleVisible,boolean smsVisible,
											  final MenuDialogOnItemClickListener menuDialogClickListener) {
		final Dialog dialog = new Dialog(context, R.style.DialogStyle);
		dialog.setCancelable(true);
		View view = LayoutInflater.from(context).inflate(R.layout.invite_share, null);
		LinearLayout weixin_share = view.findViewById(R.id.share_weixin);
		LinearLayout qq_share = view.findViewById(R.id.share_qq);
		LinearLayout circle_share = view.findViewById(R.id.share_circle);
		LinearLayout sms_share = view.findViewById(R.id.share_sms);
		// Each row reports its share constant and then dismisses. Rows set to GONE by a false flag
		// take no clicks, so only visible targets can be reported.
		weixin_share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				menuDialogClickListener.onItemClick(WEIXIN_SHARE);
				dialog.dismiss();
			}
		});
		qq_share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				menuDialogClickListener.onItemClick(QQ_SHARE);
				dialog.dismiss();
			}
		});
		circle_share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				menuDialogClickListener.onItemClick(CIRCLE_SHARE);
				dialog.dismiss();
			}
		});

		sms_share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				menuDialogClickListener.onItemClick(CIRCLE_SMS);
				dialog.dismiss();
			}
		});
		weixin_share.setVisibility(weixinVisible?View.VISIBLE:View.GONE);
		qq_share.setVisibility(qqVisible?View.VISIBLE:View.GONE);
		circle_share.setVisibility(circleVisible?View.VISIBLE:View.GONE);
		sms_share.setVisibility(smsVisible?View.VISIBLE:View.GONE);
		// The content view is attached only after the rows are wired and their visibility set. The
		// window is then sized like the password sheet and anchored at the bottom with the
		// Menu_PopuWindow_style animations.
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			lp.width = DeviceUtils.getDisplayHeight(context);
		} else {
			lp.width = DeviceUtils.getDisplayWidth(context); // 设置宽度
		}
		window.setAttributes(lp);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.Menu_PopuWindow_style);
		dialog.show();
		return dialog;
	}

	/**
	 * 同意隐私和协议的弹窗
	 * @param context
	 * @param listener
	 */
	public static Dialog ShowAgreeAndPrivacyDialog(final Context context, PrivacyProtocolBean protocolBean, final SuccessOrFailListener listener){
		// Shows the bean's update document as the body. protocolBean is dereferenced at once, so
		// it must be non-null. Confirming requires the embedded PrivacyProtocolView to be checked:
		// then the dialog calls success, stores the bean's agreement version through
		// PreferenceUtils and dismisses. Otherwise it only shows a toast and stays open.
		final Dialog dialog = new Dialog(context, R.style.DialogStyle);
		dialog.setCancelable(false);
		View view = LayoutInflater.from(context).inflate(R.layout.agreement_privacy_dialog,null);
		TextView tvCancel = view.findViewById(R.id.tv_true_false_cancel);
		TextView tvSure = view.findViewById(R.id.tv_true_false_sure);
		TextView tvContent = view.findViewById(R.id.tv_true_false_content);
		PrivacyProtocolView privacyProtocolView = view.findViewById(R.id.privacy_protocol_view);
		tvContent.setText(protocolBean.getUpdateDocument());
		privacyProtocolView.updateContent(false);
		TextView tvTip = view.findViewById(R.id.tip);
		// The tip view keeps its layout text unless the bean supplies non-empty tips.
		if (!TextUtils.isEmpty(protocolBean.getUpdateTips())) {
			tvTip.setText(protocolBean.getUpdateTips());
		}
		tvSure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(privacyProtocolView.isChecked()){
					if (listener != null) {
						listener.success();
					}
					PreferenceUtils.putAgreementVersion(protocolBean.getAgreementVersion());
					dialog.dismiss();
				} else {
					ToastUtil.show(context,R.string.common_lanxi_healthy_no_permission);
				}
			}
		});
		tvCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel hides rather than dismisses, so this dialog and its checkbox state remain
				// while the second confirmation is up. Success there re-shows this dialog; fail
				// dismisses it and then passes fail to the caller's listener.
				dialog.hide();
				showSecondSureDialog(context, new SuccessOrFailListener() {
					@Override
					public void success() {
						dialog.show();
					}

					@Override
					public void fail() {
						dialog.dismiss();
						if (listener != null){
							listener.fail();
						}
					}
				});
			}
		});
		dialog.setContentView(view);
		Window mWindow = dialog.getWindow();
		// Sizing runs on every layout pass because the content height is known only after
		// measurement. Width is 5/6 of the display dimension, and height is capped at half of the
		// other dimension. For example, in portrait with width 1080 and height 2340 the window is
		// 900 wide, and a measured height above 1170 is capped to 1170. Otherwise
		// layoutParams.height is left as it was, so a cap once set is not undone on later passes.
		view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
				int height = view.getMeasuredHeight();
				if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					layoutParams.width = DeviceUtils.getDisplayHeight(context)*5/6;
					if (height > DeviceUtils.getDisplayWidth(context)/2){
						layoutParams.height = DeviceUtils.getDisplayWidth(context)/2;
					}
				} else {
					layoutParams.width = DeviceUtils.getDisplayWidth(context)*5/6; // 设置宽度
					if (height > DeviceUtils.getDisplayHeight(context)/2){
						layoutParams.height = DeviceUtils.getDisplayHeight(context)/2;
					}
				}
				mWindow.setAttributes(layoutParams);
			}
		});
		mWindow.setGravity(Gravity.CENTER);
		dialog.show();
		return dialog;
	}

	/**
	 * Second step of the refusal path. Both buttons dismiss this dialog before calling the
	 * listener: success for the confirm button and fail for cancel. ShowAgreeAndPrivacyDialog uses
	 * these calls to re-show or dismiss its own hidden dialog.
	 */
	private static void showSecondSureDialog(final Context context, final SuccessOrFailListener listener){
		final Dialog dialog = new Dialog(context, R.style.DialogStyle);
		dialog.setCancelable(false);
		View view = LayoutInflater.from(context).inflate(R.layout.agreement_privacy_second_dialog,null);
		TextView tvCancel = view.findViewById(R.id.tv_true_false_cancel);
		TextView tvSure = view.findViewById(R.id.tv_true_false_sure);
		tvSure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null){
					listener.success();
				}
			}
		});
		tvCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null){
					listener.fail();
				}
			}
		});
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			lp.width = DeviceUtils.getDisplayHeight(context)*5/6;
		} else {
			lp.width = DeviceUtils.getDisplayWidth(context)*5/6; // 设置宽度
		}
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
		dialog.show();
	}

	/**
	 * Checkbox state for ShowLanxiPermissionDialog. It is static, so every dialog shown by that
	 * method reads and writes the same flag. Each call resets it to false.
	 */
	private static boolean agreePrivacy;

	public static Dialog ShowLanxiPermissionDialog(final Context context, final SuccessOrFailListener listener){
		final Dialog dialog = new Dialog(context, R.style.DialogStyle);
		agreePrivacy = false;
		dialog.setCancelable(false);
		View view = LayoutInflater.from(context).inflate(R.layout.lanxi_persimisson,null);
		TextView tvGoAgreement = view.findViewById(R.id.tv_go_agreement);
		TextView tvCancel = view.findViewById(R.id.tv_true_false_cancel);
		ImageView ivCheck = view.findViewById(R.id.iv_check);
		TextView tvSure = view.findViewById(R.id.tv_true_false_sure);
		// Opening the protocol screen does not dismiss this dialog, so the user returns to it
		// afterwards.
		tvGoAgreement.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ArouterUtils.startActivity("/uama_main/ProtocolActivity","type","8");
			}
		});
		// Confirm is gated on agreePrivacy, which only the check image toggles; while it is false
		// a toast is shown and the dialog stays. Cancel below reports fail without any check.
		tvSure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!agreePrivacy){
					ToastUtil.show(context,R.string.common_lanxi_healthy_no_permission);
				} else {
					if (listener != null){
						listener.success();
					}
					dialog.dismiss();
				}
			}
		});
		ivCheck.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The icon is swapped together with the flag, so the image always reflects the
				// current agreePrivacy value.
				agreePrivacy = !agreePrivacy;
				ivCheck.setImageResource(agreePrivacy? R.drawable.business_check_circle:R.drawable.business_uncheck_circle);
			}
		});
		tvCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null){
					listener.fail();
				}
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			lp.width = DeviceUtils.getDisplayHeight(context)*5/6;
		} else {
			lp.width = DeviceUtils.getDisplayWidth(context)*5/6; // 设置宽度
		}
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
		dialog.show();
		return dialog;
	}

	/**
	 * Callback for ShowAgreeAndServerPolicyDialog: checkPolicy from the agreement text, agree on a
	 * checked confirm, reject on cancel.
	 */
	public interface PrivacyListener{
		void checkPolicy();

		void agree();

		void reject();
	}

	/**
	 * 同意隐私和服务协议的弹窗
	 * @param context
	 * @param iconBean
	 * @param listener
	 */
	public static Dialog ShowAgreeAndServerPolicyDialog(final Context context, IconBean iconBean, final PrivacyListener listener){
		// Same agree and reject shape as the permission dialog, but the checked state lives in the
		// AppCompatCheckBox rather than a static flag. iconBean supplies the title and is
		// dereferenced immediately, so it must be non-null.
		final Dialog dialog = new Dialog(context, R.style.DialogStyle);
		dialog.setCancelable(false);
		View view = LayoutInflater.from(context).inflate(R.layout.agreement_server_policy_dialog,null);
		TextView mTitle = view.findViewById(R.id.tv_tips_dialog_title);
		mTitle.setText(iconBean.getCustomName());
		TextView mAgreement = view.findViewById(R.id.tx_agreement);
		TextView tvCancel = view.findViewById(R.id.tv_true_false_cancel);
		TextView tvSure = view.findViewById(R.id.tv_true_false_sure);
		LinearLayout mAgreementLayout = view.findViewById(R.id.cb_agreement_layout);
		AppCompatCheckBox mBox = view.findViewById(R.id.cb_agreement);
		mAgreement.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.checkPolicy();
				}
			}
		});
		tvSure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Agree is reported and the dialog dismissed only when the box is checked.
				// Otherwise a fixed toast is shown and the dialog stays open.
				if (mBox.isChecked()){
					if (listener != null){
						listener.agree();
					}
					dialog.dismiss();
				}else{
					ToastUtil.show(context,"请同意用户协议和隐私政策");
				}
			}
		});
		tvCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null){
					listener.reject();
				}
				dialog.dismiss();
			}
		});
		// Tapping anywhere in the row flips the box, so the whole row acts as the checkbox's touch
		// target.
		mAgreementLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mBox.setChecked(!mBox.isChecked());
			}
		});
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// This dialog measures with the DeviceUtils from the devicetype package instead of the
			// common utils class used by the other dialogs.
			lp.width = com.braberel.uamautil.devicetype.DeviceUtils.getDisplayHeight(context)*5/6;
		} else {
			lp.width = com.braberel.uamautil.devicetype.DeviceUtils.getDisplayWidth(context)*5/6; // 设置宽度
		}
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
		dialog.show();
		return dialog;
	}

	public static void showHouseDeliveryTipDialog(final Context context, final SuccessOrFailListener listener) {
		// Once the tip has been accepted, the read flag makes later calls report success at once
		// without building a dialog.
		if (PreferenceUtils.getHouseDeliveryRead()) {
			if (listener != null) {
				listener.success();
			}
			return;
		}
		View view = LayoutInflater.from(context).inflate(R.layout.house_delivery_persimisson, null);
		final Dialog dialog = new Dialog(context, R.style.DialogStyle);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		TextView tvCancel = view.findViewById(R.id.tv_true_false_cancel);
		TextView tvSure = view.findViewById(R.id.tv_true_false_sure);
		tvSure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is stored before success is reported. Declining below leaves it unset,
				// so the tip appears again on the next call.
				PreferenceUtils.putHouseDeliveryRead(true);
				if (listener != null) {
					listener.success();
				}
				dialog.dismiss();
			}
		});
		tvCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.fail();
				}
				dialog.dismiss();
			}
		});
		Window mWindow = dialog.getWindow();
		// Same per-layout sizing as the privacy dialog: 5/6 of one display dimension wide, with
		// height capped at half of the other.
		view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
									   int oldRight, int oldBottom) {
				WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
				int height = view.getMeasuredHeight();
				if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					layoutParams.width = DeviceUtils.getDisplayHeight(context) * 5 / 6;
					if (height > DeviceUtils.getDisplayWidth(context) / 2) {
						layoutParams.height = DeviceUtils.getDisplayWidth(context) / 2;
					}
				} else {
					layoutParams.width = DeviceUtils.getDisplayWidth(context) * 5 / 6; // 设置宽度
					if (height > DeviceUtils.getDisplayHeight(context) / 2) {
						layoutParams.height = DeviceUtils.getDisplayHeight(context) / 2;
					}
				}
				mWindow.setAttributes(layoutParams);
			}
		});
		mWindow.setGravity(Gravity.CENTER);
		// This method returns nothing, so callers cannot dismiss this dialog themselves; only its
		// two buttons close it.
		dialog.show();
	}


}
