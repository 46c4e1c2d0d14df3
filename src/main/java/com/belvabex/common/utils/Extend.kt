/*
 * Return a default for null; the String version also replaces empty, so "".safe("x") gives "x".
 */
package com.belvabex.common.utils

/**
 * 在没有传递默认值的前提下，若字符串为空则返回空字符串
 */
fun String?.safe(default: String = "") = if (isNullOrEmpty()) default else this

fun Int?.safe(default: Int = 0) = this ?: default

fun Long?.safe(default: Long = 0) = this ?: default

fun Boolean?.safe(default: Boolean = false) = this ?: default

fun Float?.safe(default: Float = 0f) = this ?: default
