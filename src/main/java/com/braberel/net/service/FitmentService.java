/*
 * Declares Retrofit endpoints for decoration logs, staff lists, staff codes, the guide and
 * empty-room inspection logs. Paged lists take curPage and pageSize queries and return
 * SimplePagedListResp.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.FitmentGuideBean;
import com.braberel.domain.FitmentLogListBean;
import com.braberel.domain.FitmentMemberListBean;
import com.braberel.domain.InspectBean;
import com.braberel.domain.resp.FitmentQRcodeResp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FitmentService {
    /**
     * Int arguments are written as decimal text, so roomId 12 with page 1 and size 20 sends
     * roomId=12&curPage=1&pageSize=20.
     */
    @GET("/decoration/list")
    Call<SimplePagedListResp<FitmentLogListBean>> getFitmentLogList(@Query("roomId") int roomId, @Query("curPage") int page, @Query("pageSize") int pageSize);
    @GET("/decoration/staff/list")
    Call<SimplePagedListResp<FitmentMemberListBean>> getFitmentMemberList(@Query("roomId") int roomId, @Query("curPage") int page, @Query("pageSize") int pageSize);
    /**
     * staffId is percent-encoded into the segment, so a '/' inside it becomes %2F instead of an
     * extra segment.
     */
    @GET("/decoration/staff/code/{staffId}")
    Call<SimpleResp<FitmentQRcodeResp>> getStaffInfoById(@Path("staffId") String staffId);
    /**
     * Both PUT methods carry their values only in the query. This one sends passCode, and
     * updateFitmentQR also sends scheduleEnd and staffId.
     */
    @PUT("/decoration/staff/code/invalid")
    Call<BaseResp> cancelFitmentQR(@Query("passCode") String passCode);
    @PUT("/decoration/staff/code")
    Call<BaseResp> updateFitmentQR(@Query("passCode") String passCode,
                                   @Query("scheduleEnd") String scheduleEnd,
                                   @Query("staffId") String staffId);
    @GET("/decoration/guide")
    Call<SimpleResp<FitmentGuideBean>> getFitmentGuide();
    /**
     * roomId fills the path, so roomId 12 requests /decoration/service/12. The payload is a
     * Boolean wrapped in SimpleResp.
     */
    @GET("/decoration/service/{roomId}")
    Call<SimpleResp<Boolean>> hasFitmentOrNot(@Path("roomId")int roomId);
    @GET("/inspect/empty/room/log")
    Call<SimplePagedListResp<InspectBean>> getInspectLogList(@Query("curPage") int page, @Query("pageSize") int pageSize);
}
