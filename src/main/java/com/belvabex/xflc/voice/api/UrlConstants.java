/*
 * Holds the relative request paths used by VoiceService. Retrofit resolves them against the
 * client's base URL.
 */
package com.belvabex.xflc.voice.api;

public interface UrlConstants {
  String COMMIT_VOICE_WORK_ORDER = "/order/insertVoiceOrderInfo";

  // 查询可上报的问题（服务）
  String QUERY_VOICE_SERVICE = "/server/querySubTypeCode";
}
