/*
 * Supplies the server base URLs and page URLs. Each getter picks one of two fixed URLs and passes
 * it through server, so a single system property can redirect them. getPrivacyProtocolUrl appends
 * a page path to getH5BaseUrl, so it follows the same redirect.
 */
package com.braberel.net

import com.braberel.activity.setting.tester.TesterOptionsManager

object ApiEnvManager {

    /**
     * True only when the tester option for the API environment equals beta.
     */
    private fun isPr() = TesterOptionsManager.apiEnvOption == "beta"

    /**
     * The one server setting: the system property "app.server" (e.g. http://127.0.0.1:8080) points
     * every server URL at that server, keeping each URL's path. Without it the URLs below stay.
     */
    private fun server(url: String): String {
        val server = System.getProperty("app.server") ?: return url
        // Only the scheme, host and port are replaced. For the picture URL, the host with port
        // 7889 is swapped and /upload stays. A property ending in a slash is trimmed first, so
        // just one slash comes before upload.
        return url.replaceFirst(Regex("^https?://[^/]+"), server.trimEnd('/'))
    }

    @JvmStatic
    fun getBaseUrl() = server(if ("release"=="qa" && isPr()) {
        "https://pre.service.example:7000"
    } else {
        "https://api.service.example:7000"
    })

    @JvmStatic
    fun getV36BaseUrl() = server(if ("release"=="qa" && isPr()) {
        "https://pre.service.example"
    } else {
        "https://api-o.service.example"
    })

    @JvmStatic
    fun getH5BaseUrl() = server(if ("release"=="qa" && isPr()) {
        "https://pre.service.example/h5/lc/community"
    } else {
        "https://h5.service.example/h5/lc/community"
    })

    @JvmStatic
    fun getH5NewBaseUrl() = server(if ("release"=="qa" && isPr()) {
        "https://pre.service.example:7440/h5new"
    } else {
        "https://api-o.service.example:7440/h5new"
    })

    fun getPictureBaseUrl() = server(if ("release"=="qa" && isPr()) {
        "https://dev.service.example:7889/upload"
    } else {
        "https://img.service.example:7889/upload"
    })

    fun getDownloadApkUrl() = server(if ("release"=="qa" && isPr()) {
        "https://pre.service.example/app/SmartCommunity.apk"
    } else {
        "https://app.service.example/app/SmartCommunity.apk"
    })

    fun getPrivacyProtocolUrl() = "${getH5BaseUrl()}/H5/newPrivacyPolicy.html"
}
