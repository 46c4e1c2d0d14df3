/*
 * Retrofit maps each method to a GET path on the server. queryTime's argument fills the
 * {communityStoreSubjectId} path segment, whatever the Java parameter is called. queryTime and
 * queryCardType return Call objects that send nothing until executed or enqueued, while
 * getTelephoneList returns an Observable that sends its request on subscription.
 */
package com.belvabex.butler.api;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.butler.etc.bean.EtcCardInfo;
import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.butler.telephone.model.TelephoneResp;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Server calls of the butler module: ETC card types and service times, and the community
 * telephone directory.
 */
public interface ButlerService {

    /**
     * Service days and times of the community's service subject, as for the service forms.
     */
    @GET("/server/serverTime/{communityStoreSubjectId}")
    Call<SimpleResp<QueryTimeResp>> queryTime(@Path("communityStoreSubjectId") String subCommunityId);

    /**
     * Lists the ETC card types and takes no parameters.
     */
    @GET("/citicEtc/queryCardType")
    Call<SimpleResp<List<EtcCardInfo>>> queryCardType();

    /**
     * The community's service telephones and the public ones.
     */
    @GET("/communityInfo/getCommunityTelephone")
    Observable<SimpleResp<TelephoneResp>> getTelephoneList();
}
