/*
 * Shows a paged list of volunteer jobs for the type id passed in the arguments, with
 * pull-to-refresh, load-more, and an apply action per row. requestData sends the type id with page
 * parameters, and requestSuccess merges each accepted page into infos, which the adapter shares.
 * An apply click from the adapter saves the row in applyPosition and opens VolunteerApplyUpload
 * with request code 10; a RESULT_OK for that code marks the row registered. The adapter listener
 * is registered in onResume and removed in onPause, so apply clicks reach this fragment only while
 * it is resumed.
 */
package com.braberel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.autonomy.VolunteerApplyUpload;
import com.braberel.adapter.VolunteerApplyAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.VolunteerJobInfo;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolunteerApplyFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener,VolunteerApplyAdapter.VolunteerApplyListener{

    View rootView;
    private VolunteerApplyAdapter adapter;
    LinearLayout layout;
    FrameLayout all_layout;
    List<VolunteerJobInfo> infos;
    private LoadMoreListView listView;
    /**
     * Per instance, so one tab's load-more does not change how another tab merges its next
     * response.
     */
    private boolean isClear;
    /**
     * Stays empty when no arguments are set; otherwise it takes the "type" argument in onCreate.
     */
    String typeId = "";
    UamaRefreshView uamaRefreshView;

    /**
     * The type is stored under "type", which onCreate reads back into typeId.
     */
    public static VolunteerApplyFragment newInstance(String type){
        VolunteerApplyFragment volunteerApplyFragment = new VolunteerApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        volunteerApplyFragment.setArguments(bundle);
        return volunteerApplyFragment;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle!=null)
            typeId = bundle.getString("type");
    }

    /**
     * typeId narrows the job list; page parameters come from the list view, so the same call
     * fetches page one or the next page.
     */
    public void requestData(boolean boo){
        RequestParams rp = new RequestParams();
        addCommonParams(rp);
        rp.put("typeId",typeId);
        listView.addPageParams(rp);
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerJobsList"), rp, boo);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.volunteers_apply_list,container,false);
        all_layout = (FrameLayout)rootView.findViewById(R.id.all_layout);
        layout = (LinearLayout)inflater.inflate(R.layout.no_show,null);
        infos= new ArrayList<>();
        // Adapter and list share infos, so list changes show after notifyDataSetChanged.
        adapter=new VolunteerApplyAdapter(mActivity.getApplicationContext(),infos);
        // The refresh listener uses listView only when a refresh fires, after the lookup below has
        // set it.
        initRefresh();
        listView= (LoadMoreListView)rootView.findViewById(com.belvabex.neighbours.R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView gives header and footer rows an id of -1, so those taps and taps on an
                // empty list only record analytics.
                if (id < 0 || infos.size() == 0) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                VolunteerJobInfo info= infos.get((int)id);
                Bundle bundle=new Bundle();
                bundle.putSerializable("info",info);
                bundle.putInt("from",1);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        // Set before the first request so its page replaces the list.
        isClear = true;
        requestData(true);
        return rootView;
    }

    private void initRefresh() {
        uamaRefreshView = rootView.findViewById(R.id.material_style_ptr_frame);
        uamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging so the first page replaces all rows.
                isClear = true;
                listView.resetPage();
                requestData(false);
            }
        });
    }


    @Override
    protected boolean requestSuccess(JSONObject jo, String url) {
        if (super.requestSuccess(jo, url)) {
            String jObj = JSONHelper.getString(jo, "data");
            // Only replies to the job list URL, formatted the same way as in requestData, are
            // parsed.
            if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerJobsList"))) {
                JSONObject jObj2 = null;
                try {
                    jObj2 = new JSONObject(jObj);
                    // Rows are merged only when isNextPage accepts the data; loadComplete still
                    // advances the page and releases the footer.
                    if (listView.isNextPage(jObj2)) {
                        listView.setCanLoadMore(true);
                        updateData(jObj2);
                    } else {
                        listView.setCanLoadMore(false);
                    }
                    loadComplete();
                }catch (JSONException e){
                    
                }
            }
        }
        // Outside the URL check, so any successful reply stops the refresh spinner.
        uamaRefreshView.refreshComplete();
        return false;
    }

    /**
     * Example: a refresh returning no jobs clears the list and shows the empty view; a load-more
     * returning none keeps the old rows.
     */
    private void updateData(JSONObject jObj2) throws JSONException{
        if (isClear) {
            infos.clear();
        }
        listView.changePage(jObj2);
        JSONArray ja = jObj2.getJSONArray("resultList");
        for (int i = 0; i < ja.length(); i++) {
            VolunteerJobInfo info = VolunteerJobInfo.buildBean((JSONObject) ja.get(i));
            infos.add(info);
        }
        if(infos.size()==0){
            ViewUtils.addView(mActivity,all_layout,layout, R.drawable.space_icons, R.string.no_volunteer_job);
        }
        else{
            ViewUtils.removeView(all_layout,layout);
        }
    }

    private void loadComplete(){
        // The page counter moves forward before the next request reads it.
        listView.addPage();
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }


    /**
     * -1 means no apply screen is open; onActivityResult only acts on a valid index.
     */
    private int applyPosition = -1;

    @Override
    public void applyClick(int position) {
        try {
            // Any exception, such as a position outside infos, is printed and the screen is not
            // opened.
            applyPosition = position;
            //跳转到报名页面，
            Intent intent=new Intent();
            intent.setClass(mActivity,VolunteerApplyUpload.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("VolunteerJobInfo",infos.get(position));
            intent.putExtras(bundle);
            startActivityForResult(intent,10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The range check skips the update when the list shrank while the apply screen was open,
        // e.g. applyPosition 5 after a refresh left 3 rows.
        if(requestCode==10&&resultCode== Activity.RESULT_OK&&applyPosition>=0&&applyPosition<infos.size()){
            //报名成功，更新报名状态
            infos.get(applyPosition).setIsRegistered(1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // The next page is appended to the rows already shown.
        isClear = false;
        requestData(false);
    }
    
    @Override
    protected void requestFailure(String url) {
        super.requestFailure(url);
        // Releases the refresh spinner after a failed request.
        uamaRefreshView.refreshComplete();
    }


    @Override
    public void onResume() {
        super.onResume();
        if(adapter!=null){
            // Apply clicks from the adapter reach this fragment only between onResume and onPause.
            adapter.registerListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(adapter!=null)
            adapter.removeListener();
    }
}
