/*
 * Extension helpers that format and parse Calendar values with SimpleDateFormat in the default
 * locale. They also expose year, a 1-based month and day-of-month as read/write properties.
 */
package com.belvabex.common.ktx

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun Calendar.format(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(time)

/**
 * Runs body on this same Calendar before formatting, so the receiver itself changes; for example,
 * format("yyyy-MM") { month = 3 } leaves this instance set to March.
 */
inline fun Calendar.format(pattern: String, body: Calendar.() -> Unit): String {
    this.body()
    return format(pattern)
}

/**
 * 将符合某种格式的string转换为Calendar
 */
fun String.parseCalendar(pattern: String): Calendar? {
    val format = SimpleDateFormat(pattern, Locale.getDefault())
    return try {
        val instance = Calendar.getInstance()
        instance.time = format.parse(this)
        instance
    } catch (e: Throwable) {
        null
    }
}

var Calendar.year: Int
    get() = get(Calendar.YEAR)
    set(value) = set(Calendar.YEAR, value)

/**
 * 这个月份时从1开始的
 */
var Calendar.month: Int
    get() = get(Calendar.MONTH) + 1
    set(value) = set(Calendar.MONTH, value - 1)

var Calendar.dayOfMonth: Int
    get() = get(Calendar.DAY_OF_MONTH)
    set(value) = set(Calendar.DAY_OF_MONTH, value)
