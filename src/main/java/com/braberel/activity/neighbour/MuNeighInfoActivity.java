/*
 * Shows one neighbour club's detail page: a header with the owner, role, fan count, intro and a
 * join or edit button, above a paged list of the club's topic posts. Two POST requests feed it:
 * the club detail fills the header through setUI, and the topic list fills infos through
 * updateData and loadComplete. Both responses come back through requestSuccess, which routes them
 * by URL. The isClear flag decides whether a list response replaces or extends infos, and
 * clickPosition records which post a started screen or server reply refers to. EventBus events,
 * the "action.refreshList" broadcast and activity results keep the list and header in step with
 * other screens.
 */
package com.braberel.activity.neighbour;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.drawable.ScalingUtils;
import com.loopj.android.http.RequestParams;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyWorkRoomAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.MyWorkRoomBean;
import com.braberel.listen.MyOnClickListener;
import com.braberel.listen.Neibourlisten;
import com.braberel.utils.AnimUtils;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.SenSorsUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.NeighbourInfo;
import com.belvabex.common.event.UserBlockedEvent;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.event.NeighbourPublishEvent;
import com.belvabex.neighbours.main.publish.entity.Label;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uama.hangzhou.image.album.Matisse;

public class MuNeighInfoActivity extends BaseActivity implements
		View.OnClickListener, IndividualListView.ListViewListener, Neibourlisten {

	/**
	 * Action kinds passed to canDoIt; each selects the prompt text shown to a user who has not
	 * joined.
	 */
	public static final int TYPE_PRAISE = 0;

	public static final int TYPE_CMT = 1;

	public static final int TYPE_PUB = 2;

	private Context mContext;
	private View headview;
	/**
	 * Club id read from the intent; when empty, requests go out without objId or workRoomId.
	 */
	private String neighborClubId;

	private IndividualListView list_view;

	private LoadView loadView;
	private ImageView like_anim_view;
	/**
	 * Backing list of the adapter; list row n maps to infos index n - 1 because the header view
	 * takes row 0.
	 */
	private ArrayList<NeighbourInfo> infos = new ArrayList<>();

	private MyWorkRoomAdapter neighboursGroupInfoAdapter;

	private boolean isEditFlag = false;

	private TextView come_from;

	private TextView fans_num;

	private TextView intro;

	private TextView edit_btn;

	private TextView member_count;

	private ImageView img_unread;

	private RelativeLayout label_layout;

	public View getHeadview() {
		return headview;
	}

	private UamaImageView bg_img;

	private UamaImageView user_icon;

	private TextView user_name;

	/**
	 * When true, the next list page that has data replaces infos instead of being appended; it is
	 * set by the first load, refresh, publish and upload results, and cleared by onLoadMore.
	 */
	private boolean isClear;

	private PopupWindow popWindow;

	private View pop_view;

	/**
	 * Only the header detail is requested again here; the topic list is left as it is.
	 */
	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("action.refreshList")) {
				// 收到刷新广播，重新请求详情
				requestDataDetail(true);
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.work_room_info_layout;
	}

	/**
	 * Undoes the EventBus registration from initialized and the broadcast registration from
	 * registBroad.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (mRefreshBroadcastReceiver != null)
			unregisterReceiver(mRefreshBroadcastReceiver);
	}

	@Override
	protected void setupViews() {
		// Keeps the first instance in a static field on MainApp; setResult finishes that instance
		// and clears the field.
		if (MainApp.muNeighInfoActivity == null)
			MainApp.muNeighInfoActivity = this;
		mContext = this;
		neighborClubId = getIntent().getStringExtra("neighborClubId");

		list_view = (IndividualListView) findViewById(R.id.list_view);
		loadView = (LoadView) findViewById(com.belvabex.base.R.id.loadView);
		pop_view = findViewById(R.id.pop_view);
		like_anim_view = (ImageView) findViewById(R.id.like_anim_view);

		headview = LayoutInflater.from(mContext).inflate(
				R.layout.my_work_room_headview, null);
		bg_img = (UamaImageView) headview.findViewById(R.id.bg_img);
		user_icon = (UamaImageView) headview.findViewById(R.id.user_icon);
		user_name = (TextView) headview.findViewById(R.id.user_name);
		come_from = (TextView) headview.findViewById(R.id.come_from);
		fans_num = (TextView) headview.findViewById(R.id.fans_num);
		intro = (TextView) headview.findViewById(R.id.intro);
		edit_btn = (TextView) headview.findViewById(R.id.edit_btn);
		member_count = (TextView) headview.findViewById(R.id.member_count);
		img_unread = (ImageView) headview.findViewById(R.id.img_unread);

		member_count.setText("成员");
		label_layout = (RelativeLayout) headview.findViewById(R.id.label_layout);
		label_layout.setVisibility(View.GONE);

		// The header is added before any adapter is set, so it is list row 0 for every later click
		// position.
		list_view.addHeaderView(headview);
		list_view.setmActivity(this);
		list_view.setmListViewListener(this);

		edit_btn.setOnClickListener(this);
		fans_num.setOnClickListener(this);

		// The banner keeps a 375:250 ratio to the screen width, e.g. width 1080 gives height 1080
		// * 250 / 375 = 720.
		int front_img_height = DeviceUtils.getDisplayWidth(mContext) * 250 / 375;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				DeviceUtils.getDisplayWidth(mContext), front_img_height);
		bg_img.setLayoutParams(params);

		bg_img.getHierarchy().setFailureImage(
				R.mipmap.neighbours_group_info_holder, ScalingUtils.ScaleType.FOCUS_CROP);
		registBroad();
	}

	@Override
	protected void initialized() {
		EventBus.getDefault().register(this);
		isClear = true;
		requestDataDetail(true);
		requestData(true);
		// Row 0 is the header and only gets tracked; for other rows, row 3 opens the post at infos
		// index 2, and any exception from the lookup is printed and the tap is still tracked.
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long l) {
				if (position == 0) {
					SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
					return;
				}
				try {
					clickPosition = position - 1;

					String id = infos.get(clickPosition).getId();
					Bundle mBundle = new Bundle();
					mBundle.putString("ID", id);
					ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", mBundle);
				} catch (Exception e) {
					e.printStackTrace();
				}
				SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
			}
		});
	}

	/**
	 * Requests one page of club topics of type 8; the list view adds its own paging parameters to
	 * the request.
	 */
	private void requestData(boolean openWaitDialog) {
		RequestParams params = new RequestParams();
		addCommonParams(params);
		params.put("topicType", "8");
		if (!TextUtils.isEmpty(neighborClubId)) {
			params.put("objId", neighborClubId);
		}
		params.put("communityId", DataConstants.getCommunityId());
		list_view.addPageParams(params);
		post(UrlConstants
				.fomatUrl("scNeighborActionV36!neighborList"),
				params, openWaitDialog);
	}

	private void requestDataDetail(boolean openWaitDialog) {
		RequestParams params = new RequestParams();
		addCommonParams(params);
		if (!TextUtils.isEmpty(neighborClubId)) {
			params.put("workRoomId", neighborClubId);
		}
		post(UrlConstants
				.fomatUrl("scNeighborGroupActionV36!workRoomDetail"),
				params, openWaitDialog);
	}

	/**
	 * Runs the branches only when the base class accepts the response, and tells each request
	 * apart by comparing requestUrl with the same formatted URLs used to send it; it returns false
	 * in every case.
	 */
	@Override
	protected boolean requestSuccess(JSONObject result, String requestUrl) {
		if (super.requestSuccess(result, requestUrl)) {
			if (requestUrl.equals(UrlConstants
					.fomatUrl("scNeighborGroupActionV36!workRoomDetail"))) {
				try {
					entity = MyWorkRoomBean.buildBean(result
							.getJSONObject("data"));
					setUI();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (requestUrl.equals(UrlConstants
					.fomatUrl("scNeighborActionV36!neighborList"))) {
				try {
					JSONObject data = result.getJSONObject("data");
					// When the server reports no next page, updateData is skipped, so infos keeps
					// its old contents even if isClear is set; loadComplete still runs to end the
					// loading state.
					if (list_view.isNextPage(data)) {
						list_view.setCanLoadMore(true);
						updateData(data);
					} else {
						list_view.setCanLoadMore(false);
					}
					loadComplete();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (requestUrl.equals(UrlConstants
					.fomatUrl("scNeighborGroupActionV36!focusWorkRoom"))) {
				// Flips the follow state: "0" becomes "1", and any other value, including null,
				// becomes "0", with the button restyled to match.
				if (entity.getIsFocus() != null
						&& "0".equals(entity.getIsFocus())) {
					entity.setIsFocus("1");
					edit_btn.setText("已关注");
					edit_btn.setBackgroundResource(R.drawable.common_bg_oval_gray_theme);
					edit_btn.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
				} else {
					entity.setIsFocus("0");
					edit_btn.setText("关注");
					edit_btn.setBackgroundResource(R.drawable.common_bg_oval_white_theme);
					edit_btn.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_main));
				}
			} else if (requestUrl.equals(UrlConstants
					.fomatUrl("scNeighborActionV36!neighborPraise"))) {
				// Relies on clickPosition having been set for the post that was praised.
				infos.get(clickPosition).setIsPraised(1);
				infos.get(clickPosition).setTopicPraise(
						infos.get(clickPosition).getTopicPraise() + 1);
				neighboursGroupInfoAdapter.notifyDataSetChanged();
			}
		}
		return false;
	}

	/**
	 * Clears first when isClear is set, advances the list view's page state from this response,
	 * then appends one NeighbourInfo for each resultList entry.
	 */
	private void updateData(JSONObject result) throws JSONException {
		if (isClear) {
			infos.clear();
		}
		list_view.changePage(result);
		JSONArray array = result.getJSONArray("resultList");
		for (int i = 0; i < array.length(); i++) {
			NeighbourInfo neighbourInfo = NeighbourInfo.buildBean((JSONObject) array.get(i));
			infos.add(neighbourInfo);
		}
	}

	/**
	 * Advances the page, shows the empty state when infos has no items, and builds the adapter
	 * only on the first call; later calls just notify it.
	 */
	private void loadComplete() {
		list_view.addPage();
		if (ListUtils.isNotEmpty(infos)) {
			loadView.loadComplete();
		} else {
			loadView.loadCompleteNoDataAttr();
		}
		if (neighboursGroupInfoAdapter != null) {
			neighboursGroupInfoAdapter.notifyDataSetChanged();
		} else {
			neighboursGroupInfoAdapter = new MyWorkRoomAdapter(mContext, infos);
			list_view.setAdapter(neighboursGroupInfoAdapter);
		}
		list_view.onLoadMoreComplete();
	}

	private MyWorkRoomBean entity;

	/**
	 * Does nothing until a detail response has produced entity.
	 */
	private void setUI() {
		if (entity != null) {
			setTitleBar(entity.getShopName());
			if (TextUtils.isEmpty(entity.getWorkroomPic()))
				entity.setWorkroomPic("www.baidu.com");
			if (TextUtils.isEmpty(entity.getHeadPic()))
				entity.setHeadPic("www.baidu.com");

			bg_img.setImage(entity.getWorkroomPic());
			FrescoUtils.loadUrl(mContext, user_icon, entity.getHeadPic());
			user_name.setText(entity.getOwnerName());
			String role = entity.getRole();
			come_from.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			// Owner role codes "0", "1" and "3" each get a label; any other code leaves the text
			// as it was.
			if ("0".equals(role)) {
				come_from.setText("成员");
			} else if ("1".equals(role)) {
				come_from.setText("管理员");
			} else if ("3".equals(role)) {
				come_from.setText("社长");
			}
			fans_num.setText(entity.getFansCount());
			intro.setText(entity.getIntroduce());

			String isFocus = entity.getIsFocus();
			// myRole "1" or "3" gets the edit button and an unread dot when unaudited items exist;
			// other users see joined ("1"), join ("0"), or the pending label for any other value,
			// including null.
			if ("1".equals(entity.getMyRole()) || "3".equals(entity.getMyRole())) {
				if (entity.getUnaudited() > 0) {
					img_unread.setVisibility(View.VISIBLE);
				} else {
					img_unread.setVisibility(View.GONE);
				}
				edit_btn.setText("编辑");
				edit_btn.setBackgroundResource(R.drawable.common_bg_oval_white_theme);
				edit_btn.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_main));
			} else {
				if (isFocus != null && "1".equals(isFocus)) {// 已加入
					edit_btn.setText("已加入");
					edit_btn.setBackgroundResource(R.drawable.common_bg_oval_gray_theme);
					edit_btn.setTextColor(getResources().getColor(R.color.help_font_color));
				} else if (isFocus != null && "0".equals(isFocus)) {//加入
					edit_btn.setText("加入");
					edit_btn.setBackgroundResource(R.drawable.common_bg_oval_white_theme);
					edit_btn.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_main));
				} else {//确认中
					edit_btn.setText("确认中");
					edit_btn.setBackgroundResource(R.drawable.common_bg_oval_gray_theme);
					edit_btn.setTextColor(getResources().getColor(R.color.help_font_color));
				}
			}

			// Unlike the adapter built in loadComplete, this one registers the activity as
			// Neibourlisten, so praise and comment taps in rows reach prised and sendMsg.
			neighboursGroupInfoAdapter = new MyWorkRoomAdapter(mContext, infos);
			neighboursGroupInfoAdapter.regiestListener(this);
			list_view.setAdapter(neighboursGroupInfoAdapter);
		}
	}

	/**
	 * Returns true unless the user must first join: isFocus "0" shows a join offer whose positive
	 * button opens ApplyJoinActivity with request 11, and "2" shows a waiting notice; "1", null
	 * and other values pass.
	 */
	private boolean canDoIt(String isFocus, int type) {
		if ("0".equals(isFocus)) {

			String str = "";
			switch (type) {
				case TYPE_PUB:
					str = getString(R.string.neighbours_type_pub);
					break;
				case TYPE_PRAISE:
					str = getString(R.string.neighbours_type_praise);
					break;
				case TYPE_CMT:
					str = getString(R.string.neighbours_type_cmt);
					break;
				default:
					break;
			}
			new UMAlertDialog.UMBuilder(this).setNegativeButtonStr("不，谢谢")
					.setPositiveButton("果断加入", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Bundle bundle = new Bundle();
							bundle.putString("neighborClubId", entity.getWorkroomId());
							qStartActivityForResult(ApplyJoinActivity.class, bundle, 11);
							SensorsDataAutoTrackHelper.trackDialog(dialog, which);
						}
					}).setMessage(str).show();
			return false;
		} else if ("2".equals(isFocus)) {
			String str = getString(R.string.neighbours_type_wait);
			new UMAlertDialog.UMBuilder(this).setPositiveButtonStr("好的")
					.setMessage(str).show();
			return false;
		}
		return true;
	}

	/**
	 * Sets the title bar: the left action leaves through setResult, and the right publish icon
	 * checks membership before opening the image picker; both ignore fast repeated taps.
	 */
	private void setTitleBar(String title) {
		StyleUtil.customStyleWithBoth1(MuNeighInfoActivity.this, title, new MyOnClickListener() {
			@Override
			public void onClick(View v) {
				if (Tool.isFastDoubleClick()) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				setResult();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		}, R.drawable.icon_publish, new MyOnClickListener() {
			@Override
			public void onClick(View v) {
				if (Tool.isFastDoubleClick()) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				if (canDoIt(entity.getIsFocus(), TYPE_PUB)) {
					goChooseImage();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	/**
	 * 跳转到图片选择
	 */
	private void goChooseImage() {
		// Request code 1943 is the one onActivityResult matches to build the publish label.
		SelectImageUtils.goToChooseImageInActivity(this, 9, true, 1943);
		sensorsEvent();
	}

	/**
	 * 神策统计
	 */
	private void sensorsEvent() {
		HashMap<String, String> map = new HashMap<>();
		map.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
		SenSorsUtils.onV40MapEvent(mContext, "topic_add_click", map);
	}


	/**
	 * Tracks which way the picker was left: skipped or finished with images.
	 */
	private void sensorsEvent(String operateType){
        HashMap<String, String> map = new HashMap<>();
        map.put("operateType", operateType);
        SenSorsUtils.onV40MapEvent(mContext, "topic_add_select_picture", map);
    }

	/**
	 * Handles header buttons and the two popup entries; every path except the double-tap and
	 * missing-entity early returns ends in one tracking call.
	 */
	@Override
	public void onClick(View v) {
		if (Tool.isFastDoubleClick()) {
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			return;
		}
		Bundle bundle = new Bundle();
		switch (v.getId()) {
			case R.id.edit_btn:
				if (entity == null)
					break;
				// Admins and heads open the editor; other users can only apply, and only when
				// isFocus is "0", so members and pending users get no action.
				if ("1".equals(entity.getMyRole())
						|| "3".equals(entity.getMyRole())) {//管理员或者社长
					bundle.putString("neighborClubId", entity.getWorkroomId());
					bundle.putString("bgImg", entity.getWorkroomPic());
					bundle.putString("introduce", entity.getIntroduce());
					qStartActivityForResult(EditMuNeighActivity.class, bundle,399);
				} else {
					if (entity.getIsFocus() != null
							&& "0".equals(entity.getIsFocus())) {
						bundle.putString("neighborClubId", entity.getWorkroomId());
						qStartActivityForResult(ApplyJoinActivity.class, bundle, 11);
					}
				}
				break;
			case R.id.fans_num:
				if (entity == null) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				bundle.putString("myRole", entity.getMyRole());
				bundle.putString("neighborClubId", entity.getWorkroomId());
				bundle.putString("onJoin", entity.getIsFocus());
				qStartActivity(MuNeighMemberActivity.class, bundle);
				break;
			// The two popup entries differ only in title and childType (2 or 0); both dismiss the
			// popup and open the upload screen with request 253 so a refresh can follow.
			case R.id.plate_text_btn:
				//活动召集
				bundle.putString("title", "活动召集");
				bundle.putInt("childType", 2);
				bundle.putString("neighborClubId", entity.getWorkroomId());
				bundle.putInt("topicType", 8);
				disMissPop();
				qStartActivityForResult(NeighbourUploadActivity.class, bundle, 253);
				break;
			case R.id.cart_number_btn:
				//活动回顾
				bundle.putString("title", "活动回顾");
				bundle.putInt("childType", 0);
				bundle.putString("neighborClubId", entity.getWorkroomId());
				bundle.putInt("topicType", 8);
				disMissPop();
				qStartActivityForResult(NeighbourUploadActivity.class, bundle, 253);
				break;
			default:
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Starts again from the first page: detail without the wait dialog and the list with it.
	 */
	@Override
	public void onRefresh() {

		isClear = true;
		list_view.resetPage();
		requestDataDetail(false);
		requestData(true);
	}

	/**
	 * Appends the next page, relying on the page state set by loadComplete.
	 */
	@Override
	public void onLoadMore() {
		isClear = false;
		requestData(false);
	}

	/**
	 * Finishes the instance held in MainApp and clears the field, then, when isEditFlag is set,
	 * returns the clicked position and the follow state parsed as an integer before finishing this
	 * activity.
	 */
	private void setResult() {
		if (MainApp.muNeighInfoActivity != null) {
			MainApp.muNeighInfoActivity.finish();
			MainApp.muNeighInfoActivity = null;
		}
		if (isEditFlag) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("position", clickPosition);
			bundle.putInt("isFocus", Integer.valueOf(entity.getIsFocus()));
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
		}
		finish();
	}

	/**
	 * Request codes: 253 reloads the list when the upload screen reports isFresh; 395 adds one
	 * comment to the clicked post; 10 maps result 1 to a praise, 2 to a removal and RESULT_OK to
	 * counts from the extras (0 when absent); 11 with data marks the join as pending ("2").
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 253
				&& data != null) {
			boolean isFresh = data.getBooleanExtra("isFresh", false);
			if (isFresh) {// 说明刷新了
				isClear = true;
				list_view.resetPage();
				requestData(false);
			}
		} else if (requestCode == 395
				&& data != null) {
			boolean addCmt = data.getBooleanExtra("addCmt", false);
			if (addCmt) {
				NeighbourInfo info = infos.get(clickPosition);
				info.setTopicMsgcnt(info.getTopicMsgcnt() + 1);
				infos.set(clickPosition, info);
				neighboursGroupInfoAdapter.notifyDataSetChanged();
			}
		} else if (requestCode == 10) {
			if (resultCode == 1) {
				infos.get(clickPosition).setIsPraised(1);
				infos.get(clickPosition).setTopicPraise(
						infos.get(clickPosition).getTopicPraise() + 1);
			} else if (resultCode == 2) {
				infos.remove(clickPosition);
			} else if (resultCode == RESULT_OK) {
				if (data != null) {
					infos.get(clickPosition).setTopicMsgcnt(
							data.getIntExtra("cntCount", 0));
					infos.get(clickPosition).setTopicPraise(
							data.getIntExtra("priseNum", 0));
				}
			}
			neighboursGroupInfoAdapter.notifyDataSetChanged();
		} else if (requestCode == 11 && data != null) {
			entity.setIsFocus("2");
			edit_btn.setText("确认中");
			edit_btn.setBackgroundResource(R.drawable.att_bg);
			edit_btn.setTextColor(getResources().getColor(
					R.color.help_font_color));
		}

		// Checked on its own after the branches above; result 1999 opens the publish screen with
		// only the club label, and RESULT_OK with data also passes the chosen image paths.
		if (requestCode == 1943) {
			Label label = new Label();
			label.setTopicId(entity.getWorkroomId());
			label.setTopicTitle(entity.getShopName());
			label.setTopicType(String.valueOf(8));
			label.setTopicCategoryName(getString(R.string.neighbour_publish_group));
			Bundle bundle = new Bundle();
			bundle.putSerializable("LABEL", label);
			if (resultCode == 1999) {
				ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", bundle);
				sensorsEvent("跳过");
			}
			if (resultCode == RESULT_OK) {
				if (data != null) {
					bundle.putSerializable("chooseImages", (Serializable) Matisse.obtainPathResult(data));
					ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", bundle);
				}
				sensorsEvent("完成");
			}
		}
	}

	/**
	 * Back presses go through setResult so the static reference is cleared and any result is set
	 * before the default handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Stops early when an address-review toast is shown or the user must join first; otherwise
	 * praises when isPraised is 0 and cancels for any other value, changing the row only after the
	 * server call succeeds.
	 */
	@Override
	public void prised(final int position) {
		try {
			if (ToastUtil.isShowAddressExamineToast(mContext)) {
				return;
			}

			if (!canDoIt(entity.getIsFocus(), TYPE_PRAISE)) {
				return;
			}

			String neighbourId = infos.get(position).getId();
			if (infos.get(position).getIsPraised() == 0) {
				NeighbourDetailUtils.praise(getContext(), neighbourId, "0", new SuccessListener() {
					@Override
					public void success() {
						if (like_anim_view != null) {
							LikeAnimationUtils.bindAnimation(like_anim_view);
						}
						infos.get(position)
								.setIsPraised(1);
						infos.get(position)
								.setTopicPraise(
										infos.get(position)
												.getTopicPraise() + 1);
						neighboursGroupInfoAdapter.notifyDataSetChanged();
					}
				});
			} else {
				NeighbourDetailUtils.cancelPraise(getContext(), neighbourId, new SuccessListener() {
					@Override
					public void success() {
						// Keeps the count from going negative: a count of 0 would become -1 and is
						// held at 0.
						int praiseCount = infos.get(position).getTopicPraise() - 1;
						if (praiseCount < 0) {
							praiseCount = 0;
						}
						infos.get(position).setIsPraised(0);
						infos.get(position).setTopicPraise(praiseCount);
						neighboursGroupInfoAdapter.notifyDataSetChanged();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Records the post before opening the comment screen so that the 395 result updates the same
	 * row.
	 */
	@Override
	public void sendMsg(int clickPosition) {
		if (!canDoIt(entity.getIsFocus(), TYPE_CMT)) {
			return;
		}
		this.clickPosition = clickPosition;
		Bundle bundle = new Bundle();
		bundle.putString("id", infos.get(clickPosition).getId());
		qStartActivityForResult(CmtDetailActivity.class, bundle,
				395);
	}

	int clickPosition;

	private boolean onclick = true;

	/**
	 * Sizes the popup to the screen minus the status bar, e.g. 1920 - 63 = 1857 high, and shows it
	 * just below the status bar while pop_view fades in over 800 ms.
	 */
	private void showPopWindow() {
		Rect rect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		int statusBarHeight = rect.top; //状态栏高度
		View contentView = LayoutInflater.from(MuNeighInfoActivity.this).inflate(
				R.layout.layout_search_dialog, null);
		popWindow = new PopupWindow(contentView, MainApp.width,
				MainApp.height - statusBarHeight);
		// 设置PopupWindow可获取焦点
		popWindow.setFocusable(true);
		// 设置PopupWindow是否能响应外部点击事件
		popWindow.setOutsideTouchable(true);
		popWindow.setAnimationStyle(R.style.popup_anim_style);

		pop_view.setVisibility(View.VISIBLE);
		AnimUtils.startAlhpaAnim(pop_view, 800, new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});

		TextView plate_text_btn = (TextView) contentView
				.findViewById(R.id.plate_text_btn);
		TextView cart_number_btn = (TextView) contentView
				.findViewById(R.id.cart_number_btn);

		LinearLayout pop_layout = (LinearLayout) contentView
				.findViewById(R.id.pop_layout);

		plate_text_btn.setOnClickListener(this);
		cart_number_btn.setOnClickListener(this);

		pop_layout.setAlpha(0.65f);

		popWindow.showAtLocation((View) findViewById(R.id.work_layout),
				Gravity.NO_GRAVITY, 0, statusBarHeight);
		// Any touch on the popup body dismisses it; returning false lets the touch carry on to the
		// views underneath.
		pop_layout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				disMissPop();
				return false;
			}
		});
	}

	/**
	 * Acts only while the popup is showing; pop_view fades out over 300 ms and is hidden once the
	 * fade ends.
	 */
	private void disMissPop() {
		if (popWindow != null && popWindow.isShowing()) {
			popWindow.dismiss();
			onclick = true;
			AnimUtils.endAlhpaAnim(pop_view, 300, new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					pop_view.setVisibility(View.GONE);
				}
			});
		}
	}

	private void registBroad() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action.refreshList");
		mContext.registerReceiver(mRefreshBroadcastReceiver, intentFilter);
	}

	/**
	 * Matches posts by id: a praise update stops at the first match, a delete removes the matching
	 * post, and a comment update copies the count; the adapter is notified once after the loop,
	 * and any exception is printed.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(NeighbourListActionEvent event) {
		try {
			if (ListUtils.isNotEmpty(infos)) {
				for (int i = 0; i < infos.size(); i++) {
					if (infos.get(i).getId().equals(event.detailBean.getNeighborId())) {
						if (event.type == NeighbourListActionEvent.ActionType.UpdatePrise) {
							infos.get(i).setIsPraised(event.detailBean.getPraiseStatus());
							infos.get(i).setTopicPraise(event.detailBean
									.getTopicPraiseNumber());
							break;
						} else if (event.type == NeighbourListActionEvent.ActionType.DeleteNeighbour) {
							infos.remove(i);
						} else if (event.type == NeighbourListActionEvent.ActionType.UpdateComment) {
							infos.get(i).setTopicMsgcnt(
									event.detailBean.getTopicCommentNumber());
						}
					}
				}
				neighboursGroupInfoAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds one comment to each post whose id matches, notifying the adapter for each match.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(CommentEvent event) {
		if (!TextUtils.isEmpty(event.neighboursId) && ListUtils.isNotEmpty(infos)) {
			for (int i = 0; i < infos.size(); i++) {
				if(infos.get(i).getId().equals(event.neighboursId)){
					infos.get(i).setTopicMsgcnt(
							infos.get(i).getTopicMsgcnt()+1);
					neighboursGroupInfoAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * A new post reloads both the header and the list from the first page.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void publishSuccess(NeighbourPublishEvent event) {
		isClear = true;
		list_view.resetPage();
		requestDataDetail(true);
		requestData(false);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUserBlockedEvent(UserBlockedEvent event) {
		//用户拉黑状态变化时刷新列表
		onRefresh();
	}
}
