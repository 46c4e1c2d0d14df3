/*
 * Runs the card-scanning camera and hands one parsed ID card back to the caller. onCreate reads
 * the expected side and the card category from intent extras. Each OCR success vibrates and parses
 * the result, and checks the side for mainland ID cards only. An accepted scan is returned as the
 * "result" extra with RESULT_OK and the activity finishes; a null parse, a wrong side or an OCR
 * error restarts the camera so scanning continues.
 */
package com.belvabex.neighbours;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;

import com.kernal.passportreader.sdk.CardsCameraActivity;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.neighbours.utils.OCRUtils;

import kernal.idcard.android.ResultMessage;

/**
 * 扫描身份证正反面公用Activity
 */
public class ScanIdCardActivity extends CardsCameraActivity {

    /**
     * 扫描身份证的哪一面，1.正面 2.反面
     */
    private int cardSideType = 0;
    /**
     * Read from the "cardMainType" extra, and 0 when the extra is absent; only MAINLAND_ID_CARD
     * turns on the side check below.
     */
    private int cardMainType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardSideType = getIntent().getIntExtra("scanSizeType", 0);
        cardMainType = getIntent().getIntExtra("cardMainType", 0);
    }

    @Override
    public void scanOCRIdCardSuccess(ResultMessage mrzInfoResult, String[] strings) {
        Vibrator vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        OCRUtils.IdCardScanResult scanResult = OCRUtils.parseIdCardScanResult(mrzInfoResult, strings);
        // An unparseable result restarts the camera with no toast, so the user just keeps
        // scanning.
        if (scanResult == null) {
            restartCamera();
            return;
        }

        // 仅该类型校验扫描的是否为要求的那一面
        if (cardMainType == OCRUtils.IdCardMainType.MAINLAND_ID_CARD) {
            // isIssueInfoSide marks the issue-info side. Asking for FRONT and scanning that side,
            // or asking for BACK and scanning the other side, shows a hint and rescans.
            if (cardSideType == OCRUtils.CardSideType.FRONT &&
                    scanResult.isIssueInfoSide) {
                ToastUtil.show(R.string.plz_scan_id_card_front_side);
                restartCamera();
                return;
            } else if (cardSideType == OCRUtils.CardSideType.BACK &&
                    !scanResult.isIssueInfoSide) {
                ToastUtil.show(R.string.plz_scan_id_card_back_side);
                restartCamera();
                return;
            }
        }

        Intent intent = new Intent();
        intent.putExtra ("result", scanResult);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void scanOCRIdCardError(String errorStr, String[] strings) {
        ToastUtil.show(R.string.ocr_scan_failed);
        restartCamera();
    }
}
