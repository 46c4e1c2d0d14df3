/*
 * Shows one reward posting, fetched by the id passed in the "rewardId" extra, and lets the viewer
 * act on it according to ownership, reward status and apply status. initialized and
 * pull-to-refresh both call requestData, and the response comes back through requestSuccess, which
 * matches it by request URL, parses it into data and calls setData to fill the header, pictures,
 * status bar and application list. The submit button's label in setData and its branch in onClick
 * follow the same status rules, so the two must be changed together. Applying, submitting a scheme
 * and deleting each end by reloading the details or by finishing with a result code.
 */
package com.braberel.activity.neighbour;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.activity.message.ChatActivity;
import com.braberel.adapter.NeighBourDetailAdapter;
import com.braberel.adapter.RewardSchemeAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.RewardDetailResp;
import com.braberel.domain.RewardSchemeBean;
import com.braberel.net.service.RewardService;
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.RefreshUtils;
import com.braberel.utils.StringFormatUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.braberel.view.MessageDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.GsonUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.MyGridView;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.UamaImageView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class RewardDetailActivity extends BaseActivity {

	@BindView(R.id.sdv_reward_detail_header)
	UamaImageView sdvRewardDetailHeader;
	@BindView(R.id.tv_reward_detail_name)
	TextView tvRewardDetailName;
	@BindView(R.id.tv_reward_detail_time)
	TextView tvRewardDetailTime;
	@BindView(R.id.tv_reward_detail_end_time)
	TextView tvRewardDetailEndTime;
	@BindView(R.id.tv_reward_detail_user_counts)
	TextView tvRewardDetailUserCounts;
	@BindView(R.id.tv_reward_detail_title)
	TextView tvRewardDetailTitle;
	@BindView(R.id.tv_reward_detail_content)
	TextView tvRewardDetailContent;
	@BindView(R.id.gv_reward_detail)
	MyGridView gvRewardDetail;
	@BindView(R.id.iv_reward_one_pic)
	ImageView ivRewardOnePic;
	@BindView(R.id.tv_reward_money_all)
	TextView tvRewardMoneyAll;
	@BindView(R.id.tv_reward_detail_status_one)
	TextView tvRewardDetailStatusOne;
	@BindView(R.id.tv_reward_detail_status_two)
	TextView tvRewardDetailStatusTwo;
	@BindView(R.id.tv_reward_detail_status_three)
	TextView tvRewardDetailStatusThree;
	@BindView(R.id.tv_reward_detail_status_four)
	TextView tvRewardDetailStatusFour;
	@BindView(R.id.view_reward_detail_status_one)
	View viewRewardDetailStatusOne;
	@BindView(R.id.view_reward_detail_status_two)
	View viewRewardDetailStatusTwo;
	@BindView(R.id.view_reward_detail_status_three)
	View viewRewardDetailStatusThree;
	@BindView(R.id.view_reward_detail_status_four)
	View viewRewardDetailStatusFour;
	@BindView(R.id.tv_reward_detail_rewards)
	TextView tvRewardDetailRewards;
	@BindView(R.id.lv_reward_detail)
	MyListView lvRewardDetail;
	@BindView(R.id.tv_reward_detail_delete)
	TextView tvRewardDetailDelete;
	@BindView(R.id.tv_reward_detail_submit)
	TextView tvRewardDetailSubmit;
	@BindView(R.id.scr_reward_detail)
	ScrollView scrRewardDetail;
	@BindView(R.id.tv_reward_detail_none_tips)
	TextView tvRewardDetailNoneTips;
	@BindView(R.id.refresh_view)
	PtrFrameLayout refreshView;
	@BindView(R.id.rl_reward_group)
	RelativeLayout rlRewardGroup;
	@BindView(R.id.iv_reward_detail_back)
	RelativeLayout ivRewardDetailBack;

	/**
	 * The same list instance is handed to adapter, so setSchemeList refills it in place and then
	 * notifies the adapter; assigning a new list here would leave the adapter showing the old one.
	 */
	private List<RewardSchemeBean> list;
	private RewardSchemeAdapter adapter;

	private String rewardId;
	/**
	 * The last parsed details response; it stays null until the first successful load, and the
	 * click handlers, applyReward and goRewardSchemeSubmit all read from it.
	 */
	private RewardDetailResp data;
	private NeighBourDetailAdapter gvAdapter;
	/**
	 * Starts true so that only the first setData scrolls to the top; later refreshes keep the
	 * reader's scroll position.
	 */
	private boolean isFirstScroll;
	/**
	 * Set to true in setData when the posting's user id matches the current user; onClick then
	 * sends the owner to the schedule screen instead of the apply flow.
	 */
	private boolean isMySelfReward = false;

	@Override
	protected void setupViews() {
		isFirstScroll = true;

		list = new ArrayList<>();
		adapter = new RewardSchemeAdapter(this, list);
		lvRewardDetail.setAdapter(adapter);
		// The list adapter must exist before refreshing is enabled, because a refresh response
		// ends in setSchemeList, which fills list and notifies adapter.
		initRefresh();
	}

	private void initRefresh() {
		final MaterialHeader materialHeader = new MaterialHeader(this);
		RefreshUtils.initRefresh(materialHeader, refreshView);
		refreshView.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Allows the pull gesture only when the content cannot scroll further up, so
				// pulling inside the scrolled page does not start a refresh.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				Utils.setRefresh(RewardDetailActivity.this, getClass());
				// Passes false because the pull header already shows progress; the matching
				// refreshComplete is called at the end of requestSuccess.
				requestData(false);
			}
		});
	}

	@Override
	protected void initialized() {
		rewardId = getIntent().getStringExtra("rewardId");
		// Loads the details as soon as the reward id is known, with the loading indicator shown.
		requestData(true);
	}

	@Override
	protected boolean requestSuccess(JSONObject response, String requestCode) {
		// Both request codes are rebuilt with UrlConstants.fomatUrl so they compare equal to the
		// URLs passed to post in requestData and applyReward.
		if (super.requestSuccess(response, requestCode)) {
			if (requestCode.equals(UrlConstants.fomatUrl("scRewardActionV36!getRewardDetails"))) {
				RewardDetailResp resp = GsonUtils.jsonFomatter(response.toString(), RewardDetailResp.class);
				// If parsing yields null, the screen keeps the previous data and is not redrawn.
				if (resp != null) {
					data = resp;
					setData();
				}
			} else if (requestCode.equals(UrlConstants.fomatUrl("scRewardActionV36!addApply"))) {
				try {
					// The apply request succeeded only when the response status is the string
					// "100"; on success the details are reloaded so the button moves to the next
					// step, and the dialog offers to submit a scheme right away.
					if (response.getString("status").equals("100")) {
						requestData(true);
						MessageDialog.showConfirmDialog(this, "", getString(R.string.reward_apply_success), getString(R.string.submit_now), getString(R.string.submit_later), 1, new MessageDialog.DialogConfirmClickListener() {
							@Override
							public void confirm() {
								goRewardSchemeSubmit();
							}
						});
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// Called on every response, whether it matched or not, so the pull-to-refresh header never
		// stays spinning; returning false is the same for every request code.
		refreshView.refreshComplete();
		return false;
	}

	@OnClick({R.id.iv_reward_detail_back, R.id.tv_reward_detail_delete, R.id.tv_reward_detail_submit,
			R.id.iv_reward_one_pic, R.id.sdv_reward_detail_header, R.id.tv_reward_detail_name})
	public void onClick(View view) {
		// A click that comes too soon after the last one is still logged by the tracker, but
		// returns before any action.
		if (Tool.isFastDoubleClick())
		{
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
			return;
		}
		switch (view.getId()) {

			case R.id.sdv_reward_detail_header:
			case R.id.tv_reward_detail_name:
				// Opens the private-message menu for the posting's author; gotoMessage does
				// nothing when that author is the current user.
				gotoMessage(data.getData().getUserInfo().getNickName(), data.getData().getUserInfo().getUserId());
				break;
			case R.id.iv_reward_detail_back:
				finish();
				break;
			case R.id.iv_reward_one_pic:
				// setRewardGridImage shows this image only when the posting has exactly one annex,
				// so the pager gets a one-element array and starts at position 0.
				String[] pics = {data.getData().getAnnexs().get(0).getName()};
				Intent intent = new Intent(mContext, ImagePagerActivity.class);
				intent.putExtra("com.braberel.universalimageloader.IMAGES", pics);
				intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", 0);
				startActivity(intent);
				break;
			case R.id.tv_reward_detail_submit:
				if (data == null || data.getData() == null) {
					break;
				}
				// The owner always goes to the schedule screen, with "isMyReward" set to true,
				// whatever the status.
				if (isMySelfReward) {
					Intent intent1 = new Intent(this, RewardScheduleDetailActivity.class);
					intent1.putExtra("rewardId", rewardId).putExtra("isMyReward", isMySelfReward);
					startActivity(intent1);
					break;
				}

				// For other users, statuses 5, 6 and 7 only show the reward_late message; setData
				// hides this button for those statuses anyway, so this mostly guards a stale
				// screen.
				if (data.getData().getRewardStatus() == 5 || data.getData().getRewardStatus() == 6 || data.getData().getRewardStatus() == 7) {
					ToastUtil.show(getString(R.string.reward_late));
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				} else if (data.getData().getApplyStatus() == 0) {
					// When that check reports that it showed its toast, the apply request is not
					// sent.
					if (ToastUtil.isShowAddressRefuseExamineToast(mContext)) {
						SensorsDataAutoTrackHelper.trackViewOnClick(view);
						return;
					}
					applyReward();
				} else if (data.getData().getApplyStatus() == 1) {
					goRewardSchemeSubmit();
				} else {
					Intent intent1 = new Intent(this, RewardScheduleDetailActivity.class);
					intent1.putExtra("rewardId", rewardId).putExtra("isMyReward", isMySelfReward);
					startActivity(intent1);
				}
				break;
			case R.id.tv_reward_detail_delete:

				// Deleting is confirmed first; only the confirm button calls cancelReward.
				MessageDialog.showConfirmDialog(this, "", "是否删除悬赏信息？",
						getString(R.string.delete), getString(R.string.cancel), 1, new MessageDialog.DialogConfirmClickListener() {
							@Override
							public void confirm() {
								cancelReward();
							}
						});
				break;

		}

		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * 提交悬赏方案
	 */
	private void goRewardSchemeSubmit() {
		// Request code 1991 is the one onActivityResult checks to reload the details after a
		// scheme is submitted.
		startActivityForResult(new Intent(this, RewardSchemeSubmitActivity.class)
				.putExtra("rewardId", rewardId).putExtra("topicTitle", data.getData().getTopicTitle()), 1991);
	}

	/**
	 * 请求网络数据
	 */
	public void requestData(boolean isShowLoading) {
		RequestParams requestParams = new RequestParams();
		addCommonParams(requestParams);
		// The server looks up the posting by "id"; the common parameters are added first.
		requestParams.put("id", rewardId);
		post(UrlConstants.fomatUrl("scRewardActionV36!getRewardDetails"), requestParams, isShowLoading);
	}

	/**
	 * 跳到私信
	 */
	public void gotoMessage(final String msgName, final String userId) {
		// The current user cannot message themselves, so no menu is shown for their own posting.
		if (userId.equals(DataConstants.getCurrentUser().getUserId())) {
			return;
		}
		MessageDialog.showBottomListMenu(this, new String[]{getString(R.string.private_sixin)}, new MessageDialog.MenuDialogOnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// The chat screen is opened only for menu position 1, and only when details have
				// been loaded; the name and id go in as Bundle extras under "msgName" and
				// "userId".
				if (position == 1) {
					if (data == null || data.getData() == null) {
						return;
					}
					Bundle bundle = new Bundle();
					bundle.putSerializable("msgName", msgName);
					bundle.putSerializable("userId", userId);
					Intent intent = new Intent(RewardDetailActivity.this, ChatActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
	}

	private void setData() {
		// Without the details or their user info nothing can be drawn, so the scroll view and
		// submit button keep their layout visibility.
		if (data == null || data.getData() == null || data.getData().getUserInfo() == null) {
			return;
		}
		scrRewardDetail.setVisibility(View.VISIBLE);
		tvRewardDetailSubmit.setVisibility(View.VISIBLE);

		// Owner case: delete is offered only while status is 1, and the submit button is hidden at
		// status 6 and otherwise labelled for schedule processing.
		if (data.getData().getUserInfo().getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
			isMySelfReward = true;
			if (data.getData().getRewardStatus() == 1) {
				tvRewardDetailDelete.setVisibility(View.VISIBLE);
			} else {
				tvRewardDetailDelete.setVisibility(View.GONE);
			}
			if (data.getData().getRewardStatus() == 6) {
				tvRewardDetailSubmit.setVisibility(View.GONE);
			} else {
				tvRewardDetailSubmit.setText(getString(R.string.reward_schedule_process));
			}
		} else if (data.getData().getRewardStatus() == 6 || data.getData().getRewardStatus() == 5 || data.getData().getRewardStatus() == 7) {
			tvRewardDetailSubmit.setVisibility(View.GONE);
		} else if (data.getData().getApplyStatus() == 0) {
			tvRewardDetailSubmit.setVisibility(View.VISIBLE);
			tvRewardDetailSubmit.setText(getString(R.string.reward));
		} else if (data.getData().getApplyStatus() == 1) {
			tvRewardDetailSubmit.setVisibility(View.VISIBLE);
			tvRewardDetailSubmit.setText(getString(R.string.reward_submit_scheme_tips));
		} else {
			tvRewardDetailSubmit.setVisibility(View.VISIBLE);
			tvRewardDetailSubmit.setText(getString(R.string.reward_schedule));
		}

		sdvRewardDetailHeader.setImageURI(Uri.parse(data.getData().getUserInfo().getHeadPicName()));
		tvRewardDetailName.setText(data.getData().getUserInfo().getNickName());
		tvRewardDetailTime.setText(data.getData().getIntime());
		tvRewardDetailUserCounts.setText("历史打赏人数: " + data.getData().getHistoryRewardPersons() + "人");
		tvRewardDetailEndTime.setText(data.getData().getEntimeLabel());
		// getRewardLabel turns the topic's special flag into a prefix that getTitleString styles
		// apart from the title.
		tvRewardDetailTitle.setText(getTitleString(StringFormatUtils.getRewardLabel(this, data.getData().getTopicSpecial()), data.getData().getTopicTitle()));
		tvRewardDetailContent.setText(data.getData().getTopicContent());

		setRewardGridImage();

		tvRewardMoneyAll.setText(data.getData().getMoney() + "元/人");
		setStatusProcess();
		tvRewardDetailRewards.setText("共有" + data.getData().getActualPersons() + "人应赏");
		setSchemeList();

		// Posting to the grid runs the scroll after the newly filled views have been laid out, so
		// it is not undone by their layout; the flag is cleared inside the runnable.
		if (isFirstScroll)
			gvRewardDetail.post(new Runnable() {
				@Override
				public void run() {
					findViewById(R.id.scr_reward_detail).scrollTo(0, 0);
					isFirstScroll = false;
				}
			});
	}

	private void setRewardGridImage() {
		// No annexes hides the grid, one annex uses the single large image loaded by Glide with
		// image_empty as placeholder and error image, and two or more use the grid.
		if (data.getData().getAnnexs() == null || data.getData().getAnnexs().isEmpty()) {
			gvRewardDetail.setVisibility(View.GONE);
		} else {
			if (data.getData().getAnnexs().size() == 1) {
				gvRewardDetail.setVisibility(View.GONE);
				ivRewardOnePic.setVisibility(View.VISIBLE);
				Glide.with(this).load(data.getData().getAnnexs().get(0).getName())
						.error(R.drawable.image_empty)
						.placeholder(R.drawable.image_empty)
						.into(ivRewardOnePic);
			} else {
				gvRewardDetail.setVisibility(View.VISIBLE);
				ivRewardOnePic.setVisibility(View.GONE);
				setGridViewPic();
			}
		}
	}

	/**
	 * 设置状态的线条
	 */
	private void setStatusProcess() {

		//第一栏：不设置状态
		//第二栏：应赏人数
		//第三栏：已经打赏的人数
		tvRewardDetailStatusTwo.setText("已有应赏 " + data.getData().getActualPersons());
		// Shows the rewarded count over the needed count, for example 3/10.
		tvRewardDetailStatusThree.setText("已经打赏" + data.getData().getRewardPersons() + "/" + data.getData().getNeedPersons());

		// Status 5 or 6 colours segments two to four, status 4 colours two and three, and 2 or 3
		// colours only two; any other status leaves the layout's own colours.
		if (data.getData().getRewardStatus() == 5 || data.getData().getRewardStatus() == 6) {
			viewRewardDetailStatusTwo.setBackgroundColor(getResources().getColor(R.color.main_background));
			viewRewardDetailStatusThree.setBackgroundColor(getResources().getColor(R.color.main_background));
			viewRewardDetailStatusFour.setBackgroundColor(getResources().getColor(R.color.main_background));

			tvRewardDetailStatusTwo.setTextColor(getResources().getColor(R.color.main_background));
			tvRewardDetailStatusThree.setTextColor(getResources().getColor(R.color.main_background));
			tvRewardDetailStatusThree.setTextColor(getResources().getColor(R.color.main_background));
			tvRewardDetailStatusFour.setTextColor(getResources().getColor(R.color.main_background));
		} else if (data.getData().getRewardStatus() == 4) {
			viewRewardDetailStatusTwo.setBackgroundColor(getResources().getColor(R.color.main_background));
			tvRewardDetailStatusTwo.setTextColor(getResources().getColor(R.color.main_background));
			viewRewardDetailStatusThree.setBackgroundColor(getResources().getColor(R.color.main_background));
			tvRewardDetailStatusThree.setTextColor(getResources().getColor(R.color.main_background));
		} else if (data.getData().getRewardStatus() == 2 || data.getData().getRewardStatus() == 3) {
			viewRewardDetailStatusTwo.setBackgroundColor(getResources().getColor(R.color.main_background));
			tvRewardDetailStatusTwo.setTextColor(getResources().getColor(R.color.main_background));
		}
	}

	private void setSchemeList() {

		// With no applications the empty tip is shown and the method returns before touching list
		// or adapter.
		if (data.getData().getApplyData() == null || data.getData().getApplyData().isEmpty()) {
			tvRewardDetailNoneTips.setVisibility(View.VISIBLE);
			return;
		} else {
			tvRewardDetailNoneTips.setVisibility(View.GONE);
		}
		list.clear();
		list.addAll(data.getData().getApplyData());
		adapter.setShowMenu(false);
		// The adapter is told whether the viewer published this reward, using the same user id
		// comparison as setData.
		if (data.getData().getUserInfo().getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
			adapter.setIsMyPublishReward(true);
		} else {
			adapter.setIsMyPublishReward(false);
		}
		// Application content is shown only at status 5 or 6.
		if (data.getData().getRewardStatus() == 5 || data.getData().getRewardStatus() == 6) {
			adapter.setShowContent(true);
		} else {
			adapter.setShowContent(false);
		}

		adapter.notifyDataSetChanged();


	}


	/**
	 * 应赏
	 */
	private void applyReward() {
		RequestParams requestParams = new RequestParams();
		addCommonParams(requestParams);
		requestParams.put("id", rewardId);
		// The topic title is sent along with the reward id, both read from the loaded details.
		requestParams.put("topicTitle", data.getData().getTopicTitle());
		post(UrlConstants.fomatUrl("scRewardActionV36!addApply"), requestParams, true);
	}

	private void cancelReward() {
		// Deletion uses the Retrofit service rather than the post helper, so its result comes to
		// this callback and not to requestSuccess.
		AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(RewardService.class)
				.cancelReward(rewardId), new SimpleRetrofitCallback<BaseResp>() {

			@Override
			public void onSuccess(Call<BaseResp> call, BaseResp response) {
				super.onSuccess(call, response);

				ToastUtil.show("删除悬赏成功");
				// Result code 1992 tells the screen that started this one that the reward was
				// deleted.
				setResult(1992);
				finish();
				refreshView.refreshComplete();
			}

			@Override
			public void onError(Call<BaseResp> call, String errCode, String errMessage) {
				super.onError(call, errCode, errMessage);
				// Ends the pull header on failure as well, leaving the activity open.
				refreshView.refreshComplete();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when the scheme form, started with 1991, returns result code 1.
		if (requestCode == 1991 && resultCode == 1) {
			requestData(true);
		}

	}

	private void setGridViewPic() {
		int picWidth, columWidth;

		// Two or four pictures use two columns with three margins across the screen, any other
		// count uses three columns with four margins; for a screen width of 1080 and a margin of
		// 30, that gives (1080 - 90) / 2 = 495 or (1080 - 120) / 3 = 320 pixels per picture.
		if (data.getData().getAnnexs().size() == 4 || data.getData().getAnnexs().size() == 2) {
			gvRewardDetail.setNumColumns(2);
			columWidth = getResources().getDimensionPixelOffset(R.dimen.common_margin);
			picWidth = (MainApp.width - 3 * columWidth) / 2;
		} else {
			gvRewardDetail.setNumColumns(3);
			columWidth = getResources().getDimensionPixelOffset(R.dimen.common_margin);
			picWidth = (MainApp.width - 4 * columWidth) / 3;
		}
		gvAdapter = new NeighBourDetailAdapter(this, data.getData().getAnnexs(), picWidth);
		gvRewardDetail.setAdapter(gvAdapter);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_reward_detail;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	private SpannableStringBuilder getTitleString(String level, String title) {
		// The level prefix takes characters 0 to level.length() in main_background at 15dp, and
		// the title takes the rest in common_font_normal at 17dp; for a 4-character level and a
		// 10-character title, the spans are 0-4 and 4-14. EXCLUSIVE_INCLUSIVE lets text added at a
		// span's end take on its style.
		String str = level + title;
		SpannableStringBuilder titleString = new SpannableStringBuilder(str);
		ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_background));
		titleString.setSpan(span, 0, level.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		titleString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_font_normal)), level.length(), str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		titleString.setSpan(new AbsoluteSizeSpan(DeviceUtils.dip2px(this, 15)), 0, level.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		titleString.setSpan(new AbsoluteSizeSpan(DeviceUtils.dip2px(this, 17)), level.length(), str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return titleString;
	}
}
