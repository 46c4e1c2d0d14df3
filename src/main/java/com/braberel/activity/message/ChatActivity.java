/*
 * Runs a private conversation with one other user. setupViews builds the list and input through
 * initView, takes the peer from the intent, styles the toolbar and requests the message history;
 * send posts a new letter. Both requests go through the base class post. requestSuccess tells the
 * two replies apart by comparing requestFromSign with the same formatted URLs, and appends the new
 * rows to infos, which backs the adapter. The toolbar's right button opens a menu that reports or
 * blocks the peer; blocking calls the neighbours API through Retrofit.
 */
package com.braberel.activity.message;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.PrivateMessagedapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.MessageInfo;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utility;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.event.UserBlockedEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.MyListView;
import com.belvabex.neighbours.api.NeighboursApiService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ChatActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Rows read by the adapter. Both reply branches only append to this list, so the adapter and
     * the list height are refreshed after each append.
     */
    private List<MessageInfo> infos = new ArrayList<MessageInfo>();
    private PrivateMessagedapter mAdapter;
    /**
     * Peer user id, sent with the history and send requests and used as the report and block
     * target; it is set in setupViews before requestData runs.
     */
    private String userId;
    private String msgId;
    private String msgName;
    private ChatEditText mEditTextContent;
    private TextView mBtnSend;
    private MyListView mListView;

    MessageInfo msgInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.chat;
    }

    @Override
    protected void setupViews() {
        // Must run first, because the hint set below and the replies both need the edit text, list
        // and adapter to exist.
        initView();

        msgInfo = (MessageInfo) getIntent().getSerializableExtra("msgInfo");

        msgId = getIntent().getStringExtra("msgId");

        msgName = getIntent().getStringExtra("msgName");
        userId = getIntent().getStringExtra("userId");

        // A passed MessageInfo takes precedence over the separate extras: its id, name and user id
        // overwrite all three, even when they are null.
        if (msgInfo != null) {
            msgId = msgInfo.getMsgId();
            msgName = msgInfo.getUserName();
            userId = msgInfo.getUserId();
        }

        // With a name such as "Ann", the title becomes "Ann" and the input hint reads "回复Ann:";
        // with no name, "消息" stays and no hint is set.
        String title = "消息";
        if (!TextUtils.isEmpty(msgName)) {
            title = msgName;
            mEditTextContent.setHint("回复" + msgName + ":");
        }

        // Both toolbar handlers drop a rapid second tap, but still report the click to analytics
        // on every path.
        StyleUtil.customStyleWithBoth1(this, title, v -> {
            if (Tool.isFastDoubleClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }, R.mipmap.dotdotdot_icon, v -> {
            if (Tool.isFastDoubleClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            showBottomMenu();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // History is requested at once with a progress indicator, and the reply arrives in
        // requestSuccess.
        requestData(true);
    }

    /**
     * Created lazily on the first block and reused afterwards.
     */
    private NeighboursApiService neighboursApiService;

    private void showBottomMenu() {
        MessageDialog.showBottomMenu(this, new String[]{getString(R.string.report_this_user), getString(R.string.block_this_users_message)}, new MessageDialog.MenuDialogOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 2 opens a double confirmation and blocks only when that dialog reports
                // 1. Position 1 opens the report screen with this peer's name and id, ReportType
                // "2" and SourceType 1. Any other position does nothing.
                if (position == 2) {
                    MessageDialog.showDoubleConfirmDialog(mContext, getString(R.string.block_dialog_alert_title),
                            getString(R.string.block_dialog_alert_message), getString(R.string.block_dialog_alert_note),
                            getString(R.string.confirm), getString(R.string.cancel),
                            position1 -> {
                                if (position1 == 1) {
                                    doBlock(userId);
                                }
                            });
                } else if (position == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ReportUser", msgName);
                    bundle.putString("ReportUserId", ChatActivity.this.userId);
                    bundle.putString("ReportType", "2");
                    bundle.putInt("SourceType", 1);
                    ArouterUtils.startActivity("/uama_neighbour/NeighbourReportActivity", bundle);
                }
            }
        });
    }

    /**
     * The parameter shadows the field. A null or empty id sends nothing. On success, a toast is
     * shown and a UserBlockedEvent carrying the id is posted on the default EventBus for other
     * subscribers.
     */
    private void doBlock(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (neighboursApiService == null) {
            neighboursApiService = RetrofitManager.createService(NeighboursApiService.class);
        }
        Call<BaseResp> call = neighboursApiService.blockUser(userId);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                ToastUtil.show(R.string.block_success);
                EventBus.getDefault().post(new UserBlockedEvent(userId));
            }
        });
    }

    /**
     * Sends the common params plus userId, and isShowProgress is passed through to post. The
     * formatted URL is also the sign that requestSuccess matches against.
     */
    public void requestData(boolean isShowProgress) {
        RequestParams param = new RequestParams();
        addCommonParams(param);
        param.put("userId", userId);
        post(UrlConstants.fomatUrl("scNeighborActionV36!userPrivateMessageDetails"), param, isShowProgress);
    }

    @Override
    protected boolean requestSuccess(JSONObject serverData, String requestFromSign) {
        // Only replies that the base class accepts are handled here.
        if (super.requestSuccess(serverData, requestFromSign)) {
            if (requestFromSign.equals(UrlConstants.fomatUrl("scNeighborActionV36!userPrivateMessageDetails"))) {
                // History reply: the data field holds a JSON object whose messageList array is
                // parsed entry by entry. For example, three entries append three rows after any
                // existing rows. Malformed JSON is printed, and the adapter is not notified.
                String data = JSONHelper.getString(serverData, "data");
                try {
                    JSONObject unit = new JSONObject(data);
                    JSONArray objArray = unit.getJSONArray("messageList");
                    for (int i = 0; i < objArray.length(); i++) {
                        MessageInfo info = MessageInfo.buildBean(objArray.getJSONObject(i));
                        infos.add(info);
                    }
                    mAdapter.notifyDataSetChanged();
                    Utility.setListViewHeightBasedOnChildren(mListView);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (requestFromSign.equals(UrlConstants.fomatUrl("scNeighborActionV36!privateLetter"))) {
                // Send reply: data holds the stored letter, and its "sendUser" field becomes the
                // row's user id. The input is cleared and the keyboard closed only after the
                // server accepts the letter, so text from a failed send stays in the box.
                String data = JSONHelper.getString(serverData, "data");
                try {
                    JSONObject obj = new JSONObject(data);
                    MessageInfo info = MessageInfo.buildBean(obj);
                    info.setUserId(JSONHelper.getString(obj, "sendUser"));
                    infos.add(info);
                    mAdapter.notifyDataSetChanged();
                    Utility.setListViewHeightBasedOnChildren(mListView);
                    mEditTextContent.setText("");
                    closeKeyboard(mEditTextContent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Selecting index size, one past the last row, scrolls to the bottom after either
            // reply.
            mListView.setSelection(infos.size());
        }
        return false;
    }

    @Override
    protected void requestFailure(String requestFromSign) {
        super.requestFailure(requestFromSign);
    }

    @Override
    protected void initialized() {

    }

    public void initView() {
        mListView = (MyListView) findViewById(com.belvabex.neighbours.R.id.listview);
        mAdapter = new PrivateMessagedapter(mContext, infos);
        mListView.setAdapter(mAdapter);
        Utility.setListViewHeightBasedOnChildren(mListView);
        mEditTextContent = (ChatEditText) findViewById(R.id.chat_editmessage);
        // Hides the keyboard as the screen opens.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditTextContent.getWindowToken(), 0);
        mBtnSend = (TextView) findViewById(R.id.chat_send);
        mBtnSend.setOnClickListener(this);
        // Returning false leaves the touch unconsumed, so the list still scrolls while the
        // keyboard closes.
        mListView.setOnTouchListener((v, event) -> {
            closeKeyboard(mEditTextContent);
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // A rapid second tap is ignored, but still tracked.
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.chat_send) {

            // Input that is only whitespace trims to empty and gets the toast instead of a
            // request.
            String contString = mEditTextContent.getText().toString().trim();
            if (TextUtils.isEmpty(contString)) {
                ToastUtil.show("您不能发送空消息");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            } else {
                send(contString);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shows progress, and the reply is handled by the privateLetter branch of requestSuccess.
     */
    private void send(String contString) {
        RequestParams param = new RequestParams();
        addCommonParams(param);
        param.put("messageInfo", contString);
        param.put("userId", userId);
        post(UrlConstants.fomatUrl("scNeighborActionV36!privateLetter"), param, true);
    }
}
