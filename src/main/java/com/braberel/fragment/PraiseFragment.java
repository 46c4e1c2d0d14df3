/*
 * Lists either the users who liked an item or the users who applied to join a group, depending on
 * whether the "apply" argument is "1". Both requests are posted through BaseFragment, and their
 * replies come back to requestSuccess, which tells them apart by URL and refills the praiseBeans
 * list shown by the adapter. updatePriseUi then refreshes the list, shows an empty message when
 * needed and reports the count to an optional listener.
 */
package com.braberel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.adapter.AssessPicAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.PraiseBean;
import com.braberel.listen.NeighbourAssessListen;
import com.belvabex.common.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PraiseFragment extends BaseFragment{
    
    View rootView;
    MyListView lv_assess;
    
    List<PraiseBean> praiseBeans = new ArrayList<PraiseBean>();
    
    AssessPicAdapter adapter;
    String id;
    NeighbourAssessListen listen;
    
    String apply;
    private String myRole;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is recreated; onDestroyView detaches
        // it so it can be returned again.
        if(rootView==null){
            rootView = inflater.inflate(R.layout.priase_fragment, null);
        }
        
        // The same id argument is sent as "id" for likes and as "neighborClubId" for applications.
        Bundle data = getArguments();
        if(data!=null){
         id = data.getString("id");
         apply = data.getString("apply");
         myRole = data.getString("myRole");
         
        }
        
        lv_assess = (MyListView) rootView.findViewById(R.id.lv_assess);
        adapter = new AssessPicAdapter(mActivity, praiseBeans,apply);
        adapter.setMyRole(myRole);
        lv_assess.setAdapter(adapter);
        
        if(apply!=null&&"1".equals(apply)){//帅选申请名单（申请入群）
            getMember(true);
        }else{
            requestData(true);
        }
        return rootView;
    }
    
    //获取点赞名单
    public void requestData(boolean isShowDialog) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("id", id);
        post(UrlConstants.fomatUrl("scNeighborActionV36!getUserByparise"), params, isShowDialog);
    }
    
    @Override
    protected boolean requestSuccess(JSONObject object, String url) {
        // Parsing happens only when the base class accepts the reply; both URLs carry a "data"
        // array of the same bean shape, and each reply replaces the whole list.
        if (super.requestSuccess(object, url)) {
            if(url.equals(UrlConstants.fomatUrl("scNeighborActionV36!getUserByparise"))){
                try {
                    JSONArray array = object.getJSONArray("data");
                    praiseBeans.clear();
                    for (int i = 0; i < array.length(); i++) {
                        PraiseBean bean = PraiseBean.buildBean(array.getJSONObject(i));
                        praiseBeans.add(bean);
                    }
                    updatePriseUi();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(url.equals(UrlConstants.fomatUrl("scNeighborGroupActionV36!getUserByApply"))){//申请名单
                try {
                    JSONArray array = object.getJSONArray("data");
                    praiseBeans.clear();
                    for (int i = 0; i < array.length(); i++) {
                        PraiseBean bean = PraiseBean.buildBean(array.getJSONObject(i));
                        praiseBeans.add(bean);
                    }
                    updatePriseUi();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
    
    public void getMember(boolean isShowDialog) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("neighborClubId", id);
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!getUserByApply"), params, isShowDialog);
    }
    
    private void updatePriseUi() {
        int size = praiseBeans.size();
        if (size == 0) {
            adapter.notifyDataSetChanged();
            if(apply!=null&&"1".equals(apply)){
                // isAdded is checked because getContext() is only available while the fragment is
                // attached; the empty text mentions applications or likes, matching the request
                // that was made.
                if (isAdded()) {
                    setEmptyList(lv_assess, getContext().getString(R.string.have_no_apply));
                }
            }else{
                if (isAdded()) {
                    setEmptyList(lv_assess, getContext().getString(R.string.have_no_priase));
                }
            }
        } else {
            adapter.notifyDataSetChanged();
        }

        // The listener, when registered, receives the new count and is told to stop its swipe
        // refresh.
        if (listen != null) {
            listen.changePriseNum(size);
            listen.hideSwipe(); 
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A View can have only one parent, so the kept rootView is removed from its container
        // before onCreateView returns it again.
        ViewGroup parent = (ViewGroup) rootView.getParent();  
        parent.removeView(rootView);  
    }

    

    /**
     * Only one listener is held; registering a new one replaces the previous one.
     */
    public void regiestListener(NeighbourAssessListen listen) {
        removeListener();
        this.listen = listen;
    }
    
    public void removeListener() {
        if (listen != null) {
            listen = null;
        }
    }
}
