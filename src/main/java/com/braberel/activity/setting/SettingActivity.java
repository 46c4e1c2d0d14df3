/*
 * Runs the settings screen. On setup it fills in the cache size and version labels, wires up the
 * push-notice switch and asks the server for the current notice setting, which reaches the switch
 * through isAccept. Clicks on the bound rows are routed by view id to other screens, dialogs, the
 * logout flow or a cache clear, and a tracking event is then sent for CommonMenuItem and TextView
 * clicks. Cache clearing runs on a MyThread that sleeps, deletes and posts to handler. handler
 * then swaps the progress dialog for a result dialog and starts a second MyThread whose message
 * dismisses it.
 */
package com.braberel.activity.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.jpush.JPushUtils;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.net.ApiEnvManager;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.datatype.StringUtils;
import com.braberel.utils.AppVersionUtils;
import com.braberel.utils.DataCleanManager;
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.SenSorsUtils;
import com.braberel.utils.ServerPermissionUtils;
import com.braberel.utils.dlg.DialogBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.NativeWebViewActivity;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.switch_button.SwitchButton;

import java.util.HashMap;

import retrofit2.Call;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.layout_change_beta)
    LinearLayout layoutChangeBeta;
    @BindView(R.id.clear_cache)
    CommonMenuItem clearCache;
    @BindView(R.id.new_version)
    CommonMenuItem newVersion;
    @BindView(R.id.suggest)
    CommonMenuItem suggest;
    @BindView(com.belvabex.butler.R.id.title_bar)
    TitleBar titleBar;
    /**
     * Looked up with findViewById in initialized rather than bound, so it is null until
     * initialized has run.
     */
    SwitchButton switchButton;
    /**
     * Holds the server's notice flag as ACCEPT or REFUSE text. It starts as ACCEPT until
     * getNotice's reply overwrites it.
     */
    String isAccept = "1";
    /**
     * The two dialogs of one clear run: handler dismisses clearingDialog on message 1 and
     * clearedDialog on message 2.
     */
    private Dialog clearingDialog;
    private Dialog clearedDialog;
    private static final String ACCEPT = "1";
    private static final String REFUSE = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.my_setting;
    }

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private final int REQUEST_TESTER_OPTIONS = 2;
    private static final int REQUEST_CODE_DELETE_ACCOUNT = 3;

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.settting);
        // The cache size is computed here on the main thread at setup, and again in handler after
        // each clear.
        clearCache.setRightInfoTV(DataCleanManager.getCustomCacheSize(mContext));
        newVersion.setRightInfoTV(StringUtils.concatString("当前版本：v", DeviceUtils.getVersionName(this)));
        switchButton = (SwitchButton) findViewById(R.id.switchButton);
        // Turning the switch off asks for confirmation before sending REFUSE, and cancelling puts
        // the switch back on. Turning it on sends ACCEPT without a prompt.
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                DialogBuilder.showDialog(SettingActivity.this,
                        getString(R.string.tips),
                        getString(R.string.stop_push),
                        getString(R.string.sure),
                        new MyDialogOnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setNotice(REFUSE);
                            }
                        },
                        getString(R.string.cancel),
                        new MyDialogOnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Restores the checked state so the switch matches the setting,
                                // which was never sent.
                                switchButton.setChecked(true);
                            }
                        }, false);
            } else {
                setNotice(ACCEPT);
            }
            // Tracked on every change, before the user has answered any confirmation dialog.
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
        // The request is asynchronous, so the switch keeps its layout state until the reply
        // arrives.
        getNotice();
        // The tester row is always hidden, so the layout_change_beta case in onViewClicked is not
        // reachable from the screen.
        setSwitchButtonTesterVisible();
    }

    private void setSwitchButtonTesterVisible() {
        layoutChangeBeta.setVisibility(View.GONE);
    }

    /**
     * Any value other than ACCEPT, including null from the server, leaves the switch unchecked.
     * TextUtils.equals accepts null.
     */
    private void initCheckBox() {
        if (TextUtils.equals(ACCEPT, isAccept)) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }
    }

    @OnClick({R.id.help, R.id.about_lvcheng, R.id.app_privacy_policy, R.id.invite,
            R.id.block_list, R.id.account_manager, R.id.layout_change_beta, R.id.account_exit, R.id.clear_cache,
            R.id.suggest, R.id.new_version})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.about_lvcheng:
                ArouterUtils.startActivity("/uama_mine_app/AboutAppActivity");
                break;
            case R.id.help:
                ArouterUtils.startActivity("/uama_mine_app/HelpActivity");
                break;
            case R.id.invite:
                ArouterUtils.startActivity("/uama_mine_app/InviteActivity");
                break;
            case R.id.suggest:
                ArouterUtils.startActivity("/uama_mine_app/WriteOfferActivity");
                break;
            case R.id.layout_change_beta:
                ArouterUtils.startActivityForResult("/uama_mine_app/TesterOptionsActivity", this, REQUEST_TESTER_OPTIONS);
                break;
            case R.id.block_list:
                ArouterUtils.startActivity("/uama_mine_app/BlockListActivity");
                break;
            case R.id.app_privacy_policy:
                Intent intent = new Intent(this, NativeWebViewActivity.class);
                intent.putExtra("title", getString(R.string.privacy_text_tip_1));
                intent.putExtra("url", ApiEnvManager.INSTANCE.getPrivacyProtocolUrl());
                startActivity(intent);
                break;
            case R.id.clear_cache:
                // Made non-cancelable so the user cannot close it while the worker thread deletes
                // files. handler dismisses it later.
                clearingDialog = showDialogBlack(mContext, "清理中...");
                clearingDialog.setCancelable(false);
                // Type 1 tells the thread to delete the cache before posting its message.
                MyThread myThread = new MyThread(1);
                myThread.start();
                break;
            case R.id.account_manager:
                // The menu has one entry. Only a callback value of 1 opens the cancellation flow,
                // whose result returns under REQUEST_CODE_DELETE_ACCOUNT.
                MessageDialog.showBottomMenu(mContext, new String[]{getString(R.string.cancellation_account)}, which -> {
                    if (which == 1) {
                        ArouterUtils.startActivityForResult("/uama_mine_app/CancelAccountFirstActivity", SettingActivity.this, REQUEST_CODE_DELETE_ACCOUNT);
                    }
                });
                break;
            case R.id.account_exit:
                exitTheApp();
                break;
            case R.id.new_version:
                AppVersionUtils.checkVersion(this, true);
                break;
        }
        // CommonMenuItem is checked first so its left label is used as the subject. Other
        // TextViews use their text, and any other view type sends no event.
        if (v instanceof CommonMenuItem) {
            sensorsDataTrack(((CommonMenuItem) v).getLeftInfoTv());
        } else if (v instanceof TextView) {
            sensorsDataTrack(((TextView) v).getText().toString());
        }
    }

    /**
     * Only the confirm button logs out: local user info is cleared first, then the logout request
     * is sent.
     */
    private void exitTheApp() {

        DialogBuilder.showDialog(SettingActivity.this,
                getString(R.string.tips),
                getString(R.string.sure_toexit),
                getString(R.string.exit),
                new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs before the logout request and does not depend on its result.
                        ServerPermissionUtils.clearUserInfo(SettingActivity.this);
                        SettingActivity.this.exit();
                    }

                },
                getString(R.string.cancel),
                new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });

    }

    protected void exit() {
        // Tracking properties are unregistered only when the logout call succeeds.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).userLogout(), new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp data) {
                        super.onSuccess(call, data);
                        SenSorsUtils.unRegistProperties();
                    }
                });
    }
    private void getNotice() {
        // The progress dialog opened here is closed in onEnd of the same call.
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).getUserAllNoticeSet(), new SimpleRetrofitCallback<SimpleResp<String>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> data) {
                        super.onSuccess(call, data);
                        // The server value is stored as received, and initCheckBox maps it onto
                        // the switch.
                        isAccept = data.getData();
                        initCheckBox();
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<String>> call) {
                        super.onEnd(call);
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    /**
     * Sends msg to the server. On success it flips isAccept rather than copying msg: for example,
     * "1" becomes "0" after a REFUSE. The push state is set from msg itself.
     */
    final void setNotice(final String msg) {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).setUserAllNotice(msg), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> data) {
                        super.onSuccess(call, data);
                        if (TextUtils.equals(REFUSE, isAccept)) {
                            isAccept = ACCEPT;
                        } else if (TextUtils.equals(ACCEPT, isAccept)) {
                            isAccept = REFUSE;
                        }

                        JPushUtils.switchJPushStatus(ACCEPT.equals(msg));
                    }
                });
        // The tracking event is sent as soon as the request is queued, without waiting for the
        // reply.
        sensorsDataTrack(getString(R.string.is_recieve_notice));
    }


    /**
     * A worker that waits 800 ms, deletes the cache when type is 1, then posts type to handler.
     * Type 2 only waits, which keeps the result dialog on screen for about 800 ms.
     */
    class MyThread extends Thread {
        int type = 0;

        public MyThread(int type) {
            this.type = type;
        }

        @Override
        public void run() {
            super.run();
            try {
                // The delay keeps the progress dialog visible for at least 800 ms, even when there
                // is little to delete.
                Thread.sleep(800);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (type == 1) {
                try {
                    DataCleanManager.cleanCustomPathData(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Dialogs and views are touched in handler, not on this worker thread.
            handler.sendEmptyMessage(type);
        }
    }

    /**
     * Created during field setup on the main thread, so the no-argument Handler runs its messages
     * on the main looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {// 清理 成功
                clearingDialog.dismiss();
                clearedDialog = showDialogBlack(mContext, "已成功清理缓存");
                try {
                    // Reread after the delete so the label shows what is left.
                    clearCache.setRightInfoTV(DataCleanManager.getCustomCacheSize(mContext));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Type 2 only waits and posts 2, which dismisses clearedDialog about 800 ms later.
                new MyThread(2).start();
            } else if (msg.what == 2) {// 清理缓存提示框消失
                clearedDialog.dismiss();
            }
        }
    };

    /**
     * Builds a dialog from dialog_black showing str. context must be an Activity because it is
     * cast to one. The dialog is shown only if that activity is still alive, but it is returned
     * either way so callers can dismiss it.
     */
    public static Dialog showDialogBlack(Context context, String str) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_black, null);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        TextView tv = (TextView) view.findViewById(R.id.txt);
        tv.setText(str);
        dialog.addContentView(view, params);
        if (AppUtils.activityIsAlive((Activity) context)) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When tester options return OK, the app's own process is killed after 100 ms.
        if (requestCode == REQUEST_TESTER_OPTIONS && resultCode == RESULT_OK) {
            //结束当前进程
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }, 100);
        } else if (requestCode == REQUEST_CODE_DELETE_ACCOUNT && resultCode == RESULT_OK) {
            finish();
        }
    }


    private void sensorsDataTrack(String subjectName) {
        HashMap<String, String> map = new HashMap<>();
        // pageName comes from preferences and is empty when it was never stored. Every event from
        // this screen carries the same module name.
        String pageName = PreferenceUtils.getPrefString(mContext, "pageName", "");
        String moduleName = "设置";
        map.put("pageName", pageName);
        map.put("moduleName", moduleName);
        map.put("subjectName", subjectName);
        SenSorsUtils.onV40MapEvent(mContext, "common_module_click", map);
    }

}
