/*
 * Hosts the app's five main screens in a pager whose tabs are driven by a custom bottom bar of
 * image-and-text buttons, and routes push notifications, deep-link extras and a saved target URL
 * at launch and on every new intent. Tab numbers 1 to 5 map to pager pages 0 to 4. onTabSelected
 * moves the pager, and changeState restyles the bar and records the tab label under "pageName".
 * The current tab survives recreation as page+1 in saved state. EventBus events drive a three-step
 * overlay guide and hide evaluation entries, and back presses are counted toward a double-press
 * exit.
 */
package com.belvabex.xflc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.jpush.android.api.JPushInterface;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.braberel.R;
import com.braberel.activity.my.appraise.event.StaffAppriseHousekeeperConfirmEvent;
import com.braberel.activity.setting.ScreenshotActivity;
import com.braberel.jpush.JPushUtils;
import com.braberel.jpush.bean.JPushExtraBean;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.AppRecordUtils;
import com.braberel.utils.SenSorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.event.ChangeCommunityEvent;
import com.belvabex.common.event.MyFamilyLayoutDimensionEvent;
import com.belvabex.common.event.NewVersionGuideEvent;
import com.belvabex.common.event.ShowUserGuideEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ScreenshotManager;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.WebViewJumpHelper;
import com.belvabex.life.home.LifeHomeFragment;
import com.belvabex.mine.home.MineHomeFragment;
import com.belvabex.neighbours.main.NeighboursMainFragment;
import com.belvabex.xflc.adapter.MainActivityFragmentAdapter;
import com.belvabex.xflc.home.ButlerServiceFragment;
import com.belvabex.xflc.home.ScrollHomeFragment;
import com.belvabex.xflc.widget.UnScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Implements the bottom-bar listener interface, but onTabSelected is also called directly with
 * 1-based tab numbers from clicks, intents, the guide and restore; onTabUnselected and
 * onTabReselected do nothing.
 */
public class MainActivity extends BaseActivity implements
		BottomNavigationBar.OnTabSelectedListener, ViewPager.OnPageChangeListener {

	@BindView(R.id.tab_first_img)
	ImageView tabFirstImg;

	@BindView(R.id.tab_first_txt)
	TextView tabFirstTxt;

	@BindView(R.id.tab_second_img)
	ImageView tabSecondImg;

	@BindView(R.id.tab_second_txt)
	TextView tabSecondTxt;

	@BindView(R.id.tab_third_img)
	ImageView tabThirdImg;

	@BindView(R.id.tab_third_txt)
	TextView tabThirdTxt;

	@BindView(R.id.tab_fourth_img)
	ImageView tabFourthImg;

	@BindView(R.id.tab_fourth_txt)
	TextView tabFourthTxt;

	@BindView(R.id.tab_fifth_img)
	ImageView tabFifthImg;

	@BindView(R.id.tab_fifth_txt)
	TextView tabFifthTxt;

	/**
	 * Holds the new-version guide overlay, which is inflated at most once, in guideUser.
	 */
	@BindView(R.id.view_stub)
	ViewStub view_stub;

	@BindView(R.id.bottom_navigation_bar)
	LinearLayout bottomNavigationBar;

	/**
	 * Pages are 0-based and follow the order of fragmentList, so page index = tab number - 1.
	 */
	@BindView(R.id.vp_main_content)
	UnScrollViewPager mViewPager;

	/**
	 * The same key is read from saved state in onCreate and from intent extras in onNewIntent;
	 * both carry a 1-based tab number.
	 */
	public static final String TAB_SELECT = "TAB_SELECT";
	/**
	 * Tab numbers start at 1; onTabSelected ignores any value outside 1..5 through its default
	 * branch.
	 */
	public static final int TAB_INDEX = 1;
	public static final int TAB_SECOND = 2;
	public static final int TAB_THIRD = 3;
	public static final int TAB_FOURTH = 4;
	public static final int TAB_FIFTH = 5;


	/**
	 * Static, so the back-press count is shared by every instance; exit() raises it and a delayed
	 * task resets it to 0.
	 */
	public static int backValue = 0;

	Bundle savedInstanceState;

	ScrollHomeFragment scrollHomeFragment;
	LifeHomeFragment lifeHomeFragment;
	ButlerServiceFragment butlerServiceFragment;
	NeighboursMainFragment neighboursMainFragment;
	MineHomeFragment mineHomeFragment;

	/**
	 * List order fixes the page index: 0 home, 1 life, 2 butler, 3 neighbours, 4 mine.
	 */
	List<Fragment> fragmentList;
	MainActivityFragmentAdapter fragmentAdapter;

	/**
	 * Last tab passed to changeState (1-based); onResume uses it to decide whether to restart the
	 * home banner.
	 */
	private int position = TAB_INDEX;

	/**
	 * 关闭页面监听
	 */
	private BroadcastReceiver mCloseActivityReceiver = new BroadcastReceiver() {
		// Registered in onCreate for the "closeActivity" action and unregistered in onDestroy; the
		// isFinishing check avoids calling finish() a second time.
		public void onReceive(Context context, Intent intent) {
			if (!isFinishing()) {
				finish();
			}
		}
	};

	@Override
	protected boolean statusBarIsDark() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.savedInstanceState = savedInstanceState;
		if(savedInstanceState != null) {
            // 避免系统fragment重复，因实际的Activity不销毁，但其中的Fragment已销毁且被管理界面包含的fragment取而代之
            savedInstanceState.remove("android:support:fragments");
            // getInt returns 0 when the key was never written, for example if mViewPager was null
            // at save time; 0 matches no tab, so the pager stays on page 0 and the bar is left
            // unstyled.
            position = savedInstanceState.getInt(TAB_SELECT);
        } else {
            position = TAB_INDEX;
        }
		// The fragment state must be removed before super.onCreate, because that is where
		// FragmentActivity restores saved fragments; initialized() always builds new instances
		// instead.
		super.onCreate(savedInstanceState);
		AppRecordUtils.recordStartTimes(this);

		// Plain context-registered receiver; only broadcasts carrying exactly this action string
		// close the screen.
		IntentFilter localIntentFilter = new IntentFilter("closeActivity");
		registerReceiver(mCloseActivityReceiver, localIntentFilter);


		/** 绑定极光推送的设备 **/
		linkJPush(getIntent());

		// Order at launch: explicit msgType extras, then a vendor-channel push payload, then any
		// stored target URL. Each step may start another activity.
		handleVendorChannelPushOpen(getIntent());
		parseTargetUrl();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 保存当前选择的item
		if (mViewPager != null) {
			// Stores the 1-based tab, e.g. page 2 is saved as 3, which is TAB_THIRD.
			outState.putInt(TAB_SELECT, mViewPager.getCurrentItem() + 1);
		}
	}

	@Override
	protected void initialized() {
		// Fresh fragment instances are built every time, which is why onCreate drops the saved
		// fragment state.
		scrollHomeFragment = new ScrollHomeFragment();
		lifeHomeFragment = new LifeHomeFragment();
		butlerServiceFragment = new ButlerServiceFragment();
		neighboursMainFragment = NeighboursMainFragment.newInstance();
		mineHomeFragment = MineHomeFragment.newInstance();
		
		fragmentList = new ArrayList<>();
		fragmentList.add(scrollHomeFragment);
		fragmentList.add(lifeHomeFragment);
		fragmentList.add(butlerServiceFragment);
		fragmentList.add(neighboursMainFragment);
		fragmentList.add(mineHomeFragment);

		fragmentAdapter = new MainActivityFragmentAdapter(getSupportFragmentManager(), fragmentList);
		mViewPager.setAdapter(fragmentAdapter);
		// A limit of 4 keeps all the other pages alive, so switching tabs does not recreate any
		// fragment.
		mViewPager.setOffscreenPageLimit(4); //设置缓存页面数
		// Needed so onPageSelected runs its per-page hooks when onTabSelected changes the page.
		mViewPager.addOnPageChangeListener(this);

		// position is either the restored tab or TAB_INDEX.
		onTabSelected(position);

		initScreenshot();
		EventBus.getDefault().register(this);
	}

	/**
	 * When the manager reports a non-empty image path, ScreenshotActivity opens with it in the
	 * "path" extra; NEW_TASK is added because the intent is built on the base context. The manager
	 * is stopped in onDestroy.
	 */
	private void initScreenshot(){
		ScreenshotManager.getInstance().init(this);
		ScreenshotManager.getInstance().start();
		ScreenshotManager.getInstance().setListener(new ScreenshotManager.OnScreenShotListener() {
			@Override
			public void onShot(String imagePath) {
				if(!TextUtils.isEmpty(imagePath)) {
					Intent intent = new Intent();
					intent.setClass(getBaseContext(), ScreenshotActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("path", imagePath);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Stays non-null once the guide is inflated; this blocks a second inflate, which a ViewStub
	 * cannot do, and lets handleMyFamilyLayoutDimensionEvent know the overlay exists.
	 */
	private View newVersionGuideLayout;

	/**
	 * No thread mode is given, so EventBus calls this on the posting thread; since it inflates and
	 * edits views, the event must be posted from the main thread.
	 */
	@Subscribe
	public void guideUser(ShowUserGuideEvent event) {
		if (newVersionGuideLayout != null) return;

		newVersionGuideLayout = view_stub.inflate();
		// The guide always starts from the home tab, whichever tab was open.
		onTabSelected(TAB_INDEX); //切换到首页

		final boolean isHouseholder = event.isHouseholder;
		final Group step1Group = (Group) newVersionGuideLayout.findViewById(R.id.step1_group);
		final Group step2Group = (Group) newVersionGuideLayout.findViewById(R.id.step2_group);
		final Group step3Group = (Group) newVersionGuideLayout.findViewById(R.id.step3_group);

		final TextView step1TitleTv = (TextView) newVersionGuideLayout.findViewById(R.id.step1_title);
		if (isHouseholder) {
			step1TitleTv.setText(R.string.new_version_guide_step1_head_of_household_title);
		} else {
			step1TitleTv.setText(R.string.new_version_guide_step1_ordinary_member_title);
		}

		// Step 1 hides itself, switches to the mine tab, posts NewVersionGuideEvent(2) for other
		// subscribers, then shows step 2.
		newVersionGuideLayout.findViewById(R.id.step1_go_see_button).setOnClickListener(new View.OnClickListener() { //第1步跳转到我的，显示第2步
			@Override
			public void onClick(View view) {
				step1Group.setVisibility(View.GONE);
				onTabSelected(TAB_FIFTH);
				EventBus.getDefault().post(new NewVersionGuideEvent(2));
				step2Group.setVisibility(View.VISIBLE);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});

		// Step 2 posts NewVersionGuideEvent(3) before showing step 3, so listeners can report
		// layout sizes used by handleMyFamilyLayoutDimensionEvent.
		newVersionGuideLayout.findViewById(R.id.step2_i_know_button).setOnClickListener(new View.OnClickListener() { //第2步完成，显示第3步
			@Override
			public void onClick(View view) {
				step2Group.setVisibility(View.GONE);
				EventBus.getDefault().post(new NewVersionGuideEvent(3));
				step3Group.setVisibility(View.VISIBLE);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});

		TextView step3Content = (TextView) newVersionGuideLayout.findViewById(R.id.step3_content);
		ViewGroup.MarginLayoutParams step3ContentLayoutParams = (ViewGroup.MarginLayoutParams) step3Content.getLayoutParams();
		// Top margin in dp: 30 for a householder, 35 otherwise. applyDimension converts to pixels
		// and the cast truncates, e.g. 35dp at density 2.75 gives 96.25, which becomes 96px.
		int step3ContentMarginTop;
		if (isHouseholder) {
			step3Content.setText(R.string.new_version_guide_step3_head_of_household_content);
			step3ContentMarginTop = 30;
		} else {
			step3Content.setText(R.string.new_version_guide_step3_ordinary_member_content);
			step3ContentMarginTop = 35;
		}
		step3ContentLayoutParams.topMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				step3ContentMarginTop,
				getResources().getDisplayMetrics()
		);
		step3Content.setLayoutParams(step3ContentLayoutParams);
		ImageButton step3GoSeeButton = (ImageButton) newVersionGuideLayout.findViewById(R.id.step3_go_see_button);
		if (isHouseholder) {
			step3GoSeeButton.setBackgroundResource(R.drawable.new_version_go_see_button);
		} else {
			step3GoSeeButton.setBackgroundResource(R.drawable.new_version_i_know_button);
		}
		// Step 3 hides the overlay; only a householder is then taken to the family page.
		step3GoSeeButton.setOnClickListener(new View.OnClickListener() { //第3步隐藏整个指导页，户主跳转我的家
			@Override
			public void onClick(View view) {
				step3Group.setVisibility(View.GONE);
				// After inflation a ViewStub forwards setVisibility to the inflated layout, so
				// this hides the whole overlay. newVersionGuideLayout stays set, so later guide
				// events are ignored.
				view_stub.setVisibility(View.GONE);
				if (isHouseholder) {
					WebViewJumpHelper.jumpToMyFamily(true);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
		// Skip works from any step and hides the overlay without posting guide events.
		newVersionGuideLayout.findViewById(R.id.skip_button).setOnClickListener(new View.OnClickListener() { //所有步骤跳过，直接隐藏
			@Override
			public void onClick(View view) {
				view_stub.setVisibility(View.GONE);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
	}

	/**
	 * Fits the step-3 backdrop around the reported region: bg1 height becomes event.locationY and
	 * bg2 top margin becomes event.height, both used as raw pixel values. It returns early if the
	 * guide was never inflated, and bg2 is left unchanged if bg1 is missing.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleMyFamilyLayoutDimensionEvent(MyFamilyLayoutDimensionEvent event) {
		if (newVersionGuideLayout == null) return;
		final View step3GroupBg1 = newVersionGuideLayout.findViewById(R.id.step3_group_bg1);
		if (step3GroupBg1 == null) return;
		ViewGroup.LayoutParams layoutParams1 = step3GroupBg1.getLayoutParams();
		layoutParams1.height = event.locationY;
		step3GroupBg1.setLayoutParams(layoutParams1);
		final View step3GroupBg2 = newVersionGuideLayout.findViewById(R.id.step3_group_bg2);
		if (step3GroupBg2 == null) return;
		ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) step3GroupBg2.getLayoutParams();
		layoutParams2.topMargin = event.height;
		step3GroupBg2.setLayoutParams(layoutParams2);
	}

	/**
	 * The payload is the launching URI's string form if there is one, otherwise the
	 * "JMessageExtra" extra; with neither, nothing happens.
	 */
	private void handleVendorChannelPushOpen(Intent intent) {

		String message = "";
		// 通过URI启动的Message
		if(intent.getData() != null) {
			message = intent.getData().toString();
		}
		// 通过intent启动的Message
		if(TextUtils.isEmpty(message)){
			if (intent.getExtras() != null) {
				message = intent.getExtras().getString("JMessageExtra");
			}
		}
		if(TextUtils.isEmpty(message)) {
			return;
		}

		try {
			JSONObject jPushData = new JSONObject(message);
			String jMessageId = jPushData.optString("msg_id");
			// optInt yields 0 when "rom_type" is absent, and the value is narrowed to a byte for
			// the reporting call.
			byte msgRomType = (byte)jPushData.optInt("rom_type");

			String extra = jPushData.optString("n_extras");

			// Navigation happens only if the extras parse to a bean. The open is still reported
			// either way, but only when the payload itself is valid JSON; a JSONException skips
			// both.
			JPushExtraBean pushExtra = JPushUtils.parseExtras(this, extra);

			if(pushExtra != null){
				jumpToMessagesFromPush(pushExtra.getType() , extra);
			}

			// 调用JPush API上报通知点击事件
			JPushInterface.reportNotificationOpened(this, jMessageId, msgRomType);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches the user's notification setting asynchronously: "1" turns push on, any other value
	 * turns it off, and a failed request turns it on.
	 */
	private void linkJPush(Intent intent) {

		AdvancedRetrofitHelper.enqueue(
				this,
				RetrofitManager.createService(ServiceService.class).getUserAllNoticeSet(),
				new SimpleRetrofitCallback<SimpleResp<String>>() {
					@Override
					public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
						super.onSuccess(call, response);
						/** 保存用户推送开关状态 **/
						JPushUtils.switchJPushStatus("1".equals(response.getData()));
					}

					@Override
					public void onError(Call<SimpleResp<String>> call, String errorCode, String errorMessage) {
						super.onError(call, errorCode, errorMessage);
						JPushUtils.switchJPushStatus(true);
					}
				}
		);

		// Runs at once without waiting for the request, so navigation does not depend on the push
		// setting result.
		if (intent != null) {
			String msgType = intent.getStringExtra("msgType");
			String data = intent.getStringExtra("noticeExtra");
			jumpToMessagesFromPush(msgType , data);
		}
	}

	/**
	 * An empty type means there is nothing to open. NEW_TASK|CLEAR_TOP is used so an existing
	 * message screen is reused on top.
	 */
	private void jumpToMessagesFromPush(String type, String data){
		if(TextUtils.isEmpty(type)){
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("msgType", type);
		bundle.putBoolean("fromPush", true);
		bundle.putString("noticeExtra", data);
		ArouterUtils.startActivity("/uama_main/MessageActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onChangeCommunityUpdataEvent(ChangeCommunityEvent event) {
	}

	/**
	 * Forwards a life-page sub-tab index; it does nothing before initialized() has created the
	 * fragment.
	 */
	private void onLifePageTabSelected(int tabIndex) {
		if (lifeHomeFragment != null) {
			lifeHomeFragment.changeTag(tabIndex);
		}
	}

	/**
	 * setCurrentItem with false switches pages without scrolling animation; the tab numbers in the
	 * cases are 1-based.
	 */
	@Override
	public void onTabSelected(int position) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		switch (position){
			case MainActivity.TAB_INDEX://首页
				mViewPager.setCurrentItem(0, false);
				changeState(TAB_INDEX);
				break;
			case MainActivity.TAB_SECOND://生活
				mViewPager.setCurrentItem(1, false);
				changeState(TAB_SECOND);
				break;
			case MainActivity.TAB_THIRD://管家
				mViewPager.setCurrentItem(2, false);
				changeState(TAB_THIRD);
				break;
			case MainActivity.TAB_FOURTH://邻里
				mViewPager.setCurrentItem(3, false);
				changeState(TAB_FOURTH);
				break;
			case MainActivity.TAB_FIFTH://我的
				mViewPager.setCurrentItem(4, false);
				// Mine data is refreshed every time this tab is chosen, including from the guide
				// and the pay-later route.
				if (mineHomeFragment != null)
					mineHomeFragment.refreshData();
				changeState(TAB_FIFTH);
				break;
			default:
				break;
		}
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	public void onTabUnselected(int position) {
	}

	@Override
	public void onTabReselected(int position) {
	}

	/**
	 * The selected tab gets its *_anim drawable and green label, every other tab gets its static
	 * icon and default colour. The selected animation is then started and its label text is saved
	 * under "pageName". An unknown position still updates this.position but styles no tab as
	 * selected.
	 */
	private void changeState(int position){
		this.position = position;
		tabFirstImg.setImageResource(position == TAB_INDEX ? R.drawable.tab_main_anim : R.mipmap.tab_main);
		tabSecondImg.setImageResource(position == TAB_SECOND ? R.drawable.tab_life_anim : R.mipmap.tab_life);
		tabThirdImg.setImageResource(position == TAB_THIRD ? R.drawable.tab_manager_anim : R.mipmap.tab_manager);
		tabFourthImg.setImageResource(position == TAB_FOURTH ? R.drawable.tab_neighbour_anim : R.mipmap.tab_neighbour);
		tabFifthImg.setImageResource(position == TAB_FIFTH ? R.drawable.tab_mine_anim : R.mipmap.tab_mine);
		tabFirstTxt.setTextColor(ContextCompat.getColor(this, position == TAB_INDEX ? R.color.common_color_green : R.color.main_tab_color));
		tabSecondTxt.setTextColor(ContextCompat.getColor(this, position == TAB_SECOND ? R.color.common_color_green : R.color.main_tab_color));
		tabThirdTxt.setTextColor(ContextCompat.getColor(this, position == TAB_THIRD ? R.color.common_color_green : R.color.main_tab_color));
		tabFourthTxt.setTextColor(ContextCompat.getColor(this, position == TAB_FOURTH ? R.color.common_color_green : R.color.main_tab_color));
		tabFifthTxt.setTextColor(ContextCompat.getColor(this, position == TAB_FIFTH ? R.color.common_color_green : R.color.main_tab_color));
		// Each cast needs the matching *_anim resource to inflate as an AnimationDrawable; the
		// drawable is read back only after setImageResource above.
		switch (position){
			case TAB_INDEX:
				((AnimationDrawable) tabFirstImg.getDrawable()).start();
				PreferenceUtils.setPrefString(mContext, "pageName", tabFirstTxt.getText().toString());
				break;

			case TAB_SECOND:
				((AnimationDrawable) tabSecondImg.getDrawable()).start();
				PreferenceUtils.setPrefString(mContext, "pageName", tabSecondTxt.getText().toString());
				break;

			case TAB_THIRD:
				((AnimationDrawable) tabThirdImg.getDrawable()).start();
				PreferenceUtils.setPrefString(mContext, "pageName", tabThirdTxt.getText().toString());
				break;
			case TAB_FOURTH:
				((AnimationDrawable) tabFourthImg.getDrawable()).start();
				PreferenceUtils.setPrefString(mContext, "pageName", tabFourthTxt.getText().toString());
				break;

			case TAB_FIFTH:
				((AnimationDrawable) tabFifthImg.getDrawable()).start();
				PreferenceUtils.setPrefString(mContext, "pageName", tabFifthTxt.getText().toString());
				break;
			default:
				break;
		}
	}

	/**
	 * The home schedule is cancelled on every tab click and restarted only when the home tab is
	 * clicked. Every click is tracked with pageName "首页".
	 */
	@OnClick({R.id.tab_first_btn, R.id.tab_second_btn, R.id.tab_third_btn, R.id.tab_fourth_btn, R.id.tab_fifth_btn})
	public void onClick(View view){
		scrollHomeFragment.cancelSchedele();
		HashMap<String, String> hashMap = new HashMap<>();
		switch (view.getId()) {
			case R.id.tab_first_btn:
				hashMap.put("pageName", "首页");
				hashMap.put("moduleName", "底部tab");
				hashMap.put("subjectName", "首页");
				SenSorsUtils.onV40MapEvent(mContext, "common_module_click", hashMap);
				scrollHomeFragment.startSchedele();
				onTabSelected(MainActivity.TAB_INDEX);
				break;
			case R.id.tab_second_btn:
				hashMap.put("pageName", "首页");
				hashMap.put("moduleName", "底部tab");
				hashMap.put("subjectName", "生活");
				SenSorsUtils.onV40MapEvent(mContext, "common_module_click", hashMap);
				onTabSelected(MainActivity.TAB_SECOND);
				break;
			case R.id.tab_third_btn:
				hashMap.put("pageName", "首页");
				hashMap.put("moduleName", "底部tab");
				hashMap.put("subjectName", "管家");
				SenSorsUtils.onV40MapEvent(mContext, "common_module_click", hashMap);
				onTabSelected(MainActivity.TAB_THIRD);
				// The flag is a static on ChangeCommunityEvent; it is cleared before the refresh,
				// so the butler page reloads once per community change.
				if(ChangeCommunityEvent.isChangeComminityBulterMain){
					ChangeCommunityEvent.isChangeComminityBulterMain = false;
					butlerServiceFragment.changeCommunityUpdata();
				}
				break;
			case R.id.tab_fourth_btn:
				hashMap.put("pageName", "首页");
				hashMap.put("moduleName", "底部tab");
				hashMap.put("subjectName", "邻里");
				SenSorsUtils.onV40MapEvent(mContext, "common_module_click", hashMap);
				onTabSelected(MainActivity.TAB_FOURTH);
				break;
			case R.id.tab_fifth_btn:
				hashMap.put("pageName", "首页");
				hashMap.put("moduleName", "底部tab");
				hashMap.put("subjectName", "我的");
				SenSorsUtils.onV40MapEvent(mContext, "common_module_click", hashMap);
				onTabSelected(MainActivity.TAB_FIFTH);
				break;
			default:
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// -1 means no tab was requested. "PAGE_INDEX" is applied to the life page only together
		// with TAB_SECOND.
		int tabSelectPosition = intent.getIntExtra(TAB_SELECT, -1);
		if (tabSelectPosition != -1) {
			onTabSelected(tabSelectPosition);
			if(tabSelectPosition == MainActivity.TAB_SECOND){
				int lifePagePosition = intent.getIntExtra("PAGE_INDEX", -1);
				if(lifePagePosition != -1){
					onLifePageTabSelected(lifePagePosition);
				}
			}
		}

		// Push and target URL handling runs for every new intent, just as it does at launch.
		linkJPush(intent);
		handleVendorChannelPushOpen(intent);
		parseTargetUrl();

		// A "gotoPage" route returns early, so any payLaterDestination in the same intent is
		// ignored.
		String gotoPage = intent.getStringExtra("gotoPage");
		if(!TextUtils.isEmpty(gotoPage)) {
			ArouterUtils.startActivity(gotoPage);
			return;
		}

		// Any payLaterDestination switches to the mine tab. Its "name" then picks recharge
		// (passing "rechargeMoney") or activation; any other name only switches the tab.
		HashMap<String, Object> payLaterDestination = (HashMap<String, Object>)intent.getSerializableExtra("payLaterDestination");
		if(payLaterDestination != null) {
			onTabSelected(TAB_FIFTH); //E钱包在我的里面
			String gotoPage2 = (String) payLaterDestination.get("name");
			if("ewallet_recharge".equals(gotoPage2)) {
				WebViewJumpHelper.jumpToActivatedEWallet((String) payLaterDestination.get("rechargeMoney"));
			} else if("ewallet_activation".equals(gotoPage2)) {
				WebViewJumpHelper.jumpToEWalletActivation();
			}
		}
	}

	/**
	 * The URL is used once: it is opened and then removed, so a later launch or intent does not
	 * open it again.
	 */
	private void parseTargetUrl() {
		String targetUrl = PreferenceUtils.getPrefString(this, "targetUrl", null);
		if(TextUtils.isEmpty(targetUrl)) return;
		WebViewJumpHelper.jumpExternal(targetUrl);
		PreferenceUtils.removePreference(this, "targetUrl");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ScreenshotManager.getInstance().stop();
		// Nulling the field after unregistering makes a second pass through here skip the
		// unregister.
		if (mCloseActivityReceiver != null) {
			this.unregisterReceiver(mCloseActivityReceiver);
			this.mCloseActivityReceiver = null;
		}
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected boolean isFullScreen() {
		return true;
	}

	/**
	 * Every back-key press goes through exit(); other keys are not handled here.
	 */
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		if (paramInt == KeyEvent.KEYCODE_BACK) {
			MainActivity.this.exit();
		}
		return false;
	}

	/**
	 * Example: the first press sets backValue to 1 and shows the toast; a second press within 2000
	 * ms makes it 2 and finishes. Each press schedules its own reset to 0.
	 */
	private void exit() {
		MainActivity.backValue++;
		// 如果是第一次按，toast提示
		if (MainActivity.backValue == 1) {
			ToastUtil.show("再按一次退出应用");
		}
		DelayUtils.doAfterDelay(2000, new DelayUtils.DelayDoListener() {
			@Override
			public void doAction() {
				backValue = 0;
			}
		});
		if (MainActivity.backValue >= 2) {
			finish();
		}
	}

	@Override
	public void onPageScrolled(int i, float v, int i1) {

	}

	@Override
	public void onPageSelected(int pos) {

		switch (pos) {
			case 0:

				break;
			case 1:
				lifeHomeFragment.checkHealthyShow();
				butlerServiceFragment.setFirstSelect();
				break;
			case 2:
				butlerServiceFragment.setFirstSelect();
				neighboursMainFragment.setFirstSelected();
				break;
			case 3:
				neighboursMainFragment.setFirstSelected();
				break;
			case 4:

				break;
			default:
				break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}

	@Override
	protected void initMVP() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.main_activity;
	}

	/**
	 * Hides the evaluation entry on both the home and butler pages; each is skipped if that
	 * fragment has not been created yet.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleStaffAppriseHousekeeperConfirmEvent(StaffAppriseHousekeeperConfirmEvent event) {
		if (scrollHomeFragment != null) {
			scrollHomeFragment.hideEvaluationEntrance();
		}
		if (butlerServiceFragment != null) {
			butlerServiceFragment.hideEvaluationEntrance();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The banner is restarted only when home was the last selected tab.
		if (position == TAB_INDEX && scrollHomeFragment != null) {
			scrollHomeFragment.setConvenientBannerTurning();
		}
	}
}
