/*
 * Shows a big-title screen with two tabs, each a WorkRoomFragment, and makes this activity their
 * Neibourlisten. The fragments call prised to report whether the user has opened a workroom; this
 * sets the title bar's right-hand action. They call sendMsg to request a jump back to the first
 * tab.
 */
package com.braberel.activity.neighbour;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.server.fitment.FitmentProtocolActivity;
import com.braberel.fragment.WorkRoomFragment;
import com.braberel.listen.Neibourlisten;
import com.braberel.utils.SenSorsUtils;
import com.braberel.utils.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class WorkRoomActivity extends BaseActivity implements Neibourlisten {

	@Override
	public boolean isBigTitle() {
		return true;
	}

	private Context mContext;
	private UMTabLayout umTabLayout;
	private ViewPager viewpager;
	/**
	 * Taken from the intent's "type" extra, with -1 when absent. Only sendMsg reads it.
	 */
	int mType = -1;
	/**
	 * The order matches fragmentsList, so the first title labels the fragment built with 2 and the
	 * second the one built with 0.
	 */
	private String[] titles = {"全部", "我关注的"};
	private ArrayList<Fragment> fragmentsList;

	@Override
	protected int getLayoutId() {
		// Kept for the click listener and analytics calls, which run outside the activity's own
		// methods.
		mContext = this;
		return R.layout.work_room_layout;
	}

	@Override
	protected void setupViews() {
		mType = getIntent().getIntExtra("type", -1);
		// This id comes from a different module's R class than the rest of the layout.
		umTabLayout = (UMTabLayout)findViewById(com.belvabex.butler.R.id.um_tab);
		umTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getContext(), R.color.common_color_main));
		umTabLayout.setVisibility(View.VISIBLE);
		umTabLayout.setDistributeEvenly(false);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		setPagerData();
	}

	private void setPagerData() {
		//绑定page
		fragmentsList = new ArrayList<>();
		WorkRoomFragment page1 = WorkRoomFragment.newInstance(2);
		WorkRoomFragment page2 = WorkRoomFragment.newInstance(0);
		// Both pages call back into prised and sendMsg on this activity.
		page1.setDataListener(this);
		page2.setDataListener(this);
		fragmentsList.add(page1);
		fragmentsList.add(page2);
		viewpager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, titles));
		umTabLayout.setViewPage(viewpager);
		// The tab strip is placed in the big-title container rather than staying where the layout
		// put it.
		mBigTitleContainer.setTabView(umTabLayout);
	}
	@Override
	protected void initialized() {
		setBitTitle(getString(R.string.neighbours_workstudio));
		mTitleBar.customStyleWithLeft(this, "");
	}

	/**
	 * 判断是否开通工作室
	 */
	@Override
	public void prised(int is) {
		// A value of 0 selects the open-workroom label, and any other value selects the
		// my-workroom label. The label string is kept in isOpen and compared again in the click
		// handler, so both strings must change together.
		isOpen = String.valueOf(is);
		if ("0".equals(isOpen)) {
			isOpen = "开通工作室";
		} else {
			isOpen = "我的工作室";
		}
		mTitleBar.customStyleWithRightText(this, "", isOpen, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the address-review toast applies, the click is tracked and then ignored.
				if (ToastUtil.isShowAddressExamineToast(mContext)) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				Bundle stmp = new Bundle();
				if ("开通工作室".equals(isOpen)) {
					// These extras tell FitmentProtocolActivity which agreement to show, here the
					// workroom agreement.
					stmp.putInt("from", 3);
					stmp.putString("title", "工作室公约");
					qStartActivity(FitmentProtocolActivity.class, stmp);
					// Records a create operation with no name, id or type, so only operateType is
					// sent.
					sensorsEvent("", "", "创建", "");
				} else {
					qStartActivity(MyWorkRoomActivity.class);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

	}
	@Override
	public void sendMsg(int pos) {
		// Example: with mType at its default of -1, sendMsg(0) moves the pager to tab 0. If mType
		// is 0, or pos is anything other than 0, nothing happens.
		if (pos == 0 && mType != 0) {
			viewpager.setCurrentItem(0);
		}
	}
	/**
	 * 私有成员变量
	 */
	private String isOpen;


	private void sensorsEvent(String name, String id, String optype, String workType){
		HashMap<String, String> map = new HashMap<>();
		// Empty values are left out of the map, but operateType is always put, even when empty.
		if (!TextUtils.isEmpty(name))
			map.put("workRoomName", name);
		if (!TextUtils.isEmpty(id))
			map.put("workRoomId", id);
		map.put("operateType", optype);
		if (!TextUtils.isEmpty(workType))
			map.put("workRoomType", workType);
		SenSorsUtils.onV40MapEvent(mContext, "workroom_operation", map);
	}
}
