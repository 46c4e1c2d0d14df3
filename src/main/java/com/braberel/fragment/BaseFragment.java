/*
 * Base fragment that gives subclasses shared request plumbing, progress and tip dialogs,
 * navigation helpers and lifecycle hooks. post() checks the network, can show a progress dialog,
 * and sends an async request. The handler closes that dialog when the request finishes and routes
 * the outcome to requestSuccess or requestFailure, which subclasses can override. requestSuccess
 * treats status 100 as success and 102 as an expired login. mActivity is set in onAttach and backs
 * getContext and most helpers, so they work only while the fragment is attached. Pending requests
 * are cancelled in onDestroyView and onDestroy.
 */
package com.braberel.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.net.HttpUtils;
import com.braberel.net.NetStateUtils;
import com.braberel.net.RetrofitHelper;
import com.braberel.net.service.FitmentService;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.dlg.DialogBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.CustomProgressDialog;

import org.apache.http.Header;
import org.json.JSONObject;

import retrofit2.Call;

public class BaseFragment extends Fragment implements IBaseActFrag {

    /**
     * Uses the runtime subclass's simple name, so each subclass gets its own tag.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Set only in onAttach(Activity), so it is null before attach; it is never cleared here.
     */
    public Activity mActivity;
    /**
     * The JSON "status" value that requestSuccess treats as success.
     */
    protected static final int SUCCESS = 100;
    public static final String subjectId = "subjectId";
    public static final String subjectName = "subjectName";
    private RetrofitHelper retrofitHelper;
    protected Unbinder unbinder;
    public static final int PAGE_SIZE = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate always runs after onAttach, so getContext() already returns mActivity here; the
        // calls this helper holds are cancelled in onDestroyView.
        retrofitHelper = RetrofitHelper.get(getContext());
    }

    /**
     * Adds the fields for logged-in requests: the same device and client fields as
     * addCommonParamsNoLogin, plus the stored token. The default community and room ids are added
     * only when a non-empty value is stored, so an unset id is left out of the request.
     */
    protected void addCommonParams(RequestParams params) {
        params.put("version", "2");
        params.put("fieds", "version");
        params.put("companyCode", "lc");
        params.put("sign", SecureUtils.getSHA("PRIVATE_KEY_PLACEHOLDER"));
        params.put("mobileType", "2");
        // The device type and app version are read from mActivity, so this must be called while
        // the fragment is attached.
        params.put("deviceType", DeviceUtils.getDeviceType(mActivity));
        params.put("mobileName", DeviceUtils.getDeviceName());
        params.put("mobileNo", DeviceUtils.getUUID());
        params.put("mobileVersion", DeviceUtils.getSystemCode());
        params.put("appVersion", DeviceUtils.getVersionName(mActivity));
        params.put("token", PreferenceUtils.getToken());
        if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(MainApp.mContext, "defCommunityId", ""))) {
            params.put("defCommunityId", PreferenceUtils.getPrefString(MainApp.mContext, "defCommunityId", ""));
        }
        if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(MainApp.mContext, "defRoomId", ""))) {
            params.put("defRoomId", PreferenceUtils.getPrefString(MainApp.mContext, "defRoomId", ""));
        }
    }

    /**
     * Adds the same fields as addCommonParams minus the token, defCommunityId and defRoomId, for
     * requests made without a login.
     */
    protected void addCommonParamsNoLogin(RequestParams params) {
        params.put("deviceType", DeviceUtils.getDeviceType(mActivity));
        params.put("mobileName", DeviceUtils.getDeviceName());
        params.put("mobileNo", DeviceUtils.getUUID());
        params.put("mobileVersion", DeviceUtils.getSystemCode());
        params.put("appVersion", DeviceUtils.getVersionName(mActivity));
        params.put("version", "2");
        params.put("fieds", "version");
        params.put("companyCode", "lc");
        params.put("mobileType", "2");
        params.put("sign", SecureUtils.getSHA("PRIVATE_KEY_PLACEHOLDER"));

    }

    /**
     * Shows one fixed notice text as a toast.
     */
    public void localToast() {
        ToastUtil.show("物业客服正在核实您的信息。待核实之后，即可使用");
    }

    /**
     * Only one progress dialog is kept; each show call cancels the previous one before creating a
     * new one.
     */
    private CustomProgressDialog progressDialog;

    /**
     * Pressing Back while the progress dialog is up dismisses it and cancels this context's
     * pending HttpUtils requests. onKey is called for both the key-down and key-up events, so this
     * runs twice per press. Returning false leaves the key unconsumed, but the dialog is
     * non-cancelable, so Back does not close it by itself.
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface arg0, int keycode, KeyEvent event) {
            if (keycode == KeyEvent.KEYCODE_BACK) {
                dismissDig();
                HttpUtils.cancelTask(getContext());
            }
            return false;
        }
    };

    /**
     * Cancelling any earlier dialog first keeps dialogs from stacking. setCancelable(false) stops
     * Back and outside taps from closing it, so only dismissDig or the key listener close it.
     */
    public void showProgressWin(String msg) {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = new CustomProgressDialog(mActivity, R.style.CustomProgressDialog, msg);
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setOnKeyListener(onKeyListener);

    }

    protected Context getParentContext() {
        return mActivity;
    }

    /**
     * Same as showProgressWin(String), but with no message text.
     */
    public void showProgressWin() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = new CustomProgressDialog(mActivity, R.style.CustomProgressDialog, "");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setOnKeyListener(onKeyListener);
    }

    /**
     * Does nothing when the activity is missing or finishing, or when the dialog is absent or
     * already hidden. This makes it harmless to call more than once, as happens after a failed
     * request: onFinish calls it, and requestFailure may call it too.
     */
    protected void dismissDig() {
        if (mActivity != null && !mActivity.isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void qStartActivity(Intent intent) {
        startActivity(intent);
    }

    public void qStartActivity(Class<? extends Activity> SecondActivity) {
        qStartActivity(SecondActivity, null);
    }

    /**
     * The bundle's extras are copied only when the bundle is non-null, and the target class is
     * resolved against mActivity.
     */
    public void qStartActivity(Class<? extends Activity> SecondActivity, Bundle bundle) {
        Intent mIntent = new Intent();
        if (bundle != null)
            mIntent.putExtras(bundle);
        mIntent.setClass(mActivity, SecondActivity);

        startActivity(mIntent);
    }

    /**
     * Asks whether the current room has a fitment record, using the room id from the current asset
     * bean converted by StringUtils.String2Int. The request is registered under this fragment, so
     * releaseResourcesFor in onDestroyView drops its callback. A true result opens the fitment
     * route, and any other result opens the notice route.
     */
    public void getFitmentStatus() {
        AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(FitmentService.class).hasFitmentOrNot(StringUtils.String2Int(DataConstants.getCurrentAssetBean().getRoomId())),
                new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                        // A null data field is treated as no fitment.
                        if (Boolean.TRUE.equals(response.getData())) {
                            ArouterUtils.startActivity("/uama_main/MyFitmentAcitivity");
                        } else {
                            ArouterUtils.startActivity("/uama_main/FitmentNoticeActivity");

                        }
                    }
                }
        );
    }

    /**
     * Uses Fragment.startActivityForResult, so the result is delivered to this fragment's
     * onActivityResult with the given requestCode.
     */
    public void qStartActivityForResult(Class<? extends Activity> SecondActivity, Bundle bundle, int requestCode) {
        Intent mIntent = new Intent();
        if (bundle != null)
            mIntent.putExtras(bundle);
        mIntent.setClass(mActivity, SecondActivity);

        // 跳转界面
        startActivityForResult(mIntent, requestCode);
    }

    /**
     * Sets the result on the host activity and finishes it, which closes the whole activity, not
     * just this fragment.
     */
    public void qBackForResult(int resultCode, Bundle bundle) {
        Intent mIntent = new Intent();
        if (bundle != null)
            mIntent.putExtras(bundle);
        mActivity.setResult(resultCode, mIntent);
        mActivity.finish();
    }

    /**
     * Non-null while a re-login dialog is pending, which stops a second one from appearing; it is
     * reset only when OK is pressed.
     */
    AlertDialog.Builder builder;

    /**
     * Shows a one-button dialog whose OK only dismisses it.
     */
    protected void showTipDig(String title, String msg) {
        DialogBuilder.showSingleDialog(getContext(), title, msg, getString(R.string.ok), new MyDialogOnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, true);

    }

    /**
     * Uses the common tip string as the title.
     */
    protected void showTipDig(String msg) {
        showTipDig(getString(R.string.common_tip), msg);

    }

    /**
     * 提示弹窗
     */

    protected void showReLoginTipDig(String title, String msg) {
        // If a re-login dialog is already pending, later calls, such as several requests failing
        // with 102 at once, show nothing more.
        if (builder == null) {
            builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(title);
            builder.setMessage(msg);
            // OK clears the token, the alias set and the default community and room ids, then
            // opens the login route and finishes the current activity.
            builder.setPositiveButton("确定", new MyDialogOnClickListener() {
                public void onClick(final DialogInterface dialog, int whichButton) {
                    // 清除登录信息
                    PreferenceUtils.removePreference(mActivity, "token");
                    PreferenceUtils.removeAliasSet();
                    PreferenceUtils.removePreference(mActivity, "defCommunityId");
                    PreferenceUtils.removePreference(mActivity, "defRoomId");
                    // NEW_TASK combined with CLEAR_TASK drops the existing back stack, so Back
                    // cannot return to screens from the expired session.
                    ArouterUtils.startActivity("/uama_user/UserInActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mActivity.finish();
                    // Cleared so that a later expiry can show the dialog again.
                    builder = null;
                }
            });
            // Non-cancelable, so OK is the only way to leave the dialog.
            builder.setCancelable(false);
            android.app.AlertDialog adlog = builder.create();
            adlog.show();
        }
    }

    /**
     * Shows the progress dialog by default.
     */
    protected void post(final String url, RequestParams params) {
        post(url, params, true);
    }

    protected void post(final String url, final RequestParams params, final boolean isShow) {

        // When offline, no request is sent and the toast is shown here. requestFailure(null) then
        // only closes any progress dialog, since its url is null.
        if (!NetStateUtils.isNetOk(getContext())) {
            ToastUtil.show(R.string.net_server_error);
            requestFailure(null);
            return;
        }
        if (isShow) {
            showProgressWin();
        }
        // The dialog is shown before sending, so the handler's onFinish always has a dialog to
        // close when isShow is true.
        requestPost(url, params);
    }

    private void requestPost(final String url, final RequestParams params) {
        com.braberel.net.HttpUtils.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFinish() {
                // onFinish is called after each success or failure callback, so the progress
                // dialog closes whatever the outcome.
                dismissDig();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  org.json.JSONObject response) {
                // Only a JSON object body reaches requestSuccess; the string and array overloads
                // below just defer to the base handler.
                requestSuccess(response, url);
                super.onSuccess(statusCode, headers, response);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseString) {
                // A plain string body makes no app callback here.
                super.onSuccess(statusCode, headers, responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  org.json.JSONArray response) {
                super.onSuccess(statusCode, headers, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {

                // Each failure overload passes the url, so requestFailure shows the server-error
                // toast and logs the url.
                requestFailure(url);
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable,
                                  org.json.JSONArray errorResponse) {
                requestFailure(url);
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable,
                                  org.json.JSONObject errorResponse) {
                requestFailure(url);
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });

    }

    ;

    int tokenErrCount = 0;

    /**
     * Empty by default; subclasses can override it.
     */
    protected void requestFailure(int statusCode, String responseString) {
    }

    ;

    /**
     * A non-null url means a sent request failed, so the server-error toast is shown and the url
     * is logged. A null url comes from the offline path in post, where the toast has already been
     * shown, so this branch only closes the progress dialog.
     */
    protected void requestFailure(String url) {
        if (null != url) {
            ToastUtil.show(R.string.net_server_error);
            Log.i("netlog1", url);
        } else {
            dismissDig();
        }

    }

    ;

    /**
     * 服务器内容返回
     *
     * @param response 返回的结果
     */
    protected boolean requestSuccess(JSONObject response, String url) {
        // Returns true only for status 100. Status 102 shows the re-login dialog. Any other status
        // shows the server's msg in a tip, or a generic failure text when msg is empty; for
        // example, status 105 with an empty msg shows request_failure and returns false.
        int status = JSONHelper.getInt(response, "status");
        String msg = JSONHelper.getString(response, "msg");
        if (status != SUCCESS) {
            if (status == 102) {
                showReLoginTipDig(getString(R.string.common_tip), msg);
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    showTipDig(msg);
                } else {
                    showTipDig(getString(R.string.request_failure));
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending HttpUtils tasks again at destroy, for any that were started after
        // onDestroyView.
        HttpUtils.cancelTask(getContext());
    }

    /**
     * SINGLE_TOP combined with CLEAR_TOP returns to an existing instance of the target in the task
     * and finishes the activities above it, instead of stacking a new instance.
     */
    @Override
    public void qBackToActivity(Class<? extends Activity> SecondActivity,
                                Bundle bundle) {
        Intent mIntent = new Intent();
        if (bundle != null)
            mIntent.putExtras(bundle);
        mIntent.setClass(mActivity, SecondActivity);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(mIntent);
    }

    /**
     * Returns the activity captured in onAttach rather than the host context, so it is null before
     * attach; every helper here that calls getContext depends on this.
     */
    @Override
    public Context getContext() {
        return mActivity;
    }

    /**
     * Holds the last empty-state view added, so a repeat call to setEmptyList can remove it before
     * adding a new one.
     */
    TextView emptyView;

    /**
     * 列表无数据时显示
     */
    public void setEmptyList(ListView lv) {
        setEmptyList(lv, "暂无内容");
    }

    /**
     * Adds a centered text view to the list's parent, which must be a ViewGroup, and sets it as
     * the list's empty view. The ListView then shows it only while its adapter is empty. A repeat
     * call replaces the earlier view instead of adding another.
     */
    public void setEmptyList(ListView lv, String msg) {
        if (emptyView != null) {
            ((ViewGroup) lv.getParent()).removeView(emptyView);
        }
        emptyView = new TextView(mActivity);
        ((ViewGroup) lv.getParent()).addView(emptyView);
        ((ViewGroup) lv.getParent()).setBackgroundColor(getResources().getColor(R.color.white_background));
        emptyView.setText(msg);
        emptyView.setTextColor(getResources().getColor(R.color.common_font_normal));
        emptyView.setGravity(Gravity.CENTER);
        // MATCH_PARENT on both axes, with 100px margins at top and bottom.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.bottomMargin = 100;
        lp.topMargin = 100;
        emptyView.setLayoutParams(lp);
        lv.setEmptyView(emptyView);
    }

    /**
     * The only place mActivity is assigned.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    /**
     * Returns a new footer view on each call, inflated with no parent so that the params set here
     * apply.
     */
    public View getLoadMoreBootView(Context context) {
        View loadMoreView = LayoutInflater.from(context).inflate(R.layout.load_more_footers2, null);
        // MATCH_PARENT width and WRAP_CONTENT height.
        DrawerLayout.LayoutParams layoutParams = new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.WRAP_CONTENT);
        loadMoreView.setLayoutParams(layoutParams);
        return loadMoreView;
    }

    @Override
    public void onDestroyView() {
        // Pending HttpUtils tasks, Retrofit callbacks registered with this fragment and the
        // helper's calls are all stopped before the views are unbound and super runs. This keeps
        // late responses from reaching views that are being torn down.
        HttpUtils.cancelTask(getContext());
        AdvancedRetrofitHelper.releaseResourcesFor(this);
        // retrofitHelper is set in onCreate, which always runs before onDestroyView.
        retrofitHelper.cancelCalls();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * This class provides no handler; getHandler always returns null here.
     */
    @Override
    public Handler getHandler() {
        return null;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards show and hide changes to the analytics SDK.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the fragment resume to the analytics SDK after the framework call.
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the created view to the analytics SDK so it can track this fragment.
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards user-visibility changes to the analytics SDK.
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
