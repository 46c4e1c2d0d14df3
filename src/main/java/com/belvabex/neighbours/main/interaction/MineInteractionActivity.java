/*
 * Hosts the user's interaction page: a ViewPager of four fragments paired in order with the four
 * titles, under a tab strip tied to that pager. Each page selection sends a module-click event
 * carrying the selected title and the stored page name, and the first page is tracked once at
 * start-up.
 */
package com.belvabex.neighbours.main.interaction;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.braberel.utils.SenSorsUtils;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 邻里-我的互动
 */
public class MineInteractionActivity extends NormalBigTitleActivity {

    @BindView(R2.id.tabs_interaction)
    UMTabLayout slidingTabs;
    @BindView(R2.id.vp_mine_interaction)
    ViewPager viewpager;

    /**
     * The order must match the order of the fragments added in initialized, since the adapter and
     * the tracking both use a position to index into this array.
     */
    public static String[] titles = {"我发布的", "我评论的", "我的报名", "我的投票"};
    private ArrayList<Fragment> fragmentsList;

    @Override
    public int getContentLayoutId() {
        return R.layout.mine_my_interaction_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.mine_my_interacts);
    }

    @Override
    protected void initialized() {
        // A limit of 4 keeps every one of the four pages alive once created, so switching tabs
        // doesn't recreate a fragment or reload its list.
        viewpager.setOffscreenPageLimit(4);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Guards the array index so a position outside the titles sends no event.
                if (position >= 0 && position < titles.length) {
                    sensorsDataTrack(titles[position]);
                }
            }
        });
        fragmentsList = new ArrayList<>();
        fragmentsList.add(MinePublishFragment.newInstance());
        fragmentsList.add(MineCommentFragment.newInstance());
        fragmentsList.add(MineInteractionApplyFragment.newInstance());
        fragmentsList.add(MineInteractionVoteFragment.newInstance());
        CommonFragmentAdapter fragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, titles);

        viewpager.setAdapter(fragmentAdapter);
        slidingTabs.setViewPage(viewpager);
        // Selecting the initial page doesn't go through onPageSelected, so the first tab is
        // tracked here by hand.
        sensorsDataTrack(titles[0]);
    }

    private void sensorsDataTrack(String title) {
        HashMap<String, String> map = new HashMap<>();
        // Falls back to an empty page name when nothing is stored under that key.
        map.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
        map.put("moduleName", "我的互动");
        map.put("subjectName", title);
        SenSorsUtils.onV40MapEvent(mContext, "common_module_click", map);
    }
}
