/*
 * Opens H5 pages in the "/uama_main/SSWebView" route through ArouterUtils. Each jumpTo method
 * picks a relative path, a title and optional query parameters, then delegates to the private
 * jump. That method adds the SignBuilder base parameters and prefixes the app's H5 base URL.
 * jumpExternal instead passes an absolute URL through unchanged and sets needParams.
 */
package com.belvabex.common.utils

import android.net.Uri
import android.os.Bundle
import com.belvabex.common.R
import com.belvabex.common.net.SignBuilder

object WebViewJumpHelper {

    /**
     * 投票/表决详情
     */
    @JvmStatic
    fun jumpToVoteDetail(voteType: Int, voteId: String) {
        // An unknown vote type gets an empty title, but the page still opens.
        val title = when (voteType) {
            1 -> "投票详情"
            2 -> "表决详情"
            else -> ""
        }
        jump("/user/vote/paper", title, mapOf("voteType" to voteType.toString(), "voteId" to voteId))
    }

    /**
     *  已开通电子账户的EWALLET页面
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    @JvmOverloads
    fun jumpToActivatedEWallet(rechargeMoney: String? = null) {
        val title = AppUtils.getAppContext().getString(R.string.ewallet_title)
        val params = mutableMapOf<String, String>()
        // rechargeMoney is sent only when non-null; an empty string is still added.
        rechargeMoney?.let { params["rechargeMoney"] = it }
        jump("/user/spdbBank", title, params)
    }

    /**
     * 激活电子账户页面
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun jumpToEWalletActivation() {
        val title = AppUtils.getAppContext().getString(R.string.ewallet_activation_title)
        jump("/user/spdbBank/activation", title)
    }

    /**
     * 快捷支付激活页面
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun jumpToEWalletQuickPayActivation() {
        val title = AppUtils.getAppContext().getString(R.string.ewallet_activate_quick_pay_title)
        jump("/user/spdbBank/quickpay/activation", title)
    }

    /**
     * 我的家庭页面
     */
    @JvmStatic
    @JvmOverloads
    fun jumpToMyFamily(showGuide: Boolean = false) {
        // These flags travel as bundle extras, not as URL query parameters.
        val extras = Bundle().apply {
            putBoolean("showGuide", showGuide)
            putBoolean("isMyFamily", true)
        }
        jump("/user/myFamily/index", "我的家庭", extras = extras)
    }

    /**
     * 将对应 H5 的基本信息拼装
     *
     * @param url H5 相对地址
     */
    private fun jump(url: String, serviceName: String, paramMap: Map<String, String> = emptyMap(), extras: Bundle? = null) {
        // The base map is built with the current time in whole seconds, and every key and value is
        // URI-encoded before joining with &.
        val bundle = Bundle().apply {
            putString("server_name", serviceName)
        }
        // H5 中通用部分
        val commonParams = SignBuilder.getBaseMap(AppUtils.context, (System.currentTimeMillis() / 1000).toString())
                .entries.joinToString(separator = "&") { "${Uri.encode(it.key)}=${Uri.encode(it.value)}" }
        // 页面特定参数
        val otherParams = paramMap.entries.joinToString(separator = "&") { "${Uri.encode(it.key)}=${Uri.encode(it.value)}" }

        // Page parameters come first; voteType=1&voteId=9 becomes voteType=1&voteId=9& followed by
        // the common string, and with no page parameters only the common string remains.
        val params = (if (otherParams.isEmpty()) "" else "$otherParams&") + commonParams
        AppUtils.getInstance().run {
            bundle.putString("subUrl", "${h5NewBaseUrl}$url?$params")
        }
        // Extras are copied last, so matching keys in extras replace server_name or subUrl set
        // above.
        extras?.let { bundle.putAll(it) }
        ArouterUtils.startActivity("/uama_main/SSWebView", bundle)
    }

    /**
     * 其它外部打开的H5页面
     */
    @JvmStatic
    @JvmOverloads
    fun jumpExternal(url: String, title: String = "") {
        val bundle = Bundle().apply {
            putString("subUrl", url)
            putString("server_name", title)
            putBoolean("needParams", true)
        }
        ArouterUtils.startActivity("/uama_main/SSWebView", bundle)
    }
}
