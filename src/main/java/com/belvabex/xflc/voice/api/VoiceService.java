/*
 * Declares the Retrofit calls for the voice feature: submitting a voice work order as multipart
 * form data, and fetching the list of reportable services.
 */
package com.belvabex.xflc.voice.api;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.xflc.voice.bean.ServiceBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface VoiceService {
  /**
   * 提交语音工单
   */
  @Multipart
  @POST(UrlConstants.COMMIT_VOICE_WORK_ORDER)
  Call<SimpleResp> insertVoiceOrderInfo(@PartMap Map<String, RequestBody> params);

  /**
   * 查询可上报的问题（服务）
   */
  @GET(UrlConstants.QUERY_VOICE_SERVICE)
  Call<SimpleListResp<ServiceBean>> queryVoiceService();
}
