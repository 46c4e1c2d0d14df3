/*
 * Shows volunteer jobs grouped by type, with one tab per type. Setup binds the views and requests
 * the type list; the reply either builds one VolunteerFragment page per type in a ViewPager or
 * shows the empty view. The title bar's right text and the apply button both lead through
 * goVolunteerApply to the application list. A page-change listener keeps currentIndex on the
 * selected tab, and onKeyDown uses it to pass key events to the visible fragment.
 */
package com.braberel.activity.autonomy;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.RequestParams;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.TypeInfo;
import com.braberel.fragment.VolunteerFragment;
import com.braberel.fragment.VolunteerHotFragment;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.ToastUtil;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.butler.R;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolunteerListActivity extends BaseActivity{

    private LinearLayout root_empty_view;
    private RelativeLayout root_main_view;
    private ViewPager mPager;
    private LayoutInflater mInflater;

    private UMTabLayout umTabLayout;
    private TextView apply_volunteer_btn;
    private UamaImageView user_img;

    /**
     * Filled only by the type-list reply; setPagerData and getTitles read it in the same order, so
     * page i and tab title i describe the same type.
     */
    private List<TypeInfo> infos;

    /**
     * Stays null until setPagerData runs, which is why onKeyDown checks it with hasData first.
     */
    private ArrayList<Fragment> fragmentsList;
    /**当前tab位置*/
    private int currentIndex = 0;
    @Override
    protected void setupViews() {
        umTabLayout = (UMTabLayout) findViewById(R.id.um_tab);
        umTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getContext(), com.braberel.R.color.common_color_main));

        root_empty_view = (LinearLayout) findViewById(com.braberel.R.id.root_empty_view);
        root_main_view = (RelativeLayout) findViewById(com.braberel.R.id.root_main_view);

        apply_volunteer_btn = (TextView)findViewById(com.braberel.R.id.apply_volunteer_btn);

        user_img = (UamaImageView)findViewById(com.braberel.R.id.user_img);

        mPager = (ViewPager) findViewById(com.braberel.R.id.vPager);

        // Created before the request so the reply handler can append to it.
        infos = new ArrayList<>();
        requestData(true);
    }

    @Override
    protected void initialized() {
        setBitTitle(getString(com.braberel.R.string.neighbours_volunteer));
        mTitleBar.customStyleWithRightText( this, "", getString(com.braberel.R.string.neighbours_volunteer_apply), new MyOnClickListener(){
            @Override
            public void onClick(View view) {
                goVolunteerApply();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        user_img.setImage(StringUtils.newString(DataConstants.getCurrentUser().getHeadPicName()));
        apply_volunteer_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goVolunteerApply();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Ignores fast repeat taps and stops when ToastUtil.isShowAddressExamineToast returns true;
     * otherwise opens the application list through ArouterUtils.
     */
    private void goVolunteerApply() {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        if(ToastUtil.isShowAddressExamineToast(mContext))
        {
            return;
        }
        ArouterUtils.startActivity("/uama_neighbours/VolunteerApplyListActivity");
    }

    private void requestData(boolean ifShow) {
        RequestParams requestParams = new RequestParams();
        addCommonParams(requestParams);
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerType"), requestParams, ifShow);
    }

    @Override
    protected boolean requestSuccess(JSONObject jsonObject, String url) {
        if (super.requestSuccess(jsonObject, url)) {
            String data = JSONHelper.getString(jsonObject,"data");
            if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerType"))) {

                try {
                    JSONArray json = new JSONArray(data);
                    // A reply of three types appends three TypeInfo entries, shows the main view
                    // and builds three tabs; an empty array shows the empty view and builds no
                    // pager.
                    if(json.length()>0) {
                        for (int i = 0; i < json.length(); i++) {
                            TypeInfo info = TypeInfo.buildBean((JSONObject) json.get(i));
                            infos.add(info);
                        }
                        root_empty_view.setVisibility(View.GONE);
                        root_main_view.setVisibility(View.VISIBLE);
                        setPagerData();
                    } else {
                        root_empty_view.setVisibility(View.VISIBLE);
                        root_main_view.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse error both views are hidden, and any types parsed before the
                    // error stay in infos.
                    root_empty_view.setVisibility(View.GONE);
                    root_main_view.setVisibility(View.GONE);
                }
            }
        }
        // Returns false in every case, whatever the base class reported.
        return false;
    }


    /**
     * Builds one VolunteerFragment per type, keyed by its type id, then binds the tab layout to
     * the pager and places it in the big-title container.
     */
    private void setPagerData() {
        fragmentsList = new ArrayList<Fragment>();

        for (int i = 0; i < infos.size(); i++) {
            fragmentsList.add(VolunteerFragment.newInstance(infos.get(i).getTypeId()));
        }

        mPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, getTitles(infos)));
        // Keeps currentIndex in step with the visible page for onKeyDown.
        mPager.addOnPageChangeListener(new MyOnPageChangeListener());

        umTabLayout.setViewPage(mPager);

        mBigTitleContainer.setTabView(umTabLayout);
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int arg0) {
            // arg0 is the index of the newly selected page.
            currentIndex = arg0;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }


    @Override
    protected void requestFailure(String url) {
        super.requestFailure(url);
    }

    /**
     * Returns null for a null or empty list, otherwise one type name per entry in list order; for
     * example types named "A" and "B" give {"A", "B"}.
     */
    public String[] getTitles(List<TypeInfo> infoLis){
        String[] titles = null;
        if(infoLis != null && infoLis.size()>0){
            titles = new String[infoLis.size()];
            for(int i=0;i<infoLis.size();i++){
                titles[i]=infoLis.get(i).getTypeName();
            }
        }

        return titles;
    }

    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.volunteer_list;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Delegates keys to the current fragment when the index is valid; otherwise Back
            // finishes the activity.
            if(CollectionUtils.hasData(fragmentsList) && currentIndex<fragmentsList.size()) {
                if(fragmentsList.get(currentIndex) instanceof VolunteerHotFragment){
                    // The fragment's own return value is passed up unchanged, so it alone decides
                    // whether the key, Back included, is consumed.
                    return ((VolunteerHotFragment) fragmentsList.get(currentIndex)).onKeyDown(keyCode, event);
                }else if(fragmentsList.get(currentIndex) instanceof VolunteerFragment){
                    return ((VolunteerFragment) fragmentsList.get(currentIndex)).onKeyDown(keyCode, event);
                }
            }
            // Reached only when there are no pages, the index is out of range, or the page is
            // neither fragment type.
            if(keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Returns false here, for Back after finishing and for any other key, so the key is
        // reported as not consumed.
        return false;
    }
}
