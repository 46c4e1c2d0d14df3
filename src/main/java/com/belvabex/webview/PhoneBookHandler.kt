/*
 * Bridge handler that ignores its payload and asks H5RouteUtils to read the phone book through the
 * activity. It answers the page with the contacts serialized as a JSON array. Only a success
 * listener is supplied, so the page gets a reply only when the contacts arrive.
 */
package com.belvabex.webview

import android.app.Activity

import com.google.gson.Gson
import com.belvabex.webview.interfaces.OnGetContractsSuccessListener
import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.CallBackFunction

class PhoneBookHandler(private val activity: Activity) : BridgeHandler {

    override fun handler(s: String?, function: CallBackFunction?) {
        H5RouteUtils._app_getPhonebook(activity, object : OnGetContractsSuccessListener {

            override fun onSuccess(phoneBooks: MutableList<PhoneBook>) {
                val json = Gson().toJson(phoneBooks)
                function?.onCallBack(json)
            }
        })
    }
}
