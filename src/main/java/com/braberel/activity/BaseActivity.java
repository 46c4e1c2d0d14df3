/*
 * Gives screens a shared base: onCreate applies the status-bar style, sets either a plain layout
 * or a big-title container, binds views with ButterKnife, stores the context, creates a
 * RetrofitHelper and then runs setupViews and initialized, in that order, through preliminary.
 * Network work goes two ways: post sends form requests through HttpUtils, shows a shared progress
 * dialog and routes replies to requestSuccess and requestFailure, while enqueue hands Retrofit
 * calls to the helper. queryTime, showDialog and createBundle chain a booking-time picker, and
 * uploadPic compresses and uploads images before passing the names to postInputData. onDestroy
 * cancels the pending work held by HttpUtils, the RetrofitHelper and AdvancedRetrofitHelper.
 */
package com.braberel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.domain.resp.QueryTimeResp;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.net.BaseCall;
import com.braberel.net.BaseEntity;
import com.braberel.net.BusinessCircleService;
import com.braberel.net.HttpUtils;
import com.braberel.net.NetStateUtils;
import com.braberel.net.RetrofitCallbackListener;
import com.braberel.net.RetrofitHelper;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.ListUtils;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.dlg.DialogBuilder;
import com.braberel.view.DateTimePickerDialog;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.StatusBarCompat;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.CustomProgressDialog;
import com.belvabex.common.view.TitleBar;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

import uama.com.image.compress.ImageCompressFactory;

public abstract class BaseActivity extends AppCompatActivity implements IBaseActFrag {
    /**
     * Built from the runtime subclass name, so each screen logs under its own name rather than
     * BaseActivity.
     */
    public final String TAG = this.getClass().getSimpleName();

    /**
     * Reply status codes: requestSuccess treats 100 as success and 102 as an expired session that
     * forces a new login, and shows any other status as an error.
     */
    protected static final int SUCCESS = 100;
    protected static final int OTHER = 101;
    private static final int COMMON_DATA = 102;
    private static final int CONFIRM_FAIL = 106;

    public static final String subjectId = "subjectId";

    public static final String subjectName = "subjectName";


    /**
     * Non-null while the re-login dialog exists, so showReLoginTipDig shows at most one; only that
     * dialog's button sets it back to null.
     */
    AlertDialog.Builder builder;

    /**
     * The one progress dialog shared by both showProgressWin overloads and dismissDig; each show
     * call cancels the previous instance before replacing it.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Holds the activity only weakly (see MyHandler), so queued messages do not keep a finished
     * screen alive; getHandler exposes it.
     */
    private final MyHandler baseHander = new MyHandler(this);

    protected BigTitleContainer mBigTitleContainer;
    protected TitleBar mTitleBar;
    protected View mainView;
    protected View bottomView;

    public static final int PAGE_SIZE = 20;
    /**
     * Assigned in onCreate after the layout is set and before preliminary, so it is available from
     * setupViews and initialized onward.
     */
    public Context mContext;

    /**
     * Created in onCreate; enqueue and onDestroy both dereference it, so neither can run before
     * onCreate.
     */
    private RetrofitHelper retrofitHelper;

    /**
     * Created by the first uploadPic and reused by later calls; postInputData receives it so the
     * subclass can dismiss it after posting.
     */
    ProgressDialog progressLoadPicDialog;
    /**
     * Adds the parameters a logged-in form request carries: API version, company code, signature,
     * device description, app version and the stored token. defCommunityId and defRoomId are read
     * from preferences and added only when non-empty, so a user with no default community sends
     * neither key.
     */
    protected void addCommonParams(RequestParams params) {
        params.put("version", "2");
        params.put("fieds", "version");
        params.put("companyCode", "lc");
        params.put("sign", SecureUtils.getSHA("SIGN_SECRET_PLACEHOLDER"));
        params.put("mobileType", "2");
        params.put("deviceType", DeviceUtils.getDeviceType(this));
        params.put("mobileName", DeviceUtils.getDeviceName());
        params.put("mobileNo", DeviceUtils.getUUID());
        params.put("mobileVersion", DeviceUtils.getSystemCode());
        params.put("appVersion", DeviceUtils.getVersionName(this));
        params.put("token", PreferenceUtils.getToken());
        if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(MainApp.mContext, "defCommunityId", ""))) {
            params.put("defCommunityId", PreferenceUtils.getPrefString(MainApp.mContext, "defCommunityId", ""));
        }
        if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(MainApp.mContext, "defRoomId", ""))) {
            params.put("defRoomId", PreferenceUtils.getPrefString(MainApp.mContext, "defRoomId", ""));
        }
    }

    /**
     * Same set as addCommonParams but without the token and the default community and room. The
     * app version is read through mContext, which is assigned in onCreate, rather than through
     * this.
     */
    protected void addCommonParamsNoLogin(RequestParams params) {
        params.put("version", "2");
        params.put("fieds", "version");
        params.put("companyCode", "lc");
        params.put("mobileType", "2");
        params.put("sign", SecureUtils.getSHA("SIGN_SECRET_PLACEHOLDER"));
        params.put("deviceType", DeviceUtils.getDeviceType(this));
        params.put("mobileName", DeviceUtils.getDeviceName());
        params.put("mobileNo", DeviceUtils.getUUID());
        params.put("mobileVersion", DeviceUtils.getSystemCode());
        params.put("appVersion", DeviceUtils.getVersionName(mContext));
    }

    /**
     * Subclasses override these three hooks to choose the status-bar style in onCreate: full
     * screen makes the bar translucent and optionally dark; otherwise a light bar is drawn in
     * statusBarColor, white by default.
     */
    protected boolean isFullScreen() {
        return false;
    }

    protected int statusBarColor() {
        return Color.WHITE;
    }

    protected boolean statusBarIsDark() {
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            StatusBarCompat.transStatusBar(this);
            if(statusBarIsDark()) {
                StatusBarCompat.setStatusBarDarkMode(this);
            }
        } else {
            StatusBarCompat.setLightMode(this,statusBarColor());
        }
        // Big-title screens place getLayoutId inside the container built by initBigTitle. Other
        // screens set their layout directly, and a layout id of 0 skips both setContentView and
        // view binding, leaving the subclass to set its own content.
        if (isBigTitle()) {
            initBigTitle();
            ButterKnife.bind(this);
        } else {
            int layoutId = getLayoutId();
            if (layoutId != 0){
                setContentView(layoutId);
                ButterKnife.bind(this);
            }
        }

        mContext = this;
        // Replaces the default window transition with the no_anim resource for both entering and
        // exiting.
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        retrofitHelper = RetrofitHelper.get(this);
        // Runs last so setupViews and initialized can rely on the layout, the bound views,
        // mContext and the Retrofit helper.
        preliminary();
    }

    public boolean isBigTitle() {
        return false;
    }

    public int getBottomLayoutId() {
        return 0;
    }

    /**
     * Builds a container with its own TitleBar whose title text is hidden, inflates the subclass
     * layout as mainView, adds the bottom view, applies the title sizes from dimens and a white
     * background, and makes the container the content view.
     */
    private void initBigTitle() {
        mBigTitleContainer = new BigTitleContainer(this);
        mTitleBar = new TitleBar(this);
        mTitleBar.titleTv.setVisibility(View.GONE);
        mBigTitleContainer.setTitleBar(mTitleBar);
        mainView = mBigTitleContainer.setContentView(getLayoutId());
        mBigTitleContainer.setBottomView(getBottomLayoutId());
        mBigTitleContainer.setBigTitleSizePx(getResources().getDimension(R.dimen.common_font_title_page));
        mBigTitleContainer.setTitleBarSizePx(getResources().getDimension(R.dimen.common_font_title_bar));
        mBigTitleContainer.setBigHeaderBackgroundColor(ContextCompat.getColor(this, R.color.common_color_back_white));
        mBigTitleContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.common_color_back_white));
        setContentView(mBigTitleContainer);
    }

    /**
     * Has an effect only on big-title screens, because mBigTitleContainer stays null otherwise.
     */
    public void setBitTitle(String bigTitle) {
        if (mBigTitleContainer != null) {
            mBigTitleContainer.setBigTitle(bigTitle);
        }
    }

    protected abstract void setupViews();

    protected abstract void initialized();

    protected abstract int getLayoutId();

    /**
     * Both overloads delegate to the per-activity RetrofitHelper that onDestroy cancels; the
     * second lets the caller choose whether a progress indicator is shown.
     */
    protected <T extends BaseEntity> void enqueue(Call<T> call, RetrofitCallbackListener<T> retrofitCallbackListener) {
        retrofitHelper.enqueue(call, retrofitCallbackListener);
    }

    protected <T extends BaseEntity> void enqueue(Call<T> call, boolean isShowProgress, RetrofitCallbackListener<T> retrofitCallbackListener) {
        retrofitHelper.enqueue(call, isShowProgress, retrofitCallbackListener);
    }

    /**
     * Creates the service interface through RetrofitManager; queryTime pairs it with enqueue.
     */
    protected <T> T createV37CallService(Class<T> serviceClass) {
        return RetrofitManager.createService(serviceClass);
    }

    /**
     * Static, so it sees only the message and never the activity that MyHandler checked.
     */
    protected static void handleUI(Message msg) {
        switch (msg.what) {
            case SUCCESS:
                break;

        }
    }

    protected void preliminary() {
        setupViews();
        initialized();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public Handler getHandler() {
        return baseHander;
    }

    /**
     * Forwards messages only while the weakly held activity is still reachable; once that activity
     * has been collected, messages are dropped.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<Activity> mContext;

        MyHandler(Activity activity) {
            mContext = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = mContext.get();
            if (activity != null) {
                handleUI(msg);
            }
        }
    }

    /**
     * Replaces any current progress dialog with one showing message that cannot be cancelled or
     * closed by an outside touch; the key listener still lets Back close it and cancel requests.
     */
    public void showProgressWin(String message) {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = new CustomProgressDialog(this, R.style.CustomProgressDialog, message);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        progressDialog.setOnKeyListener(onKeyListener);
    }

    /**
     * Same as above without text; here setCancelable is called after show, and outside-touch
     * behaviour is left at the dialog's default.
     */
    public void showProgressWin() {

        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = new CustomProgressDialog(this, R.style.CustomProgressDialog, "");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setOnKeyListener(onKeyListener);
    }

    /**
     * Back closes the progress dialog and cancels this context's HttpUtils tasks; returning false
     * leaves the key event unconsumed.
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismissDig();
                HttpUtils.cancelTask(getContext());
            }
            return false;
        }
    };

    /**
     * Skips dismissal while the activity is finishing and does nothing when no dialog is showing,
     * so the repeated calls from onFinish and the failure paths have no further effect.
     */
    protected void dismissDig() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void qStartActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void qStartActivity(Class<? extends Activity> clazz) {
        qStartActivity(clazz, null);
    }

    /**
     * These navigation helpers build an explicit Intent to clazz and copy the bundle only when it
     * is non-null.
     */
    @Override
    public void qStartActivity(Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(BaseActivity.this, clazz);
        startActivity(intent);
    }

    @Override
    public void qStartActivityForResult(Class<? extends Activity> clazz, Bundle data, int code) {
        Intent intent = new Intent();
        if (data != null) {
            intent.putExtras(data);
        }
        intent.setClass(BaseActivity.this, clazz);
        startActivityForResult(intent, code);

    }

    /**
     * Sets the result code with an Intent carrying data when given, then finishes, so the caller's
     * onActivityResult receives both.
     */
    @Override
    public void qBackForResult(int code, Bundle data) {
        Intent intent = new Intent();
        if (data != null) {
            intent.putExtras(data);
        }
        setResult(code, intent);
        finish();
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP returns to an existing instance of clazz in the task,
     * finishing the screens above it and delivering the intent to onNewIntent instead of
     * recreating it.
     */
    @Override
    public void qBackToActivity(Class<? extends Activity> clazz, Bundle data) {
        Intent intent = new Intent();
        if (data != null) {
            intent.putExtras(data);
        }
        intent.setClass(BaseActivity.this, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Pressing OK dismisses the single-button dialog and then calls clickSingleBtn, the hook
     * subclasses override to react.
     */
    protected void showTipDig(String title, String msg) {
        DialogBuilder.showSingleDialog(mContext, title, msg, getString(R.string.ok), new MyDialogOnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                clickSingleBtn();
            }
        }, true);
    }



     /**
      * Uses the common tip string as the title.
      */
     public void showTipDig(String paramString) {
        showTipDig(getString(R.string.common_tip), paramString);
    }

    /**
     * Shows the progress dialog by default.
     */
    protected void post(final String url, RequestParams param) {
        post(url, param, true);
    }


    /**
     * Checks connectivity first: with no network it shows a toast and closes any progress dialog
     * without sending anything. Otherwise requestPost sends the form, and onFinish closes the
     * dialog opened here.
     */
    protected void post(final String url, RequestParams param, boolean showDigFlag) {
        if (!NetStateUtils.isNetOk(getContext())) {
            ToastUtil.show("无网络或网络连接错误");
            dismissDig();
        } else {
            if (showDigFlag) {
                showProgressWin();
            }
            requestPost(url, param);
        }
    }


    /**
     * Maps the handler callbacks: every failure variant goes to requestFailure, every finish
     * closes the dialog, and only a JSONObject body reaches requestSuccess; string and array
     * bodies go only to the superclass.
     */
    private void requestPost(final String url, RequestParams param) {
        HttpUtils.post(url, param, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int paramInt, Header[] paramArrayOfHeader,
                                  String responseString, Throwable throwable) {
                requestFailure(url);
                super.onFailure(paramInt, paramArrayOfHeader, responseString,
                        throwable);
            }

            @Override
            public void onFailure(int paramInt, Header[] paramArrayOfHeader,
                                  Throwable paramThrowable, JSONArray paramJSONArray) {
                requestFailure(url);
                super.onFailure(paramInt, paramArrayOfHeader, paramThrowable,
                        paramJSONArray);
            }

            @Override
            public void onFailure(int paramInt, Header[] paramArrayOfHeader,
                                  Throwable paramThrowable, JSONObject paramJSONObject) {
                requestFailure(url);
                super.onFailure(paramInt, paramArrayOfHeader, paramThrowable,
                        paramJSONObject);
            }

            @Override
            public void onFinish() {
                dismissDig();
            }

            @Override
            public void onSuccess(int paramInt,
                                  Header[] paramArrayOfHeader, String paramString) {
                super.onSuccess(paramInt, paramArrayOfHeader, paramString);
            }

            @Override
            public void onSuccess(int paramInt,
                                  Header[] paramArrayOfHeader, JSONObject paramJSONObject) {
                requestSuccess(paramJSONObject, url);
                super.onSuccess(paramInt, paramArrayOfHeader, paramJSONObject);
            }

            @Override
            public void onSuccess(int paramInt,
                                  Header[] paramArrayOfHeader, JSONArray paramJSONArray) {
                super.onSuccess(paramInt, paramArrayOfHeader, paramJSONArray);
            }

        });
    }

    /**
     * Hook for subclasses; the base version closes the dialog only when url is null, and onFinish
     * closes it in the other cases.
     */
    protected void requestFailure(String url) {

        if (url == null)
            dismissDig();
    }



    /**
     * Reads status and msg from the body. Status 102 shows the re-login dialog and returns false;
     * status 100 returns true with no dialog; any other status, for example 0, shows msg (or the
     * generic failure text when msg is empty) and returns false. Each failure also passes the url
     * and the shown text to reqestFilureMessage. Overriders can gate their own handling on the
     * true result.
     */
    protected boolean requestSuccess(JSONObject jsonObject, String url) {
        String msg = JSONHelper.getString(jsonObject, "msg");
        int status = JSONHelper.getInt(jsonObject, "status");

        if (status == COMMON_DATA) {
            showReLoginTipDig(getString(R.string.common_tip), msg);
            reqestFilureMessage(url, msg);
            return false;
        } else if (status != SUCCESS) {
            if (!TextUtils.isEmpty(msg)) {
                showTipDig(msg);
                reqestFilureMessage(url, msg);
            } else {
                showTipDig(getString(R.string.request_failure));
                reqestFilureMessage(url, getString(R.string.request_failure));
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Empty hook that receives the url and the error text after a failed status.
     */
    protected void reqestFilureMessage(String paramString1, String paramString2) {

    }

    /**
     * While builder is non-null further calls return at once. The dialog's single button, which
     * cannot be cancelled, clears the token, the alias set and the default community and room,
     * deletes the JPush alias with sequence 2, starts the /uama_user/UserInActivity route in a
     * fresh task, finishes this screen and resets builder.
     */
    protected void showReLoginTipDig(String title, String msg) {
        if ((mContext != null) && (mContext instanceof BaseActivity)) {
            if (builder != null)
                return;
            builder = new AlertDialog.Builder(mContext);
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setPositiveButton("确定", new MyDialogOnClickListener() {
                @Override
                public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
                    PreferenceUtils.removePreference(mContext, "token");
                    PreferenceUtils.removeAliasSet();
                    PreferenceUtils.removePreference(mContext, "defCommunityId");
                    PreferenceUtils.removePreference(mContext, "defRoomId");
                    JPushInterface.deleteAlias(getApplicationContext(), 2);
                    ArouterUtils.startActivity("/uama_user/UserInActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    BaseActivity.this.finish();
                    builder = null;
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    /**
     * Hook run after the tip dialog's OK button; empty here.
     */
    protected void clickSingleBtn() {

    }



    /**
     * Opens the date-time picker over the given lists and forwards the chosen date and time,
     * together with openBussinessTime, to createBundle.
     */
    public void showDialog(List<String> dates, List<String> timesZero, List<String> timeNormal, String openBussinessTime) {
        DateTimePickerDialog datetimePicker = new DateTimePickerDialog(this,  dates, timesZero, timeNormal);
        datetimePicker.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {

            @Override
            public void OnDateTimeSet(AlertDialog dialog, String date, String time) {
                createBundle(date, time, openBussinessTime);
            }
        });

        datetimePicker.show();
    }

    /**
     * These three lists are filled by queryTime from the server reply before the picker opens.
     */
    private List<String> dateList = new ArrayList<>();

    private List<String> timeZeroList = new ArrayList<>();

    private List<String> timeNormalList = new ArrayList<>();

    /**
     * Hook that receives the picked slot; queryTime also calls it with empty date and time when no
     * booking time is needed.
     */
    protected void createBundle(String date, String time, String openBussinessTime) {

    }
    /**
     * Cancels the HttpUtils tasks, the helper's Retrofit calls and the calls and disposables
     * AdvancedRetrofitHelper holds for this activity before the superclass tears it down.
     */
    @Override
    protected void onDestroy() {
        HttpUtils.cancelTask(getContext());
        retrofitHelper.cancelCalls();
        AdvancedRetrofitHelper.cancelCalls(this);
        AdvancedRetrofitHelper.disposeDisposables(this);
        super.onDestroy();
    }

    /**
     * A touch that no view consumes hides the soft keyboard through the decor view's window token;
     * peekDecorView returns null before the window has a decor view, and that case is skipped.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 打开键盘
     */
    public void openKeyboard() {
        // Schedules the toggle on a new Timer with zero delay, so it runs on the timer's own
        // thread; toggleSoftInput shows the keyboard when it is hidden and hides it when it is
        // shown.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    /**
     * 关闭键盘
     */
    public void closeKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 400);
    }


    /**
     * 服务时间配置字段
     */
    public void queryTime(String openBussinessTime) {
        // Fetches the booking-time settings for openBussinessTime. A reply without data ends
        // silently, and onError ignores failures. When isOpenTime is "0" the three lists are
        // stored and shown in the picker; any other value skips the picker and calls createBundle
        // with empty date and time.
        enqueue(createV37CallService(BusinessCircleService.class).queryTime(openBussinessTime),
                new RetrofitCallbackListener<BaseCall<QueryTimeResp>>() {
                    @Override
                    public void onSuccess(Call<BaseCall<QueryTimeResp>> call, BaseCall<QueryTimeResp> response) {
                        QueryTimeResp timeResp = response.data;
                        if (timeResp == null) {
                            return;
                        }
                        // This local shadows the method parameter, so showDialog and createBundle
                        // receive the server's value and not the one passed in.
                        String openBussinessTime = timeResp.getIsOpenTime();
                        //有预约时间，
                        if ("0".equalsIgnoreCase(openBussinessTime)) {
                            dateList = timeResp.getDays();
                            timeZeroList = timeResp.getTimeZero();
                            timeNormalList = timeResp.getTimeNormal();
                            // All three lists must be non-empty; for example, two days with an
                            // empty timeZero list stop here with the configuration-error toast.
                            if (dateList.size() <= 0 || timeZeroList.size() <= 0 || timeNormalList.size() <= 0) {
                                ToastUtil.show("服务时间配置错误，请联系商家");
                                return;
                            }
                            showDialog(dateList, timeZeroList, timeNormalList, openBussinessTime);
                        } else {//无预约时间，直接跳下个页面
                            createBundle("", "", openBussinessTime + "");
                        }
                    }

                    @Override
                    public void onError(String showMessage) {
                    }
                });

    }

    /**
     * Shows errorMessage, or a generic submit-failed toast when it is null or empty.
     */
    public void commitFailure(String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            ToastUtil.show("提交失败");
        } else {
            ToastUtil.show(errorMessage);
        }
    }

    /**
     * Compresses each path with ImageCompressFactory and drops paths that yield no file; if none
     * remain it reports failure and stops. Otherwise it shows the shared upload dialog and uploads
     * under name. Success clears the compression cache and passes the returned names with the
     * still-showing dialog to postInputData; failure dismisses the dialog, clears the cache and
     * reports through commitFailure and onImagesUploadFailed.
     */
    public void uploadPic(final Context context, ArrayList<String> uploadPics, String message, String name) {
        ArrayList<String> pics = new ArrayList<>();
        File outDir;
        for (String path : uploadPics) {
            outDir = ImageCompressFactory.getNewFile(context, path);
            if (outDir != null) {
                pics.add(outDir.getAbsolutePath());
            }
        }
        if (ListUtils.isNull(pics)) {
            commitFailure("");
            return;
        }
        if (progressLoadPicDialog == null) {
            progressLoadPicDialog = ProgressDialog.show(context, "", message, true, false);
        } else {
            // The text is replaced only when message is non-empty, so an empty message keeps the
            // previous text.
            if (!TextUtils.isEmpty(message)) {
                progressLoadPicDialog.setMessage(message);
            }
            progressLoadPicDialog.show();
        }

        LMImageUploader.upload(pics, name, new UploadListener() {
            @Override
            public void onSuccess(String imgNames) {
                ImageCompressFactory.clearCacheFiles(context);
                postInputData(imgNames, progressLoadPicDialog);
            }

            @Override
            public void onError(String path, String string) {
                progressLoadPicDialog.dismiss();
                ImageCompressFactory.clearCacheFiles(context);
                commitFailure(string);
                onImagesUploadFailed(path, string);
            }
        });
    }

    /**
     * Hook that receives the uploaded image names; the dialog is still showing when it is called
     * and is left for the subclass to dismiss.
     */
    public void postInputData(String s, ProgressDialog pd) {

    }

    /**
     * Hook called with the failing path and the message after the failure toast has been shown.
     */
    protected void onImagesUploadFailed(String path, String string) {

    }
}
