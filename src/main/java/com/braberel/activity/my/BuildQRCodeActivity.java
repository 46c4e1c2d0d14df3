/*
 * Shows one visitor pass and lets the owner send it, save it as an image, or re-invite the
 * visitor. initialized reads the visitor id and starts two independent requests: the pass details,
 * which fill the screen through setPassCodeUIP, and the community visitor setting, which sets
 * smsRemind. setPassCodeUIP picks one of three layouts, and for the QR layout setOtherPassCodeInfo
 * builds the share text and QR image and wires the bottom button by pass status. Sharing, saving
 * and re-inviting then depend on state those calls leave in msg, bitmap, smsRemind and
 * passCheckService.
 */
package com.braberel.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.google.zxing.WriterException;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.dialog.VisitorPassCodeShareDialog;
import com.braberel.activity.server.PassCheckActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.PassCheckService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.SenSorsUtils;
import com.braberel.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.CommunityVisitorSetting;
import com.belvabex.common.entity.PassCodeInfo;
import com.belvabex.common.event.JumpService;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DayUtils;
import com.belvabex.common.utils.InputLowerToUpper;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ScreenShotUtils;
import com.belvabex.common.utils.permission.PermissionCheckUtils;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.lib.EncodingHandler;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import retrofit2.Call;

import uama.share.UamaShare;
import uama.share.UamaShareAction;
import uama.share.callback.UamaShareCallback;

public class BuildQRCodeActivity extends BaseActivity implements UamaShareCallback {
    /**
     * The four %s slots are filled at setOtherPassCodeInfo in this order: app name, schedule time
     * through DayUtils.strToStr, community from the owner address, and the short URL; the result
     * is the SMS text for sharing.
     */
    private String formatMsg = "【%s】尊敬的贵宾，欢迎您在%s光临%s，进出园区时，请打开下方链接，将二维码出示给门岗。青柚物业竭诚为您服务！%s";
    TextView expQrCodeTitle;
    /**
     * Screenshot of the pass card taken by the first showShareDialog call, reused by later ones
     * and recycled in onDestroy.
     */
    Bitmap bitmap;
    TextView community;
    TextView visitor;
    TextView license;
    TextView pass_code;
    TextView visitor_time;
    TextView arraveTime;
    ImageView pass_code_pic;
    TextView send_code;
    View nested_ScrollView;
    LinearLayout layoutExpCodeInfo;
    /**
     * Set only by setOtherPassCodeInfo, so it stays null for the machine and butler layouts, which
     * hide the share button.
     */
    private String msg;
    @BindView(R.id.layout_pass_from_bulter)
    ConstraintLayout layoutPassFromBulter;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_identity_card_no)
    TextView tvIdentityCardNo;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_pass_time)
    TextView tvPassTime;
    @BindView(R.id.iv_pass_status)
    ImageView ivPassStatus;
    @BindView(R.id.layout_status)
    ConstraintLayout layoutStatus;
    ConstraintLayout layoutPassMachineInfo;
    @BindView(R.id.iv_ID_shelter)
    ImageView ivIDShelter;
    UamaImageView userIDImage;
    @BindView(R.id.tv_bulter_tips)
    TextView tvBulterTips;
    @BindView(R.id.tv_check_in_time)
    TextView tvCheckInTime;
    @BindView(R.id.longPressTipView)
    TextView longPressTipView;
    @BindView(R.id.layout_info)
    ViewGroup infoLayout;
    /**
     * Created lazily by whichever of getVisitorSetting or smsRemind runs first, then shared by
     * both.
     */
    private PassCheckService passCheckService;
    /**
     * Stays false until the visitor setting response arrives, and it is read when the share dialog
     * opens, so a dialog opened before that response offers the reminder as if it were off.
     */
    private boolean smsRemind = false;

    @Override
    protected void setupViews() {
        expQrCodeTitle = (TextView) findViewById(R.id.exp_qr_code_title);
        community = (TextView) findViewById(R.id.community);
        visitor = (TextView) findViewById(R.id.username);
        license = (TextView) findViewById(R.id.user_tel);
        // The plate number is shown through the InputLowerToUpper transformation method, so the
        // underlying text is left as received.
        license.setTransformationMethod(new InputLowerToUpper());
        pass_code = (TextView) findViewById(R.id.exp_code);
        visitor_time = (TextView) findViewById(R.id.tx_express_company);
        arraveTime = (TextView) findViewById(R.id.tx_express_get_time);
        pass_code_pic = (ImageView) findViewById(R.id.exp_code_pic);
        send_code = (TextView) findViewById(R.id.tv_qr_code_bottom_send);
        nested_ScrollView = findViewById(R.id.nested_ScrollView);
        userIDImage = (UamaImageView) findViewById(R.id.user_ID_image);
        layoutExpCodeInfo = (LinearLayout) findViewById(R.id.layout_exp_code_info);
        layoutPassMachineInfo = (ConstraintLayout) findViewById(R.id.layout_pass_machine_info);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Draws the pass code as a QR image into pass_code_pic, with the pixel size taken from the
     * pass_code_size dimension.
     */
    private void buildQRCode(PassCodeInfo codeInfo) {
        try {
            String content = codeInfo.getPassCode();
            if (content != null && content.trim().length() > 0) {
                Bitmap qrCode = EncodingHandler.createQRCode(content, getResources().getDimensionPixelSize(R.dimen.pass_code_size));
                pass_code_pic.setImageBitmap(qrCode);
            } else {
                // The caller only checks for an empty code, so a code of only spaces reaches this
                // toast.
                ToastUtil.show(mContext, "二维码生成失败，请重新生成");
            }
        } catch (WriterException ex) {
            // On an encoding error the image view keeps whatever it showed before.
            ex.printStackTrace();
        }

    }


    String visitorId;

    /**
     * Both requests run independently, and either may finish first; nothing here waits on the
     * other.
     */
    @Override
    protected void initialized() {
        // If the extra is missing, visitorId is null and is passed as it is to both getVisitorInfo
        // and passCodeSmsRemind.
        visitorId = (String) getIntent().getSerializableExtra("visitorId");
        getMyPassCode();
        getVisitorSetting();
    }

    private void getVisitorSetting() {
        if (passCheckService == null) {
            passCheckService = RetrofitManager.createService(PassCheckService.class);
        }
        String communityId = PreferenceUtils.getPrefString(AppUtils.getAppContext(), "defCommunityId", "");
        passCheckService.getCommunityVisitorSetting(communityId).compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe(resp -> {
                    CommunityVisitorSetting setting = resp.getData();
                    // A missing setting just leaves smsRemind as it was.
                    if (setting == null) {
                        return;
                    }
                    // Only the exact string "1" turns the reminder on; any other value, including
                    // null, turns it off.
                    smsRemind = "1".equals(setting.getSmsStatus());
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        // A failed request also leaves smsRemind as it was.
                    }
                });
    }

    /**
     * Shows a progress dialog and closes it in onEnd rather than in onSuccess, so a response with
     * null data still clears it and leaves the screen unfilled.
     */
    private void getMyPassCode() {
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(JumpService.class).getVisitorInfo(visitorId),
                new SimpleRetrofitCallback<SimpleResp<PassCodeInfo>>() {

                    @Override
                    public void onSuccess(Call<SimpleResp<PassCodeInfo>> call, SimpleResp<PassCodeInfo> response) {
                        super.onSuccess(call, response);
                        if (response.getData() != null) {
                            setPassCodeUIP(response.getData());
                        }
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<PassCodeInfo>> call) {
                        super.onEnd(call);
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    /**
     * Chooses exactly one layout: visitorType "5" gives the machine layout even when a pass code
     * exists, otherwise a non-empty pass code gives the QR layout, otherwise the butler layout.
     * setPassStatus runs last because updateMaskBottomMargin reads the send button visibility set
     * here.
     */
    private void setPassCodeUIP(PassCodeInfo passCodeInfo) {
        visitor.setText(String.format("尊敬的 %s", Utils.getSurName(passCodeInfo.getSurname(), passCodeInfo.getGender())));
        community.setText(String.format("-%s-", Utils.getPassCom(passCodeInfo.getOwnerAddress())));
        // An empty plate leaves the license view with its layout text.
        if (!TextUtils.isEmpty(passCodeInfo.getPlateNumber())) {
            license.setText(passCodeInfo.getPlateNumber());
        }
        if ("5".equals(passCodeInfo.getVisitorType())) {
            layoutPassMachineInfo.setVisibility(View.VISIBLE);
            layoutPassFromBulter.setVisibility(View.GONE);
            layoutExpCodeInfo.setVisibility(View.GONE);
            send_code.setVisibility(View.GONE);
            setPassMachineInfo(passCodeInfo);
        } else if (!TextUtils.isEmpty(passCodeInfo.getPassCode())) {
            expQrCodeTitle.setText(R.string.green_town_pass_code_title);
            layoutPassMachineInfo.setVisibility(View.GONE);
            layoutPassFromBulter.setVisibility(View.GONE);
            layoutExpCodeInfo.setVisibility(View.VISIBLE);
            send_code.setVisibility(View.VISIBLE);
            setOtherPassCodeInfo(passCodeInfo);
        } else {
            layoutPassFromBulter.setVisibility(View.VISIBLE);
            layoutPassMachineInfo.setVisibility(View.GONE);
            layoutExpCodeInfo.setVisibility(View.GONE);
            send_code.setVisibility(View.GONE);
            setBuilterPassInfo(passCodeInfo);
        }
        setPassStatus(passCodeInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also handed to UamaShare after the default handling.
        UamaShare.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the cached share screenshot; it is null if the share dialog was never opened.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.build_qrcode;
    }

    /**
     * Each detail row is filled and shown only when its field is non-empty; an empty field leaves
     * the row at its layout visibility. Only the first image URL is shown, with ivIDShelter made
     * visible alongside it.
     */
    private void setPassMachineInfo(PassCodeInfo passCodeInfo) {
        if (passCodeInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(passCodeInfo.getOwnerPhone())) {
            tvPhone.setText(String.format(getString(R.string.pass_code_phone_no), passCodeInfo.getOwnerPhone()));
            tvPhone.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(passCodeInfo.getIdCard())) {
            tvIdentityCardNo.setText(String.format(getString(R.string.pass_code_id_no), passCodeInfo.getIdCard()));
            tvIdentityCardNo.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(passCodeInfo.getApplyTime())) {
            tvApplyTime.setText(String.format(getString(R.string.pass_code_apply_time), passCodeInfo.getApplyTime()));
            tvApplyTime.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(passCodeInfo.getArriveTime())) {
            tvPassTime.setText(String.format(getString(R.string.pass_code_arrave_time), passCodeInfo.getArriveTime()));
            tvPassTime.setVisibility(View.VISIBLE);
        }
        if (CollectionUtils.hasData(passCodeInfo.getImageUrls())) {
            userIDImage.setImage(passCodeInfo.getImageUrls().get(0));
            ivIDShelter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The butler layout only gets the check-in time, taken from applyTime.
     */
    private void setBuilterPassInfo(PassCodeInfo passCodeInfo) {
        if (!TextUtils.isEmpty(passCodeInfo.getApplyTime())) {
            tvCheckInTime.setVisibility(View.VISIBLE);
            tvCheckInTime.setText(String.format("登记时间：%s", passCodeInfo.getApplyTime()));
        }

    }

    /**
     * Sets the code text, times and bottom button by pass status: 0 offers sharing and long-press
     * save, 1 and 2 offer re-inviting, and any other value hides the button. The share text and QR
     * image are built at the end for every status.
     */
    private void setOtherPassCodeInfo(PassCodeInfo passCodeInfo) {
        pass_code.setText(Utils.getTrimPassCode(passCodeInfo.getPassCode()));
        int passStatus = passCodeInfo.getPassStatus();
        // Status 2 shows the sent and arrival times; every other status shows the validity time
        // from scheduleAt and leaves arraveTime untouched.
        if (passStatus == 2) {//已到访
            visitor_time.setText(String.format("发送时间：%s", passCodeInfo.getApplyTime()));
            arraveTime.setText(String.format("到达时间：%s", passCodeInfo.getArriveTime()));
        } else {
            visitor_time.setText(String.format("有效时间：%s", passCodeInfo.getScheduleAt()));//有效期
        }
        if (passStatus == 1) {
            send_code.setText(R.string.re_invite_not_coming_visitor);
            send_code.setOnClickListener(new MyOnClickListener(view -> {
                inviteVisitorAgain(passCodeInfo);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }));
        } else if (passStatus == 2) {//已到访
            send_code.setText(R.string.invite_visitor_again);
            send_code.setOnClickListener(new MyOnClickListener(view -> {
                inviteVisitorAgain(passCodeInfo);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }));
        } else if (passStatus == 0) {
            send_code.setText(R.string.send_to_visitor);
            send_code.setOnClickListener(new MyOnClickListener(view -> {
                showShareDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }));
        } else {
            send_code.setVisibility(View.GONE);
        }
        if (passStatus == 0) {
            longPressTipView.setVisibility(View.VISIBLE);
            // Returning false reports the long click as not consumed.
            infoLayout.setOnLongClickListener(v -> {
                showSavePictureDialog();
                return false;
            });
        } else {
            longPressTipView.setVisibility(View.GONE);
        }
        msg = String.format(formatMsg, AppUtils.getApplicationName(), DayUtils.strToStr(passCodeInfo.getScheduleAt()), Utils.getPassCom(passCodeInfo.getOwnerAddress()), passCodeInfo.getShortUrl());
        buildQRCode(passCodeInfo);
    }

    private void showSavePictureDialog() {
        // The menu has a single item, so the chosen index is not checked. The screenshot is saved
        // only after storage permission is granted; on denial, a tip appears only when the
        // permission was permanently denied.
        MessageDialog.showBottomMenu(this, new String[]{getString(R.string.save_image)}, which -> {
            AndPermission.with(this)
                    .runtime()
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    .onGranted(permissions -> saveQrCodeImage())
                    .onDenied(permissions -> {
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                            PermissionCheckUtils.rejectPermissionTip(mContext, getString(R.string.please_grant_storage_permission));
                        }
                    }).start();
        });
    }

    private void saveQrCodeImage() {
        ProgressDialogUtils.showProgress(this);
        // A new screenshot of the whole card is taken on each save, inside the callable on the io
        // thread, and named with the current milliseconds. If insertImage returns null, RxJava 2
        // turns that into an error, so the failure toast is shown.
        Observable.fromCallable(() -> MediaStore.Images.Media.insertImage(getContentResolver(), ScreenShotUtils.takeScreenShot(nested_ScrollView), System.currentTimeMillis() + ".jpg", null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> ProgressDialogUtils.cancelProgress())
                .subscribe(result -> {
                    ToastUtil.show(mContext, R.string.save_success);
                }, e -> {
                    ToastUtil.show(mContext, R.string.save_failed);
                });
    }

    private void inviteVisitorAgain(PassCodeInfo codeInfo) {
        // An isLeave value of 0 blocks re-inviting with a toast; any other value opens
        // PassCheckActivity with the serialized pass info and the module name.
        if (codeInfo.getIsLeave() == 0) {
            ToastUtil.show(mContext, R.string.reinvite_fail);
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("codeInfo", codeInfo);
        args.putString("moduleName", "我的访客");
        Intent intent = new Intent(this, PassCheckActivity.class);
        intent.putExtras(args);
        intent.setClass(mContext, PassCheckActivity.class);
        mContext.startActivity(intent);
    }

    private void showShareDialog() {
        // The screenshot is taken once and reused, so later shares send the card as it looked on
        // the first open; a null screenshot ends the call without feedback.
        if (bitmap == null) {
            bitmap = ScreenShotUtils.takeScreenShot(nested_ScrollView);
        }
        if (bitmap == null) {
            return;
        }
        UamaShareAction shareAction = new UamaShareAction(BuildQRCodeActivity.this)
                .setCallback(this)
                .setImageBitmap(bitmap)
                .setSmsMsg(msg);
        // Positions 0 to 2 go through the share action, the SMS option carrying msg; position 3
        // asks the server to send a reminder instead; the dialog is told whether that reminder is
        // enabled.
        VisitorPassCodeShareDialog dialog = VisitorPassCodeShareDialog.newInstance(smsRemind);
        dialog.setOnItemClickListener(position -> {
            switch (position) {
                case 0:
                    shareAction.shareToWechatSession();
                    break;
                case 1:
                    shareAction.shareToQQ();
                    break;
                case 2:
                    shareAction.shareBySMS();
                    break;
                case 3:
                    smsRemind();
                    break;
            }
        });
        dialog.show(getSupportFragmentManager(), "shareDialog");
    }

    /**
     * Sends the server reminder for visitorId; the waiting window is closed on both success and
     * error, but only success shows a toast.
     */
    private void smsRemind() {
        if (passCheckService == null) {
            passCheckService = RetrofitManager.createService(PassCheckService.class);
        }
        showProgressWin();
        passCheckService.passCodeSmsRemind(visitorId).compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe(resp -> {
                    dismissDig();
                    ToastUtil.show(mContext, R.string.send_success);
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        dismissDig();
                    }
                });
    }

    @Override
    public void onShareSuccess(int platform) {
        // The toast is shown for every platform, but only the four listed platform codes record an
        // analytics event.
        ToastUtil.show(mContext, R.string.share_success);
        switch (platform) {
            case 16:
                sensorsEvent("微信");
                break;
            case 4096:
                sensorsEvent("朋友圈");
                break;
            case 256:
                sensorsEvent("短信");
                break;
            case 1:
                sensorsEvent("QQ");
                break;
        }
    }

    @Override
    public void onShareError(int platform, int errorCode) {
        ToastUtil.show(mContext, R.string.share_error);
    }

    @Override
    public void onShareCanceled(int platform) {
        ToastUtil.show(mContext, R.string.share_cancel);
    }

    private void sensorsEvent(String postType) {
        // Records the send_pass_code_to_visitor event with the platform label under postType.
        HashMap<String, String> eventMap = new HashMap();
        eventMap.put("postType", postType);
        SenSorsUtils.onV40MapEvent(mContext, "send_pass_code_to_visitor", eventMap);
    }

    /**
     * Statuses 1 and 2 show the status tag, each with its own image; any other status hides it.
     * The margin is updated before the image is set.
     */
    private void setPassStatus(PassCodeInfo passCodeInfo) {
        if (passCodeInfo == null) {
            return;
        }
        int status = passCodeInfo.getPassStatus();
        switch (status) {
            case 1:
                layoutStatus.setVisibility(View.VISIBLE);
                updateMaskBottomMargin();
                ivPassStatus.setImageResource(R.mipmap.overdue_tag_red);
                break;
            case 2:
                layoutStatus.setVisibility(View.VISIBLE);
                updateMaskBottomMargin();
                ivPassStatus.setImageResource(R.mipmap.visited_tag_green);
                break;
            default:
                layoutStatus.setVisibility(View.GONE);
                break;
        }
    }

    private void updateMaskBottomMargin() {
        // The cast needs layoutStatus to sit in a RelativeLayout, or it throws ClassCastException.
        // isShown is also false while an ancestor is hidden, so the margin becomes each_text_higth
        // only while the send button is actually on screen, and 0 otherwise.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutStatus.getLayoutParams();
        if (send_code.isShown()) {
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.each_text_higth);
        } else {
            params.bottomMargin = 0;
        }
        layoutStatus.setLayoutParams(params);
    }
}
