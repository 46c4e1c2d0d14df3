// Stand-in for the maker's Retrofit manager library (not available): the settings the OkHttp client is built from.
package cn.com.uama.retrofitmanager;

import java.util.List;

import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;

public interface OkHttpConfiguration {

    List<Interceptor> interceptors();

    int readTimeoutSeconds();

    int writeTimeoutSeconds();

    int connectTimeoutSeconds();

    /** null keeps the platform's default trust. */
    X509TrustManager trustManager();
}
