/*
 * Lets the user write a reward application of up to 500 characters, attach up to 4 photos and
 * submit it for the reward given by the intent's "rewardId". Without photos, publishApply sends
 * the form through the base class's post(), and requestSuccess handles the reply. With photos,
 * uploadPic compresses each image and posts a multipart form on an AsyncTask, and onPostExecute
 * handles the reply instead. When either path succeeds, the screen sets result code 1 and
 * finishes.
 */
package com.braberel.activity.neighbour;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.utils.EditTextLimitedUtils;
import com.braberel.utils.FileUtil;
import com.braberel.utils.PostFile;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.ToastUtil;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.PreferenceUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import uama.com.image.compress.ImageCompressFactory;
import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.widget.MyGridView;

public class RewardSchemeSubmitActivity extends BaseActivity {

    /**
     * Bound by RewardSchemeSubmitActivity_ViewBinding. The button's click is routed to onClick.
     */
    @BindView(R.id.et_reward_scheme)
    EditText etRewardScheme;
    @BindView(R.id.btn_reward_scheme)
    Button btnRewardScheme;

    private MyGridView imgView;
    /**
     * Owns the photo grid's chosen-image list. It is fed by onActivityResult and read by both
     * submit paths.
     */
    private PhotoChoose mPhotoChoose;

    /**
     * Read from the launching intent and sent as the "id" parameter on both paths.
     */
    private String rewardId;
    private String topicTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_scheme_submit;
    }

    @Override
    protected void initialized() {
        rewardId = getIntent().getStringExtra("rewardId");
        topicTitle = getIntent().getStringExtra("topicTitle");
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this,getString(R.string.reward_scheme));
        // Caps input at 500 characters. Validation elsewhere only checks for blank text.
        EditTextLimitedUtils.lengthFilterNew(this, etRewardScheme, 500);

        imgView = (MyGridView) findViewById(R.id.my_grid_view);
        mPhotoChoose = new PhotoChoose(this, imgView, 4, 4);
    }

    @Override
    protected boolean requestSuccess(JSONObject result, String tag) {
        // Only the no-photo path posts through the base class. The toast, result code 1 and finish
        // happen only after the base check passes, and false is returned either way.
        if (super.requestSuccess(result, tag)) {
            ToastUtil.show(this,"应赏信息提交成功");
            setResult(1);
            finish();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to PhotoChoose without a super call, so picker results reach
        // the grid.
        mPhotoChoose.setImageList(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_reward_scheme})
    public void onClick(View v) {
        // A rapid repeat tap is still tracked for analytics but does nothing else.
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.btn_reward_scheme) {
            // Text that is only whitespace counts as empty, so the user gets a prompt instead of a
            // request.
            if (etRewardScheme.getText().toString().trim().equals("")) {
                ToastUtil.show(this,"请输入您的应赏信息，方便榜主查看和打赏哦");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            List<String> picList = mPhotoChoose.getChosenImageList();
            // The choice of path depends only on whether any photo was chosen.
            if (picList.isEmpty()) {
                publishApply();
            } else {
                // The trimmed text is captured now and handed to the background task, so later
                // edits do not change what is uploaded.
                uploadPic(etRewardScheme.getText().toString().trim());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void publishApply() {
        RequestParams params = new RequestParams();
        // Common request fields come from the base class. The photo path must add its fields by
        // hand because it bypasses post().
        addCommonParams(params);
        params.put("applyContent", etRewardScheme.getText().toString().trim());
        params.put("topicTitle", topicTitle);
        params.put("id", rewardId);

        String url = UrlConstants.fomatUrl("scRewardActionV36!addApply");
        post(url, params, true);
    }

    //上传图片
    private void uploadPic(final String content) {
        AsyncTask<Void, Void, Void> uploadTask = new AsyncTask<Void, Void, Void>() {
            // Set on the background thread and read in onPostExecute. AsyncTask makes that write
            // visible on the UI thread.
            private boolean failed;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    List<String> chosenImageList = mPhotoChoose.getChosenImageList();
                    Map<String, File> picFiles = new HashMap<String, File>();
                    if (chosenImageList != null && chosenImageList.size() > 0) {
                        for (int i = 0; i < chosenImageList.size(); i++) {
                            // Each image is compressed to a new file before upload. Files are
                            // keyed by file name, so two results with the same name keep only the
                            // last one.
                            File file = ImageCompressFactory.getNewFile(mContext, chosenImageList.get(i));
                            picFiles.put(file.getName(), file.getAbsoluteFile());
                        }
                    }

                    // These fields are built by hand because PostFile.post does not go through
                    // addCommonParams.
                    HashMap<String, String> postParams = new HashMap<>();
                    postParams.put("fieds", "version");
                    postParams.put("version", "2");
                    postParams.put("companyCode", "lc");
                    postParams.put("mobileType", "2");
                    String sha = SecureUtils.getSHA("SIGN_SECRET_PLACEHOLDER");
                    postParams.put("sign", sha);
                    postParams.put("applyContent", content);
                    postParams.put("id", rewardId);
                    postParams.put("topicTitle", topicTitle);
                    postParams.put("token", PreferenceUtils.getToken());

                    // Only an answer with status "100" counts as success; a non-null result also
                    // triggers the one-second pause.
                    String post = PostFile.post(UrlConstants.fomatUrl("scRewardActionV36!addApply"), postParams, picFiles);
                    // A reply that is not valid JSON throws and lands in the catch below. That
                    // also sets failed.
                    failed = post == null || !"100".equals(new JSONObject(post).optString("status"));
                    if (post != null) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a network timeout, marks the submission as failed.
                    failed = true;
                    if ("java.net.SocketTimeoutException".equals(e.toString())) {
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the UI thread before doInBackground, so the progress window is up during
                // compression and upload.
                showProgressWin();
            }

            @Override
            protected void onPostExecute(Void result1) {
                // The compression cache directory is removed whether the upload succeeded or
                // failed.
                File cachefile = new File(Environment.getExternalStorageDirectory() + File.separator + Constants.CACHE_FILE_SECOND);
                FileUtil.RecursionDeleteFile(cachefile);
                if (failed) {
                    // On failure the dialog is closed and the screen stays open, so the user can
                    // tap submit again.
                    RewardSchemeSubmitActivity.this.dismissDig();
                    ToastUtil.show(RewardSchemeSubmitActivity.this,"应赏提交失败，请重试");
                    return;
                }
                // The success toast and result code 1 are shown only when the upload succeeded.
                ToastUtil.show(RewardSchemeSubmitActivity.this,"应赏提交成功");
                RewardSchemeSubmitActivity.this.dismissDig();
                setResult(1);
                finish();
                super.onPostExecute(result1);
            }

        };
        uploadTask.execute();
    }
}
