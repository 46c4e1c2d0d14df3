/*
 * Shows the camera groups returned by the checked-server query in a pull-to-refresh list and
 * reports a view count when a group's video is clicked. onCreateView builds the adapter over the
 * shared cameraGroupInfos list, wires the refresh handler and calls autoRefresh, whose
 * onRefreshBegin starts getDataList. The Retrofit response stores the returned token in
 * preferences, refills the list in place and shows or removes an empty-state view. The fragment
 * registers itself as the adapter's click listener in onResume and removes itself in onStop. Each
 * click posts a view-count request through the base class's post, and requestSuccess can also
 * parse a JSON checked-server response the same way.
 */
package com.braberel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.server.api.EagleEyeService;
import com.braberel.adapter.EagleEyeCheckedGroupAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.resp.EZCameraResp;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.RefreshUtils;
import com.braberel.utils.ViewUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.MyListView;
import com.videogo.openapi.EZOpenSDK;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import uama.eagle.eye.activity.EZCameraGroupInfo;

public class EagleEyeCheckedFragment extends BaseFragment implements EagleEyeCheckedGroupAdapter.VideoClickListener {
    View rootView;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference, followed by notifyDataSetChanged.
     */
    ArrayList<EZCameraGroupInfo> cameraGroupInfos = new ArrayList<>();
    /**
     * Empty-state view that is added to all_layout when a load yields zero groups and removed when
     * it yields one or more.
     */
    LinearLayout layout;
    FrameLayout all_layout;
    private EZOpenSDK mEZOpenSDK = null;
    MyListView checkedList;
    String subjectId;
    MaterialHeader header;
    PtrFrameLayout frame;
    /**
     * True until the first request ends; only that first load shows the progress dialog, and later
     * pulls rely on the refresh header alone.
     */
    private boolean isFirstRefresh = true;
    private EagleEyeCheckedGroupAdapter mAdapter;

    /**
     * The subject id travels in the arguments bundle under "subjectId", and onCreate reads it back
     * with the same key.
     */
    public static EagleEyeCheckedFragment newInstance(String subid) {
        final EagleEyeCheckedFragment f = new EagleEyeCheckedFragment();
        final Bundle args = new Bundle();
        args.putString("subjectId", subid);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            subjectId = args.getString("subjectId");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.eagle_eye_checked_fragment_layout, container, false);
        all_layout = rootView.findViewById(R.id.all_layout);
        // Inflated with a null parent so it stays detached until ViewUtils.addView places it in
        // all_layout.
        layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
        /** sdk单例 */
        mEZOpenSDK = EZOpenSDK.getInstance();
        checkedList = (MyListView) rootView.findViewById(R.id.checked_layout);

        // The SDK instance must be fetched first because the adapter is constructed with it.
        mAdapter = new EagleEyeCheckedGroupAdapter(cameraGroupInfos, mActivity, mEZOpenSDK);
        checkedList.setAdapter(mAdapter);
        // initRefresh must run before initRequest and autoRefresh, because both use the frame it
        // looks up.
        initRefresh();
        initRequest();
        frame.autoRefresh();
        return rootView;
    }

    private void initRefresh() {
        frame = (PtrFrameLayout) rootView.findViewById(R.id.material_style_ptr_frame);

        header = new MaterialHeader(mActivity);

        RefreshUtils.initRefresh(header, frame);
    }

    private void initRequest() {
        frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getDataList();
            }
        });
    }

    private EagleEyeService eagleEyeService;

    private void getDataList() {
        // The service is created on the first load and reused by later refreshes.
        if (eagleEyeService == null) {
            eagleEyeService = RetrofitManager.createService(EagleEyeService.class);

        }
        if (isFirstRefresh) {
            ProgressDialogUtils.showProgress(getContext());
        }
        // Runs asynchronously: onSuccess replaces the data, and onEnd ends the refresh and clears
        // the dialog.
        AdvancedRetrofitHelper.enqueue(this, eagleEyeService.getData(), new SimpleRetrofitCallback<SimpleResp<EZCameraResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<EZCameraResp>> call, SimpleResp<EZCameraResp> response) {
                // A null response or null data leaves the current list and empty-state view
                // unchanged.
                if (response != null && response.getData() != null) {
                    EZCameraResp eZCameraResp = response.getData();

                    // The token is saved before the list is replaced.
                    PreferenceUtils.setPrefString(mActivity, "eagleEyeToken", eZCameraResp.getEagleEyetoken());
                    cameraGroupInfos.clear();
                    cameraGroupInfos.addAll(eZCameraResp.getResultList());
                    // For example, an empty resultList leaves size 0, so the placeholder with the
                    // no_eagle text is shown; one or more groups removes it.
                    if (cameraGroupInfos.size() == 0) {
                        ViewUtils.addView(mActivity, all_layout, layout, R.drawable.space_icons, R.string.no_eagle);
                    } else {
                        ViewUtils.removeView(all_layout, layout);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<EZCameraResp>> call) {
                // Stops the refresh header, clears isFirstRefresh so no later load shows the
                // dialog, and dismisses the dialog opened in getDataList.
                super.onEnd(call);
                frame.refreshComplete();
                isFirstRefresh = false;
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * Posts the clicked group id with the base class's common parameters; false means no progress
     * dialog.
     */
    private void viewCountData(String groupId) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("groupId", groupId);
        post(UrlConstants.fomatUrl("scEagleEyeQueryActionV36!updataEagleEyeViewCount"), params, false);
    }

    /**
     * The data field is parsed only when the superclass reports success and the tag matches the
     * checked-server query; a JSON error leaves the list unchanged. The refresh is ended in every
     * case, and false is returned.
     */
    @Override
    protected boolean requestSuccess(JSONObject response, String tag) {
        if (super.requestSuccess(response, tag)) {
            String content = JSONHelper.getString(response, "data");

            if (tag.equals(UrlConstants.fomatUrl("scEagleEyeQueryActionV36!queryEagleEyeCheckedServer"))) {
                try {
                    JSONObject jo = new JSONObject(content);

                    PreferenceUtils.setPrefString(mActivity, "eagleEyeToken", jo.getString("eagleEyetoken"));
                    updateData(jo);
                } catch (JSONException e) {
                }
            }
        }
        frame.refreshComplete();

        return false;
    }

    @Override
    protected void requestFailure(String tag) {
        super.requestFailure(tag);
    }

    /**
     * Builds one EZCameraGroupInfo per element of resultList and applies the same empty-state rule
     * as getDataList.
     */
    private void updateData(JSONObject json) throws JSONException {
        cameraGroupInfos.clear();
        JSONArray ja = json.getJSONArray("resultList");

        for (int i = 0; i < ja.length(); i++) {
            EZCameraGroupInfo cardInfo = EZCameraGroupInfo.buildBean((JSONObject) ja.get(i));
            cameraGroupInfos.add(cardInfo);
        }
        if (cameraGroupInfos.size() == 0) {
            ViewUtils.addView(mActivity, all_layout, layout, R.drawable.space_icons, R.string.no_eagle);
        } else {
            ViewUtils.removeView(all_layout, layout);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Pairs with onResume, which registers this fragment again as the click listener.
     */
    @Override
    public void onStop() {
        super.onStop();
/** 设置不监听 */
        mAdapter.removeVideoClickListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        /** 注册监听 */
        if (mAdapter != null) {
            mAdapter.registVideoClickListener(this);
        }
    }

    /**
     * Called with the clicked group's id; the only effect is the view-count post.
     */
    @Override
    public void videoClick(String groupId) {
        viewCountData(groupId);
    }
}
