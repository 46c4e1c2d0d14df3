package com.belvabex.webview.bean

/**
 * The answer to Uama_voiceTranslationForBaidu: the recognised text.
 */
data class VoiceTranslationSuccess(var voiceText: String?)
