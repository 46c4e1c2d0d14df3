/*
 * Static helpers called for bridge requests. One maps NetworkUtils' network type to a number the
 * page reads. The other asks for the contacts permission and, once it is granted, reads every
 * phone row into PhoneBook entries for the listener. The phone book is read right inside the
 * granted callback.
 */
package com.belvabex.webview

import android.app.Activity
import android.provider.ContactsContract
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PermissionUtils
import com.belvabex.webview.interfaces.OnGetContractsSuccessListener

/**
 * Device facts the page asks for through the bridge.
 */
object H5RouteUtils {

    /**
     * netType: 0 no network, 1 WiFi, 2 2G, 3 3G, 4 4G, 5 5G, 6 any other connection.
     */
    data class NetStatus(var netType: Int)

    @JvmStatic
    fun _app_getNetstatus(): NetStatus {
        /**
         * 6 covers every type the when does not list, so the page never gets a value outside 0 to
         * 6.
         */
        val netType = when (NetworkUtils.getNetworkType()) {
            NetworkUtils.NetworkType.NETWORK_NO -> 0
            NetworkUtils.NetworkType.NETWORK_WIFI -> 1
            NetworkUtils.NetworkType.NETWORK_2G -> 2
            NetworkUtils.NetworkType.NETWORK_3G -> 3
            NetworkUtils.NetworkType.NETWORK_4G -> 4
            NetworkUtils.NetworkType.NETWORK_5G -> 5
            else -> 6
        }
        return NetStatus(netType)
    }

    /**
     * Reads every phone number of the contacts once the contacts permission is granted; on refusal
     * a dialog offers the app's settings and the listener is not called.
     */
    @JvmStatic
    fun _app_getPhonebook(activity: Activity, listener: OnGetContractsSuccessListener?) {
        PermissionUtils.permission(PermissionConstants.CONTACTS)
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        // With a null listener the safe call skips its argument too, so the
                        // contacts are not read at all.
                        listener?.onSuccess(readPhonebook(activity))
                    }

                    override fun onDenied() {
                        AlertDialog.Builder(activity)
                                .setTitle("需要通讯录权限才能正常使用")
                                .setNegativeButton("取消", PhonebookDeniedDismissListener)
                                .setPositiveButton("去设置", PhonebookDeniedSettingsListener)
                                .create()
                                .show()
                    }
                })
                .request()
    }

    private fun readPhonebook(activity: Activity): MutableList<PhoneBook> {
        val phoneBooks = mutableListOf<PhoneBook>()
        // A null cursor gives an empty list rather than an error.
        val cursor = activity.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER),
                null, null, null) ?: return phoneBooks
        // use closes the cursor even if reading throws. Columns are read by position in the
        // projection's order: 0 is the name and 1 the number.
        cursor.use {
            while (it.moveToNext()) {
                val name = it.getString(0)
                // Each phone row becomes one entry, so a contact with two numbers appears twice.
                // Spaces and hyphens are removed, e.g. "12 34-56" becomes "123456", and a null
                // number stays null.
                val phone = it.getString(1)?.replace(" ", "")?.replace("-", "")
                phoneBooks.add(PhoneBook(name, phone))
            }
        }
        return phoneBooks
    }
}
