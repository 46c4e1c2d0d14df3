/*
 * Collects the string names of native features offered to pages in the web view. They cover
 * navigation-bar buttons, sharing, scanning, contacts, location, images, files, voice and video
 * handling, and back-navigation control. Each value is a const val, so it is inlined at compile
 * time into every class that reads it. A changed value takes effect there only after those classes
 * are recompiled.
 */
package com.belvabex.webview

/**
 * Some values do not follow their constant names; for example, BRIDGE_NAV_RIGHT_BTN is
 * about_action, so find a feature by its constant rather than by guessing the string. No two
 * constants share a value. BRIDGE_OSS_UPLOAD_FILES and BRIDGE_OSS_UPLOAD_FILE differ only by a
 * trailing s, so mixing them up still compiles.
 */
object BridgeConfig {
    /*点击右上角按钮 如果开了多个按钮的话归属于别名*/
    const val BRIDGE_NAV_RIGHT_BTN = "about_action"
    /*右上角按钮文字必须是show_nav_about*/
    const val BRIDGE_SHOW_NAV_RIGHT_BTN = "show_nav_about"
    /*分享*/
    const val BRIDGE_SHARE = "share"
    /*扫描二维码*/
    const val BRIDGE_SCAN_CODE = "scanCode"
    /*选择图片*/
    const val BRIDGE_CHOOSE_IMG = "chooseImage"
    /*上传本地图片*/
    const val BRIDGE_UPLOAD_IMG = "uploadImage"
    /*预览图片*/
    const val BRIDGE_PREVIEW_IMG = "previewImage"
    /*选择通讯录*/
    const val BRIDGE_GET_CONTACT = "choosePhoneContact"
    /*获取当前位置*/
    const val BRIDGE_GET_LOC = "getLocation"
    /*获取网络类型*/
    const val BRIDGE_GET_NETTYPE = "getNetworkType"
    /*启动系统拨号页面*/
    const val BRIDGE_MAKE_CALL = "makePhoneCall"
    /*我们新增的桥*/
    const val BRIDGE_SEND_MSG = "sendSMG"
    /*选择一个可服务的地理位置*/
    const val BRIDGE_CHOOSE_LOC = "chooseLocation"
    /*登录*/
    const val BRIDGE_APP_LOGIN = "_app_login"
    /*关闭当前页面*/
    const val BRIDGE_CLOSE_ACTIVITY = "_app_close_h5"
    /*屏幕亮度*/
    const val BRIDGE_SCREEN_LIGHT = "Uama_screenLight"
    /*证件扫描*/
    const val BRIDGE_ID_SCAN = "Uama_IDCardOCRScan"
    /*车牌扫描*/
    const val BRIDGE_PLATE_SCAN = "Uama_plateOCRScan"
    /*选择文件上传*/
    const val BRIDGE_UPLOAD_FILE = "Uama_uploadFile"
    /*图片和视频自动上传*/
    const val BRIDGE_OSS_UPLOAD_FILES = "Uama_ossUploadFiles"
    /*音频文件上传*/
    const val BRIDGE_OSS_UPLOAD_FILE = "Uama_ossUploadFile"
    /*开始录制语音*/
    const val BRIDGE_START_VOICE_RECORD = "Uama_startVoiceRecord"
    /*停止录制语音*/
    const val BRIDGE_STOP_VOICE_RECORD = "Uama_stopVoiceRecord"
    /*销毁语音*/
    const val BRIDGE_DESTRUCT_VOICE = "Uama_destructVoice"
    /*播放语音*/
    const val BRIDGE_PLAY_VOICE = "Uama_playVoice"
    /*暂停播放语音*/
    const val BRIDGE_STOP_VOICE = "Uama_stopVoice"
    /*播放语音完毕*/
    const val BRIDGE_VOICE_PLAY_END = "Uama_voicePlayEnd"
    /*录制语音完毕*/
    const val BRIDGE_VOICE_RECORD_END = "Uama_voiceRecordEnd"
    /*百度语音转文字*/
    const val BRIDGE_VOICE_TRANSLATION = "Uama_voiceTranslationForBaidu"
    /*拍摄视频*/
    const val BRIDGE_START_VIDEO_RECORD = "Uama_startVideoRecord"
    /*播放视频*/
    const val BRIDGE_PLAY_VIDEO = "Uama_playVideo"
    /*取消拍摄视频*/
    const val BRIDGE_CANCEL_VIDEO_RECORD = "Uama_cancelVideoRecord"
    /*返回上一页*/
    const val BRIDGE_GO_BACK = "Uama_gobackAction"
    /*阻止返回上一页*/
    const val BRIDGE_STOP_GO_BACK = "Uama_stopGoback"
    /*web view 初始化完毕*/
    const val BRIDGE_INIT_COMPLETE = "Uama_webviewInit"

}
