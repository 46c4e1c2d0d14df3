/*
 * Shows a list of PrivateMsgInfo comments as rows, each with a nickname, a time, the text and an
 * avatar. When a comment has a reply-to name, its text gets a coloured "回复" prefix naming that
 * user. Tapping a row opens a full-width bottom dialog. Its first button reads "删除" when the
 * current user wrote the comment and "回复" otherwise. That button either calls the registered
 * Neibourlisten with the row position or opens CmtDetailActivity. The other buttons open
 * ChatActivity, copy the text, or close the dialog with a roll-down animation. The fields animIn,
 * animOut and all_layout are shared, and each opened dialog replaces them.
 */
package com.braberel.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.message.ChatActivity;
import com.braberel.activity.neighbour.CmtDetailActivity;
import com.braberel.domain.PrivateMsgInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.listen.Neibourlisten;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ImageUtil;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class NeighbourAssessAdapter extends BaseAdapter {

	/**
	 * Set by regiestListener and used only by the dialog's first button on the user's own comment;
	 * while it is null that tap just closes the dialog.
	 */
	Neibourlisten dataListener;
	Context context;
	List<PrivateMsgInfo> infos;
	LayoutInflater inflater;
	int width;
	String ownuser;
	/**
	 * The adapter-wide id that the reply path sends to CmtDetailActivity under the key "id", next
	 * to the message's own id under "msgId".
	 */
	private final String id;

	public NeighbourAssessAdapter(Context context, String ownuser, List<PrivateMsgInfo> infos,String id) {
		this.context = context;
		this.infos = infos;
		this.ownuser=ownuser;
		this.id=id;
		inflater = LayoutInflater.from(context);
		width = Utils.dpToPx(context, 35);

	}

	public int getCount() {
		return infos.size();
	}

	public Object getItem(int position) {
		return infos.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are recycled through the ViewHolder stored as the view tag. Every field and the click
	 * listener are set again on each bind, so a reused row shows and acts on its current position.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.neighbour_assess_item,
					null);
			holder.iv_assess_pic = (UamaImageView) convertView
					.findViewById(R.id.iv_assess_pic);
			holder.tv_assess_nick = (TextView) convertView
					.findViewById(R.id.tv_assess_nick);
			holder.tv_assess_content = (TextView) convertView
					.findViewById(R.id.tv_assess_content);
			holder.tv_assess_time = (TextView) convertView
					.findViewById(R.id.tv_assess_time);
			holder.parentLayout = (FrameLayout) convertView
					.findViewById(R.id.parentLayout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final PrivateMsgInfo pri = (PrivateMsgInfo) getItem(position);
		holder.tv_assess_nick.setText(pri.getUserName());
		holder.tv_assess_time.setText(pri.getIntime());
		// With no reply-to name the plain content is shown; otherwise Html.fromHtml builds the
		// grey "回复" label, the name in green, a grey colon and then the content.
		if (TextUtils.isEmpty(pri.getToUserName())) {
			holder.tv_assess_content.setText(pri.getMsgContent());
		}else {
			holder.tv_assess_content.setText(Html.fromHtml("<font color=#666666>回复</font>"+"<font color=#acc43d>"+pri.getToUserName()+"</font></font>"+"<font color=#666666>: </font>"+pri.getMsgContent()));
		}
		// An empty avatar name falls back to the default drawable; otherwise the small-image URL
		// from ImageUtil is loaded by FrescoUtils at 65 by 65.
		if (TextUtils.isEmpty(pri.getUserHeadPic())) {
			holder.iv_assess_pic.setImageResource(R.drawable.wei_shang_bg);
		} else {

			FrescoUtils.loadUrl(context,holder.iv_assess_pic, ImageUtil.getImageSmallUrl(pri.getUserHeadPic()),65,65);
		}
		convertView.setOnClickListener(new MyOnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each early return still calls trackViewOnClick, as every exit path of the click
				// handlers in this class does.
				if(Tool.isFastDoubleClick()){
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				// When isShowAddressExamineToast returns true the tap goes no further and no
				// dialog opens.
				if(ToastUtil.isShowAddressExamineToast(context)) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				String inUser = infos.get(position).getInuser();
				String currentId= DataConstants.getCurrentUser().getUserId();
				// Ownership is decided by comparing the comment's inuser with the current user's
				// id; the same check is repeated inside the dialog to choose what the first button
				// does.
				if (currentId.equals(inUser)) {
					setShowDialog("删除",infos.get(position), position);
				}else {					
					setShowDialog("回复",infos.get(position), position);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		return convertView;
	}

	/**
	 * Replaces any earlier listener, so only one receives prised calls at a time.
	 */
	public void regiestListener(Neibourlisten dataListener) {
		removeListener();
		this.dataListener = dataListener;
	}

	public void removeListener() {
		if (dataListener != null) {
			dataListener = null;
		}
	}

	/**
	 * Reassigned on every setShowDialog call; the animation handlers therefore act on the layout
	 * of the most recently opened dialog.
	 */
	private Animation animIn;
	private Animation animOut;
	private RelativeLayout all_layout;

	/**
	 * 底部弹出的dialog
	 * 
	 */
	private void setShowDialog(String content, final PrivateMsgInfo info,
			final int pos) {
		// The window has no title and a transparent background and spans MainApp.width. A touch
		// outside does not cancel it, but the back key does.
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = MainApp.width;// 宽度
		dialog.getWindow().setAttributes(lp);// dialog位置设置
		animIn = AnimationUtils.loadAnimation(context, R.anim.pub_roll_up);
		animOut = AnimationUtils.loadAnimation(context, R.anim.pub_roll_down);
		dialog.setContentView(R.layout.show_cmt_dialog);
		TextView cmtTextBtn = (TextView) dialog.findViewById(R.id.cmt_text_btn);
		TextView privateTextBtn = (TextView) dialog
				.findViewById(R.id.private_text_btn);
		TextView copyTextBtn = (TextView) dialog
				.findViewById(R.id.copy_text_btn);
		TextView cancelTextBtn = (TextView) dialog
				.findViewById(R.id.cancel_text_btn);
		all_layout = (RelativeLayout) dialog.findViewById(R.id.all_layout);
		cmtTextBtn.setText(content);

		// Must run after all_layout is looked up, because it starts the roll-up animation on that
		// layout.
		showLayoutAmin(dialog);
		String inUser = info.getInuser();
		// The private-message button is hidden on the user's own comment, leaving the delete, copy
		// and cancel buttons.
		if (DataConstants.getCurrentUser().getUserId().equals(inUser)) {
			privateTextBtn.setVisibility(View.GONE);
		}
		cmtTextBtn.setOnClickListener(new MyOnClickListener() {

			@Override
			public void onClick(View v) {
				if(Tool.isFastDoubleClick()){
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				String id= DataConstants.getCurrentUser().getUserId();
				// On an own comment this reports the position to the listener. For anyone else's
				// comment it opens CmtDetailActivity with msgId, userName and the adapter id. In
				// both cases the dialog is then dismissed at once, with no roll-down.
				if (id.equals(info.getInuser())) {
					if (dataListener != null) {
						dataListener.prised(pos);
					}
				}else {
					Intent i=new Intent(context, CmtDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("msgId", info.getId());
					bundle.putString("userName", info.getUserName());
					bundle.putString("id", NeighbourAssessAdapter.this.id);
					i.putExtras(bundle);
					context.startActivity(i);
				}
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		copyTextBtn.setOnClickListener(new MyOnClickListener() {

			@Override
			public void onClick(View v) {
				if(Tool.isFastDoubleClick()){
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				ClipboardManager cmb = (ClipboardManager) context
						.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
				// Copies the trimmed content and shows a toast; the dialog stays open.
				cmb.setText(info.getMsgContent().trim());
				Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_LONG).show();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		cancelTextBtn.setOnClickListener(new MyOnClickListener() {

			@Override
			public void onClick(View v) {
				if(Tool.isFastDoubleClick()){
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				// Closing goes through hideLayoutAmin, so the dialog is dismissed only when the
				// roll-down animation ends.
				hideLayoutAmin(dialog);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		privateTextBtn.setOnClickListener(new MyOnClickListener() {

			@Override
			public void onClick(View v) {
				if(Tool.isFastDoubleClick()){
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				Bundle bundle = new Bundle();
				// ChatActivity receives the message id, the author's name and the author's user id
				// as serializable extras.
				bundle.putSerializable("msgId", info.getId());
				bundle.putSerializable("msgName", info.getUserName());
				bundle.putSerializable("userId", info.getInuser());
				Intent intent = new Intent(context, ChatActivity.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
				hideLayoutAmin(dialog);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		// A tap on the dialog's root layout closes it the same animated way as the cancel button.
		all_layout.setOnClickListener(new MyOnClickListener() {

			@Override
			public void onClick(View v) {
				if(Tool.isFastDoubleClick()){
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				hideLayoutAmin(dialog);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		dialog.show();

	}

	private void showLayoutAmin(final Dialog dialog) {
		// Plays the roll-up animation on the dialog's layout as it opens.
		all_layout.startAnimation(animIn);
		animOut.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				all_layout.setVisibility(View.VISIBLE);
				dialog.dismiss();

			}
		});
	}

	/**
	 * Starts the roll-down and then attaches the end listener, which still fires because the
	 * animation finishes on a later frame. On end the layout is hidden and the dialog dismissed.
	 */
	private void hideLayoutAmin(final Dialog dialog) {
		all_layout.startAnimation(animOut);
		animOut.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				all_layout.setVisibility(View.GONE);
				dialog.dismiss();
			}
		});
	}

	/**
	 * Caches the child views of one inflated row so that findViewById runs only on first
	 * inflation.
	 */
	class ViewHolder {
		UamaImageView iv_assess_pic;
		TextView tv_assess_nick;
		TextView tv_assess_content;
		TextView tv_assess_time;
		FrameLayout parentLayout;
	}
}
