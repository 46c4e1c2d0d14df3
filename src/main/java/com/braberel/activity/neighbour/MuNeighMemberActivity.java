package com.braberel.activity.neighbour;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.braberel.activity.BaseActivity;
import com.belvabex.butler.R;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;

public class MuNeighMemberActivity extends BaseActivity {

    private Context mContext;
    private ViewPager viewpager;
    private ArrayList<Fragment> fragmentsList;
    private UMTabLayout umTabLayout;
    private String[] titles = null;
    private String myRole;
    private String onJoin;
    private String page;
    private String neighborClubId;

    @Override
    protected void setupViews() {
        mContext = this;
        myRole = getIntent().getStringExtra("myRole");
        onJoin = getIntent().getStringExtra("onJoin");
        page = getIntent().getStringExtra("page");
        neighborClubId = getIntent().getStringExtra("neighborClubId");
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        umTabLayout = (UMTabLayout) findViewById(R.id.um_tab);
        umTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getContext(), com.braberel.R.color.common_color_main));
        umTabLayout.setVisibility(View.VISIBLE);
        fragmentsList = new ArrayList<>();
        // Roles "1" and "3" get both a reviewed tab (type 1) and an unreviewed tab (type 0); any
        // other role sees only the reviewed list and no tab bar.
        if (myRole != null && ("1".equals(myRole) || "3".equals(myRole))) {
            titles = new String[2];
            titles[0] = "已审核";
            titles[1] = "未审核";
            MuNeighMemberFragment fragment1 = MuNeighMemberFragment.newInstance(1, neighborClubId, myRole, onJoin, page);
            MuNeighMemberFragment fragment2 = MuNeighMemberFragment.newInstance(0, neighborClubId, myRole, onJoin, page);
            fragmentsList.add(fragment1);
            fragmentsList.add(fragment2);
            umTabLayout.setVisibility(View.VISIBLE);
        } else {
            MuNeighMemberFragment fragment1 = MuNeighMemberFragment.newInstance(1, neighborClubId, myRole, onJoin, page);
            fragmentsList.add(fragment1);
            titles = new String[0];
            umTabLayout.setVisibility(View.GONE);
        }
        viewpager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, titles));
        umTabLayout.setViewPage(viewpager);
        // Any non-empty page extra opens the second tab. With a single tab, index 1 does not
        // exist.
        if (!TextUtils.isEmpty(page)) {
            viewpager.setCurrentItem(1);
        } else {
            viewpager.setCurrentItem(0);
        }
        mBigTitleContainer.setTabView(umTabLayout);
    }

    @Override
    protected void initialized() {
        mTitleBar.customStyleWithLeft(this, "");
        setBitTitle(getString(com.braberel.R.string.neighbours_members));
    }


    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.work_room_layout;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }
}
