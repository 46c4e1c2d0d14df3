/*
 * Shows a user's bills as tabbed, swipeable lists with one MyBillFragment per tab, and lets the
 * user narrow them to one month. The launching intent picks the category: 1 gives four bill tabs,
 * and any other value gives five transaction-flow tabs plus a visible tip view. A picker opened
 * from the title bar's right icon sets selectMonth. That month is pushed to the fragment on screen
 * at once, and to each other fragment when its page is selected. Tab changes, month-picker taps
 * and the first tab are all reported as click events through sensorsDataTrack.
 */
package com.braberel.activity.my.treasure;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.braberel.R;
import com.braberel.fragment.MyBillFragment;
import com.braberel.utils.SenSorsUtils;
import com.braberel.utils.Tool;
import com.braberel.view.BirthdayDateTimePickerDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.UMTabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MyBillActivity extends NormalBigTitleActivity{

    public static final String EXTRA_BILL_CATEGORY = "billCategory";

    private ViewPager mPager;
    private ArrayList<Fragment> fragmentsList;
    /**
     * Current or last picked month as year-month text, with the month always written as two
     * digits.
     */
    private String yearMonth = "";
    /**
     * Month handed to fragments on refresh; it stays empty until the user confirms an accepted
     * pick in the dialog.
     */
    public String selectMonth = "";
    private int billCategory = 1;
    private int currIndex = 0;
    /**
     * Year and month of today as separate strings, filled in setupViews; the picker uses them as
     * its start value and to bound the pick.
     */
    private String[] dateParts;
    private String[] tabArray;
    private OnMainListener mainListener;

    @Override
    public String getBigTitle() {
        return title();
    }

    /**
     * Returns today as year-month text with a two-digit month; setupViews splits it on the dash.
     */
    public String getCurrentDate(){
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        return simpleDateFormat.format(date);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The category is read before super.onCreate so it is already set before any setup that
        // reads it.
        Intent intent = getIntent();
        billCategory = intent.getIntExtra(EXTRA_BILL_CATEGORY, 1);
        super.onCreate(savedInstanceState);
    }

    private String title(){
        // Category 1 titles the screen as the user's bill; every other value uses the
        // transaction-flow title.
        return getString(billCategory == 1? R.string.mine_my_bill : R.string.transaction_flow);
    }

    @Override
    protected void initialized() {
        // The right icon opens the month picker and records the tap as a time-selection event.
        this.mTitleBar.customStyleWithRight(this, title(), R.mipmap.mine_screen, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
                sensorsDataTrack("时间选择");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setupViews();
    }

    protected void setupViews() {
        if(billCategory == 2){
            TextView tip = (TextView) findViewById(R.id.tipView);
            tip.setVisibility(View.VISIBLE);
        }
        // Year and month are kept apart so the picker can start at today and compare picks against
        // it.
        yearMonth = getCurrentDate();
        if(!TextUtils.isEmpty(yearMonth)){
            dateParts = yearMonth.split("-");
        }
        InitViewPager();
    }

    private void showDialog() {
        BirthdayDateTimePickerDialog dialog = new BirthdayDateTimePickerDialog(this,
                Integer.valueOf(dateParts[0]), Integer.valueOf(dateParts[1]));
        dialog.setOnDateTimeSetListener(new BirthdayDateTimePickerDialog.OnBirthDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, int year, int month, int birthDay) {
                // A pick in the current year with a later month is refused with a toast, leaving
                // yearMonth and selectMonth unchanged.
                if(Integer.valueOf(dateParts[0]) == year && Integer.valueOf(dateParts[1]) < month){
                    ToastUtil.show("选择的日期应小于当前日期");
                    return;
                }
                // Pads single-digit months, so month 3 gives year-03 and month 11 gives year-11,
                // matching the form getCurrentDate produces.
                if(month < 10){
                    yearMonth = year+"-0"+month;
                }else{
                    yearMonth = year+"-"+month;
                }
                // Only the fragment on the current page refreshes now; the others get selectMonth
                // when their page is selected.
                selectMonth = yearMonth;
                ((MyBillFragment) fragmentsList.get(currIndex)).refresh(selectMonth);
            }
        });
        dialog.show();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Any attached fragment that does not implement OnMainListener causes a cast error that is
        // ignored. mainListener therefore keeps the last fragment that did implement it, or null.
        try {
            mainListener = (OnMainListener) fragment;
        }catch (Exception e){

        }
        super.onAttachFragment(fragment);
    }

    private void InitViewPager() {
        mPager = (ViewPager) findViewById(R.id.vPager);
        fragmentsList = new ArrayList<>();
        MyBillFragment fragment0,fragment1,fragment2,fragment3;
        // Category 1 builds fragments of types 0 to 3, titled all, recharge, expense and rebate.
        // The adapter pairs tabArray with fragmentsList by index, so their order must match.
        if(billCategory == 1){
            fragment0 = MyBillFragment.newInstance(this.billCategory,0);
            fragment1 = MyBillFragment.newInstance(this.billCategory,1);
            fragment2 = MyBillFragment.newInstance(this.billCategory,2);
            fragment3 = MyBillFragment.newInstance(this.billCategory,3);

            fragmentsList.add(fragment0);
            fragmentsList.add(fragment1);
            fragmentsList.add(fragment2);
            fragmentsList.add(fragment3);
            tabArray = new String[]{getString(R.string.tab_bill_all),
                    getString(R.string.tab_bill_recharge),
                    getString(R.string.tab_bill_expense),
                    getString(R.string.tab_bill_rebate)};
        }else{
            // Other categories read five tab titles from a resource array, which must list them in
            // the order of fragment types 0, 7, 8, 2, 3.
            tabArray = this.getResources().getStringArray(R.array.ewallet_transaction_flow_tabs);
            fragmentsList.add(MyBillFragment.newInstance(this.billCategory,0));
            fragmentsList.add(MyBillFragment.newInstance(this.billCategory,7));
            fragmentsList.add(MyBillFragment.newInstance(this.billCategory,8));
            fragmentsList.add(MyBillFragment.newInstance(this.billCategory,2));
            fragmentsList.add(MyBillFragment.newInstance(this.billCategory,3));
        }

        mPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList,tabArray));
        // Keeps up to three pages on each side of the current one alive, which covers every page
        // of the four-tab set from any position.
        mPager.setOffscreenPageLimit(3);
        // 为svp滑动视图增加一个页卡的变化事件监听器
        um_tab = (UMTabLayout) findViewById(com.belvabex.butler.R.id.um_tab);
        um_tab.setViewPage(mPager);
        um_tab.setOnPageChangeListener(new MyOnPageChangeListener());

        this.mBigTitleContainer.setTabView(um_tab);
        // Records the first tab as shown, since no page change has happened yet.
        this.sensorsDataTrack(tabArray[0]);

    }

    private UMTabLayout um_tab;
    /**
     * Click handler that jumps the pager to a fixed tab index; a fast repeat click is still
     * tracked but does not move the pager.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            if (Tool.isFastDoubleClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            mPager.setCurrentItem(index);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // currIndex is what showDialog uses to choose which fragment to refresh.
            currIndex = position;
            ((MyBillFragment) fragmentsList.get(currIndex)).refresh(selectMonth);
            // The bounds check stops tracking from indexing past the titles if there are fewer
            // titles than pages.
            if (tabArray != null && position < tabArray.length){
                sensorsDataTrack(tabArray[position]);
            }
        }

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.my_bill_layout;
    }

    private void sensorsDataTrack(String subjectName){
        // Sends a common_module_click event with a page name read from stored preferences (empty
        // by default), a fixed bill module name and the given subject.
        HashMap<String, String> sensorsDataTrackMap = new HashMap<>();
        sensorsDataTrackMap.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
        sensorsDataTrackMap.put("moduleName", "我的账单");
        sensorsDataTrackMap.put("subjectName", subjectName);
        SenSorsUtils.onV40MapEvent(mContext,"common_module_click", sensorsDataTrackMap);
    }

    /**
     * Callback contract for fragments; a fragment that implements it is captured in
     * onAttachFragment.
     */
    public interface OnMainListener {
        public void onMainAction();
    }

}
