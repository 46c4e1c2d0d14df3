package com.braberel.net

import com.braberel.activity.setting.tester.TesterOptionsManager

object ApiEnvManager {

    /**
     * This is true only when the tester option is "beta".
     */
    private fun isPr() = TesterOptionsManager.getApiEnvOption() == "beta"

    @JvmStatic
    fun getBaseUrl() = if ("release"=="qa" && isPr()) {
        "https://pre.service.example:7000"
    } else {
        "https://api.service.example:7000"
    }

    @JvmStatic
    fun getV36BaseUrl() = if ("release"=="qa" && isPr()) {
        "https://pre.service.example"
    } else {
        "https://api-o.service.example"
    }

    @JvmStatic
    fun getH5BaseUrl() = if ("release"=="qa" && isPr()) {
        "https://pre.service.example/h5/lc/community"
    } else {
        "https://h5.service.example/h5/lc/community"
    }

    @JvmStatic
    fun getH5NewBaseUrl() = if ("release"=="qa" && isPr()) {
        "https://pre.service.example:7440/h5new"
    } else {
        "https://api-o.service.example:7440/h5new"
    }

    fun getPictureBaseUrl() = if ("release"=="qa" && isPr()) {
        "https://dev.service.example:7889/upload"
    } else {
        "https://img.service.example:7889/upload"
    }

    fun getDownloadApkUrl() = if ("release"=="qa" && isPr()) {
        "https://pre.service.example/app/SmartCommunity.apk"
    } else {
        "http://app.service.example/app/SmartCommunity.apk"
    }

    /**
     * This URL is built on getH5BaseUrl, so it follows the same environment choice.
     */
    fun getPrivacyProtocolUrl() = "${getH5BaseUrl()}/H5/newPrivacyPolicy.html"
}
