/*
 * Declares a parameterless Retrofit POST to the registration removal path. The BaseResp reply is
 * emitted as an RxJava Observable.
 */
package com.braberel.jpush.api

import cn.com.uama.retrofitmanager.bean.BaseResp
import io.reactivex.Observable
import retrofit2.http.POST

interface JPushApiService {

	@POST(REMOVE_EXTRA_REGISTRATION_IDS)
	fun removeExtraRegistrationIds(): Observable<BaseResp>

	companion object {

		private const val REMOVE_EXTRA_REGISTRATION_IDS = "/login/remove/registration"
	}
}
