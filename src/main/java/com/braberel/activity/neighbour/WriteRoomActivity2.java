/*
 * Second step of the workroom setup flow: a background image area plus a grid of tags, with a next
 * button that forwards everything to WriteRoomActivity3. On start it reads the intent extras and
 * fetches the label list from the server. Every returned tag goes into infos, which backs the
 * grid. Tags whose isSelect is "1", and any tag the user types into SelectTagDialog, also go into
 * addInfos, the list of chosen tags. Tapping the image opens the picker with request code 999, and
 * onActivityResult stores the picked path in filePath. That path is passed on, together with the
 * original bgImg, so the next step can decide which image to show and send.
 */
package com.braberel.activity.neighbour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.WriteRoomGridAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.resp.WorkRoomLabelResp;
import com.braberel.utils.ToastUtil;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.MyGridView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.dialog.SelectTagDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import uama.hangzhou.image.album.Matisse;

public class WriteRoomActivity2 extends BaseActivity implements View.OnClickListener {

    private WriteRoomGridAdapter adapter;
    /**
     * Every tag shown in the grid. The adapter holds this same list, so it must be changed in
     * place and followed by notifyDataSetChanged.
     */
    private ArrayList<WorkRoomTagInfo> infos = new ArrayList<>();
    /**
     * Chosen tags, sent as the "tags" extra. Public, and the adapter receives this activity
     * through setActivity.
     */
    public ArrayList<WorkRoomTagInfo> addInfos = new ArrayList<>();
    private UamaImageView write_room_bg1;
    private LinearLayout write_room_tag_btn;
    private String title;
    /**
     * Local path of a newly picked background image. It stays null when nothing was picked, so the
     * next step falls back to bgImg.
     */
    private String filePath;
    private MyGridView write_room_gv;
    private String bgImg;
    private String workName;
    private String introduce;
    private String workRoomId;
    private Button add_bg_btn;
    private Context mContext;
    private View dialog;
    TextView create_workroom_note;
    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.write_room_layout2;
    }

    @Override
    protected void initialized() {

    }

    /**
     * The keyboard is opened 400 ms after the dialog is shown rather than at once. A tag confirmed
     * in the dialog is handed to downOk.
     */
    private void showPopWindow() {
        final SelectTagDialog dialog = new SelectTagDialog(this);
        dialog.show();
        DelayUtils.doAfterDelay(400, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                openKeyboard();
            }
        });
        dialog.setOnTagSetListener(new SelectTagDialog.OnTagSetListener() {
            @Override
            public void setTag(String tag) {
                downOk(tag);
            }
        });
    }


    /**
     * A typed tag is marked selected ("1") and added to both lists, so it shows in the grid and
     * counts toward the six-tag limit and the next step.
     */
    private void downOk(String tag) {
        WorkRoomTagInfo info = new WorkRoomTagInfo();
        info.setIsSelect("1");
        info.setLabel(tag);
        infos.add(info);
        addInfos.add(info);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void setupViews() {
        // Registers only the first instance in the static MainApp slot;
        // WriteRoomActivity3.setSuccess finishes it from there and clears the slot.
        if (MainApp.writeRoomActivity2 == null) {
            MainApp.writeRoomActivity2 = this;
        }
        mContext = this;
        workName = getIntent().getStringExtra("workName");
        bgImg = getIntent().getStringExtra("bgImg");
        introduce = getIntent().getStringExtra("introduce");
        workRoomId = getIntent().getStringExtra("workRoomId");
        title = getIntent().getStringExtra("title");

        // Right-side text "2/3" marks this as step two of three.
        mTitleBar.customStyleWithRightText(this, "","2/3",null);
        if(TextUtils.isEmpty(title)) {
            setBitTitle(getString(R.string.neighbours_open_workstudio));
        } else {
            setBitTitle(title);
        }
        write_room_bg1 = (UamaImageView) findViewById(R.id.write_room_bg1);
        create_workroom_note =(TextView)findViewById(R.id.create_workroom_note);
        add_bg_btn = (Button) findViewById(R.id.add_bg_btn);
        // Edit mode is recognised only by the title extra matching this exact string, and it only
        // changes the button text.
        if ("编辑工作室".equals(title)){
            add_bg_btn.setText("点击替换工作室背景图");
        }
        StringUtils.setBottomFlag(create_workroom_note);
        write_room_gv = (MyGridView) findViewById(R.id.write_room_gv);
        write_room_tag_btn = (LinearLayout) findViewById(R.id.write_room_tag_btn);
        write_room_tag_btn.setOnClickListener(this);
        write_room_bg1.setOnClickListener(this);
        // Background height is 60% of screen width, e.g. width 1080 gives (int)(1080 × 0.6) = 648.
        int hight = (int) (MainApp.width * 0.6f);
        RelativeLayout.LayoutParams ps = new RelativeLayout.LayoutParams(MainApp.width, hight);
        write_room_bg1.setLayoutParams(ps);
        adapter = new WriteRoomGridAdapter(mContext, infos);
        write_room_gv.setAdapter(adapter);
        adapter.setActivity(this);
        ImageButton publishBtn = mBigTitleContainer.getPublishBtn();
        publishBtn.setVisibility(View.VISIBLE);
        publishBtn.setImageResource(R.mipmap.common_nextarrow_icon_white);
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid repeat tap is still reported to analytics but otherwise ignored.
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // At least one chosen tag is required. filePath may be null here, and bgImg is
                // forwarded unchanged either way.
                if (addInfos != null && addInfos.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("filePath", filePath);
                    bundle.putString("bgImg", bgImg);
                    bundle.putString("workName", workName);
                    bundle.putString("introduce", introduce);
                    bundle.putString("workRoomId", workRoomId);
                    bundle.putSerializable("tags", addInfos);
                    qStartActivity(WriteRoomActivity3.class, bundle);
                } else {
                    ToastUtil.show(mContext, "请至少选择一个标签");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Passing true shows the loading indicator during the label request.
        requestData(true);
    }

    private void requestData(boolean isVisible) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        // workRoomId is sent only when it is non-empty, i.e. when an existing workroom is being
        // edited.
        if (!TextUtils.isEmpty(workRoomId)) {
            params.put("workRoomId", workRoomId);
        }
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!queryWorkRoomLabels"), params, isVisible);
    }

    @Override
    protected boolean requestSuccess(JSONObject jsonObject, String url) {
        // Responses pass through the base class first, and only the label-query URL is handled
        // here. The method returns false on every path.
        if (super.requestSuccess(jsonObject, url)) {
            if (url.equals(UrlConstants.fomatUrl("scNeighborGroupActionV36!queryWorkRoomLabels"))) {
                try {
                    WorkRoomLabelResp resp = new Gson().fromJson(jsonObject.toString(),WorkRoomLabelResp.class);
                    List<WorkRoomTagInfo> workRoomTagInfos = resp.getData();
                    if (ListUtils.isNotEmpty(workRoomTagInfos)) {
                        for(WorkRoomTagInfo info: workRoomTagInfos) {
                            // Tags the server marks as selected are pre-loaded into addInfos. Each
                            // response appends to both lists without clearing them, which works
                            // because requestData runs once, from setupViews.
                            if (info.getIsSelect() != null && "1".equals(info.getIsSelect())){
                                addInfos.add(info);
                            }
                            infos.add(info);
                        }
                    }
                    // The background image is set from bgImg only after the labels arrive.
                    write_room_bg1.setImage(bgImg);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.write_room_bg1:
                // Picks one image; 999 is the request code matched in onActivityResult.
                SelectImageUtils.goToChooseImageInActivity(this, 1, false, 999);
                break;
            case R.id.write_room_tag_btn:
                // A size above 5 means six tags are already chosen, so the dialog is not opened
                // for a seventh.
                if (addInfos != null && addInfos.size() > 5) {
                    ToastUtil.show(mContext, "最多选择6个");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                showPopWindow();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent (picker cancelled) leaves filePath as it was. A result with no paths
        // clears it, so the next step falls back to bgImg.
        if (requestCode == 999 && data != null) {
            List<String> pathResult = Matisse.obtainPathResult(data);
            if (CollectionUtils.hasData(pathResult)) {
                filePath = pathResult.get(0);
                write_room_bg1.setLocalfileImage(filePath);
            } else {
                filePath = null;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press hides the dialog view when it is visible and consumes the event
        // instead of leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0
                && dialog != null
                && dialog.getVisibility() == View.VISIBLE) {
            dialog.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
