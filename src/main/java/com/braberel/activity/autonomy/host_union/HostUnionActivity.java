/*
 * Shows the union's activity categories as ViewPager tabs and sets the title bar's right action
 * from the user's application state. setupViews fires two requests. The category reply builds one
 * HostUnionFragment per type, with a fixed tab added first. The application-page reply checks
 * applyState: "2" links to UnionSummarizeActivity, and any other value links to
 * UnionPartInActivity. currentIndex, updated by the page listener, decides which fragment receives
 * key events.
 */
package com.braberel.activity.autonomy.host_union;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.UnionTypeBean;
import com.braberel.domain.UnionTypeEntity;
import com.braberel.fragment.HostUnionFragment;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HostUnionActivity extends BaseActivity {
    private ViewPager mPager;
    private ArrayList<Fragment> fragmentsList;
    private ImageView bg_introduce;
    private LinearLayout parent_dialong;
    private int currentIndex = 0;
    private UMTabLayout umTabLayout;
    List<UnionTypeBean> eData;

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.volunteer_list;
    }

    @Override
    protected void setupViews() {
        mPager = (ViewPager) findViewById(R.id.vPager);
        bg_introduce = (ImageView) findViewById(R.id.bg_introduce);
        parent_dialong = (LinearLayout) findViewById(R.id.layout_introduce);
        bg_introduce.setImageResource(R.drawable.be_host_union_part_in);
        // This screen does not use the introduction overlay from the shared layout, so it is
        // hidden at once.
        parent_dialong.setVisibility(View.GONE);
        umTabLayout = (UMTabLayout) findViewById(com.belvabex.butler.R.id.um_tab);
        umTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getContext(), R.color.common_color_main));
        // Only the category request shows the loading indicator; the application state is fetched
        // quietly.
        requestData(true);
        requestData2(false);
    }

    /**
     * Must run only after eData is set, so it is called from the category reply. The tab titles
     * come from the same list, so tab i matches fragment i. For example, two server types give
     * three fragments and three titles, with the fixed tab at index 0.
     */
    private void initViewPager() {
        fragmentsList = new ArrayList<Fragment>();
        for (int i = 0; i < eData.size(); i++) {
            HostUnionFragment fragment = HostUnionFragment.newInstance(eData.get(i).getTypeName());
            fragmentsList.add(fragment);
        }
        mPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, getTitles(eData)));
        // Keeps currentIndex in step with the selected page for onKeyDown.
        mPager.addOnPageChangeListener(new MyOnPageChangeListener());
        umTabLayout.setViewPage(mPager);
        mBigTitleContainer.setTabView(umTabLayout);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every entry in fragmentsList is a HostUnionFragment, so once the pages exist every key
        // event is delegated and its result returned. The back-to-finish branch runs only before
        // the category reply has built the list.
        if (fragmentsList != null && fragmentsList.get(currentIndex) instanceof HostUnionFragment) {
            return ((HostUnionFragment) (fragmentsList.get(currentIndex))).onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    public void requestData(boolean isshow) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        String url = UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryTradeUnionType");
        post(url, params, isshow);
    }

    public void requestData2(boolean isshow) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        String url = UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryTradeUnionApplyPage");
        post(url, params, isshow);
    }

    @Override
    protected boolean requestSuccess(JSONObject jsonObject, String url) {
        if (super.requestSuccess(jsonObject, url)) {
            String data = JSONHelper.getString(jsonObject, "data");
            if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryTradeUnionType"))) {
                Gson gson = new Gson();
                // The whole response is parsed, not just the data field; UnionTypeEntity supplies
                // the list through getData.
                UnionTypeEntity result = gson.fromJson(jsonObject.toString(), UnionTypeEntity.class);
                if (result != null) {
                    // The server list is used directly. A response without "data" starts from an
                    // empty list.
                    eData = result.getData();
                    if (eData == null) {
                        eData = new ArrayList<UnionTypeBean>();
                    }
                    // A fixed tab with type id -1 is inserted at index 0 ahead of the server
                    // types, so even an empty server list yields one tab.
                    UnionTypeBean bean = new UnionTypeBean();
                    bean.setTypeId("-1");
                    bean.setTypeName("活跃");
                    eData.add(0, bean);
                    initViewPager();
                }
            } else if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryTradeUnionApplyPage"))) {
                JSONObject jo = null;
                try {
                    jo = new JSONObject(data);
                    // getString throws JSONException when applyState is absent. The catch then
                    // only logs, and no right-hand action is set here. Only the exact string "2"
                    // counts as joined.
                    if ("2".equals(jo.getString("applyState"))) {
                        //已经入驻
                        mTitleBar.customStyleWithRightText(this, "业工会", "我的小结", new MyOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Tool.isFastDoubleClick()) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    return;
                                }
                                // A tap that passes the double-click check also runs the base
                                // listener's onClick before opening the summary list.
                                super.onClick(v);
                                Intent intent = new Intent(mContext, UnionSummarizeActivity.class);
                                startActivity(intent);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                            }
                        });
                    } else {
                        //没加入,显示报名
                        mTitleBar.customStyleWithRightText(this, "业工会", "报名", new MyOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Tool.isFastDoubleClick()) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    return;
                                }
                                super.onClick(v);
                                // Opens the join page. ApplyUnionActivity later finishes that page
                                // through its static instance after a successful application.
                                Intent intent = new Intent(mContext, UnionPartInActivity.class);
                                startActivity(intent);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    @Override
    protected void requestFailure(String str) {
        super.requestFailure(str);
    }

    @Override
    protected void initialized() {
        setBitTitle(getString(R.string.neighbours_host_union));
    }

    /**
     * 标题
     */
    public String[] getTitles(List<UnionTypeBean> list) {
        // Returns null for a null or empty list; otherwise it returns one title per entry, in list
        // order.
        String[] records;
        if (list != null && list.size() > 0) {
            records = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                records[i] = list.get(i).getTypeName();
            }
        } else {
            records = null;
        }
        return records;
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Only page selection matters; the other two callbacks do nothing.
            currentIndex = arg0;
        }

    }
}
