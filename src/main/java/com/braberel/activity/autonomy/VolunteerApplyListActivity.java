/*
 * Loads the list of volunteer job types from the server and builds one tab and pager page per
 * type. setupViews styles the tab layout and sends the request. requestSuccess parses each
 * returned type into infos and then calls setPagerData. That method creates the fragments, sets
 * the pager adapter with the type names as titles and attaches the tab layout to the large title
 * area. The pager and tabs stay empty until a successful reply arrives.
 */
package com.braberel.activity.autonomy;

import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.RequestParams;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.TypeInfo;
import com.braberel.fragment.VolunteerApplyFragment;
import com.braberel.utils.JSONHelper;
import com.belvabex.butler.R;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolunteerApplyListActivity extends BaseActivity {

    private ViewPager mPager;
    private LayoutInflater mInflater;
    private ArrayList<Fragment> fragmentsList;
    private List<TypeInfo> infos;
    private UMTabLayout umTabLayout;

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected void setupViews() {
        umTabLayout = findViewById(R.id.um_tab);
        // The indicator colour and pager come from the braberel resources, while the tab view id
        // comes from this module's R.
        umTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getContext(), com.braberel.R.color.common_color_main));
        mPager = (ViewPager) findViewById(com.braberel.R.id.vPager);
        infos = new ArrayList<TypeInfo>();
        requestData(true);
    }

    @Override
    protected void initialized() {
        setBitTitle(getString(com.braberel.R.string.neighbours_volunteer_jobs));
        mTitleBar.customStyleWithLeft(this, "");
    }

    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.volunteer_list;
    }

    private void requestData(boolean isShow) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerType"), params, isShow);
    }

    @Override
    protected boolean requestSuccess(JSONObject response, String url) {
        if (super.requestSuccess(response, url)) {
            String data = JSONHelper.getString(response, "data");
            if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerType"))) {
                try {
                    // data is parsed as a JSON array; each element becomes one TypeInfo appended
                    // to infos, which is not cleared first. If parsing throws, the stack trace is
                    // printed and the pager is not built.
                    JSONArray jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        TypeInfo info = TypeInfo.buildBean((JSONObject) jsonArray.get(i));
                        infos.add(info);
                    }
                    setPagerData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    @Override
    protected void requestFailure(String msg) {
        super.requestFailure(msg);
    }

    private void setPagerData() {
        fragmentsList = new ArrayList<Fragment>();
        VolunteerApplyFragment fragment;

        // One fragment per type, in reply order, keyed by the type id; for example two types give
        // two fragments whose titles at index 0 and 1 are their type names.
        for (int i = 0; i < infos.size(); i++) {
            fragment = VolunteerApplyFragment.newInstance(infos.get(i).getTypeId());
            fragmentsList.add(fragment);
        }

        mPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, getTitles(infos)));
        mPager.addOnPageChangeListener(new MyOnPageChangeListener());
        // The tab layout is attached to the pager only after the adapter is set, then placed into
        // the big title container.
        umTabLayout.setViewPage(mPager);
        mBigTitleContainer.setTabView(umTabLayout);
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Returns null rather than an empty array when infos is null or empty; otherwise returns the
     * type names in the same order as the fragments.
     */
    public String[] getTitles(List<TypeInfo> infos) {
        String[] title = null;
        if (infos != null && infos.size() > 0) {
            title = new String[infos.size()];
            for (int i = 0; i < infos.size(); i++) {
                title[i] = infos.get(i).getTypeName();
            }
        }
        return title;
    }
}
