/*
 * Shows the comments of one neighbour message, hides private ones the current user is not part of,
 * and lets the user delete a comment. The message id and owner come from the arguments.
 * onCreateView builds the adapter, registers as its listener, loads the list and registers a
 * receiver that reloads it on "action.refreshList". Responses arrive in requestSuccess, which
 * either rebuilds the list or removes the deleted entry, and an optional NeighbourAssessListen is
 * given the new count and asked to hide its swipe indicator. prised stores the position before
 * posting the delete so that the success handler knows which entry to remove.
 */
package com.braberel.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.adapter.NeighbourAssessAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.PrivateMsgInfo;
import com.braberel.listen.Neibourlisten;
import com.braberel.listen.NeighbourAssessListen;
import com.braberel.utils.Utility;
import com.braberel.utils.Utils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpandListFragment extends BaseFragment implements Neibourlisten {
    View rootView;
    ListView elv_assess;
    /**
     * Shared with the adapter; changed in place and then announced with notifyDataSetChanged.
     */
    List<PrivateMsgInfo> lists = new ArrayList<>();
    NeighbourAssessAdapter adapter;
    String ownuser;
    String id;
    NeighbourAssessListen listen;
    /**
     * Index of the comment whose delete was last posted; set in prised and read when the delete
     * succeeds.
     */
    private int pos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused when the view is created again; onDestroyView
        // detaches it from its old parent so it can be returned again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.expand_fm_layout, null);
        }
        Bundle b = getArguments();
        if (b != null) {
            id = b.getString("id");
            ownuser = b.getString("ownuser");
        }
        elv_assess = (ListView) rootView.findViewById(R.id.elv_assess);
        // A new adapter is built on each view creation, and it is given the same lists instance.
        adapter = new NeighbourAssessAdapter(mActivity, ownuser, lists, id);
        adapter.regiestListener(this);
        elv_assess.setAdapter(adapter);
        requestData(true);
        // Registered on every view creation and unregistered in onDestroyView, so the two calls
        // stay paired.
        registBroad();
        return rootView;
    }


    public void requestData(boolean b) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("id", id);
        post(UrlConstants.fomatUrl("scNeighborActionV36!getMessageInfo"), params, b);
    }

    @Override
    protected boolean requestSuccess(JSONObject response, String tag) {
        if (super.requestSuccess(response, tag)) {
            if (tag.equals(UrlConstants.fomatUrl("scNeighborActionV36!getMessageInfo"))) {
                try {
                    // Here data is read as a JSON array, and the list is cleared only after that
                    // read succeeds.
                    JSONArray data = response.getJSONArray("data");
                    lists.clear();

                    for (int i = 0; i < data.length(); i++) {
                        PrivateMsgInfo neibourInfo = PrivateMsgInfo.buildBean(data.getJSONObject(i));
                        lists.add(neibourInfo);
                    }
                    updateAssessUi();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (tag.equals(UrlConstants.fomatUrl("scNeighborActionV36!deleteComments"))) {
                // Removes the entry at the pos saved by prised, then reports the reduced count.
                lists.remove(pos);
                adapter.notifyDataSetChanged();
                if (listen != null) {
                    listen.changeAssessNum(lists.size());
                    listen.hideSwipe();
                }
            }

        }
        return false;
    }

    /**
     * Removes hidden entries in place and steps i back after each removal so the element that
     * shifted into slot i is checked too. Example: for A(hidden), B, C, removing A at i=0 sets i
     * to -1 and total to 2, and the next pass checks B at index 0.
     */
    private void updateAssessUi() {

        int total = lists.size();
        for (int i = 0; i < total; i++) {
            if (checkInvisiable(lists.get(i))) {
                lists.remove(i);
                i--;
                total = total - 1;
            }
        }
        int size = lists.size();
        // isAdded is checked before getContext because the response may arrive after the fragment
        // is detached.
        if (size==0&&isAdded()){
            setEmptyList(elv_assess,getContext().getString(R.string.have_no_assess));
        }
        adapter.notifyDataSetChanged();
        Utility.setListViewHeightBasedOnChildren(elv_assess);
        if (listen != null) {
            // The reported count is the size after hidden entries were removed.
            listen.changeAssessNum(size);
            listen.hideSwipe();
        }
    }

    /**
     * Detaches the cached rootView so the next onCreateView can attach it again, and unregisters
     * the receiver registered there.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        if (mRefreshBroadcastReceiver != null) {
            mActivity.unregisterReceiver(mRefreshBroadcastReceiver);
        }
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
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

    /**
     * True only for a private entry whose inuser and toUser ids both differ from the current
     * user's id.
     */
    private boolean checkInvisiable(PrivateMsgInfo info) {
        return Utils.getIsPrivate(info.getIsPrivate())
                && !info.getInuser().equals(DataConstants.getCurrentUser().getUserId())
                && !info.getToUser().equals(DataConstants.getCurrentUser().getUserId());

    }

    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only "action.refreshList" triggers a reload, with a progress dialog.
            if (intent.getAction().equals("action.refreshList")) {
                requestData(true);
            }
        }
    };

    @Override
    public void sendMsg(int pos) {

    }

    // 注册接收广播
    private void registBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.refreshList");
        mActivity.registerReceiver(mRefreshBroadcastReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Returns early when ToastUtil.isShowAddressExamineToast reports true; otherwise it records
     * pos and posts a delete for that entry's id under this neighbour id.
     */
    @Override
    public void prised(int pos) {
        if (ToastUtil.isShowAddressExamineToast(mActivity)) {
            return;
        }
        this.pos = pos;
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("neighbourId", id);
        params.put("msgId", lists.get(pos).getId());
        post(UrlConstants.fomatUrl("scNeighborActionV36!deleteComments"), params, true);
    }
}
