/*
 * Turns Retrofit's Callback into two outcomes, onSuccess and onFail, which subclasses implement,
 * and handles the progress dialog, toasts and tip dialogs itself. onResponse first closes the
 * progress dialog, then sorts each reply by the body's status string: "100" goes to onSuccess,
 * "102" opens a re-login dialog, and other statuses, non-2xx replies and null bodies end in
 * onFail. onFailure also closes the dialog first and reports only calls that were not cancelled.
 * The shared context must be an Activity, because dismissDig and the re-login button cast it to
 * one.
 */
package com.braberel.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.braberel.R;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.utils.ToastUtil;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetrofitCallBacks<T extends BaseEntity> implements Callback<T> {

    Context context;
    /**
     * Set while a re-login dialog from this instance is open. showReLoginTipDig returns early
     * while it is non-null, so repeated "102" replies to the same callback open only one dialog.
     * Only the dialog's confirm button sets it back to null.
     */
    AlertDialog.Builder builder;
    private CustomProgressDialog progressDialog;

    /**
     * The progress dialog is not cancelable, so this listener is how the back key closes it,
     * through dismissDig. Returning false leaves the key event unconsumed.
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    dismissDig();
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    public RetrofitCallBacks(Context context) {
        this.context = context;
    }

    /**
     * RetrofitHelper builds the callback as the argument to enqueue, so a dialog opened here stays
     * up for the whole request, until a response or failure reaches dismissDig.
     */
    public RetrofitCallBacks(Context context, boolean showProgress) {
        this.context = context;
        if (showProgress) {
            showProgressWin("");
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A non-2xx response or a null body goes to the else branch, which closes the dialog, shows
        // a toast and calls onFail.
        if (response.isSuccessful() && response.body() != null) {
            dismissDig();
            // Statuses are matched with exact string equality, so a value such as " 100" falls
            // through to the final else branch.
            if (response.body().status.equals("100")) {
                onSuccess(response);
            } else if (response.body().status.equals("102")) {
                //用户没登录
                showReLoginTipDig(context.getString(R.string.common_tip), response.body().getMsg());
            } else if (response.body().status.equals("106")) {
                // For this status, onFail runs before the toast, and both are skipped when context
                // is null. An empty msg is replaced by the generic server-error string.
                if (!hasContext()) {
                    return;
                }
                onFail(response.body().msg);
                ToastUtil.show(context, TextUtils.isEmpty(response.body().msg) ? context.getString(R.string.net_server_error) : response.body().msg);
            } else {
                // For unlisted statuses, an empty msg gets a generic toast and a non-empty one
                // gets a modal tip dialog. onFail receives the raw msg either way, which may be
                // null or empty.
                if (TextUtils.isEmpty(response.body().msg)) {
                    if (hasContext()) {
                        ToastUtil.show(context, context.getString(R.string.net_server_error));
                    }
                } else {
                    showTipDig(response.body().msg);
                }
                onFail(response.body().msg);
            }
        } else {
            dismissDig();
            ToastUtil.show(context, "网络异常或服务端异常，请检查您的网络");
            // onFail gets the generic resource string here, not the toast text shown above it.
            onFail(context.getString(R.string.net_server_error));

        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        dismissDig();
        // A cancelled call only closes the dialog. Skipping onFail means calls stopped through
        // RetrofitHelper.cancelCalls produce no error callbacks from this path.
        if (!call.isCanceled())
            onFail(context.getString(R.string.net_server_error));
    }

    public abstract void onSuccess(Response<T> response);

    public abstract void onFail(String errorMsg);

    /**
     * Logs and returns false for a null context, so the toast and dialog paths skip UI work
     * instead of dereferencing it.
     */
    private boolean hasContext() {
        if (context == null) {
            Log.e("error", "context is null.");
            return false;
        }
        return true;
    }

    public void showTipDig(String msg) {
        if (!hasContext()) {
            return;
        }
        showTipDig(context.getString(R.string.common_tip), msg);
    }


    /**
     * 提示
     */
    protected void showTipDig(String title, String msg) {
        if (!hasContext()) {
            return;
        }
        DialogBuilder.showSingleDialog(context, title, msg, context.getString(R.string.ok),
                new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        clickSingleBtn();
                    }
                }, true);
    }

    /**
     * Runs after the tip dialog's OK button has dismissed it. It is empty by default, so a
     * subclass can override it to react once the user acknowledges the message.
     */
    protected void clickSingleBtn() {
    }

    /**
     * 收到token过期 错误后需要提示用户重新登录
     */
    protected void showReLoginTipDig(String title, String msg) {
        if (this.builder != null) {
            return;
        }
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        // Confirming removes the stored token, the alias set, and the default community and room
        // ids. It then starts the ARouter path with NEW_TASK and CLEAR_TASK, which drops the
        // existing task, and finishes the current Activity.
        builder.setPositiveButton("确定", new MyDialogOnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PreferenceUtils.removePreference(context, "token");
                PreferenceUtils.removeAliasSet();
                PreferenceUtils.removePreference(context, "defCommunityId");
                PreferenceUtils.removePreference(context, "defRoomId");

                ArouterUtils.startActivity("/uama_user/UserInActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ((Activity) context).finish();

                builder = null;
            }
        });
        // Not cancelable, so the confirm button is the only way out of the dialog and the only
        // place builder is cleared.
        builder.setCancelable(false);
        builder.create().show();
    }

    public void showProgressWin(String msg) {
        // Cancels any dialog this instance already opened, so repeated calls replace it rather
        // than stacking dialogs.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = new CustomProgressDialog(context, R.style.CustomProgressDialog, msg);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The key listener is the only way the user can close this non-cancelable,
        // non-touch-dismissable dialog before the request ends.
        progressDialog.setOnKeyListener(onKeyListener);
    }

    protected void dismissDig() {
        // When the Activity is finishing, the method returns without touching the progress dialog,
        // so a reply that arrives after the screen closes leaves it alone.
        if (((Activity) context).isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
