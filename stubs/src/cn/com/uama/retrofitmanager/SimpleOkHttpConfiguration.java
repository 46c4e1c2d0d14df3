// Stand-in for the maker's Retrofit manager library (not available): OkHttp settings with defaults
// (no interceptors, 30 s timeouts, default trust).
package cn.com.uama.retrofitmanager;

import java.util.Collections;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;

public class SimpleOkHttpConfiguration implements OkHttpConfiguration {

    @Override
    public List<Interceptor> interceptors() {
        return Collections.emptyList();
    }

    @Override
    public int readTimeoutSeconds() {
        return 30;
    }

    @Override
    public int writeTimeoutSeconds() {
        return 30;
    }

    @Override
    public int connectTimeoutSeconds() {
        return 30;
    }

    @Override
    public X509TrustManager trustManager() {
        return null;
    }
}
