/*
 * Builds a result's map key by joining uploadType and servicePath with no separator.
 */
@file:JvmName("IUploadHandlerKt")

package com.belvabex.oss

val UploadResult.mapKey: String
    get() = "${uploadType}$servicePath"
