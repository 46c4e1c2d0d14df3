/*
 * Retrofit interface for the door endpoints. saveLog posts a form-encoded map to the log path, and
 * getDoorInfo fetches a BleDoorResp wrapped in SimpleResp. Both paths come from UrlConstant and
 * are resolved against the Retrofit base URL.
 */
package com.belvabex.xflc.door.api;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.xflc.door.bean.BleDoorResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface DoorService {
    @POST(UrlConstant.BLE_ADD_LOG)
    @FormUrlEncoded
    Call<SimpleResp> saveLog(@FieldMap Map<String, String> param);

    @GET(UrlConstant.BLE_GET_DOOR_INFO)
    Call<SimpleResp<BleDoorResp>> getDoorInfo();

}
