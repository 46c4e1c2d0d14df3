package com.belvabex.webview

/**
 * What the page sends with Uama_webviewInit; data tells whether the page runs its debug console.
 */
data class WebInitBean(var data: Boolean?)
