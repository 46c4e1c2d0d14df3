/*
 * Shows borrow records in three tabs, each a BorrowRecordFragment with type 0, 1 or 2, inside a
 * ViewPager linked to a UMTabLayout. The tab labels come from tabArray in the same order as the
 * fragments. The page shown first comes from the intent's "pageIndex" extra.
 */
package com.braberel.activity.server.borrow;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belvabex.butler.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;

/**
 * 借用记录
 */
public class BorrowRecordListActivity extends BaseActivity{

    UMTabLayout um_tab;
    private ViewPager mPager;
    private ArrayList<Fragment> fragmentsList;
    private String[] tabArray;
    private TitleBar titleBar;
    int pageIndex = 0;

    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.butler_layout_borrow_record_list_activity;
    }

    @Override
    protected void initialized() {
        // Defaults to the first tab when the extra is absent.
        pageIndex = getIntent().getIntExtra("pageIndex",0);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(com.braberel.R.string.butler_borrow_record);
        um_tab = findViewById(R.id.um_tab);
        // Labels match the fragments by index: the first label for type 0, the second for type 1,
        // the third for type 2.
        tabArray= new String[]{"待借用","待归还", "已归还"};
        // Must run before um_tab.setViewPager, because mPager is only assigned inside
        // InitViewPager.
        InitViewPager();
        um_tab.setViewPager(mPager);
    }

    private void InitViewPager() {
        mPager = findViewById(com.braberel.R.id.vPager);
        fragmentsList = new ArrayList<>();
        BorrowRecordFragment waitGetFragment = BorrowRecordFragment.newInstance(0);
        BorrowRecordFragment waitBackFragment = BorrowRecordFragment.newInstance(1);
        BorrowRecordFragment backFragment = BorrowRecordFragment.newInstance(2);
        fragmentsList.add(waitGetFragment);
        fragmentsList.add(waitBackFragment);
        fragmentsList.add(backFragment);
        // The adapter takes the fragment list and the titles together, so both must keep the same
        // order and length.
        mPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, tabArray));
        // Selects the page from the "pageIndex" extra as soon as the adapter is set.
        mPager.setCurrentItem(pageIndex);
    }
}
