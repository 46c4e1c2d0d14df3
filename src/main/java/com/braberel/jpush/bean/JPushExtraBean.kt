/*
 * Holds the optional string fields of a push message extra, each defaulting to null.
 */
package com.braberel.jpush.bean

class JPushExtraBean(
    var type: String? = null,
    val callId: String? = null,
    val sn: String? = null,
    val address: String? = null,
    val imgUrl: String? = null,
    val cmd: String? = null
)
