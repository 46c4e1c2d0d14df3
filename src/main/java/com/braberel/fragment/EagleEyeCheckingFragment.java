/*
 * Lists the EZCameraApplyInfo entries returned by the checking-server query in a pull-to-refresh
 * list. onCreateView sets up the adapter over the shared cameraGroupInfos list, wires the refresh
 * handler and sends the first request with a progress dialog; later pulls request again without
 * one. Requests go through the base class's post, and the reply arrives in requestSuccess or
 * requestFailure, both of which end the refresh animation. updateData refills the list in place
 * and shows or removes an empty-state view.
 */
package com.braberel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.adapter.EagleEyeCheckingAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.EZCameraApplyInfo;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.RefreshUtils;
import com.braberel.utils.ViewUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.view.MyListView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EagleEyeCheckingFragment extends BaseFragment {
    View rootView;
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
     */
    ArrayList<EZCameraApplyInfo> cameraGroupInfos = new ArrayList<>();
    LinearLayout layout;
    FrameLayout all_layout;

    MyListView myListView;
    String subjectId;
    MaterialHeader header;
    PtrFrameLayout frame;

    EagleEyeCheckingAdapter mAdapter;

    /**
     * The subject id is kept in the arguments under "subjectId" and read back in onCreate.
     */
    public static EagleEyeCheckingFragment newInstance(String subid) {
        final EagleEyeCheckingFragment f = new EagleEyeCheckingFragment();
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
        rootView = inflater.inflate(R.layout.eagle_eye_checking_fragment_layout, container, false);
        all_layout = rootView.findViewById(R.id.all_layout);
        // Detached empty-state view, added to all_layout only when the result list is empty.
        layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
        myListView = (MyListView) rootView.findViewById(R.id.checked_layout);
        mAdapter = new EagleEyeCheckingAdapter(mActivity, cameraGroupInfos);
        myListView.setAdapter(mAdapter);
        initRefresh();
        initRequest();
        // true shows the progress dialog for the first load; pull refreshes pass false because the
        // header already shows progress.
        requestData(true);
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
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestData(false);
            }
        });
    }

    /**
     * subjectId may be null if no arguments were set; DataConstants.getCurrentAssetBean() must
     * return an asset here, or reading its owner asset id fails.
     */
    private void requestData(boolean isShowProgress) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("subid", subjectId);
        params.put("addressId", DataConstants.getCurrentAssetBean().getOwnerAssetId());
        post(UrlConstants.fomatUrl("scEagleEyeQueryActionV36!queryEagleEyeCheckingServer"), params, isShowProgress);
    }

    @Override
    protected boolean requestSuccess(JSONObject response, String tag) {
        // The body is parsed only when the superclass reports success and the tag is the
        // checking-server URL; a JSON error is ignored and the old list stays.
        if (super.requestSuccess(response, tag)) {
            String content = JSONHelper.getString(response, "data");

            if (tag.equals(UrlConstants.fomatUrl("scEagleEyeQueryActionV36!queryEagleEyeCheckingServer"))) {
                try {
                    JSONObject jo = new JSONObject(content);

                    updateData(jo);
                } catch (JSONException e) {
                }
            }
        }
        // Ends the refresh even when the response is rejected or fails to parse.
        frame.refreshComplete();

        return false;
    }

    /**
     * resultList is read before the list is cleared, so a missing array throws JSONException and
     * the previous items stay on screen.
     */
    private void updateData(JSONObject json) throws JSONException {
        JSONArray ja = json.getJSONArray("resultList");
        cameraGroupInfos.clear();

        for (int i = 0; i < ja.length(); i++) {
            EZCameraApplyInfo cardInfo = EZCameraApplyInfo.buildBean((JSONObject) ja.get(i));
            cameraGroupInfos.add(cardInfo);
        }

        // For example, three entries remove the placeholder, while zero entries show it with the
        // no_eagle text.
        if (cameraGroupInfos.size() == 0) {
            ViewUtils.addView(mActivity, all_layout, layout, R.drawable.space_icons, R.string.no_eagle);
        } else {
            ViewUtils.removeView(all_layout, layout);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void requestFailure(String tag) {
        // Ends the refresh on failure so the header does not stay in its loading state.
        super.requestFailure(tag);
        frame.refreshComplete();
    }
}
