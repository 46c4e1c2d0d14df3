/*
 * Brightness arrives as nullable text rather than a number, so readers must parse it.
 */
package com.belvabex.webview

data class ScreenLightBean(var brightness : String?)
