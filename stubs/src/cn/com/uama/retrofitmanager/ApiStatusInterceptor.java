// Stand-in for the maker's Retrofit manager library (not available): sees every response whose status
// is not the success status; returning true consumes it, false lets it through to the caller.
package cn.com.uama.retrofitmanager;

import cn.com.uama.retrofitmanager.bean.BaseResp;

public interface ApiStatusInterceptor {

    boolean intercept(BaseResp resp);
}
