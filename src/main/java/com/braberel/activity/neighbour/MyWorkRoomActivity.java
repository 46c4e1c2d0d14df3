/*
 * Shows one neighbourhood work room: a header with its cover, owner, labels, fan count and
 * introduction, above a paged list of the topics posted to it. initialized reads the room id from
 * the intent and sends two posts, one for the room detail and one for the first topic page. Both
 * replies come back through requestSuccess, which is keyed on the request URL: the detail reply
 * fills the header via setUI, and the list reply writes into infos, the list the adapter shares.
 * The owner gets an edit button and a publish action that goes through the image picker; everyone
 * else gets follow or unfollow and a chat action. EventBus events and activity results keep
 * praise, comment counts and deletions in infos up to date, and setResult returns any follow
 * change and finishes the related screens held in MainApp.
 */
package com.braberel.activity.neighbour;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.drawable.ScalingUtils;
import com.loopj.android.http.RequestParams;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyWorkRoomAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.MyWorkRoomBean;
import com.braberel.listen.MyOnClickListener;
import com.braberel.listen.Neibourlisten;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.SenSorsUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.NeighbourInfo;
import com.belvabex.common.event.UserBlockedEvent;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.event.NeighbourPublishEvent;
import com.belvabex.neighbours.main.publish.entity.Label;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighboursImageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uama.hangzhou.image.album.Matisse;

/**
 * 我的工作室
 */

public class MyWorkRoomActivity extends BaseActivity implements View.OnClickListener, IndividualListView.ListViewListener, Neibourlisten {

    private View title_view;
    private IndividualListView list_view;
    private TextView cover_bg;
    private View headview;
    private ImageView like_anim_view;
    private UamaImageView bg_img;
    private UamaImageView user_icon;
    private TextView user_name;
    private TextView tag;
    private TextView come_from;
    private TextView fans_num;
    private TextView intro;
    private TextView edit_btn;

    /**
     * Assigned in getLayoutId and used afterwards for inflation, image loading, toasts and
     * analytics.
     */
    private Context mContext;
    /**
     * Room detail from the most recent workRoomDetail reply. It is null until that reply arrives,
     * which is why the click and event handlers check it first.
     */
    private MyWorkRoomBean entity;
    /**
     * Topics shown under the header. The adapter is built over this same list, so every change
     * here needs notifyDataSetChanged. Topic i sits at list row i + 1, because the header takes
     * row 0.
     */
    private ArrayList<NeighbourInfo> infos = new ArrayList<>();
    private MyWorkRoomAdapter adapter;
    /**
     * When true, the next list reply replaces infos; when false, it appends to it. Refresh,
     * publish and refresh results set it true, and onLoadMore sets it false.
     */
    private boolean isClear;
    /**
     * Comes from the intent. When it is empty, neither request sends a room id.
     */
    private String workRoomId;
    /**
     * Shop name from the latest detail. It is the title bar text and is handed to the edit screen.
     */
    private String title;
    /**
     * Index in infos of the topic last opened through sendMsg. The comment result under request
     * code 395 and the praise reply both update the topic at this index.
     */
    int position;

    /**
     * Becomes true once the user taps follow or unfollow; setResult returns a result only when it
     * is set.
     */
    private boolean isEditFlag = false;

    /**
     * The caller's "position" extra, default 0, handed back unchanged in the result.
     */
    int pos;

    @Override
    protected int getLayoutId() {
        // Registers this screen only when no instance is registered yet, so the first one opened
        // is the one setResult finishes through MainApp.
        if (MainApp.myWorkRoomActivity == null) {
            MainApp.myWorkRoomActivity = this;
        }
        mContext = this;
        return R.layout.work_room_info_layout;
    }

    @Override
    protected void setupViews() {
        title_view = findViewById(R.id.title_view);
        list_view = (IndividualListView) findViewById(R.id.list_view);
        cover_bg = (TextView) findViewById(R.id.cover_bg);
        like_anim_view = (ImageView) findViewById(R.id.like_anim_view);

        // 初始化头部
        headview = LayoutInflater.from(mContext).inflate(R.layout.my_work_room_headview, null);
        bg_img = (UamaImageView) headview.findViewById(R.id.bg_img);
        user_icon = (UamaImageView) headview.findViewById(R.id.user_icon);
        user_name = (TextView) headview.findViewById(R.id.user_name);
        tag = (TextView) headview.findViewById(R.id.tag);
        come_from = (TextView) headview.findViewById(R.id.come_from);
        fans_num = (TextView) headview.findViewById(R.id.fans_num);
        intro = (TextView) headview.findViewById(R.id.intro);
        edit_btn = (TextView) headview.findViewById(R.id.edit_btn);

        // The header becomes list row 0, which is why the item click handler and infos indices are
        // offset by one.
        list_view.addHeaderView(headview);
        list_view.setActivity(this);
        list_view.setmListViewListener(this);
        edit_btn.setOnClickListener(this);
        fans_num.setOnClickListener(this);

        // 设置bg_img的图片等比例缩放
        int picHeightToWidth = 250;
        int picWidthToHeight = 375;
        // The cover height keeps a 250:375 ratio to the screen width. For a 1080-pixel-wide
        // display, 1080 * 250 / 375 = 720. Multiplying before dividing avoids losing precision in
        // integer math.
        int height = DeviceUtils.getDisplayWidth(mContext) * picHeightToWidth / picWidthToHeight;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DeviceUtils.getDisplayWidth(mContext), height);
        bg_img.setLayoutParams(lp);
        // If the cover URL fails to load, this image is shown, cropped around its focus point.
        bg_img.getHierarchy().setFailureImage(R.mipmap.neighbours_work_room_info_holder, ScalingUtils.ScaleType.FOCUS_CROP);
        adapter = new MyWorkRoomAdapter(mContext, infos);
        // Gives the adapter this activity as its Neibourlisten, so row actions come back to prised
        // and sendMsg.
        adapter.regiestListener(this);
        list_view.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initialized, so no events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initialized() {
        // From here on, the three @Subscribe methods receive events on the main thread.
        EventBus.getDefault().register(this);
        pos = getIntent().getIntExtra("position", 0);
        workRoomId = getIntent().getStringExtra("workRoomId");
        // The first list reply must replace infos rather than append to it.
        isClear = true;

        // Sets up a title bar with an empty title and a back action; setUI replaces it once the
        // detail arrives. Back goes through setResult so that the follow result and the MainApp
        // cleanup both run.
        StyleUtil.customStyleWithLeft1(this, "", new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap that comes too quickly is ignored.
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                setResult();
            }
        });

        // The two requests are independent. Each reply is handled by its own branch in
        // requestSuccess, so neither one waits for the other.
        requestDataDetail(true);
        requestData(true);


        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the header, so tapping it does nothing.
                if (position == 0) {

                } else {
                    try {
                        // Row p maps to infos[p - 1]; for example, tapping row 3 opens infos[2].
                        // Rows beyond the last topic are skipped.
                        if (position <= infos.size()) {
                            String ID = infos.get(position - 1).getId();
                            Bundle b = new Bundle();
                            b.putString("ID", ID);
                            ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", b);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Asks for topics of type "7" that belong to this room in the current community.
     */
    private void requestData(boolean showDialog) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("topicType", "7");
        if (!TextUtils.isEmpty(workRoomId)) {
            params.put("objId", workRoomId);
        }

        params.put("communityId", DataConstants.getCommunityId());
        // The list view adds its own paging values, so calling resetPage beforehand makes this
        // request fetch the first page again.
        list_view.addPageParams(params);
        post(UrlConstants.fomatUrl("scNeighborActionV36!neighborList"), params, showDialog);
    }


    /**
     * Fetches the header data. The reply is recognised in requestSuccess by this same formatted
     * URL.
     */
    private void requestDataDetail(boolean showDialog) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        if (!TextUtils.isEmpty(workRoomId)) {
            params.put("workRoomId", workRoomId);
        }
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!workRoomDetail"), params, showDialog);
    }

    /**
     * Acts only when the base class reports success, and picks the branch by comparing type with
     * each formatted URL. It returns false in every case.
     */
    @Override
    protected boolean requestSuccess(JSONObject result, String type) {
        if (super.requestSuccess(result, type)) {

            if (type.equals(UrlConstants.fomatUrl("scNeighborGroupActionV36!workRoomDetail"))) {
                try {
                    // The whole entity is replaced, and then setUI redraws the header and title
                    // bar from it.
                    this.entity = MyWorkRoomBean.buildBean(result.getJSONObject("data"));
                    setUI();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type.equals(UrlConstants.fomatUrl("scNeighborActionV36!neighborList"))) {
                try {
                    JSONObject data = result.getJSONObject("data");
                    // Topics are added, and loading more stays enabled, only when isNextPage
                    // accepts the data; otherwise loading more is turned off. loadComplete runs
                    // either way, which ends the load indicator.
                    if (list_view.isNextPage(data)) {
                        list_view.setCanLoadMore(true);
                        updateData(data);
                    } else {
                        list_view.setCanLoadMore(false);

                    }
                    loadComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type.equals(UrlConstants.fomatUrl("scNeighborGroupActionV36!focusWorkRoom"))) {//关注
                // The local follow state is flipped instead of being read from the reply: "0"
                // becomes "1", and any other value, including null, becomes "0". The button is
                // restyled to match the new state.
                if (entity.getIsFocus() != null && "0".equals(entity.getIsFocus())) {
                    entity.setIsFocus("1");
                    edit_btn.setText("已关注");
                    edit_btn.setBackgroundResource(R.drawable.common_bg_oval_gray_theme);
                    edit_btn.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_gray));
                } else {
                    entity.setIsFocus("0");
                    edit_btn.setText("关注");
                    edit_btn.setBackgroundResource(R.drawable.common_bg_oval_white_theme);
                    edit_btn.setTextColor(ContextCompat.getColor(this, R.color.common_color_main));
                }
            } else if (type.equals(UrlConstants.fomatUrl("scNeighborActionV36!neighborPraise"))) {
                // Updates the topic at the position field: it is marked praised and its count goes
                // up by one.
                infos.get(position).setIsPraised(1);/** 是否已赞 1: 1:已赞 0:没赞 */
                infos.get(position).setTopicPraise(infos.get(position).getTopicPraise() + 1);
                adapter.notifyDataSetChanged();

            }
        }
        return false;
    }

    /**
     * When isClear is set, the list is emptied first, changePage records the paging data, and then
     * every entry of resultList is parsed and appended. For example, a refresh that returns 10
     * items leaves 10, while a load-more that returns 10 on top of 10 leaves 20.
     */
    private void updateData(JSONObject data) throws JSONException {
        if (isClear) {
            infos.clear();
        }
        list_view.changePage(data);
        JSONArray array = data.getJSONArray("resultList");
        for (int i = 0; i < array.length(); i++) {
            NeighbourInfo info = NeighbourInfo.buildBean((JSONObject) array.get(i));
            infos.add(info);
        }
    }

    private void loadComplete() {
        list_view.addPage();
        // The adapter is normally already set by setupViews; if it is null, one is created over
        // infos.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new MyWorkRoomAdapter(mContext, infos);
            list_view.setAdapter(adapter);
        }
        list_view.onLoadMoreComplete();
    }

    /**
     * Does nothing until entity is loaded. It decides between owner and visitor with a single
     * test: the owner id is non-empty, a current user exists, and the two ids are equal.
     */
    private void setUI() {

        if (this.entity != null) {
            title = this.entity.getShopName();

            if (!TextUtils.isEmpty(this.entity.getOwnerId())
                    && DataConstants.getCurrentUser() != null
                    && this.entity.getOwnerId().equals(DataConstants.getCurrentUser().getUserId())) {// 自己的工作室
                // For the owner, the right-hand title action is a publish icon that leads to the
                // image picker.
                StyleUtil.customStyleWithBoth1(this, title, new MyOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        setResult();
                    }
                }, R.drawable.icon_publish, new MyOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        // When this check returns true, the action stops here.
                        if (ToastUtil.isShowAddressExamineToast(mContext)) {
                            return;
                        }
                        goChooseImage();
                    }
                });
            } else {
                // For visitors, the right-hand action opens a chat with the owner.
                StyleUtil.customStyleWithBoth1(this, title, new MyOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        setResult();
                    }
                }, R.drawable.icon_send_message, new MyOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        if (ToastUtil.isShowAddressExamineToast(mContext)) {
                            return;
                        }
                        // 查看工作室详情,联系楼主
                        if (!TextUtils.isEmpty(entity.getOwnerId())) {
                            // Chat opens only when an owner id is known, and it receives the
                            // owner's name and id.
                            Bundle b = new Bundle();
                            b.putSerializable("msgName", entity.getOwnerName());
                            b.putSerializable("userId", entity.getOwnerId());
                            ArouterUtils.startActivity("/uama_main/ChatActivity", b);
                        }
                    }
                });
            }

            // An empty picture field is overwritten on entity with a fixed string. Because it is
            // stored, the edit bundle built in onClick carries that string as bgImg.
            if (TextUtils.isEmpty(this.entity.getWorkroomPic())) {
                this.entity.setWorkroomPic("www.baidu.com");
            }
            if (TextUtils.isEmpty(this.entity.getHeadPic())) {
                this.entity.setHeadPic("www.baidu.com");
            }
            bg_img.setImage(this.entity.getWorkroomPic());
            // The avatar is loaded through the small-size URL built from the head picture.
            FrescoUtils.loadUrl(mContext, user_icon, NeighboursImageUtils.getImageSmallUrl(this.entity.getHeadPic()));
            user_name.setText(this.entity.getOwnerName());
            if (!TextUtils.isEmpty(this.entity.getLabel())) {
                // Commas in the label become two spaces behind a leading '#': "a,b" turns into "#a
                // b". If the label is empty, the tag text is left as it was.
                tag.setText("#" + this.entity.getLabel().replace(",", "  "));
            }
            come_from.setText(this.entity.getFrom());
            fans_num.setText(this.entity.getFansCount());
            intro.setText(this.entity.getIntroduce());

            String isFocus = this.entity.getIsFocus();

            if (!TextUtils.isEmpty(this.entity.getOwnerId())
                    && DataConstants.getCurrentUser() != null
                    && this.entity.getOwnerId().equals(DataConstants.getCurrentUser().getUserId())) {//编辑
                // The owner always sees the edit button. For visitors, only a focus value of
                // exactly "1" shows the grey followed style; anything else shows follow.
                edit_btn.setText("编辑");
                edit_btn.setBackgroundResource(R.drawable.common_bg_oval_white_theme);
                edit_btn.setTextColor(ContextCompat.getColor(this, R.color.common_color_main));
            } else {
                if (isFocus != null && "1".equals(isFocus)) {//已关注
                    edit_btn.setText("已关注");
                    edit_btn.setBackgroundResource(R.drawable.common_bg_oval_gray_theme);
                    edit_btn.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_gray));
                } else {
                    edit_btn.setText("关注");
                    edit_btn.setBackgroundResource(R.drawable.common_bg_oval_white_theme);
                    edit_btn.setTextColor(ContextCompat.getColor(this, R.color.common_color_main));
                }
            }

            // 这里判断这块详情是否停用 0、停用
            if (this.entity.getWorkroomStatus() == 0) {
                // A status of 0 hides the ler_save view and lays cover_bg over the content.
                findViewById(R.id.ler_save).setVisibility(View.GONE);
                cover_bg.setVisibility(View.VISIBLE);
                // 阻止事件传递
                cover_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                // Any status other than 0 hides the cover.
                cover_bg.setVisibility(View.GONE);
            }
        }
    }

    //跳转选择图片
    private void goChooseImage() {
        // The picker result comes back to onActivityResult under request code 1943, which opens
        // the publish screen. This also records an analytics event.
        SelectImageUtils.goToChooseImageInActivity(this, 9, true, 1943);
        sensorsEvent();
    }

    /**
     * Records "topic_add_click" with the stored pageName preference, or "" if none is stored.
     */
    private void sensorsEvent() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));

        SenSorsUtils.onV40MapEvent(mContext, "topic_add_click", params);
    }

    /**
     * Records how the picker ended: "跳过" for skip or "完成" for done.
     */
    private void sensorsEvent(String operateType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("operateType", operateType);

        SenSorsUtils.onV40MapEvent(mContext, "topic_add_select_picture", params);
    }

    /**
     * Handles the two header buttons. Both ignore fast repeat taps and need entity to be loaded.
     */
    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            // The owner goes to the edit screen. Everyone else toggles follow.
            case R.id.edit_btn://编辑
                if (entity == null)
                    return;
                if (ToastUtil.isShowAddressExamineToast(mContext)) {
                    return;
                }
                if (!TextUtils.isEmpty(entity.getOwnerId())
                        && DataConstants.getCurrentUser() != null
                        && entity.getOwnerId().equals(DataConstants.getCurrentUser().getUserId())) {
                    // 跳转到编辑页面
                    Bundle b = new Bundle();
                    // The edit screen is filled with the room's current values, including title,
                    // which setUI took from the shop name.
                    b.putString("title", "编辑工作室");
                    b.putString("workName", title);
                    b.putString("tag", entity.getLabel());
                    b.putString("bgImg", entity.getWorkroomPic());
                    b.putString("introduce", entity.getIntroduce());
                    b.putString("workRoomId", entity.getWorkroomId());


                    qStartActivity(WriteRoomActivity1.class, b);
                    // Logs the edit as a "workroom_operation" event.
                    sensorsEvent(StringUtils.newString(entity.getShopName()), StringUtils.newString(entity.getWorkroomId()), "编辑", entity.getLabel());
                } else {
                    // The flag is set before the dialog or request. This means setResult still
                    // returns a result even if the user backs out of the unfollow dialog.
                    isEditFlag = true;
                    // 关注
                    setEditClick();
                }
                break;
            // Opens the fans list for this room, using the id that entity holds.
            case R.id.fans_num:
                // 关注的人数点击进入
                if (entity == null)
                    return;
                Bundle b = new Bundle();
                b.putString("workRoomId", StringUtils.newString(entity.getWorkroomId()));
                qStartActivity(WorkRoomFansActivity.class, b);
                break;

        }
    }

    /**
     * Exposes the inflated header to code outside this activity.
     */
    public View getHeadview() {
        return headview;
    }

    /**
     * Pull to refresh: clears on the next reply, returns to the first page, and refetches both the
     * header and the list without a loading dialog.
     */
    @Override
    public void onRefresh() {
        isClear = true;
        list_view.resetPage();
        requestDataDetail(false);
        requestData(false);
    }

    /**
     * Appends the next page. The page value comes from the list view's counter, which loadComplete
     * advances.
     */
    @Override
    public void onLoadMore() {
        isClear = false;
        requestData(false);
    }

    // 已关注时先确认再取消关注，未关注时直接关注
    private void setEditClick() {
        // Only exactly "1" counts as followed. Unfollowing needs confirmation, and its event is
        // logged after the confirm. Following is logged first and then sent straight away.
        try {
            if ("1".equals(entity.getIsFocus())) {
                new UMAlertDialog.UMBuilder(this).setNegativeButtonStr("不，我后悔了")
                        .setPositiveButton("取消关注", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                togggleRelation();
                                sensorsEvent(StringUtils.newString(entity.getShopName()), StringUtils.newString(entity.getWorkroomId()), "取消关注", entity.getLabel());
                            }
                        }).setMessage("是否取消关注").show();
            } else {
                sensorsEvent(StringUtils.newString(entity.getShopName()), StringUtils.newString(entity.getWorkroomId()), "关注", entity.getLabel());
                togggleRelation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the follow state as it is before the change, as "type". The local flag is flipped only
     * when requestSuccess handles the reply.
     */
    private void togggleRelation() {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("workRoomId", entity.getWorkroomId());
        params.put("type", entity.getIsFocus());
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!focusWorkRoom"), params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 253 with isFresh reloads only the topic list, starting from the first page.
        if (requestCode == 253 && data != null) {
            if (data.getBooleanExtra("isFresh", false)) {
                isClear = true;
                list_view.resetPage();
                requestData(false);

            }
        } else if (requestCode == 395 && data != null) {
            // A comment added on the detail screen increments the count of the topic at position,
            // which sendMsg set.
            if (data.getBooleanExtra("addCmt", false)) {
                NeighbourInfo info = infos.get(position);
                info.setTopicMsgcnt(info.getTopicMsgcnt() + 1);
                infos.set(position, info);
                adapter.notifyDataSetChanged();

            }
        } else if (requestCode == 10) {
            // Result code 1 marks the topic at position as praised and adds one to its count;
            // result code 2 removes it. The adapter is notified in both cases.
            if (resultCode == 1) {
                infos.get(position).setIsPraised(1);/** 是否已赞 1: 1:已赞 0:没赞 */
                infos.get(position).setTopicPraise(infos.get(position).getTopicPraise() + 1);

            } else if (resultCode == 2) {
                infos.remove(position);
            }

            adapter.notifyDataSetChanged();
        }

        // This check is separate from the chain above, so it runs independently of those branches.
        if (requestCode == 1943) {
            Label label = new Label();
            label.setTopicId(StringUtils.newString(entity.getWorkroomId()));
            label.setTopicTitle(StringUtils.newString(entity.getShopName()));
            label.setTopicType(String.valueOf(7));
            Bundle b = new Bundle();
            b.putSerializable("LABEL", label);
            // The Label was already put into the bundle by reference, so setting the category name
            // after the put still changes the object the bundle holds.
            label.setTopicCategoryName(getString(R.string.neighbours_workstudio));
            // Result code 1999 opens the publish screen with no images.
            if (resultCode == 1999) {
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", b);
                sensorsEvent("跳过");
            }

            if (resultCode == RESULT_OK) {
                List<String> paths;
                // RESULT_OK opens the publish screen with the chosen paths only when data is
                // present; the "完成" event is logged either way.
                if (data != null) {
                    paths = Matisse.obtainPathResult(data);
                    b.putSerializable("chooseImages", (Serializable) paths);
                    ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", b);
                }
                sensorsEvent("完成");
            }
        }
    }

    /**
     * Back runs setResult, which finishes the screen, and then the default key handling still
     * runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hands back pos and the follow state only after a follow tap, then finishes the edit screens
     * and the work room screen registered in MainApp.
     */
    private void setResult() {

        // A null or non-numeric focus value is left out of the result; this is only reached
        // after a focus click, when the entity has loaded.
        if (isEditFlag) {
            Intent intent = new Intent();
            Bundle b = new Bundle();
            b.putInt("position", pos);
            try {
                b.putInt("isFocus", Integer.valueOf(entity.getIsFocus()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            intent.putExtras(b);
            setResult(RESULT_OK, intent);
        }

        // Each registered screen is finished and its static slot cleared, so later checks find it
        // empty.
        if (MainApp.writeRoomActivity1 != null) {
            MainApp.writeRoomActivity1.finish();
            MainApp.writeRoomActivity1 = null;
        }
        if (MainApp.writeRoomActivity2 != null) {
            MainApp.writeRoomActivity2.finish();
            MainApp.writeRoomActivity2 = null;
        }

        if (MainApp.writeRoomActivity3 != null) {
            MainApp.writeRoomActivity3.finish();
            MainApp.writeRoomActivity3 = null;
        }

        // The registered instance may be this one or an earlier one, because getLayoutId registers
        // only when the slot is empty.
        if (MainApp.myWorkRoomActivity != null) {
            MainApp.myWorkRoomActivity.finish();
            MainApp.myWorkRoomActivity = null;
        }

        // Finishes this instance as well, in case it is not the registered one.
        finish();
    }

    /**
     * Praises the topic if it is not praised, otherwise cancels the praise. The final position is
     * read again inside each callback.
     */
    @Override
    public void prised(final int position) {
        if (ToastUtil.isShowAddressExamineToast(mContext)) {
            return;
        }
        // Reads the topic id before the request. The callbacks update whatever item sits at
        // position when the reply comes back.
        String topicId = infos.get(position).getId();
        if (infos.get(position).getIsPraised() == 0) {
            NeighbourDetailUtils.praise(getContext(), topicId, "0", new SuccessListener() {
                @Override
                public void success() {
                    if (like_anim_view != null) {
                        LikeAnimationUtils.bindAnimation(like_anim_view);
                    }
                    infos.get(position).setIsPraised(1);
                    infos.get(position).setTopicPraise(infos.get(position).getTopicPraise() + 1);
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            NeighbourDetailUtils.cancelPraise(getContext(), topicId, new SuccessListener() {
                @Override
                public void success() {
                    // The count is clamped so it never goes below zero: 5 becomes 4, and 0 stays
                    // 0.
                    int praiseCount = infos.get(position).getTopicPraise() - 1;
                    if (praiseCount < 0) {
                        praiseCount = 0;
                    }
                    infos.get(position).setIsPraised(0);
                    infos.get(position).setTopicPraise(praiseCount);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 接收列表操作事件，同步动态列表Item数据
     * 如果是当前话题列表ID关联的话题详情，则更新Item数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent event) {
        // Finds the topic whose id matches the event's neighbour id. A praise update copies the
        // status and count and stops the loop; a delete removes the topic; a comment update copies
        // the count. The adapter is notified once, after the loop.
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).getId().equals(event.detailBean.getNeighborId())) {
                if (event.type == NeighbourListActionEvent.ActionType.UpdatePrise) {
                    infos.get(i).setIsPraised(event.detailBean.getPraiseStatus());
                    infos.get(i).setTopicPraise(event.detailBean.getTopicPraiseNumber());
                    break;
                } else if (event.type == NeighbourListActionEvent.ActionType.DeleteNeighbour) {
                    infos.remove(i);
                } else if (event.type == NeighbourListActionEvent.ActionType.UpdateComment) {
                    infos.get(i).setTopicMsgcnt(event.detailBean.getTopicCommentNumber());

                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 接收话题发布成功事件，刷新列表
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishSuccess(NeighbourPublishEvent event) {
        // After a publish, refetches the header with a dialog and the list from its first page
        // without one.
        isClear = true;
        list_view.resetPage();
        requestDataDetail(true);
        requestData(false);
    }

    /**
     * 用户拉黑通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBlockedEvent(UserBlockedEvent event) {
        // If the detail has never loaded, the block is ignored; otherwise everything refreshes as
        // in pull to refresh.
        if (entity == null) {
            return;
        }
        onRefresh();
    }

    @Override
    public void sendMsg(int position) {
        // Stores the index so the comment result under 395 can update the right topic, then opens
        // the comment detail screen with its id.
        if (ToastUtil.isShowAddressExamineToast(mContext)) {
            return;
        }
        this.position = position;
        Bundle b = new Bundle();
        b.putString("id", infos.get(position).getId());
        qStartActivityForResult(CmtDetailActivity.class, b, 395);
    }

    /**
     * Sends "workroom_operation" with the room name, room id and label only when each is
     * non-empty. operateType is always included.
     */
    private void sensorsEvent(String workRoomName, String workRoomId, String operateType, String workRoomType) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(workRoomName)) {
            params.put("workRoomName", workRoomName);
        }
        if (!TextUtils.isEmpty(workRoomId)) {
            params.put("workRoomId", workRoomId);
        }
        params.put("operateType", operateType);
        if (!TextUtils.isEmpty(workRoomType)) {
            params.put("workRoomType", workRoomType);
        }

        SenSorsUtils.onV40MapEvent(mContext, "workroom_operation", params);
    }
}
