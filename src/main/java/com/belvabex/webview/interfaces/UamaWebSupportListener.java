package com.belvabex.webview.interfaces;

import com.belvabex.webview.JsLocationBean;
import com.belvabex.webview.JsOCRBean;
import com.belvabex.webview.JsOCRIDBean;
import com.belvabex.weight.uama_webview.CallBackFunction;

/**
 * What the screen hosting a bridge web view does for the page; set through
 * UamaWebSupportManager.setWebSupportListener before UamaWebSupportManager.initWebview.
 */
public interface UamaWebSupportListener {

    /** The page asks for the current location (getLocation); the answer goes to callBackFunction. */
    void onGetLocation(JsLocationBean locationBean, CallBackFunction callBackFunction);

    /** The page asks to close it (_app_close_h5). */
    void closeActivity();

    /** The page asks for an ID card scan (Uama_IDCardOCRScan). */
    void onIdOCRScan(JsOCRIDBean ocridBean, CallBackFunction callBackFunction);

    /** The page's right title-bar button was clicked (about_action). */
    void onNavRightBtnClick();

    /** The page asks for a licence plate scan (Uama_plateOCRScan). */
    void onPlateOCRScan(JsOCRBean ocrBean, CallBackFunction callBackFunction);

    /** The page says the login has expired (_app_login). */
    void onTokenInvalid();

    /** The page takes over (true) or gives back (false) the back key (Uama_stopGoback). */
    void stopGoBack(boolean stop);

    /** The page has initialised its side of the bridge (Uama_webviewInit). */
    void webInitComplete(boolean isVConsole, CallBackFunction callBackFunction);
}
