/*
 * Hosts the neighbours main screen: a tab strip over a ViewPager of four child fragments, a
 * message icon in the title bar and a publish button. In initialized, the presenter asks this
 * fragment for its fragment list and returns an adapter through setPagerAdapter, which binds the
 * pager, the tabs and the page listener. fragmentList is then the shared state that onPageSelected
 * and setFirstSelected index by position. The publish button checks camera permission and opens
 * the image picker with request code 1943, and onActivityResult routes the picked result to the
 * publish screen. Page changes, taps and the first visible exposure are reported as Sensors
 * analytics events.
 */
package com.belvabex.neighbours.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.braberel.utils.SenSorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.SimpleBigTitleFragment;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.permission.PermissionCheckUtils;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.neighbours.DaggerNeighboursComponent;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.group.NeighboursGroupFragment;
import com.belvabex.neighbours.main.last.NeighboursLastFragment;
import com.belvabex.neighbours.main.talent.NeighboursTalentFragment;
import com.belvabex.neighbours.main.topic.fragment.NeighboursTopicFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uama.hangzhou.image.album.Matisse;

public class NeighboursMainFragment extends SimpleBigTitleFragment<NeighboursMainContract.View, NeighborsMainPresenter> implements NeighboursMainContract.View, ViewPager.OnPageChangeListener {
    @BindView(R.id.sliding_tabs)
    UMTabLayout slidingTabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private int currentPosition = 0;//当前选中
    /**
     * Filled by getFragmentList in the order latest, topic, talent, group; onPageSelected and
     * setFirstSelected cast by these indexes, so reordering the adds breaks those casts.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Limits the floor-exposure event to one send per fragment instance; sensorsFloorEvent clears
     * it.
     */
    boolean isFirstSensors = true;
    public static NeighboursMainFragment newInstance() {
        return new NeighboursMainFragment();
    }

    @Override
    protected void initInject() {
        DaggerNeighboursComponent.builder().build().inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.neighbours_main_fragment;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.neighbours_title);
    }


    @Override
    protected void initialized() {
        // The presenter calls back into getFragmentList and setPagerAdapter here, so viewpager and
        // slidingTabs must already be bound before this line.
        mPresenter.init(getChildFragmentManager(), getContext());
        // With four pages, a limit of 4 keeps every created page attached when it is off-screen,
        // so the fragments that fragmentList indexes stay alive.
        viewpager.setOffscreenPageLimit(4);

        mTitleBar.setHasBack(false);
        mTitleBar.customStyleWithRightNoLeft(R.mipmap.neighbours_message_icon_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 埋点：邻里-消息
                 */
                HashMap<String, String> mapCommon = new HashMap<>();
                mapCommon.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
                mapCommon.put("moduleName", "邻里-消息");
                mapCommon.put("subjectName", "评论");
                SenSorsUtils.onV40MapEvent(mContext, "common_module_click", mapCommon);
                // Opens the message screen with the extra "index" set to 1.
                ArouterUtils.startActivity("/uama_main/MessageActivity","index",1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        floatingActionButton.setVisibility(View.VISIBLE);
        floatingActionButton.setBackgroundResource(R.mipmap.publish_button_green);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionCheckUtils.checkCameraPermission(mContext, new SuccessListener() {
                    @Override
                    public void success() {
                        // The button stays disabled until onActivityResult re-enables it, so a
                        // second tap cannot open another picker while one is open.
                        floatingActionButton.setClickable(false);
                        goChooseImage();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBigTitleContainer.setSteepInMargin();

    }







    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setPagerAdapter(NeighboursMainTabFragmentAdapter adapter) {
        this.adapter =adapter;
        viewpager.setAdapter(adapter);
        mBigTitleContainer.setTabView(slidingTabs);
        slidingTabs.setViewPage(viewpager);
        viewpager.addOnPageChangeListener(this);

    }
    NeighboursMainTabFragmentAdapter adapter ;

    @Override
    public List<Fragment> getFragmentList() {
        fragmentList.add(NeighboursLastFragment.newInstance());
        fragmentList.add(NeighboursTopicFragment.newInstance());
        fragmentList.add(NeighboursTalentFragment.newInstance());
        fragmentList.add(NeighboursGroupFragment.newInstance());
        return fragmentList;
    }

    private void goChooseImage() {
        // Request code 1943 must match the check in onActivityResult, or the result is never
        // routed to the publish screen.
        SelectImageUtils.goToChooseImageInFragment(this, 9,true,1943);
        sensorsEvent();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    private void sensorsEvent() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
        SenSorsUtils.onV40MapEvent(mActivity,"topic_add_click",map);
    }
    private void sensorsEvent(String operateType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("operateType", operateType);
        SenSorsUtils.onV40MapEvent(mActivity,"topic_add_select_picture",map);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enabled first for every result, including other request codes, which undoes the lock
        // set when the picker opened.
        floatingActionButton.setClickable(true);
        if (requestCode == 1943) {
            // Handled apart from RESULT_OK: the publish screen opens with no chooseImages bundle,
            // and the event is tagged 跳过.
            if (resultCode == 1999) {
                /**
                 * uri不携带图片信息,跳过按钮走原始流程
                 */
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity");
                sensorsEvent("跳过");
            }

            if (resultCode == Activity.RESULT_OK) {
               if (data != null) {
                   Bundle bundle = new Bundle();
                   // The picked paths from Matisse travel as a Serializable list under
                   // "chooseImages"; with null data, 完成 is still logged but nothing is opened.
                   bundle.putSerializable("chooseImages", (Serializable) Matisse.obtainPathResult(data));
                   ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", bundle);
               }
                sensorsEvent("完成");
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        try{
            // The publish button shows only on page 0.
            floatingActionButton.setVisibility(position==0?View.VISIBLE:View.GONE);
            // Both casts run before the switch for every position, so a list that is shorter or in
            // another order throws here; the catch below then skips the currentPosition update.
            NeighboursTalentFragment talentFragment = (NeighboursTalentFragment) fragmentList.get(2);
            NeighboursGroupFragment groupFragment =(NeighboursGroupFragment) fragmentList.get(3);
            HashMap<String, String> map = new HashMap<>();
            // Pages 0 and 3 log a module-click event. For the refresh calls, page 1 refreshes the
            // talent fragment, page 2 refreshes talent and group, and page 3 refreshes group.
            switch (position){
                case 0:
                    map.put("pageName", PreferenceUtils.getPrefString(mContext,"pageName",""));
                    map.put("moduleName", "邻里-最新");
                    map.put("subjectName", "帖子信息");
                    SenSorsUtils.onV40MapEvent(mContext,"common_module_click",map);
                    break;
                case 1:
                    talentFragment.setFirstSelected();
                    break;
                case 2:
                    talentFragment.setFirstSelected();
                    groupFragment.setFirstSelected();
                    break;
                case 3:
                    map.put("pageName", PreferenceUtils.getPrefString(mContext,"pageName",""));
                    map.put("moduleName", "邻里-社群");
                    map.put("subjectName", "社群");
                    SenSorsUtils.onV40MapEvent(mContext,"common_module_click",map);
                    groupFragment.setFirstSelected();
                    break;
            }
            currentPosition = position;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    public void setFirstSelected(){ //回到ViewPager中第一个页面时，刷新一次数据
        try{
            // Only the first two pages are refreshed. An empty list does nothing, and a cast or
            // index failure is caught, after whichever refresh already ran.
            if(ListUtils.isNotEmpty(fragmentList)){
                ((NeighboursLastFragment)fragmentList.get(0)).setFirstSelected();
                ((NeighboursTopicFragment)fragmentList.get(1)).setFirstSelected();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 埋点 最新 帖子信息 楼层曝光
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can fire several times; isFirstSensors limits the exposure event to
        // the first time the fragment is visible.
        if (getUserVisibleHint()&&isFirstSensors){
            sensorsFloorEvent();
        }
    }

    private void sensorsFloorEvent(){
        HashMap<String, String> mapCommon = new HashMap<>();
        mapCommon.put("pageName", "邻里");
        mapCommon.put("tabName","邻里-最新");
        // The floor is fixed at 1 for the latest tab.
        mapCommon.put("floor",String.valueOf(1));
        SenSorsUtils.onV40MapEvent(mContext, "common_floor_exposure", mapCommon);
        isFirstSensors =false;
    }

}
