/*
 * Kotlin shortcuts for setting View visibility and for inflating a layout into a ViewGroup. Click
 * streams come from RxBinding, throttled so only the first click in each 500 ms window passes.
 */
package com.belvabex.common.ktx

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Passes this as the parent so the XML root's layout params apply; with attachToRoot false, the
 * caller adds the view.
 */
fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View = LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

fun View.clicks(): Observable<Any> = RxView.clicks(this).throttleFirst(500, TimeUnit.MILLISECONDS)!!

/**
 * The caller owns the returned Disposable; disposing it stops clicks reaching listener.
 */
fun View.throttleFirstClick(listener: () -> Unit): Disposable = RxView.clicks(this)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe {
            listener()
        }
