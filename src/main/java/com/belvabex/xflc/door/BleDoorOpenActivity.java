/*
 * Runs a phone screen that unlocks a door over Bluetooth LE once the user's real-name check has
 * passed. On start it fetches the door list from the server, asks for location permission and
 * scans for doors through BleDoorManager. The scan results, the default door and the permission
 * state come back as LiveData on BleDoorModel and drive the UI. An unlock attempt starts from an
 * upward swipe or tap on the key, from the retry button, or from a phone shake, and each path ends
 * in connectService(). The outcome returns through completeOneCycleProcess, and the oneCycle and
 * isShake flags keep attempts from overlapping.
 */
package com.belvabex.xflc.door;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.ashokvarma.bottomnavigation.utils.Utils;
import com.clj.fastble.BleManager;
import com.braberel.R;
import com.braberel.activity.my.usercenter.AuthenticationActivity;
import com.braberel.dsm.util.LogUtil;
import com.braberel.utils.ListUtils;
import com.braberel.view.MessageDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.BleDoorInfo;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.StatusBarCompat;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.xflc.door.adapter.MyAdapter;
import com.belvabex.xflc.door.api.DoorService;
import com.belvabex.xflc.door.bean.BleDoorResp;
import com.belvabex.xflc.door.dialog.DoorHelpDialog;
import com.belvabex.xflc.door.utils.BleDoorEventTrackUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import retrofit2.Call;

/**
 * Implements the listener callbacks startConnect, completeOneCycleProcess and onSensorChange, so
 * BleDoorManager and SensorControlUtils can report back into this screen.
 */
public class BleDoorOpenActivity extends BaseActivity implements
        RefreshListener, SensorControlUtils.InSensorListener {

    /**
     * Status codes compared as strings with equalsIgnoreCase. The server's errStatus "1" leads to
     * the authentication dialog and "2" to a blocking deny dialog. The open result "0" means
     * success, and any other result takes the failure animation.
     */
    public final static String NO_PERMISSION2 = "2";
    public final static String NO_PERMISSION = "1";
    public final static String GET_PERMISSION = "0";
    /**
     * Holds the LiveData for the default door, the matched door list and the location permission;
     * the observers registered in initialized react to it.
     */
    private BleDoorModel bleDoorModel;
    @BindView(R.id.iv_key)
    ImageView ivKey;
    @BindView(R.id.iv_opening_halo)
    ImageView ivOpenHalo;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.iv_open_success)
    ImageView ivOpenSuccess;
    @BindView(R.id.tv_opening)
    TextView tvOpening;
    @BindView(R.id.tv_door_info)
    TextView tvDoorInfo;
    @BindView(R.id.iv_more_info)
    ImageView ivMoreInfo;
    /**
     * These popup views are not bound by ButterKnife, because they live in the popup layout;
     * initPop looks them up the first time it runs.
     */
    ListView lvInfo;
    ImageView ivArrowDown;
    TextView tvTip, tvMoreDevice;
    private PopupWindow mPopupWindow;
    @BindView(R.id.fb_retry)
    FancyButton tvRetry;
    @BindView(R.id.iv_open_fail)
    ImageView ivOpenFail;
    @BindView(R.id.iv_arrow_up)
    ImageView ivArrowUp;
    /**
     * Starts true and is cleared only when the Bluetooth state turns off, so processBluetoothOn
     * reloads only after an off was actually seen.
     */
    private boolean BleIsOpen = true;
    /**
     * Touch position on the key: y is taken on ACTION_DOWN and lastY on each ACTION_MOVE, and
     * initTouch compares them on ACTION_UP.
     */
    float y = 0, lastY = 0;
    /**
     * Always holds at least one entry while the screen is in use, using a placeholder "no device"
     * item when nothing matched; isUnScanBleDoor tells the two cases apart by the first item's
     * name.
     */
    private List<BleDoorInfo> doorInfoList;
    /**
     * The door an attempt targets, shown in tvDoorInfo; it falls back to the placeholder item when
     * the model has no default.
     */
    private BleDoorInfo defaultOpen;
    /**
     * Built lazily by retryAnimation and reused, and dismissed when a shake starts a new attempt.
     */
    private AlertDialog openFailTip;
    /**
     * Set while the door-info request is in flight, so a second requestDoorInfo call only
     * re-checks permission instead of sending another request; onEnd clears it.
     */
    private boolean notFirstRequest = false;
    @BindView(R.id.location_permission_tip)
    View locationPermissionView;
    private BleDoorManager bleDoorManager;
    private SensorControlUtils sensorControlUtils;
    /**
     * Key swipe travel, 100 dp converted to pixels in initBle; setUnLockUi moves the key up by
     * this amount.
     */
    private float mDistance;

    /**
     * True from the moment a shake starts an attempt until completeOneCycleProcess clears it, so
     * repeated shakes are ignored.
     */
    boolean isShake = false;

    /**
     * Set by startConnect when an attempt begins; completeOneCycleProcess drops any result that
     * arrives while this is false.
     */
    boolean oneCycle = false;
    private MyAdapter adapter;
    /**
     * Built once by haloRotate and restarted later, then cancelled by both result animations.
     */
    private ObjectAnimator haloAnimator;
    /**
     * Real-name status; it stays 0 when there is no current user, which takes the "under review"
     * branch in initialized.
     */
    private int status;

    @Override
    protected int getLayoutId() {
        return R.layout.butler_smart_open_door_activity;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * The order matters here. The Bluetooth receiver is registered first, so onDestroy can always
     * unregister it. The list is then seeded with the placeholder, so isUnScanBleDoor and the
     * popup have an entry before any scan result arrives. The observers are attached next, and
     * only then does the real-name status decide whether Bluetooth work starts.
     */
    @Override
    protected void initialized() {
        // 注册广播接收器
        registerReceiver(mReceiver, makeFilter());
        // The activity is full screen, so the title is pushed down by the status bar height to sit
        // below it.
        ConstraintLayout.LayoutParams topLayoutLp = (ConstraintLayout.LayoutParams) findViewById(R.id.tv_smart_open).getLayoutParams();
        topLayoutLp.topMargin = StatusBarCompat.getStatusBarHeight(this);
        doorInfoList = new ArrayList<>();
        doorInfoList.add(BleConfigConstant.getNoDeviceItem());
        defaultOpen = BleConfigConstant.getNoDeviceItem();
        bleDoorModel = ViewModelProviders.of(this).get(BleDoorModel.class);
        // A null default door falls back to the placeholder item, so the text finally shown always
        // comes from defaultOpen.doorName.
        bleDoorModel.getDefaultBleDoor().observe(this, bleDoorInfo -> {
            if (null != bleDoorInfo) {
                tvDoorInfo.setText(bleDoorInfo.doorName);
            } else {
                tvDoorInfo.setText("未检测到相关设备");
            }
            defaultOpen = bleDoorInfo == null ? BleConfigConstant.getNoDeviceItem() : bleDoorInfo;
            tvDoorInfo.setText(defaultOpen.doorName);
        });
        // Each new match list replaces the list contents, then enables the key and refreshes the
        // popup.
        bleDoorModel.getMatchDoorList().observe(this, bleDoorInfoList -> {
            onChangeDoorInfoList(bleDoorInfoList);
            onScanDataChange();
        });
        // Switches between the normal key UI and a "go to settings" state. The retry button
        // doubles as the settings button, with its text and color swapped. The retry branch of
        // onViewClicked reads the same LiveData to decide which action a press means.
        bleDoorModel.getHaveLocationPermission().observe(this, t -> {
            if (t != null && t) {
                locationPermissionView.setVisibility(View.GONE);
                ivLock.setVisibility(View.VISIBLE);
                ivKey.setVisibility(View.VISIBLE);
                ivArrowUp.setVisibility(View.VISIBLE);
                setArrowUpAnimation();
                tvOpening.setVisibility(View.INVISIBLE);
                tvOpening.setText(R.string.door_opening);
                tvRetry.setVisibility(View.GONE);
                tvRetry.setText("重试");
                tvRetry.setBackgroundColor(Color.parseColor("#fa5757"));
            } else {
                locationPermissionView.setVisibility(View.VISIBLE);
                ivLock.setVisibility(View.INVISIBLE);
                ivKey.setVisibility(View.INVISIBLE);
                misArrowUp();
                tvOpening.setVisibility(View.VISIBLE);
                tvOpening.setText(R.string.permission_deny);
                tvRetry.setVisibility(View.VISIBLE);
                tvRetry.setText("去设置");
                tvRetry.setBackgroundColor(Color.parseColor("#00C66C"));
            }

        });
        bleDoorManager = new BleDoorManager(this);
        sensorControlUtils = SensorControlUtils.getInstance();
        if (DataConstants.getCurrentUser() != null) {
            status = DataConstants.getCurrentUser().getRealnameApproveStatus(); // 1 已认证 0 待审核 其他 未认证
        }
        // Only status 1 goes on to Bluetooth setup. Status 0 shows a dialog that closes the page,
        // and any other value offers authentication and closes the page either way.
        if (status == 1) {
            initBle();
            BleDoorEventTrackUtils.open(true, "");
        } else if (status == 0) {
            showDialog("您的实名认证信息正在审核中，请耐心等待");
            BleDoorEventTrackUtils.open(false, "待审核");
        } else {
            MessageDialog.ShowOauthDialog(mContext, "", "", new MessageDialog.DoubleButtonClickListener() {

                @Override
                public void cancel() {
                    finish();
                    BleDoorEventTrackUtils.realNameAuthAlert(false);
                }

                @Override
                public void confirm() {
                    Intent intent = new Intent(mContext, AuthenticationActivity.class);
                    intent.putExtra("source", "ble_door");
                    startActivity(intent);
                    finish();
                    BleDoorEventTrackUtils.realNameAuthAlert(true);
                }
            });
            BleDoorEventTrackUtils.open(false, "未实名认证");
        }
    }

    /**
     * Sets the idle UI and starts the door request, which in turn leads to the permission check
     * and the scan. It also starts the arrow hint, attaches the swipe handler and computes the
     * swipe distance.
     */
    private void initBle() {
        initializeBleInfo();
        requestDoorInfo();
        setArrowUpAnimation();
        initTouch();
        mDistance = Utils.dp2px(this, 100);
    }

    private void initTouch() {
        // Returns true to consume every event, so a plain tap is turned back into a click through
        // performClick. Android only delivers touches to this listener while the view is enabled,
        // so ivKey.setEnabled(false) also blocks swipes.
        ivKey.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    y = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // An upward move of more than 30 px unlocks, and a move of under 10 px counts
                    // as a tap. For example, DOWN at y=500 and a last MOVE at 440 gives 60 > 30,
                    // so the unlock runs. DOWN at 500 and a last MOVE at 495 gives 5 < 10, so a
                    // click is performed.
                    if (y > lastY && y - lastY > 30) {
                        setUnLockUi();
                    } else if (Math.abs(y - lastY) < 10) {
                        ivKey.performClick();
                    }
                    break;
            }
            return true;
        });
    }

    /**
     * 显示提示弹窗，点击后关闭页面
     */
    private void showDialog(String message) {
        // Not cancelable, so the only way out is the button, which closes the page.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("我知道了", (dialog, i) -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, i);
                })
                .create()
                .show();
    }

    /**
     * 刷新列表所有数据
     */
    private void onChangeDoorInfoList(List<BleDoorInfo> list) {
        // Clears and refills the same list object instead of replacing it, so the instance handed
        // to MyAdapter in initPop stays the one this class updates. A null or empty input leaves
        // just the placeholder item.
        doorInfoList.clear();
        if (!ListUtils.isNull(list)) {
            doorInfoList.addAll(list);
        } else {
            doorInfoList.add(BleConfigConstant.getNoDeviceItem());
        }

    }

    /**
     * Returns to the idle locked state. The key stays disabled until onScanDataChange finds a real
     * door.
     */
    private void initializeBleInfo() {
        ivKey.setEnabled(false);
        ivKey.setVisibility(View.VISIBLE);
        tvRetry.setVisibility(View.INVISIBLE);
        ivOpenSuccess.setVisibility(View.INVISIBLE);
        ivOpenFail.setVisibility(View.INVISIBLE);
        tvOpening.setVisibility(View.INVISIBLE);
        tvOpening.setText(R.string.door_opening);
        ivLock.setImageResource(R.mipmap.door_lock);
    }

    private void setUnLockUi() {
        // Slides the key up by mDistance in 200 ms. setFillAfter keeps it at the top until
        // keyDisappear clears the animation. The key is disabled at once so a second swipe cannot
        // start another attempt.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -mDistance);
        translateAnimation.setDuration(200);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                misArrowUp();
                keyDisappear();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivKey.startAnimation(translateAnimation);
        ivKey.setEnabled(false);
    }


    /**
     * True when the list is empty or its first entry carries the placeholder name. For example,
     * [placeholder] gives true and [door A, door B] gives false.
     */
    private boolean isUnScanBleDoor() {
        return ListUtils.isNull(doorInfoList)
                || doorInfoList.size() < 1
                || "未检测到相关设备".equals(doorInfoList.get(0).getDoorName());
    }


    /**
     * 开锁halo光环动画，第一次调用时创建动画，之后复用已创建的动画。
     */
    private void haloRotate() {
        // Each 800 ms cycle turns the halo one full turn counter-clockwise while it fades out and
        // back in. It repeats until openSuccessAnimation or openFailAnimation cancels it.
        ivOpenHalo.setVisibility(View.VISIBLE);
        if (haloAnimator != null) {
            haloAnimator.start();
            return;
        }
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f, 1.0f);
        PropertyValuesHolder rotationHolder = PropertyValuesHolder.ofFloat("rotation", 0f, -360);
        haloAnimator = ObjectAnimator.ofPropertyValuesHolder(ivOpenHalo, alphaHolder, rotationHolder).setDuration(800);
        haloAnimator.setRepeatCount(ValueAnimator.INFINITE);
        haloAnimator.setInterpolator(new LinearInterpolator());
        haloAnimator.start();
    }

    /**
     * 箭头向上的动画，会循环往复
     */
    private void setArrowUpAnimation() {
        // Bobs the arrow 10 dp down and back, 700 ms each way, with no end; misArrowUp stops it
        // and hides the arrow.
        final TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, DeviceUtils.dp2px(mContext, 10));
        translateAnimation.setRepeatCount(ValueAnimator.INFINITE);
        translateAnimation.setDuration(700);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setInterpolator(new LinearInterpolator());
        ivArrowUp.startAnimation(translateAnimation);
    }

    /**
     * 钥匙消失的动画
     */
    private void keyDisappear() {
        // Fades the key out while it grows to 3.5 times its size over 250 ms. When that ends, the
        // halo starts and the Bluetooth connection begins.
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0f);
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 3.5f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 3.5f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(ivKey, alphaHolder, scaleXHolder, scaleYHolder).setDuration(250);
        objectAnimator.setInterpolator(new AccelerateInterpolator(5));
        objectAnimator.start();
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                haloRotate();
                try {
                    // Clearing the animation drops the fill-after translation from setUnLockUi, so
                    // the key is back in its original place for the next attempt.
                    ivKey.clearAnimation();
                    ivKey.invalidate();
                    ivKey.setVisibility(View.INVISIBLE);
                    tvOpening.setVisibility(View.VISIBLE);
                    // Starts the attempt; its result arrives later through
                    // completeOneCycleProcess.
                    bleDoorManager.connectService();
                    //恢复透明度和x,y轴缩放
                    ivKey.setAlpha(1f);
                    ivKey.setScaleX(1f);
                    ivKey.setScaleY(1f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

    }

    /**
     * 开锁成功动画
     */
    private void openSuccessAnimation() {
        // Stops the halo, then pulses the lock and the success icon down to 0.8 and back over 200
        // ms. When the lock pulse ends, it swaps in the unlocked image and vibrates for 300 ms.
        if (haloAnimator != null) {
            haloAnimator.cancel();
            ivOpenHalo.setVisibility(View.INVISIBLE);
        }
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.8f, 1.0f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.8f, 1.0f);
        ObjectAnimator lockObjectAnimation = ObjectAnimator.ofPropertyValuesHolder(ivLock, scaleXHolder, scaleYHolder).setDuration(200);
        lockObjectAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ivOpenSuccess.setVisibility(View.VISIBLE);
                ivLock.setImageResource(R.mipmap.door_unlock);
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(300);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        lockObjectAnimation.start();
        ObjectAnimator
                .ofPropertyValuesHolder(ivOpenSuccess, scaleXHolder, scaleYHolder).setDuration(200).start();
    }

    /**
     * 开门失败动画
     */
    private void openFailAnimation() {
        if (haloAnimator != null) {
            haloAnimator.cancel();
            ivOpenHalo.setVisibility(View.INVISIBLE);
        }
        // Eleven keyframes make ten 40 ms swings of ±10 dp across the 400 ms run. The same holder
        // drives both the lock and the fail icon, so they shake together.
        PropertyValuesHolder translationXHolder = PropertyValuesHolder
                .ofFloat("translationX", 0, DeviceUtils.dp2px(mContext, -10), 0, DeviceUtils.dp2px(mContext, 10), 0, DeviceUtils.dp2px(mContext, -10), 0, DeviceUtils.dp2px(mContext, 10), 0, DeviceUtils.dp2px(mContext, -10), 0);
        ObjectAnimator lockObjectAnimation = ObjectAnimator
                .ofPropertyValuesHolder(ivLock, translationXHolder).setDuration(400);
        lockObjectAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The retry button appears only after the shake has finished.
                retryAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        lockObjectAnimation.start();
        ObjectAnimator
                .ofPropertyValuesHolder(ivOpenFail, translationXHolder).setDuration(400).start();
    }

    /**
     * 重试按钮出现的动画
     */
    private void retryAnimation() {
        // Grows the retry button from nothing to full size over 200 ms, then shows the
        // open-failure tip dialog.
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(tvRetry, scaleXHolder, scaleYHolder).setDuration(200);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // The dialog is built once and shown again on later failures.
                    if (openFailTip == null) {
                        openFailTip = new AlertDialog.Builder(mContext)
                                .setMessage(R.string.prepare_open_tip)
                                .setPositiveButton("确定", null)
                                .show();
                    }
                    openFailTip.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Makes the button visible on the first frame whose scaleX is above 0, so it never flashes
        // at full size before the growth starts. getAnimatedValue returns the first holder's
        // value, which is scaleX.
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            boolean isFirst = true;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (value > 0 && isFirst) {
                    isFirst = false;
                    tvRetry.setVisibility(View.VISIBLE);
                }
            }
        });
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.start();
    }

    /**
     * Asks for coarse and fine location, which Bluetooth scanning needs. The outcome goes to the
     * permission LiveData, whose observer switches the screen, and the scan itself is started only
     * from the granted callback.
     */
    private void checkBlePermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(permissions -> {
                    if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                        bleDoorModel.getHaveLocationPermission().setValue(true);
                        scanBluetooth();
                    } else {
                        bleDoorModel.getHaveLocationPermission().setValue(false);
                    }
                })
                .onDenied(permissions -> bleDoorModel.getHaveLocationPermission().setValue(false))
                .start();
    }

    /**
     * On the first call it shows a progress dialog and fetches the door info. The permission
     * check, and with it the scan, follows in onEnd once the request is over.
     */
    private void requestDoorInfo() {
        if (notFirstRequest) {
            checkBlePermission();
            return;
        }
        notFirstRequest = true;
        ProgressDialogUtils.showProgress(this);
        Call<SimpleResp<BleDoorResp>> doorInfo = RetrofitManager.createService(DoorService.class)
                .getDoorInfo();
        AdvancedRetrofitHelper.enqueue(this, doorInfo,
                new SimpleRetrofitCallback<SimpleResp<BleDoorResp>>() {

                    @Override
                    public void onSuccess(Call<SimpleResp<BleDoorResp>> call, SimpleResp<BleDoorResp> response) {

                        super.onSuccess(call, response);
                        try {
                            ProgressDialogUtils.cancelProgress();
                            BleDoorResp data = response.getData();
                            // Without data nothing is stored, but onEnd still goes on to the
                            // permission check.
                            if (data == null) return;

                            // Stores the server's errStatus before acting on it.
                            PreferenceUtils.putBleOpenStatus(data.getErrStatus());
                            // Status "1" offers authentication but does not return, so the door
                            // list below is still saved.
                            if (NO_PERMISSION.equalsIgnoreCase(data.getErrStatus())) {
                                showThing();
                            }
                            // Status "2" shows a non-cancelable dialog whose only button closes
                            // the page, and it returns before saving any door list.
                            if (NO_PERMISSION2.equalsIgnoreCase(data.getErrStatus())) {
                                new AlertDialog.Builder(mContext)
                                        .setMessage(R.string.door_permission_deny)
                                        .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                            }
                                        }).setCancelable(false)
                                        .show();
                                return;
                            }
                            // An empty door list is still saved, as an empty list, so stale
                            // entries are not kept.
                            if (null == response.getData() || response.getData().getDoorList().size() == 0) {
                                PreferenceUtils.putServiceBleListJson(new ArrayList<>());
                                return;
                            }
                            PreferenceUtils.putServiceBleListJson(response.getData().getDoorList());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<BleDoorResp>> call) {
                        super.onEnd(call);
                        // Clearing the flag lets a later requestDoorInfo call, such as the one
                        // after Bluetooth comes back on, fetch again.
                        notFirstRequest = false;
                        ProgressDialogUtils.cancelProgress();
                        initPop();
                        checkBlePermission();
                    }
                });
    }


    /**
     * Both buttons close this page. Confirm first opens AuthenticationActivity for result 100.
     */
    private void showThing() {
        MessageDialog.ShowOauthDialog(mContext, "", "", new MessageDialog.DoubleButtonClickListener() {

            @Override
            public void cancel() {
                finish();
            }

            @Override
            public void confirm() {
                Intent intent = new Intent(mContext, AuthenticationActivity.class);
                ((Activity) mContext).startActivityForResult(intent, 100);
                finish();
            }
        });
    }

    /**
     * Key taps arrive here both from a real click and from performClick in the touch handler.
     */
    @OnClick({R.id.tv_help, R.id.arrow_back, R.id.tv_bottom_bg, R.id.iv_key, R.id.fb_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.arrow_back:
                finish();
                break;
            case R.id.tv_bottom_bg:
                initPop();
                showPop(ivMoreInfo);
                break;
            //重试
            case R.id.fb_retry:
                try {
                    // The checks run in order: Bluetooth off, then location permission refused,
                    // then whether a door is known. Only the last case starts an attempt, and it
                    // skips the key animation and goes straight to the halo and connectService.
                    if (!BleManager.getInstance().isBlueEnable()) {
                        ToastUtil.show("蓝牙已关闭");
                        BleDoorEventTrackUtils.use(false, tvDoorInfo.getText().toString(), false, "蓝牙已关闭");
                        return;
                    }
                    // A null value, meaning the permission result is not known yet, does not count
                    // as refused. When permission was refused, the button is showing "go to
                    // settings", so the press opens the app's settings page and closes this
                    // screen.
                    if (bleDoorModel.getHaveLocationPermission().getValue() != null && !bleDoorModel.getHaveLocationPermission().getValue()) {
                        gotoSettingPage();
                        finish();
                        return;
                    }
                    if (!"未检测到相关设备".equals(tvDoorInfo.getText().toString())) {
                        tvRetry.setVisibility(View.INVISIBLE);
                        ivOpenFail.setVisibility(View.INVISIBLE);
                        ivKey.setVisibility(View.INVISIBLE);
                        tvOpening.setVisibility(View.VISIBLE);
                        tvOpening.setText(R.string.door_opening);
                        haloRotate();
                        bleDoorManager.connectService();
                    } else {
                        // With no door, no attempt starts, so the in-progress flag is cleared and
                        // the user is told no device was found.
                        oneCycle = false;
                        ToastUtil.show("未检测到相关设备");
                        BleDoorEventTrackUtils.use(false, "未检测到相关设备", false, "未检测到相关设备");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_key:
                setUnLockUi();
                break;
            case R.id.tv_help:
                new DoorHelpDialog().show(getSupportFragmentManager(), "helpDialog");
                break;
            default:
                break;
        }
    }

    /**
     * Each call inflates the layout, but views are taken from it only while their fields are still
     * null, and the PopupWindow is created only once. The views found on the first call are
     * therefore the ones that stay in use, and later calls just refresh the list and the hint.
     */
    private void initPop() {
        try {
            View view1 = LayoutInflater.from(this).inflate(R.layout.butler_door_info_layout, null);
            if (null == lvInfo) {
                lvInfo = view1.findViewById(R.id.lv_info);
            }
            if (tvTip == null) {
                tvTip = view1.findViewById(R.id.tv_open_door_tip);
                tvTip.setOnClickListener(v -> {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            if (tvMoreDevice == null) {
                tvMoreDevice = view1.findViewById(R.id.tv_no_more_device);
            }
            if (ivArrowDown == null) {
                ivArrowDown = view1.findViewById(R.id.iv_arrow_down);
                ivArrowDown.setOnClickListener(v -> {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            tvMoreDevice.setVisibility(View.GONE);
            // The "no more devices" hint appears only when exactly one real door is listed, and
            // never for the placeholder alone.
            if (doorInfoList.size() == 1) {
                if (!isUnScanBleDoor()) {
                    tvMoreDevice.setVisibility(View.VISIBLE);
                }
            }

            if (adapter == null) {
                adapter = new MyAdapter(mContext, doorInfoList);
            } else {
                adapter.notifyDataSetChanged();
            }

            lvInfo.setAdapter(adapter);
            // A tap on the placeholder only closes the popup. A real door becomes the default and
            // is marked as chosen by hand in the model.
            lvInfo.setOnItemClickListener((parent, view, position, id) -> {
                if (!isUnScanBleDoor()) {
                    tvDoorInfo.setText(doorInfoList.get(position).doorName);
                    defaultOpen = doorInfoList.get(position);
                    bleDoorModel.setDefaultBleDoor(defaultOpen);
                    bleDoorModel.setIsHandCheck(true);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            });
            if (mPopupWindow == null) {
                mPopupWindow = new PopupWindow(view1,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setFocusable(true);
                mPopupWindow.setContentView(view1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the popup at the bottom of the window only when it exists and is not already showing.
     */
    private void showPop(View parent) {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        }
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * With Bluetooth on, it scans for the saved door list. Otherwise it asks the system to turn
     * Bluetooth on under request code 1, which onActivityResult handles.
     */
    private void scanBluetooth() {
        try {
            if (BleManager.getInstance().isBlueEnable()) {
                LogUtil.i("scanBluetooth");
                List<BleDoorInfo> bleDoorInfoList = PreferenceUtils.getBleDoorInfoList();

                bleDoorManager.startScan(bleDoorInfoList, true);
            } else {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens this app's system details page, where the user can grant location permission.
     */
    private void gotoSettingPage() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result for request 1 means Bluetooth was turned on, so scanning starts. Any
        // cancelled result, whatever the request, closes the page, so refusing to turn on
        // Bluetooth ends the screen.
        if (Activity.RESULT_OK == resultCode) {
            //打开蓝牙
            if (requestCode == 1) {
                if (bleDoorManager != null) {
                    bleDoorManager.startScan(PreferenceUtils.getBleDoorInfoList(), true);
                }
            }
        } else if (Activity.RESULT_CANCELED == resultCode) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs after each change to the match list. It restores the placeholder text if the door label
     * is empty, and enables the key only when a real door exists.
     */
    private void onScanDataChange() {
        try {
            if (TextUtils.isEmpty(tvDoorInfo.getText().toString())) {
                tvDoorInfo.setText("未检测到相关设备");
            }
            if (!isUnScanBleDoor()) {
                ivKey.setEnabled(true);
            }
            initPop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the window in which completeOneCycleProcess accepts a result, and always returns true.
     */
    @Override
    public boolean startConnect() {
        oneCycle = true;
        return true;
    }

    /**
     * Posted to the UI thread because the result may come from Bluetooth callbacks. Results are
     * dropped unless an attempt is in progress. On success the UI resets after a delay; on failure
     * the flags clear right away and the failure UI and retry button stay up. In both cases the
     * result is reported and every device is disconnected.
     */
    @Override
    public void completeOneCycleProcess(final String status, final String msg) {
        runOnUiThread(() -> {
            if (!oneCycle) {
                return;
            }
            showOPenResultAnimation(status);
            if (GET_PERMISSION.equalsIgnoreCase(status)) {
                // The 2000 ms delay keeps the "open succeeded" state visible before returning to
                // the idle key. The key, isShake and oneCycle are only freed after that delay, so
                // a shake during it is ignored.
                new Handler(getMainLooper()).postDelayed(() -> {
                    resetView();
                    ivKey.setEnabled(true);
                    isShake = false;
                    oneCycle = false;
                }, 2000);
                BleDoorEventTrackUtils.use(false, tvDoorInfo.getText().toString(), true, "");
            } else {
                ivKey.setEnabled(true);
                isShake = false;
                oneCycle = false;
                BleDoorEventTrackUtils.use(false, tvDoorInfo.getText().toString(), false, msg);
            }
            if (TextUtils.isEmpty(tvDoorInfo.getText().toString())) {
                tvDoorInfo.setText("未检测到相关设备");
            }
            // Reports the status through the manager, whatever the outcome.
            bleDoorManager.sendBleResult(BleDoorOpenActivity.this, status);
            BleManager.getInstance().disconnectAllDevice();
        });
    }

    /**
     * Like initializeBleInfo, but it enables the key and brings back the bobbing arrow, because a
     * door was already found.
     */
    private void resetView() {
        initializeBleInfo();
        ivKey.setEnabled(true);
        ivArrowUp.setVisibility(View.VISIBLE);
        setArrowUpAnimation();
    }

    /**
     * Any status other than "0" counts as failure. On success the door name is shown again from
     * defaultOpen, and the retry button is hidden.
     */
    private void showOPenResultAnimation(final String status) {
        runOnUiThread(() -> {
            if (status.equalsIgnoreCase(GET_PERMISSION)) {
                tvDoorInfo.setText(defaultOpen.doorName);
                tvOpening.setText("开门成功");
                tvOpening.setVisibility(View.VISIBLE);
                misArrowUp();
                ivOpenSuccess.setVisibility(View.VISIBLE);
                ivOpenFail.setVisibility(View.INVISIBLE);
                tvRetry.setVisibility(View.INVISIBLE);
                openSuccessAnimation();
            } else {
                tvOpening.setText("开门失败");
                misArrowUp();
                ivOpenSuccess.setVisibility(View.INVISIBLE);
                ivOpenFail.setVisibility(View.VISIBLE);
                openFailAnimation();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Shake detection is active only between onResume and onPause, so a shake cannot start an
        // attempt while the screen is not in front.
        sensorControlUtils.unRegisterSensor();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorControlUtils.registerSensor(this, this);
    }

    /**
     * The guards run in order: an attempt already in progress, a shake already handled, no list,
     * or no door found. Each of these ignores the shake. With Bluetooth off, only a toast is
     * shown.
     */
    @Override
    public void onSensorChange() {
        if (oneCycle) {
            return;
        }
        if (isShake) {
            return;
        }
        if (ListUtils.isNull(doorInfoList)) {
            return;
        }
        if ("未检测到相关设备".equalsIgnoreCase(tvDoorInfo.getText().toString())) {
            return;
        }
        // A tip left over from an earlier failure is closed so it does not cover the new attempt.
        if (openFailTip != null) {
            openFailTip.dismiss();
        }
        if (!BleManager.getInstance().isBlueEnable()) {
            isShake = false;
            oneCycle = false;
            ToastUtil.show("要使用摇一摇智能开门功能,请手动打开蓝牙");
            return;
        }
        // isShake is set before connecting so further shakes are ignored; oneCycle is set later by
        // startConnect.
        isShake = true;
        misArrowUp();
        ivKey.setVisibility(View.INVISIBLE);
        tvRetry.setVisibility(View.INVISIBLE);
        ivOpenFail.setVisibility(View.INVISIBLE);
        tvOpening.setVisibility(View.VISIBLE);
        ivKey.setEnabled(false);
        ivLock.setImageResource(R.mipmap.door_lock);
        ivOpenSuccess.setVisibility(View.INVISIBLE);
        tvOpening.setText(R.string.door_opening);
        haloRotate();
        bleDoorManager.connectService();
    }

    @Override
    protected void onDestroy() {
        // Releases the Bluetooth manager, clears the hand-picked mark in the model and unregisters
        // the receiver that initialized registered.
        super.onDestroy();
        bleDoorManager.destroyBleManager();
        bleDoorModel.setIsHandCheck(false);
        // 注销广播接收器
        unregisterReceiver(mReceiver);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // String.valueOf turns a null action into the text "null", so the switch cannot throw
            // on it. A missing EXTRA_STATE reads as 0, which matches no case.
            switch (String.valueOf(intent.getAction())) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF://蓝牙关闭
                            // Recording the off state is what lets processBluetoothOn reload
                            // later.
                            BleIsOpen = false;
                            processBluetoothOff();
                            break;
                        case BluetoothAdapter.STATE_ON://蓝牙打开
                            processBluetoothOn();
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Only Bluetooth adapter state changes are listened for.
     */
    private IntentFilter makeFilter() {
        final IntentFilter fil = new IntentFilter();
        fil.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return fil;
    }

    private void processBluetoothOff() {
        // With Bluetooth off, no door can be reached, so the list is emptied and the label shows
        // the placeholder. A running halo means an attempt is in progress, so it is ended as a
        // failure with status "1".
        doorInfoList.clear();
        tvDoorInfo.setText("未检测到相关设备");
        if (haloAnimator != null && haloAnimator.isRunning()) {
            completeOneCycleProcess("1", "");
        }

    }


    private void processBluetoothOn() {
        // A new BleDoorManager is created and the door info fetched again, which leads back
        // through the permission check to a fresh scan.
        if (!BleIsOpen) {
            LogUtil.i("processBluetoothOn");
            bleDoorManager = new BleDoorManager(this);
            requestDoorInfo();
        }
    }

    private void misArrowUp() {
        // Clearing the running TranslateAnimation stops the infinite bob before the arrow is
        // hidden; setArrowUpAnimation restarts it when needed.
        ivArrowUp.clearAnimation();
        ivArrowUp.invalidate();
        ivArrowUp.setVisibility(View.GONE);
    }

}
