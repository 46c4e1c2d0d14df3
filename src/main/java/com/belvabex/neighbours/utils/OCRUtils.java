/*
 * Starts identity-document scanning and turns the recogniser's output into a serializable result.
 * Each scanIdCard overload falls through to a Fragment or Activity variant. That variant first
 * requires the OCR authorization file in assets, then the camera permission, and only then starts
 * ScanIdCardActivity for a result, using an intent from createScanIdCardIntent that also
 * configures the shared CardOcrRecogConfigure instance. parseIdCardScanResult converts a
 * ResultMessage into IdCardScanResult, and the result handler reads one back from the returned
 * intent with getScanResult.
 */
package com.belvabex.neighbours.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;

import androidx.fragment.app.Fragment;

import com.kernal.passportreader.sdk.utils.DefaultPicSavePath;
import com.kernal.passportreader.sdk.utils.ManageIDCardRecogResult;
import com.belvabex.common.R;
import com.belvabex.common.utils.permission.PermissionCheckUtils;
import com.belvabex.neighbours.ScanIdCardActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import kernal.idcard.android.ResultMessage;
import kernal.idcard.camera.CardOcrRecogConfigure;

public class OCRUtils {
    public static final String EXTRA_RESULT = "result";
    public static final String EXTRA_CARD_MAIN_TYPE = "cardMainType";
    public static final String EXTRA_SCAN_SIDE_TYPE = "scanSizeType";

    /**
     * Only the camera is requested at runtime; the upfront check and the runtime request both use
     * this array.
     */
    private static final String[] PERMISSIONS =new String[]{Manifest.permission.CAMERA};

    /**
     * Defaults to a mainland ID card with both sides.
     */
    public static void scanIdCard(final Fragment fragment, final int requestCode) {
        scanIdCard(fragment, IdCardMainType.MAINLAND_ID_CARD, CardSideType.BOTH, requestCode);
    }

    public static void scanIdCard(final Fragment fragment, final int cardSide, final int requestCode) {
        scanIdCard(fragment, IdCardMainType.MAINLAND_ID_CARD, cardSide, requestCode);
    }

    /**
     * Without the authorization file the call returns silently, showing no scan screen and no
     * message. If the permission is already held the scanner starts at once; otherwise it starts
     * from the granted callback. A denial shows a permission tip instead, so no result comes back
     * for requestCode.
     */
    public static void scanIdCard(final Fragment fragment, final int mainType, final int cardSide, final int requestCode) {
        final Context context = fragment.getContext();
        if (!hasIdCardAuthFile(context)) {
            return ;
        }
        if (AndPermission.hasPermissions(fragment, PERMISSIONS)) {
            fragment.startActivityForResult(createScanIdCardIntent(context, mainType, cardSide), requestCode);
        } else {
            AndPermission.with(fragment)
                    .runtime()
                    .permission(PERMISSIONS)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            fragment.startActivityForResult(createScanIdCardIntent(context, mainType, cardSide), requestCode);
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            PermissionCheckUtils.rejectPermissionTip(context, context.getString(R.string.no_camera_and_storage_permission));
                        }
                    })
                    .start();
        }
    }

    public static void scanIdCard(final Activity activity, final int requestCode) {
        scanIdCard(activity, IdCardMainType.MAINLAND_ID_CARD, CardSideType.BOTH, requestCode);
    }

    public static void scanIdCard(final Activity activity, final int cardSide, final int requestCode) {
        scanIdCard(activity, IdCardMainType.MAINLAND_ID_CARD, cardSide, requestCode);
    }

    /**
     * Mirrors the Fragment variant, with the Activity serving as both the context and the result
     * receiver.
     */
    public static void scanIdCard(final Activity activity, final int mainType, final int cardSide, final int requestCode) {
        if (!hasIdCardAuthFile(activity)) {
            return ;
        }
        if (AndPermission.hasPermissions(activity, PERMISSIONS)) {
            activity.startActivityForResult(createScanIdCardIntent(activity, mainType, cardSide), requestCode);
        } else {
            AndPermission.with(activity)
                    .runtime()
                    .permission(PERMISSIONS)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            activity.startActivityForResult(createScanIdCardIntent(activity, mainType, cardSide), requestCode);
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            PermissionCheckUtils.rejectPermissionTip(activity, activity.getString(R.string.no_camera_and_storage_permission));
                        }
                    })
                    .start();
        }
    }

    /**
     * The recogniser settings go into the shared CardOcrRecogConfigure instance rather than the
     * intent; only the side and main type travel as extras.
     */
    private static Intent createScanIdCardIntent(final Context context, final int mainType, final int cardSide) {
        // 配置识别SDK：证件类型、裁剪、保存裁剪图、不保存整图、保存路径
        CardOcrRecogConfigure recogConfigure = CardOcrRecogConfigure.getInstance().initLanguage(context.getApplicationContext())
                .setnMainId(mainType)
                .setnCropType(1)
                .setSaveCut(true)
                .setSaveFullPic(false);
        recogConfigure.setSavePath(new DefaultPicSavePath(context, true));
        Intent intent = new Intent(context, ScanIdCardActivity.class);
        // A non-Activity context can start an activity only in a new task, hence the flags; an
        // Activity context launches normally.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_SCAN_SIDE_TYPE, cardSide);
        intent.putExtra(EXTRA_CARD_MAIN_TYPE, mainType);

        return intent;
    }

    /**
     * A null message gives null; any other message sets isSuccess to true, even when no label
     * matches. The SDK text is split on commas, and each piece is matched by its label prefix,
     * with the rest becoming the value. For example "性别:女" sets genderType 2, "性别:男" sets 1, and
     * any other gender leaves 0. A value that contains a comma is cut there.
     */
    public static IdCardScanResult parseIdCardScanResult(ResultMessage msg, String[] path) {
        if (msg == null) {
            return null;
        }
        String result = ManageIDCardRecogResult.managerSucessRecogResult(msg);
        String[] infos = result.split(",");
        IdCardScanResult scanResult = new IdCardScanResult();
        scanResult.isSuccess = true;
        // Several labels write the same field: name comes from 姓名, 中文姓名 or 本国姓名, and idNumber from
        // two labels, so the last one in the text wins.
        for (String info : infos) {
            if (info.startsWith("姓名:")) {
                scanResult.name = info.substring(3);
            } else if (info.startsWith("性别:")) {
                String gender = info.substring(3);
                if ("女".equals(gender)) {
                    scanResult.genderType = 2;
                } else if ("男".equals(gender)) {
                    scanResult.genderType = 1;
                }
            } else if (info.startsWith("民族:")) {
                scanResult.ethnic = info.substring(3);
            } else if (info.startsWith("出生:")) {
                scanResult.birthday = info.substring(3);
            } else if (info.startsWith("住址:")) {
                scanResult.address = info.substring(3);
            } else if (info.startsWith("公民身份号码:")) {
                scanResult.idNumber = info.substring("公民身份号码:".length());
            } else if (info.startsWith("中文姓名:")) {
                scanResult.name = info.substring("中文姓名:".length());
            } else if (info.startsWith("身份证号码:")) {
                scanResult.idNumber = info.substring("身份证号码:".length());
            } else if (info.startsWith("本国姓名:")) {
                scanResult.name = info.substring("本国姓名:".length());
            } else if (info.startsWith("护照号码MRZ:")) {
                scanResult.passportNumber = info.substring("护照号码MRZ:".length());
            } else if (info.startsWith("签发机关:")) {
                scanResult.issueAuthority = info.substring("签发机关:".length());
                scanResult.isIssueInfoSide = true;
            } else if (info.startsWith("有效期限:")) {
                scanResult.validPeriod = info.substring("有效期限:".length());
                scanResult.isIssueInfoSide = true;
            } else if (info.startsWith("签发日期:")) {
                scanResult.issueDate = info.substring("签发日期:".length());
            } else if (info.startsWith("有效期至:")) {
                scanResult.validUntil = info.substring("有效期至:".length());
            } else if (info.startsWith("是否是复印件:")){
                // Only the exact value "1" marks a photocopy; anything else leaves false.
                scanResult.isPhotoCopy = info.substring("是否是复印件:".length()).equals("1");
            }
        }
        // Only the second entry of path is used, as the cropped image path; a shorter or null
        // array leaves cropPicPath null.
        if (path != null && path.length > 1) {
            scanResult.cropPicPath = path[1];
        }
        return scanResult;
    }

    /**
     * @param intent 扫描证件页面回调的intent
     * @return 证件识别结果
     */
    public static IdCardScanResult getScanResult(Intent intent) {
        // Returns null for a null intent, and also when the intent carries no EXTRA_RESULT.
        if (intent == null) {
            return null;
        }
        return ((IdCardScanResult) intent.getSerializableExtra(EXTRA_RESULT));
    }

    /**
     * Serializable so it can travel as an intent extra. Fields keep Java defaults (null, 0, false)
     * when the recogniser's text lacks their label, and genderType is 1 for 男, 2 for 女 and 0 when
     * unknown.
     */
    public static class IdCardScanResult implements Serializable {
        public boolean isSuccess;
        public String name;
        public int genderType;
        public String ethnic;
        public String birthday;
        public String address;
        public String idNumber;
        public String passportNumber;
        public String issueAuthority;
        public String issueDate;
        public String validPeriod;
        public String validUntil;
        // type of bool value that indicates whether the scanned Id Card is photocopy or not.
        public boolean isPhotoCopy = false;
        // set when the issuing authority or the validity period was recognised.
        public boolean isIssueInfoSide = false;
        public String cropPicPath;
        public String errorMessage;
    }

    public static final class IdCardMainType {
        // 护照
        public static final int PASSPORT = 13;
        // 香港身份证
        public static final int HONGKONG_ID_CARD = 1001;
        // 大陆身份证
        public static final int MAINLAND_ID_CARD = 2;
    }

    public static final class CardSideType {
        // 双面
        public static final int BOTH = 0;
        // 单面(正面)
        public static final int FRONT = 1;
        // 单面(反面)
        public static final int BACK = 2;
    }

    // 判断是否有识别授权文件
    private static boolean hasAuthFile(Context context, String cardType) {
        // Looks for authmode.lsc directly inside the asset folder named cardType; a listing
        // failure is printed and treated as absent.
        AssetManager am = context.getAssets();
        try {
            String fileList[] = am.list(cardType);
            if (fileList != null) {
                for(String fileName : fileList) {
                    if ("authmode.lsc".equals(fileName)) {
                        return true;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    private static boolean hasIdCardAuthFile(Context context) {
        return hasAuthFile(context, "idcardocr");
    }
}
