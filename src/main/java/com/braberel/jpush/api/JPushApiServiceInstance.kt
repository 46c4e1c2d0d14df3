/*
 * Exposes JPushApiService as a singleton. It forwards each call to a Retrofit implementation that
 * RetrofitManager creates once, when the object is first used.
 */
package com.braberel.jpush.api

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import io.reactivex.Observable

object JPushApiServiceInstance : JPushApiService {

	private val delegate = RetrofitManager.createService(JPushApiService::class.java)

	override fun removeExtraRegistrationIds(): Observable<BaseResp> {
		return delegate.removeExtraRegistrationIds()
	}
}
