/*
 * Composes and submits a neighbourhood post. setupViews reads topicType, childType and an optional
 * club id from the launching Intent, then shows either an end-time row, a two-way type toggle or
 * neither. Submit validates the fields and starts a background task that compresses the chosen
 * images and posts a multipart form with the post as JSON. The task then sends 100 or 101 to the
 * main-thread Handler. On 100 the screen toasts, broadcasts a list refresh, returns RESULT_OK and
 * finishes; on 101 it finishes with an error toast.
 */
package com.braberel.activity.neighbour;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.NeighbourPostInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.DayUtils;
import com.braberel.utils.PostFile;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.braberel.view.TimePickerDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ToastUtil;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import uama.com.image.compress.ImageCompressFactory;
import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.widget.MyGridView;

public class NeighbourUploadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the grid of picked images; it is fed picker results through onActivityResult and gives
     * its paths to the upload task.
     */
    private PhotoChoose mPhotoChoose;
    private MyGridView imgView;
    private EditText neighbour_title, neighbour_introduce;
    private Button btn_homecommit_submit;
    private LinearLayout conclude_time;
    /**
     * Formatted end time from the picker, or empty if none was chosen; it is sent in the post bean
     * for every type, so types without an end time send an empty string.
     */
    String entime = "";
    private TextView head_left_tv,tv_conclude_time;

    /**
     * Starts as the Intent value and can be changed by the 9/10 toggle; it is read at upload time,
     * so the server, the success toast and the returned result all see the last selection.
     */
    int topicType;
    int childType;// 邻里帮助类型的key值
    /**
     * Assigned on the background thread inside uploadPic.
     */
    NeighbourPostInfo info;
    private TextView red_check, black_check;
    private String neighborClubId;//俱乐部ID，发布活动时需要

    @Override
    protected void setupViews() {
        imgView = (MyGridView) findViewById(R.id.my_grid_view);
        mPhotoChoose = new PhotoChoose(this, imgView, 9, 4);

        // Both types default to 0 when the extra is absent, which falls into the branch that hides
        // the end-time row.
        topicType = getIntent().getIntExtra("topicType", 0);// 帖子类型
        childType = getIntent().getIntExtra("childType", 0);// 求助帖子的子类型
        neighborClubId = getIntent().getStringExtra("neighborClubId");
        // This cancel button finishes without calling setResult, so the caller receives
        // RESULT_CANCELED and no isFresh flag.
        StyleUtil.customStyleWithRightText1(this,Utils.getNeighbourTitle(topicType, childType) , "取消", new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        head_left_tv = (TextView) findViewById(R.id.head_left_tv);
        head_left_tv.setText(R.string.cancel);
        findViewById(R.id.ler_back).setOnClickListener(new MyOnClickListener(this));
        tv_conclude_time = (TextView) findViewById(R.id.tv_conclude_time);
        conclude_time = (LinearLayout) findViewById(R.id.conclude_time);
        conclude_time.setOnClickListener(new MyOnClickListener(this));
        neighbour_introduce = (EditText) findViewById(R.id.neighbour_introduce);
        Utils.controlEdtCount(neighbour_introduce, 2000, mContext);// 控制字数至2000
        neighbour_title = (EditText) findViewById(R.id.neighbour_title);
        Utils.controlEdtCount(neighbour_title, 40, mContext);// 控制字数至40
        btn_homecommit_submit = (Button) findViewById(R.id.btn_homecommit_submit);
        btn_homecommit_submit.setOnClickListener(new MyOnClickListener(this));
        neighbour_title.setHint(Utils.getTitleHint(topicType));
        neighbour_introduce.setHint(Utils.getNeighbourHint(topicType, childType));
        // The same condition for topicType 2 or 8 with childType 2 appears again in onClick's
        // validation; change both together, or the row's visibility and the end-time check will
        // disagree.
        if ((topicType == 8 && childType == 2) || topicType == 2) {// 活动帖子才有结束时间,即邻里分享帖子
            conclude_time.setVisibility(View.VISIBLE);
        } else if (topicType == 9 || topicType == 10) {
            // Types 9 and 10 get the toggle, and initTypeCheck hides the end-time row itself.
            initTypeCheck();
        } else {
            conclude_time.setVisibility(View.GONE);
        }
    }

    /**
     * Reached only for topicType 9 or 10, so exactly one highlight branch runs and the initial
     * selection matches the incoming type.
     */
    private void initTypeCheck() {
        findViewById(R.id.check_type_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.upload_tips).setVisibility(View.VISIBLE);
        conclude_time.setVisibility(View.GONE);
        red_check = (TextView) findViewById(R.id.red_check);
        black_check = (TextView) findViewById(R.id.black_check);
        if (topicType == 9) {
            red_check.setBackgroundResource(R.drawable.check_selected);
            black_check.setBackgroundResource(R.drawable.check);
            red_check.setTextColor(getResources().getColor(R.color.main_background));
            black_check.setTextColor(getResources().getColor(R.color.help_font_color));
        } else if (topicType == 10) {
            red_check.setBackgroundResource(R.drawable.check);
            black_check.setBackgroundResource(R.drawable.check_selected);
            black_check.setTextColor(getResources().getColor(R.color.main_background));
            red_check.setTextColor(getResources().getColor(R.color.help_font_color));
        }
        red_check.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {

                // A fast repeat tap is dropped but still reported to the tracker before returning,
                // because the return skips the tracking call at the end.
                if(Tool.isFastDoubleClick()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Re-highlighting mirrors the topicType 9 branch above, so the visual state always
                // matches the value that will be uploaded.
                topicType = 9;
                red_check.setBackgroundResource(R.drawable.check_selected);
                black_check.setBackgroundResource(R.drawable.check);
                red_check.setTextColor(getResources().getColor(R.color.main_background));
                black_check.setTextColor(getResources().getColor(R.color.help_font_color));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        black_check.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {

                if(Tool.isFastDoubleClick()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Same as the red option, with 10 and the mirrored styling.
                topicType = 10;
                red_check.setBackgroundResource(R.drawable.check);
                black_check.setBackgroundResource(R.drawable.check_selected);
                black_check.setTextColor(getResources().getColor(R.color.main_background));
                red_check.setTextColor(getResources().getColor(R.color.help_font_color));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initialized() {

    }

    @Override
    public void onClick(final View v) {

        // Debounce covers back, time picker and submit alike; a dropped tap is still tracked.
        if(Tool.isFastDoubleClick()){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        switch (v.getId()) {
            case R.id.ler_back:
                finish();
                break;
            case R.id.conclude_time:
                showTimePicker();
                break;
            case R.id.btn_homecommit_submit:
                // Checks run in order: title, content, then for end-time types a non-empty and
                // future entime. Each early return tracks the click itself because it skips the
                // final tracking call.
                if (StringUtils.isEmpty(neighbour_title)) {
                    ToastUtil.show(R.string.please_input_title);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (StringUtils.isEmpty(neighbour_introduce)) {
                    ToastUtil.show(R.string.please_input_content);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (((topicType == 8 && childType == 2) || topicType == 2)) {
                    if (TextUtils.isEmpty(entime)) {
                        ToastUtil.show(R.string.please_input_entime);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Compares the displayed text rather than entime; the date listener sets both
                    // from the same formatted value, so they agree.
                    if (!Utils.timeCurrentCompare(tv_conclude_time.getText().toString())) {
                        ToastUtil.show(R.string.foward_currentTime);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                }
                // Reached only after every check passes; the progress window and network work
                // start inside uploadPic.
                uploadPic();
        }
        // Tracks every tap that ran its switch case, whether it opened the picker, went back or
        // started the upload.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Recomputes the allowed range from the current clock each time it opens: from now plus 30
     * minutes up to now plus 30 days.
     */
    private void showTimePicker() {
        final TimePickerDialog dialog = new TimePickerDialog(this);
        Calendar calendarMax = Calendar.getInstance();
        Calendar calendarMin = Calendar.getInstance();
        calendarMax.add(Calendar.DATE, 30);// 时间选择范围最大为30天
        calendarMin.add(Calendar.MINUTE, 30);// 时间选择范围最小为当前的时间+30分钟
        dialog.setRange(calendarMin, calendarMax);
        if (TextUtils.isEmpty(entime)) {
            // With no prior choice the wheel starts at the maximum. For example, opened at 10:00
            // on day D, the range is 10:30 on D to 10:00 on D+30, and D+30 is preselected.
            dialog.createChooseView(calendarMax);
        } else {
            // A previous choice is parsed back from its string so that reopening the picker shows
            // it again.
            dialog.createChooseView(DayUtils.stringToCalendar(entime));
        }
        dialog.setOnDateTimeSetListener(new com.braberel.view.TimePickerDialog.OnDateTimeSetListener() {

            @Override
            public void OnDateTimeSet(AlertDialog dialog, int year, int monthOfYear, int currentDay, int currentHour, int currentMinute) {
                // Storing and displaying the same formatted string keeps the submit check and the
                // upload value consistent.
                entime = DayUtils.getTime(year, monthOfYear, currentDay, currentHour, currentMinute);
                tv_conclude_time.setText(DayUtils.getTime(year, monthOfYear, currentDay, currentHour, currentMinute));
            }
        });
        dialog.show();
        return;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to PhotoChoose, which decides from requestCode and
        // resultCode whether it applies.
        mPhotoChoose.setImageList(requestCode, resultCode, data);
    }

    /**
     * Created by a field initializer while the activity is built on the main thread, so
     * handleMessage runs there and may touch views and finish the activity.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Both outcomes first delete the compressed copies made during the upload.
                case 100:
                    ImageCompressFactory.clearCacheFiles(mContext);
                    commitSuccess();
                    break;
                // Failure closes the screen with an error toast, so the typed text and picked
                // images are not kept.
                case 101:
                    ImageCompressFactory.clearCacheFiles(mContext);
                    finish();
                    ToastUtil.show(R.string.net_server_error);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Text is read on the UI thread before the task starts, because the background method must not
     * touch the views.
     */
    private void uploadPic() {
        final String neibourTitle = neighbour_title.getText().toString();
        final String neibourIntor = neighbour_introduce.getText().toString();

        showProgressWin();
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    List<String> imgList = mPhotoChoose.getChosenImageList();

                    Map<String, File> fileMap = new HashMap<String, File>();

                    if (imgList != null && imgList.size() > 0) {

                        // Each chosen path becomes a new compressed file. The map is keyed by file
                        // name, so two files with the same name would leave only the last one.
                        for (int i = 0; i < imgList.size(); i++) {
                            File compressFile = ImageCompressFactory.getNewFile(mContext, imgList.get(i));
                            fileMap.put(compressFile.getName(), compressFile.getAbsoluteFile());
                        }
                    }

                    HashMap<String, String> paraMap = new HashMap<String, String>();

                    // The session token and fixed client fields go with every submission.
                    paraMap.put("token", PreferenceUtils.getToken());
                    paraMap.put("fieds", "version");
                    paraMap.put("version", "2");
                    paraMap.put("companyCode", "lc");
                    paraMap.put("mobileType", "2");
                    paraMap.put("sign", SecureUtils.getSHA("SIGN_SECRET_PLACEHOLDER"));
                    // topicType is sent as a string; entime is empty for types that have no end
                    // time.
                    info = NeighbourPostInfo.buildBean(neibourTitle, neibourIntor, topicType + "",
                            DataConstants.getCommunityId(), entime, "");

                    paraMap.put("neighborInfo", new GsonBuilder().create().toJson(info));
                    // objId is added only when the Intent carried a club id.
                    if (!TextUtils.isEmpty(neighborClubId)) {
                        paraMap.put("objId", neighborClubId);
                    }
                    // Any exception from compression, serialization or posting goes to the catch
                    // and produces 101; the response of post is not examined here, so finishing
                    // the call counts as success.
                    PostFile.post(UrlConstants.fomatUrl("scNeighborActionV36!newNeighbor2"), paraMap, fileMap);
                    try {
                        // Both paths pause one second before signalling the Handler.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mhandler.sendEmptyMessage(100);
                } catch (Exception e) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    mhandler.sendEmptyMessage(101);
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressWin();
            }
        }.execute();
    }

    /**
     * Returns false in every path. It calls commitSuccess only when the base class accepts the
     * response and the URL is the newNeighbor endpoint.
     */
    @Override
    protected boolean requestSuccess(JSONObject jsonObj, String url) {
        if (super.requestSuccess(jsonObj, url)) {
            if (url.equals(UrlConstants.fomatUrl("scNeighborActionV36!newNeighbor"))) {
                commitSuccess();
            }
            return false;
        }
        return false;
    }

    @Override
    protected void requestFailure(String url) {
        super.requestFailure(url);

    }

    /**
     * Picks the toast by the final topicType, hides the progress window, broadcasts the refresh,
     * and returns isFresh plus topicType so the caller can reload the matching list.
     */
    private void commitSuccess() {
        if (topicType == 9 || topicType == 10) {
            ToastUtil.show(R.string.red_black_commit_success);
        } else {
            ToastUtil.show("发布成功");
        }
        dismissDig();
        Change();
        Intent intent = new Intent();
        intent.putExtra("isFresh", true);
        intent.putExtra("topicType", topicType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Sends an action.refreshList broadcast with no extras; any receiver registered for that
     * action reloads on it.
     */
    public void Change() {
        Intent intent = new Intent();
        /* 指定intent的过滤器 */
        intent.setAction("action.refreshList");
        sendBroadcast(intent);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id looked up in setupViews and initTypeCheck, or those
        // lookups return null.
        return R.layout.neighbour_upload;
    }

}
