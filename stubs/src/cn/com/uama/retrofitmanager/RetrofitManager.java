// Stand-in for the maker's Retrofit manager library (not available): holds the app's one Retrofit
// (Gson converter, RxJava2 call adapter) on an OkHttp client built from the provider's settings.
package cn.com.uama.retrofitmanager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    private static Retrofit retrofit;
    private static OkHttpClient client;
    private static ApiStatusInterceptor apiStatusInterceptor;
    private static String cacheId;

    public static void init(RetrofitProvider provider) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpConfiguration config = provider.provideOkHttpConfig();
        if (config != null) {
            List<Interceptor> interceptors = config.interceptors();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            builder.readTimeout(config.readTimeoutSeconds(), TimeUnit.SECONDS)
                    .writeTimeout(config.writeTimeoutSeconds(), TimeUnit.SECONDS)
                    .connectTimeout(config.connectTimeoutSeconds(), TimeUnit.SECONDS);
            X509TrustManager trustManager = config.trustManager();
            if (trustManager != null) {
                try {
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new TrustManager[]{trustManager}, null);
                    builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String baseUrl = provider.provideBaseUrl();
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        apiStatusInterceptor = provider.provideApiStatusInterceptor();
        client = builder.build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static <T> T createService(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }

    /** The app's OkHttp client, with the provider's interceptors (the long connection's client is made from it). */
    public static OkHttpClient client() {
        return client;
    }

    /** Scopes the cache to a user and community. */
    public static void setCacheId(String id) {
        cacheId = id;
    }

    static ApiStatusInterceptor getApiStatusInterceptor() {
        return apiStatusInterceptor;
    }
}
