/*
 * Sets the process up once in onCreate, in a fixed order: shared static context and screen size,
 * the Retrofit stack, AppUtils base URLs, Fresco, the route tables and ARouter, the indexed
 * default EventBus with this object as subscriber, the privacy-gated SDKs, and the step counter.
 * After that it handles two events on the main thread. A PrivacyReadEvent starts the SDKs, and a
 * StepsRequestEvent is answered with a StepsResponseEvent holding the latest step counter reading.
 */
package com.braberel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braberel.constants.UrlConstants;
import com.braberel.net.ApiEnvManager;
import com.braberel.net.Retrofit2Interceptor;
import com.belvabex.common.event.PrivacyReadEvent;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.life.home.health.event.StepsRequestEvent;
import com.belvabex.life.home.health.event.StepsResponseEvent;
import com.belvabex.log.LMLog;
import com.belvabex.xflc.XFLCEventBusIndex;
import com.elrovia.Variables;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import cn.com.uama.retrofitmanager.ApiStatusInterceptor;
import cn.com.uama.retrofitmanager.LMCache;
import cn.com.uama.retrofitmanager.OkHttpConfiguration;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.RetrofitProvider;
import cn.com.uama.retrofitmanager.SimpleOkHttpConfiguration;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The application: sets up networking, routing, events and images for every screen.
 */
public class MainApp extends Application implements SensorEventListener {

    /**
     * Application context; null until onCreate runs.
     */
    public static Context mContext;
    /**
     * Screen size in pixels, read once at start; these values are not updated when the display
     * rotates.
     */
    public static int width;
    public static int height;
    public static Variables variables = new Variables();

    public static Activity muNeighInfoActivity;
    public static Activity myWorkRoomActivity;
    public static Activity writeRoomActivity1;
    public static Activity writeRoomActivity2;
    public static Activity writeRoomActivity3;

    /**
     * Set first thing in onCreate; getInstance returns null before that.
     */
    private static MainApp instance;
    /** EventBus's default instance can be set once per process. */
    private static boolean eventBusInstalled;

    /** What ARouter's register plugin would list: every route index in com.alibaba.android.arouter.routes. */
    private static final String[] ROUTE_INDEX = {
            "ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi",
            "ARouter$$Root$$app",
            "ARouter$$Root$$uama_bulter_tenement", "ARouter$$Providers$$uama_bulter_tenement",
            "ARouter$$Root$$uama_butler", "ARouter$$Providers$$uama_butler",
            "ARouter$$Root$$uama_common", "ARouter$$Providers$$uama_common",
            "ARouter$$Root$$uama_life", "ARouter$$Providers$$uama_life",
            "ARouter$$Root$$uama_mine", "ARouter$$Providers$$uama_mine",
            "ARouter$$Root$$uama_neighbours", "ARouter$$Providers$$uama_neighbours",
            "ARouter$$Root$$uama_update", "ARouter$$Providers$$uama_update",
            "ARouter$$Root$$uama_user", "ARouter$$Providers$$uama_user"};

    /**
     * Latest step counter reading as text; null until the first sensor event.
     */
    private String steps;

    public static MainApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Set before initRetrofit, whose interceptor list passes mContext to Retrofit2Interceptor.
        mContext = getApplicationContext();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;

        initRetrofit();
        AppUtils.getInstance().initAppContext(this, ApiEnvManager.getV36BaseUrl(), ApiEnvManager.getBaseUrl(),
                ApiEnvManager.getH5BaseUrl(), ApiEnvManager.getH5NewBaseUrl());
        // Fresco on Java buffer memory and the Java transcoder: its native memory and JPEG transcoder need libraries
        // the host cannot load, so pictures decode here as on a phone
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .build());
        // Must come before ARouter.init, which loads the tables registered here.
        registerRoutes();
        ARouter.init(this);
        // installDefaultEventBus throws once a default bus exists, and the static flag stops a
        // second onCreate in the same process from calling it again.
        if (!eventBusInstalled) {
            eventBus().installDefaultEventBus();
            eventBusInstalled = true;
        }
        // Comes after the install, because EventBus.getDefault() would otherwise create a plain
        // default bus and the install would then fail.
        EventBus.getDefault().register(this);

        // initThirdSDK ignores its event argument, so it can be called directly with null.
        if (PreferenceUtils.getReadPrivacy()) {
            // accepted at an earlier start: a process started by a push or a link starts the SDKs too
            initThirdSDK(null);
        }

        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor counter = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // Devices without a step counter register nothing, so steps stays null and every request
        // is answered with 0.
        if (counter != null) {
            sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void initRetrofit() {
        // Configures the shared RetrofitManager with both interceptors, UrlConstants.BASE_URL as
        // the base URL, an ApiStatusInterceptor that returns false for every response, and no
        // LMCache.
        RetrofitManager.init(new RetrofitProvider() {
            @Override
            public OkHttpConfiguration provideOkHttpConfig() {
                return new SimpleOkHttpConfiguration() {
                    @Override
                    public List<Interceptor> interceptors() {
                        return Arrays.asList(new Retrofit2Interceptor(mContext), MainApp::toServer);
                    }
                };
            }

            @Override
            public ApiStatusInterceptor provideApiStatusInterceptor() {
                return new ApiStatusInterceptor() {
                    @Override
                    public boolean intercept(BaseResp resp) {
                        return false;
                    }
                };
            }

            @Override
            public String provideBaseUrl() {
                return UrlConstants.BASE_URL;
            }

            @Override
            public LMCache provideCache() {
                return null;
            }
        });
    }

    /**
     * The server setting (ApiEnvManager) for the services that name whole URLs (the video intercom, the eagle eye):
     * with "app.server" set, each request keeps its path and goes to that server.
     */
    private static Response toServer(Interceptor.Chain chain) throws IOException {
        // A Java system property, not a stored setting; when it is absent the request goes out
        // unchanged.
        String server = System.getProperty("app.server");
        Request request = chain.request();
        if (server == null) {
            return chain.proceed(request);
        }
        // HttpUrl.get throws IllegalArgumentException when the property is not a valid http or
        // https URL, which fails the call.
        HttpUrl to = HttpUrl.get(server);
        // Only scheme, host and port change; path, query, headers and body stay the same. A server
        // given without a port gets its scheme's default port.
        HttpUrl url = request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }

    /** Registers the route tables before ARouter.init, as ARouter's register plugin does in a Gradle build. */
    private static void registerRoutes() {
        try {
            // LogisticsCenter.register is private, so it is looked up by name and opened with
            // setAccessible.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String index : ROUTE_INDEX) {
                // Each entry is the simple name of a generated class; joining it to the package
                // gives the full class name passed to register.
                register.invoke(null, "com.alibaba.android.arouter.routes." + index);
            }
        } catch (ReflectiveOperationException e) {
            // Any lookup or call failure, including an InvocationTargetException from register
            // itself, stops startup instead of leaving routes missing.
            throw new IllegalStateException(e);
        }
    }

    /** The generated subscriber index; without it EventBus finds subscribers by reflection. */
    private static EventBusBuilder eventBus() {
        // Creates a new builder on every call; the guard in onCreate means it is used only once.
        return EventBus.builder().addIndex(new XFLCEventBusIndex());
    }

    /** The third-party SDKs start only once the user has accepted the privacy agreement. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initThirdSDK(PrivacyReadEvent event) {
        // Uses the release analytics URL from UrlConstants; ApiEnvManager is not consulted here.
        SensorsDataAPI.startWithConfigOptions(this, new SAConfigOptions(UrlConstants.SA_SERVER_URL_RELEASE));
        cn.jpush.android.api.JPushInterface.init(this);
        LMLog.d("MainApp", "third-party SDKs started");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepsRequestEvent(StepsRequestEvent event) {
        // Replies by posting a new event on the default bus, carrying 0 until the sensor has
        // reported.
        EventBus.getDefault().post(new StepsResponseEvent(steps == null ? "0" : steps));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For TYPE_STEP_COUNTER, values[0] is a float count of steps since the last reboot. The
        // cast drops any fraction, so 1234.0 becomes 1234.
        steps = String.valueOf((int) event.values[0]);
    }

    /**
     * Changes in accuracy do not affect the stored count.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
