// Stand-in for the maker's Retrofit manager library (not available): what RetrofitManager.init builds from.
package cn.com.uama.retrofitmanager;

public interface RetrofitProvider {

    OkHttpConfiguration provideOkHttpConfig();

    /** May be null. */
    ApiStatusInterceptor provideApiStatusInterceptor();

    String provideBaseUrl();

    /** May be null (no cache). */
    LMCache provideCache();
}
