/*
 * Group callback held by UploadGroupInfo: gets collected paths or an error message.
 */
package com.belvabex.oss

interface UploadListener {
    fun onSuccess(paths: MutableList<String>)
    fun  onError(msg: String)
}
