// Stand-in for the Kernal ID-card OCR SDK (local vendor SDK, not available): turns a result into
// "label:value" pairs separated by commas. With no recognition there are no fields.
package com.kernal.passportreader.sdk.utils;

import kernal.idcard.android.ResultMessage;

public class ManageIDCardRecogResult {

    public static String managerSucessRecogResult(ResultMessage resultMessage) {
        return "";
    }
}
