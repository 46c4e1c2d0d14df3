/*
 * Final step of the workroom setup flow: it shows the chosen background, takes the introduction
 * text and submits the workroom to openWorkRoom. Intent extras are read in getLayoutId, so the
 * fields depend on that call running before setupViews and initialized. Submitting requires a
 * non-blank introduction. When a new local image exists, the form is posted as multipart from an
 * AsyncTask, and the result comes back as handler message 100 or 101. Otherwise a plain post goes
 * through BaseActivity, and its response arrives in requestSuccess. Both success paths end in
 * setSuccess, which finishes the earlier steps registered in MainApp, broadcasts a list refresh
 * and reopens MyWorkRoomActivity.
 */
package com.braberel.activity.neighbour;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.utils.BitmapUtils;
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.PhotoUtils;
import com.braberel.utils.PostFile;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.ToastUtil;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.utils.ImageUtil;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.neighbours.main.event.SelectLabelEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WriteRoomActivity3 extends BaseActivity implements View.OnClickListener {
    private ImageView write_room_bg2;
    private EditText write_room_intro;
    private TextView write_roon_success;
    private int hight;
    /**
     * Tags from step two. requestData and uploadPic iterate it without a null check, so the "tags"
     * extra must be present.
     */
    private ArrayList<WorkRoomTagInfo> addInfos;
    private String filePath;
    private String workRoomName;
    private String bgImg;
    private String introduce;
    private String workRoomId;
    /**
     * The introduction text is copied here on the UI thread, so the background task reads a String
     * rather than the EditText.
     */
    String introduceStr="";
    private String title;

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // Registers the first instance in MainApp, mirroring step two.
        if (MainApp.writeRoomActivity3 == null) {
            MainApp.writeRoomActivity3 = this;
        }
        addInfos = (ArrayList<WorkRoomTagInfo>) getIntent().getSerializableExtra("tags");
        filePath = getIntent().getStringExtra("filePath");
        bgImg = getIntent().getStringExtra("bgImg");
        introduce = getIntent().getStringExtra("introduce");
        workRoomName = getIntent().getStringExtra("workName");
        workRoomId = getIntent().getStringExtra("workRoomId");
        title = getIntent().getStringExtra("title");
        return R.layout.write_room_layout3;
    }

    @Override
    protected void setupViews() {
        mTitleBar.customStyleWithRightText(this, "","3/3",null);
        if(TextUtils.isEmpty(title)) {
            setBitTitle(getString(R.string.neighbours_open_workstudio));
        } else {
            setBitTitle(title);
        }
        write_room_bg2 = (ImageView) findViewById(R.id.write_room_bg2);
        write_room_intro = (EditText) findViewById(R.id.write_room_intro);
        write_roon_success = (TextView) findViewById(R.id.write_roon_success);
        write_roon_success.setOnClickListener(this);
        hight = (int) (MainApp.width * 0.6f);
        RelativeLayout.LayoutParams ps = new RelativeLayout.LayoutParams(DeviceUtils.getDisplayHeight(mContext), hight);
        write_room_bg2.setLayoutParams(ps);
    }

    @Override
    protected void initialized() {
        // A newly picked local file wins over the remote bgImg. The file is decoded and rotated by
        // the degree read from it before display. Glide shows a placeholder while loading and a
        // default drawable on error.
        if (!TextUtils.isEmpty(filePath)) {
            Bitmap b = ImageUtil.decodeUriAsBitmap(mContext, Uri.fromFile(new File(filePath)));
            int degree = BitmapUtils.readPictureDegree(filePath);
            Bitmap bitmap = BitmapUtils.changeDegree(b, degree);
            write_room_bg2.setImageBitmap(bitmap);
        } else if (!TextUtils.isEmpty(bgImg)) {
            Glide.with(mContext).load(bgImg).error(R.drawable.write_room_bg2).placeholder(R.drawable.loading_white).into(write_room_bg2);
        }

        if (!TextUtils.isEmpty(introduce)) {
            write_room_intro.setText(introduce);
            // Puts the cursor after the pre-filled text.
            write_room_intro.setSelection(write_room_intro.getText().length());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen loses focus.
        closeKeyboard(write_room_intro);
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.write_roon_success) {
            // The trimmed text is checked, so an introduction of only spaces ("   ") is rejected.
            if (TextUtils.isEmpty(write_room_intro.getText().toString().trim())) {
                ToastUtil.show(mContext, "描述内容不能为空");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // A new local image forces the multipart upload; otherwise only text fields are
            // posted.
            if (!TextUtils.isEmpty(filePath)) {
                uploadPic();
            } else {
                requestData();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void requestData() {
        // Joins the labels with commas and no trailing comma, e.g. ["a","b","c"] gives "a,b,c",
        // and an empty list gives "".
        StringBuilder sbr = new StringBuilder();
        for (int i = 0; i < addInfos.size(); i++) {
            sbr.append(addInfos.get(i).getLabel());
            if (i != addInfos.size() - 1) {
                sbr.append(",");
            }
        }
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("workRoomName", workRoomName);
        params.put("label", sbr.toString());
        // The untrimmed text is sent. It is always non-empty here because onClick already rejected
        // blank input.
        if (!TextUtils.isEmpty(write_room_intro.getText().toString())) {
            params.put("introduce", write_room_intro.getText().toString());
        }
        if (!TextUtils.isEmpty(workRoomId)) {
            params.put("workRoomId", workRoomId);
        }
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!openWorkRoom"),params);
    }

    private void uploadPic() {
        introduceStr = write_room_intro.getText().toString();
        // The progress window is shown here and again in onPreExecute.
        showProgressWin();
        AsyncTask<Void, Void, Void> figureTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressWin();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                //获取图片参数
                Map<String, File> files = new HashMap<>();
                if (!TextUtils.isEmpty(filePath)) {
                    // The uploaded file is the one returned by PhotoUtils.getSelectCachePhoto for
                    // the picked path, keyed by its file name.
                    File file = new File(PhotoUtils.getSelectCachePhoto(mContext, filePath));
                    files.put(file.getName(), file);
                }

                StringBuilder sbr = new StringBuilder();
                for (int i = 0; i < addInfos.size(); i++) {
                    sbr.append(addInfos.get(i).getLabel());
                    if (i != addInfos.size() - 1) {
                        sbr.append(",");
                    }
                }
                // The fields are built by hand in a plain map for PostFile, including the token
                // from preferences and a signature from SecureUtils.getSHA.
                HashMap<String, String> params = new HashMap<>();
                params.put("token",  PreferenceUtils.getToken());
                params.put("fieds", "version");
                params.put("version", "2");
                params.put("mobileType", "2");
                params.put("companyCode",  "lc");
                params.put("sign", SecureUtils.getSHA("SIGN_SECRET_PLACEHOLDER"));
                params.put("workRoomName", workRoomName);
                params.put("label", sbr.toString());
                if (!TextUtils.isEmpty(introduceStr)) {
                    params.put("introduce", introduceStr);
                }
                if (!TextUtils.isEmpty(workRoomId)) {
                    params.put("workRoomId", workRoomId);
                }
                try {
                    // PostFile.post blocks this worker thread. A null result sends no message, so
                    // neither setSuccess nor the error path runs.
                    String post = PostFile.post(UrlConstants.fomatUrl("scNeighborGroupActionV36!openWorkRoom"), params, files);
                    // A non-null response counts as success only when its status field is "100".
                    // After a 1 s pause, message 100 (or 101 otherwise) is posted to the handler,
                    // which runs on the UI thread.
                    if (post != null) {
                        int what = "100".equals(new JSONObject(post).optString("status")) ? 100 : 101;
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mhandler.sendEmptyMessage(what);
                    }
                } catch (Exception e) {
                    if (e.toString().equals("java.net.SocketTimeoutException")) {
                    }
                    // Any failure, such as a timeout or unparsable JSON, waits one second and then
                    // sends 101, which closes the screen with a server-error toast.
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
        };
        figureTask.execute();
    }

    @Override
    protected boolean requestSuccess(JSONObject jsonObject, String url) {
        if (super.requestSuccess(jsonObject, url)) {
            try {
                // Plain-post path: only status "100" counts as success. Other statuses get no
                // handling here beyond the base class.
                if ("100".equals(jsonObject.getString("status"))) {
                    setSuccess();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Created on the UI thread when the activity is constructed, so handleMessage runs there. That
     * lets setSuccess and finish be triggered from the worker thread.
     */
    Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    setSuccess();
                    break;
                case 101:
                    WriteRoomActivity3.this.finish();
                    ToastUtil.show(mContext, R.string.net_server_error);
                    break;
                default:
                    break;
            }
        }

    };

    private void setSuccess() {
        // An empty workRoomId means a new workroom, so the "opened" toast is shown; otherwise the
        // "edited" toast is shown.
        if (TextUtils.isEmpty(workRoomId)) {
            ToastUtil.show(mContext, "开通成功");
        } else {
            ToastUtil.show(mContext, "编辑成功");
        }
        // 通知刷新标签数据
        EventBus.getDefault().post(new SelectLabelEvent());
        // Finishes each earlier screen held in MainApp and nulls its slot, so a later run of the
        // flow registers fresh instances.
        if (MainApp.writeRoomActivity1 != null) {
            MainApp.writeRoomActivity1.finish();
            MainApp.writeRoomActivity1 =null;
        }
        if (MainApp.writeRoomActivity2 != null) {
            MainApp.writeRoomActivity2.finish();
            MainApp.writeRoomActivity2 = null;
        }
        if (MainApp.myWorkRoomActivity != null) {
            MainApp.myWorkRoomActivity.finish();
            MainApp.myWorkRoomActivity = null;
        }
        finish();
        // Broadcasts "action.refreshList" so that listeners can reload their lists.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction("action.refreshList");
        sendBroadcast(intent);
        // Opens a new MyWorkRoomActivity after the old instance was finished above.
        qStartActivity(MyWorkRoomActivity.class);
    }

}
