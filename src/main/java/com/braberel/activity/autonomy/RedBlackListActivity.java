/*
 * Shows a single-page pager of red-black list entries under a titled bar. The bar's right-hand
 * icon opens the upload screen for posting to the list. setupViews installs the title-bar handler
 * and then builds the pager. The upload screen is started for a result, and onActivityResult reads
 * the returned topicType to choose which pager page to show. The page-change listener has empty
 * callbacks.
 */
package com.braberel.activity.autonomy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.neighbour.NeighbourUploadActivity;
import com.braberel.adapter.MyFragmentPagerAdapter;
import com.braberel.fragment.RedBlackFragment;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.utils.ToastUtil;

import java.util.ArrayList;

public class RedBlackListActivity extends BaseActivity {
    private ViewPager mPager;
    private ArrayList<Fragment> fragmentsList;

    @Override
    protected int getLayoutId() {
        return R.layout.red_black_layout;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithRight(this, "红黑榜", R.drawable.icon_publish, new com.braberel.listen.MyOnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are dropped, and the toast helper's check can stop the launch
                // before any screen opens.
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                if (ToastUtil.isShowAddressExamineToast(mContext)) {
                    return;
                }

                // The upload screen receives topicType 9 and a title, and is started with request
                // code 19.
                Bundle bundle = new Bundle();
                bundle.putInt("topicType", 9);
                bundle.putString("title", "发榜");
                qStartActivityForResult(NeighbourUploadActivity.class, bundle, 19);
            }
        });
        InitViewPager();
    }

    @Override
    protected void initialized() {

    }

    private void InitViewPager() {
        mPager = (ViewPager) findViewById(R.id.vPager);
        fragmentsList = new ArrayList<Fragment>();

        // Only one fragment, created with argument 0, goes into the pager list.
        RedBlackFragment redBlackFragment = RedBlackFragment.newInstance(0);
        fragmentsList.add(redBlackFragment);

        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        mPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * Moves the pager to the page index given at construction, ignoring rapid repeat taps.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            if (Tool.isFastDoubleClick()) {
                return;
            }

            mPager.setCurrentItem(index);

        }
    }


    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int index) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK return changes the page: a returned topicType of 10 selects page 1, and
        // any other value, including the default -1 when the extra is absent, selects page 0.
        if (resultCode == Activity.RESULT_OK) {
            int topicType = data.getIntExtra("topicType", -1);
            if (topicType == 10) {
                mPager.setCurrentItem(1);
            } else {
                mPager.setCurrentItem(0);
            }
        }

    }
}
